/*
 * Image view that lets the normal measure pass run and then overrides only the height.
 */
package com.quamemex.semanasantabaena.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Square image view: its height is set to its measured width.
 */
public final class ProcesionImageView extends ImageView {

	public ProcesionImageView(Context context) {
		super(context);
	}

	public ProcesionImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// super.onMeasure must run first so that getMeasuredWidth returns this pass's width; the
		// height spec is then ignored, so a width of 320 gives 320x320.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int width = getMeasuredWidth();

		setMeasuredDimension(width, width);

	}
}
