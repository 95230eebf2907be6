package com.solmetro.night.moon.contract;

import com.solmetro.night.moon.base.BasePresenter;

/**
 * Marker presenter type for story screens.
 */
public interface StoryPresenter extends BasePresenter {

}
