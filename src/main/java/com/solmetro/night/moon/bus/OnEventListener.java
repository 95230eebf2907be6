/*
 * Callback that receives each bus Event together with its code.
 */
package com.solmetro.night.moon.bus;

public interface OnEventListener {
    void onEvent(int code, Event event);
}
