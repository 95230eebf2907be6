/*
 * Pages through a list of ready-made views. The view for a position is added to the container when
 * the pager needs it and removed when the page is dropped. The view itself is the page key, so
 * isViewFromObject compares by identity.
 */
package com.solmetro.night.moon.ui.main.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class SleepTopAdapter extends PagerAdapter {

    /**
     * Not assigned anywhere in this class, so it must be set before the pager calls getCount.
     */
    List<View> views;

    @Override
    public int getCount() {
        return views.size();
    }


    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
