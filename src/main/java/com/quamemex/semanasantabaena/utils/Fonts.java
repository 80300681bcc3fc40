/*
 * Builds a Typeface from the bundled regular Playfair Display font asset, using the given
 * Context's asset manager.
 */
package com.quamemex.semanasantabaena.utils;

import android.content.Context;
import android.graphics.Typeface;

public class Fonts {

    public static Typeface fontRegular(Context context) {

        return Typeface.createFromAsset(context.getAssets(), "fonts/PlayfairDisplay-Regular.ttf");
    }

}
