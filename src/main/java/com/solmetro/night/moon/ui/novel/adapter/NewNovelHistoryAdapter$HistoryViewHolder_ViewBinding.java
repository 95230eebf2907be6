/*
 * Fills the six view fields of NewNovelHistoryAdapter.HistoryViewHolder from an item view and
 * clears them again. The holder's constructor triggers this through ButterKnife.bind. Each lookup
 * throws if the item_new_history layout lacks the id or holds another view type, so that layout
 * must contain all six views.
 */
package com.solmetro.night.moon.ui.novel.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmetro.night.moon.view.RoundImageView;
import com.novel.lightmusic.R;

public class NewNovelHistoryAdapter$HistoryViewHolder_ViewBinding implements Unbinder {
  private NewNovelHistoryAdapter.HistoryViewHolder target;

  @UiThread
  public NewNovelHistoryAdapter$HistoryViewHolder_ViewBinding(NewNovelHistoryAdapter.HistoryViewHolder target,
      View source) {
    this.target = target;

    target.iconCheck = Utils.findRequiredViewAsType(source, R.id.icon_check, "field 'iconCheck'", ImageView.class);
    // ic_item must be a RoundImageView, not just any ImageView.
    target.icItem = Utils.findRequiredViewAsType(source, R.id.ic_item, "field 'icItem'", RoundImageView.class);
    target.titleNovel = Utils.findRequiredViewAsType(source, R.id.title_novel, "field 'titleNovel'", TextView.class);
    target.progressNovel = Utils.findRequiredViewAsType(source, R.id.progress_novel, "field 'progressNovel'", TextView.class);
    target.epNovelRead = Utils.findRequiredViewAsType(source, R.id.ep_novel_read, "field 'epNovelRead'", TextView.class);
    target.epNovelTotal = Utils.findRequiredViewAsType(source, R.id.ep_novel_total, "field 'epNovelTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewNovelHistoryAdapter.HistoryViewHolder target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconCheck = null;
    target.icItem = null;
    target.titleNovel = null;
    target.progressNovel = null;
    target.epNovelRead = null;
    target.epNovelTotal = null;
  }
}
