package com.solmetro.night.moon.contract;

import com.solmetro.night.moon.base.BaseContract.BasePresenter;

/**
 * Marker presenter type for downloads.
 */
public interface DownloadPresenter extends BasePresenter {

}
