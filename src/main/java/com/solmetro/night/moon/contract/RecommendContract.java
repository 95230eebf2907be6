/*
 * The presenter exposes loadBookmarks, and the view receives NovelBean lists through
 * showRecommendations. There are no paging or loading-state callbacks.
 */
package com.solmetro.night.moon.contract;

import com.solmetro.night.moon.base.BaseContract.BasePresenter;
import com.solmetro.night.moon.base.ContextProvider;
import com.solmetro.night.moon.module.bean.NovelBean;

import java.util.List;

public interface RecommendContract {

  interface Presenter extends BasePresenter {
    void loadBookmarks();
  }

  interface View extends ContextProvider {

    void showRecommendations(List<NovelBean> novels);
  }
}
