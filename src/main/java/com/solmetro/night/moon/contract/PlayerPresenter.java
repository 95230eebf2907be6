package com.solmetro.night.moon.contract;

import com.solmetro.night.moon.base.BaseContract.BasePresenter;

/**
 * Marker presenter type for the player.
 */
public interface PlayerPresenter extends BasePresenter {
}
