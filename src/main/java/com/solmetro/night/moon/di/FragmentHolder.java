/*
 * Wraps a support Fragment and returns its host activity cast to SimpleActivity; a host of any
 * other type throws ClassCastException.
 */
package com.solmetro.night.moon.di;

import android.support.v4.app.Fragment;

import com.solmetro.night.moon.base.SimpleActivity;

public class FragmentHolder {
    private Fragment fragment;

    public FragmentHolder(Fragment fragment) {
        this.fragment = fragment;
    }

    public SimpleActivity getHostActivity() {
        return (SimpleActivity) fragment.getActivity();
    }
}
