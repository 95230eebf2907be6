/*
 * Sound list pair: the view gets a whole list of SoundBean through showSounds. The presenter adds
 * no methods.
 */
package com.solmetro.night.moon.contract;

import com.solmetro.night.moon.base.BaseContract.BasePresenter;
import com.solmetro.night.moon.base.ContextProvider;
import com.solmetro.night.moon.module.bean.SoundBean;

import java.util.List;

public interface SoundListContract {

  interface Presenter extends BasePresenter {

  }

  interface View extends ContextProvider {

    void showSounds(List<SoundBean> sounds);
  }
}
