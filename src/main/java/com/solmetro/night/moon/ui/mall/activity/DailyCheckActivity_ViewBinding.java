/*
 * Binds every day checkbox, day label and credits label of DailyCheckActivity from the given view,
 * plus the check-in button and the close image. Both clickable views go through debouncing
 * listeners to the same onViewClicked(View), which switches on the view id. unbind nulls every
 * bound field, detaches both listeners, and refuses a second call.
 */
package com.solmetro.night.moon.ui.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.novel.lightmusic.R;

public class DailyCheckActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private DailyCheckActivity target;

  /**
   * Kept here because unbind nulls target.checkIn, yet it still needs this view to remove its
   * listener.
   */
  private View viewCheckIn;

  private View viewIvClose;

  @UiThread
  public DailyCheckActivity_ViewBinding(final DailyCheckActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the view or has another type, so a layout
    // lacking any of these views fails at bind time, not later in loadData.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.cbDay1 = Utils.findRequiredViewAsType(source, R.id.cb_day1, "field 'cbDay1'", CheckBox.class);
    target.tvDay1 = Utils.findRequiredViewAsType(source, R.id.tv_day1, "field 'tvDay1'", TextView.class);
    target.cbDay2 = Utils.findRequiredViewAsType(source, R.id.cb_day2, "field 'cbDay2'", CheckBox.class);
    target.tvDay2 = Utils.findRequiredViewAsType(source, R.id.tv_day2, "field 'tvDay2'", TextView.class);
    target.cbDay3 = Utils.findRequiredViewAsType(source, R.id.cb_day3, "field 'cbDay3'", CheckBox.class);
    target.tvDay3 = Utils.findRequiredViewAsType(source, R.id.tv_day3, "field 'tvDay3'", TextView.class);
    target.cbDay4 = Utils.findRequiredViewAsType(source, R.id.cb_day4, "field 'cbDay4'", CheckBox.class);
    target.tvDay4 = Utils.findRequiredViewAsType(source, R.id.tv_day4, "field 'tvDay4'", TextView.class);
    target.cbDay5 = Utils.findRequiredViewAsType(source, R.id.cb_day5, "field 'cbDay5'", CheckBox.class);
    target.tvDay5 = Utils.findRequiredViewAsType(source, R.id.tv_day5, "field 'tvDay5'", TextView.class);
    target.cbDay6 = Utils.findRequiredViewAsType(source, R.id.cb_day6, "field 'cbDay6'", CheckBox.class);
    target.tvDay6 = Utils.findRequiredViewAsType(source, R.id.tv_day6, "field 'tvDay6'", TextView.class);
    target.cbDay7 = Utils.findRequiredViewAsType(source, R.id.cb_day7, "field 'cbDay7'", CheckBox.class);
    target.tvDay7 = Utils.findRequiredViewAsType(source, R.id.tv_day7, "field 'tvDay7'", TextView.class);
    // check_in needs both a field and a click handler, so it is found once and then cast, instead
    // of being looked up twice.
    view = Utils.findRequiredView(source, R.id.check_in, "field 'checkIn' and method 'onViewClicked'");
    target.checkIn = Utils.castView(view, R.id.check_in, "field 'checkIn'", TextView.class);
    viewCheckIn = view;
    // The clicked view is passed on so onViewClicked can tell check_in from iv_close by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // loadData writes the per-day credit amounts into these seven labels, so they must be bound
    // before it runs.
    target.tvDay1Credits = Utils.findRequiredViewAsType(source, R.id.tv_day1_credits, "field 'tvDay1Credits'", TextView.class);
    target.tvDay2Credits = Utils.findRequiredViewAsType(source, R.id.tv_day2_credits, "field 'tvDay2Credits'", TextView.class);
    target.tvDay3Credits = Utils.findRequiredViewAsType(source, R.id.tv_day3_credits, "field 'tvDay3Credits'", TextView.class);
    target.tvDay4Credits = Utils.findRequiredViewAsType(source, R.id.tv_day4_credits, "field 'tvDay4Credits'", TextView.class);
    target.tvDay5Credits = Utils.findRequiredViewAsType(source, R.id.tv_day5_credits, "field 'tvDay5Credits'", TextView.class);
    target.tvDay6Credits = Utils.findRequiredViewAsType(source, R.id.tv_day6_credits, "field 'tvDay6Credits'", TextView.class);
    target.tvDay7Credits = Utils.findRequiredViewAsType(source, R.id.tv_day7_credits, "field 'tvDay7Credits'", TextView.class);
    // iv_close gets only a click handler and no field, so this reference is the only one unbind
    // can use to detach it.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewIvClose = view;
    // The debouncing listener ignores a click that follows the previous one too quickly, which
    // guards close against repeated taps.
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
    DailyCheckActivity target = this.target;
    // Nulling this.target right below makes any repeated unbind stop here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, any activity code that touches these fields gets null, so view work must
    // finish before unbind.
    target.ivHead = null;
    target.cbDay1 = null;
    target.tvDay1 = null;
    target.cbDay2 = null;
    target.tvDay2 = null;
    target.cbDay3 = null;
    target.tvDay3 = null;
    target.cbDay4 = null;
    target.tvDay4 = null;
    target.cbDay5 = null;
    target.tvDay5 = null;
    target.cbDay6 = null;
    target.tvDay6 = null;
    target.cbDay7 = null;
    target.tvDay7 = null;
    target.checkIn = null;
    target.tvDay1Credits = null;
    target.tvDay2Credits = null;
    target.tvDay3Credits = null;
    target.tvDay4Credits = null;
    target.tvDay5Credits = null;
    target.tvDay6Credits = null;
    target.tvDay7Credits = null;

    // Detaching both listeners keeps late clicks from reaching the activity and drops the
    // anonymous listeners' references to it.
    viewCheckIn.setOnClickListener(null);
    viewCheckIn = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
