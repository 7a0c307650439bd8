/*
 * A preference that lets outside code put a preview view in its widget frame and be told each time
 * its row view is fetched. onBindView stores the last bound row, which setPreviewView needs, so a
 * preview set before the first bind is dropped. getView calls the registered ViewRefreshCallback
 * after the row is built.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.sub;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.norvemex.s10plus.launcher.R;

public class CustomPreference extends Preference {

    private View boundView;
    private ViewRefreshCallback viewListener;

    public CustomPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final void setPreviewView(View iconView) {
        // With no bound row there is no frame to fill, so the call does nothing.
        if (boundView == null) return;

        final ViewGroup frame = (ViewGroup) boundView.findViewById(android.R.id.widget_frame);
        if (frame != null) {
            frame.setVisibility(View.VISIBLE);

            int count = frame.getChildCount();
            // Clears earlier previews so only the newest one stays in the frame.
            if (count > 0) frame.removeViews(0, count);

            // The preview is a square whose side is this dimension resource in pixels.
            int ps = getContext().getResources().getDimensionPixelOffset(R.dimen.icon_list_preference_preview_width);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ps, ps);

            frame.addView(iconView, lp);
        }
    }

    public final void setViewListener(ViewRefreshCallback callback) {
        this.viewListener = callback;
    }

    @Override
    public View getView(View convertView, ViewGroup parent) {
        View view = super.getView(convertView, parent);

        // The callback's boolean result is ignored.
        if (viewListener != null) viewListener.shouldRefresh();
        return view;
    }

    @Override
    protected void onBindView(View view) {
        boundView = view;
        super.onBindView(view);
    }

}
