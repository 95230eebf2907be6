/*
 * Fills MainActivity's tab strip and pager fields from the views with ids tabs and viewpager_main
 * in the given root. Each lookup is required, so a missing view or a wrong view type fails here.
 * unbind clears both fields, and a second call throws IllegalStateException.
 */
package com.solmetro.night.moon.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.novel.lightmusic.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mTab = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTab'", TabLayout.class);
    target.mainViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_main, "field 'mainViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTab = null;
    target.mainViewPager = null;
  }
}
