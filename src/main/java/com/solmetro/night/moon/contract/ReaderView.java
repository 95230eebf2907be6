package com.solmetro.night.moon.contract;

import com.solmetro.night.moon.base.ContextProvider;

/**
 * Marker view type for the reader screen.
 */
public interface ReaderView extends ContextProvider {

}
