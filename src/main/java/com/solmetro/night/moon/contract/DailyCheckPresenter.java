package com.solmetro.night.moon.contract;

import com.solmetro.night.moon.base.BaseContract.BasePresenter;

/**
 * Marker presenter type for the daily check-in screen.
 */
public interface DailyCheckPresenter extends BasePresenter {

}
