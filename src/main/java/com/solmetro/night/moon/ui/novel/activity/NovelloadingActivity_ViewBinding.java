/*
 * Binds NovelloadingActivity's annotated view fields to views found in the source layout and
 * routes taps on the start-reading view to clickView. The constructor fills each field, and
 * Utils.findRequiredViewAsType throws if an id is missing or holds another view type. unbind
 * clears the fields and the listener so the activity's views can be released, and it may succeed
 * only once.
 */
package com.solmetro.night.moon.ui.novel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.novel.lightmusic.R;

public class NovelloadingActivity_ViewBinding implements Unbinder {
  private NovelloadingActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View startReadingView;

  @UiThread
  public NovelloadingActivity_ViewBinding(final NovelloadingActivity target, View source) {
    this.target = target;

    View view;
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.tvIntroduration = Utils.findRequiredViewAsType(source, R.id.tv_introduration, "field 'tvIntroduration'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tvLoading'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tv_start_reading, "method 'clickView'");
    startReadingView = view;
    // DebouncingOnClickListener ignores taps that arrive in quick succession, so a double tap does
    // not run clickView twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NovelloadingActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.tvProgress = null;
    target.tvIntroduration = null;
    target.tvTitle = null;
    target.tvLoading = null;
    target.progressBar = null;

    startReadingView.setOnClickListener(null);
    startReadingView = null;
  }
}
