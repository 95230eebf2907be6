/*
 * Binds the fragment's four annotated views by id into its fields, and routes clicks on the reload
 * view to clickView. unbind reverses this by clearing the fields and the listener. It may run only
 * once, because it empties target first and a second call then throws.
 */
package com.solmetro.night.moon.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.novel.lightmusic.R;

public class NovelFragment_ViewBinding implements Unbinder {
  private NovelFragment target;

  private View reloadView;

  @UiThread
  public NovelFragment_ViewBinding(final NovelFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type. The quoted field name
    // is used in that error.
    target.rvNovel = Utils.findRequiredViewAsType(source, R.id.rv_novel, "field 'rvNovel'", RecyclerView.class);
    target.refreshLayoutNovel = Utils.findRequiredViewAsType(source, R.id.refreshLayout_novel, "field 'refreshLayoutNovel'", BGARefreshLayout.class);
    target.emptyHistory = Utils.findRequiredViewAsType(source, R.id.empty_novel, "field 'emptyHistory'", LinearLayout.class);
    target.loadingNovel = Utils.findRequiredViewAsType(source, R.id.loading_novel, "field 'loadingNovel'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_reload, "method 'clickView'");
    reloadView = view;
    // The debouncing listener ignores clicks that come in quick succession, so a double tap does
    // not start two reloads.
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
    NovelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind fail fast instead of
    // silently running twice.
    this.target = null;

    target.rvNovel = null;
    target.refreshLayoutNovel = null;
    target.emptyHistory = null;
    target.loadingNovel = null;

    // Removing the listener drops its reference to the fragment, so the view no longer holds the
    // fragment.
    reloadView.setOnClickListener(null);
    reloadView = null;
  }
}
