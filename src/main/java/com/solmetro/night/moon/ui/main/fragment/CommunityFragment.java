/*
 * Shows a grid of community voice entries, plays the one the user taps, and offers buttons to
 * record a new voice and to browse more voices. lazyLoad builds the grid and its adapter, then
 * asks the presenter for the list. The presenter answers through showCommunities and
 * showMoreCommunities, which edit the list shared with the adapter, and bus events 2056 and 2057
 * trigger those requests again. A fresh MusicPlayer is made in each onResume and stopped and
 * released in onPause. The play button and the playback callbacks switch the icon between level 0
 * and level 1.
 */
package com.solmetro.night.moon.ui.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.solmetro.night.moon.base.BaseFragment;
import com.solmetro.night.moon.bus.RxBus;
import com.solmetro.night.moon.contract.CommunityContract;
import com.solmetro.night.moon.module.bean.CommunityFragment.CommunityBean;
import com.solmetro.night.moon.presenter.CommunityPresenter;
import com.solmetro.night.moon.ui.AudioRecodActivity.AudioRecodActivity;
import com.solmetro.night.moon.ui.CommunityVoiceActivity;
import com.solmetro.night.moon.ui.main.adapter.CommunityFragmentAdapter;
import com.solmetro.night.moon.utils.AppUtils;
import com.solmetro.night.moon.utils.AnalyticsHelper;
import com.solmetro.night.moon.utils.player.MusicPlayer;
import com.solmetro.night.moon.view.CircleImageView;
import com.novel.lightmusic.R;

import java.util.ArrayList;
import java.util.List;

public class CommunityFragment extends BaseFragment<CommunityPresenter> implements CommunityContract.View, CommunityFragmentAdapter.VoiceClickListener {
    @BindView(R.id.play_fl)
    FrameLayout play_fl;
    @BindView(R.id.radio_button_fl)
    FrameLayout radio_button_fl;

    String tag = this.getClass().getSimpleName();
    /**
     * Request code passed to startActivityForResult when opening the recording screen.
     */
    private int requestCode = 10002;


    @BindView(R.id.radio_recycleview)
    RecyclerView radio_recycleview;
    private List<CommunityBean> communityList;
    private CommunityFragmentAdapter adapter;
    @BindView(R.id.iv_community_icon_bg)
    CircleImageView iv_community_icon_bg;
    @BindView(R.id.iv_start_or_pause)
    ImageView iv_start_or_pause;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.find_googdnight)
    RelativeLayout find_googdnight;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    /**
     * Created anew in onResume and released in onPause. onPlayClick and onVoiceClick call it
     * directly, so they rely on onResume having run first.
     */
    private MusicPlayer audioPlayer;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {  //改变状态的监听
        super.setUserVisibleHint(isVisibleToUser);

    }

    /**
     * The list and adapter are created before the presenter is asked for data, because
     * showCommunities writes into that list and notifies that adapter.
     */
    @Override
    protected void lazyLoad() {
        AnalyticsHelper.getInstance(provideContext()).trackEvent("CommunityFragment", "come_in");


        // Four columns per row.
        radio_recycleview.setLayoutManager(new GridLayoutManager(provideContext(), 4));
        communityList = new ArrayList<>();
        adapter = new CommunityFragmentAdapter(provideContext(), communityList);
        radio_recycleview.setAdapter(adapter);
        adapter.setItemClickListener(this);
        presenter.loadCommunityList();
        subscribeBusEvents();

    }

    @OnClick(R.id.radio_button_fl)
    public void onRecordClick() {
        // Returns early when the recording screen is already the topmost activity, so repeated
        // taps do not stack a second copy.
        if (AppUtils.isActivityTopmost(provideContext(), AudioRecodActivity.class.getName()))
            return;
        //开始录制
        Intent startActivity = new Intent(provideContext(), AudioRecodActivity.class);

        startActivityForResult(startActivity, requestCode);
        AnalyticsHelper.getInstance(provideContext()).trackEvent("CommunityFragment", "跳转录音界面");

    }

    @OnClick(R.id.play_fl)
    public void onPlayClick() {
        // A prepared, playing player is paused and the icon set to level 0. Otherwise a ready
        // player is started with level 1, and in any other state the tap does nothing.
        if (audioPlayer.isPrepared() && audioPlayer.isPlaying()) {
            audioPlayer.pause();
            iv_start_or_pause.setImageLevel(0);
            AnalyticsHelper.getInstance(provideContext()).trackEvent("CommunityFragment", "play_fl暂停");
        } else if (audioPlayer.isReady()) {
            audioPlayer.start();
            iv_start_or_pause.setImageLevel(1);
            AnalyticsHelper.getInstance(provideContext()).trackEvent("CommunityFragment", "play_fl播放");
        }
    }

    @OnClick(R.id.find_googdnight)
    public void onFindVoicesClick() {
        startActivity(new Intent(provideContext(), CommunityVoiceActivity.class));
        AnalyticsHelper.getInstance(provideContext()).trackEvent("CommunityFragment", "find_googdnight寻找voice");


    }

    @Override
    public void onPause() {
        // Stops and releases the player on every pause so no audio runs while the fragment is
        // hidden; onResume replaces it.
        if (audioPlayer != null) {
            audioPlayer.stop();
            audioPlayer.release();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        audioPlayer = new MusicPlayer(context);
        // When a voice is tapped, onVoiceClick replaces this callback with one that behaves the
        // same way.
        audioPlayer.setCallback(new MusicPlayer.PlaybackCallback() {


            @Override
            public void onComplete(int position, int duration) {
                Log.d(tag, "completion: ");
                AnalyticsHelper.getInstance(provideContext()).trackEvent("CommunityFragment", "recleView_item点击播放完毕");

                // getActivity returns null once the fragment is detached, and in that case the
                // icon is left unchanged.
                if (provideContext() != null)
                    iv_start_or_pause.setImageLevel(0);
            }

            @Override
            public void onReset() {
                Log.d(tag, "start: ");
                AnalyticsHelper.getInstance(provideContext()).trackEvent("CommunityFragment", "recleView_item点击开始播放");

                // Level 1 is the playing icon and level 0 the paused one, matching onPlayClick.
                iv_start_or_pause.setImageLevel(1);
                // Stores 1 as the icon view's tag alongside the playing level.
                iv_start_or_pause.setTag(1);
            }

            @Override
            public void onStop(int position, int duration) {

            }
        });
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_comminity;
    }

    @Override
    protected void initViews() {
        createComponent().inject(this);
    }

    @Override
    public Context provideContext() {
        return getActivity();
    }

    private void subscribeBusEvents() {

        // The two codes are checked independently: 2056 reloads the whole list and 2057 asks the
        // presenter for the first entry only. addDisposable holds the subscription.
        addDisposable(RxBus.getInstance().subscribe((code, event) -> {
            if (event.getCode() == 2056) {
                presenter.loadCommunityList();
            }
            if (event.getCode() == 2057) {
                presenter.fetchFirstCommunity();
            }
        }));
    }

    /**
     * Replaces the contents in place rather than assigning a new list, because the adapter was
     * built with this same list object. The progress bar is hidden once data arrives.
     */
    @Override
    public void showCommunities(List<CommunityBean> communityVoices) {
        communityList.clear();
        communityList.addAll(communityVoices);
        Log.d(tag, "setDataList: " + communityVoices.size());
        adapter.notifyDataSetChanged();
        progressBar.setVisibility(View.INVISIBLE);


    }


    /**
     * Shows the tapped voice's logo and name in the player bar and installs a fresh callback. It
     * then loads the voice file, whose URL is the voice name appended to a fixed host path.
     */
    @Override
    public void onVoiceClick(final String voice, String logo, String name) {
        Log.d(tag, "onClick: adffaf");
        AnalyticsHelper.getInstance(provideContext()).trackEvent("CommunityFragment", "recleView_item点击");


        // The same icon covers both loading and failure.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions
                .placeholder(R.mipmap.load_icon)
                .error(R.mipmap.load_icon)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // Binding Glide to the fragment rather than the activity ties the request to the
        // fragment's lifecycle.
        Glide.with(CommunityFragment.this)
                .load("http://cdn.example/logo/" + logo)
                .apply(requestOptions)
                .into(iv_community_icon_bg);
        username.setText(name);
        audioPlayer.setCallback(new MusicPlayer.PlaybackCallback() {
            @Override
            public void onComplete(int position, int duration) {
                Log.d(tag, "completion: ");
                AnalyticsHelper.getInstance(provideContext()).trackEvent("CommunityFragment", "recleView_item点击播放完毕");

                if (provideContext() != null)
                    iv_start_or_pause.setImageLevel(0);
            }

            @Override
            public void onReset() {
                Log.d(tag, "start: ");
                AnalyticsHelper.getInstance(provideContext()).trackEvent("CommunityFragment", "recleView_item点击开始播放");

                iv_start_or_pause.setImageLevel(1);
                iv_start_or_pause.setTag(1);
            }

            @Override
            public void onStop(int position, int duration) {

            }
        });
        audioPlayer.load("http://cdn.example/voice/" + voice);


    }


    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        reqCode = this.requestCode;

    }

    /**
     * Inserts only the first received entry at the top, so [A, B] with [C, D] becomes [C, A, B]. A
     * null or empty result leaves the list as is but still refreshes the grid.
     */
    @Override
    public void showMoreCommunities(List<CommunityBean> communityVoice) {

        if (communityVoice != null && communityVoice.size() > 0) {
            communityList.add(0, communityVoice.get(0));
        }
        adapter.notifyDataSetChanged();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player if one was ever created.
        if (audioPlayer != null) {
            audioPlayer.release();
        }
    }
}
