/*
 * Presenter-view pair for a community list of CommunityBean items; the presenter adds nothing to
 * BasePresenter.
 */
package com.solmetro.night.moon.contract;

import com.solmetro.night.moon.base.BaseContract.BasePresenter;
import com.solmetro.night.moon.base.ContextProvider;
import com.solmetro.night.moon.module.bean.CommunityFragment.CommunityBean;

import java.util.List;

public interface CommunityContract {

  interface Presenter extends BasePresenter {

  }

  interface View extends ContextProvider {

    void showCommunities(List<CommunityBean> communities);

    /**
     * Separate from showCommunities, letting the view treat later batches differently from the
     * first.
     */
    void showMoreCommunities(List<CommunityBean> communities);
  }
}
