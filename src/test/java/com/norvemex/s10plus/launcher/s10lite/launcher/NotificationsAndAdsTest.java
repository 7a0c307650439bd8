/*
 * Covers the notification toolbar that LauncherService posts and its six tools, and app badges
 * driven by NotificationAccessService. It also covers the ad manager with a configured but
 * never-filled placement, the statistics upload to a local HTTP server, and the help pages and
 * backup agent. The tap helper stands in for the system: clicking a tool sends its PendingIntent,
 * Robolectric records it as a started service, and the helper hands that intent to the live
 * service's onStartCommand itself. Each tool's effect is then read back from system shadows or
 * from the reposted notification.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.Process;
import android.preference.PreferenceManager;
import android.service.notification.StatusBarNotification;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.accessibility.NotificationAccessService;
import com.norvemex.s10plus.launcher.s10lite.ad.AdManager2;
import com.norvemex.s10plus.launcher.s10lite.ad.AdStatistics;
import com.norvemex.s10plus.launcher.s10lite.launcher.util.HelpActivity;
import com.norvemex.s10plus.launcher.s10lite.notificationtoolbar.NotificationToolbarMoreActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class NotificationsAndAdsTest extends LauncherTestCase {
    /**
     * Cast so shadowOf(app) can report the services and activities the app started.
     */
    private final Application app = (Application) context;

    /** Taps a tool of the posted toolbar and hands the intent its PendingIntent sent to the service. */
    private void tap(LauncherService service, View toolbar, int id) {
        toolbar.findViewById(id).performClick();
        Intent sent = shadowOf(app).getNextStartedService();
        // The recorded intent must target LauncherService before it is delivered, so a tool aimed
        // elsewhere fails here.
        assertEquals(LauncherService.class.getName(), sent.getComponent().getClassName());
        service.onStartCommand(sent, 0, 2);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void toolbarRowPostsTheToolbarEachToolWorksAndUntickingRemovesIt() throws Exception {
        installApp("com.example.mail", "Mail");
        Launcher launcher = startLauncher();
        // Ticking the toolbar row starts the service; it is built from that intent with start id
        // 1.
        tapSettingsRow(launcher, "pref_enable_notification_toolbar");
        Intent start = shadowOf(app).getNextStartedService();
        LauncherService service = Robolectric.buildService(LauncherService.class, start).create().startCommand(0, 1).get();
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The toolbar is posted under notification id 110.
        Notification toolbar = shadowOf(nm).getNotification(110);
        // The remote content view is inflated into real views, so its tools can be clicked.
        View bar = toolbar.contentView.apply(context, new FrameLayout(context));

        tap(service, bar, R.id.tools_notify_parent1);
        // The first tool's result appears later, so the loop polls up to 200 times 10 ms, about 2
        // s, idling the main looper each time.
        for (int i = 0; i < 200 && service.cleanToastView == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(service.cleanToastView.getText());

        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi is turned on and announced first, so the second tool has an on state to switch
        // off.
        wifi.setWifiEnabled(true);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        tap(service, bar, R.id.tools_notify_parent2);
        assertFalse(wifi.isWifiEnabled());

        tap(service, bar, R.id.tools_notify_parent3);
        assertTrue(((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).isDataEnabled());

        // The device is given a flash first, so the fourth tool can turn the torch on and repost
        // the toolbar with the lit icon.
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        tap(service, bar, R.id.tools_notify_parent4);
        // The notification is inflated again because the earlier views do not show the repost.
        View refreshed = shadowOf(nm).getNotification(110).contentView.apply(context, new FrameLayout(context));
        ImageView torch = refreshed.findViewById(R.id.tools_notify_image4);
        assertEquals(R.drawable.switch_flash_light_state_on, shadowOf(torch.getDrawable()).getCreatedFromResId());

        tap(service, bar, R.id.tools_notify_parent5);
        assertEquals(NotificationToolbarMoreActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        tap(service, bar, R.id.tools_notify_parent6);
        Intent allApps = shadowOf(app).getNextStartedActivity();
        assertEquals(Launcher.class.getName(), allApps.getComponent().getClassName());
        // The sixth tool starts the launcher; delivering that intent to the running launcher opens
        // the drawer.
        controller.newIntent(new Intent(allApps));
        assertTrue(launcher.isAllAppsVisible());

        tapSettingsRow(launcher, "pref_enable_notification_toolbar");
        // The second tap unticks the row; the command it sends, with start id 3, cancels
        // notification 110.
        service.onStartCommand(shadowOf(app).getNextStartedService(), 0, 3);
        assertNull(shadowOf(nm).getNotification(110));

        // The tool's intent, creating the launcher, opens the drawer too.
        controller.pause().stop().destroy();
        // A launcher created with the same intent opens the drawer during its start as well.
        controller = Robolectric.buildActivity(Launcher.class, allApps).setup();
        waitForLoader();
        assertTrue(controller.get().isAllAppsVisible());
    }

    @Test
    public void postedNotificationBadgesTheAppsIconAndItsRemovalClearsIt() {
        ComponentName mail = installApp("com.example.mail", "Mail");
        LauncherApplication.clearNewInstall(context);
        saveIcon(1, mail, -100, 1, 0, 0);
        // Mail is listed in the badge setting, so its notifications badge its icon.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("pref_badge_packages", "com.example.mail").commit();
        Launcher launcher = startLauncher();
        BubbleTextView icon = (BubbleTextView) launcher.getWorkspace().getScreenWithId(1).getChildAt(0, 0);
        NotificationAccessService listener = Robolectric.buildService(NotificationAccessService.class).create().get();
        // The same notification object is posted and then removed, so the removal matches the
        // badge it set.
        StatusBarNotification sbn = new StatusBarNotification("com.example.mail", "com.example.mail", 1, null, 0, 0,
                new Notification(), Process.myUserHandle(), null, 0);

        listener.onNotificationPosted(sbn);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(icon.badgeShown);

        listener.onNotificationRemoved(sbn);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(icon.badgeShown);
    }

    @Test
    public void theMessagingAppBadgesWithoutTheSettingAndOtherAppsDoNot() throws Exception {
        ComponentName sms = installApp("com.example.sms", "Sms");
        ComponentName mail = installApp("com.example.mail", "Mail");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SENDTO);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("smsto");
        // The SENDTO smsto filter makes the Sms app the one that answers a messaging intent.
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(sms, filter);
        LauncherApplication.clearNewInstall(context);
        saveIcon(1, sms, -100, 1, 0, 0);
        saveIcon(2, mail, -100, 1, 1, 0);
        // Cleared before the start and polled for up to about 1 s, so the check waits until the
        // launcher has found the messaging app.
        Launcher.componentEntry = null;
        Launcher launcher = startLauncher();
        for (int i = 0; i < 200 && Launcher.componentEntry == null; i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        NotificationAccessService listener = Robolectric.buildService(NotificationAccessService.class).create().get();
        for (ComponentName app : new ComponentName[] {sms, mail}) {
            // Both apps post, but the badge setting is empty, so only the messaging app's icon
            // gets a badge.
            listener.onNotificationPosted(new StatusBarNotification(app.getPackageName(), app.getPackageName(), 1, null, 0, 0,
                    new Notification(), Process.myUserHandle(), null, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
        CellLayout page = launcher.getWorkspace().getScreenWithId(1);
        assertTrue(((BubbleTextView) page.getChildAt(0, 0)).badgeShown);
        assertFalse(((BubbleTextView) page.getChildAt(1, 0)).badgeShown);
    }

    @Test
    public void configuredAdsNeverFillAndStatisticsGoToThisMachine() throws Exception {
        // An ad config with two sidebar entries is stored before the start, so the ad manager
        // reads it.
        context.getSharedPreferences("charging_version_name", Context.MODE_PRIVATE).edit().putString("ad_config",
                "[{adId:'a1',source:'admob',place:'sidebar',adType:'interstitial'},{adId:'f1',source:'fb',place:'sidebar',adType:'native'}]").commit();
        Launcher launcher = startLauncher();
        AdManager2 ads = AdManager2.getInstance(launcher);
        // The sidebar placement reports no ad, loading it returns false, and no ad exists for its
        // first source.
        assertFalse(ads.hasAd("sidebar"));
        assertFalse(ads.loadAdByPlacement(launcher, "sidebar"));
        assertNull(ads.getAdBySource("sidebar", "admob"));
        ads.loadAll(launcher);
        // loadAll runs, and the main clock is advanced 5 s so its delayed callbacks fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        LinkedBlockingQueue<String> queries = new LinkedBlockingQueue<>();
        // Port 0 lets the system pick a free loopback port; the handler records each query and
        // answers 200 with no body.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            queries.add(exchange.getRequestURI().getQuery());
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putString("pref_statistics_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/s").commit();
            AdStatistics.uploadRunStatistics(launcher, false);
            // poll gives null after 10 s without a request, which fails the test; otherwise the
            // query must carry the expected product_name field.
            assertTrue(queries.poll(10, TimeUnit.SECONDS).contains("product_name=super_s9"));
        } finally {
            // Stopped in finally, so the port is released even when the assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void helpPagesOpenAndTheBackupAgentIsDeclared() throws Exception {
        String[] pages = {"help.html", "terms.html", "privacy.html"};
        // Select codes paired with pages: 201 opens help, 205 terms and 206 privacy, each with
        // title value 101.
        int[] selects = {201, 205, 206};
        for (int i = 0; i < pages.length; i++) {
            HelpActivity help = Robolectric.buildActivity(HelpActivity.class, new Intent(context, HelpActivity.class)
                    .putExtra("switch_webview_select", selects[i]).putExtra("show_or_hide_title", 101)).setup().get();
            assertEquals("file:///android_asset/" + pages[i], shadowOf((WebView) help.findViewById(R.id.help_webview)).getLastLoadedUrl());
        }
        // The backup agent name is read from the application info that the manifest declares.
        assertEquals(LauncherBackupAgentHelper.class.getName(),
                context.getPackageManager().getApplicationInfo(context.getPackageName(), 0).backupAgentName);
    }
}
