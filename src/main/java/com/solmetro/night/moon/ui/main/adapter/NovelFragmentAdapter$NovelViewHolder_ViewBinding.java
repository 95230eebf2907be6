/*
 * Fills the four views of a novel row (cover image, title, summary text and lock icon) into
 * NovelFragmentAdapter.NovelViewHolder and sets them to null on unbind. Binding happens once, when
 * the holder is created, and unbind may be called only once.
 */
package com.solmetro.night.moon.ui.main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.novel.lightmusic.R;

public class NovelFragmentAdapter$NovelViewHolder_ViewBinding implements Unbinder {
  private NovelFragmentAdapter.NovelViewHolder target;

  @UiThread
  public NovelFragmentAdapter$NovelViewHolder_ViewBinding(NovelFragmentAdapter.NovelViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if ietm_novel lacks the id or holds a view of
    // another type.
    target.thumNovel = Utils.findRequiredViewAsType(source, R.id.thum_novel, "field 'thumNovel'", ImageView.class);
    target.titleNovel = Utils.findRequiredViewAsType(source, R.id.title_novel, "field 'titleNovel'", TextView.class);
    target.contentNovel = Utils.findRequiredViewAsType(source, R.id.content_novel, "field 'contentNovel'", TextView.class);
    target.ivLock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'ivLock'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NovelFragmentAdapter.NovelViewHolder target = this.target;
    // target also serves as the bound flag, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumNovel = null;
    target.titleNovel = null;
    target.contentNovel = null;
    target.ivLock = null;
  }
}
