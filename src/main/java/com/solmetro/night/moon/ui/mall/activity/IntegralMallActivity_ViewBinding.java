/*
 * Connects the credits screen's views to the activity. The constructor looks up six fields and
 * attaches click listeners for go, share, exchange, check-in and close, all of which forward to
 * onViewClicked. unbind clears the fields and detaches those listeners.
 */
package com.solmetro.night.moon.ui.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;
import com.novel.lightmusic.R;

public class IntegralMallActivity_ViewBinding implements Unbinder {
  private IntegralMallActivity target;

  private View viewTvCheckin;

  private View viewTvExchange;

  private View viewTvShare;

  private View viewTvGo;

  private View viewIvClose;

  @UiThread
  public IntegralMallActivity_ViewBinding(final IntegralMallActivity target, View source) {
    this.target = target;

    View view;
    // tv_go is both a field and a click target, so a single lookup serves both, and castView then
    // checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_go, "field 'mTvGo' and method 'onViewClicked'");
    target.mTvGo = Utils.castView(view, R.id.tv_go, "field 'mTvGo'", TextView.class);
    viewTvGo = view;
    // Debouncing drops a click that follows another too closely, so a double tap on go requests a
    // video only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each required lookup fails with an error naming the field if the layout lacks the id or
    // holds another view type.
    target.mTvCredits = Utils.findRequiredViewAsType(source, R.id.tv_credits, "field 'mTvCredits'", TextView.class);
    target.loginButton = Utils.findRequiredViewAsType(source, R.id.login_button, "field 'loginButton'", LoginButton.class);
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'mTvShare' and method 'onViewClicked'");
    target.mTvShare = Utils.castView(view, R.id.tv_share, "field 'mTvShare'", TextView.class);
    viewTvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_video_add_credits = Utils.findRequiredViewAsType(source, R.id.tv_video_add_credits, "field 'tv_video_add_credits'", TextView.class);
    target.tv_share_add_credits = Utils.findRequiredViewAsType(source, R.id.tv_share_add_credits, "field 'tv_share_add_credits'", TextView.class);
    // Exchange, check-in and close have no fields in the activity. Their views are kept only so
    // that unbind can remove the listeners.
    view = Utils.findRequiredView(source, R.id.tv_exchange, "method 'onViewClicked'");
    viewTvExchange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_checkin, "method 'onViewClicked'");
    viewTvCheckin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralMallActivity target = this.target;
    // A second unbind throws, because target is already null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling mTvGo is what the activity's ad-state listener checks for before touching the
    // button.
    target.mTvGo = null;
    target.mTvCredits = null;
    target.loginButton = null;
    target.mTvShare = null;
    target.tv_video_add_credits = null;
    target.tv_share_add_credits = null;

    // Each kept view loses its listener, so taps after unbind cannot reach the activity.
    viewTvGo.setOnClickListener(null);
    viewTvGo = null;
    viewTvShare.setOnClickListener(null);
    viewTvShare = null;
    viewTvExchange.setOnClickListener(null);
    viewTvExchange = null;
    viewTvCheckin.setOnClickListener(null);
    viewTvCheckin = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
