/*
 * Robolectric tests that drive the community screens against the server that freshApp starts with
 * seeded data in setUp. The tests open the Community tab, the voice list, the recorder and the
 * my-voices screen. setUp records every MediaPlayer the app creates, so playing() can tell whether
 * any of them has started. The helpers work as a set: playable registers media with
 * ShadowMediaPlayer before a tap, tapRow and row find bound rows, and level reads the play icon's
 * state. Activity and service starts are only recorded by Robolectric, so the tests build the
 * started components themselves from the recorded intents.
 */
package com.solmetro.night.moon;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.novel.lightmusic.R;
import com.solmetro.night.moon.app.MyApplication;
import com.solmetro.night.moon.module.DataRepository;
import com.solmetro.night.moon.module.bean.CommunityFragment.CommunityBean;
import com.solmetro.night.moon.module.bean.MyVoiceActivityBean;
import com.solmetro.night.moon.module.bean.NovelHistoryBean;
import com.solmetro.night.moon.presenter.NovelHistoryPresenter;
import com.solmetro.night.moon.service.MusicService;
import com.solmetro.night.moon.service.SendMusicalService;
import com.solmetro.night.moon.ui.AudioRecodActivity.AudioRecodActivity;
import com.solmetro.night.moon.ui.CommunityVoiceActivity;
import com.solmetro.night.moon.ui.main.activity.MainActivity;
import com.solmetro.night.moon.ui.main.fragment.CommunityFragment;
import com.solmetro.night.moon.ui.personalcenter.MyVoiceActivity;
import com.solmetro.night.moon.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import androidx.test.platform.app.InstrumentationRegistry;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The community tab, the voice list, recording and sending a voice, and my voices, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest {
    private Application app;
    /**
     * main is set only by openCommunityTab, so tests that skip that helper leave it null.
     */
    private MainActivity main;
    /**
     * JUnit makes a new instance for each test method, so this list starts empty in every test.
     */
    private final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // freshApp must run first, so the server data and the app's singletons are fresh before
        // any screen loads.
        AppTestSupport.freshApp();
        app = RuntimeEnvironment.getApplication();
        // each player made; calls that Android refuses (on a released player) fail as they do there
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            players.add(player);
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        });
    }

    /** Starts the app, opens Sleep and its Community page; returns the page once the grid shows the server's voices. */
    private CommunityFragment openCommunityTab(int voices) throws Exception {
        // Robolectric does not connect bindService calls by itself. The service is created by hand
        // and its binder is registered for that component, so the app's bind to MusicService
        // receives it.
        MusicService service = Robolectric.buildService(MusicService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class), service.onBind(null));
        main = StartTest.start();
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(1).select();
        // The Sleep page's nested tabs exist only after the looper runs, so the test waits for all
        // three of them.
        AppTestSupport.waitFor(() -> main.findViewById(R.id.tab_sleep) != null
                && ((TabLayout) main.findViewById(R.id.tab_sleep)).getTabCount() == 3);
        TabLayout sleepTabs = main.findViewById(R.id.tab_sleep);
        // The third tab is checked to be Community before it is selected, so a reordering fails
        // here rather than in a later assertion.
        assertEquals(main.getString(R.string.community),
                ((TextView) sleepTabs.getTabAt(2).getCustomView().findViewById(R.id.tv_title)).getText().toString());
        sleepTabs.getTabAt(2).select();
        // A one-element array is used because the lambda can only capture effectively final
        // locals. Each poll overwrites it with the last CommunityFragment that already has a view.
        CommunityFragment[] page = new CommunityFragment[1];
        AppTestSupport.waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof CommunityFragment && f.getView() != null) page[0] = (CommunityFragment) f;
            }
            // The child count must equal voices exactly. If the grid shows more or fewer tiles,
            // the wait times out after 15 s.
            return page[0] != null && grid(page[0]).getChildCount() == voices;
        });
        return page[0];
    }

    private static RecyclerView grid(CommunityFragment page) {
        return page.getView().findViewById(R.id.radio_recycleview);
    }

    /** Lets ShadowMediaPlayer play the URL (a long voice, so it plays on while the test looks). */
    private static void playable(String url, int ms) {
        // MediaInfo takes ms as the duration and 0 as the preparation delay for that data source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(ms, 0));
    }

    private static void tapRow(RecyclerView list, int position) throws Exception {
        // The row may not be bound yet, so the test waits for its view holder before clicking the
        // item view.
        AppTestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static View row(RecyclerView list, int position, int id) {
        // This assumes the holder is bound and throws NullPointerException otherwise.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static int level(View icon) {
        Drawable d = ((ImageView) icon).getDrawable();
        // The play icon's state is encoded as the drawable level: the tests expect 1 while playing
        // and 0 after a pause.
        return d.getLevel();
    }

    /** Whether one of the players the screens made plays. */
    private boolean playing() {
        // Every player counts, including released ones, so any started player makes this true.
        return players.stream().anyMatch(p -> shadowOf(p).getState() == ShadowMediaPlayer.State.STARTED);
    }

    private Intent nextService(Class<?> service) {
        Intent intent;
        // This consumes recorded service starts in order and skips other components. The intents
        // it reads are gone for later calls, and it returns null once the queue is empty.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(service.getName())) return intent;
        }
        return null;
    }

    private static DataRepository api() {
        return MyApplication.getAppComponent().getDataRepository();
    }

    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same, at point (10, 10) inside the view.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
    }

    /** Holds the record button for about ms of real time (the screen counts with a java.util.Timer). */
    private static void hold(View button, long ms) throws Exception {
        // Only ACTION_DOWN is sent here; the caller sends ACTION_UP. The main looper keeps running
        // meanwhile, so work the timer posts is handled.
        touch(button, MotionEvent.ACTION_DOWN);
        long end = System.currentTimeMillis() + ms;
        AppTestSupport.waitFor(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void communityTabShowsTheNewestVoicesAndPlaysOrPausesOne() throws Exception {
        CommunityFragment page = openCommunityTab(2);
        RecyclerView grid = grid(page);
        // newest first, both public so both marked new
        assertEquals("Leo", ((TextView) row(grid, 0, R.id.user_name)).getText().toString());
        assertEquals("Mia", ((TextView) row(grid, 1, R.id.user_name)).getText().toString());
        assertEquals(View.VISIBLE, row(grid, 0, R.id.new_title).getVisibility());
        // An invisible progress bar means the load has finished.
        assertEquals(View.INVISIBLE, page.getView().findViewById(R.id.progress_bar).getVisibility());
        // on the default screen (320x470dp) too, a whole row of tiles shows
        assertTrue(grid.getChildAt(0).getBottom() <= grid.getHeight());

        playable("http://cdn.example/voice/voice2.wav", 60000);
        // Earlier service starts are cleared, so nextService finds the one caused by this tap.
        shadowOf(app).clearStartedServices();
        tapRow(grid, 0);
        AppTestSupport.waitFor(this::playing);
        View icon = page.getView().findViewById(R.id.iv_start_or_pause);
        assertEquals("Leo", ((TextView) page.getView().findViewById(R.id.username)).getText().toString());
        assertEquals(1, level(icon));
        // the Sleep player is told to pause
        assertEquals("stop_mediaplayer", nextService(MusicService.class).getAction());

        // The pause is synchronous: playing() is already false right after the click.
        page.getView().findViewById(R.id.play_fl).performClick();
        assertFalse(playing());
        assertEquals(0, level(icon));

        // an entry that is not new, bound to the tile that showed the badge, shows none
        page.showCommunities(Arrays.asList(new Gson().fromJson("{\"user_name\":\"Ann\",\"public_status\":0}", CommunityBean.class)));
        AppTestSupport.waitFor(() -> grid.findViewHolderForAdapterPosition(0) != null
                && "Ann".equals(((TextView) row(grid, 0, R.id.user_name)).getText().toString()));
        assertEquals(View.GONE, row(grid, 0, R.id.new_title).getVisibility());
    }

    @Test
    public void voiceListPlaysAndPausesARowAndBackTheTabPlays() throws Exception {
        CommunityFragment page = openCommunityTab(2);
        // The click only records the start intent. The list activity is then built from that
        // intent, so it gets the same extras.
        page.getView().findViewById(R.id.find_googdnight).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CommunityVoiceActivity.class.getName(), next.getComponent().getClassName());
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main); // the list covers the tab
        ActivityController<CommunityVoiceActivity> screen = Robolectric.buildActivity(CommunityVoiceActivity.class, next).setup();
        CommunityVoiceActivity list = screen.get();
        RecyclerView rows = list.findViewById(R.id.rv_community);
        AppTestSupport.waitFor(() -> rows.getChildCount() == 2);
        assertEquals("Mia", ((TextView) row(rows, 1, R.id.item_tv_name)).getText().toString());
        assertEquals("1s", ((TextView) row(rows, 1, R.id.circle_timer)).getText().toString());

        playable("http://media.example/voice/voice1.wav", 60000);
        tapRow(rows, 1);
        AppTestSupport.waitFor(this::playing);
        assertEquals(1, level(row(rows, 1, R.id.iv_start_or_pause)));
        tapRow(rows, 1);
        assertFalse(playing());
        assertEquals(0, level(row(rows, 1, R.id.iv_start_or_pause)));

        // back: Android resumes the tab before it destroys the list
        screen.pause();
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        AppTestSupport.waitFor(page::isResumed);
        screen.stop().destroy();
        playable("http://cdn.example/voice/voice2.wav", 60000);
        tapRow(grid(page), 0);
        AppTestSupport.waitFor(this::playing);
    }

    @Test
    public void voiceListPagesBySixAndRefreshStartsAgain() throws Exception {
        StartTest.start();
        String me = PreferenceUtils.getString("user_uuid", "");
        // blockingFirst makes each upload finish before the list loads, so the server holds all
        // nine voices.
        for (int i = 0; i < 7; i++) upload(me, "1000"); // 9 public voices
        CommunityVoiceActivity list = Robolectric.buildActivity(CommunityVoiceActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_community);
        // The first page holds six rows.
        AppTestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 6);
        // the next page is told to the list as three rows inserted after the six
        List<Integer> inserted = new ArrayList<>();
        rows.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                // Each insert is stored as a start and count pair, so exactly one insert of three
                // rows at 6 gives [6, 3].
                inserted.addAll(Arrays.asList(start, count));
            }
        });
        swipeUp(rows);
        AppTestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 9);
        assertEquals(Arrays.asList(6, 3), inserted);
        // Newest comes first, so the seven uploads fill rows 0 to 6, and the two seeded voices
        // land at rows 7 and 8.
        assertEquals(Arrays.asList("Leo", "Mia"), names(rows).subList(7, 9));

        // a refresh loads the first page again, and the next page follows it (offset 6, not 12)
        list.findViewById(R.id.refresh).performClick();
        AppTestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 6);
        swipeUp(rows);
        AppTestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 9);
        assertEquals(Arrays.asList("Leo", "Mia"), names(rows).subList(7, 9));
    }

    /** Swipes up on the list, as a user asks for more at its end. */
    private static void swipeUp(RecyclerView rows) throws Exception {
        // Four events one second apart move the finger from y 300 up to 100. This scrolls toward
        // the end, and the test then waits until the list is idle.
        long t = SystemClock.uptimeMillis();
        int[] ys = {300, 200, 100, 100};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            rows.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 1000, actions[i], 50, ys[i], 0));
        }
        AppTestSupport.waitFor(() -> rows.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
    }

    private static List<String> names(RecyclerView rows) throws Exception {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            // RecyclerView binds only rows near the screen, so each position is scrolled to and
            // waited for before its name is read.
            rows.scrollToPosition(i);
            int p = i;
            AppTestSupport.waitFor(() -> rows.findViewHolderForAdapterPosition(p) != null);
            names.add(((TextView) row(rows, i, R.id.item_tv_name)).getText().toString());
        }
        return names;
    }

    private static void upload(String user, String duration) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", user);
        params.put("duration", duration);
        // The body is three bytes sent as the "voiceFile" part, and blockingFirst waits for the
        // server's answer.
        api().uploadVoice(params, MultipartBody.Part.createFormData("voiceFile", "v.amr",
                RequestBody.create(MediaType.parse("audio/amr"), new byte[]{1, 2, 3}))).blockingFirst();
    }

    @Test
    public void recordedVoiceIsPlayedBackSentAndShownInTheTab() throws Exception {
        // The permission is granted up front, so ACTION_DOWN starts recording at once instead of
        // asking.
        shadowOf(app).grantPermissions("android.permission.RECORD_AUDIO");
        CommunityFragment page = openCommunityTab(2);
        page.getView().findViewById(R.id.radio_button_fl).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AudioRecodActivity.class.getName(), next.getComponent().getClassName());
        AudioRecodActivity recorder = Robolectric.buildActivity(AudioRecodActivity.class, next).setup().get();
        View button = recorder.findViewById(R.id.iv_recording);
        View sendBar = recorder.findViewById(R.id.bottom_ll);

        touch(button, MotionEvent.ACTION_DOWN);
        // The recording path exists only once recording has started; without the permission it
        // stays null, as the last-but-one test shows.
        String path = recorder.getStoryId();
        assertTrue(button.isSelected());
        // what the microphone gave: the recorder stand-in writes no file
        Files.copy(new File("stubs/server/data/files/voice/voice1.wav").toPath(), new File(path).toPath());
        // The metadata reports 3000 ms as the take's length, which is what gets sent. Playback is
        // registered at 1000 ms, so it ends quickly.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        playable(path, 1000);
        // 2.5 s of real time keeps the take above the two-second minimum that the short-take test
        // checks.
        long end = System.currentTimeMillis() + 2500;
        AppTestSupport.waitFor(() -> System.currentTimeMillis() > end);
        touch(button, MotionEvent.ACTION_UP);
        assertFalse(button.isSelected());
        assertEquals(View.VISIBLE, sendBar.getVisibility());
        // played back to its end, then the take's length (about 3 s) is shown
        AppTestSupport.waitFor(() -> recorder.findViewById(R.id.close).getVisibility() == View.GONE);
        // The pattern allows for timing slack around three seconds.
        assertTrue(((TextView) recorder.findViewById(R.id.record_tips)).getText().toString().matches("00:0[2-4]"));

        recorder.findViewById(R.id.send_button).performClick();
        assertTrue(recorder.isFinishing());
        // The recorder only asks for SendMusicalService; the test runs the service itself from
        // that intent, with flags 0 and start id 1.
        Intent send = nextService(SendMusicalService.class);
        assertEquals(path, send.getStringExtra("send_file_name"));
        Robolectric.buildService(SendMusicalService.class, send).create().startCommand(0, 1);

        RecyclerView grid = grid(page);
        AppTestSupport.waitFor(() -> grid.getAdapter().getItemCount() == 3);
        // the server has it under the user with the take's length; it tops the grid
        List<MyVoiceActivityBean> mine = api().getMyVoiceList(PreferenceUtils.getString("user_uuid", ""), "-1", "0").blockingFirst();
        // After freshApp, the user has no earlier voices, so the upload must be the only one.
        assertEquals(1, mine.size());
        assertEquals("3000", mine.get(0).getDuration());
        AppTestSupport.waitFor(() -> grid.findViewHolderForAdapterPosition(0) != null
                && mine.get(0).getUser_name().equals(((TextView) row(grid, 0, R.id.user_name)).getText().toString()));
    }

    @Test
    public void recordingAsksForTheMicrophoneAndTellsATakeUnderTwoSecondsIsShort() throws Exception {
        // No permission is granted here, so ACTION_DOWN neither selects the button nor creates a
        // path.
        AudioRecodActivity recorder = Robolectric.buildActivity(AudioRecodActivity.class).setup().get();
        View button = recorder.findViewById(R.id.iv_recording);
        touch(button, MotionEvent.ACTION_DOWN);
        assertFalse(button.isSelected());
        assertNull(recorder.getStoryId());
        touch(button, MotionEvent.ACTION_UP);
        // The permission request is made on ACTION_UP, not on ACTION_DOWN.
        assertArrayEquals(new String[]{"android.permission.RECORD_AUDIO"},
                shadowOf(recorder).getLastRequestedPermission().requestedPermissions);
        AppTestSupport.answerPermissions(recorder, true);

        // After the grant, a 300 ms hold is well under the two-second minimum.
        hold(button, 300);
        assertTrue(button.isSelected());
        touch(button, MotionEvent.ACTION_UP);
        // no playback and nothing to send: told short, the wave stopped, ready for the next take
        assertEquals(recorder.getString(R.string.record_time_short), ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, recorder.findViewById(R.id.horvoiceview).getVisibility());
        assertEquals(View.VISIBLE, recorder.findViewById(R.id.record_tips).getVisibility());
        assertEquals(View.INVISIBLE, recorder.findViewById(R.id.bottom_ll).getVisibility());
    }

    @Test
    public void myVoicesListPlaysAndDeletesOne() throws Exception {
        // The seeded user id is stored before the screen is built, so the list loads that user's
        // voices.
        PreferenceUtils.putString("user_uuid", "seed-mia");
        MyVoiceActivity screen = Robolectric.buildActivity(MyVoiceActivity.class, new Intent(app, MyVoiceActivity.class)).setup().get();
        RecyclerView rows = screen.findViewById(R.id.rv_voice);
        // both of Mia's voices, the private one too: the first page starts at 0
        AppTestSupport.waitFor(() -> rows.getChildCount() == 2);

        playable("http://cdn.example/voice/voice3.wav", 60000);
        tapRow(rows, 0);
        AppTestSupport.waitFor(this::playing);
        assertEquals(1, level(row(rows, 0, R.id.iv_start_or_pause)));
        tapRow(rows, 0);
        assertFalse(playing());

        row(rows, 0, R.id.delete).performClick();
        AppTestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // A second screen loads the list from the server again, which shows the delete reached the
        // server and not just the adapter.
        MyVoiceActivity again = Robolectric.buildActivity(MyVoiceActivity.class, new Intent(app, MyVoiceActivity.class)).setup().get();
        RecyclerView rowsAgain = again.findViewById(R.id.rv_voice);
        AppTestSupport.waitFor(() -> rowsAgain.getChildCount() == 1);
        assertEquals("1s", ((TextView) row(rowsAgain, 0, R.id.circle_timer)).getText().toString());
    }

    @Test
    public void deletingNovelHistoryLeavesTheVoices() throws Exception {
        List<NovelHistoryBean> records = new ArrayList<>();
        for (int id : new int[]{1, 2}) {
            NovelHistoryBean record = new NovelHistoryBean();
            record.setId(id);
            records.add(record);
        }
        // the io work runs in the call, so the request is done when it returns
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        try {
            new NovelHistoryPresenter(api()).deleteNovelHistory(records);
        } finally {
            // Resetting the handler in finally restores the normal io scheduler for later code,
            // even when the delete throws.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        // The community list still holds both seeded voices after the novel history records are
        // deleted.
        List<CommunityBean> voices = api().getCommunityList("-1", "0").blockingFirst();
        assertEquals(2, voices.size());
    }
}
