/*
 * Lists the user's voice recordings in a vertical RecyclerView, showing a progress bar until the
 * presenter delivers the list and an empty-state icon when there are none. The presenter is
 * injected in initViews and asked for the list at the end of loadData, after the adapter and its
 * listeners are in place. A row deleted in the adapter is forwarded to the presenter.
 * showPageIndex removes a row by index and shows the empty icon once the list is empty. The
 * adapter is released in onDestroy.
 */
package com.solmetro.night.moon.ui.personalcenter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solmetro.night.moon.base.BaseActivity;
import com.solmetro.night.moon.contract.MyVoiceContract;
import com.solmetro.night.moon.module.bean.MyVoiceActivityBean;
import com.solmetro.night.moon.presenter.VoicePresenter;
import com.solmetro.night.moon.ui.main.adapter.MyVoiceAdapter;
import com.solmetro.night.moon.utils.AnalyticsHelper;
import com.solmetro.night.moon.utils.LogUtils;
import com.novel.lightmusic.R;

import java.util.ArrayList;
import java.util.List;

public class MyVoiceActivity extends BaseActivity<VoicePresenter> implements MyVoiceContract.View {


    String tag = getClass().getSimpleName();
    @BindView(R.id.back)
    ImageView back;

    /**
     * The generated binding attaches this to the back image, and it takes the same path as the
     * system back button.
     */
    @OnClick(R.id.back)
    public void onViewOnclick() {
        onBackPressed();
    }

    @BindView(R.id.topbar_content)
    TextView topbar_content;
    @BindView(R.id.rv_voice)
    RecyclerView mRecyclerView;
    private MyVoiceAdapter voiceAdapter;
    private List<MyVoiceActivityBean> voiceList;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.no_voice_icon)
    ImageView no_voice_icon;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_voice;
    }

    @Override
    protected void initViews() {
        // Fills the injected presenter field that loadData and the delete listener call.
        createComponent().inject(this);
    }

    /**
     * Updated on every scroll-state change while the layout manager is a LinearLayoutManager; it
     * is -1 (NO_POSITION) when no item is visible.
     */
    private int lastVisiblePosition;

    @Override
    protected void loadData() {
        AnalyticsHelper.getInstance(provideContext())
                .trackEvent("MyVoiceActivity", "comein");


        // The list starts empty and is later filled in place, so the adapter is created once with
        // this instance.
        voiceList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(provideContext(), LinearLayoutManager.VERTICAL, false));
        voiceAdapter = new MyVoiceAdapter(this, voiceList);
        mRecyclerView.setAdapter(voiceAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                if (layoutManager instanceof LinearLayoutManager) {
                    //lastVisiblePosition是int值，当前列表所展示的最后一栏Item的位置
                    lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                }

                if (voiceAdapter != null && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastCompletelyVisibleItemPosition = lastVisiblePosition;
                    int itemCount = voiceAdapter.getItemCount();
                }


            }
        });

        voiceAdapter.setDeleteListener(new MyVoiceAdapter.OnDeleteListener() {
            @Override
            public void onItemDelete(int position, int index) {

                // position and index go to the presenter unchanged; the analytics event and the
                // log follow the request without waiting for its result.
                presenter.uploadSelection(position, index);
                AnalyticsHelper.getInstance(provideContext())
                        .trackEvent("MyVoiceActivity", "voiceDelete");

                LogUtils.debugTag(tag, index + "");
            }


        });

        presenter.loadVoiceList();
    }

    @Override
    public void showVoices(List<MyVoiceActivityBean> list) {

        // The progress bar is hidden in both branches; a null or empty list leaves any earlier
        // rows as they were and only shows the empty icon.
        progressBar.setVisibility(View.GONE);
        if (list != null && list.size() > 0) {
            voiceList.clear();
            voiceList.addAll(list);
            voiceAdapter.notifyDataSetChanged();


        } else {

            no_voice_icon.setVisibility(View.VISIBLE);
        }


    }

    /**
     * index must be a valid row, otherwise remove throws IndexOutOfBoundsException; the full
     * notify after notifyItemRemoved rebinds the remaining rows so their positions match the list.
     */
    @Override
    public void showPageIndex(int index) {
        voiceList.remove(index);
        voiceAdapter.notifyItemRemoved(index);
        voiceAdapter.notifyDataSetChanged();
        if (voiceList.isEmpty()) {
            no_voice_icon.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public Context provideContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // voiceAdapter is created in loadData, so this needs loadData to have run.
        voiceAdapter.release();
    }
}
