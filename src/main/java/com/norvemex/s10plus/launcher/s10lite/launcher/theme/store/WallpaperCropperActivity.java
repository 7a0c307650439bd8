/*
 * Lets the user crop a picture into a wallpaper. onCreate decodes the image named by the launching
 * intent's data uri, downsampling it when ScreenMetrics.totalMemory is below a threshold. It puts
 * the image in a CropImageView with a fixed aspect ratio of twice the screen width to the screen
 * height. It then wires the crop-type group and the apply, back and refresh buttons to listener
 * objects that receive this activity. Static helpers scale a bitmap to the screen height, import
 * an image into LocalWallpaperStore, and show or hide the loading view from any thread.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.theme.store;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.cropper.CropImageView;
import com.norvemex.s10plus.launcher.s10lite.launcher.theme.store.config.ScreenMetrics;
import com.norvemex.s10plus.launcher.s10lite.launcher.theme.store.download.LocalWallpaperStore;

public class WallpaperCropperActivity extends Activity {

    private String imagePath;
    RadioGroup cropTypeGroup;
    WallpaperManager wallpaperManager;
    WallpaperCropHandler loader;
    Bitmap bitmap = null;
    Uri imageUri;
    CropImageView cropView;
    View loadingView;
    /** When the crop guidelines show; the refresh button puts it back on the crop view. */
    int mode = 1;

    /**
     * These listeners are built with this activity during field initialisation, before onCreate
     * runs, and are attached at the end of onCreate.
     */
    private RadioGroup.OnCheckedChangeListener cropTypeListener = new WallpaperTypeListener(this);
    private View.OnClickListener setClickListener = new WallpaperApplyClickListener(this);
    private View.OnClickListener backClickListener = new WallpaperCancelClickListener(this);
    private View.OnClickListener refreshClickListener = new WallpaperSelectClickListener(this);

    /**
     * Scales the given bitmap to the screen height, keeping its aspect ratio.
     * 
     * @param b
     *            The bitmap to scale
     * @return the scaled bitmap, or null if b is null
     */
    public static Bitmap scaleBitmap(Bitmap b) {
        if (b == null) {
            return null;
        }
        // ScreenMetrics.height must already be set and non-zero. For example, a 3000x2000 bitmap
        // on a 1920-pixel-high screen gives a ratio of about 1.04 and a 2880x1920 result. The
        // false argument turns off filtering while scaling.
        float ratio = (1f)*b.getHeight()/ScreenMetrics.height;
        return Bitmap.createScaledBitmap(b, (int) (b.getWidth() / ratio), (int) (b.getHeight() / ratio),
                false);
    }

    /**
     * Copies the image behind the given uri into the local wallpaper store and
     * saves a png of it, unless a file of that name is already stored.
     * 
     * @return true if the image was imported
     */
    public static boolean importImage(Context context, Uri imageUri, boolean isCrop) {
        boolean result = false;
        if (imageUri!=null) {
            String path = LocalWallpaperStore.getPathFromUri(context, imageUri);
            if(path!= null){
                // For /pics/cat.jpg, fileName is /cat.jpg and name is /cat, both keeping the
                // leading slash. The path must have an extension after its last slash.
                int index = path.lastIndexOf("/");
                String name = path.substring(index, path.lastIndexOf("."));
                String fileName = path.substring(index);
                // isCrop chooses whether the cropped store or the plain store is checked, so the
                // same file can be imported once into each.
                if((isCrop?!LocalWallpaperStore.hasCroppedWallpaper(fileName):!LocalWallpaperStore.hasWallpaper(fileName))){
                    Bitmap bitmap = LocalWallpaperStore.decodeBitmap(path);
                    // Only for a new name is the image decoded, the source copied and a png saved
                    // under name plus .png. Only then is true returned.
                    LocalWallpaperStore.copyWallpaper(context, imageUri, fileName, isCrop);
                    LocalWallpaperStore.saveBitmap(
                            bitmap,
                            name + ".png",isCrop);
                    result = true;
                }
            }
        }
        return result;
    }

    /** Shows or hides the loading view; may be called off the main thread. */
    static void setLoading(Activity activity, final View view, final boolean show) {
        // runOnUiThread runs the change at once when already on the UI thread and posts it
        // otherwise. INVISIBLE keeps the view's space in the layout.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                view.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.play_wallpaper_cropper_activity);

        wallpaperManager = WallpaperManager.getInstance(this);

        cropView = (CropImageView) findViewById(R.id.CropImageView);
        ImageView backView = (ImageView) findViewById(R.id.back);
        ImageView refreshView = (ImageView) findViewById(R.id.fresh);
        loader = new WallpaperCropHandler(this);
        loadingView = findViewById(R.id.watting);
        try {
            imageUri = getIntent().getData();
            imagePath = LocalWallpaperStore.getPathFromUri(this, imageUri);
            // Below the memory threshold, only the bounds are read first, so a sample size can be
            // picked before any pixels are decoded.
            if (ScreenMetrics.totalMemory < 1000000L) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(imagePath, options); // load bounds
                int imgWidth = options.outWidth;
                int imgHeight = options.outHeight;

                int sampleSize = 1;
                if (imgWidth > ScreenMetrics.width
                        || imgHeight > ScreenMetrics.height) {
                    // Integer division applies here. A 4000x3000 image on a 1080x1920 screen gives
                    // max(3, 1) = 3, which the decoder may round down to a power of two. A
                    // 1500x1000 image gives max(1, 0) = 1, so there is no reduction.
                    sampleSize = Math.max(imgWidth / ScreenMetrics.width,
                            imgHeight / ScreenMetrics.height);
                }

                options.inSampleSize = sampleSize;
                options.inJustDecodeBounds = false;
                bitmap = BitmapFactory.decodeFile(imagePath, options);
            } else {
                bitmap = BitmapFactory.decodeFile(imagePath);
            }
        } catch (Exception ex) {
            // A failure here leaves bitmap null, which the check below reports. finish() closes
            // the activity once onCreate returns.
            finish();
        }
        if (bitmap == null) {
            Toast.makeText(getApplicationContext(),
                    R.string.error_can_t_load_photo, Toast.LENGTH_SHORT).show();
        }
        cropView.setCropBitmap(this.bitmap);
        this.cropView.fixAspectRatio();
        // For example, a 1080x1920 screen gives a 2160:1920 crop window, wider than the screen.
        this.cropView.setAspectRatio(2 * ScreenMetrics.width, ScreenMetrics.height);
        cropView.resetCropWindow();
        cropTypeGroup = (RadioGroup) findViewById(R.id.croppertype);
        cropTypeGroup.setOnCheckedChangeListener(cropTypeListener);

        Button applyButton = (Button) findViewById(R.id.wallpaperset);
        applyButton.setOnClickListener(setClickListener);
        backView.setOnClickListener(backClickListener);
        refreshView.setOnClickListener(refreshClickListener);
    }

    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

}
