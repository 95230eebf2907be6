/*
 * Marker presenter type adding no methods to BasePresenter.
 */
package com.solmetro.night.moon.contract;

import com.solmetro.night.moon.base.BaseContract.BasePresenter;

public interface SoundPresenter extends BasePresenter {

}
