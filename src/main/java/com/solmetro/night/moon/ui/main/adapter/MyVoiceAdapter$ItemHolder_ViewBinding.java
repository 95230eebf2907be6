/*
 * Looks up the item layout's eight views by id and stores each in the matching field of a
 * MyVoiceAdapter.ItemHolder, then sets those fields back to null on unbind. The constructor runs
 * on the UI thread against the inflated row, and unbind is allowed only once per binding.
 */
package com.solmetro.night.moon.ui.main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmetro.night.moon.view.CircleImageView;
import com.novel.lightmusic.R;

public class MyVoiceAdapter$ItemHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. Unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private MyVoiceAdapter.ItemHolder target;

  @UiThread
  public MyVoiceAdapter$ItemHolder_ViewBinding(MyVoiceAdapter.ItemHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so the layout must contain all eight views.
    target.username = Utils.findRequiredViewAsType(source, R.id.item_tv_name, "field 'username'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.item_time, "field 'time'", TextView.class);
    target.userImage = Utils.findRequiredViewAsType(source, R.id.item_community_head, "field 'userImage'", CircleImageView.class);
    target.circl_timer = Utils.findRequiredViewAsType(source, R.id.circle_timer, "field 'circl_timer'", TextView.class);
    target.iv_start_or_pause = Utils.findRequiredViewAsType(source, R.id.iv_start_or_pause, "field 'iv_start_or_pause'", ImageView.class);
    target.like_text = Utils.findRequiredViewAsType(source, R.id.like, "field 'like_text'", TextView.class);
    target.all_rl = Utils.findRequiredViewAsType(source, R.id.all_rl, "field 'all_rl'", RelativeLayout.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyVoiceAdapter.ItemHolder target = this.target;
    // A repeated call finds target already null and throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.username = null;
    target.time = null;
    target.userImage = null;
    target.circl_timer = null;
    target.iv_start_or_pause = null;
    target.like_text = null;
    target.all_rl = null;
    target.delete = null;
  }
}
