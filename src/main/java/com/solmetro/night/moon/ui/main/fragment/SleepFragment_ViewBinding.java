/*
 * Fills SleepFragment's @BindView fields from the inflated view and clears them again. The
 * constructor looks up each id in source and casts the view to the field's type. unbind sets
 * target to null first and then nulls every field, so a second unbind throws.
 */
package com.solmetro.night.moon.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmetro.night.moon.view.CircularSeekBar;
import com.solmetro.night.moon.view.NoScrollViewPager;
import com.solmetro.night.moon.view.WaveView;
import com.novel.lightmusic.R;

public class SleepFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It becomes null once unbind has run, which is how a
   * repeated unbind is detected.
   */
  private SleepFragment target;

  /**
   * Runs on the UI thread. Each lookup below throws if the id is absent from source or the view
   * has another type, and the message names the field.
   */
  @UiThread
  public SleepFragment_ViewBinding(SleepFragment target, View source) {
    this.target = target;

    // Ids and types must stay in step with fragment_sleep and the field declarations in
    // SleepFragment; a renamed id fails here when the fragment is bound.
    target.tabSleep = Utils.findRequiredViewAsType(source, R.id.tab_sleep, "field 'tabSleep'", TabLayout.class);
    target.viewPagerSleep = Utils.findRequiredViewAsType(source, R.id.viewpager_sleep, "field 'viewPagerSleep'", NoScrollViewPager.class);
    target.ivStartOrPause = Utils.findRequiredViewAsType(source, R.id.iv_start_or_pause, "field 'ivStartOrPause'", ImageView.class);
    target.mAd_Fram = Utils.findRequiredViewAsType(source, R.id.ad_fram, "field 'mAd_Fram'", FrameLayout.class);
    target.ivStoryIconBg = Utils.findRequiredViewAsType(source, R.id.iv_story_icon_bg, "field 'ivStoryIconBg'", ImageView.class);
    target.waveView = Utils.findRequiredViewAsType(source, R.id.wave_view, "field 'waveView'", WaveView.class);
    target.ivSoundIconBg = Utils.findRequiredViewAsType(source, R.id.iv_sound_icon_bg, "field 'ivSoundIconBg'", ImageView.class);
    target.ivLoopStoryModle = Utils.findRequiredViewAsType(source, R.id.iv_loop_story_modle, "field 'ivLoopStoryModle'", ImageView.class);
    target.ivLoopSoundModle = Utils.findRequiredViewAsType(source, R.id.iv_loop_sound_module, "field 'ivLoopSoundModle'", ImageView.class);
    target.circularSeekBar = Utils.findRequiredViewAsType(source, R.id.circular_seekbar, "field 'circularSeekBar'", CircularSeekBar.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.mIvNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'mIvNext'", ImageView.class);
    target.mIvPrevious = Utils.findRequiredViewAsType(source, R.id.iv_previous, "field 'mIvPrevious'", ImageView.class);
    target.tvCLock = Utils.findRequiredViewAsType(source, R.id.tv_clock, "field 'tvCLock'", TextView.class);
    target.soundBg = Utils.findRequiredViewAsType(source, R.id.sound_bg, "field 'soundBg'", ImageView.class);
    target.ivClock = Utils.findRequiredViewAsType(source, R.id.iv_clock, "field 'ivClock'", ImageView.class);
  }

  /**
   * Subclasses that override unbind must call this one.
   */
  @Override
  @CallSuper
  public void unbind() {
    SleepFragment target = this.target;
    // A second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above catches any later call.
    this.target = null;

    // After this every bound field is null, so SleepFragment code still running afterwards, such
    // as a posted progressUpdater, would see null views.
    target.tabSleep = null;
    target.viewPagerSleep = null;
    target.ivStartOrPause = null;
    target.mAd_Fram = null;
    target.ivStoryIconBg = null;
    target.waveView = null;
    target.ivSoundIconBg = null;
    target.ivLoopStoryModle = null;
    target.ivLoopSoundModle = null;
    target.circularSeekBar = null;
    target.ivBg = null;
    target.mIvNext = null;
    target.mIvPrevious = null;
    target.tvCLock = null;
    target.soundBg = null;
    target.ivClock = null;
  }
}
