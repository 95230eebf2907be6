/*
 * Binds the views of ScreenShareActivity by id. The screenshot image, toolbar, scroll container
 * and bottom layout become plain fields, while the save and share layouts also get debouncing
 * click listeners that call onSaveClick and onShareClick. unbind reverses this once, nulling the
 * fields and detaching both listeners; a second call throws.
 */
package com.solmetro.night.moon.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.novel.lightmusic.R;

public class ScreenShareActivity_ViewBinding implements Unbinder {
  private ScreenShareActivity target;

  private View saveRlView;
  private View shareRlView;

  @UiThread
  public ScreenShareActivity_ViewBinding(final ScreenShareActivity target, View source) {
    this.target = target;

    View view;
    target.screen_img = Utils.findRequiredViewAsType(source, R.id.screen_img, "field 'screen_img'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // One lookup serves both the field and the listener, and the view is kept in saveRlView so
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.save_rl, "field 'save_rl' and method 'onSaveClick'");
    target.save_rl = Utils.castView(view, R.id.save_rl, "field 'save_rl'", RelativeLayout.class);
    saveRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_rl, "field 'share_rl' and method 'onShareClick'");
    target.share_rl = Utils.castView(view, R.id.share_rl, "field 'share_rl'", RelativeLayout.class);
    shareRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareClick();
      }
    });
    // screen_shot_rl is typed as ScrollView, so the layout must hold a ScrollView under that id or
    // the lookup fails.
    target.screen_shot_rl = Utils.findRequiredViewAsType(source, R.id.screen_shot_rl, "field 'screen_shot_rl'", ScrollView.class);
    target.bottom_layout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottom_layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScreenShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call hits the check above.
    this.target = null;

    target.screen_img = null;
    target.toolbar = null;
    target.save_rl = null;
    target.share_rl = null;
    target.screen_shot_rl = null;
    target.bottom_layout = null;

    saveRlView.setOnClickListener(null);
    saveRlView = null;
    shareRlView.setOnClickListener(null);
    shareRlView = null;
  }
}
