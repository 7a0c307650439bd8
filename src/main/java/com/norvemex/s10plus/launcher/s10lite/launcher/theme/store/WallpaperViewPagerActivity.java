/*
 * Shows wallpapers full screen in a ViewPager. The source is either the local files from
 * LocalWallpaperStore, when started with a fileName extra, or one online WallpaperItem passed as
 * wallpaper_data. onCreate picks the source and start page, then wires the pager to
 * ViewPagerAdapter and the set, back, crop and retry controls to helper listeners holding this
 * activity.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.theme.store;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.launcher.theme.store.download.LocalWallpaperStore;
import com.norvemex.s10plus.launcher.s10lite.launcher.theme.store.model.WallpaperItem;

import java.util.List;

public class WallpaperViewPagerActivity extends Activity {

    ViewPager viewPager;
    private Button wallpaperSetButton;
    private ImageView backButton;
    private ImageView cropButton;
    List<String> fileNames;
    WallpaperItem wallpaper;
    ViewPagerAdapter pagerAdapter;
    /**
     * Package-private like fileNames and wallpaper, so the helper listeners in this package can
     * read them.
     */
    boolean fromOnline = false;

    final void showLoading(boolean show) {
        View loading = findViewById(R.id.watting);
        if (show) {
            loading.setVisibility(View.VISIBLE);
        } else {
            loading.setVisibility(View.GONE);
        }
    }

    public final void showNetworkError() {
        Toast.makeText(this, R.string.network_unavailable, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A finish order from a child started with code 1 is passed up as this activity's own
        // RESULT_OK with the same order, so WallpaperLocalView.onActivityResult then finishes the
        // tab activity too.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (data != null) {
                if (data.getStringExtra("order") != null
                        && data.getStringExtra("order").equals("finish")) {
                    Intent intent = new Intent();
                    intent.putExtra("order", "finish");
                    setResult(RESULT_OK, intent);
                    finish();
                }
                super.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.play_wallpaper_viewpager_activity);
        // Integer.MAX_VALUE means no match yet. It is replaced by the matching index, by 1 for an
        // online item, or by 0 after a toast.
        int position = Integer.MAX_VALUE;

        // get data from caller
        String fileName = getIntent().getStringExtra("fileName");
        if (fileName != null) {
            // show local wallpaper
            fileNames = LocalWallpaperStore.listFileNames();
            for (int i = 0; i < fileNames.size(); i++) {
                String name = fileNames.get(i);
                // A stored path matches when the part between its last "/" and last "." equals
                // fileName, e.g. /d/sea.jpg matches sea. The loop does not stop, so the last match
                // wins.
                if (name.contains("/") && name.contains(".") && TextUtils.equals(
                        name.substring(name.lastIndexOf("/") + 1, name.lastIndexOf(".")), fileName)) {
                    position = i;
                }
            }
            fromOnline = false;
        } else {
            wallpaper = (WallpaperItem) getIntent().getSerializableExtra("wallpaper_data");
            if (wallpaper != null) {
                // An online item opens on page 1 with the loading view visible.
                position = 1;
                fromOnline = true;
                showLoading(true);
            }
        }

        if (position == Integer.MAX_VALUE) {
            Toast.makeText(this, "wallpaper is no found", Toast.LENGTH_LONG).show();
            position = 0;
        }

        // initialize views
        backButton = (ImageView) findViewById(R.id.back);
        cropButton = (ImageView) findViewById(R.id.cropper);
        viewPager = (ViewPager) findViewById(R.id.viewpage);
        wallpaperSetButton = (Button) findViewById(R.id.wallpaperset);

        pagerAdapter = new ViewPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        // Set after the adapter, since the pager ignores a page index while it has no adapter.
        viewPager.setCurrentItem(position);

        // button listeners
        wallpaperSetButton.setOnClickListener(setClickListener);
        backButton.setOnClickListener(backClickListener);
        cropButton.setOnClickListener(cropClickListener);

        // The loading view doubles as a retry target through ViewPagerRefreshClickListener.
        findViewById(R.id.watting)
                .setOnClickListener(new ViewPagerRefreshClickListener(this));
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
     * These field initializers run before onCreate, so the listeners exist when the buttons are
     * wired.
     */
    private View.OnClickListener setClickListener = new ViewPagerDownloadClickListener(this);

    private View.OnClickListener backClickListener = new ViewPagerCloseClickListener(this);

    private View.OnClickListener cropClickListener = new ViewPagerCropClickListener(this);

}
