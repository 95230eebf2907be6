/*
 * Fills NovelAdapter.RightViewHolder's tvName and tvContent when its constructor calls
 * ButterKnife.bind, and nulls them in unbind. It uses the same ids as the left binding, so
 * item_right_layout must also define tv_name and tv_content as TextViews. Unbinding twice throws.
 */
package com.solmetro.night.moon.ui.novel.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.novel.lightmusic.R;

public class NovelAdapter$RightViewHolder_ViewBinding implements Unbinder {
  private NovelAdapter.RightViewHolder target;

  @UiThread
  public NovelAdapter$RightViewHolder_ViewBinding(NovelAdapter.RightViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NovelAdapter.RightViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvContent = null;
  }
}
