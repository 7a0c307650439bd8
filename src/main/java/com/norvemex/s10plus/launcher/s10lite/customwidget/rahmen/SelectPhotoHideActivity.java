/*
 * Hands a photo chosen in the system content picker on to CropPhotoActivity. onCreate reads the
 * widget id and opens the picker, and onActivityResult forwards the picked uri with the same id.
 * The activity finishes on every path, so it never stays on the back stack.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget.rahmen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Invisible step between a photo-frame widget and its crop screen: it asks for a photo and hands
 * it to CropPhotoActivity.
 */
public class SelectPhotoHideActivity extends Activity {
    private int widgetId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // NO_WIDGET_ID is used when the extra is absent.
        widgetId = getIntent().getIntExtra(RahmenWidget.EXTRA_WIDGET_ID, RahmenWidget.NO_WIDGET_ID);
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        try {
            startActivityForResult(pick, RahmenWidget.REQUEST_CODE);
        } catch (android.content.ActivityNotFoundException e) {
            // No app can pick an image, so the activity closes without going further.
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or a result without a uri only finishes.
        if (requestCode == RahmenWidget.REQUEST_CODE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Intent crop = new Intent(this, CropPhotoActivity.class);
            crop.setData(data.getData());
            crop.putExtra(RahmenWidget.EXTRA_WIDGET_ID, widgetId);
            // Passes read access to the uri on to the crop screen so it can open the photo.
            crop.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(crop);
        }
        finish();
    }
}
