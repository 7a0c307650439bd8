/*
 * Handles a choice in the icon effect list. Positions 0 and 1 redraw the preview from the first
 * captured bitmap, scale it and combine it with the shared round mask, then mark the icon changed.
 * Position 2 opens a theme icon picker that reports back through ThemeIconSelectCallback.
 * Positions 3 to 5 open an image chooser, and position 6 restores the app's own icon. The effect
 * list is dismissed before any action runs.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.launcher.dialog.DialogBuilder;
import com.norvemex.s10plus.launcher.s10lite.launcher.theme.ThemeIconPicker;

final class IconEffectItemListener implements AdapterView.OnItemClickListener {

  final IconEditDialog dialog;
  final DialogBuilder effectItem;

  IconEffectItemListener(IconEditDialog dialog, DialogBuilder effectItem) {
    this.dialog = dialog;
    this.effectItem = effectItem;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    this.effectItem.dismiss();
    switch (position) {
      case 0:
        if (dialog.iconPreview.getDrawable() instanceof BitmapDrawable) {
          Bitmap cIcon = ((BitmapDrawable) dialog.iconPreview.getDrawable()).getBitmap();
          // The first effect saves the preview bitmap as originalIcon, and later effects start
          // from that bitmap, so effects replace each other rather than stack.
          if (dialog.originalIcon == null) {
            dialog.originalIcon = cIcon;
          } else {
            cIcon = dialog.originalIcon;
          }
          Rect rect = new Rect(0, 0, cIcon.getWidth(), cIcon.getHeight());
          // The icon is scaled by hsv[1], or by 1.10 when hsv[0] is below 0.9.
          float[] hsv = LauncherFlags.computeIconScale(cIcon);
          float style = hsv[1];
          if (hsv[0] < 0.9f) {
            style = 1.10f;
          }
          BitmapDrawable backgroundDrawable = new BitmapDrawable(cIcon);
          backgroundDrawable.setBounds(rect);
          Bitmap tempBitmap = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888);
          Canvas canvas = new Canvas();
          canvas.setBitmap(tempBitmap);
          canvas.save();
          // The scale is about the centre: at 1.10, a 100x100 icon is drawn at 110x110 and 5 px is
          // cut from each edge by the bitmap bounds.
          canvas.scale(
              style, style, (float) (rect.width() / 2), (float) (rect.height() / 2));
          backgroundDrawable.draw(canvas);
          canvas.restore();
          // The mask is loaded once and cached in a static Launcher field shared by every call.
          if (Launcher.roundIconMask == null) {
            Launcher.roundIconMask =
                (BitmapDrawable)
                    dialog.launcher.getResources().getDrawable(R.drawable.theme_round_mask);
          }
          if (Launcher.roundIconMask != null) {
            Launcher.roundIconMask.setBounds(rect);
            // DST_IN keeps the scaled icon only where the mask is opaque, which cuts the icon to
            // the mask's shape.
            Launcher.roundIconMask
                .getPaint()
                .setXfermode(
                    new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            Launcher.roundIconMask.draw(canvas);
          }
          dialog.iconPreview.setImageBitmap(tempBitmap);
          dialog.markIconChanged();
        }
        return;
      case 1:
        if (dialog.iconPreview.getDrawable() instanceof BitmapDrawable) {
          Bitmap cIcon = ((BitmapDrawable) dialog.iconPreview.getDrawable()).getBitmap();
          if (dialog.originalIcon == null) {
            dialog.originalIcon = cIcon;
          } else {
            cIcon = dialog.originalIcon;
          }
          Rect rect = new Rect(0, 0, cIcon.getWidth(), cIcon.getHeight());
          BitmapDrawable backgroundDrawable = new BitmapDrawable(cIcon);
          backgroundDrawable.setBounds(rect);
          Bitmap tempBitmap = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888);
          Canvas canvas = new Canvas();
          canvas.setBitmap(tempBitmap);
          canvas.save();
          // Shrinks the icon to 70% about its centre: 100x100 becomes 70x70, leaving a 15 px
          // margin on each side.
          canvas.scale(0.7f, 0.7f, rect.width() / 2, rect.height() / 2);
          backgroundDrawable.draw(canvas);
          canvas.restore();
          if (Launcher.roundIconMask == null) {
            Launcher.roundIconMask =
                (BitmapDrawable)
                    dialog.launcher.getResources().getDrawable(R.drawable.theme_round_mask);
          }
          if (Launcher.roundIconMask != null) {
            Launcher.roundIconMask.setBounds(rect);
            Launcher.roundIconMask
                .getPaint()
                .setXfermode(
                    new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
            Launcher.roundIconMask.draw(canvas);
          }
          dialog.iconPreview.setImageBitmap(tempBitmap);
          dialog.markIconChanged();
        }
        return;
      case 2:
        ThemeIconPicker picker = new ThemeIconPicker();
        picker.prepare();
        picker.show(dialog.launcher, new ThemeIconSelectCallback(this));
        return;
      case 3:
        // There is no break here. Case 3 prepares and then falls into 5 and 4, and case 5 falls
        // into 4, so all three reach the chooser.
        dialog.prepareImagePick();
      case 5:
        // This flips the current image mode; case 4 alone skips the flip.
        dialog.pendingImageMode = !dialog.imageMode;
      case 4:
        if (dialog.canPickImage()) {
          try {
            Intent pickIntent;
            Intent destIntent = new Intent().setType("image/*");
            // Below API 19 the intent uses ACTION_GET_CONTENT, and from 19 on it uses ACTION_PICK,
            // both limited to image types.
            if (Build.VERSION.SDK_INT < 19) {
              destIntent.setAction(Intent.ACTION_GET_CONTENT);
              pickIntent = destIntent;
            } else {
              pickIntent = destIntent.setAction(Intent.ACTION_PICK);
            }
            Intent chooser = Intent.createChooser(pickIntent,
                dialog.launcher.getString(R.string.select_image));
            // The picked image returns through the launcher's activity result with request code
            // 14. Launch failures are swallowed.
            LauncherFlags.startActivityForResultSafely(dialog.launcher, chooser, 14);
          } catch (Exception e) {
          }
        }
        return;
      case 6:
        dialog.resetToOwnIcon();
        return;
    }
  }

}
