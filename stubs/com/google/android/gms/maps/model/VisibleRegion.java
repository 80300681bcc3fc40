// Stand-in for Google Play services' VisibleRegion: the real Maps API needs Play services,
// which these machines lack. Only the bounds are kept, as that is all the callers read.
package com.google.android.gms.maps.model;

public final class VisibleRegion {

    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }
}
