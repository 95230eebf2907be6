package com.solmetro.night.moon.base;

import android.content.Context;

/**
 * Base of every view contract: presenters reach the screen's context through it.
 */
public interface ContextProvider {
    /**
     * Presenters reach a context only through this. BaseActivity returns the activity itself.
     */
    Context provideContext();
}
