/*
 * Connects SoundAdapter.ViewHolder's icon, title, row layout and playing-background image to views
 * of the sound item layout, and releases them on unbind. The constructor throws if any id is
 * missing or has the wrong type. Unbind clears target first, so a second call throws.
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

import com.novel.lightmusic.R;

public class SoundAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SoundAdapter.ViewHolder target;

  @UiThread
  public SoundAdapter$ViewHolder_ViewBinding(SoundAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup reports the field name in its exception, which tells which view of
    // item_sound_fragment is missing.
    target.ivItemIcon = Utils.findRequiredViewAsType(source, R.id.iv_item_icon, "field 'ivItemIcon'", ImageView.class);
    target.tvItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'tvItemTitle'", TextView.class);
    target.rlItemSound = Utils.findRequiredViewAsType(source, R.id.rl_item_sound, "field 'rlItemSound'", RelativeLayout.class);
    // ivSoundPlayingBg is the marker that SoundAdapter shows for the default sound and passes to
    // its click listener.
    target.ivSoundPlayingBg = Utils.findRequiredViewAsType(source, R.id.iv_sound_playing_bg, "field 'ivSoundPlayingBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SoundAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivItemIcon = null;
    target.tvItemTitle = null;
    target.rlItemSound = null;
    target.ivSoundPlayingBg = null;
  }
}
