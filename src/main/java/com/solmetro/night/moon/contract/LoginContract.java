package com.solmetro.night.moon.contract;

import com.solmetro.night.moon.base.BaseContract.BasePresenter;
import com.solmetro.night.moon.base.ContextProvider;

/**
 * Login contract with no members beyond its base types.
 */
public interface LoginContract {

  interface Presenter extends BasePresenter {

  }

  /**
   * No view methods. Presenters use it only for its context.
   */
  interface View extends ContextProvider {
  }
}
