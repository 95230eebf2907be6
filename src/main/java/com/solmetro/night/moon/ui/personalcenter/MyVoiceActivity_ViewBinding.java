/*
 * Wires MyVoiceActivity's four BindView fields and its back-click method to the views found in the
 * activity's layout, and undoes both on unbind. The back view is kept in its own field so unbind
 * can remove the click listener it installed.
 */
package com.solmetro.night.moon.ui.personalcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.novel.lightmusic.R;

public class MyVoiceActivity_ViewBinding implements Unbinder {
  private MyVoiceActivity target;

  private View backView;

  @UiThread
  public MyVoiceActivity_ViewBinding(final MyVoiceActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click method, so its error text names both.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewOnclick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener ignores further clicks on bound views until the main thread
    // returns to its queue after the first one, so a quick double tap calls onViewOnclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewOnclick();
      }
    });
    target.topbar_content = Utils.findRequiredViewAsType(source, R.id.topbar_content, "field 'topbar_content'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_voice, "field 'mRecyclerView'", RecyclerView.class);
    target.no_voice_icon = Utils.findRequiredViewAsType(source, R.id.no_voice_icon, "field 'no_voice_icon'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyVoiceActivity target = this.target;
    // A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.topbar_content = null;
    target.mRecyclerView = null;
    target.no_voice_icon = null;
    target.progressBar = null;

    // Detaching the listener stops a later click from reaching the activity through the captured
    // target.
    backView.setOnClickListener(null);
    backView = null;
  }
}
