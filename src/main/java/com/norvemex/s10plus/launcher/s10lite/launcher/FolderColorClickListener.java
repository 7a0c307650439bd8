/*
 * Click handler for the folder color swatches. It maps the clicked view to a FolderColor and
 * clears the selection mark on the swatch of the color stored in mInfo.iconColor. When the click
 * matches a palette entry, it marks that swatch, saves the color, rebinds the folder icon and
 * tints the option button. It toggles the name and color picker in every case.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

final class FolderColorClickListener implements View.OnClickListener
{
  final Folder folder;
  FolderColorClickListener(Folder folder)
  {
    this.folder = folder;
  }

   public final void onClick(View view)
  {
    FolderColor folderColor = folder.getColorForView(view);
    // Clear the selection mark of the currently applied color (0 means the default white)
    if ((folder.mInfo.iconColor != -460819) && (folder.mInfo.iconColor != 0))
    {
      // The literals are the FolderColor ints. An iconColor equal to none of them clears no mark
      // at all.
      if (folder.mInfo.iconColor == -6630913) {
        folder.mColorViews.get(FolderColor.FOLDER_COLOR_2).setImageDrawable(null);
      } else if (folder.mInfo.iconColor == -8985682) {
        folder.mColorViews.get(FolderColor.FOLDER_COLOR_3).setImageDrawable(null);
      } else if (folder.mInfo.iconColor == -1131138) {
        folder.mColorViews.get(FolderColor.FOLDER_COLOR_4).setImageDrawable(null);
      } else if (folder.mInfo.iconColor == -794227) {
        folder.mColorViews.get(FolderColor.FOLDER_COLOR_5).setImageDrawable(null);
      }
    } else {
      folder.mColorViews.get(FolderColor.FOLDER_COLOR_1).setImageDrawable(null);
    }
    // -1 is not one of the palette values, so it marks "no match". If folderColor matches none of
    // the five entries, only the old mark is cleared and the picker is toggled.
    int color = -1;
    if (folderColor == FolderColor.FOLDER_COLOR_1) {
      color = FolderColor.FOLDER_COLOR_1.color;
    } else if (folderColor == FolderColor.FOLDER_COLOR_2) {
      color = FolderColor.FOLDER_COLOR_2.color;
    } else if (folderColor == FolderColor.FOLDER_COLOR_3) {
      color = FolderColor.FOLDER_COLOR_3.color;
    } else if (folderColor == FolderColor.FOLDER_COLOR_4) {
      color = FolderColor.FOLDER_COLOR_4.color;
    } else if (folderColor == FolderColor.FOLDER_COLOR_5) {
      color = FolderColor.FOLDER_COLOR_5.color;
    }
    if (color != -1)
    {
      ((ImageView)view).setImageResource(com.norvemex.s10plus.launcher.R.drawable.homescreen_folder_color_selected);
      folder.mInfo.iconColor = color;
      // The color is saved under the folder id. The icon is then rebound from mInfo, so it redraws
      // with the new color.
      Folder.saveFolderIconColor(folder.mLauncher, folder.mInfo.id, folder.mInfo.iconColor);
      folder.mFolderIcon.bind(folder.mInfo);
      Drawable drawable = ((ImageView)folder.mOptionButton).getDrawable();
      // Only a BitmapDrawable is tinted. The filter goes on a new drawable built from its bitmap,
      // which leaves the button's original drawable unfiltered.
      if ((drawable instanceof BitmapDrawable))
      {
        BitmapDrawable tinted = new BitmapDrawable(((BitmapDrawable)drawable).getBitmap());
        // SRC_ATOP keeps the bitmap's alpha, so only its opaque pixels take the color.
        tinted.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        ((ImageView)folder.mOptionButton).setImageDrawable(tinted);
      }
    }
    folder.toggleNameAndColorPicker();
  }
}
