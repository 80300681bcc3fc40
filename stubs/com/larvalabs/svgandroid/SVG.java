// Stand-in for svg-android's SVG (com.larvalabs.svgandroid): not served; this stand-in hands on to
// com.caverock:androidsvg 1.4.
package com.larvalabs.svgandroid;

import android.graphics.drawable.PictureDrawable;

public class SVG {

    private final com.caverock.androidsvg.SVG svg;

    SVG(com.caverock.androidsvg.SVG svg) {
        this.svg = svg;
    }

    public PictureDrawable createPictureDrawable() {
        return new PictureDrawable(svg.renderToPicture());
    }
}
