package com.solmetro.night.moon.contract;

import com.solmetro.night.moon.base.BaseContract.BasePresenter;

/**
 * Marker presenter type for story screens.
 */
public interface StoryPresenter extends BasePresenter {

}
