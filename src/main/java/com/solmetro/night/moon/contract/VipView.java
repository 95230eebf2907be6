package com.solmetro.night.moon.contract;

import com.solmetro.night.moon.base.ContextProvider;

/**
 * Marker view type for the VIP screen; it only provides a context.
 */
public interface VipView extends ContextProvider {

}
