/*
 * Fills StoryFragment's rvStory and progressBar from the rv_story and progress_bar views of the
 * given layout, each of which must exist with the matching type. unbind sets both fields back to
 * null.
 */
package com.solmetro.night.moon.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.novel.lightmusic.R;

/**
 * Binds the story list and progress bar.
 */
public class StoryFragment_ViewBinding implements Unbinder {
  private StoryFragment target;

  @UiThread
  public StoryFragment_ViewBinding(StoryFragment target, View source) {
    this.target = target;

    // Lookups run in order, so a missing rv_story throws before progressBar is assigned.
    target.rvStory = Utils.findRequiredViewAsType(source, R.id.rv_story, "field 'rvStory'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    StoryFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvStory = null;
    target.progressBar = null;
  }
}
