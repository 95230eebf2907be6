/*
 * Lists community voice entries in a vertical RecyclerView and loads them a page at a time through
 * presenter.loadVoices, where false asks for the first page and true for the next. showCommunities
 * replaces the list contents and showMoreCommunities appends to them. The adapter is built over
 * communityList itself, so each of these methods changes that list in place and then notifies the
 * adapter. A scroll listener asks for the next page when the list comes to rest on its last row.
 * The refresh button reloads the first page while a rotation animation runs until new data is
 * shown, and onDestroy calls releasePlayer on the adapter.
 */
package com.solmetro.night.moon.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solmetro.night.moon.contract.CommunityDetailContract;
import com.solmetro.night.moon.base.BaseActivity;
import com.solmetro.night.moon.presenter.CommunityVoicePresenter;
import com.solmetro.night.moon.module.bean.CommunityFragment.CommunityBean;
import com.solmetro.night.moon.ui.main.adapter.CommunityVoiceAdapter;
import com.solmetro.night.moon.utils.AnalyticsHelper;
import com.novel.lightmusic.R;

import java.util.ArrayList;
import java.util.List;

public class CommunityVoiceActivity extends BaseActivity<CommunityVoicePresenter> implements CommunityDetailContract.View {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.topbar_content)
    TextView topbar_content;
    @BindView(R.id.refresh)
    ImageView refresh;
    @BindView(R.id.rv_community)
    RecyclerView mRecyclerView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    private CommunityVoiceAdapter voiceAdapter;
    private List<CommunityBean> communityList;
    String simpleName=getClass().getSimpleName();
    /**
     * Set on each refresh click and cancelled by whichever show method runs next; it stays null
     * until the first click, hence the null checks.
     */
    private ObjectAnimator refreshAnimator;
    /**
     * Last visible adapter position, updated on every scroll state change and compared with the
     * item count to decide on paging.
     */
    private int lastVisiblePosition;

    @OnClick(R.id.back)
    public void onBackClick(){
        onBackPressed();
    }
    @OnClick(R.id.refresh)
    public void onRefreshClick(){
        // Two full turns (0 to 360, back to 0, then to 360 again) over 2000 ms; each click
        // replaces the field with a new animator.
        refreshAnimator=ObjectAnimator.ofFloat(refresh, "rotation", 0f, 360f,0f,360f);
        refreshAnimator.setDuration(2000);
        refreshAnimator.start();
        presenter.loadVoices(false);
        AnalyticsHelper.getInstance(provideContext()).trackEvent("CommunityVoiceActivity", "refresh");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_community_voice;
    }

    @Override
    protected void initViews() {
        createComponent()
                .inject(this);
    }

    @Override
    protected void loadData() {
        AnalyticsHelper.getInstance(provideContext()).trackEvent("CommunityVoiceActivity", "comein");
        communityList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(provideContext(), LinearLayoutManager.VERTICAL, false));
        voiceAdapter = new CommunityVoiceAdapter(this, communityList);
        mRecyclerView.setAdapter(voiceAdapter);
        final RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int scrollState) {
                RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                }
                if (voiceAdapter==null) return;
                // load the next page once the list comes to rest on its last item
                if (scrollState == RecyclerView.SCROLL_STATE_IDLE &&
                        lastVisiblePosition + 1 == voiceAdapter.getItemCount()) {
                    // Example: with 20 rows and row 19 last visible, 19 + 1 equals 20 and the next
                    // page is requested. With an empty list the position is -1
                    // (RecyclerView.NO_POSITION), so -1 + 1 equals the count 0 and a page is
                    // requested as well.
                    presenter.loadVoices(true);
                }
            }
        };

        mRecyclerView.addOnScrollListener(onScrollListener);
        // The first page is requested and the spinner is shown; either show method hides it again.
        presenter.loadVoices(false);
        progressBar.setVisibility(View.VISIBLE);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        voiceAdapter.releasePlayer();
    }

    @Override
    public void showCommunities(List<CommunityBean> list) {
        // Replaces the whole content, so a refresh drops any pages appended before it.
        communityList.clear();
        communityList.addAll(list);
        voiceAdapter.notifyDataSetChanged();
        progressBar.setVisibility(View.GONE);
        if (refreshAnimator!=null)
            refreshAnimator.cancel();
    }

    @Override
    public void showMoreCommunities(List<CommunityBean> list) {
        int oldSize=voiceAdapter.getItemCount();
        communityList.addAll(list);
        // Example: 20 rows before and 10 new ones announce positions 20 to 29 as inserted; oldSize
        // is read before the list grows.
        voiceAdapter.notifyItemRangeInserted(oldSize,list.size());
        progressBar.setVisibility(View.GONE);
        if (refreshAnimator!=null)
            refreshAnimator.cancel();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public Context provideContext() {
        return this;
    }
}
