/*
 * The presenter loads history or a numbered page. The view gets an initial NovelHistoryBean list
 * through showHistory and later ones through showMoreHistory.
 */
package com.solmetro.night.moon.contract;

import com.solmetro.night.moon.base.BaseContract.BasePresenter;
import com.solmetro.night.moon.base.ContextProvider;
import com.solmetro.night.moon.module.bean.NovelHistoryBean;

import java.util.List;

public interface NovelHistoryContract {

  interface Presenter extends BasePresenter {
    void loadHistory();

    void loadPage(int page);
  }

  interface View extends ContextProvider {

    void showHistory(List<NovelHistoryBean> novelHistories);

    void showMoreHistory(List<NovelHistoryBean> novelHistories);
  }
}
