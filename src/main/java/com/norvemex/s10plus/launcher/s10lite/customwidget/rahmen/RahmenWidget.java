/*
 * Home-screen photo frame view for one widget id. On creation it inflates its layout, routes taps
 * to the photo picker and shows the saved image from its FrameRecord. While attached it listens
 * for ACTION_UPDATE_RAHMEN, so a newly cropped image from CropPhotoActivity appears without
 * rebuilding the view. The public constants are the intent actions and extras shared with the
 * selection, photo and crop screens.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget.rahmen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.customwidget.rahmen.util.FrameImageIo;
import com.norvemex.s10plus.launcher.s10lite.customwidget.rahmen.util.FrameRecord;
import com.norvemex.s10plus.launcher.s10lite.customwidget.rahmen.util.FrameStore;
import com.norvemex.s10plus.launcher.s10lite.launcher.PendingPressFrameLayout;

public final class RahmenWidget extends PendingPressFrameLayout {

    public static String ACTION_UPDATE_RAHMEN = "com.norvemex.s10plus.launcher.s10lite.rahmen.ACTION_SHOW_RAHMEN_UPDATE_EVENT";
    public static String ACTION_SELECT_RAHMEN = "com.norvemex.s10plus.launcher.s10lite.rahmen.ACTION_SELECT_RAHMEN_TO_PHOTO";

    public static String EXTRA_WIDGET_ID = "widget_id";
    public static String EXTRA_IS_DROP_WIDGET = "is_drop_widget";

    /**
     * Default id, replaced by the constructor argument.
     */
    public static int NO_WIDGET_ID = -1;

    public static int REQUEST_CODE = 1201;


    /**
     * Starts SelectPhotoHideActivity for the given widget id, passed under EXTRA_WIDGET_ID.
     */
    public static void startPhotoSelect(Context context, int widgetId) {
        Intent intent = new Intent(context, SelectPhotoHideActivity.class);
        intent.putExtra(EXTRA_WIDGET_ID, widgetId);

        context.startActivity(intent);
    }

    FrameStore frameStore;
    private View contentView;
    private RahmenUpdateReceiver updateReceiver = new RahmenUpdateReceiver(this);
    int widgetId = NO_WIDGET_ID;

    public RahmenWidget(Context context, int widgetId) {
        super(context);
        this.widgetId = widgetId;

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this view as root attaches the layout and returns the root itself.
        // contentView is therefore the widget, and findViewById searches the inflated children.
        this.contentView = layoutInflater.inflate(R.layout.rahmen_photo_widget, this);

        this.contentView.findViewById(R.id.frame_view).setOnClickListener(new WidgetClickListener(this));

        this.frameStore = new FrameStore(context);
        // The receiver is registered on each attach and unregistered on detach.
        FrameRecord frameRecord = this.frameStore.getRecord(this.widgetId);
        if (frameRecord != null) {
            refreshImage(frameRecord);
        }
    }

    /**
     * Shows the first saved file if there is one, and otherwise the frame's front drawable as a
     * placeholder.
     */
    protected final void refreshImage(FrameRecord frameRecord) {
        String fileName = null;

        // An empty file list throws IndexOutOfBoundsException, which is caught so fileName stays
        // null and the placeholder path is taken.
        try {
            fileName = (String) frameRecord.getFileNames().get(0);
        } catch (IndexOutOfBoundsException e) {
        }
        ImageView rahmenImageView = (ImageView) this.contentView.findViewById(R.id.rahmen);
        if (fileName == null || fileName.equals("")) {

            // Index 0 of getFrameResources is the front drawable.
            rahmenImageView.setImageResource(CropPhotoActivity.getFrameResources(frameRecord.getFrameType())[0]);
        } else {
            // Reads the file that CropClickListener wrote through FrameImageIo.saveBitmap.
            Bitmap bitmap = FrameImageIo.loadBitmap(getContext(), fileName);
            rahmenImageView.setImageBitmap(bitmap);
        }
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        getContext().registerReceiver(this.updateReceiver, new IntentFilter(ACTION_UPDATE_RAHMEN));
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // unregisterReceiver throws if the receiver is not currently registered; that exception is
        // ignored, so a detach never fails.
        try {
            getContext().unregisterReceiver(this.updateReceiver);
        } catch (Exception e) {
        }
    }

}
