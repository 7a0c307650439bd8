/*
 * Downloads an online wallpaper to a local file and shows it in a pager page. In the background,
 * loadToFile reuses an existing file or streams the wallpaper URL into it, returning the path or
 * the sentinel "Error". On the main thread, onPostExecute decodes the file scaled to the screen,
 * puts it in the ImageView set by setImageView and marks that view's WallpaperItemState tag loaded
 * with the path. setImageView must be called before execute.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.theme.store;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Pair;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.launcher.theme.store.config.ScreenMetrics;
import com.norvemex.s10plus.launcher.s10lite.launcher.theme.store.download.LocalWallpaperStore;
import com.norvemex.s10plus.launcher.s10lite.launcher.util.StreamUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

final class WallpaperLoadTask extends AsyncTask {
    private ImageView imageView;
    final WallpaperViewPagerActivity activity;

    private WallpaperLoadTask(WallpaperViewPagerActivity activity) {
        this.activity = activity;
    }

    WallpaperLoadTask(WallpaperViewPagerActivity activity, byte unused) {
        this(activity);
    }

    private String loadToFile(String... params) {
        String path = params[0];

        // An existing file is taken as complete, and no download is made.
        if ((new File(path)).exists()) {
            path = params[0];
        } else {
            InputStream inputStream = null;
            OutputStream outputStream = null;
            HttpURLConnection conn = null;

            try {
                // openStream returns the input stream paired with its HttpURLConnection, so the
                // connection can be disconnected in finally.
                Pair pair = LocalWallpaperStore.openStream(activity, Uri.parse(activity.wallpaper.url));
                inputStream = (InputStream) pair.first;
                conn = (HttpURLConnection) pair.second;
                if (inputStream == null)
                    throw new Exception();

                outputStream = new FileOutputStream(new File(path));
                byte[] buffer = new byte[1024];

                int i;
                // Copies in 1024-byte chunks until read returns no more bytes.
                while ((i = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, i);
                }

                outputStream.flush();
            } catch (Exception e) {
                e.printStackTrace();
                // The partial file is deleted so that a later attempt, which checks only for
                // existence, doesn't treat it as complete.
                new File(params[0]).delete();
                path = "Error";
                // Returning here still runs the finally block, which closes both streams and the
                // connection.
                return path;
            } finally {
                StreamUtils.closeQuietly(inputStream);
                StreamUtils.closeQuietly(outputStream);
                if (conn != null) {
                    conn.disconnect();
                }

            }

            path = params[0];
        }

        return path;
    }

    public final void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    protected final Object doInBackground(Object[] params) {
        return loadToFile((String[]) params);
    }

    protected final void onPostExecute(Object result) {
        String path = (String) result;
        if (path.equals("Error")) {
            activity.showNetworkError();
        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int outWidth = options.outWidth;
            int outHeight = options.outHeight;
            int sampleSize = 1;

            if (outWidth > ScreenMetrics.width || outHeight > ScreenMetrics.height) {
                // With zero screen metrics, 1000 pixels serves as the limit: a 2500x1800 image
                // gives max(2, 1) = 2.
                if (ScreenMetrics.width != 0 && ScreenMetrics.height != 0) {
                    sampleSize = Math.max(outWidth / ScreenMetrics.width, outHeight / ScreenMetrics.height);
                } else if (outWidth > 1000 || outHeight > 1000) {
                    sampleSize = Math.max(outWidth / 1000, outHeight / 1000);
                }
            }

            options.inSampleSize = sampleSize;
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);

            // If decoding fails, the page stays unloaded and the loading indicator stays shown.
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
                WallpaperItemState tag = (WallpaperItemState) imageView.getTag();
                tag.path = path;
                tag.loaded = true;
                if (activity.wallpaper.description != null) {
                    ((TextView) activity.findViewById(R.id.description)).setText(activity.wallpaper.description);
                }

                activity.showLoading(false);
            }
        }

    }
}
