package com.solmetro.night.moon.contract;

import com.solmetro.night.moon.base.ContextProvider;

/**
 * Marker view type for the daily check-in screen.
 */
public interface DailyCheckView extends ContextProvider {

}
