package com.solmetro.night.moon.contract;

import com.solmetro.night.moon.base.BaseContract.BasePresenter;

/**
 * Marker presenter type for the main screen.
 */
public interface MainPresenter extends BasePresenter {

}
