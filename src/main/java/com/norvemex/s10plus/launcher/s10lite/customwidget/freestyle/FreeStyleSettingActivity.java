/*
 * Edits one widget's settings against a live preview and writes them to FreeStyleStore on OK.
 * onCreate resolves the widget's style view and loads its saved apps, count, size, columns, rows
 * and name flag into four seek bars and a toggle. It sizes the preview and only then attaches the
 * seek bar and toggle listeners, so the initial setProgress calls do not reach them. Separate
 * listener classes change the package-visible fields and call resizeWidth, resizeHeight,
 * refreshShape and saveSettings. A receiver registered in onCreate reloads apps when a
 * setting-change broadcast names this widget.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget.freestyle;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.customwidget.freestyle.util.AppCountWidgetStyle;
import com.norvemex.s10plus.launcher.s10lite.customwidget.freestyle.util.FreeStyleAppInfo;
import com.norvemex.s10plus.launcher.s10lite.customwidget.freestyle.util.FreeStyleStore;
import com.norvemex.s10plus.launcher.s10lite.customwidget.freestyle.util.FreeStyleView;
import com.norvemex.s10plus.launcher.s10lite.customwidget.freestyle.util.FreeStyleViewFactory;
import com.norvemex.s10plus.launcher.s10lite.customwidget.freestyle.util.ShapeView;

import java.util.ArrayList;

public class FreeStyleSettingActivity extends Activity {

    /**
     * Opens the screen for an existing widget with no style extra and no result expected, so the
     * style must come from the stored style type.
     */
    public static void startSettings(Context context, int widgetId) {
        Intent intent = new Intent(context, FreeStyleSettingActivity.class);
        intent.putExtra("appWidgetId", widgetId);
        intent.putExtra(FreeStyleStore.EXTRA_IS_NEW_WIDGET, false);
        context.startActivity(intent);
    }

    /**
     * Maps the tapped view id to style 0 for the ring view or 1 for the heart view, and marks the
     * widget as new. Any other id leaves the intent without extras, so onCreate sees widget id -1
     * and sets nothing up. The cast needs an Activity caller. The widget id doubles as the request
     * code, which the select-style screen matches in onActivityResult.
     */
    public static void startSettingsForStyle(Context context, int widgetId, int styleId) {
        Intent intent = new Intent(context, FreeStyleSettingActivity.class);
        switch (styleId) {
            case R.id.ring_style:
                intent.putExtra("appWidgetId", widgetId);
                intent.putExtra("widget_style", 0);
                intent.putExtra(FreeStyleStore.EXTRA_IS_NEW_WIDGET, true);
                break;
            case R.id.heart_style:
                intent.putExtra("appWidgetId", widgetId);
                intent.putExtra("widget_style", 1);
                intent.putExtra(FreeStyleStore.EXTRA_IS_NEW_WIDGET, true);
                break;
        }
        ((Activity)context).startActivityForResult(intent, widgetId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.freestyle_widget_setting);

        appWidgetId = getIntent().getIntExtra("appWidgetId", -1);
        // A missing id (-1) skips all setup, including receiver registration; onDestroy mirrors
        // this with the same test before unregistering.
        if (appWidgetId >= 0) {
            isNewWidget = getIntent().getBooleanExtra(FreeStyleStore.EXTRA_IS_NEW_WIDGET, false);
            registerReceiver(settingsReceiver, new IntentFilter("com.norvemex.s10plus.launcher.s10lite.customwidget.ACTION_FREE_STYLE_SETTING_CHANGE"));

            // Stored style codes 101 and 102 select factory styles 0 and 1. Any other code leaves
            // widgetStyle null, so the style extra from the select-style screen is tried next.
            switch (FreeStyleStore.getStyleType(this, appWidgetId)) {
                case 101:
                    widgetStyle = FreeStyleViewFactory.create(this, 0);
                    break;
                case 102:
                    widgetStyle = FreeStyleViewFactory.create(this, 1);
                    break;
            }
            if (widgetStyle == null) {
                widgetStyle = FreeStyleViewFactory.create(this, getIntent().getIntExtra("widget_style", -1));
            }
            // If neither attempt produced a style view, the layout stays on screen with no values
            // loaded and no listeners attached.
            if (widgetStyle != null) {
                widgetStyle.setMode(appWidgetId);
                appInfos = FreeStyleStore.loadApps(this, appWidgetId, false);
                // A null list from the store becomes an empty list, so setApps below and a later
                // saveApps receive a list.
                if (appInfos == null) {
                    appInfos = new ArrayList<>();
                }

                ImageView bg = (ImageView) findViewById(R.id.bg);
                bg.setImageDrawable(getWallpaper());

                shapeView = (ShapeView) findViewById(R.id.shape);

                showAppNameToggle = (ToggleButton) findViewById(R.id.show_applicationname);
                appCountSeekBar = (SeekBar) findViewById(R.id.application_count);
                widgetSizeSeekBar = (SeekBar) findViewById(R.id.widget_size);
                columnSizeSeekBar = (SeekBar) findViewById(R.id.column_size);
                rowSizeSeekBar = (SeekBar) findViewById(R.id.row_size);
                widgetView = findViewById(R.id.widget);

                Button ok = (Button) findViewById(R.id.ok);
                Button cancel = (Button) findViewById(R.id.cancel);
                ok.setOnClickListener(clickListener);
                cancel.setOnClickListener(clickListener);

                // The count bar has one step per item of the style. Size bar progress 0..70 stands
                // for stored sizes 30..100 percent. Column and row bar progress 0..2 stands for
                // 2..4 cells.
                appCountSeekBar.setMax(widgetStyle.getItemCount());
                widgetSizeSeekBar.setMax(70);
                columnSizeSeekBar.setMax(2);
                rowSizeSeekBar.setMax(2);

                ((TextView)findViewById(R.id.count_min)).setText(widgetStyle.getSelectedIndex()+"");
                ((TextView)findViewById(R.id.count_max)).setText(widgetStyle.getMode()+"");

                int count = FreeStyleStore.getAppCount(this, appWidgetId);
                // A stored count inside the range from getSelectedIndex to getMode is turned back
                // into a bar step. With selected index 2, mode 12 and item count 5, each step is
                // (12-2)/5 = 2, so a stored count of 8 gives progress (8-2)/2 = 3.
                if (widgetStyle.getSelectedIndex() <= count && count <= widgetStyle.getMode()) {
                    // each seek bar step covers an equal share of the allowed count range
                    int countPerItem = (widgetStyle.getMode() - widgetStyle.getSelectedIndex()) / widgetStyle.getItemCount();
                    int progress = (count - widgetStyle.getSelectedIndex())/countPerItem;
                    appCountSeekBar.setProgress(progress);
                    widgetStyle.setSelectedIndex(count);
                } else if (isNewWidget && widgetStyle instanceof AppCountWidgetStyle) {
                    appCountSeekBar.setProgress(widgetStyle.getItemCount());
                    widgetStyle.setSelectedIndex(widgetStyle.getMode());
                } else {
                    appCountSeekBar.setProgress(0);
                    widgetStyle.setSelectedIndex(widgetStyle.getSelectedIndex());
                }

                // The stored size is a percent. For example, 80 puts the bar at 50 and scales the
                // shape to 0.8.
                int progress = FreeStyleStore.getWidgetSize(this, appWidgetId);
                widgetSizeSeekBar.setProgress(progress - 30);
                sizeScale = progress / 100f;

                // The preview area is bounded by 65% of the screen's width and height. resizeWidth
                // and resizeHeight divide these bounds into cells.
                double maxWidthScale = 0.65;
                maxWidth = (int) (getResources().getDisplayMetrics().widthPixels * maxWidthScale);
                maxHeight = (int) (getResources().getDisplayMetrics().heightPixels * maxWidthScale);

                int sizeX = FreeStyleStore.getColumnSize(this, appWidgetId);
                // Called directly because the seek bar listener, which would otherwise resize, is
                // attached only further down.
                resizeWidth(sizeX);
                columnSizeSeekBar.setProgress(sizeX - 2);
                int sizeY = FreeStyleStore.getRowSize(this, appWidgetId);
                resizeHeight(sizeY);
                rowSizeSeekBar.setProgress(sizeY - 2);

                // The stored flag drives both the toggle and the style view's locked state.
                showAppName = FreeStyleStore.isShowAppName(this, appWidgetId);
                showAppNameToggle.setChecked(showAppName);
                widgetStyle.setLocked(showAppName);

                widgetStyle.setApps(appInfos);

                showAppNameToggle.setOnCheckedChangeListener(checkedListener);
                appCountSeekBar.setOnSeekBarChangeListener(seekBarListener);
                widgetSizeSeekBar.setOnSeekBarChangeListener(seekBarListener);
                columnSizeSeekBar.setOnSeekBarChangeListener(seekBarListener);
                rowSizeSeekBar.setOnSeekBarChangeListener(seekBarListener);

                // The shape view gets the style last, after the apps, count and locked state are
                // set on it.
                shapeView.setFreeStyleView(widgetStyle);
            }

        }

    }

    @Override
    protected void onDestroy() {
        if (appWidgetId >= 0) {
            unregisterReceiver(settingsReceiver);
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Reverses the loading in onCreate: the size bar gets its 30 offset back, the column and row
     * bars their 2.
     */
    public final void saveSettings() {
        // The span count and app count come from the style view, not from the bars. The apps are
        // saved with the same false flag they were loaded with.
        FreeStyleStore.setSpanCount(this, appWidgetId, widgetStyle.getSpanCount());
        FreeStyleStore.saveApps(this, appWidgetId, appInfos, false);
        FreeStyleStore.setAppCount(this, appWidgetId, widgetStyle.getCount());
        FreeStyleStore.setWidgetSize(this, appWidgetId, widgetSizeSeekBar.getProgress() + 30);
        FreeStyleStore.setShowAppName(this, appWidgetId, showAppName);
        FreeStyleStore.setColumnSize(this, appWidgetId, columnSizeSeekBar.getProgress() + 2);
        FreeStyleStore.setRowSize(this, appWidgetId, rowSizeSeekBar.getProgress() + 2);
    }

    /**
     * Applies sizeScale to the shape view and assigns back its own layout params, which makes the
     * view request a new layout.
     */
    final void refreshShape() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) shapeView.getLayoutParams();
        shapeView.setScale(sizeScale);
        shapeView.setLayoutParams(layoutParams);
    }

    /**
     * Each row gets one fifth of maxHeight. For maxHeight 1300 and 3 rows: 1300/5 = 260, times 3 =
     * 780 px. The integer division runs first, so leftover pixels are dropped.
     */
    final void resizeHeight(int progress) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) widgetView.getLayoutParams();
        layoutParams.height = maxHeight/5 * progress;
        widgetView.setLayoutParams(layoutParams);
        refreshShape();
        widgetView.invalidate();
    }

    /**
     * Each column gets one quarter of maxWidth. For maxWidth 702 and 2 columns: 702/4 = 175, times
     * 2 = 350 px.
     */
    final void resizeWidth(int progress) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) widgetView.getLayoutParams();
        layoutParams.width = maxWidth/4 * progress;
        widgetView.setLayoutParams(layoutParams);
        refreshShape();
        widgetView.invalidate();
    }

    /**
     * These package-visible fields are read and written directly by the listener and receiver
     * classes in this package.
     */
    ShapeView shapeView;
    int appWidgetId;
    FreeStyleView widgetStyle;
    boolean isNewWidget;
    boolean showAppName;
    ArrayList<FreeStyleAppInfo> appInfos;
    private SeekBar.OnSeekBarChangeListener seekBarListener = new SettingSeekBarListener(this);
    /**
     * Fraction of the full shape size, from 0.30 to 1.00, set by onCreate and by the size bar.
     */
    float sizeScale;
    private View widgetView;
    private int maxWidth;
    private int maxHeight;
    private ToggleButton showAppNameToggle;
    private SeekBar appCountSeekBar;
    private SeekBar widgetSizeSeekBar;
    private SeekBar columnSizeSeekBar;
    private SeekBar rowSizeSeekBar;
    /**
     * Created with the activity, but registered only in onCreate when the widget id is valid.
     */
    private BroadcastReceiver settingsReceiver = new SettingChangeReceiver(this);
    private CompoundButton.OnCheckedChangeListener checkedListener = new ToggleCheckListener(this);
    private View.OnClickListener clickListener = new SettingOkCancelListener(this);

}
