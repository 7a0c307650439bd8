/*
 * Builds the floating image for a list row being dragged: createFloatView snapshots the visible
 * row into a bitmap shown in a reused ImageView, and destroyFloatView detaches and recycles that
 * bitmap, so each create is paired with a destroy before the next drag.
 */
package com.norvemex.s10plus.launcher.s10lite.sidebar.dslv;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

public class ListFloatViewManager implements FloatViewManager {
    protected ListView listView;

    private ImageView floatView;

    private Bitmap floatBitmap;

    private int backgroundColor = Color.BLACK;

    public ListFloatViewManager(ListView listView) {
        this.listView = listView;
    }

    @Override
    public final View createFloatView(int position) {
        // Converts the adapter position to an index among the visible children; e.g. position 5
        // with one header and first visible position 3 gives child 3, and a row that is off screen
        // gives null.
        View listItem = listView.getChildAt(position + listView.getHeaderViewsCount()
                - listView.getFirstVisiblePosition());
        if (listItem == null) return null;
        // Cleared so that the snapshot does not carry the pressed highlight.
        listItem.setPressed(false);
        listItem.setDrawingCacheEnabled(true);
        floatBitmap = Bitmap.createBitmap(listItem.getDrawingCache());
        listItem.setDrawingCacheEnabled(false);
        if (floatView == null) {
            floatView = new ImageView(listView.getContext());
        } 
        floatView.setBackgroundColor(backgroundColor);
        floatView.setPadding(0, 0, 0, 0);
        floatView.setImageBitmap(floatBitmap);
        return floatView;
    }

    @Override
    public void onTouchPointChanged(Point touchPoint)
    {
    }

    @Override
    public final void destroyFloatView(View floatView) {

        ((ImageView) floatView).setImageDrawable(null);
        // The view's image was cleared just above, so recycling here cannot leave the view drawing
        // a freed bitmap.
        floatBitmap.recycle();
        floatBitmap = null;
    }
    
    /**
     * Takes effect on the next createFloatView, which applies it to the image view.
     */
    public final void setBackgroundColor(int color) {
    	this.backgroundColor = color;
    }
}
