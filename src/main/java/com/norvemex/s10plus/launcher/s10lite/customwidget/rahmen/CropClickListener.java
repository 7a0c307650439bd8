/*
 * Handles both buttons of the crop screen. On the action button it snapshots the crop surface and
 * cuts a mask-sized rectangle from its centre. It then erases the photo under the mask, lays the
 * frame's front image over it and saves the result as a file recorded as the widget's first file
 * name. Finally it broadcasts an update so the widget reloads. Any other click, including cancel,
 * only finishes the activity.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget.rahmen;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.View;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.customwidget.rahmen.util.FrameImageIo;
import com.norvemex.s10plus.launcher.s10lite.customwidget.rahmen.util.MySurfaceView;

import java.util.List;

final class CropClickListener implements View.OnClickListener {
    final CropPhotoActivity activity;

    CropClickListener(CropPhotoActivity cropPhotoActivity) {
        activity = cropPhotoActivity;
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.action) {
            Bitmap maskBitmap = BitmapFactory.decodeResource(activity.getResources(), activity.maskResId);

            MySurfaceView mySurfaceView = activity.cropView;

            // The whole surface is rendered into an ARGB bitmap, so the crop uses exactly what the
            // surface currently draws.
            Bitmap createBitmap = Bitmap.createBitmap(mySurfaceView.getWidth(), mySurfaceView.getHeight(), Bitmap.Config.ARGB_8888);
            mySurfaceView.draw(new Canvas(createBitmap));

            // The crop is centred: a 1080x1200 snapshot and a 600x500 mask give an origin of (240,
            // 350). Bitmap.createBitmap throws if the mask is larger than the surface, because the
            // offset would then be negative.
            Bitmap croppedBitmap = Bitmap.createBitmap(
                            createBitmap,
                            (createBitmap.getWidth() - maskBitmap.getWidth()) / 2,
                            (createBitmap.getHeight() - maskBitmap.getHeight()) / 2,
                            maskBitmap.getWidth(),
                            maskBitmap.getHeight()
            );

            int maskWidth = maskBitmap.getWidth();
            int maskHeight = maskBitmap.getHeight();
            Rect sourceRect = new Rect(0, 0, maskWidth, maskHeight);

            // Clear the photo wherever the mask is opaque
            if (croppedBitmap != null && maskBitmap != null && !maskBitmap.isRecycled()) {
                int cropWidth = croppedBitmap.getWidth();
                int cropHeight = croppedBitmap.getHeight();
                Bitmap maskedBitmap = Bitmap.createBitmap(
                                cropWidth, cropHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(maskedBitmap);
                Paint paint = new Paint();

                int rectWidth = maskBitmap.getWidth();
                int rectHeight = maskBitmap.getHeight();

                Rect cropRect = new Rect(0, 0, cropWidth, cropHeight);
                // The crop was cut at exactly the mask's size, so the source and destination rects
                // match and no scaling occurs.
                canvas.drawBitmap(croppedBitmap, cropRect, sourceRect, paint);
                Rect rect2 = new Rect(0, 0, rectWidth, rectHeight);
                maskedBitmap.setHasAlpha(true);
                // DST_OUT multiplies each photo pixel's alpha by one minus the mask's alpha, so
                // partly transparent mask edges give a soft border rather than a hard cut.
                paint.setXfermode(
                                new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                canvas.drawBitmap(maskBitmap, rect2, cropRect, paint);

                // The unmasked crop is no longer needed once its pixels are copied, so it is freed
                // before the reference is replaced.
                if (!croppedBitmap.isRecycled()) {
                    croppedBitmap.recycle();
                }
                croppedBitmap = maskedBitmap;
            }
            Bitmap fr = BitmapFactory.decodeResource(activity.getResources(), activity.frontResId);


            // The output takes the front image's size, and both layers are drawn at the origin
            // with an identity matrix. They therefore line up only when the front and mask
            // drawables have the same dimensions.
            Bitmap resultBitmap = Bitmap.createBitmap(fr.getWidth(), fr.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(resultBitmap);
            canvas.drawBitmap(croppedBitmap, new Matrix(), null);
            canvas.drawBitmap(fr, new Matrix(), null);

            // saveBitmap returns the stored file's name, which becomes the record's entry.
            String fileName = FrameImageIo.saveBitmap(activity, resultBitmap);
            List<String> fileNames = activity.frameRecord.getFileNames();

            // Only slot 0 is used: the previous file is deleted before its name is replaced, so
            // each widget keeps a single saved image.
            if (fileNames.size() > 0) {
                String oldFileName = fileNames.get(0);
                activity.deleteFile(oldFileName);
                fileNames.set(0, fileName);
            } else {
                fileNames.add(fileName);
            }
            activity.frameRecord.setFileNames(fileNames);
            activity.frameStore.saveRecord(activity.frameRecord);

            // Each attached RahmenWidget's receiver gets this broadcast and reloads its own record
            // and image.
            Intent intent = new Intent(RahmenWidget.ACTION_UPDATE_RAHMEN);
            activity.sendBroadcast(intent);

            // All four bitmaps are recycled once the file is written, since the widget reloads the
            // image from the saved file.
            if (maskBitmap != null && !maskBitmap.isRecycled()) {
                maskBitmap.recycle();
            }
            if (croppedBitmap != null && !croppedBitmap.isRecycled()) {
                croppedBitmap.recycle();
            }
            if (fr != null && !fr.isRecycled()) {
                fr.recycle();
            }
            if (resultBitmap != null && !resultBitmap.isRecycled()) {
                resultBitmap.recycle();
            }
        }

        // Runs for both buttons, so cancel closes the screen without saving anything.
        activity.finish();
    }
}
