/*
 * Looks up the six views of a history row inside the row's root view, stores them in the holder's
 * fields, and clears them again on unbind. NovelHistoryAdapter.HistoryViewHolder triggers it
 * through ButterKnife.bind in its constructor, so the fields are filled before any bind call uses
 * them.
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

public class NovelHistoryAdapter$HistoryViewHolder_ViewBinding implements Unbinder {
  private NovelHistoryAdapter.HistoryViewHolder target;

  @UiThread
  public NovelHistoryAdapter$HistoryViewHolder_ViewBinding(NovelHistoryAdapter.HistoryViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the ID is absent from the inflated
    // layout or the view has another type, so item_history must keep all six IDs.
    target.iconCheck = Utils.findRequiredViewAsType(source, R.id.icon_check, "field 'iconCheck'", ImageView.class);
    target.icItem = Utils.findRequiredViewAsType(source, R.id.ic_item, "field 'icItem'", RoundImageView.class);
    target.titleNovel = Utils.findRequiredViewAsType(source, R.id.title_novel, "field 'titleNovel'", TextView.class);
    target.progressNovel = Utils.findRequiredViewAsType(source, R.id.progress_novel, "field 'progressNovel'", TextView.class);
    target.epNovelRead = Utils.findRequiredViewAsType(source, R.id.ep_novel_read, "field 'epNovelRead'", TextView.class);
    target.epNovelTotal = Utils.findRequiredViewAsType(source, R.id.ep_novel_total, "field 'epNovelTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NovelHistoryAdapter.HistoryViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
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
