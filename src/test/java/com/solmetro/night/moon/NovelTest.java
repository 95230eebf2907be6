package com.solmetro.night.moon;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.android.vending.billing.BillingStore;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.novel.lightmusic.R;
import com.solmetro.night.moon.app.MyApplication;
import com.solmetro.night.moon.di.DatabaseModule;
import com.solmetro.night.moon.di.DatabaseModule_ProvideDaoMasterFactory;
import com.solmetro.night.moon.module.bean.NovelBean;
import com.solmetro.night.moon.ui.ScreenShareActivity;
import com.solmetro.night.moon.ui.main.activity.MainActivity;
import com.solmetro.night.moon.ui.mall.activity.ExchangeNovelActivity;
import com.solmetro.night.moon.ui.mall.activity.ExchangeSuccessActivity;
import com.solmetro.night.moon.ui.mall.activity.IntegralMallActivity;
import com.solmetro.night.moon.ui.novel.activity.NewNovelHistoryActivity;
import com.solmetro.night.moon.ui.novel.activity.NovelActivity;
import com.solmetro.night.moon.ui.novel.activity.NovelloadingActivity;
import com.solmetro.night.moon.utils.PreferenceUtils;
import com.welvelio.adsplugin.ads.AdManager;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NovelTest {
    /**
     * Set by start() and read by download, earnCredits and the tests, so any test that uses them
     * must call start() first.
     */
    private MainActivity main;
    private RecyclerView catalog;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshApp();
        // With these granted, the shadow application reports the storage permissions as held,
        // which the download, screenshot and save steps need before they write under external
        // storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void start() throws Exception {
        main = StartTest.start();
        catalog = main.findViewById(R.id.rv_novel);
        // Ten rows is the first catalog page, so after this wait the first server response is
        // bound and later row lookups and clicks act on real data.
        AppTestSupport.waitFor(() -> catalog.getAdapter() != null && catalog.getAdapter().getItemCount() == 10);
    }

    /** The list row at position, scrolled to and laid out. */
    static View row(RecyclerView list, int position) throws Exception {
        // The item count is checked first because scrolling to a position the adapter does not
        // have yet would never produce a holder.
        AppTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        // findViewHolderForAdapterPosition returns null until a layout pass has placed the
        // scrolled-to row, so the wait covers that pass.
        AppTestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Waits for the activity to start the given screen and creates it from that intent. */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> screen) throws Exception {
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // screen can be taken only once and a second call waits for a new start.
        Intent intent = nextIntent(from);
        // Fails the test at once if the activity started some other screen, rather than building
        // the wrong class.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    static Intent nextIntent(Activity from) throws Exception {
        Intent[] intent = new Intent[1];
        // A one-element array is used because the lambda can only capture effectively final
        // locals; the assignment inside the condition keeps the intent that ended the wait.
        AppTestSupport.waitFor(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
        return intent[0];
    }

    /** Taps the catalog's novel at position and, through the loading screen, opens the reader. */
    private ActivityController<NovelActivity> download(int position) throws Exception {
        row(catalog, position).performClick();
        NovelloadingActivity loading = next(main, NovelloadingActivity.class).get();
        // The loading text going GONE is taken as the end of the download; the start-reading
        // button is tapped only after that.
        AppTestSupport.waitFor(() -> loading.findViewById(R.id.tv_loading).getVisibility() == View.GONE);
        loading.findViewById(R.id.tv_start_reading).performClick();
        return next(loading, NovelActivity.class);
    }

    static int rows(Activity reader) {
        // Counts the rows the reader has revealed so far in the current chapter, which grows by
        // one per tv_next tap.
        return ((RecyclerView) reader.findViewById(R.id.rv_record)).getAdapter().getItemCount();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void click(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        // The condition is already true; the call is kept so every click goes through
        // AppTestSupport.waitFor once before the test reads the screen.
        AppTestSupport.waitFor(() -> true);
    }

    /** Reveals the rest of the chapter and taps once more, which brings up the chapter-end panel. */
    static void readToChapterEnd(Activity reader) throws Exception {
        // Each tv_next tap reveals one more row; the loop ends on the tap that shows the
        // chapter-end panel and does not end if that panel never shows.
        while (reader.findViewById(R.id.layout_read_finish).getVisibility() != View.VISIBLE) {
            click(reader, R.id.tv_next);
        }
    }

    static NovelBean stored(long id) {
        // Reads straight from the GreenDao store by novel id; the history test waits for this to
        // become null once a novel is deleted.
        return new com.solmetro.night.moon.greendao.GreenDaoHelper(RuntimeEnvironment.getApplication()).getNovelBean(id);
    }

    static boolean lockShown(RecyclerView catalog, int position) throws Exception {
        return row(catalog, position).findViewById(R.id.iv_lock).getVisibility() == View.VISIBLE;
    }

    /** The user's record on the stand-in server; credits added to it when delta is not 0. */
    static JsonObject serverUser(int delta) throws Exception {
        // The uuid that start-up saved; empty if no start has registered a user yet.
        String uuid = PreferenceUtils.getString("user_uuid", "");
        if (delta != 0) {
            // Credits are added by delta, not set: on a user holding 0, serverUser(25) leaves 25.
            // A status other than 200 fails the test.
            HttpURLConnection post = (HttpURLConnection) new URL("http://127.0.0.1/user/update/credits?user_id="
                    + uuid + "&credits=" + delta).openConnection();
            post.setRequestMethod("POST");
            assertEquals(200, post.getResponseCode());
        }
        // The query runs on every call, so serverUser(0) is a plain read of the current record.
        URL url = new URL("http://127.0.0.1/user/query/" + uuid);
        return new JsonParser().parse(new InputStreamReader(url.openStream(), "UTF-8")).getAsJsonObject();
    }

    /** Credits earned elsewhere reach the server; the next start fetches them. */
    private void earnCredits(int credits) throws Exception {
        serverUser(credits);
        // Starting again lets the start-up fetch copy the server total into CREDITS; the wait
        // expects exactly the given amount, so the user must have held 0 before.
        start();
        AppTestSupport.waitFor(() -> PreferenceUtils.getInt("CREDITS", 0) == credits);
    }

    /** Pulls up for the next page once the last one has finished loading. */
    static void loadMore(BGARefreshLayout refresh) throws Exception {
        // Waiting first keeps a new pull from being issued while the previous page is still
        // loading.
        AppTestSupport.waitFor(() -> !refresh.isLoadingMore());
        refresh.beginLoadingMore();
    }

    @Test
    public void catalogShowsPagesOfTenLoadsMoreRefreshesAndMarksLockedNovels() throws Exception {
        start();
        assertEquals("The Last Train", ((TextView) row(catalog, 0).findViewById(R.id.title_novel)).getText().toString());
        for (int i = 0; i < 10; i++) {
            // Lock icons on the first page sit at indices 1, 3, 4, 6 and 8, that is novels 2, 4,
            // 5, 7 and 9.
            boolean locked = i == 1 || i == 3 || i == 4 || i == 6 || i == 8;
            assertEquals("novel " + (i + 1), locked, lockShown(catalog, i));
        }
        BGARefreshLayout refresh = main.findViewById(R.id.refreshLayout_novel);
        // The second page adds two rows, both locked, for 12 in all.
        loadMore(refresh);
        AppTestSupport.waitFor(() -> catalog.getAdapter().getItemCount() == 12);
        assertTrue(lockShown(catalog, 10));
        assertTrue(lockShown(catalog, 11));
        // A third pull brings no rows: the no-more toast shows and the count stays at 12.
        loadMore(refresh);
        AppTestSupport.waitFor(() -> main.getString(R.string.no_more_novels).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, catalog.getAdapter().getItemCount());
        // A refresh drops back to the ten rows of the first page.
        refresh.beginRefreshing();
        AppTestSupport.waitFor(() -> catalog.getAdapter().getItemCount() == 10);
        // paging starts again from the first page
        loadMore(refresh);
        AppTestSupport.waitFor(() -> catalog.getAdapter().getItemCount() == 12);
    }

    @Test
    public void tappingANovelDownloadsItAndOpensTheReaderAndThenOpensItAtOnce() throws Exception {
        start();
        // a tap between a change of the list and its next layout has no row, and opens nothing
        View first = row(catalog, 0);
        // After notifyDataSetChanged the old holder has no adapter position until the next layout,
        // so the click below must start nothing; any intent it started would sit first in the
        // queue read by download(0).
        catalog.getAdapter().notifyDataSetChanged();
        first.performClick();
        NovelActivity reader = download(0).get();
        // The download is written as novel1.json in a folder named after the package on external
        // storage.
        assertTrue(new File(Environment.getExternalStorageDirectory(),
                main.getPackageName() + "/novel1.json").length() > 0);
        // A freshly opened reader shows two rows, and the store records chapter 1 as the one being
        // read.
        assertEquals(2, rows(reader));
        assertEquals(1, stored(1).getRead_chapters());
        // A novel already downloaded skips the loading screen and goes straight to the reader.
        row(catalog, 0).performClick();
        assertEquals(NovelActivity.class.getName(), nextIntent(main).getComponent().getClassName());
    }

    @Test
    public void readerShowsOneRowPerTapMovesBetweenChaptersAndResumesWhereReadingStopped() throws Exception {
        start();
        ActivityController<NovelActivity> controller = download(0);
        NovelActivity reader = controller.get();
        assertEquals(2, rows(reader));
        // Chapter 1 goes from two rows to three; the end panel stays invisible until the next tap.
        click(reader, R.id.tv_next);
        assertEquals(3, rows(reader));
        assertEquals(View.INVISIBLE, reader.findViewById(R.id.layout_read_finish).getVisibility());
        click(reader, R.id.tv_next);
        assertEquals(View.VISIBLE, reader.findViewById(R.id.layout_read_finish).getVisibility());
        assertEquals(reader.getString(R.string.next_chapter), text(reader, R.id.tv_next_chapter));
        // no chapter before the first
        click(reader, R.id.ll_previous);
        assertEquals(reader.getString(R.string.this_is_first_chapter), ShadowToast.getTextOfLatestToast());
        // Moving on starts chapter 2 with its own first two rows and updates the progress label.
        click(reader, R.id.tv_next_chapter);
        assertEquals("Ep:2 of 3", text(reader, R.id.tv_progress));
        assertEquals(2, rows(reader));
        // Going back to chapter 1 restores the three rows it had reached, not a fresh two.
        click(reader, R.id.ll_previous);
        assertEquals(3, rows(reader));
        // Trace: one tap ends chapter 1, the next moves to chapter 2 at two rows, and one more tap
        // gives three.
        click(reader, R.id.tv_next);
        click(reader, R.id.tv_next_chapter);
        click(reader, R.id.tv_next);
        assertEquals(3, rows(reader));
        // leaving saves chapter and row; opening again resumes there
        controller.pause().stop().destroy();
        assertEquals(2, stored(1).getRead_chapters());
        assertEquals(3, stored(1).getRead_rows());
        row(catalog, 0).performClick();
        NovelActivity again = next(main, NovelActivity.class).get();
        assertEquals("Ep:2 of 3", text(again, R.id.tv_progress));
        assertEquals(3, rows(again));
        // the last chapter ends with nothing to go on to
        readToChapterEnd(again);
        // Chapter 2's end leads on to chapter 3.
        click(again, R.id.tv_next_chapter);
        // back a chapter and on again: chapter 3 resumes at its own two rows, not chapter 2's three
        click(again, R.id.ll_previous);
        readToChapterEnd(again);
        click(again, R.id.tv_next_chapter);
        assertEquals(2, rows(again));
        readToChapterEnd(again);
        assertEquals(View.GONE, again.findViewById(R.id.tv_next_chapter).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.watch_video).getVisibility());
    }

    @Test
    public void lockedChapterTakesCreditsOnlyWhenThereAreEnoughOrAWatchedVideo() throws Exception {
        start();
        // Reads chapters 1 and 2, then shows the end of chapter 2 where the button offers an
        // exchange instead of the next chapter.
        NovelActivity reader = download(1).get(); // novel 2: chapter 3 locked, 20 credits
        readToChapterEnd(reader);
        click(reader, R.id.tv_next_chapter);
        readToChapterEnd(reader);
        assertEquals(reader.getString(R.string.exchange), text(reader, R.id.tv_next_chapter));
        // too few credits: the exchange screen, nothing spent, still locked
        click(reader, R.id.tv_next_chapter);
        assertEquals(ExchangeNovelActivity.class.getName(), nextIntent(reader).getComponent().getClassName());
        assertEquals("", PreferenceUtils.getString("unlock_novel", ""));
        // The server still holds 0 credits, which earnCredits below relies on.
        assertEquals(0, serverUser(0).get("credit").getAsInt());
        assertEquals(reader.getString(R.string.exchange), text(reader, R.id.tv_next_chapter));

        // 25 credits are added; the exchange then costs 20, leaving 25 - 20 = 5 both locally and
        // on the server.
        earnCredits(25);
        click(reader, R.id.tv_next_chapter);
        assertEquals(ExchangeSuccessActivity.class.getName(), nextIntent(reader).getComponent().getClassName());
        assertEquals(5, PreferenceUtils.getInt("CREDITS", 0));
        AppTestSupport.waitFor(() -> serverUser(0).get("credit").getAsInt() == 5);
        // Unlocked novel ids are kept as a comma-wrapped list, so novel 2 gives ",2,"; novel 4 is
        // added below as ",2,4,".
        assertEquals(",2,", PreferenceUtils.getString("unlock_novel", ""));
        // The unlock also clears the stored locked chapter and hides the catalog's lock on novel 2
        // at position 1.
        assertEquals(0, stored(2).getLocked_chapter());
        assertFalse(lockShown(catalog, 1));
        click(reader, R.id.tv_next_chapter);
        assertEquals("Ep:3 of 3", text(reader, R.id.tv_progress));

        // a rewarded video unlocks novel 4 (chapter 3 of 3 locked) for nothing
        NovelActivity reader4 = download(3).get();
        readToChapterEnd(reader4);
        click(reader4, R.id.tv_next_chapter);
        readToChapterEnd(reader4);
        assertEquals(View.VISIBLE, reader4.findViewById(R.id.watch_video).getVisibility());
        click(reader4, R.id.watch_video);
        // Exactly one rewarded video was shown, and the unlock took no credits: the balance stays
        // at 5.
        assertEquals(1, AdManager.getInstance(reader4).rewardedVideosShown);
        assertEquals(",2,4,", PreferenceUtils.getString("unlock_novel", ""));
        assertEquals(5, PreferenceUtils.getInt("CREDITS", 0));
        click(reader4, R.id.tv_next_chapter);
        assertEquals("Ep:3 of 3", text(reader4, R.id.tv_progress));
    }

    @Test
    public void vipUserSeesNoLocksAndReadsOn() throws Exception {
        // The purchase is marked owned before start(), so the start-up purchase check can set
        // is_vip, which the wait below expects.
        BillingStore.setOwned("vip1");
        start();
        AppTestSupport.waitFor(() -> PreferenceUtils.getBoolean("is_vip", false));
        // A VIP sees no lock icon on any of the ten first-page rows.
        for (int i = 0; i < 10; i++) {
            assertFalse(lockShown(catalog, i));
        }
        NovelActivity reader = download(1).get();
        readToChapterEnd(reader);
        click(reader, R.id.tv_next_chapter);
        readToChapterEnd(reader);
        // At the end of novel 2's chapter 2 the button offers the next chapter instead of an
        // exchange, and no video option shows.
        assertEquals(reader.getString(R.string.next_chapter), text(reader, R.id.tv_next_chapter));
        assertEquals(View.GONE, reader.findViewById(R.id.watch_video).getVisibility());
        click(reader, R.id.tv_next_chapter);
        assertEquals("Ep:3 of 3", text(reader, R.id.tv_progress));
    }

    /** Long-presses the reader's row at position and picks the menu's action (0 screenshot, 1 share). */
    static void longPressAndPick(NovelActivity reader, int position, int action) throws Exception {
        RecyclerView rows = reader.findViewById(R.id.rv_record);
        // Offsets of 5 pixels from the row's left and top land inside the row; those coordinates
        // are relative to the RecyclerView, which receives the event.
        View row = row(rows, position);
        long now = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is sent, with no ACTION_UP, so the press stays held while waiting for
        // the menu to show.
        rows.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, row.getLeft() + 5, row.getTop() + 5, 0));
        ListPopupWindow[] menu = new ListPopupWindow[1];
        // The menu is read from the application shadow's latest ListPopupWindow and used only once
        // it is showing.
        AppTestSupport.waitFor(() -> (menu[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow()) != null
                && menu[0].isShowing());
        menu[0].performItemClick(action);
    }

    static Intent sharedPicture(Activity from) throws Exception {
        // The share goes through a chooser intent whose EXTRA_INTENT holds the ACTION_SEND intent
        // with the picture.
        Intent chooser = nextIntent(from);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }

    @Test
    public void longPressCapturesTheRowsAndTheShareScreenSavesAndSharesThem() throws Exception {
        start();
        NovelActivity reader = download(0).get();
        longPressAndPick(reader, 1, 0);
        // The long-press capture writes screenshot.png in the package-named folder on external
        // storage.
        File shot = new File(Environment.getExternalStorageDirectory(), main.getPackageName() + "/screenshot.png");
        assertTrue(shot.length() > 0);
        ScreenShareActivity share = next(reader, ScreenShareActivity.class).get();
        ImageView image = share.findViewById(R.id.screen_img);
        AppTestSupport.waitFor(() -> image.getDrawable() != null);
        click(share, R.id.save_rl);
        // Saving from the share screen writes a second file, screenshot2.png, next to the first.
        assertTrue(new File(shot.getParentFile(), "screenshot2.png").length() > 0);
        click(share, R.id.share_rl);
        // Sharing sends the saved copy's file URI as EXTRA_STREAM, not the original screenshot.
        assertEquals(Uri.fromFile(new File(shot.getParentFile(), "screenshot2.png")),
                sharedPicture(share).getParcelableExtra(Intent.EXTRA_STREAM));
        // the menu's share action shares as soon as the picture shows
        longPressAndPick(reader, 0, 1);
        ScreenShareActivity autoShare = next(reader, ScreenShareActivity.class).get();
        assertNotNull(sharedPicture(autoShare).getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void historyListsNovelsReadOpensThemAndDeletesTheChosenOnes() throws Exception {
        start();
        // Downloads novels 1 and 3 (catalog positions 0 and 2), which makes two history entries.
        download(0);
        download(2);
        TabLayout tabs = main.findViewById(R.id.tabs);
        // Tab 2 is the Me tab, whose recent-reading list should hold both novels.
        tabs.getTabAt(2).select();
        RecyclerView recent = main.findViewById(R.id.history_reading);
        AppTestSupport.waitFor(() -> recent != null && recent.getAdapter() != null && recent.getAdapter().getItemCount() == 2);
        click(main, R.id.read_history);
        Intent historyIntent = nextIntent(main);
        // The history screen is built from the intent MainActivity started, and that same intent
        // is later passed to receiveResult.
        NewNovelHistoryActivity history = Robolectric.buildActivity(NewNovelHistoryActivity.class, historyIntent).setup().get();
        RecyclerView list = history.findViewById(R.id.rv_novel_history);
        // Waits until both rows are laid out before the count is checked.
        row(list, 1);
        assertEquals(2, list.getAdapter().getItemCount());
        row(list, 0).performClick();
        assertEquals(NovelActivity.class.getName(), nextIntent(history).getComponent().getClassName());
        // edit, choose one, delete after the confirm dialog
        click(history, R.id.edit);
        row(list, 0).performClick();
        click(history, R.id.delete);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The confirm dialog shows how many rows are chosen: one.
        assertEquals("1", ((TextView) dialog.findViewById(R.id.count_item)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The chosen row was novel 1, so it leaves the store while novel 3 stays.
        AppTestSupport.waitFor(() -> stored(1) == null);
        assertNotNull(stored(3));
        // select all deletes the rest
        AppTestSupport.waitFor(() -> history.findViewById(R.id.edit).getVisibility() == View.VISIBLE);
        click(history, R.id.edit);
        click(history, R.id.select_all_item);
        click(history, R.id.delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 0 && stored(3) == null);
        // back on the Me tab the recent list follows
        history.finish();
        // The canceled result for the history intent goes back to MainActivity, whose recent list
        // should then empty.
        shadowOf(main).receiveResult(historyIntent, Activity.RESULT_CANCELED, null);
        AppTestSupport.waitFor(() -> recent.getAdapter().getItemCount() == 0);
    }

    @Test
    public void theDatabaseModulesOpenerKeepsTheStoredNovelsOnAnUpgrade() throws Exception {
        com.solmetro.night.moon.greendao.GreenDaoHelper dao =
                new com.solmetro.night.moon.greendao.GreenDaoHelper(RuntimeEnvironment.getApplication());
        NovelBean novel = new NovelBean();
        novel.setNovel_id(1L);
        novel.setTitle("The Last Train");
        // blockingFirst waits for the insert to finish before the version is changed.
        dao.insertNovelBean(novel).blockingFirst();
        // a database written by an earlier version of the app
        dao.getDaoSession().getDatabase().execSQL("PRAGMA user_version = 1");
        // Building the DaoMaster through the module's factory opens the database again with
        // user_version lowered to 1; the check after it expects the stored title to still be
        // there.
        DatabaseModule_ProvideDaoMasterFactory.create(new DatabaseModule(),
                () -> (MyApplication) RuntimeEnvironment.getApplication()).get();
        assertEquals("The Last Train", stored(1).getTitle());
    }

    @Test
    public void aNovelWithNoChaptersShowsNoProgressInTheHistoryLists() throws Exception {
        start();
        NovelBean empty = new NovelBean();
        // A novel with an id but no chapters, inserted directly into the store.
        empty.setNovel_id(99L);
        new com.solmetro.night.moon.greendao.GreenDaoHelper(RuntimeEnvironment.getApplication()).insertNovelBean(empty).blockingFirst();
        // The expected label is the read_progress string formatted with 0, then a percent sign, in
        // both the recent list and the history screen.
        String none = main.getString(R.string.read_progress, 0) + "%";
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(2).select();
        RecyclerView recent = main.findViewById(R.id.history_reading);
        assertEquals(none, ((TextView) row(recent, 0).findViewById(R.id.progress_item)).getText().toString());
        click(main, R.id.read_history);
        NewNovelHistoryActivity history = Robolectric.buildActivity(NewNovelHistoryActivity.class, nextIntent(main)).setup().get();
        RecyclerView list = history.findViewById(R.id.rv_novel_history);
        assertEquals(none, ((TextView) row(list, 0).findViewById(R.id.progress_novel)).getText().toString());
    }

    @Test
    public void exchangeScreenSpendsCreditsOpensAndSendsToTheMall() throws Exception {
        start();
        // The balance is brought to 20 credits, the price shown for novel 2 at row 1.
        earnCredits(20);
        ExchangeNovelActivity exchange = Robolectric.buildActivity(ExchangeNovelActivity.class).setup().get();
        RecyclerView list = exchange.findViewById(R.id.rv_exchange);
        assertEquals("+20", ((TextView) row(list, 1).findViewById(R.id.tv_exchange_credits)).getText().toString());
        TextView free = row(list, 0).findViewById(R.id.tv_exchange);
        TextView novel2 = row(list, 1).findViewById(R.id.tv_exchange);
        TextView novel4 = row(list, 3).findViewById(R.id.tv_exchange);
        // With 20 credits the free novel offers open, novel 2 offers exchange and novel 4 offers
        // earning points.
        assertEquals(exchange.getString(R.string.open), free.getText().toString());
        assertEquals(exchange.getString(R.string.exchange), novel2.getText().toString());
        assertEquals(exchange.getString(R.string.earn_points), novel4.getText().toString());
        novel2.performClick();
        assertEquals(ExchangeSuccessActivity.class.getName(), nextIntent(exchange).getComponent().getClassName());
        // 20 - 20 leaves 0 credits locally and on the server, and novel 2 joins the unlocked list.
        assertEquals(0, PreferenceUtils.getInt("CREDITS", 0));
        AppTestSupport.waitFor(() -> serverUser(0).get("credit").getAsInt() == 0);
        assertEquals(",2,", PreferenceUtils.getString("unlock_novel", ""));
        // Once exchanged, the same button reads open and leads to the loading screen.
        assertEquals(exchange.getString(R.string.open), novel2.getText().toString());
        novel2.performClick();
        assertEquals(NovelloadingActivity.class.getName(), nextIntent(exchange).getComponent().getClassName());
        novel4.performClick();
        // The earn-points button leads to the integral mall.
        assertEquals(IntegralMallActivity.class.getName(), nextIntent(exchange).getComponent().getClassName());
    }
}
