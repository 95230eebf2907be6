/*
 * Connects a PersonCenterFragment to its layout. The constructor looks up required views in the
 * given source view and stores some of them in the fragment's fields. It attaches debounced click
 * listeners to five views, and every one of them forwards to the fragment's viewOnclick. Each
 * clicked view is also kept here so that unbind can later remove its listener. unbind clears the
 * fragment's fields and these references, and calling it a second time throws
 * IllegalStateException.
 */
package com.solmetro.night.moon.ui.personalcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.novel.lightmusic.R;

public class PersonCenterFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value marks the bindings as already cleared.
   */
  private PersonCenterFragment target;

  /**
   * The views in these five fields are kept only so that unbind can detach their click listeners.
   * read_history, rl_vip and integral_mall are held here but are never assigned to any fragment
   * field.
   */
  private View viewUserMusicCache;

  private View viewUserShare;

  private View viewReadHistory;

  private View viewRlVip;

  private View viewIntegralMall;

  @UiThread
  public PersonCenterFragment_ViewBinding(final PersonCenterFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and it uses the description string
    // to name the field and method in that error.
    view = Utils.findRequiredView(source, R.id.user_music_cache, "field 'user_music_cache' and method 'viewOnclick'");
    target.user_music_cache = Utils.castView(view, R.id.user_music_cache, "field 'user_music_cache'", RelativeLayout.class);
    viewUserMusicCache = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so
    // rapid taps reach viewOnclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewOnclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_share, "field 'user_share' and method 'viewOnclick'");
    target.user_share = Utils.castView(view, R.id.user_share, "field 'user_share'", RelativeLayout.class);
    viewUserShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewOnclick(v);
      }
    });
    // These two views only become fields and get no listener, so unbind just nulls them.
    target.tv_cache_size = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tv_cache_size'", TextView.class);
    target.historyReading = Utils.findRequiredViewAsType(source, R.id.history_reading, "field 'historyReading'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.read_history, "method 'viewOnclick'");
    viewReadHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewOnclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_vip, "method 'viewOnclick'");
    viewRlVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewOnclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.integral_mall, "method 'viewOnclick'");
    viewIntegralMall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewOnclick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonCenterFragment target = this.target;
    // Reading target into a local lets a second call fail before it touches any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.user_music_cache = null;
    target.user_share = null;
    target.tv_cache_size = null;
    target.historyReading = null;

    // Removing each listener drops the anonymous class's reference to the fragment before the view
    // reference is released.
    viewUserMusicCache.setOnClickListener(null);
    viewUserMusicCache = null;
    viewUserShare.setOnClickListener(null);
    viewUserShare = null;
    viewReadHistory.setOnClickListener(null);
    viewReadHistory = null;
    viewRlVip.setOnClickListener(null);
    viewRlVip = null;
    viewIntegralMall.setOnClickListener(null);
    viewIntegralMall = null;
  }
}
