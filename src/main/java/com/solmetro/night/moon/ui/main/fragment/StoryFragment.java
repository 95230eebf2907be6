/*
 * Lists stories in a three-column grid and keeps the highlighted one in step with bus events.
 * lazyLoad asks the presenter for the list and subscribes to RxBus. showStories then creates the
 * adapter, reveals the list and hides the progress bar. The subscription is passed to
 * addDisposable, together with the fragment's other disposables.
 */
package com.solmetro.night.moon.ui.main.fragment;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.novel.lightmusic.R;
import com.solmetro.night.moon.app.MyApplication;
import com.solmetro.night.moon.base.BaseFragment;
import com.solmetro.night.moon.bus.RxBus;
import com.solmetro.night.moon.contract.StoryListContract;
import com.solmetro.night.moon.module.bean.StoryBean;
import com.solmetro.night.moon.presenter.MusicListPresenter;
import com.solmetro.night.moon.ui.main.adapter.StoryAdapter;
import com.solmetro.night.moon.utils.AnalyticsHelper;

import java.util.ArrayList;
import java.util.List;

public class StoryFragment extends BaseFragment<MusicListPresenter> implements StoryListContract.View {
    @BindView(com.novel.lightmusic.R.id.rv_story)
    RecyclerView rvStory;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    List<StoryBean> stories = new ArrayList<>();
    StoryAdapter storyAdapter = null;

    @Override
    protected void lazyLoad() {
        presenter.loadMusicList();
        // Subscribing happens in the same call that requests the list, after the request is made.
        subscribeToEvents();
    }

    private void subscribeToEvents() {
        // The subscriber receives the event code and the event; the code is compared as an int,
        // and event.arg is used as the adapter position.
        addDisposable(RxBus.getInstance().subscribe((integers, event) -> {
            if (event != null) {
                // Only event 2055 moves the highlight to the story playing; storyAdapter is null
                // until showStories has run, and then there is nothing to highlight.
                if (integers == 2055 && storyAdapter != null) {
                    // For example, event 2055 with arg 4 passes 4 to setSelectedPosition.
                    storyAdapter.setSelectedPosition(event.arg);
                }
            }

        }));
    }

    @Override
    public Context provideContext() {
        return context;
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The pager shows a page before it is attached, so the application is the context here
            AnalyticsHelper.getInstance(MyApplication.getInstance()).trackEvent("story_fragment", "story_fragment");
        }
    }
    @Override
    protected void initViews() {
        // Runs the component's inject on this fragment.
        createComponent().inject(this);
    }

    @Override
    public void showStories(final List<StoryBean> storyList) {
        // Each call builds a new adapter into this field, which the bus subscriber also reads, so
        // later highlights go to the newest adapter.
        storyAdapter = new StoryAdapter(context,storyList);
        rvStory.setLayoutManager(new GridLayoutManager(context, 3));
        rvStory.setAdapter(storyAdapter);
        // The list appears and the progress bar goes away only once data has arrived.
        rvStory.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);

    }
    @Override
    protected int getLayoutId() {
        return com.novel.lightmusic.R.layout.fragment_story;
    }
}
