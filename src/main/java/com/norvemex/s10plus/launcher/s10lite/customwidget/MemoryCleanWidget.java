/*
 * A launcher home-screen gauge of used memory that runs a clean when tapped. It shows the used
 * percent as text and as the clip level of one of three drawables (low, mid, high), taken from a
 * skin folder or from resources. A tap goes through CleanClickListener to MemoryCleanTask2 and
 * ProgressAnimationRunnable, which animate the gauge; startFloatingAnimation and
 * showCleanResultDialog then end the clean and report the freed megabytes. The gauge refreshes on
 * attach, shortly after the window becomes visible and on the update broadcast, and the last
 * percent is saved to preferences for the next clean.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.cleanupwidget.MemoryInfo;
import com.norvemex.s10plus.launcher.s10lite.launcher.DragLayer;
import com.norvemex.s10plus.launcher.s10lite.launcher.Launcher;
import com.norvemex.s10plus.launcher.s10lite.launcher.LauncherFlags;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;
import com.norvemex.s10plus.launcher.s10lite.launcher.util.PackageUtils;
import com.norvemex.s10plus.launcher.s10lite.launcher.util.AppFileUtils2;
import com.norvemex.s10plus.launcher.s10lite.launcher.widget.ClearProgressTextView;
import com.liblauncher.prefs.PrefsHelper;

public final class MemoryCleanWidget extends BaseCleanWidget {
    Context context;
    View clearView; // clear_view
    ImageView progressImage; // iv_progress
    /**
     * Clip of whatever drawable progressImage shows. It must be a ClipDrawable, and it is
     * reassigned on every swap so that setLevel reaches the visible one.
     */
    ClipDrawable progressClip;
    ClearProgressTextView progressText; // clear_progress
    ImageView planeLogo; // plane_logo
    DragLayer dragLayer;
    /**
     * Gauge drawables for at most 50, up to 85 and above 85 percent.
     */
    Drawable lowProgressDrawable; // clearing_progress_min
    Drawable midProgressDrawable; // clearing_progress_mid
    Drawable highProgressDrawable; // clearing_progress_full
    private Drawable launcherDrawable; // clearing_launcher
    private Drawable backgroundDrawable; // clearing_bg
    public AnimationSet boostAnimation;
    ImageView floatingIcon;
    /**
     * Filled on ACTION_DOWN in dispatchTouchEvent and read by MemoryCleanTask2 to place the
     * floating icon over the logo.
     */
    int touchX;
    int touchY;
    int touchOffsetY;
    int touchOffsetX;
    int windowOffsetX;
    int windowOffsetY;
    Bitmap iconBitmap;
    /**
     * Filled by computeProgressAngle and read by showCleanResultDialog to convert degrees to
     * bytes.
     */
    float totalMemory = 0.0F;
    /**
     * Used-memory angle from the latest refresh or clean result, in degrees from 0 to 360.
     */
    float lastAngle = 0.0F;
    /** The used-memory angle when the running clean started. */
    float angleBeforeClean = 0.0F;
    /**
     * Shared by every instance: raised when a clean starts and lowered when its result is shown,
     * and taps are ignored while it is raised.
     */
    static boolean cleaning = false;
    /**
     * -1 lets the first visible window always qualify for a refresh.
     */
    private long lastRefreshTime = -1;
    private Handler handler;
    private Runnable refreshRunnable;
    private BroadcastReceiver updateReceiver;

    /**
     * Remeasures a child at its layout-param size times the icon scale, and by another 1.2 on
     * tablets; a 48 px width at scale 1.0 on a tablet measures 57 px. The layout params themselves
     * are not changed.
     */
    private void resizeView(View v, float scale) {
        if (LauncherFlags.isTablet(getContext()))
            scale *= 1.2F;
        android.view.ViewGroup.LayoutParams params = v.getLayoutParams();
        v.measure(
                View.MeasureSpec.makeMeasureSpec((int) (params.width * scale), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec((int) (params.height * scale), View.MeasureSpec.EXACTLY));
    }

    /**
     * Used memory as degrees of a full circle: 3 GiB used of 4 GiB is 270 degrees. It also stores
     * the total in the float field.
     */
    private float computeProgressAngle() {
        totalMemory = (float) MemoryInfo.getTotalMemory();
        long availableMemory = MemoryInfo.getAvailableMemory(getContext());
        return ((totalMemory - (float) availableMemory) / totalMemory) * 360.0F;
    }

    @Override
    public final String getTitle() {
        Resources r = this.getResources();
        return r.getString(R.string.boost);
    }

    /**
     * Reads memory, sets lastAngle and the text, picks the drawable by rounded percent and sets
     * its clip, then saves the ratio and used bytes under the preference names that
     * MemoryCleanTask2 reads. For example, 0.62 rounds to 62, which selects the mid drawable and
     * clip level 6200 of the 0 to 10000 range.
     */
    public final void refreshMemoryStatus() {
        long totalMemory = MemoryInfo.getTotalMemory();
        long remainMemory = totalMemory - MemoryInfo.getAvailableMemory(context);
        float progressRatio = (float) remainMemory / (float) totalMemory;
        lastAngle = computeProgressAngle();
        progressText.setProgress(Math.round(progressRatio * 100));
        if (Math.round(progressRatio * 100) <= 50) {
            progressImage.setImageDrawable(lowProgressDrawable);
            progressClip = (ClipDrawable) progressImage.getDrawable();
        } else if (Math.round(progressRatio * 100) > 50 && Math.round(progressRatio * 100) <= 85) {
            progressImage.setImageDrawable(midProgressDrawable);
            progressClip = (ClipDrawable) progressImage.getDrawable();
        } else if (Math.round(progressRatio * 100) > 85) {
            progressImage.setImageDrawable(highProgressDrawable);
            progressClip = (ClipDrawable) progressImage.getDrawable();
        }
        // Preferences are written only when a clip drawable exists.
        if (progressClip != null) {
            progressClip.setLevel(Math.round(progressRatio * 100) * 100);
            PrefsHelper.getInstance(context).putFloat("cleanup_widget_pref",
                    "progress", progressRatio).putLong("cleanup_widget_pref",
                    "RemainMemorySize", remainMemory).commit("cleanup_widget_pref");
        }
    }

    /**
     * Needs the floatingIcon made in MemoryCleanTask2.onPreExecute, which left it invisible. Over
     * 1 s it rises 400 px while fading out, and its listener shows the result and ends the clean.
     */
    public final void startFloatingAnimation() {
        floatingIcon.setVisibility(View.VISIBLE);
        floatingIcon.setAlpha(1.0F);
        TranslateAnimation transAnim = new TranslateAnimation(0.0F, 0.0F, 0.0F, -400.0F);
        AlphaAnimation alphaAnim = new AlphaAnimation(1.0F, 0.0F);
        boostAnimation = new AnimationSet(true);
        boostAnimation.addAnimation(transAnim);
        boostAnimation.addAnimation(alphaAnim);
        boostAnimation.setDuration(1000L);
        boostAnimation.setAnimationListener(new CleanResultAnimationListener(this));
        floatingIcon.startAnimation(boostAnimation);
    }

    /**
     * Released memory is the angle drop since the clean started, converted back to bytes and shifted
     * down to MB. With 4 GiB total, a change of 36 degrees gives 429496729 bytes, which is 409 MB.
     * A change or MB count of zero or below selects the "nothing to release" text.
     */
    public final void showCleanResultDialog() {
        Log.e("LONG","logg:4 ");
        // The icon is hidden only while attached; it stays on the drag layer for the next clean to
        // reuse.
        if (floatingIcon != null && floatingIcon.getParent() != null)
            floatingIcon.setVisibility(View.GONE);
        cleaning = false;
        // The fresh angle becomes lastAngle and is passed to the popup along with the text.
        float angle = computeProgressAngle();
        float deltaAngle = angleBeforeClean - angle;
        lastAngle = angle;
        // released bytes converted to megabytes
        int releasedMb = (int) ((long) (deltaAngle / 360.0F * totalMemory) >> 20);
        String toast = (deltaAngle <= 0.0F || releasedMb <= 0) ? getResources().getString(R.string.cleaner_widget_toast_have_nothing_to_release)
                : getContext().getString(R.string.cleaner_widget_toast_have_release, releasedMb);
        AdPopupDialog.showBoost((Activity) context, toast, angle);
    }

    /**
     * On ACTION_DOWN it records the touch in widget coordinates, its offset inside the logo (logo
     * plus parent FrameLayout position) and the widget's screen offset from raw minus local
     * coordinates. The event is always passed on, so the click still fires.
     */
    public final boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchX = (int) event.getX();
                touchY = (int) event.getY();
                touchOffsetY = touchY - planeLogo.getTop() - ((FrameLayout) this.planeLogo.getParent()).getTop();
                touchOffsetX = touchX - planeLogo.getLeft() - ((FrameLayout) this.planeLogo.getParent()).getLeft();
                windowOffsetX = (int) (event.getRawX() - touchX);
                windowOffsetY = (int) (event.getRawY() - touchY);
                break;

            case MotionEvent.ACTION_UP:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Requires a Launcher context for the drag layer. Skin PNGs are loaded from the skin folder
     * only when the skin name is set and its package is not installed, and each missing file falls
     * back to a bundled drawable.
     */
    public MemoryCleanWidget(Context context) {
        super(context);
        this.handler = new Handler();
        this.refreshRunnable = new WidgetRefreshRunnable(this);
        this.updateReceiver = new MemoryUpdateReceiver(this);
        this.context = context;
        dragLayer = ((Launcher) context).getDragLayer();

        View v = LayoutInflater.from(context).inflate(R.layout.clear_loading, null);
        this.addView(v);
        contentView = v;
        this.clearView = v.findViewById(R.id.clear_view);
        progressImage = (ImageView) v.findViewById(R.id.iv_progress);
        // Initial clip from the layout; refreshMemoryStatus replaces it on attach.
        progressClip = (ClipDrawable) (progressImage.getDrawable());
        progressText = (ClearProgressTextView) findViewById(R.id.clear_progress);
        planeLogo = (ImageView) findViewById(R.id.plane_logo);
        planeLogo.setVisibility(View.VISIBLE);
        String s = LauncherSettings.getSkinName(context);
        if (!PackageUtils.isPackageInstalled(context, LauncherSettings.getSkinPackage(context)) && !TextUtils.isEmpty(s)) {
            StringBuilder builder;
            if (AppFileUtils2.fileExists((builder = (new StringBuilder(LauncherSettings.basePath)).append(s).append("/clearing_progress_min.png")).toString()))
                this.lowProgressDrawable = Drawable.createFromPath(builder.toString());
            if (AppFileUtils2.fileExists((builder = (new StringBuilder(LauncherSettings.basePath)).append(s).append("/clearing_progress_mid.png")).toString()))
                this.midProgressDrawable = Drawable.createFromPath(builder.toString());
            if (AppFileUtils2.fileExists((builder = (new StringBuilder(LauncherSettings.basePath)).append(s).append("/clearing_progress_full.png")).toString()))
                this.highProgressDrawable = BitmapDrawable.createFromPath(builder.toString());
            if (AppFileUtils2.fileExists((builder = (new StringBuilder(LauncherSettings.basePath)).append(s).append("/clearing_launcher.png")).toString()))
                this.launcherDrawable = Drawable.createFromPath(builder.toString());
            if (AppFileUtils2.fileExists((builder = (new StringBuilder(LauncherSettings.basePath)).append(s).append("/clearing_bg.png")).toString()))
                this.backgroundDrawable = Drawable.createFromPath(builder.toString());
        }
        // skin drawables are clipped from the bottom, vertically
        if (lowProgressDrawable == null) {
            this.lowProgressDrawable = getResources().getDrawable(R.drawable.clip_loading_min);
        } else
            this.lowProgressDrawable = new ClipDrawable(lowProgressDrawable, 80, 2);
        if (midProgressDrawable == null) {
            this.midProgressDrawable = getResources().getDrawable(R.drawable.clip_loading_mid);
        } else
            this.midProgressDrawable = new ClipDrawable(midProgressDrawable, 80, 2);
        if (highProgressDrawable == null) {
            this.highProgressDrawable = getResources().getDrawable(R.drawable.clip_loading_full);
        } else
            this.highProgressDrawable = new ClipDrawable(highProgressDrawable, 80, 2);
        if (backgroundDrawable == null)
            this.backgroundDrawable = getResources().getDrawable(R.drawable.clearing_bg);
        if (launcherDrawable == null)
            this.launcherDrawable = getResources().getDrawable(R.drawable.clearing_launcher);
        planeLogo.setBackgroundDrawable(launcherDrawable);
        progressImage.setBackgroundDrawable(backgroundDrawable);
        // Taps anywhere on the inflated content start a clean.
        v.setOnClickListener(new CleanClickListener(this));
    }

    /**
     * Refreshes first so the gauge shows current memory when it is first drawn.
     */
    protected final void onAttachedToWindow() {
        refreshMemoryStatus();
        super.onAttachedToWindow();
    }

    protected final void onDetachedFromWindow() {
        // Unregistering a receiver that is not registered throws, so the error is ignored.
        try {
            context.unregisterReceiver(updateReceiver);
        } catch (Exception e) {

        }
        super.onDetachedFromWindow();
    }

    /**
     * After the normal measure pass, the gauge image, logo and text are remeasured at the desktop
     * icon scale, and the scaled text size is passed to setScaledTextSize.
     */
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        float scale = LauncherSettings.getDesktopIconScale(getContext());
        if (progressImage != null)
            resizeView(progressImage, scale);
        if (planeLogo != null)
            resizeView(planeLogo, scale);
        if (progressText != null) {
            resizeView(progressText, scale);
            float textSize = scale * progressText.getTextSize();
            progressText.setScaledTextSize((int) textSize);
        }
    }

    /**
     * When shown, a refresh is posted one second later at most once per 5 s and the receiver is
     * registered. When hidden, the pending refresh is cancelled and the receiver unregistered, and
     * the error is ignored if it was not registered.
     */
    protected final void onWindowVisibilityChanged(int visibility) {
        if (visibility == View.VISIBLE) {
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - lastRefreshTime > 5000) {
                if (handler != null && refreshRunnable != null)
                    handler.postDelayed(refreshRunnable, 1000);
                lastRefreshTime = currentTimeMillis;
            }
            context.registerReceiver(updateReceiver, new IntentFilter("com.norvemex.s10plus.launcher.s10lite.launcher.ACTION_KK_BOOST_CLEAR_UPDATA"));
        } else {
            if (handler != null && refreshRunnable != null)
                handler.removeCallbacks(refreshRunnable);
            try {
                context.unregisterReceiver(updateReceiver);
            } catch (Exception ex) {

            }

        }
        super.onWindowVisibilityChanged(visibility);
    }
}
