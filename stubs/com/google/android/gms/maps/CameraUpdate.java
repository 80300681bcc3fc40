// Stand-in for Google Play services' CameraUpdate: holds the camera target and zoom that
// GoogleMap.moveCamera applies, since the real maps need Play services.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {

    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
