// Stand-in for Google Play services' Marker: the real Maps API needs Play services, which
// these machines lack. Keeps its position and title, and removes itself from its map's list.
// equals/hashCode are by identity, as for the real marker objects the clusterer keys maps on.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {

    private final List<Marker> owner;
    private LatLng position;
    private final String title;

    /** Made by GoogleMap.addMarker; owner is the map's list of live markers. */
    public Marker(List<Marker> owner, MarkerOptions options) {
        if (options.getPosition() == null) {
            throw new IllegalArgumentException("no position in marker options");
        }
        this.owner = owner;
        this.position = options.getPosition();
        this.title = options.getTitle();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng latLng) {
        position = latLng;
    }

    public String getTitle() {
        return title;
    }

    public void remove() {
        owner.remove(this);
    }
}
