package com.solmetro.night.moon.contract;

import com.solmetro.night.moon.base.ContextProvider;

/**
 * Marker view type for the credits mall.
 */
public interface IntegralMallView extends ContextProvider {

}
