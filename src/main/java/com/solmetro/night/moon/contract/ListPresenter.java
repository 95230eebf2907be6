package com.solmetro.night.moon.contract;

import com.solmetro.night.moon.base.BasePresenter;

/**
 * Marker presenter type for list screens.
 */
public interface ListPresenter extends BasePresenter {

}
