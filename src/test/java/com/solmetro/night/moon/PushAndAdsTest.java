package com.solmetro.night.moon;

import android.app.Application;
import android.app.DialogFragment;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.novel.lightmusic.R;
import com.solmetro.night.moon.ads.AppConfig;
import com.solmetro.night.moon.ads.FullScreenAds;
import com.solmetro.night.moon.app.MyApplication;
import com.solmetro.night.moon.gcm.CommonService;
import com.solmetro.night.moon.gcm.MessageDialogActivity;
import com.solmetro.night.moon.gcm.MyFirebaseInstanceIDService;
import com.solmetro.night.moon.gcm.MyFirebaseMessagingService;
import com.solmetro.night.moon.presenter.MessageCountPresenter;
import com.solmetro.night.moon.server.StandInServer;
import com.solmetro.night.moon.service.NotifiService;
import com.solmetro.night.moon.ui.ScreenLockActivity;
import com.solmetro.night.moon.ui.ScreenShareActivity;
import com.solmetro.night.moon.ui.dialog.NotifiDialogActivity;
import com.solmetro.night.moon.ui.main.activity.MainActivity;
import com.solmetro.night.moon.utils.FileUtils;
import com.solmetro.night.moon.utils.PreferenceUtils;
import com.android.vending.billing.BillingStore;
import com.welvelio.adsplugin.ads.AdManager;
import com.welvelio.adsplugin.ads.AdType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.reactivex.plugins.RxJavaPlugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Push messages to the message dialog, the ads plugin, the message count, back and offline on MainActivity, the small entry points. */
@RunWith(RobolectricTestRunner.class)
public class PushAndAdsTest {
    private static final String TOPIC = "/topics/sleep_show_full_ad_new";
    /** Every CommonService check passes: window on, the whole day inside the hour window, ads on. */
    private static final String WINDOW_OPEN = "{window_switch=1}{window_start_time=0}{window_end_time=23}{window_ad_switch=1}{window_facebook_switch=1}";
    private Application app;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshApp();
        app = RuntimeEnvironment.getApplication();
        MyApplication.activityCount = 0;
    }

    /** Delivers a topic message; runs the CommonService it starts; returns the activity that opened, or null. */
    private Intent push() throws Exception {
        shadowOf(app).clearStartedServices();
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage(TOPIC, null));
        // The Facebook SDK also binds the ad id service (no component).
        Intent started = shadowOf(app).getAllStartedServices().stream().filter(i -> i.getComponent() != null).findFirst().get();
        assertEquals(CommonService.class.getName(), started.getComponent().getClassName());
        ServiceController<CommonService> service = Robolectric.buildService(CommonService.class, started).create().startCommand(0, 1);
        AppTestSupport.waitFor(() -> shadowOf(service.get()).isStoppedBySelf());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AppConfig.getWindowAdDelay() + 1000));
        return shadowOf(app).getNextStartedActivity();
    }

    private AdManager ads() {
        return AdManager.getInstance(app);
    }

    @Test
    public void topicMessageOpensTheMessageDialogWithItsAd() throws Exception {
        AppTestSupport.remoteConfig(WINDOW_OPEN);
        Intent opened = push();
        assertEquals(MessageDialogActivity.class.getName(), opened.getComponent().getClassName());
        MessageDialogActivity dialog = Robolectric.buildActivity(MessageDialogActivity.class, opened).setup().get();
        assertEquals(1, ads().fullScreenAdsShown);
        assertEquals(1, PreferenceUtils.getInt("window_show_count", 0));
        dialog.findViewById(R.id.tv_click_to_view).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(dialog).getNextStartedActivity().getComponent().getClassName());
        assertFalse(dialog.isFinishing());
        dialog.findViewById(R.id.iv_close).performClick();
        assertTrue(dialog.isFinishing());

        // Without the Facebook window switch the dialog opens without its ad.
        AppTestSupport.remoteConfig(WINDOW_OPEN.replace("{window_facebook_switch=1}", ""));
        PreferenceUtils.putLong("window_show_time", 0L);
        Robolectric.buildActivity(MessageDialogActivity.class, push()).setup();
        assertEquals(1, ads().fullScreenAdsShown);
    }

    @Test
    public void commonServiceChecksEachRefuseOnTheirOwn() throws Exception {
        AppTestSupport.remoteConfig(WINDOW_OPEN);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertNull(push());
        shadowOf(connectivity).setActiveNetworkInfo(network);

        KeyguardManager keyguard = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
        shadowOf(keyguard).setinRestrictedInputMode(true);
        assertNull(push());
        shadowOf(keyguard).setinRestrictedInputMode(false);

        // A switch is on only for "1".
        AppTestSupport.remoteConfig(WINDOW_OPEN.replace("{window_switch=1}", "{window_switch=true}"));
        assertFalse(AppConfig.isSwitchOn("window_switch"));
        assertNull(push());
        // No hour is at least 24 or at most -1.
        AppTestSupport.remoteConfig(WINDOW_OPEN.replace("{window_start_time=0}", "{window_start_time=24}"));
        assertNull(push());
        AppTestSupport.remoteConfig(WINDOW_OPEN.replace("{window_end_time=23}", "{window_end_time=-1}"));
        assertNull(push());

        AppTestSupport.remoteConfig(WINDOW_OPEN);
        Robolectric.buildActivity(MessageDialogActivity.class, push()).setup();
        // Shown just now: too soon (window_show_diff, 1 h by default).
        assertNull(push());
        // An hour later a count equal to window_ad_count (1 by default) still passes, one above it not.
        PreferenceUtils.putLong("window_show_time", PreferenceUtils.getLong("window_show_time", 0L) - 3600000L);
        Robolectric.buildActivity(MessageDialogActivity.class, push()).setup();
        assertEquals(2, PreferenceUtils.getInt("window_show_count", 0));
        PreferenceUtils.putLong("window_show_time", 0L);
        assertNull(push());
    }

    @Test
    public void instanceIdServiceSubscribesToTheTopicAndReportsTheToken() {
        FacebookSdk.setIsDebugEnabled(true);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        try {
            MyFirebaseInstanceIDService service = Robolectric.buildService(MyFirebaseInstanceIDService.class).create().get();
            assertTrue(FirebaseMessaging.getInstance().getTopics().contains(TOPIC));
            service.onTokenRefresh();
            String token = com.google.firebase.iid.FirebaseInstanceId.getInstance().getToken();
            assertTrue(ShadowLog.getLogsForTag("FacebookSDK.AppEvents").stream()
                    .anyMatch(log -> log.msg.contains("user_id") && log.msg.contains(token)));
        } finally {
            FacebookSdk.setIsDebugEnabled(false);
            FacebookSdk.removeLoggingBehavior(LoggingBehavior.APP_EVENTS);
        }
    }

    @Test
    public void messageCountIsTheDeviceCountrysOrTheDefault() throws Exception {
        Locale.setDefault(Locale.US);
        StartTest.start();
        AppTestSupport.waitFor(() -> MyApplication.activityCount == 5);

        MessageCountPresenter presenter = new MessageCountPresenter(MyApplication.getAppComponent().getDataRepository());
        Locale.setDefault(Locale.FRANCE);
        presenter.loadMessageCount();
        AppTestSupport.waitFor(() -> MyApplication.activityCount == 3);
        Locale.setDefault(Locale.CHINA);
        presenter.loadMessageCount();
        AppTestSupport.waitFor(() -> MyApplication.activityCount == 2);
    }

    @Test
    public void backShowsTheExitAdAndDialogOnceInitialisedElseExitsOnADoubleBack() throws Exception {
        AppTestSupport.remoteConfig("{enter_full_ad=1}{exit_full_ad=1}");
        MainActivity main = StartTest.start();
        assertEquals(1, ads().fullScreenAdsShown);

        main.onBackPressed();
        assertEquals(main.getString(R.string.double_click), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            main.onBackPressed();
            fail("a second back within 2 s exits");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(before);
        }

        // A sound or story has been prepared (MusicReceiver): back offers the exit ad and dialog.
        MyApplication.initialized = true;
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ads().fullScreenAdsShown);
        assertEquals(AdType.Admob, ads().lastFullScreenAdType);
        Fragment exit = main.getSupportFragmentManager().findFragmentByTag("Exit");
        exit.getView().findViewById(R.id.cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("Exit"));
        assertFalse(main.isFinishing());
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        main.getSupportFragmentManager().findFragmentByTag("Exit").getView().findViewById(R.id.ok).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void vipSkipsEveryAd() throws Exception {
        BillingStore.setOwned("vip1");
        AppTestSupport.remoteConfig(WINDOW_OPEN + "{enter_full_ad=1}{exit_full_ad=1}{exit_full_facebook=1}");
        // The splash's billing query finds the purchase; the next start applies it.
        StartTest.start();
        assertTrue(PreferenceUtils.getBoolean("is_vip", false));
        MainActivity main = StartTest.start();
        MyApplication.initialized = true;
        main.onBackPressed();
        FullScreenAds.loadAdForPosition(5);
        FullScreenAds.showFullScreenAd();
        assertEquals(0, ads().fullScreenAdsShown);
        // applyVipStatus at the splash: no interstitial is ready, so a push opens nothing.
        assertNull(push());
        ads().loadRewardedVideo();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ads().isRewardedVideoLoaded());
    }

    @Test
    public void offlineStartWarnsAndLinksToTheWirelessSettings() throws Exception {
        List<Throwable> uncaught = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(uncaught::add);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        StandInServer.stop();
        // A later start: the splash fetches the user's credits and the billing check reports.
        PreferenceUtils.putString("user_uuid", "offline-user");
        MainActivity main = StartTest.start();
        RxJavaPlugins.reset();
        assertEquals(new ArrayList<Throwable>(), uncaught);
        DialogFragment dialog = (DialogFragment) main.getFragmentManager().findFragmentByTag("NetworkDialog");
        assertTrue(dialog.getDialog().isShowing());
        dialog.getView().findViewById(R.id.tv_go_to_set).performClick();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(dialog.getDialog());
    }

    @Test
    public void notifiDialogAndNotifiServiceWorkWhenStartedByAnIntent() {
        NotifiDialogActivity notice = Robolectric.buildActivity(NotifiDialogActivity.class).setup().get();
        assertTrue(AppTestSupport.texts(notice.getWindow().getDecorView()).contains(notice.getString(R.string.notice_text)));

        NotifiService service = Robolectric.buildService(NotifiService.class).create().startCommand(0, 1).get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        assertEquals(1100, shadowOf(service).getLastForegroundNotificationId());
        assertEquals("12", shadowOf(service).getLastForegroundNotification().getChannelId());
    }

    @Test
    public void screenLockRowsOfferScreenshotAndShareOnLongPress() throws Exception {
        ScreenLockActivity screen = Robolectric.buildActivity(ScreenLockActivity.class).setup().get();
        RecyclerView rows = screen.findViewById(R.id.recycleview);
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 800);
        assertEquals(40, rows.getAdapter().getItemCount());
        assertEquals("0", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text1)).getText().toString());

        longPress(rows, 1);
        ListPopupWindow menu = ShadowListPopupWindow.getLatestListPopupWindow();
        assertEquals(screen.getString(R.string.scrreen_shot), menu.getListView().getAdapter().getItem(0));
        File shot = new File(FileUtils.getStorageDirPath(screen) + "screenshot.png");
        assertTrue(menu.performItemClick(0));
        assertTrue(shot.length() > 0);
        assertEquals(ScreenShareActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        longPress(rows, 2);
        assertTrue(ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(1));
        assertEquals(ScreenShareActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // the rows around the second are rows 0 to 4: none drawn before the first
        int rowHeight = rows.findViewHolderForAdapterPosition(0).itemView.getHeight();
        assertEquals(5 * rowHeight, screen.captureRecyclerView(rows, 1).getHeight());
    }

    private void longPress(RecyclerView rows, int position) {
        View row = rows.findViewHolderForAdapterPosition(position).itemView;
        float x = row.getLeft() + 10, y = row.getTop() + row.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        rows.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        rows.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_UP, x, y, 0));
    }
}
