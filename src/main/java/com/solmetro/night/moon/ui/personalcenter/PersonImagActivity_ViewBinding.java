/*
 * Binds PersonImagActivity's two TextViews and its FrameLayout, and sends clicks on four views to
 * onViewClick. The FrameLayout with id person_center_photo_textbox_single fills the field named
 * cancle. The view with id cancle gets only a listener, and the switch sends both ids to the same
 * branch. Each clicked view is held here so that unbind can clear its listener. unbind also nulls
 * the activity's fields and throws if it is called twice.
 */
package com.solmetro.night.moon.ui.personalcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.novel.lightmusic.R;

public class PersonImagActivity_ViewBinding implements Unbinder {
  private PersonImagActivity target;

  private View viewLocalPicture;

  private View viewTakingPicture;

  /**
   * viewPhotoTextbox holds the view behind the cancle field, and viewCancle holds the separate
   * view whose id is cancle.
   */
  private View viewPhotoTextbox;

  private View viewCancle;

  @UiThread
  public PersonImagActivity_ViewBinding(final PersonImagActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.local_picture, "field 'local_picture' and method 'onViewClick'");
    target.local_picture = Utils.castView(view, R.id.local_picture, "field 'local_picture'", TextView.class);
    viewLocalPicture = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.taking_picture, "field 'taking_picture' and method 'onViewClick'");
    target.taking_picture = Utils.castView(view, R.id.taking_picture, "field 'taking_picture'", TextView.class);
    viewTakingPicture = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The field named cancle is filled from the textbox id, not from R.id.cancle.
    view = Utils.findRequiredView(source, R.id.person_center_photo_textbox_single, "field 'cancle' and method 'onViewClick'");
    target.cancle = Utils.castView(view, R.id.person_center_photo_textbox_single, "field 'cancle'", FrameLayout.class);
    viewPhotoTextbox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The lookup is required, so the layout must contain a view with id cancle even though no
    // field holds it.
    view = Utils.findRequiredView(source, R.id.cancle, "method 'onViewClick'");
    viewCancle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonImagActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw instead of running twice.
    this.target = null;

    target.local_picture = null;
    target.taking_picture = null;
    target.cancle = null;

    viewLocalPicture.setOnClickListener(null);
    viewLocalPicture = null;
    viewTakingPicture.setOnClickListener(null);
    viewTakingPicture = null;
    viewPhotoTextbox.setOnClickListener(null);
    viewPhotoTextbox = null;
    viewCancle.setOnClickListener(null);
    viewCancle = null;
  }
}
