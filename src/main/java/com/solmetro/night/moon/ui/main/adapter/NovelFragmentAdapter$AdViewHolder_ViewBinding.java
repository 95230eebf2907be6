/*
 * Binds the ad row's single FrameLayout into NovelFragmentAdapter.AdViewHolder.flad and sets the
 * field to null on unbind. A second unbind throws because target is already null.
 */
package com.solmetro.night.moon.ui.main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.novel.lightmusic.R;

public class NovelFragmentAdapter$AdViewHolder_ViewBinding implements Unbinder {
  private NovelFragmentAdapter.AdViewHolder target;

  @UiThread
  public NovelFragmentAdapter$AdViewHolder_ViewBinding(
      NovelFragmentAdapter.AdViewHolder target, View source) {
    this.target = target;

    // Throws with the field name if the ad layout has no fl_ad or if that view is not a
    // FrameLayout.
    target.flad = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'flad'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NovelFragmentAdapter.AdViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flad = null;
  }
}
