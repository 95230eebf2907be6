/*
 * Binds the fragment's credits TextView and routes clicks on the close image to onViewClicked
 * through a debouncing listener. unbind undoes both and may run only once.
 */
package com.solmetro.night.moon.ui.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.novel.lightmusic.R;

public class CheckInSucessDialogFragment_ViewBinding implements Unbinder {
  private CheckInSucessDialogFragment target;

  private View viewIvClose;

  @UiThread
  public CheckInSucessDialogFragment_ViewBinding(final CheckInSucessDialogFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks tv_get_credits or if that view is not a TextView.
    target.tvGetCredits = Utils.findRequiredViewAsType(source, R.id.tv_get_credits, "field 'tvGetCredits'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewIvClose = view;
    // The debouncing listener ignores a second click that arrives right after the first, so
    // dismiss is not requested twice.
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
    CheckInSucessDialogFragment target = this.target;
    // A second unbind fails loudly here instead of dereferencing the already-cleared viewIvClose.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGetCredits = null;

    // Removing the listener stops a late click from reaching the fragment and drops the anonymous
    // class's reference to it.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
