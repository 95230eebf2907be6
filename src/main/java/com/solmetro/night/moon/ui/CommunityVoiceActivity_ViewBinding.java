/*
 * Connects CommunityVoiceActivity to its layout. Each field is looked up by id in the source view
 * and cast to its type, and the back and refresh views get click listeners that call onBackClick
 * and onRefreshClick. The two clickable views are kept in fields so unbind can detach their
 * listeners. unbind also nulls every bound field and can run only once.
 */
package com.solmetro.night.moon.ui;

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

public class CommunityVoiceActivity_ViewBinding implements Unbinder {
  private CommunityVoiceActivity target;

  private View backView;

  private View refreshView;

  @UiThread
  public CommunityVoiceActivity_ViewBinding(final CommunityVoiceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the quoted field and method when the id is
    // absent from the layout, so a renamed id fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onBackClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one fast double
    // tap calls onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.topbar_content = Utils.findRequiredViewAsType(source, R.id.topbar_content, "field 'topbar_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.refresh, "field 'refresh' and method 'onRefreshClick'");
    target.refresh = Utils.castView(view, R.id.refresh, "field 'refresh'", ImageView.class);
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefreshClick();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_community, "field 'mRecyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityVoiceActivity target = this.target;
    // A second call finds target already null and throws, because the first call clears it just
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.topbar_content = null;
    target.refresh = null;
    target.mRecyclerView = null;
    target.progressBar = null;

    // Removing the listeners drops their references to the activity, which they hold through the
    // final target parameter.
    backView.setOnClickListener(null);
    backView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
