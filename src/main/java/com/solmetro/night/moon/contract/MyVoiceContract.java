/*
 * Voice list pair: the view receives lists of MyVoiceActivityBean and, separately, a page index
 * through showPageIndex. The presenter adds nothing.
 */
package com.solmetro.night.moon.contract;

import com.solmetro.night.moon.base.BaseContract.BasePresenter;
import com.solmetro.night.moon.base.ContextProvider;
import com.solmetro.night.moon.module.bean.MyVoiceActivityBean;

import java.util.List;

public interface MyVoiceContract {

  interface Presenter extends BasePresenter {

  }

  interface View extends ContextProvider {

    void showVoices(List<MyVoiceActivityBean> beanList);

    void showPageIndex(int pageIndex);
  }
}
