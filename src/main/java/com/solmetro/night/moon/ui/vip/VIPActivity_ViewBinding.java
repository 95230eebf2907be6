/*
 * Connects VIPActivity's layout to its fields and click handler. The constructor finds the buy
 * button, the three radio buttons and the back button in source, stores the first four in the
 * activity's fields, and gives all five a debouncing listener that forwards to clickView. unbind
 * may run once after the constructor; it clears the activity's fields, detaches every listener and
 * drops its own view references.
 */
package com.solmetro.night.moon.ui.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.novel.lightmusic.R;

public class VIPActivity_ViewBinding implements Unbinder {
  private VIPActivity target;

  private View tvBuyView;

  private View vip1RadioView;

  private View vip2RadioView;

  private View vip3RadioView;

  private View backView;

  @UiThread
  public VIPActivity_ViewBinding(final VIPActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is absent from source, so a
    // layout missing any of these views stops binding here.
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'clickView'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip1_radio, "field 'vip1_radio' and method 'clickView'");
    target.vip1_radio = Utils.castView(view, R.id.vip1_radio, "field 'vip1_radio'", RadioButton.class);
    vip1RadioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip2_radio, "field 'vip2_radio' and method 'clickView'");
    target.vip2_radio = Utils.castView(view, R.id.vip2_radio, "field 'vip2_radio'", RadioButton.class);
    vip2RadioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip3_radio, "field 'vip3_radio' and method 'clickView'");
    target.vip3_radio = Utils.castView(view, R.id.vip3_radio, "field 'vip3_radio'", RadioButton.class);
    vip3RadioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    // The back button has no field in VIPActivity, so only its listener is set, and backView keeps
    // the view for unbind to detach.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickView'");
    backView = view;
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
    VIPActivity target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields go back to null, so any use after unbind sees null instead of a
    // stale view.
    target.tvBuy = null;
    target.vip1_radio = null;
    target.vip2_radio = null;
    target.vip3_radio = null;

    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
    vip1RadioView.setOnClickListener(null);
    vip1RadioView = null;
    vip2RadioView.setOnClickListener(null);
    vip2RadioView = null;
    vip3RadioView.setOnClickListener(null);
    vip3RadioView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
