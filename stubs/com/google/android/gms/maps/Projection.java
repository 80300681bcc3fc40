// Stand-in for Google Play services' Projection: a snapshot of the visible region worked out
// from the camera with Web-Mercator scale, since the real maps need Play services.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {

    private static final double TILE_DP = 256.0;

    private final VisibleRegion visibleRegion;

    // widthDp and heightDp: size of the viewport in density-independent pixels.
    Projection(CameraPosition camera, double widthDp, double heightDp) {
        double worldDp = TILE_DP * Math.pow(2, camera.zoom);

        // Latitude: move half the viewport height up and down in Mercator world coordinates.
        double centerY = mercatorY(camera.target.latitude) * worldDp;
        double north = latitudeOf((centerY - heightDp / 2) / worldDp);
        double south = latitudeOf((centerY + heightDp / 2) / worldDp);

        // Longitude: the span is linear in Mercator.
        double lngSpan = 360.0 * widthDp / worldDp;
        double west;
        double east;
        if (lngSpan >= 360.0) {
            // Whole world; LatLng wraps 180 to -180, so end just below it.
            west = -180.0;
            east = Math.nextDown(180.0);
        } else {
            west = camera.target.longitude - lngSpan / 2;
            east = camera.target.longitude + lngSpan / 2;
        }

        visibleRegion = new VisibleRegion(
                new LatLngBounds(new LatLng(south, west), new LatLng(north, east)));
    }

    public VisibleRegion getVisibleRegion() {
        return visibleRegion;
    }

    // Fraction of the world height from the top (0) to the bottom (1).
    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        sin = Math.max(-0.9999, Math.min(0.9999, sin));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private static double latitudeOf(double y) {
        double n = Math.PI * (1 - 2 * y);
        return Math.toDegrees(Math.atan(Math.sinh(n)));
    }
}
