/*
 * Screen that lets the user position a photo under a frame for one widget. It reads the photo URI
 * and widget id from the launching intent, loads that widget's FrameRecord and picks the front and
 * mask drawables for its frame type. It then hands the photo to the crop surface.
 * CropClickListener later reads cropView, the resource ids, frameStore and frameRecord directly
 * from this activity to build and save the framed image.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget.rahmen;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.customwidget.rahmen.util.FrameRecord;
import com.norvemex.s10plus.launcher.s10lite.customwidget.rahmen.util.FrameStore;
import com.norvemex.s10plus.launcher.s10lite.customwidget.rahmen.util.MySurfaceView;

public class CropPhotoActivity extends Activity {

    /**
     * Returns {front, mask} drawable ids for a frame type. "Love" and "Frame" are the two
     * recognised types, and any other type leaves both entries 0. RahmenWidget also uses index 0
     * as its placeholder image.
     */
    public static int[] getFrameResources(String frameType) {
        int[] resIds = new int[2];

        if (frameType.equals("Love")) {
            resIds[0] = R.drawable.photo_frame_heart_front;
            resIds[1] = R.drawable.photo_frame_heart_mask;
        } else if (frameType.equals("Frame")) {
            resIds[0] = R.drawable.photo_frame_rectangle_front;
            resIds[1] = R.drawable.photo_frame_rectangle_mask;

        }

        return resIds;
    }

    /**
     * Package-visible fields are read directly by CropClickListener.
     */
    MySurfaceView cropView;
    private View.OnClickListener clickListener = new CropClickListener(this);
    int frontResId;
    FrameStore frameStore;
    int maskResId;

    private int widgetId;
    private Uri photoUri;

    FrameRecord frameRecord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.rahmen_crop_photo);

        Intent intent = getIntent();
        photoUri = intent.getData();
        // Defaults to 0 when the extra is absent; the record lookup below then decides whether the
        // screen can continue.
        widgetId = intent.getIntExtra(RahmenWidget.EXTRA_WIDGET_ID, 0);

        frameStore = new FrameStore(this);
        frameRecord = frameStore.getRecord(widgetId);
        // Without a record there is no frame type to show, so the screen closes at once.
        if (frameRecord == null) {
            finish();
            return;
        }

        int[] frameResIds = getFrameResources(frameRecord.getFrameType());

        frontResId = frameResIds[0];
        maskResId = frameResIds[1];

        cropView = (MySurfaceView) findViewById(R.id.rahmen_panel);



        ImageView rahmenImageView = (ImageView) findViewById(R.id.rahmen);
        // The front drawable is shown in the rahmen view while the user adjusts the photo.
        rahmenImageView.setImageResource(frontResId);

        Button button = (Button) findViewById(R.id.action);
        // Both buttons share one listener, which tells them apart by view id.
        button.setOnClickListener(clickListener);
        button = (Button) findViewById(R.id.cancel);
        button.setOnClickListener(clickListener);

        cropView.init();

        cropView.setImageUri(photoUri);

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
