/*
 * Shows a two-column, paged grid of novels with pull-to-refresh and load-more, and opens a novel
 * when its item is tapped. lazyLoad builds the list, asks the presenter for the first page and
 * subscribes to bus events. The presenter answers through the View callbacks, which either replace
 * the list or append to it, end the refresh or load-more animation, and toggle the loading and
 * empty views. pageIndex is shared across these paths: it is reset to 0 on refresh and on first
 * load, and advanced by each non-empty page.
 */
package com.solmetro.night.moon.ui.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

import com.solmetro.night.moon.base.BaseFragment;
import com.solmetro.night.moon.bus.Event;
import com.solmetro.night.moon.bus.OnEventListener;
import com.solmetro.night.moon.bus.RxBus;
import com.solmetro.night.moon.contract.NovelCatalogContract;
import com.solmetro.night.moon.module.bean.NovelBean;
import com.solmetro.night.moon.presenter.NovelPagePresenter;
import com.solmetro.night.moon.ui.main.adapter.NovelFragmentAdapter;
import com.solmetro.night.moon.ui.novel.activity.NovelActivity;
import com.solmetro.night.moon.ui.novel.activity.NovelloadingActivity;
import com.solmetro.night.moon.utils.FileUtils;
import com.novel.lightmusic.R;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.util.List;

public class NovelFragment extends BaseFragment<NovelPagePresenter> implements BGARefreshLayout.BGARefreshLayoutDelegate, NovelCatalogContract.View {
    /**
     * Created in setupList. Callbacks that arrive before that are dropped by their null checks.
     */
    private NovelFragmentAdapter adapter;

    @BindView(R.id.rv_novel)
    RecyclerView rvNovel;
    @BindView(R.id.refreshLayout_novel)
    BGARefreshLayout refreshLayoutNovel;
    @BindView(R.id.empty_novel)
    LinearLayout emptyHistory;
    @BindView(R.id.loading_novel)
    RelativeLayout loadingNovel;
    /**
     * Next page number to request. After a first page arrives it is 1, so load-more asks for page
     * 1; a second non-empty result makes it 2. An empty result leaves it unchanged, so the same
     * page is requested again.
     */
    private int pageIndex = 0;

    @Override
    public Context provideContext() {
        return activity;
    }

    @Override
    public void showNovels(List<NovelBean> novels) {
        // Appends a non-empty page and ends the load-more animation. An empty or null result shows
        // the no-more toast and leaves the list as it is.
        if (refreshLayoutNovel != null) refreshLayoutNovel.endLoadingMore();
        if (novels == null || novels.isEmpty()) {
            Toast.makeText(context, R.string.no_more_novels, Toast.LENGTH_SHORT).show();
        } else {
            pageIndex++;
            if (adapter != null) adapter.addNovels(novels);
        }
    }

    @Override
    public void showMoreNovels(List<NovelBean> novels) {
        // Replaces the whole list and ends both the refresh and the initial loading views. An
        // empty result shows the empty view instead of clearing the adapter.
        if (loadingNovel != null) loadingNovel.setVisibility(View.GONE);
        if (refreshLayoutNovel != null) refreshLayoutNovel.endRefreshing();
        if (novels == null || novels.isEmpty()) {
            if (emptyHistory != null) emptyHistory.setVisibility(View.VISIBLE);
            Toast.makeText(context, R.string.no_more_novels, Toast.LENGTH_SHORT).show();
        } else {
            pageIndex++;
            if (adapter != null) adapter.replaceNovels(novels);
        }
    }


    @Override
    public void hideLoading() {
        // Ends all progress indicators and falls back to the empty view.
        if (refreshLayoutNovel != null) refreshLayoutNovel.endRefreshing();
        if (loadingNovel != null) loadingNovel.setVisibility(View.GONE);
        if (emptyHistory != null) emptyHistory.setVisibility(View.VISIBLE);

    }

    @OnClick(R.id.ll_reload)
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.ll_reload:
                // Reloads from the first page and shows the spinner in place of the empty view
                // until a callback hides it.
                presenter.loadFirstPage();
                emptyHistory.setVisibility(View.GONE);
                loadingNovel.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading() {
        // Ends load-more and shows the same no-more toast as an empty page.
        if (refreshLayoutNovel != null) refreshLayoutNovel.endLoadingMore();
        Toast.makeText(context, R.string.no_more_novels, Toast.LENGTH_SHORT).show();

    }

    private void registerEvents() {
        // The subscription goes through addDisposable, so its lifetime follows whatever
        // BaseFragment does with it. adapter is already set here because lazyLoad calls setupList
        // first.
        addDisposable(RxBus.getInstance().subscribe(new OnEventListener() {
            @Override
            public void onEvent(int code, Event event) {
                if (event != null) {
                    // These bus codes both require the list to be redrawn
                    switch (code) {
                        case 2064:
                        case 2065:
                            adapter.notifyDataSetChanged();
                            break;
                        default:
                            break;
                    }

                }
            }
        }));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_novel;
    }

    @Override
    protected void initViews() {
        // Injects this fragment's dependencies. Later steps null-check presenter, so a failed
        // injection disables loading rather than crashing.
        createComponent().inject(this);
    }

    @Override
    protected void lazyLoad() {
        pageIndex = 0;
        // setupList must run before the first request so that its results have an adapter to land
        // in.
        setupList();
        if (presenter != null) presenter.loadFirstPage();
        registerEvents();
    }


    private void setupList() {
        // Uses localized texts for the pull, release, refreshing and loading-more states, and
        // routes both gestures to this fragment's delegate methods.
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getContext(), true);
        String refreshText = getResources().getString(R.string.refresh_text);
        String loadMoreText = getResources().getString(R.string.load_more_text);
        String releaseToRefreshText = getResources().getString(R.string.release_to_refresh_text);
        String pullToRefreshText = getResources().getString(R.string.pull_to_refresh_text);
        refreshViewHolder.setReleaseRefreshText(releaseToRefreshText);
        refreshViewHolder.setPullDownRefreshText(pullToRefreshText);
        refreshViewHolder.setRefreshingText(refreshText);
        refreshViewHolder.setLoadingMoreText(loadMoreText);
        refreshLayoutNovel.setRefreshViewHolder(refreshViewHolder);
        refreshLayoutNovel.setDelegate(this);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Items with a negative view type take the full row
                if (adapter.getItemViewType(position) < 0) return 2;
                return 1;
            }
        });
        rvNovel.setLayoutManager(manager);
        adapter = new NovelFragmentAdapter();
        // Each tap first asks for the storage read and write permissions. A denial only shows a
        // toast, and nothing is opened.
        adapter.setItemClickListener(bean ->
                AndPermission.with(provideContext())
                        .permission(
                                "android.permission.READ_EXTERNAL_STORAGE",
                                "android.permission.WRITE_EXTERNAL_STORAGE")
                        .onGranted(granted -> {
                            // The file path is the external storage root, then the package name,
                            // then the novel's address. For an address "a.txt" it is
                            // <root>/<package>/a.txt.
                            FileUtils.makeDirectory(context.getPackageName());
                            // Open the novel directly when its file is already on storage, otherwise load it first
                            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + context.getPackageName() + File.separator + bean.getNovel_address());
                            if (file.exists()) {
                                // When a record already exists for this id, that stored bean is
                                // passed on. Otherwise the tapped bean is saved first, so the next
                                // tap finds it.
                                NovelBean novel = presenter.findNovel(bean.getNovel_id());
                                if (novel != null) {
                                    startActivity(new Intent(provideContext(), NovelActivity.class).putExtra("novel_bean", novel));
                                } else {
                                    presenter.saveNovel(bean);
                                    startActivity(new Intent(provideContext(), NovelActivity.class).putExtra("novel_bean", bean));
                                }
                            } else {
                                // Without a local file, the loading screen receives the bean under
                                // the same "novel_bean" key.
                                startActivity(new Intent(provideContext(), NovelloadingActivity.class).putExtra("novel_bean", bean));
                            }
                        })
                        .onDenied(denied -> Toast.makeText(activity, R.string.need_rand, Toast.LENGTH_SHORT).show()).start());
        rvNovel.setAdapter(adapter);
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A refresh restarts paging, so the next non-empty result sets pageIndex to 1.
        pageIndex = 0;
        if (presenter != null) presenter.loadFirstPage();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the layout that no load-more was started, which happens when
        // isLoadingMore() is true. Returning true starts the request for page pageIndex.
        if (!refreshLayout.isLoadingMore()) {
            if (presenter != null) presenter.loadPage(pageIndex);
            return true;
        }
        return false;
    }

}
