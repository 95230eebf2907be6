package com.solmetro.night.moon.contract;

import com.solmetro.night.moon.base.ContextProvider;

/**
 * Marker view interface that only provides a context.
 */
public interface CollectionView extends ContextProvider {

}
