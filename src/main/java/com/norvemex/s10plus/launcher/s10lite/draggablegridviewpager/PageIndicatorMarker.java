/*
 * Single page marker whose child image with id active is drawn at half opacity when dimmed and at
 * full opacity when highlighted.
 */
package com.norvemex.s10plus.launcher.s10lite.draggablegridviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.norvemex.s10plus.launcher.R;

public class PageIndicatorMarker extends FrameLayout
{
	private ImageView activeImage;

	public PageIndicatorMarker(Context context) {
		super(context);
	}

	public PageIndicatorMarker(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PageIndicatorMarker(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public final void dim() {
		if (activeImage != null) {
			activeImage.setAlpha(0.5f);
		}
	}

	public final void highlight() {
		if (activeImage != null) {
			activeImage.setAlpha(1.0f);
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The image is looked up only once inflation finishes. Before that, or if the layout lacks
		// the view, dim and highlight do nothing.
		activeImage = (ImageView) findViewById(R.id.active);
	}
}
