/*
 * ButterKnife binding for NovelActivity. The constructor finds each required view in the source
 * view, assigns it to the activity's fields, and attaches debouncing click listeners that all
 * forward to clickView. Six views get listeners; three of them (ll_previous, ll_share, iv_back)
 * are kept only for detaching later and are not set on the activity. unbind clears the fields and
 * listeners and may run once.
 */
package com.solmetro.night.moon.ui.novel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.novel.lightmusic.R;

/**
 * Holds the activity until unbind; a null target marks the bindings as cleared.
 */
public class NovelActivity_ViewBinding implements Unbinder {
  private NovelActivity target;

  /**
   * Views that carry click listeners are kept here so unbind can detach them.
   */
  private View viewTvNext;

  private View viewLlPrevious;

  private View viewLlShare;

  private View viewIvBack;

  private View viewTvNextChapter;

  private View viewWatchVideo;

  @UiThread
  public NovelActivity_ViewBinding(final NovelActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the given description if the id is missing from the layout; the view is then cast
    // to TextView and stored.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'clickView'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    viewTvNext = view;
    // Debouncing means a rapid second tap on the same or another bound view is ignored until the
    // first click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    // Plain field bindings; these views get no click listener.
    target.rvRecord = Utils.findRequiredViewAsType(source, R.id.rv_record, "field 'rvRecord'", RecyclerView.class);
    target.layoutFinish = Utils.findRequiredViewAsType(source, R.id.layout_read_finish, "field 'layoutFinish'", LinearLayout.class);
    target.ivNovelBg = Utils.findRequiredViewAsType(source, R.id.iv_novel_bg, "field 'ivNovelBg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.llNovelBar = Utils.findRequiredViewAsType(source, R.id.ll_novel_bar, "field 'llNovelBar'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.tvBarName = Utils.findRequiredViewAsType(source, R.id.tv_bar_name, "field 'tvBarName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next_chapter, "field 'tvNextChapter' and method 'clickView'");
    target.tvNextChapter = Utils.castView(view, R.id.tv_next_chapter, "field 'tvNextChapter'", TextView.class);
    viewTvNextChapter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.watch_video, "field 'watchVideo' and method 'clickView'");
    target.watchVideo = Utils.castView(view, R.id.watch_video, "field 'watchVideo'", TextView.class);
    viewWatchVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    // Bound only for its click; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.ll_previous, "method 'clickView'");
    viewLlPrevious = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'clickView'");
    viewLlShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickView'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NovelActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the activity's references to the views.
    target.tvNext = null;
    target.rvRecord = null;
    target.layoutFinish = null;
    target.ivNovelBg = null;
    target.tvName = null;
    target.tvContent = null;
    target.tvProgress = null;
    target.llNovelBar = null;
    target.progressBar = null;
    target.tvBarName = null;
    target.tvNextChapter = null;
    target.watchVideo = null;

    // Detaching each listener stops clicks from reaching clickView after unbind.
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
    viewTvNextChapter.setOnClickListener(null);
    viewTvNextChapter = null;
    viewWatchVideo.setOnClickListener(null);
    viewWatchVideo = null;
    viewLlPrevious.setOnClickListener(null);
    viewLlPrevious = null;
    viewLlShare.setOnClickListener(null);
    viewLlShare = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
