/*
 * Fills a history row holder's cover image, title and progress fields from its item view. It
 * throws if an id is missing or a view has the wrong type. unbind nulls the three fields, and a
 * second call throws IllegalStateException.
 */
package com.solmetro.night.moon.ui.personalcenter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmetro.night.moon.view.RoundImageView;
import com.novel.lightmusic.R;

public class NovelHistoryAdapterCenter$HistoryHolder_ViewBinding implements Unbinder {
  private NovelHistoryAdapterCenter.HistoryHolder target;

  @UiThread
  public NovelHistoryAdapterCenter$HistoryHolder_ViewBinding(
      NovelHistoryAdapterCenter.HistoryHolder target, View source) {
    this.target = target;

    target.icItemHistory = Utils.findRequiredViewAsType(source, R.id.ic_item_history, "field 'icItemHistory'", RoundImageView.class);
    target.titleItem = Utils.findRequiredViewAsType(source, R.id.title_item, "field 'titleItem'", TextView.class);
    target.progressItem = Utils.findRequiredViewAsType(source, R.id.progress_item, "field 'progressItem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NovelHistoryAdapterCenter.HistoryHolder target = this.target;
    // A null target means unbind has already run, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icItemHistory = null;
    target.titleItem = null;
    target.progressItem = null;
  }
}
