/*
 * A view that can be told to show its empty state; the presenter adds nothing to BasePresenter.
 */
package com.solmetro.night.moon.contract;

import com.solmetro.night.moon.base.BaseContract.BasePresenter;
import com.solmetro.night.moon.base.ContextProvider;

public interface EmptyStateContract {

  interface Presenter extends BasePresenter {

  }

  interface View extends ContextProvider {
    void showEmptyState();
  }
}
