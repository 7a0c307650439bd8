package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

/**
 * Handles a tap on a folder color swatch: moves the selection mark, saves the color and tints the
 * folder icon and option button.
 */
final class FolderColorClickListener implements View.OnClickListener
{
  final Folder folder;
  FolderColorClickListener(Folder paramFolder)
  {
    folder = paramFolder;
  }

   public final void onClick(View paramView)
  {
    FolderColor localFolderColor = folder.getColorForView(paramView);
    // Clear the selection mark of the currently applied color (0 means the default white)
    if ((folder.mInfo.iconColor != -460819) && (folder.mInfo.iconColor != 0))
    {
      if (folder.mInfo.iconColor == -6630913) {
        ((ImageView)folder.mColorViews.get(FolderColor.FOLDER_COLOR_2)).setImageDrawable(null);
      } else if (folder.mInfo.iconColor == -8985682) {
        ((ImageView)folder.mColorViews.get(FolderColor.FOLDER_COLOR_3)).setImageDrawable(null);
      } else if (folder.mInfo.iconColor == -1131138) {
        ((ImageView)folder.mColorViews.get(FolderColor.FOLDER_COLOR_4)).setImageDrawable(null);
      } else if (folder.mInfo.iconColor == -794227) {
        ((ImageView)folder.mColorViews.get(FolderColor.FOLDER_COLOR_5)).setImageDrawable(null);
      }
    } else {
      ((ImageView)folder.mColorViews.get(FolderColor.FOLDER_COLOR_1)).setImageDrawable(null);
    }
    // -1 means the tapped view matched no FolderColor; the stored color then stays as it was.
    int i = -1;
    if (localFolderColor == FolderColor.FOLDER_COLOR_1) {
      i = FolderColor.FOLDER_COLOR_1.color;
    } else if (localFolderColor == FolderColor.FOLDER_COLOR_2) {
      i = FolderColor.FOLDER_COLOR_2.color;
    } else if (localFolderColor == FolderColor.FOLDER_COLOR_3) {
      i = FolderColor.FOLDER_COLOR_3.color;
    } else if (localFolderColor == FolderColor.FOLDER_COLOR_4) {
      i = FolderColor.FOLDER_COLOR_4.color;
    } else if (localFolderColor == FolderColor.FOLDER_COLOR_5) {
      i = FolderColor.FOLDER_COLOR_5.color;
    }
    if (i != -1)
    {
      ((ImageView)paramView).setImageResource(com.norvemex.s10plus.launcher.R.drawable.homescreen_folder_color_selected);
      folder.mInfo.iconColor = i;
      Folder.saveFolderIconColor(folder.mLauncher, folder.mInfo.id, folder.mInfo.iconColor);
      folder.mFolderIcon.bind(folder.mInfo);
      Drawable localDrawable = ((ImageView)folder.mOptionButton).getDrawable();
      if ((localDrawable instanceof BitmapDrawable))
      {
        // A new BitmapDrawable over the same bitmap carries its own filter. Only bitmap-backed
        // option buttons are tinted; other drawables keep their look.
        BitmapDrawable obj = new BitmapDrawable(((BitmapDrawable)localDrawable).getBitmap());
        // SRC_ATOP keeps the bitmap's alpha, so only its opaque pixels take color i.
        obj.setColorFilter(i, PorterDuff.Mode.SRC_ATOP);
        ((ImageView)folder.mOptionButton).setImageDrawable(obj);
      }
    }
    // Runs even when no color matched, so the picker toggles on every tap.
    folder.toggleNameAndColorPicker();
  }
}
