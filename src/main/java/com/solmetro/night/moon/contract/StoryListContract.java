/*
 * Story list pair: the view receives a whole StoryBean list through showStories. The presenter
 * adds no methods.
 */
package com.solmetro.night.moon.contract;

import com.solmetro.night.moon.base.BaseContract.BasePresenter;
import com.solmetro.night.moon.base.ContextProvider;
import com.solmetro.night.moon.module.bean.StoryBean;

import java.util.List;

public interface StoryListContract {

  interface Presenter extends BasePresenter {

  }

  interface View extends ContextProvider {

    void showStories(List<StoryBean> storyBeans);
  }
}
