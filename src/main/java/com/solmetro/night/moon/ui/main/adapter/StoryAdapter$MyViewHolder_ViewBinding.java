/*
 * Fills the story row holder's five view fields from an inflated row and nulls them on unbind.
 * Unbind may run only once: the first call clears the target reference and a second one throws.
 */
package com.solmetro.night.moon.ui.main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmetro.night.moon.view.RoundImageView;
import com.solmetro.night.moon.view.waveview.SLoadingIndicatorView;
import com.novel.lightmusic.R;

public class StoryAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private StoryAdapter.MyViewHolder target;

  @UiThread
  public StoryAdapter$MyViewHolder_ViewBinding(StoryAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or its view is not of the stated type.
    // The story row layout must therefore provide all five views with these types.
    target.tvStoryTitle = Utils.findRequiredViewAsType(source, R.id.tv_story_item_title, "field 'tvStoryTitle'", TextView.class);
    target.rivStoryBg = Utils.findRequiredViewAsType(source, R.id.riv_item_story_bg, "field 'rivStoryBg'", RoundImageView.class);
    target.itemStory = Utils.findRequiredViewAsType(source, R.id.item_story, "field 'itemStory'", RelativeLayout.class);
    target.sLoadingIndicatorView = Utils.findRequiredViewAsType(source, R.id.sloading_indicator_view, "field 'sLoadingIndicatorView'", SLoadingIndicatorView.class);
    target.flPlayStoryItem = Utils.findRequiredViewAsType(source, R.id.fl_play_story_item, "field 'flPlayStoryItem'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoryAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStoryTitle = null;
    target.rivStoryBg = null;
    target.itemStory = null;
    target.sLoadingIndicatorView = null;
    target.flPlayStoryItem = null;
  }
}
