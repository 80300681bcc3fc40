// Stand-in for Google Play services' MapsInitializer: the stand-in maps need no set-up,
// since there is no Play services on these machines, so initialize does nothing.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {

    private MapsInitializer() {
    }

    public static void initialize(Context context) {
    }
}
