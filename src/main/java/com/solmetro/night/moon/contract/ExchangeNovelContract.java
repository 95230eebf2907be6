/*
 * The view receives novels as a first list, as further lists, or one at a time, plus loading and
 * error signals. showError carries no detail about the failure.
 */
package com.solmetro.night.moon.contract;

import com.solmetro.night.moon.base.BaseContract.BasePresenter;
import com.solmetro.night.moon.base.ContextProvider;
import com.solmetro.night.moon.module.bean.NovelBean;

import java.util.List;

public interface ExchangeNovelContract {

  interface Presenter extends BasePresenter {

  }

  interface View extends ContextProvider {

    void showNovels(List<NovelBean> novels);

    void showNovel(NovelBean novel);

    void showMoreNovels(List<NovelBean> novels);

    void showLoading();

    void hideLoading();

    void showError();
  }
}
