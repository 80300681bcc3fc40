// Stand-in for Google Play services' SupportMapFragment: the app only declares fields of this
// type, and the real one needs Play services (and its served builds are AndroidX).
package com.google.android.gms.maps;

import android.support.v4.app.Fragment;

public class SupportMapFragment extends Fragment {
}
