/*
 * Screen listing the available frame styles in a grid. It builds the FrameItem list and stores the
 * display density that FrameAdapter uses for cell height. It also attaches FrameItemClickListener,
 * which reads the widget id and drop flag from this activity's intent. launch is the entry point
 * that supplies those extras.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget.rahmen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.GridView;

import com.norvemex.s10plus.launcher.R;

import java.util.ArrayList;
import java.util.List;

public class SelectRahmenActivity extends Activity {
    /**
     * Read by FrameAdapter to size cells; it is set before the adapter is attached to the grid.
     */
    float density;
    private GridView gridView;
    private FrameAdapter adapter;
    private AdapterView.OnItemClickListener itemClickListener = new FrameItemClickListener(this);
    /**
     * Read directly by FrameAdapter for the count, items and cell contents.
     */
    List<FrameItem> frames = new ArrayList<>();

    public static void launch(Activity activity, int n, boolean bl) {
        Intent intent = new Intent(activity, SelectRahmenActivity.class);
        intent.putExtra(RahmenWidget.EXTRA_WIDGET_ID, n);
        intent.putExtra(RahmenWidget.EXTRA_IS_DROP_WIDGET, bl);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.rahemn_selelct_activity);

        FrameItem frameItem = new FrameItem(this);
        // Type strings must match the ones getFrameResources checks, "Love" and "Frame", or the
        // crop screen receives zero resource ids.
        frameItem.setType("Love");
        frameItem.setImageResId(R.drawable.photo_frame_heart_front);
        frameItem.setSizeLabel("4X3");
        frames.add(frameItem);

        frameItem = new FrameItem(this);
        frameItem.setType("Frame");
        frameItem.setImageResId(R.drawable.photo_frame_rectangle_front);
        frameItem.setSizeLabel("4X3");
        frames.add(frameItem);

        this.gridView = (GridView) findViewById(R.id.rahmen_grid);
        density = getResources().getDisplayMetrics().density;
        this.adapter = new FrameAdapter(this, (byte) 0);
        this.gridView.setAdapter(this.adapter);
        this.gridView.setOnItemClickListener(this.itemClickListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


}
