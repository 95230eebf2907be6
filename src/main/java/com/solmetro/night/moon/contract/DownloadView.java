package com.solmetro.night.moon.contract;

import com.solmetro.night.moon.base.ContextProvider;

/**
 * Marker view type for downloads.
 */
public interface DownloadView extends ContextProvider {

}
