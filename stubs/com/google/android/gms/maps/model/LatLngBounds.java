// Stand-in for Google Play services' LatLngBounds: the real Maps API needs Play services,
// which these machines lack. Holds the south-west and north-east corners.
package com.google.android.gms.maps.model;

public final class LatLngBounds {

    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public boolean contains(LatLng point) {
        if (point.latitude < southwest.latitude || point.latitude > northeast.latitude) {
            return false;
        }
        double west = southwest.longitude;
        double east = northeast.longitude;
        if (west <= east) {
            return point.longitude >= west && point.longitude <= east;
        }
        // The bounds cross the 180th meridian.
        return point.longitude >= west || point.longitude <= east;
    }
}
