// Stand-in for Google Play services' BitmapDescriptor: the real Maps API needs Play services,
// which these machines lack. Holds what the marker image was made from.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    private final int resourceId;
    private final Bitmap bitmap;
    private final float hue;

    BitmapDescriptor(int resourceId, Bitmap bitmap, float hue) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
        this.hue = hue;
    }

    /** The drawable resource id it was made from, or 0 if it was not made from a resource. */
    public int getResourceId() {
        return resourceId;
    }
}
