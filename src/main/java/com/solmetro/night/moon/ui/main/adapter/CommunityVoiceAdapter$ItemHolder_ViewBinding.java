/*
 * Fills a voice row holder's seven fields from the row view: user name, post time, avatar,
 * duration text, play/pause icon, like text and the clickable root layout. Every lookup is
 * required, so the row layout must contain each id with the matching view type, or binding fails
 * when the holder is built.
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

public class CommunityVoiceAdapter$ItemHolder_ViewBinding implements Unbinder {
  private CommunityVoiceAdapter.ItemHolder target;

  /**
   * Each lookup carries the field's name so a failed lookup reports which field could not be
   * bound.
   */
  @UiThread
  public CommunityVoiceAdapter$ItemHolder_ViewBinding(CommunityVoiceAdapter.ItemHolder target, View source) {
    this.target = target;

    target.username = Utils.findRequiredViewAsType(source, R.id.item_tv_name, "field 'username'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.item_time, "field 'time'", TextView.class);
    target.userImage = Utils.findRequiredViewAsType(source, R.id.item_community_head, "field 'userImage'", CircleImageView.class);
    target.circl_timer = Utils.findRequiredViewAsType(source, R.id.circle_timer, "field 'circl_timer'", TextView.class);
    target.iv_start_or_pause = Utils.findRequiredViewAsType(source, R.id.iv_start_or_pause, "field 'iv_start_or_pause'", ImageView.class);
    target.like_text = Utils.findRequiredViewAsType(source, R.id.like, "field 'like_text'", TextView.class);
    target.all_rl = Utils.findRequiredViewAsType(source, R.id.all_rl, "field 'all_rl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is taken and nulled first, so a second unbind throws IllegalStateException. After
    // that, all seven fields are null.
    CommunityVoiceAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.username = null;
    target.time = null;
    target.userImage = null;
    target.circl_timer = null;
    target.iv_start_or_pause = null;
    target.like_text = null;
    target.all_rl = null;
  }
}
