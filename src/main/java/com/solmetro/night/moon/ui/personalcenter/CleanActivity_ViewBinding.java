/*
 * Finds the seven views that CleanActivity declares with BindView in the activity's view tree,
 * assigns them to its fields, and clears them again on unbind. ButterKnife.bind(this) in
 * CleanActivity.onCreate creates it after setContentView, so every ID must already be in
 * activity_clean.
 */
package com.solmetro.night.moon.ui.personalcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.novel.lightmusic.R;

public class CleanActivity_ViewBinding implements Unbinder {
  private CleanActivity target;

  @UiThread
  public CleanActivity_ViewBinding(CleanActivity target, View source) {
    this.target = target;

    // Each required lookup throws with the field name if the ID is missing or the view has another
    // type, which stops onCreate before startCleaning touches any field.
    target.mIvScanFan = Utils.findRequiredViewAsType(source, R.id.iv_scan_fan, "field 'mIvScanFan'", ImageView.class);
    target.mIvProgress = Utils.findRequiredViewAsType(source, R.id.iv_progress, "field 'mIvProgress'", ImageView.class);
    target.mTvCleanSize = Utils.findRequiredViewAsType(source, R.id.tv_clean_size, "field 'mTvCleanSize'", TextView.class);
    target.mTvCleanUnit = Utils.findRequiredViewAsType(source, R.id.tv_clean_unit, "field 'mTvCleanUnit'", TextView.class);
    target.mFlHeader = Utils.findRequiredViewAsType(source, R.id.fl_header, "field 'mFlHeader'", FrameLayout.class);
    target.mTvScanFinishRate = Utils.findRequiredViewAsType(source, R.id.tv_scan_finish_rate, "field 'mTvScanFinishRate'", TextView.class);
    target.mRlRootLayout = Utils.findRequiredViewAsType(source, R.id.rl_root_layout, "field 'mRlRootLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CleanActivity target = this.target;
    // A second unbind throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvScanFan = null;
    target.mIvProgress = null;
    target.mTvCleanSize = null;
    target.mTvCleanUnit = null;
    target.mFlHeader = null;
    target.mTvScanFinishRate = null;
    target.mRlRootLayout = null;
  }
}
