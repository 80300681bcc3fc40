// Stand-in for Google Play services' OnMapReadyCallback: the real Maps API is drawn by
// Play services on a device, which these machines lack, so a plain local version is used.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
