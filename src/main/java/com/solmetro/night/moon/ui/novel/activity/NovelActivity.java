/*
 * Shows a novel chapter one row at a time in a RecyclerView and tracks reading progress. loadData
 * takes the NovelBean from the launching intent and picks the start chapter from its saved
 * progress. setupList builds the list through loadChapters, which fills shownRows from the rows
 * the presenter returns for that chapter. Each tap on tv_next reveals one more row; once every row
 * is shown, a finish panel slides up offering the next chapter, or for the locked chapter a credit
 * exchange or a rewarded video. Progress (read_chapters, read_rows) is written back through the
 * presenter in goToChapter and onPause, and a long press on a row renders nearby rows into one PNG
 * for sharing.
 */
package com.solmetro.night.moon.ui.novel.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.util.LruCache;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvelio.adsplugin.ads.AdManager;
import com.welvelio.adsplugin.ads.listener.AdListener;
import com.bumptech.glide.Glide;
import com.solmetro.night.moon.ads.AppConfig;
import com.solmetro.night.moon.ads.FullScreenAds;
import com.solmetro.night.moon.bus.Event;
import com.solmetro.night.moon.bus.RxBus;
import com.solmetro.night.moon.base.BaseActivity;
import com.solmetro.night.moon.contract.RefreshContract;
import com.solmetro.night.moon.presenter.NovelPresenter;
import com.solmetro.night.moon.module.bean.NovelBean;
import com.solmetro.night.moon.module.bean.NovelDetailBean;
import com.solmetro.night.moon.ui.OnRecyclerItemClickListener;
import com.solmetro.night.moon.ui.ScreenShareActivity;
import com.solmetro.night.moon.ui.mall.activity.ExchangeNovelActivity;
import com.solmetro.night.moon.ui.mall.activity.ExchangeSuccessActivity;
import com.solmetro.night.moon.ui.novel.adapter.NovelAdapter;
import com.solmetro.night.moon.utils.billing.BillingHelper;
import com.solmetro.night.moon.utils.billing.Inventory;
import com.solmetro.night.moon.utils.billing.BillingResult;
import com.solmetro.night.moon.utils.billing.IabBroadcastReceiver;
import com.solmetro.night.moon.utils.FileUtils;
import com.solmetro.night.moon.utils.AnalyticsHelper;
import com.solmetro.night.moon.utils.LogUtils;
import com.solmetro.night.moon.utils.PreferenceUtils;
import com.solmetro.night.moon.utils.AppUtils;
import com.solmetro.night.moon.utils.menu.ItemActionMenu;
import com.solmetro.night.moon.view.MyLinerLayoutManager;
import com.novel.lightmusic.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements RefreshContract.View so refresh can be called on this screen, plus the billing
 * broadcast listener interface.
 */
public class NovelActivity extends BaseActivity<NovelPresenter> implements RefreshContract.View, IabBroadcastReceiver.BroadcastListener {

    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.rv_record)
    RecyclerView rvRecord;
    @BindView(R.id.layout_read_finish)
    LinearLayout layoutFinish;
    @BindView(R.id.iv_novel_bg)
    ImageView ivNovelBg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.ll_novel_bar)
    LinearLayout llNovelBar;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.tv_bar_name)
    TextView tvBarName;
    @BindView(R.id.tv_next_chapter)
    TextView tvNextChapter;
    @BindView(R.id.watch_video)
    TextView watchVideo;

    /**
     * Receives shownRows through setItems after each load and gets single-row inserts on each
     * tv_next tap.
     */
    private NovelAdapter adapter;
    private NovelBean novel;
    /**
     * Chapter on screen, counted from 1; loadData and the previous button keep it at 1 or more,
     * and the next-chapter path keeps it at most getChapters.
     */
    private int currentChapter = 1;
    /**
     * Rows revealed so far in the current chapter; its size is saved as read_rows and drives the
     * progress bar.
     */
    private ArrayList<NovelDetailBean> shownRows;
    /**
     * Every row of the current chapter as returned by presenter.readChapter; tv_next reveals from
     * it by index.
     */
    private ArrayList<NovelDetailBean> chapterRows;
    /**
     * True while hideBar's animation runs so repeated tv_next taps do not start a second hide;
     * cleared in onAnimationEnd.
     */
    private boolean barHiding = false;
    /**
     * Read by the tv_next handler to tell whether the list has scrolled past its first row.
     */
    MyLinerLayoutManager layoutManager;

    /**
     * Returns the activity itself; used as the context for analytics calls.
     */
    @Override
    public Context provideContext() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nocel;
    }

    @Override
    protected void initViews() {
        // Runs component injection for this activity; presenter is used by loadData and later
        // handlers without being assigned in this class.
        createComponent().inject(this);
    }

    @Override
    protected void loadData() {
        // The book to read comes only from the "novel_bean" parcelable extra of the launching
        // intent.
        if (getIntent() != null && getIntent().getParcelableExtra("novel_bean") != null) {
            novel = getIntent().getParcelableExtra("novel_bean");
        }
        // Preloads a rewarded video when the chapter after the last one read is the locked one and
        // the user is not VIP, e.g. read_chapters 4 with locked_chapter 5, so a watch-video button
        // can appear at the chapter end.
        if (novel.getRead_chapters() + 1 == novel.getLocked_chapter() && !PreferenceUtils.getBoolean("is_vip", false)) {
            AdManager.getInstance(this).loadRewardedVideo();
        }
        // A read_chapters of 0 means nothing has been read yet, so reading starts at chapter 1.
        currentChapter = novel.getRead_chapters();
        if (currentChapter == 0) {
            currentChapter = 1;
        }
        tvBarName.setText(novel.getTitle());
        tvName.setText(novel.getTitle());
        // Shows read_chapters, not currentChapter, e.g. "Ep:3 of 12" for the third of twelve
        // chapters.
        tvProgress.setText(String.format("Ep:%s of %s", novel.getRead_chapters(), novel.getChapters()));
        tvContent.setText(novel.getNovel_detail());
        // Glide loads the cover into the background image from a fixed base address plus the
        // novel_pic name.
        Glide.with(this).load("http://images.example/novel_pic/" + novel.getNovel_pic())
                .into(ivNovelBg);
        // shownRows has to exist before setupList, because loadChapters clears and fills it.
        shownRows = new ArrayList<>();
        setupList(currentChapter);
        // The billing helper is created with an in-app billing id from resources; onActivityResult
        // passes results to it.
        billingHelper = new BillingHelper(this, getResources().getString(R.string.google_iap_id));
    }

    @Override
    public void onDataLoaded() {

    }

    /**
     * Called from loadData: fills shownRows, wires the adapter, layout manager, scroll and
     * long-press listeners, and registers the rewarded-video handler; each call appends two more
     * menu entries.
     */
    protected void setupList(int currentChapter) {
        loadChapters(currentChapter);
        DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
        // A 300 ms add animation lets each row revealed by tv_next appear gradually as it is
        // inserted.
        defaultItemAnimator.setAddDuration(300);
        rvRecord.setItemAnimator(defaultItemAnimator);
        adapter = new NovelAdapter(this);
        adapter.setItems(shownRows);
        layoutManager = new MyLinerLayoutManager(this);
        rvRecord.setLayoutManager(layoutManager);
        rvRecord.setAdapter(adapter);
        rvRecord.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling up by more than 10 pixels in one step brings back a hidden top bar; dy
                // = -15 shows it, dy = -5 does not.
                if (dy < -10 && llNovelBar.getVisibility() != View.VISIBLE) {
                    showBar();
                }
            }
        });
        // Order matters: index 0 is screenshot and index 1 is share, matching the menuItemPosition
        // checks below.
        menuItems.add(getString(R.string.scrreen_shot));
        menuItems.add(getString(R.string.scrreen_share));
        rvRecord.addOnItemTouchListener(new OnRecyclerItemClickListener(rvRecord, new OnRecyclerItemClickListener.ItemClickCallback() {
            @Override
            public void onItemClick(View view, int position) {


            }

            @Override
            public void onItemLongClick(View view, int position, MotionEvent event) {
                new ItemActionMenu(view.getContext())
                        .show(view, position, event.getX(), event.getY(), menuItems, new ItemActionMenu.ItemActionListener() {
                            @Override
                            public void onMenuItemClick(View v, int viewPosition, int menuItemPosition) {
                                if (menuItemPosition == 0) {
                                    // isManual true opens the share screen plainly; false adds the
                                    // auto-share extra to the intent.
                                    captureScreenshot(rvRecord, viewPosition, true);
                                } else if (menuItemPosition == 1) {
                                    captureScreenshot(rvRecord, viewPosition, false);
                                }
                            }

                            @Override
                            public boolean onShowMenu(View v, View menuButton, int viewPosition) {
                                // Returning true lets the menu open for every row.
                                return true;
                            }
                        });
            }
        }));
        // Starts scrolled to the last revealed row, so a resumed chapter opens at the reading
        // position.
        rvRecord.scrollToPosition(adapter.getItemCount() - 1);
        // The reward handler changes novel's lock and saves it; it is registered once here and
        // fires after a video started by the watch_video button.
        AdManager.getInstance(this).setRewardedVideoListener(new AdListener() {
            @Override
            public void onRewarded() {
                // A reward on the last chapter (locked equals chapter count) unlocks the whole
                // novel, records its id in unlock_novel (",id," tokens) and posts event 2065; otherwise the lock
                // moves one chapter later.
                if (novel.getLocked_chapter() == novel.getChapters()) {
                    novel.setLocked_chapter(0);
                    String unlocked = PreferenceUtils.getString("unlock_novel", "");
                    PreferenceUtils.putString("unlock_novel", (unlocked.isEmpty() ? "," : unlocked) + novel.getNovel_id() + ",");
                    RxBus.getInstance().post(new Event(2065, true));
                } else {
                    novel.setLocked_chapter(novel.getLocked_chapter() + 1);
                }
                presenter.updateNovel(novel);
                // Resetting the label makes the next tap on tv_next_chapter advance a chapter
                // instead of spending credits.
                tvNextChapter.setText(getResources().getString(R.string.next_chapter));
            }
        });
    }

    /**
     * Slides the top bar up by its own height over 500 ms, then makes it INVISIBLE so showBar can
     * detect it is hidden.
     */
    private void hideBar() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(llNovelBar, "translationY", 0, -llNovelBar.getHeight());
        animator.setDuration(500);
        animator.start();
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                llNovelBar.setVisibility(View.INVISIBLE);
                barHiding = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Visibility is set first so the slide from minus the bar height down to 0 can be seen.
     */
    private void showBar() {
        llNovelBar.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(llNovelBar, "translationY", -llNovelBar.getHeight(), 0);
        animator.setDuration(500);
        animator.start();
    }

    /**
     * Rebuilds shownRows for the given chapter from presenter rows, choosing by comparison with
     * novel.getRead_chapters; it never touches the adapter, so each caller then passes shownRows
     * to adapter.setItems.
     */
    public void loadChapters(int currentChapter) {
        chapterRows = presenter.readChapter(novel.getNovel_address(), currentChapter);
        if (shownRows.size() != 0) {
            shownRows.clear();
        }
        // a later chapter starts with two rows, an earlier one is shown whole,
        // the chapter being read resumes at its saved row
        if (currentChapter > novel.getRead_chapters()) {
            // This branch and the one for fewer than two saved rows both need a chapter of at
            // least two rows.
            shownRows.add(chapterRows.get(0));
            shownRows.add(chapterRows.get(1));
        } else if (novel.getRead_chapters() > currentChapter) {
            // Here shownRows becomes the same list as chapterRows, so later reveal checks
            // compare a list with itself until the next load replaces it.
            shownRows = chapterRows;
        } else if (novel.getRead_rows() < 2) {
            shownRows.add(chapterRows.get(0));
            shownRows.add(chapterRows.get(1));
        } else {
            // Re-reveals the saved rows, e.g. read_rows 5 shows rows 0 to 4; read_rows may not
            // exceed the chapter's row count.
            for (int i = 0; i < novel.getRead_rows(); i++) {
                shownRows.add(chapterRows.get(i));
            }
        }
        // Integer percent of revealed rows, e.g. 5 of 40 rows gives 12; needs a non-empty chapter.
        progressBar.setProgress(shownRows.size() * 100 / chapterRows.size());
    }

    /**
     * One handler for six buttons, dispatched on view id; the view binding routes every click
     * here.
     */
    @OnClick({R.id.iv_back, R.id.ll_previous, R.id.ll_share, R.id.tv_next, R.id.tv_next_chapter, R.id.watch_video})
    public void clickView(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                AnalyticsHelper.getInstance(provideContext()).trackEvent("NovelActivity", "back");
                NovelActivity.this.finish();
                break;
            case R.id.ll_share:
                AnalyticsHelper.getInstance(provideContext()).trackEvent("NovelActivity", "share");
                AppUtils.shareApp(this);
                break;
            case R.id.ll_previous:
                AnalyticsHelper.getInstance(provideContext()).trackEvent("NovelActivity", "previous");
                // Stepping back from chapter 1 restores 1, shows a toast and reloads nothing.
                currentChapter--;
                if (currentChapter < 1) {
                    currentChapter = 1;
                    Toast.makeText(this, getResources().getString(R.string.this_is_first_chapter), Toast.LENGTH_SHORT).show();
                } else {
                    loadChapters(currentChapter);
                    // The label still shows read_chapters, which going back does not change.
                    tvProgress.setText(String.format("Ep:%s of %s", novel.getRead_chapters(), novel.getChapters()));
                 // If the finish panel is up, it is hidden and slid away together with the list.
                 if(layoutFinish.getVisibility()==View.VISIBLE)   {
                     layoutFinish.setVisibility(View.INVISIBLE);
                     hideFinishPanel();
                 }
                    if (llNovelBar.getVisibility() != View.VISIBLE) {
                        showBar();
                    }
                    if (tvNext.getVisibility() != View.VISIBLE) {
                        tvNext.setVisibility(View.VISIBLE);
                    }
                    // The rebuilt rows are handed to the adapter, since loadChapters may have made
                    // shownRows a different list.
                    adapter.setItems(shownRows);

                }
                break;
            case R.id.watch_video:
                // Plays the rewarded video; the handler registered in setupList applies the
                // reward.
                AdManager.getInstance(this).showRewardedVideo();
                break;
            case R.id.tv_next:
                int shownCount = shownRows.size();
                // On a tap after the list has scrolled past its first row, the visible top bar
                // starts hiding; barHiding stops a second start mid-animation.
                if (layoutManager.findFirstVisibleItemPosition() > 0 && llNovelBar.getVisibility() == View.VISIBLE && !barHiding) {
                    barHiding = true;
                    hideBar();
                }
                // More rows remain: reveal the next one. Otherwise the chapter is finished and the
                // finish panel is prepared.
                if (shownCount < chapterRows.size()) {
                    // Appends the next unrevealed row at the end; the adapter is given the same
                    // list as shownRows, so that list grows by one here.
                    adapter.insertItem(chapterRows.get(shownRows.size()), shownRows.size());
                    // When the revealed count is ten short of the chapter length, a full-screen ad
                    // is preloaded if novel_finish_switch is on, so it is ready for the chapter
                    // end handled below.
                    if (shownRows.size() == chapterRows.size() - 10) {
                        if (AppConfig.isSwitchOn("novel_finish_switch")) {
                            FullScreenAds.loadAdForPosition(10);
                        }
                    }
                    // Scrolls to the new last row and updates the percent from the new count.
                    rvRecord.smoothScrollToPosition(shownRows.size());
                    progressBar.setProgress(shownRows.size() * 100 / chapterRows.size());
                } else {
                    if (AppConfig.isSwitchOn("novel_finish_switch")) {
                        FullScreenAds.showFullScreenAd();
                    }
                    layoutFinish.setVisibility(View.VISIBLE);

                    // The next chapter is locked if it equals the locked chapter, the novel id is
                    // not in unlock_novel (",id," tokens) and the user is not VIP; the button then reads exchange
                    // instead of next chapter.
                    if (currentChapter + 1 == novel.getLocked_chapter() && !PreferenceUtils.getString("unlock_novel", "").contains("," + novel.getNovel_id() + ",") && !PreferenceUtils.getBoolean("is_vip", false)) {
                        // The watch-video button appears only if the preloaded rewarded video has
                        // finished loading.
                        if (AdManager.getInstance(this).isRewardedVideoLoaded()) {
                            watchVideo.setVisibility(View.VISIBLE);
                        } else{
                            watchVideo.setVisibility(View.GONE);
                        }
                        tvNextChapter.setText(getResources().getString(R.string.exchange));
                    } else {
                        watchVideo.setVisibility(View.GONE);
                        if (tvNextChapter.getVisibility() == View.GONE) {
                            tvNextChapter.setVisibility(View.VISIBLE);
                        }
                        tvNextChapter.setText(getResources().getString(R.string.next_chapter));
                    }
                    // On the final chapter both buttons are hidden, so the panel offers no way
                    // forward.
                    if (currentChapter == novel.getChapters()) {
                        tvNextChapter.setVisibility(View.GONE);
                        watchVideo.setVisibility(View.GONE);
                    }
                    showFinishPanel();
                }

                break;
            case R.id.tv_next_chapter:

                // The button's label selects the action: the next-chapter text advances, any other
                // text spends credits to unlock the novel.
                if (tvNextChapter.getText().equals(getResources().getString(R.string.next_chapter))) {
                    AnalyticsHelper.getInstance(provideContext()).trackEvent("NovelActivity", "next_chapter");
                    currentChapter++;
                    // Past the last chapter the number is put back and only a toast is shown.
                    if (currentChapter > novel.getChapters()) {
                        Toast.makeText(this, getResources().getString(R.string.this_is_last_chapter), Toast.LENGTH_SHORT).show();
                        currentChapter = novel.getChapters();
                    } else {
                        goToChapter();
                    }
                } else {
                    // Credits are kept in preferences; with 120 credits and an exchange cost of
                    // 100, 20 is saved and the presenter is told -100, then the unlock is recorded
                    // as a reward does.
                    int credits = PreferenceUtils.getInt("CREDITS", 0);
                    if (credits >= novel.getExchange_credits()) {
                        credits = credits - novel.getExchange_credits();
                        PreferenceUtils.putInt("CREDITS", credits);
                        presenter.updateCredits(-novel.getExchange_credits());
                        novel.setLocked_chapter(0);
                        String unlocked = PreferenceUtils.getString("unlock_novel", "");
                        PreferenceUtils.putString("unlock_novel", (unlocked.isEmpty() ? "," : unlocked) + novel.getNovel_id() + ",");
                        presenter.exchangeNovel(novel);
                        RxBus.getInstance().post(new Event(2065, true));
                    } else {
                        // With too few credits nothing is deducted and ExchangeNovelActivity opens
                        // instead.
                        Intent intent = new Intent(NovelActivity.this, ExchangeNovelActivity.class);
                        startActivity(intent);
                    }
                }

                break;
            default:
                break;
        }
    }

    /**
     * Moves to currentChapter as the new reading chapter: preloads a video if the following
     * chapter is locked, loads rows, saves progress and resets the panels.
     */
    private void goToChapter() {
        if (currentChapter + 1 == novel.getLocked_chapter() && !PreferenceUtils.getBoolean("is_vip", false)) {
            AdManager.getInstance(this).loadRewardedVideo();
        }
        loadChapters(currentChapter);
        // Set only after loadChapters, which compares the new chapter against the old
        // read_chapters; read_rows goes with it, so a later return here resumes this chapter's
        // rows.
        novel.setRead_chapters(currentChapter);
        // Moving from chapter 3 (read_chapters 3) to 4 shows two rows, so read_rows becomes 2.
        novel.setRead_rows(shownRows.size());
        presenter.updateNovel(novel);
        tvProgress.setText(String.format("Ep:%s of %s", novel.getRead_chapters(), novel.getChapters()));
        if(layoutFinish.getVisibility()==View.VISIBLE){
            layoutFinish.setVisibility(View.INVISIBLE);
            hideFinishPanel();}
        if (llNovelBar.getVisibility() != View.VISIBLE) {
            showBar();
        }
        if (tvNext.getVisibility() != View.VISIBLE) {
            tvNext.setVisibility(View.VISIBLE);
        }
        adapter.setItems(shownRows);
    }

    /**
     * The panel slides up from its own height while the list rises by the panel height minus the
     * tv_next height; a 300 px panel with a 100 px button lifts the list 200 px.
     */
    private void showFinishPanel() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(layoutFinish, "translationY", layoutFinish.getHeight(), 0);
        animator.setDuration(500);
        animator.start();
        animator.setInterpolator(new LinearInterpolator());
        // tv_next is hidden because the panel takes its place at the bottom.
        tvNext.setVisibility(View.INVISIBLE);
        ObjectAnimator listAnimator = ObjectAnimator.ofFloat(rvRecord, "translationY", 0, tvNext.getHeight() - layoutFinish.getHeight());
        listAnimator.setDuration(500);
        listAnimator.start();
    }

    /**
     * Reverses showFinishPanel: the panel slides down over 500 ms and the list returns to 0 over
     * 200 ms, starting 200 ms later.
     */
    private void hideFinishPanel() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(layoutFinish, "translationY", 0, layoutFinish.getHeight());
        animator.setDuration(500);
        animator.start();
        final ObjectAnimator listAnimator = ObjectAnimator.ofFloat(rvRecord, "translationY", tvNext.getHeight() - layoutFinish.getHeight(), 0);
        listAnimator.setDuration(200);
        new Handler().postDelayed(()->listAnimator.start(),200);
    }
    /**
     * Clears the watch-video button, resets the label to next chapter so the next tap advances,
     * and opens the exchange success screen.
     */
    @Override
    public void refresh() {
        watchVideo.setVisibility(View.GONE);
        tvNextChapter.setText(getResources().getString(R.string.next_chapter));
        Intent intent = new Intent(this, ExchangeSuccessActivity.class);
        startActivity(intent);
    }

    /**
     * Filled in setupList with the screenshot and share labels, in that order.
     */
    private List<String> menuItems = new ArrayList<>();

    // draws the items around the given position into one bitmap, saves it and opens the share screen
    public Bitmap captureScreenshot(RecyclerView recyclerView, int position, boolean isManual) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        Bitmap bigBitmap = null;
        if (adapter != null) {
            int size = adapter.getItemCount();
            int height = 0;
            Paint paint = new Paint();
            int offsetY = 0;
            // Captures a window of up to five rows, two on each side of position, clipped to the
            // list; position 1 in a 10-item list gives rows 0 to 3.
            int startIndex = position - 2;
            int endIndex = position + 2;
            if (startIndex < 0) {
                startIndex = 0;
            }
            if (endIndex > size - 1) {
                endIndex = size - 1;
            }
            // With LruCache's default size of 1 per entry, this limit counts entries, so the at
            // most five row bitmaps all stay cached.
            final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
            final int cacheSize = maxMemory / 8;
            LruCache<String, Bitmap> bitmapCache = new LruCache<>(cacheSize);
            for (int i = startIndex; i <= endIndex; i++) {
                // A fresh holder is created and bound for each row, so rows off screen can also be
                // drawn.
                RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(i));
                adapter.onBindViewHolder(holder, i);
                // Measured at no more than the list width and with unbounded height, so each row
                // gets its natural height; the heights are summed for the bitmap.
                holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());
                holder.itemView.setDrawingCacheEnabled(true);
                holder.itemView.buildDrawingCache();
                Bitmap newBitmap = holder.itemView.getDrawingCache();
                if (newBitmap != null) {
                    bitmapCache.put(String.valueOf(i), newBitmap);
                }
                height += holder.itemView.getMeasuredHeight();
            }


            // One ARGB_8888 bitmap, as wide as the list and as tall as the summed rows; rows of
            // 200, 150 and 250 px give 600 px.
            bigBitmap = Bitmap.createBitmap(recyclerView.getMeasuredWidth(), height, Bitmap.Config.ARGB_8888);
            Canvas bigCanvas = new Canvas(bigBitmap);
            Drawable lBackground = recyclerView.getBackground();
            // Only a plain color background is painted first; any other background drawable leaves
            // the canvas transparent behind the rows.
            if (lBackground instanceof ColorDrawable) {
                ColorDrawable lColorDrawable = (ColorDrawable) lBackground;
                int lColor = lColorDrawable.getColor();
                bigCanvas.drawColor(lColor);
            }
            for (int i = startIndex; i <= endIndex; i++) {
                Bitmap bitmap = bitmapCache.get(String.valueOf(i));
                // Rows are stacked top to bottom in index order; offsetY holds the running y offset.
                bigCanvas.drawBitmap(bitmap, 0f, offsetY, paint);
                offsetY += bitmap.getHeight();
                bitmap.recycle();
            }
        }
        if (bigBitmap != null) {
            try {
                // The file name is fixed, so each capture overwrites the previous screenshot.
                String path = FileUtils.getStorageDirPath(this) + "screenshot" + ".png";
                File imageFile = new File(path);
                try (FileOutputStream fout = new FileOutputStream(imageFile)) {
                    // PNG is lossless, so the quality value 100 has no effect.
                    bigBitmap.compress(Bitmap.CompressFormat.PNG, 100, fout);
                    fout.flush();
                }
                LogUtils.debugTag("a7888","存储完成");
            } catch (Exception e) {
                // no picture to share: told, and the share screen is not opened
                Toast.makeText(this, getResources().getString(R.string.save_erro), Toast.LENGTH_LONG).show();
                return bigBitmap;
            }
        }

        // Both branches open ScreenShareActivity; only the non-manual one adds the auto-share
        // extra.
        if (isManual) {
            Intent intent = new Intent(this, ScreenShareActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, ScreenShareActivity.class);
            intent.putExtra("nove_two_screenshar_auto_share", "autoshare");
            startActivity(intent);
        }

        return bigBitmap;
    }

    /**
     * Saves the revealed row count and current chapter whenever the screen pauses, so a later open
     * resumes at this row through loadChapters.
     */
    @Override
    protected void onPause() {
        super.onPause();
        novel.setRead_rows(shownRows.size());
        novel.setRead_chapters(currentChapter);
        presenter.updateNovel(novel);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Pass on the activity result to the helper for handling
        if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
            // not handled by the helper
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
    /**
     * Created in loadData; onActivityResult passes results to it.
     */
    private BillingHelper billingHelper;

    String buyNovelTag = "buy_novel";
    ArrayList<String> chapterTags = new ArrayList<>();
    /**
     * Returns early when the helper is gone or the query failed; a successful result does nothing
     * further here.
     */
    BillingHelper.InventoryListener inventoryListener = new BillingHelper.InventoryListener() {

        @Override
        public void onQueryInventoryFinished(BillingResult result, Inventory inv) {
            if (billingHelper == null) {
                return;
            }
            if (result.isFailure()) {
                return;
            }
        }
    };
    BillingHelper.ConsumeFinishedListener consumeListener = new BillingHelper.ConsumeFinishedListener() {
    };

}
