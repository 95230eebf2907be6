/*
 * The presenter loads the first page or any page by number. The view gets an initial NovelBean
 * list, further lists through showMoreNovels, and loading show/hide calls.
 */
package com.solmetro.night.moon.contract;

import com.solmetro.night.moon.base.BaseContract.BasePresenter;
import com.solmetro.night.moon.base.ContextProvider;
import com.solmetro.night.moon.module.bean.NovelBean;

import java.util.List;

public interface NovelCatalogContract {

  interface Presenter extends BasePresenter {
    void loadFirstPage();

    void loadPage(int page);
  }

  interface View extends ContextProvider {

    void showNovels(List<NovelBean> novels);

    void showMoreNovels(List<NovelBean> novels);

    void showLoading();

    void hideLoading();
  }
}
