/*
 * A view with a no-argument refresh callback; NovelPresenter calls it after exchangeNovel saves.
 */
package com.solmetro.night.moon.contract;

import com.solmetro.night.moon.base.BaseContract.BasePresenter;
import com.solmetro.night.moon.base.ContextProvider;

public interface RefreshContract {

  interface Presenter extends BasePresenter {

  }

  interface View extends ContextProvider {

    void refresh();
  }
}
