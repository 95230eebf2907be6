/*
 * Lists novels that can be bought with credits and pages more in from the presenter when the list
 * is scrolled to its end. What a tap on a row's button does depends on the button's current label.
 * Exchange spends the credits, adds the novel id to the unlock list, clears its locked chapters
 * and relabels the button as open. Open asks for storage permission, then opens the novel from
 * local storage or sends it to the loading screen. Earn points goes to IntegralMallActivity.
 * pageNumber is shared between the scroll listener and the presenter callbacks that deliver pages.
 */
package com.solmetro.night.moon.ui.mall.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.solmetro.night.moon.base.BaseActivity;
import com.solmetro.night.moon.bus.Event;
import com.solmetro.night.moon.bus.RxBus;
import com.solmetro.night.moon.contract.ExchangeNovelContract;
import com.solmetro.night.moon.module.bean.NovelBean;
import com.solmetro.night.moon.presenter.ExchangeNovelPresenter;
import com.solmetro.night.moon.ui.mall.ExchangeNovelAdapter;
import com.solmetro.night.moon.ui.novel.activity.NovelActivity;
import com.solmetro.night.moon.ui.novel.activity.NovelloadingActivity;
import com.solmetro.night.moon.utils.AnalyticsHelper;
import com.solmetro.night.moon.utils.FileUtils;
import com.solmetro.night.moon.utils.PreferenceUtils;
import com.novel.lightmusic.R;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.util.List;

public class ExchangeNovelActivity extends BaseActivity<ExchangeNovelPresenter> implements ExchangeNovelContract.View {

	@BindView(R.id.rv_exchange)
	RecyclerView rvExchange;
	@BindView(R.id.loading_novel)
	ProgressBar loadingNovel;
	@BindView(R.id.empty_novel)
	LinearLayout emptyNovel;
	ExchangeNovelAdapter adapter;
	/**
	 * Advanced only when a non-empty page arrives, so an empty or failed load asks for the same
	 * page again on the next scroll to the end.
	 */
	private int pageNumber = 0;
	/**
	 * Updated on every scroll-state change and read in the same callback.
	 */
	private int lastVisiblePosition;

	@Override
	protected void initViews() {
		createComponent().inject(this);
	}
	/**
	 * Here this opens ExchangeSuccessActivity with a custom enter animation and no exit animation
	 * (0), rather than showing a spinner.
	 */
	@Override
	public void showLoading() {
		startActivity(new Intent(this, ExchangeSuccessActivity.class));
		overridePendingTransition(R.anim.exchange_success_activity_in,0);
	}

	@Override
	public void showNovel(NovelBean novelBean) {
		startActivity(new Intent(this, NovelActivity.class).putExtra("novel_bean", novelBean));
		finish();
	}

	@Override
	protected void loadData() {
		// Must come before setOnItemClickListener, because initRecyclerView is what creates the
		// adapter.
		initRecyclerView();
		adapter.setOnItemClickListener(new ExchangeNovelAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, NovelBean novelBean) {
				TextView textView = (TextView) view;
				// Labels are compared with the localized string resources, so a label that matches
				// none of the three does nothing.
				if (textView.getText().equals(getResources().getString(R.string.exchange))) {
					// The price is taken from the stored balance here, and the same negative
					// amount is sent to presenter.updateCredits.
					PreferenceUtils.putInt("CREDITS", PreferenceUtils.getInt("CREDITS", 0) -
							novelBean.getExchange_credits());
					String unlocked = PreferenceUtils.getString("unlock_novel", "");
					// Ids are kept between commas. An empty list starts as ",", so unlocking id 12
					// and then id 7 gives ",12,7,".
					PreferenceUtils.putString("unlock_novel", (unlocked.isEmpty() ? "," : unlocked) + novelBean.getNovel_id() + ",");
					presenter.updateCredits(-novelBean.getExchange_credits());
					novelBean.setLocked_chapter(0);
					presenter.updateBookmark(novelBean,0);
					// After the relabel, the next tap on this button takes the open branch.
					textView.setText(getResources().getString(R.string.open));
					view.setBackgroundResource(R.drawable.bg_exchange_button);
					// Posts an RxBus Event built with 2065 and true.
					RxBus.getInstance().post(new Event(2065, true));

				} else if (textView.getText().equals(getResources().getString(R.string.open))) {
					// The lambda in onGranted runs only if both storage permissions are granted;
					// if they are denied, the need_rand toast is shown instead.
					AndPermission.with(ExchangeNovelActivity.this).permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission
							.WRITE_EXTERNAL_STORAGE).onGranted(data -> {
						FileUtils.makeDirectory(getPackageName());
						// The path is the external storage root, then the package name, then the
						// novel's address.
						File file = new File(Environment.getExternalStorageDirectory()
								.getAbsolutePath() + File.separator + getPackageName() + File.separator +
								novelBean.getNovel_address());
						if (file.exists()) {
							// The record the presenter finds is opened rather than the list bean.
							// If there is none, the bookmark is updated and this screen stays
							// open.
							NovelBean novel = presenter.findNovel(novelBean.getNovel_id());
							if (novel != null) {
								startActivity(new Intent(ExchangeNovelActivity.this, NovelActivity.class)
										.putExtra("novel_bean", novel));
								finish();
							} else
								presenter.updateBookmark(novelBean,1);
						} else {
							// With no local file, the loading screen receives the list bean and
							// takes over.
							startActivity(new Intent(ExchangeNovelActivity.this, NovelloadingActivity.class)
									.putExtra("novel_bean", novelBean));
							finish();
						}
					}).onDenied(data -> {
						Toast.makeText(ExchangeNovelActivity.this, R.string.need_rand, Toast.LENGTH_SHORT).show();

					}).start();
				} else if (textView.getText().equals(getResources().getString(R.string.earn_points))) {
					startActivity(new Intent(ExchangeNovelActivity.this, IntegralMallActivity.class));
					finish();
				}
			}
		});
		AnalyticsHelper.getInstance(this).trackEvent("ExchangeNovelActivity", "进入ExchangeNovelActivity");

	}

	/**
	 * Also registers the scroll listener and requests the first page, so adapter and listener both
	 * exist before any page arrives.
	 */
	private void initRecyclerView() {
		final LinearLayoutManager manager = new LinearLayoutManager(this);
		rvExchange.setLayoutManager(manager);
		adapter = new ExchangeNovelAdapter(this);
		rvExchange.setAdapter(adapter);
		rvExchange.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
				if (layoutManager instanceof LinearLayoutManager) {
					// findLastVisibleItemPosition returns -1 when no item is visible. Then -1 + 1
					// equals an empty adapter's count of 0, so an idle empty list also asks for a
					// page.
					lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
				}
				if (adapter != null) {
					// For example, with 10 items and item 9 visible when scrolling stops,
					// loadPage(pageNumber) is called.
					if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == adapter
							.getItemCount()) {
						presenter.loadPage(pageNumber);
					}
				}
			}
		});
		presenter.loadFirstPage();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_exchange_novel;
	}


	@OnClick(R.id.iv_close)
	public void onViewClicked() {
		// finish only schedules the close, so the activity is still a usable context for the
		// analytics call that follows.
		finish();
		AnalyticsHelper.getInstance(this).trackEvent("ExchangeNovelActivity", "点击close");

	}


	@Override
	public void showNovels(List<NovelBean> novelBeans) {
		// Appends to the list. An empty result only shows the toast and leaves pageNumber as it
		// was.
		if (novelBeans != null && !novelBeans.isEmpty()) {
			pageNumber++;
			if (adapter != null)
				adapter.addNovels(novelBeans);
		} else {
			Toast.makeText(this, R.string.no_more_novels, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void showMoreNovels(List<NovelBean> novelBeans) {
		// The null checks cover a callback that arrives after unbind has cleared the views.
		if (loadingNovel != null)
			loadingNovel.setVisibility(View.GONE);
		// Replaces the whole list. An empty result shows the empty view as well as the toast.
		if (novelBeans != null && !novelBeans.isEmpty()) {
			pageNumber++;
			if (adapter != null)
				adapter.replaceNovels(novelBeans);
		} else {
			if (emptyNovel != null)
				emptyNovel.setVisibility(View.VISIBLE);
			Toast.makeText(this, R.string.no_more_novels, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void hideLoading() {
		// Besides hiding the progress bar, this always reveals the empty view.
		if (loadingNovel != null)
			loadingNovel.setVisibility(View.GONE);
		if (emptyNovel != null)
			emptyNovel.setVisibility(View.VISIBLE);
	}

	@Override
	public void showError() {
		Toast.makeText(this, R.string.no_more_novels, Toast.LENGTH_SHORT).show();
	}

	@Override
	public Context getContext() {
		return this;
	}
}
