/*
 * Opens a chooser for image content. When an image is picked, it starts WallpaperCropperActivity
 * on that image's URI. The activity finishes after the result in every case, so it acts only as a
 * relay between the picker and the cropper.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.launcher.theme.store.WallpaperCropperActivity;

/**
 * Handles "set wallpaper": lets the user pick an image and opens it in the wallpaper cropper.
 */
public class WallpaperPickerActivity extends Activity {
    /**
     * Any constant works here, as long as onActivityResult checks the same one.
     */
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only on first creation. After a recreation the earlier request is still pending,
        // and its result arrives in onActivityResult.
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            try {
                // The chooser lets the user choose among every app that answers GET_CONTENT for
                // images.
                startActivityForResult(Intent.createChooser(pick, getString(R.string.select_wallpaper)), REQUEST_PICK);
            } catch (ActivityNotFoundException e) {
                // When no app can pick images, the user is told and the activity closes.
                Toast.makeText(this, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled request, another request code, or a result with no URI all fall through to
        // finish without starting the cropper.
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null && data.getData() != null) {
            startActivity(new Intent(this, WallpaperCropperActivity.class).setData(data.getData()));
        }
        finish();
    }
}
