package com.solmetro.night.moon.contract;

import com.solmetro.night.moon.base.ContextProvider;

/**
 * Marker view type for list screens.
 */
public interface ListView extends ContextProvider {

}
