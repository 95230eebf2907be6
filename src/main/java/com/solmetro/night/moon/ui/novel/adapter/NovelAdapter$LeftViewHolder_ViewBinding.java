/*
 * Fills NovelAdapter.LeftViewHolder's tvName and tvContent from its item view when the holder's
 * constructor calls ButterKnife.bind, and nulls them in unbind. Both lookups throw if
 * item_left_layout lacks tv_name or tv_content as TextViews. Unbinding twice throws.
 */
package com.solmetro.night.moon.ui.novel.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.novel.lightmusic.R;

public class NovelAdapter$LeftViewHolder_ViewBinding implements Unbinder {
  private NovelAdapter.LeftViewHolder target;

  @UiThread
  public NovelAdapter$LeftViewHolder_ViewBinding(NovelAdapter.LeftViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NovelAdapter.LeftViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail fast.
    this.target = null;

    target.tvName = null;
    target.tvContent = null;
  }
}
