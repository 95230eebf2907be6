package com.solmetro.night.moon;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.novel.lightmusic.R;
import com.solmetro.night.moon.bus.Event;
import com.solmetro.night.moon.bus.RxBus;
import com.solmetro.night.moon.greendao.GreenDaoHelper;
import com.solmetro.night.moon.module.network.ProgressListener;
import com.solmetro.night.moon.module.network.ProgressResponseBody;
import com.solmetro.night.moon.receiver.AlarmClockBroadcast;
import com.solmetro.night.moon.server.StandInServer;
import com.solmetro.night.moon.service.MusicService;
import com.solmetro.night.moon.ui.main.activity.MainActivity;
import com.solmetro.night.moon.utils.PreferenceUtils;
import com.solmetro.night.moon.view.CircularSeekBar;

import okhttp3.ResponseBody;
import okio.Buffer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Sleep tab: sounds, stories, play and pause, the sleep timer and the daily reminders. */
@RunWith(RobolectricTestRunner.class)
public class SleepTabTest {
    /** The stand-in server's stories of type 1, the ones the tab asks for (stubs/server/data/stories.json). */
    private static final List<String> STORIES = Arrays.asList("The Quiet Lake", "Stars Over the Hill", "The Sleepy Fox");
    private Application app;
    private MusicService service;
    private MainActivity main;
    /** The start intents MusicService got, in order. */
    private final List<Intent> serviceIntents = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshApp();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void soundsPlayFromTheAppOrAfterADownloadAndLoop() throws Exception {
        openSleepTab(60000);
        RecyclerView list = main.findViewById(R.id.sound_recyclerview);
        assertEquals(20, list.getAdapter().getItemCount());
        View first = item(list, 0);
        assertEquals("Rain", ((TextView) first.findViewById(R.id.tv_item_title)).getText().toString());
        assertEquals(R.mipmap.tabber_sound_default0,
                shadowOf(((ImageView) first.findViewById(R.id.iv_item_icon)).getDrawable()).getCreatedFromResId());
        first.performClick();
        waitFor(() -> service.isSoundPlaying() && "sound1.wav".equals(service.getSoundPath()));

        File file = soundFile(6);
        assertFalse(file.exists());
        item(list, 5).performClick();
        waitFor(() -> service.isSoundPlaying() && file.getPath().equals(service.getSoundPath()));
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/data/files/music/sound6.wav")),
                Files.readAllBytes(file.toPath()));
        waitFor(() -> new GreenDaoHelper(app).getSoundBean(6).getIsCached());
        // It ends after its second and MusicReceiver has the service play it again.
        serviceIntents.clear();
        waitFor(() -> actions().contains("play_next_sound"));
        waitFor(() -> service.isSoundPlaying() && file.getPath().equals(service.getSoundPath()));
    }

    @Test
    public void aDownloadOfUnknownLengthReportsNoNegativeProgress() throws Exception {
        List<Integer> reported = new ArrayList<>();
        ProgressListener listener = new ProgressListener() {
            public void onProgress(int progress) { reported.add(progress); }
            public void onFinish() { }
            public void onError(String error) { }
        };
        // a chunked answer: no Content-Length
        ResponseBody chunked = ResponseBody.create(null, -1, new Buffer().write(new byte[20000]));
        new ProgressResponseBody(chunked, listener).source().readByteArray();
        assertTrue(reported.toString(), reported.stream().allMatch(p -> p >= 0 && p <= 100));
    }

    @Test
    public void storiesPlayHighlightShowTheirCoverAndStep() throws Exception {
        RecyclerView list = openStories(60000);
        assertEquals(STORIES, AppTestSupport.texts(list));
        item(list, 1).performClick();
        waitForStory(list, 1);
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_loop_story_modle).getVisibility());
        ImageView cover = main.findViewById(R.id.iv_story_icon_bg);
        waitFor(() -> shadowOf(cover.getDrawable()).getCreatedFromResId() != R.mipmap.load_icon_story);

        View next = main.findViewById(R.id.iv_next);
        next.performClick();
        waitForStory(list, 2);
        main.findViewById(R.id.iv_previous).performClick();
        waitForStory(list, 1);
        next.performClick();
        waitForStory(list, 2);
        // Past the end the list starts again from its first story.
        next.performClick();
        waitForStory(list, 0);
        next.performClick();
        waitForStory(list, 1);
    }

    @Test
    public void loopModeDecidesWhatFollowsAStory() throws Exception {
        RecyclerView list = openStories(1000);
        ImageView loop = main.findViewById(R.id.iv_loop_story_modle);
        item(list, 2).performClick();
        waitForStory(list, 2);
        // 0, list loop: after the last story comes the first.
        waitForStory(list, 0);

        loop.performClick();
        assertEquals(1, loop.getDrawable().getLevel());
        assertEquals(1, PreferenceUtils.getInt("story_loop_modle", 0));
        // 1, repeat one: the story that ended plays again.
        serviceIntents.clear();
        waitFor(() -> actions().contains("play_next_story"));
        waitForStory(list, 0);

        loop.performClick();
        assertEquals(2, loop.getDrawable().getLevel());
        // 2, stop after this one.
        serviceIntents.clear();
        waitFor(() -> actions().contains("stop_player"));
        assertFalse(service.isStoryPlaying());
        assertFalse(actions().contains("play_next_story"));

        loop.performClick();
        assertEquals(0, loop.getDrawable().getLevel());
        assertEquals(0, PreferenceUtils.getInt("story_loop_modle", -1));
    }

    @Test
    public void playAndPauseFromTheButtonAndTheNotification() throws Exception {
        // A sound downloaded in an earlier run is the default one.
        PreferenceUtils.putInt("default_sound", 5);
        soundFile(6).getParentFile().mkdirs();
        Files.copy(Paths.get("stubs/server/data/files/music/sound6.wav"), soundFile(6).toPath());
        openSleepTab(60000);
        ImageView button = main.findViewById(R.id.iv_start_or_pause);
        // With nothing played yet the button starts the default sound.
        button.performClick();
        waitFor(() -> service.isSoundPlaying() && soundFile(6).getPath().equals(service.getSoundPath()));

        RecyclerView list = openStoryList();
        item(list, 0).performClick();
        waitForStory(list, 0);
        CircularSeekBar ring = main.findViewById(R.id.circular_seekbar);
        waitFor(() -> button.getDrawable().getLevel() == 1 && ring.getProgress() >= 5);
        button.performClick();
        waitFor(() -> !service.isStoryPlaying() && button.getDrawable().getLevel() == 0);
        int progress = ring.getProgress();
        button.performClick();
        waitFor(() -> service.isStoryPlaying() && button.getDrawable().getLevel() == 1 && ring.getProgress() > progress);

        clickNotificationButton();
        waitFor(() -> !service.isStoryPlaying() && button.getDrawable().getLevel() == 0);
        clickNotificationButton();
        waitFor(() -> service.isStoryPlaying() && button.getDrawable().getLevel() == 1);
    }

    @Test
    public void sleepTimerPausesAfterTheChosenTime() throws Exception {
        playFirstSound();
        main.findViewById(R.id.iv_clock).performClick();
        assertEquals("15 min", ((TextView) main.findViewById(R.id.tv_clock)).getText().toString());
        ScheduledAlarm alarm = clockAlarm();
        assertEquals(15 * 60000L, alarm.triggerAtTime - System.currentTimeMillis(), 5000);
        shadowOf(alarmManager()).fireAlarm(alarm);
        waitFor(() -> !service.isSoundPlaying());
    }

    @Test
    public void sleepTimerIgnoresAStaleAlarmAndIsCancelledAtZero() throws Exception {
        playFirstSound();
        View clock = main.findViewById(R.id.iv_clock);
        clock.performClick();
        clock.performClick();
        clock.performClick();
        assertEquals("60 min", ((TextView) main.findViewById(R.id.tv_clock)).getText().toString());
        assertEquals(60 * 60000L, clockAlarm().triggerAtTime - System.currentTimeMillis(), 5000);
        // An alarm of the 15-minute type set before is no longer the chosen one.
        app.sendBroadcast(new Intent(app, AlarmClockBroadcast.class).setAction("action_clock").putExtra("alarmclock", 1));
        AppTestSupport.waitFor(() -> true);
        runStartedServices();
        assertTrue(service.isSoundPlaying());

        clock.performClick();
        clock.performClick();
        assertEquals("", ((TextView) main.findViewById(R.id.tv_clock)).getText().toString());
        assertNull(clockAlarm());
    }

    @Test
    public void dailyRemindersAreSetFor13And20AndShowTheirNotification() throws Exception {
        StartTest.start();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        int[] hours = {13, 20};
        int[] ids = {2185, 2186};
        String[] titles = {"Sound", "Story"};
        for (int type = 0; type < 2; type++) {
            ScheduledAlarm alarm = alarm("action_notice", type);
            assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
            long now = System.currentTimeMillis();
            assertTrue(alarm.triggerAtTime > now && alarm.triggerAtTime <= now + AlarmManager.INTERVAL_DAY);
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarm.triggerAtTime);
            assertEquals(hours[type], at.get(Calendar.HOUR_OF_DAY));
            assertEquals(0, at.get(Calendar.MINUTE) * 60000 + at.get(Calendar.SECOND) * 1000 + at.get(Calendar.MILLISECOND));
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            assertEquals(alarm.triggerAtTime, intent.getLongExtra("notice_clock", 0));
            // Android delivers it at its time; the test's clock can't be moved, so its time is.
            app.sendBroadcast(new Intent(intent).putExtra("notice_clock", now));
            int id = ids[type];
            AppTestSupport.waitFor(() -> shadowOf(notifications).getNotification(id) != null);
            Notification notification = shadowOf(notifications).getNotification(id);
            assertEquals(titles[type], shadowOf(notification).getContentTitle().toString());
            assertEquals(app.getString(R.string.notice_text), shadowOf(notification).getContentText().toString());
            assertEquals(MainActivity.class.getName(),
                    shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        }
    }

    @Test
    public void aReminderShowsOnlyWithinAMinuteOfItsTimeOfDay() throws Exception {
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The daily alarm's later deliveries keep its first day's time: a day on, or a day and 3 h.
        long day = AlarmManager.INTERVAL_DAY;
        long[] offsets = {-61000, 61000, -30000, 30000, -day, -day - 3 * 3600000};
        boolean[] shown = {false, false, true, true, true, false};
        for (int i = 0; i < offsets.length; i++) {
            notifications.cancelAll();
            app.sendBroadcast(new Intent(app, AlarmClockBroadcast.class).setAction("action_notice")
                    .putExtra("notice_type", 1).putExtra("notice_clock", System.currentTimeMillis() + offsets[i]));
            AppTestSupport.waitFor(() -> true);
            assertEquals("offset " + offsets[i], shown[i], shadowOf(notifications).getNotification(2186) != null);
        }
    }

    @Test
    public void aPlayerLeftOrDroppedIsReleased() throws Exception {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        playFirstSound();
        ShadowMediaPlayer sound = playing(players);
        // A stop for the story player while only a sound plays leaves the sound playing.
        service.onStartCommand(new Intent(app, MusicService.class).setAction("stop_player"), 0, 0);
        assertTrue(service.isSoundPlaying());

        // A story drops the sound player, a sound the story player, and the service's end both.
        RecyclerView stories = openStoryList();
        item(stories, 0).performClick();
        waitForStory(stories, 0);
        assertEquals(ShadowMediaPlayer.State.END, sound.getState());
        ShadowMediaPlayer story = playing(players);
        item(main.findViewById(R.id.sound_recyclerview), 1).performClick();
        waitFor(() -> service.isSoundPlaying());
        assertEquals(ShadowMediaPlayer.State.END, story.getState());
        sound = playing(players);
        service.onDestroy();
        assertEquals(ShadowMediaPlayer.State.END, sound.getState());
    }

    @Test
    public void aDownloadEndsWellWhenTheScreenIsMadeAgainMeanwhile() throws Exception {
        openSleepTab(60000);
        View item = item(main.findViewById(R.id.sound_recyclerview), 5);
        List<Throwable> uncaught = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(uncaught::add);
        // The download waits until the screen is made again (as on turning the phone).
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(s -> io);
        try {
            item.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            main.recreate();
            shadowOf(Looper.getMainLooper()).idle();
            io.triggerActions();
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        AppTestSupport.waitFor(() -> true);
        RxJavaPlugins.reset();
        assertEquals(new ArrayList<Throwable>(), uncaught);
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/data/files/music/sound6.wav")),
                Files.readAllBytes(soundFile(6).toPath()));
    }

    @Test
    public void aHighlightBeforeTheStoriesArriveLeavesThemWorking() throws Exception {
        openSleepTab(60000);
        // The server answers the story list late: its lock is held meanwhile.
        Field running = StandInServer.class.getDeclaredField("running");
        running.setAccessible(true);
        synchronized (running.get(null)) {
            ((TabLayout) main.findViewById(R.id.tab_sleep)).getTabAt(1).select();
            shadowOf(Looper.getMainLooper()).idle();
            // The list's bus subscription starts on an io thread.
            Thread.sleep(500);
            // A story's highlight (as MusicReceiver posts it when one ends) comes first.
            RxBus.getInstance().post(new Event(2055, 1));
            AppTestSupport.waitFor(() -> true);
        }
        RecyclerView list = openStoryList();
        item(list, 0).performClick();
        waitForStory(list, 0);
        main.findViewById(R.id.iv_next).performClick();
        waitForStory(list, 1);
    }

    /** The one player that plays now. */
    private static ShadowMediaPlayer playing(List<ShadowMediaPlayer> players) {
        ShadowMediaPlayer found = null;
        for (ShadowMediaPlayer player : players) {
            if (player.getState() == ShadowMediaPlayer.State.STARTED) {
                assertNull(found);
                found = player;
            }
        }
        assertTrue(found != null);
        return found;
    }

    /**
     * Starts the app with MusicService created for real and handed to SleepFragment's bindService,
     * tells ShadowMediaPlayer the media the players open, and opens the Sleep tab.
     */
    private void openSleepTab(int storyMs) throws Exception {
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        service = Robolectric.buildService(MusicService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class), service.onBind(null));
        // The shipped sounds are asset descriptors, told apart by where they start in the apk.
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
        for (int i = 1; i <= 4; i++) {
            AssetFileDescriptor afd = app.getAssets().openFd("sound" + i + ".wav");
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
                    afd.getLength()), new MediaInfo(1000, 0));
        }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(soundFile(6).getPath()), new MediaInfo(1000, 0));
        for (int i = 1; i <= 4; i++) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://media-cdn.example/story/story" + i + ".wav"),
                    new MediaInfo(storyMs, 0));
        }
        main = StartTest.start();
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(1).select();
        RecyclerView sounds = main.findViewById(R.id.sound_recyclerview);
        waitFor(() -> sounds.getAdapter() != null && sounds.getChildCount() > 0);
    }

    private RecyclerView openStories(int storyMs) throws Exception {
        openSleepTab(storyMs);
        return openStoryList();
    }

    private RecyclerView openStoryList() throws Exception {
        ((TabLayout) main.findViewById(R.id.tab_sleep)).getTabAt(1).select();
        RecyclerView list = main.findViewById(R.id.rv_story);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == STORIES.size());
        return list;
    }

    private void playFirstSound() throws Exception {
        openSleepTab(60000);
        item(main.findViewById(R.id.sound_recyclerview), 0).performClick();
        waitFor(() -> service.isSoundPlaying());
    }

    /** Waits until the story at index plays and its row is the highlighted one. */
    private void waitForStory(RecyclerView list, int index) throws Exception {
        String title = STORIES.get(index);
        waitFor(() -> {
            if (!service.isStoryPlaying() || !title.equals(service.getCurrentStory().getTitle())) {
                return false;
            }
            for (int i = 0; i < STORIES.size(); i++) {
                View row = list.findViewHolderForAdapterPosition(i).itemView;
                if ((row.findViewById(R.id.sloading_indicator_view).getVisibility() == View.VISIBLE) != (i == index)) {
                    return false;
                }
            }
            return true;
        });
    }

    private View item(RecyclerView list, int position) throws Exception {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static File soundFile(int n) {
        return new File(Environment.getExternalStorageDirectory(), "com.novel.lightmusic/sound" + n + ".wav");
    }

    /** Taps the play-state button of the player notification the service shows. */
    private void clickNotificationButton() {
        Notification notification = shadowOf(service).getLastForegroundNotification();
        notification.contentView.apply(app, null).findViewById(R.id.notice_state).performClick();
    }

    private AlarmManager alarmManager() {
        return (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
    }

    private ScheduledAlarm clockAlarm() {
        return alarm("action_clock", -1);
    }

    /** The scheduled alarm with that action (and notice type, if not -1), or null. */
    private ScheduledAlarm alarm(String action, int noticeType) {
        for (ScheduledAlarm alarm : shadowOf(alarmManager()).getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (action.equals(intent.getAction()) && (noticeType < 0 || intent.getIntExtra("notice_type", -1) == noticeType)) {
                return alarm;
            }
        }
        return null;
    }

    private List<String> actions() {
        List<String> actions = new ArrayList<>();
        for (Intent intent : serviceIntents) {
            actions.add(intent.getAction());
        }
        return actions;
    }

    /** AppTestSupport.waitFor, handing MusicService the start intents it gets meanwhile. */
    private void waitFor(Callable<Boolean> condition) throws Exception {
        AppTestSupport.waitFor(() -> {
            runStartedServices();
            return condition.call();
        });
    }

    /** Robolectric only records startService calls: MusicService's are run, as Android would. */
    private void runStartedServices() {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (intent.getAction() != null && intent.getComponent() != null
                    && MusicService.class.getName().equals(intent.getComponent().getClassName())) {
                serviceIntents.add(intent);
                service.onStartCommand(intent, 0, 0);
            }
        }
    }
}
