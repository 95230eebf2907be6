/*
 * Fills and clears the single tvAside field of NovelAdapter.AsideViewHolder when its constructor
 * calls ButterKnife.bind. The lookup throws if the item view lacks tv_aside or it is not a
 * TextView. A second unbind throws because target is already null.
 */
package com.solmetro.night.moon.ui.novel.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.novel.lightmusic.R;

public class NovelAdapter$AsideViewHolder_ViewBinding implements Unbinder {
  private NovelAdapter.AsideViewHolder target;

  @UiThread
  public NovelAdapter$AsideViewHolder_ViewBinding(NovelAdapter.AsideViewHolder target, View source) {
    this.target = target;

    target.tvAside = Utils.findRequiredViewAsType(source, R.id.tv_aside, "field 'tvAside'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NovelAdapter.AsideViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAside = null;
  }
}
