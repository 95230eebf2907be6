/*
 * Same shape as CommunityContract, with CommunityBean lists delivered first through
 * showCommunities and later through showMoreCommunities. The presenter adds nothing to
 * BasePresenter.
 */
package com.solmetro.night.moon.contract;

import com.solmetro.night.moon.base.BaseContract.BasePresenter;
import com.solmetro.night.moon.base.ContextProvider;
import com.solmetro.night.moon.module.bean.CommunityFragment.CommunityBean;

import java.util.List;

public interface CommunityDetailContract {

  interface Presenter extends BasePresenter {

  }

  interface View extends ContextProvider {

    void showCommunities(List<CommunityBean> communities);

    void showMoreCommunities(List<CommunityBean> communities);
  }
}
