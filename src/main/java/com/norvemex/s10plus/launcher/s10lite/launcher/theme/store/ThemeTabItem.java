/*
 * A single tab in the ThemeTab strip: it inflates a label over an indicator line and restyles both
 * on selection. The id and title come from the constructor that ThemeTab.addTab uses. The XML
 * constructors leave tabId at 0 and the title null, so the label shows no text. setSelected and
 * getId are overridden, so ThemeTab.selectTab drives the colors and getId returns the tab id
 * rather than a view id.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.theme.store;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvemex.s10plus.launcher.R;

public class ThemeTabItem extends FrameLayout {

    private TextView label;
    private Context context;
    private ImageView indicator;
    private int tabId;
    private String title;

    public ThemeTabItem(Context context, int id, String text) {
        super(context);
        this.context = context;
        tabId = id;
        title = text;
        initView();
    }

    public ThemeTabItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public ThemeTabItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.theme_tab_item, this, true);
        label = (TextView) findViewById(R.id.textview);
        label.setText(title);
        indicator = (ImageView) findViewById(R.id.imageview);
    }

    /**
     * Clearing first removes any earlier filter; MULTIPLY then tints the drawable by multiplying
     * each pixel with the given color.
     */
    private static void tintBackground(ImageView view, int color) {
        Drawable background = view.getBackground();
        background.clearColorFilter();
        background.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
    }

    public int getId() {
        return tabId;
    }

    /**
     * Does not call super, so only the colors change and the view's own selected state stays as it
     * was. Selected uses the primary color for both text and line; unselected uses fixed grey
     * values.
     */
    public void setSelected(boolean selected) {
        if (selected) {
            int color = getResources().getColor(R.color.colorPrimary);
            label.setTextColor(color);
            // The line drawable is set again before tinting in both branches, so the filter always
            // lands on the current background.
            indicator.setBackgroundResource(R.drawable.tab_item_line);
            tintBackground(this.indicator, color);
        } else {
            label.setTextColor(0xFF9A9A9A);
            indicator.setBackgroundResource(R.drawable.tab_item_line);
            tintBackground(indicator, 0xFFD7D7D7);
        }
    }
}
