/*
 * Binds the list, progress bar and empty view of ExchangeNovelActivity and routes clicks on the
 * close image to onViewClicked through a debouncing listener. unbind nulls the three fields and
 * detaches the listener, and it can run only once.
 */
package com.solmetro.night.moon.ui.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.novel.lightmusic.R;

public class ExchangeNovelActivity_ViewBinding implements Unbinder {
  private ExchangeNovelActivity target;

  private View viewIvClose;

  @UiThread
  public ExchangeNovelActivity_ViewBinding(final ExchangeNovelActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or has another type, so the activity's null checks
    // only matter after unbind.
    target.rvExchange = Utils.findRequiredViewAsType(source, R.id.rv_exchange, "field 'rvExchange'", RecyclerView.class);
    target.loadingNovel = Utils.findRequiredViewAsType(source, R.id.loading_novel, "field 'loadingNovel'", ProgressBar.class);
    target.emptyNovel = Utils.findRequiredViewAsType(source, R.id.empty_novel, "field 'emptyNovel'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewIvClose = view;
    // The debouncing listener drops a click that comes right after the previous one, so finish and
    // its event are not doubled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeNovelActivity target = this.target;
    // A second unbind stops here instead of failing on the cleared viewIvClose.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvExchange = null;
    target.loadingNovel = null;
    target.emptyNovel = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
