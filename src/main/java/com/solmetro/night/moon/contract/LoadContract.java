/*
 * A view with one callback, showLoadComplete; the presenter adds no methods to BasePresenter.
 */
package com.solmetro.night.moon.contract;

import com.solmetro.night.moon.base.BaseContract.BasePresenter;
import com.solmetro.night.moon.base.ContextProvider;

public interface LoadContract {

  interface Presenter extends BasePresenter {

  }

  interface View extends ContextProvider {

    void showLoadComplete();
  }
}
