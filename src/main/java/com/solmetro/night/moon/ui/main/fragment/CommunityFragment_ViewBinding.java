/*
 * Connects CommunityFragment's annotated fields to the views in its layout and routes clicks on
 * three of them to the fragment's handlers, then undoes both on unbind. The three clickable views
 * are also kept here so unbind can detach their listeners after the fragment's fields are nulled.
 * Unbind may run only once: the target reference is cleared first, so a second call throws.
 */
package com.solmetro.night.moon.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmetro.night.moon.view.CircleImageView;
import com.novel.lightmusic.R;

public class CommunityFragment_ViewBinding implements Unbinder {
  private CommunityFragment target;

  /**
   * Clickable views are held so unbind can remove their listeners; the play and find views below
   * serve the same purpose.
   */
  private View radioButtonView;

  private View playView;

  private View findGoodnightView;

  @UiThread
  public CommunityFragment_ViewBinding(final CommunityFragment target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is found once with findRequiredView and then
    // cast, so one lookup serves both uses. The message names both, so a missing view reports what
    // needed it.
    view = Utils.findRequiredView(source, R.id.radio_button_fl, "field 'radio_button_fl' and method 'onRecordClick'");
    target.radio_button_fl = Utils.castView(view, R.id.radio_button_fl, "field 'radio_button_fl'", FrameLayout.class);
    radioButtonView = view;
    // ButterKnife's debouncing listener ignores further clicks until its re-enable task runs on
    // the main thread, so quick double taps call onRecordClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecordClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.play_fl, "field 'play_fl' and method 'onPlayClick'");
    target.play_fl = Utils.castView(view, R.id.play_fl, "field 'play_fl'", FrameLayout.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayClick();
      }
    });
    // Plain fields are fetched and type-checked in one call, which throws if the view is missing
    // or of another type.
    target.radio_recycleview = Utils.findRequiredViewAsType(source, R.id.radio_recycleview, "field 'radio_recycleview'", RecyclerView.class);
    target.iv_community_icon_bg = Utils.findRequiredViewAsType(source, R.id.iv_community_icon_bg, "field 'iv_community_icon_bg'", CircleImageView.class);
    target.iv_start_or_pause = Utils.findRequiredViewAsType(source, R.id.iv_start_or_pause, "field 'iv_start_or_pause'", ImageView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    view = Utils.findRequiredView(source, R.id.find_googdnight, "field 'find_googdnight' and method 'onFindVoicesClick'");
    target.find_googdnight = Utils.castView(view, R.id.find_googdnight, "field 'find_googdnight'", RelativeLayout.class);
    findGoodnightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFindVoicesClick();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radio_button_fl = null;
    target.play_fl = null;
    target.radio_recycleview = null;
    target.iv_community_icon_bg = null;
    target.iv_start_or_pause = null;
    target.username = null;
    target.find_googdnight = null;
    target.progressBar = null;

    // Clearing the listeners removes the views' references to the anonymous listeners, which hold
    // the fragment.
    radioButtonView.setOnClickListener(null);
    radioButtonView = null;
    playView.setOnClickListener(null);
    playView = null;
    findGoodnightView.setOnClickListener(null);
    findGoodnightView = null;
  }
}
