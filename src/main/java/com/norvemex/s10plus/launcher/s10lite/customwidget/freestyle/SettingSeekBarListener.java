/*
 * Applies each seek bar move to the preview at once and turns progress back into the stored units;
 * nothing is saved until OK.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget.freestyle;

import android.widget.SeekBar;

import com.norvemex.s10plus.launcher.R;

final class SettingSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final FreeStyleSettingActivity activity;

    SettingSeekBarListener(FreeStyleSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            // Column and row bars add back the offset of 2, so progress 0..2 means 2..4 cells.
            case R.id.column_size:
                activity.resizeWidth(progress + 2);
                break;
            case R.id.row_size:
                activity.resizeHeight(progress + 2);
                break;
            case R.id.application_count:
                // The step size is worked out again from the style view's current values on every
                // change. With mode 12, selected index 2 and item count 5, each step is 2, so
                // progress 3 sets the index to 2 + 3*2 = 8.
                int countPerItem = (activity.widgetStyle.getMode() - activity.widgetStyle.getSelectedIndex()) / activity.widgetStyle.getItemCount();
                activity.widgetStyle.setSelectedIndex(activity.widgetStyle.getSelectedIndex() + progress * countPerItem);
                activity.shapeView.refresh();
                activity.shapeView.invalidate();
                break;
            case R.id.widget_size:
                // Progress 0..70 becomes a scale of 0.30..1.00; for example, 45 gives 0.75.
                activity.sizeScale = (progress + 30) / 100f;
                activity.refreshShape();
                activity.shapeView.invalidate();
                break;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
