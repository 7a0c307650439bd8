/*
 * A LinearLayout that, once inflated from XML, looks up five child views by id (cover, icon,
 * description, call and title) and keeps them in fields. A view built in code skips
 * onFinishInflate, so the fields stay null, and any id missing from the layout leaves its field
 * null too.
 */
package com.norvemex.s10plus.launcher.s10lite.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvemex.s10plus.launcher.R;

public class GameFolderAdRecommendView extends LinearLayout {

    private TextView callView;
    private TextView describeView;
    private ImageView iconView;
    private ImageView coverView;
    private TextView titleView;

    public GameFolderAdRecommendView(Context context) {
        super(context);
    }

    public GameFolderAdRecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GameFolderAdRecommendView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public GameFolderAdRecommendView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        coverView = findViewById(R.id.game_folder_ad_cover);
        iconView = findViewById(R.id.game_folder_ad_icon);
        describeView = findViewById(R.id.game_folder_ad_describe);
        callView = findViewById(R.id.game_folder_ad_call);
        titleView = findViewById(R.id.game_folder_ad_title);
    }
}
