/*
 * The presenter loads novels and deletes a given list of them. The view receives the whole list
 * through showNovelList, with no separate append call.
 */
package com.solmetro.night.moon.contract;

import com.solmetro.night.moon.base.BaseContract.BasePresenter;
import com.solmetro.night.moon.base.ContextProvider;
import com.solmetro.night.moon.module.bean.NovelBean;

import java.util.List;

public interface NovelListContract {

  interface Presenter extends BasePresenter {
    void loadNovels();

    void deleteNovels(List<NovelBean> novels);
  }

  interface View extends ContextProvider {

    void showNovelList(List<NovelBean> novels);
  }
}
