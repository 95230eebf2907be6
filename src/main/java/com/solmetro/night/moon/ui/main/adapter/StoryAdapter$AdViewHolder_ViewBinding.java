/*
 * Looks up the ad row's frame view in an inflated row and stores it on the holder, then clears
 * that field on unbind. The first unbind nulls the target reference, so a second call throws.
 */
package com.solmetro.night.moon.ui.main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.novel.lightmusic.R;

public class StoryAdapter$AdViewHolder_ViewBinding implements Unbinder {
  private StoryAdapter.AdViewHolder target;

  @UiThread
  public StoryAdapter$AdViewHolder_ViewBinding(StoryAdapter.AdViewHolder target, View source) {
    this.target = target;

    target.flad = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'flad'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoryAdapter.AdViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flad = null;
  }
}
