/*
 * Binds the list field of ScreenLockActivity by id and nulls it again on unbind. Binding fails
 * with an exception naming lv_main when the layout lacks that id.
 */
package com.solmetro.night.moon.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.novel.lightmusic.R;

public class ScreenLockActivity_ViewBinding implements Unbinder {
  private ScreenLockActivity target;

  @UiThread
  public ScreenLockActivity_ViewBinding(ScreenLockActivity target, View source) {
    this.target = target;

    target.lv_main = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'lv_main'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScreenLockActivity target = this.target;
    // Clearing target below makes any second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_main = null;
  }
}
