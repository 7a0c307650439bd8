/*
 * Launcher widget view that inflates a preview layout into itself and uses the widget id to pick a
 * preview image and a target component. Only id 8086 gets an image and a component; every other id
 * leaves targetComponent null. Clicks on the content view go to an ItemClickListener built with
 * this view and the context.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget;

import android.content.ComponentName;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.launcher.CustomWidgetView;

public final class SuperWidgetView extends CustomWidgetView {
    ComponentName targetComponent = null;

    public SuperWidgetView(Context context, int widgetId) {
        super(context);
        ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.appcustom_widget, this);
        final View contentView = findViewById(R.id.app_custom);
        ImageView imageView = (ImageView) contentView.findViewById(R.id.app_custom_img);
        switch (widgetId) {
            case 8086 :
                imageView.setImageResource(R.drawable.widget_preview_super_widget);
                targetComponent = new ComponentName("com.norvemex.s10plus.launcher.s10lite.superwidget", "com.norvemex.s10plus.launcher.s10lite.superwidget.receiver.AppWidget_4X1");
                break;
            default :
                targetComponent = null;
                break;
        }
        contentView.setOnClickListener(new ItemClickListener(this, context));
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
