package com.solmetro.night.moon.contract;

import com.solmetro.night.moon.base.ContextProvider;

/**
 * Marker view type for the Sleep page.
 */
public interface SleepView extends ContextProvider {

}
