package com.solmetro.night.moon.contract;

import com.solmetro.night.moon.base.BaseContract.BasePresenter;

/**
 * Marker presenter type for the VIP screen.
 */
public interface VipPresenter extends BasePresenter {

}
