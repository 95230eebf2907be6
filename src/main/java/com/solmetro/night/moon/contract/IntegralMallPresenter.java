package com.solmetro.night.moon.contract;

import com.solmetro.night.moon.base.BaseContract.BasePresenter;

/**
 * Marker presenter type for the credits mall.
 */
public interface IntegralMallPresenter extends BasePresenter {
}
