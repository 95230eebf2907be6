/*
 * Personal-center tab. On lazy load it measures the app cache directory, shows its size, and asks
 * the presenter for the reading history, which comes back through showRecommendations as a
 * horizontal row of novels. Clicks on the menu rows open the VIP, mall, history, cache-cleaning
 * and share flows. The cache-cleaning and history screens are started for a result: RESULT_OK from
 * CleanActivity resets the shown size to zero, and any return from the history screen reloads the
 * bookmarks. Bookmarks are also reloaded on every onResume.
 */
package com.solmetro.night.moon.ui.personalcenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.solmetro.night.moon.ads.FullScreenAds;
import com.solmetro.night.moon.base.BaseFragment;
import com.solmetro.night.moon.bus.Event;
import com.solmetro.night.moon.bus.RxBus;
import com.solmetro.night.moon.contract.RecommendContract;
import com.solmetro.night.moon.module.bean.NovelBean;
import com.solmetro.night.moon.presenter.BookmarkPresenter;
import com.solmetro.night.moon.ui.mall.activity.IntegralMallActivity;
import com.solmetro.night.moon.ui.novel.activity.NewNovelHistoryActivity;
import com.solmetro.night.moon.ui.novel.activity.NovelActivity;
import com.solmetro.night.moon.ui.personalcenter.adapter.NovelHistoryAdapterCenter;
import com.solmetro.night.moon.ui.vip.VIPActivity;
import com.solmetro.night.moon.utils.AnalyticsHelper;
import com.solmetro.night.moon.utils.AppUtils;
import com.solmetro.night.moon.utils.FileUtils;
import com.novel.lightmusic.R;

import java.util.List;

public class PersonCenterFragment extends BaseFragment<BookmarkPresenter>  implements RecommendContract.View {

  /**
   * Cache size in bytes, set in lazyLoad and reset to 0 after a successful clean; zero makes the
   * cache row show a toast instead of opening CleanActivity.
   */
  long cacheSize;
  @BindView(R.id.tv_cache_size)
  TextView tv_cache_size;
  @BindView(R.id.user_share)
  RelativeLayout user_share;
  @BindView(R.id.user_music_cache)
  RelativeLayout user_music_cache;
  /**
   * Request codes that onActivityResult matches to tell the launched screens apart; they only need
   * to differ from each other.
   */
  int REQUEST_PICK = 100;
  int REQUEST_CLEAN_CACHE = 101;
  int REQUEST_READ_HISTORY = 102;
  @BindView(R.id.history_reading)
  RecyclerView historyReading;

  @Override
  protected void lazyLoad() {
    AnalyticsHelper.getInstance(provideContext())
        .trackEvent("PersonCenterFragment", "comein");
    try {
      // A failure while measuring or formatting is logged and leaves cacheSize at its previous
      // value, which is 0 on first load.
      cacheSize = FileUtils.getDirectorySize(provideContext().getCacheDir());
      tv_cache_size.setText(String.valueOf(FileUtils.formatFileSize(cacheSize)));
    } catch (Exception e) {
      e.printStackTrace();
    }
    presenter.loadBookmarks();

  }



  /**
   * One handler serves five rows, and the case is chosen by view ID.
   */
  @OnClick({R.id.rl_vip, R.id.read_history,R.id.integral_mall, R.id.user_music_cache, R.id.user_share})
  public void viewOnclick(View view) {
    switch (view.getId()) {
      case R.id.rl_vip:
        Intent intent = new Intent(provideContext(), VIPActivity.class);
        startActivity(intent);
        AnalyticsHelper.getInstance(provideContext())
            .trackEvent("PersonCenterFragment", "vip");
        break;
      case R.id.integral_mall:
        startActivity(new Intent(provideContext(), IntegralMallActivity.class));
        AnalyticsHelper.getInstance(provideContext())
            .trackEvent("PersonCenterFragment", "mall");
        break;
      case R.id.read_history:
        Intent historyIntent = new Intent(provideContext(), NewNovelHistoryActivity.class);
        AnalyticsHelper.getInstance(provideContext())
            .trackEvent("PersonCenterFragment", "read_history");
        startActivityForResult(historyIntent, REQUEST_READ_HISTORY);
        break;
      case R.id.user_music_cache:
        if (cacheSize != 0) {
          // The ad is requested here before CleanActivity starts, and CleanActivity shows it when
          // its countdown ends.
          FullScreenAds.loadAdForPosition(5);
          Intent cleanIntent = new Intent(provideContext(), CleanActivity.class)
              .putExtra("cache_size", cacheSize);
          AnalyticsHelper.getInstance(provideContext())
              .trackEvent("PersonCenterFragment", "user_music_cache");
          startActivityForResult(cleanIntent, REQUEST_CLEAN_CACHE);
        } else {
          Toast.makeText(provideContext(), getResources().getString(R.string.no_cache), Toast.LENGTH_SHORT).show();
        }
        break;

      case R.id.user_share:
        AnalyticsHelper.getInstance(provideContext())
            .trackEvent("PersonCenterFragment", "user_share");
        AppUtils.shareApp(provideContext());
        break;
    }
  }


  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == REQUEST_PICK && resultCode == 1) {
      data.getData();
      RxBus.getInstance().post(new Event(2056, 0));
    } else if (requestCode == REQUEST_CLEAN_CACHE && resultCode == Activity.RESULT_OK) {
      // CleanActivity sets RESULT_OK just before it finishes on its timer; the label is set to
      // "0B" directly instead of measuring the directory again.
      cacheSize = 0;
      tv_cache_size.setText("0B");
    }else if(requestCode == REQUEST_READ_HISTORY){

      // Any result code from the history screen triggers a reload, including a return by back.
      presenter.loadBookmarks();
    }
  }

  @Override
  public Context provideContext() {
    return activity;
  }


  @Override
  protected void initViews() {
    createComponent().inject(this);
  }


  @Override
  public void onResume() {
    super.onResume();
    //更新阅读记录
    presenter.loadBookmarks();
  }

  @Override
  public void showRecommendations(List<NovelBean> data) {
    // An empty result (every novel deleted from the history) empties the list too.
    if (data != null) {
      // Each call builds a new layout manager and a new adapter instead of updating the old ones;
      // null data leaves the previous row showing.
      historyReading.setLayoutManager(
          new LinearLayoutManager(provideContext(), LinearLayoutManager.HORIZONTAL,false));
      final NovelHistoryAdapterCenter historyAdapter = new NovelHistoryAdapterCenter();
      historyReading.setAdapter(historyAdapter);
      historyAdapter.setBeans(data);
      // Tapping a novel opens NovelActivity with the tapped bean as the "novel_bean" extra; the
      // position argument is not used.
      historyAdapter.setOnItemClickListener((position, itemView, bean) -> {
          Intent intent = new Intent(provideContext(), NovelActivity.class)
              .putExtra("novel_bean", bean);
          startActivity(intent);
      });
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_person_center;
  }


}
