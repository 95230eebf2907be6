package com.solmetro.night.moon.contract;

import com.solmetro.night.moon.base.BasePresenter;

/**
 * Marker presenter type for novel screens.
 */
public interface NovelPresenter extends BasePresenter {

}
