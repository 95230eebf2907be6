/*
 * Connects SoundFragment's soundRecyclerView field to the sound_recyclerview view of the given
 * layout and clears the field again on unbind; findRequiredViewAsType throws if the view is
 * missing or has another type.
 */
package com.solmetro.night.moon.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.novel.lightmusic.R;

public class SoundFragment_ViewBinding implements Unbinder {
  private SoundFragment target;

  @UiThread
  public SoundFragment_ViewBinding(SoundFragment target, View source) {
    this.target = target;

    target.soundRecyclerView = Utils.findRequiredViewAsType(source, R.id.sound_recyclerview, "field 'soundRecyclerView'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    SoundFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.soundRecyclerView = null;
  }
}
