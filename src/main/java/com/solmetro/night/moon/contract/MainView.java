package com.solmetro.night.moon.contract;

import com.solmetro.night.moon.base.ContextProvider;

/**
 * Marker view type for the main screen.
 */
public interface MainView extends ContextProvider {

}
