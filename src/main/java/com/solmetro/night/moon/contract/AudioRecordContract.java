/*
 * Pairs a presenter that can start the send service with a view that supplies the story id.
 */
package com.solmetro.night.moon.contract;

import com.solmetro.night.moon.base.BaseContract.BasePresenter;
import com.solmetro.night.moon.base.ContextProvider;

public interface AudioRecordContract {

  interface Presenter extends BasePresenter {
    void startSendService();
  }

  interface View extends ContextProvider {

    String getStoryId();
  }
}
