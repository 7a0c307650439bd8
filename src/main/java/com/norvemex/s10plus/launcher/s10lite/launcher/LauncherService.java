/*
 * Runs a customisable toolbar inside an ongoing notification and can also keep itself in the
 * foreground. showToolbar sends a CREATE or CANCEL intent, and onStartCommand dispatches on the
 * operation extra. CREATE splits the saved tool config, buildToolbarItems maps each entry to a
 * layout slot, and bindItems wires every slot to a PendingIntent that comes back into
 * onStartCommand with that slot's operation. The torch, Wi-Fi and data flags, together with the
 * lists of switch image ids, are painted by refreshToolbar, which reposts the notification. After
 * each command the service stops itself unless the toolbar is shown, it is pinned or it is in the
 * foreground.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.executor.Analytics;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;
import com.norvemex.s10plus.launcher.s10lite.launcher.util.PackageUtils;
import com.norvemex.s10plus.launcher.s10lite.notificationtoolbar.CleanToastView;
import com.norvemex.s10plus.launcher.s10lite.notificationtoolbar.NotificationToolbarMoreActivity;
import com.norvemex.s10plus.launcher.s10lite.sidebar.controller.NotificationController;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class LauncherService extends Service {

    /**
     * The same id is used by refreshToolbar to post and by CANCEL to remove, so a new post
     * replaces the old toolbar instead of adding a second one.
     */
    private static int notificationId = 110;
    /**
     * The channel is created on API 26+ during CREATE and deleted again on CANCEL.
     */
    private static String notificationChannelId = "launcher_notification";
    /**
     * These three flags decide whether onStartCommand lets the service keep running or calls
     * stopSelf.
     */
    private boolean toolbarShown = false;
    private boolean pinned = false;
    private boolean foreground = false;

    /**
     * Cached switch states that refreshToolbar turns into on or off icons; the WIFI and APN
     * operations flip their flag before calling the system.
     */
    private boolean torchOn;
    boolean wifiOn;
    boolean dataOn;

    /**
     * Held only while the torch is lit: toggleTorch opens it to switch on and releases it and sets
     * it to null to switch off.
     */
    private Camera camera;

    /**
     * All three are set up by CREATE; until then remoteViews is null and refreshToolbar does
     * nothing.
     */
    private RemoteViews remoteViews;
    private NotificationManager notificationManager;
    private NotificationCompat.Builder builder;

    public static int notificationPadding = 49;

    /**
     * Image view ids of the slots holding each switch kind, kept as lists because the config may
     * place a switch in several slots; refilled by buildToolbarItems and cleared on CANCEL.
     */
    private ArrayList<Integer> wifiSwitches = new ArrayList<>();
    private ArrayList<Integer> dataSwitches = new ArrayList<>();
    private ArrayList<Integer> torchSwitches = new ArrayList<>();

    /**
     * Registered on CREATE only when a Wi-Fi slot exists, and unregistered on CANCEL; it is handed
     * this service.
     */
    private BroadcastReceiver receiver = new ScreenStateReceiver(this);
    private NotificationController notificationController;

    CleanToastView cleanToastView;

    /**
     * The controller is created here so that it already exists before the first command; the
     * CREATE and CANCEL branches still recreate it if it is null.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        if (notificationController == null) {
            notificationController = new NotificationController(this);
            notificationController.update(this);
        }
    }

    /**
     * Returns START_STICKY straight away for the foreground request and otherwise returns the
     * platform's default start mode; a null intent (a sticky restart) skips both dispatch and the
     * stop check.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int result = START_STICKY;
        if (intent != null) {
            // For ACTION_NOT_BE_KILL, the intent flags carry a command code: 200 enters the
            // foreground and 201 leaves it.
            int runFlag = intent.getFlags();
            String action = intent.getAction();

            if (ACTION_NOTIFICATION_TOOLBAR.equals(action)) {
                // A missing extra gives -1, which matches no case, so such an intent only reaches
                // the keep-alive check below.
                int operation = intent.getIntExtra(EXTRA_TOOLS_NOTIFY_OPERATION, NOTIFICATION_OPERATION_UNKNOWN);
                switch (operation) {
                    case NOTIFICATION_OPERATION_CREATE: {
                        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                        // On API 26+ a notification must name an existing channel, so the channel
                        // is created before the builder that refers to it.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            NotificationChannel channel = new NotificationChannel(notificationChannelId, getResources().getString(R.string.pref_enable_notification_toolbar_title), NotificationManager.IMPORTANCE_DEFAULT);
                            notificationManager.createNotificationChannel(channel);
                            builder = new NotificationCompat.Builder(getApplicationContext(), notificationChannelId);
                        } else
                            builder = new NotificationCompat.Builder(getApplicationContext());

                        builder.setAutoCancel(true);
                        builder.setOngoing(true);
                        builder.setContentText("Hello");
                        builder.setContentTitle("Notification");
                        builder.setChannelId(notificationChannelId);

                        // One device brand gets a different small icon; every other brand uses the
                        // toolbar icon.
                        if (Build.BRAND.equals("Xiaomi"))
                            builder.setSmallIcon(R.drawable.ic_pageindicator_current);
                        else
                            builder.setSmallIcon(R.drawable.notification_toolbar_samll_icon);

                        builder.setWhen(System.currentTimeMillis());

                        // The config is a ';'-separated list, and each entry is a built-in tool
                        // key or a flattened component name.
                        String config = LauncherSettings.getNotificationToolbarTools(getApplicationContext());

                        // A fresh RemoteViews each time drops every binding from an earlier
                        // config.
                        remoteViews = new RemoteViews(getPackageName(), R.layout.notify_tools);
                        ArrayList<ToolbarItem> toolbarItems = new ArrayList<>();
                        buildToolbarItems(config, toolbarItems);
                        bindItems(toolbarItems);
                        builder.setContent(remoteViews);

                        // The receiver is registered for the connectivity broadcast and for a
                        // custom mobile-state action; registration errors are ignored.
                        if (wifiSwitches.size() > 0) {
                            try {
                                registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
                            } catch (Exception e) {
                            }

                            try {
                                registerReceiver(receiver, new IntentFilter("con.kk.launcher.ACTION_MOBILE_STATE"));
                            } catch (Exception e) {
                            }
                        }

                        if (torchSwitches.size() > 0) {
                            // This is true only if a camera is already held in torch mode, so
                            // after a restart it reads as off.
                            torchOn = isTorchOn();
                        }

                        // Mobile data is read back from the system here, while wifiOn keeps
                        // whatever value it last had.
                        if (dataSwitches.size() > 0) {
                            dataOn = isMobileDataEnabled();
                        }

                        // This must run after setContent, because it posts the builder with the
                        // freshly bound views.
                        refreshToolbar();
                        toolbarShown = true;
                        if (notificationController == null) {
                            notificationController = new NotificationController(this);
                        }
                        notificationController.update(this);
                    }
                    break;
                    case NOTIFICATION_OPERATION_CANCEL: {
                        // Turning the torch off also releases the camera, so the camera is not
                        // left held once the toolbar is gone. It goes first: toggleTorch repaints
                        // the toolbar, which would post it again after the cancel.
                        if (torchOn) {
                            toggleTorch();
                        }

                        // This is null when CREATE never ran in this service instance; there is
                        // then nothing to cancel.
                        if (notificationManager != null) {
                            notificationManager.cancel(notificationId);

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                try {
                                    notificationManager.deleteNotificationChannel(notificationChannelId);
                                } catch (Exception e){}
                            }
                        }

                        // The receiver field is never null, but unregistering throws when no Wi-Fi
                        // slot caused it to be registered; that exception is swallowed.
                        if (receiver != null) {
                            try {
                                unregisterReceiver(receiver);
                            } catch (Exception e) {
                            }
                        }

                        if (wifiSwitches != null) {
                            wifiSwitches.clear();
                            dataSwitches.clear();
                            torchSwitches.clear();
                        }
                        toolbarShown = false;
                        if (notificationController == null) {
                            notificationController = new NotificationController(this);
                        }
                        notificationController.update(this);

                    }
                    break;
                    // The panel is collapsed first, and then the clean work runs in CleanTask.
                    case NOTIFICATION_OPERATION_CLEAN: {
                        recordClick(NOTIFICATION_CLICK_TYPE_CLEAN);
                        collapseStatusBar(getApplicationContext());
                        new CleanTask(this).execute();
                    }
                    break;
                    case NOTIFICATION_OPERATION_WIFI: {
                        recordClick(NOTIFICATION_CLICK_TYPE_WIFI);
                        // The icon follows this flipped flag, not a read-back of the Wi-Fi state.
                        wifiOn = !wifiOn;
                        WifiManager wm = (WifiManager) getSystemService(WIFI_SERVICE);
                        wm.setWifiEnabled(wifiOn);
                        refreshToolbar();
                    }
                    break;
                    case NOTIFICATION_OPERATION_APN: {
                        recordClick(NOTIFICATION_CLICK_TYPE_DATA);
                        dataOn = !dataOn;
                        PackageUtils.setMobileDataEnabled(getApplicationContext(), dataOn);
                        refreshToolbar();
                    }
                    break;
                    case NOTIFICATION_OPERATION_TORCH: {
                        recordClick(NOTIFICATION_CLICK_TYPE_TORCH);
                        // toggleTorch already repaints; the extra refresh reposts the same state.
                        toggleTorch();
                        refreshToolbar();
                    }
                    break;
                    case NOTIFICATION_OPERATION_MORE: {
                        recordClick(NOTIFICATION_CLICK_TYPE_MORE);
                        collapseStatusBar(getApplicationContext());
                        NotificationToolbarMoreActivity.start(getApplicationContext());
                    }
                    break;
                    case NOTIFICATION_OPERATION_ALL_APP: {
                        recordClick(NOTIFICATION_CLICK_TYPE_ALL_APPS);
                        Intent launch = new Intent(getApplicationContext(), Launcher.class);
                        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        launch.putExtra("EXTRA_IS_START_ALL_APPS", true);
                        startActivity(launch);
                        sendBroadcast(new Intent("com.norvemex.s10plus.launcher.s10lite.launcher.ACTION_ALL_APPS"));
                        collapseStatusBar(getApplicationContext());
                    }
                    break;
                    case NOTIFICATION_OPERATION_APP: {
                        recordClick(NOTIFICATION_CLICK_TYPE_APP);
                        collapseStatusBar(getApplicationContext());
                        // The component string was put into the PendingIntent by bindItems; a
                        // malformed value makes setComponent receive null, and a failed launch is
                        // swallowed.
                        String com = intent.getStringExtra(EXTRA_TOOLS_NOTIFY_COM);
                        Intent i = new Intent(Intent.ACTION_MAIN);
                        i.addCategory(Intent.CATEGORY_LAUNCHER);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        i.setComponent(ComponentName.unflattenFromString(com));
                        try {
                            getApplicationContext().startActivity(i);
                        } catch (Exception e) {
                        }
                    }
                    break;
                }
            } else if (ACTION_NOT_BE_KILL.equals(action)) {
                switch (runFlag) {
                    case 200: {
                        // Below API 18 the service goes foreground with an empty notification; on
                        // newer levels it only records the flag.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                            startForeground(42, new Notification());
                        }
                        foreground = true;
                    }
                    // Returning here skips the stop check, so a foreground request never stops the
                    // service.
                    return result;

                    case 201: {
                        // After leaving the foreground, control falls through to the stop check,
                        // which ends the service if no toolbar is shown.
                        stopForeground(true);
                        foreground = false;
                    }
                    break;
                }
            }

            Log.e(">>>>>>>>>>>>>>>>>>" + action, "laucherservice的个数" + toolbarShown + pinned + foreground);

            if (toolbarShown || pinned || foreground) {
                //Do nothing
            } else {
                // For example, a CANCEL while not pinned and not in the foreground clears
                // toolbarShown and ends up here.
                stopSelf();
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Collapses the notification shade through the hidden status bar service by reflection. It
     * tries collapsePanels first and falls back to the older collapse method; if both fail, the
     * error is only printed.
     */
    private static void collapseStatusBar(Context context) {
        try {
            Object statusBarService = context.getSystemService("statusbar");
            Class<?> statusBarManager = Class.forName("android.app.StatusBarManager");

            Method collapse = statusBarManager.getMethod("collapsePanels");
            collapse.setAccessible(true);
            collapse.invoke(statusBarService);
        } catch (Exception ex) {
            try {
                Object statusBarService = context.getSystemService("statusbar");
                Class<?> statusBarManager = Class.forName("android.app.StatusBarManager");
                Method collapse2 = statusBarManager.getMethod("collapse");
                collapse2.invoke(statusBarService);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private static final String NOTIFICATION_CLICK_TYPE_CLEAN = "CLEAN";
    private static final String NOTIFICATION_CLICK_TYPE_WIFI = "WIFI";
    private static final String NOTIFICATION_CLICK_TYPE_DATA = "DATA";
    private static final String NOTIFICATION_CLICK_TYPE_MORE = "MORE";
    private static final String NOTIFICATION_CLICK_TYPE_APP = "APP";
    private static final String NOTIFICATION_CLICK_TYPE_ALL_APPS = "ALL_APPS";
    private static final String NOTIFICATION_CLICK_TYPE_TORCH = "TORCH";

    /**
     * Logs one analytics event per toolbar click, tagged with the click type string.
     */
    private void recordClick(String object) {
        Analytics.logEvent(getApplicationContext(), "click_notification_toolbar_type", object);
    }

    /**
     * Fills list with one ToolbarItem per usable config entry and records the image ids of the
     * switch slots. Positions 0 to 3 map to slots 1 to 4 and position 4 maps to slot 6, because
     * slot 5 is the fixed "more" button bound in bindItems. A built-in key makes a tool item. Any
     * other entry is treated as a component; if it cannot be parsed or resolved, an exception is
     * thrown inside the try and the entry is dropped. For example, a component name in the second
     * position becomes an APP item in slot 2.
     */
    private void buildToolbarItems(String config, ArrayList<ToolbarItem> list) {
        String[] tools = config.split(";");
        // The lists are reset so that slot ids from a previous config do not linger and get
        // repainted.
        if (wifiSwitches == null) {
            wifiSwitches = new ArrayList<>();
        } else {
            wifiSwitches.clear();
        }

        if (dataSwitches == null) {
            dataSwitches = new ArrayList<>();
        } else {
            dataSwitches.clear();
        }

        if (torchSwitches == null) {
            torchSwitches = new ArrayList<>();
        } else {
            torchSwitches.clear();
        }
        Resources res = getApplicationContext().getResources();
        LauncherModel model = LauncherAppState.getInstance().getModel();
        PackageManager packageManager = getApplicationContext().getPackageManager();
        for (int i = 0; i < tools.length; i++) {
            int viewId = 0;
            int imageId = 0;
            int textId = 0;
            if (i == 0) {
                viewId = R.id.tools_notify_parent1;
                imageId = R.id.tools_notify_image1;
                textId = R.id.tools_notify_text1;
            } else if (i == 1) {
                viewId = R.id.tools_notify_parent2;
                imageId = R.id.tools_notify_image2;
                textId = R.id.tools_notify_text2;
            } else if (i == 2) {
                viewId = R.id.tools_notify_parent3;
                imageId = R.id.tools_notify_image3;
                textId = R.id.tools_notify_text3;
            } else if (i == 3) {
                viewId = R.id.tools_notify_parent4;
                imageId = R.id.tools_notify_image4;
                textId = R.id.tools_notify_text4;
            } else if (i == 4) {
                viewId = R.id.tools_notify_parent6;
                imageId = R.id.tools_notify_image6;
                textId = R.id.tools_notify_text6;
            }

            ToolbarItem item = null;
            if (TextUtils.equals(tools[i], NotificationToolbarMoreActivity.TOOL_ALL_APPS)) {
                // Built-in tools start with their "off" or default bitmap; refreshToolbar then
                // swaps the switch icons to match the real state.
                item = new ToolbarItem(this, ((BitmapDrawable) res.getDrawable(R.drawable.tool_app)).getBitmap(), res.getString(R.string.switch_all_apps), NOTIFICATION_OPERATION_ALL_APP, tools[i], viewId, imageId, textId);
            } else if (TextUtils.equals(tools[i], NotificationToolbarMoreActivity.TOOL_WIFI)) {
                item = new ToolbarItem(this, ((BitmapDrawable) res.getDrawable(R.drawable.switch_wifi_off)).getBitmap(), res.getString(R.string.switcher_wifi), NOTIFICATION_OPERATION_WIFI, tools[i], viewId, imageId, textId);
                wifiSwitches.add(imageId);
            } else if (TextUtils.equals(tools[i], NotificationToolbarMoreActivity.TOOL_DATA)) {
                item = new ToolbarItem(this, ((BitmapDrawable) res.getDrawable(R.drawable.switch_network_off)).getBitmap(), res.getString(R.string.switch_apnswitch), NOTIFICATION_OPERATION_APN, tools[i], viewId, imageId, textId);
                dataSwitches.add(imageId);
            } else if (TextUtils.equals(tools[i], NotificationToolbarMoreActivity.TOOL_TORCH)) {
                item = new ToolbarItem(this, ((BitmapDrawable) res.getDrawable(R.drawable.switch_flash_light_state_off)).getBitmap(), res.getString(R.string.switch_torch), NOTIFICATION_OPERATION_TORCH, tools[i], viewId, imageId, textId);
                torchSwitches.add(imageId);
            } else if (TextUtils.equals(tools[i], NotificationToolbarMoreActivity.TOOL_BOOST)) {
                item = new ToolbarItem(this, ((BitmapDrawable) res.getDrawable(R.drawable.notification_toolbar_clean_large_icon)).getBitmap(), res.getString(R.string.switch_boost), NOTIFICATION_OPERATION_CLEAN, tools[i], viewId, imageId, textId);
            } else {
                try {
                    ComponentName componentName = ComponentName.unflattenFromString(tools[i]);
                    Intent intent = new Intent();
                    intent.setComponent(componentName);
                    // A component that is not installed resolves to null, and AppInfo construction
                    // then throws into the catch, so the slot is skipped.
                    ResolveInfo resolveInfo = packageManager.resolveActivity(intent, 0);
                    // AppInfo supplies both the icon, through the model's icon cache, and the
                    // title shown under it.
                    AppInfo appInfo = new AppInfo(resolveInfo, model.iconCache);
                    item = new ToolbarItem(this, appInfo.iconBitmap, appInfo.title.toString(), NOTIFICATION_OPERATION_APP, tools[i], viewId, imageId, textId);
                } catch (Exception e) {
                }
            }

            if (item != null) {
                list.add(item);
            }
        }
    }

    /**
     * Turns each item into bitmap, label and click bindings on remoteViews. Each click is a
     * PendingIntent.getService back into this service, with the slot's view id as request code;
     * because FLAG_UPDATE_CURRENT overwrites the extras of a PendingIntent with a matching request
     * code, a distinct code per slot keeps each slot's operation separate. APP items also carry
     * their component string.
     */
    private void bindItems(ArrayList<ToolbarItem> items) {
        remoteViews.setOnClickPendingIntent(R.id.tools_notify_parent5, PendingIntent.getService(getApplicationContext(), 1, new Intent(ACTION_NOTIFICATION_TOOLBAR).setClass(getApplicationContext(), LauncherService.class).putExtra(EXTRA_TOOLS_NOTIFY_OPERATION, NOTIFICATION_OPERATION_MORE), PendingIntent.FLAG_UPDATE_CURRENT));
        for (ToolbarItem item : items) {
            remoteViews.setImageViewBitmap(item.imageId, item.icon);
            remoteViews.setTextViewText(item.textId, item.label);
            if (item.type != NOTIFICATION_OPERATION_APP) {
                remoteViews.setOnClickPendingIntent(item.viewId, PendingIntent.getService(getApplicationContext(), item.viewId, new Intent(ACTION_NOTIFICATION_TOOLBAR).setClass(getApplicationContext(), LauncherService.class).putExtra(EXTRA_TOOLS_NOTIFY_OPERATION, item.type), PendingIntent.FLAG_UPDATE_CURRENT));
            } else {
                remoteViews.setOnClickPendingIntent(item.viewId, PendingIntent.getService(getApplicationContext(), item.viewId, new Intent(ACTION_NOTIFICATION_TOOLBAR).setClass(getApplicationContext(), LauncherService.class).putExtra(EXTRA_TOOLS_NOTIFY_OPERATION, item.type).putExtra(EXTRA_TOOLS_NOTIFY_COM, item.component), PendingIntent.FLAG_UPDATE_CURRENT));
            }
        }
    }

    /**
     * Operation codes travel as an int extra in the slot PendingIntents; CREATE and CANCEL come
     * only from showToolbar.
     */
    private static final int NOTIFICATION_OPERATION_UNKNOWN = -1;
    private static final int NOTIFICATION_OPERATION_APP = 10;
    private static final int NOTIFICATION_OPERATION_CLEAN = 0;
    private static final int NOTIFICATION_OPERATION_WIFI = 2;
    private static final int NOTIFICATION_OPERATION_APN = 3;
    private static final int NOTIFICATION_OPERATION_TORCH = 4;
    private static final int NOTIFICATION_OPERATION_ALL_APP = 5;
    private static final int NOTIFICATION_OPERATION_MORE = 1;
    private static final int NOTIFICATION_OPERATION_CREATE = 100;
    private static final int NOTIFICATION_OPERATION_CANCEL = 101;
    private static final String ACTION_NOTIFICATION_TOOLBAR = "com.norvemex.s10plus.launcher.s10lite.launcher.ACTION_NOTIFICATION_TOOLBAR";
    private static final String EXTRA_TOOLS_NOTIFY_COM = "extra_tools_notify_com";
    private static final String EXTRA_TOOLS_NOTIFY_OPERATION = "extra_tools_notify_operation";

    private static final String ACTION_NOT_BE_KILL = "com.norvemex.s10plus.launcher.s10lite.launcher.LauncherService.ACTION_NOT_BE_KILL";

    /**
     * Returns true only when the device reports a flash, a camera is held and its flash mode is
     * torch; any error reads as off.
     */
    private boolean isTorchOn() {
        boolean on = false;
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            if (camera != null) {
                try {
                    Camera.Parameters parameters = camera.getParameters();
                    if (parameters != null) {
                        on = Camera.Parameters.FLASH_MODE_TORCH.equals(parameters.getFlashMode());

                    }
                } catch (Exception e) {
                }
            }
        }
        return on;
    }

    /**
     * Switches the torch by holding or releasing the camera, and does nothing on devices without a
     * flash. Switching on opens the camera if needed, sets torch flash mode and starts a preview
     * on a throwaway SurfaceTexture, because a preview needs a target. Switching off stops the
     * preview and releases the camera. Both paths then repaint the toolbar.
     */
    private void toggleTorch() {
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            try {
                if (camera == null) {
                    camera = Camera.open();
                }

                if (torchOn) {
                    camera.stopPreview();
                    camera.release();
                    camera = null;
                    torchOn = false;
                } else {
                    Camera.Parameters parameters = camera.getParameters();
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    camera.setParameters(parameters);
                    camera.setPreviewTexture(new SurfaceTexture(0));
                    camera.startPreview();
                    torchOn = true;
                }
                refreshToolbar();
            } catch (Exception e) {
                // On failure, a held camera is released and the flag cleared, so the next toggle
                // starts fresh; if Camera.open itself threw, nothing is held.
                if (camera != null) {
                    camera.stopPreview();
                    camera.release();
                    camera = null;
                    torchOn = false;
                }
                // Runtime errors, such as Camera.open failing to connect, also collapse the shade
                // and open the Launcher with a camera-check action; other exceptions only clean
                // up.
                if (e instanceof RuntimeException){
                    collapseStatusBar(getApplicationContext());
                    Intent intent = new Intent("com.norvemex.s10plus.launcher.s10lite.launcher.CHECK_ACMERA_ACTION");
                    intent.setComponent(new ComponentName(getApplicationContext(), Launcher.class));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Returns false when the operator name is empty, for instance with no network operator.
     * Otherwise it calls the hidden getMobileDataEnabled by reflection and parses its result's
     * string form, and any failure yields false.
     */
    public final boolean isMobileDataEnabled() {
        String opName = ((TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName();
        if (opName == null || opName.length() == 0) {
            return false;
        }

        if (Build.VERSION.SDK_INT >= 9) {
            boolean sucess = false;
            ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);

            try {
                Method getMobileDataEnabledMethod = connectivityManager.getClass().getMethod("getMobileDataEnabled");

                //Get the method's return value
                Object mobileDataEnabled = getMobileDataEnabledMethod.invoke(connectivityManager);

                //Get the value of the return object
                if (mobileDataEnabled != null)
                    sucess = Boolean.valueOf(mobileDataEnabled.toString()).booleanValue();
                else sucess = false;
            } catch (Exception e) {
                e.printStackTrace();
                sucess = false;
            }

            return sucess;
        }

        return false;
    }

    /**
     * Sets each recorded switch slot to its on or off drawable from the cached flags, then reposts
     * under the fixed id, which replaces the visible toolbar. Before CREATE, remoteViews is null
     * and nothing is posted; posting errors are ignored.
     */
    public final void refreshToolbar() {
        if (remoteViews != null) {
            for (int i = 0; i < torchSwitches.size(); i++) {
                if (torchOn) {
                    remoteViews.setImageViewResource(torchSwitches.get(i), R.drawable.switch_flash_light_state_on);
                } else {
                    remoteViews.setImageViewResource(torchSwitches.get(i), R.drawable.switch_flash_light_state_off);
                }
            }

            for (int i = 0; i < dataSwitches.size(); i++) {
                if (dataOn) {
                    remoteViews.setImageViewResource(dataSwitches.get(i), R.drawable.switch_network_on);
                } else {
                    remoteViews.setImageViewResource(dataSwitches.get(i), R.drawable.switch_network_off);
                }
            }

            for (int i = 0; i < wifiSwitches.size(); i++) {
                if (wifiOn) {
                    remoteViews.setImageViewResource(wifiSwitches.get(i), R.drawable.switch_wifi_on);
                } else {
                    remoteViews.setImageViewResource(wifiSwitches.get(i), R.drawable.switch_wifi_off);
                }
            }
            try {
                notificationManager.notify(notificationId, builder.build());
            } catch (Exception e) {
            }
        }
    }

    /** Creates or cancels the toolbar through an explicit intent, which reaches this service on every API level. */
    public static void showToolbar(Context context, boolean show) {
        // A CANCEL sent this way also lets the service stop itself unless it is pinned or in the
        // foreground.
        context.startService(new Intent(ACTION_NOTIFICATION_TOOLBAR).setClass(context, LauncherService.class)
                .putExtra(EXTRA_TOOLS_NOTIFY_OPERATION, show ? NOTIFICATION_OPERATION_CREATE : NOTIFICATION_OPERATION_CANCEL));
    }
}
