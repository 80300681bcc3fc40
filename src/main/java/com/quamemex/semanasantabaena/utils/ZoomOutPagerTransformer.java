package com.quamemex.semanasantabaena.utils;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Shrinks the pages beside the current one, so they show smaller at its sides. With fade they
 * are also dimmed the further they are from the centre.
 */
public class ZoomOutPagerTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    private final boolean fade;

    public ZoomOutPagerTransformer(boolean fade) {
        this.fade = fade;
    }

    /**
     * position is 0 for the current page, -1 and 1 for the pages fully to its left and right.
     */
    @Override
    public void transformPage(View page, float position) {
        float distance = Math.min(Math.abs(position), 1f);
        float scale = 1f - (1f - MIN_SCALE) * distance;
        page.setScaleX(scale);
        page.setScaleY(scale);
        if (fade) {
            page.setAlpha(1f - (1f - MIN_ALPHA) * distance);
        }
    }
}
