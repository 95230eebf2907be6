/*
 * Fills a community row holder's four fields from the row view: the round avatar, the user name
 * text, the clickable parent layout and the image kept in news_title. Every lookup is required, so
 * if the row layout lacks one of the ids, or holds a different view type under it, binding fails
 * when the holder is built.
 */
package com.solmetro.night.moon.ui.main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmetro.night.moon.view.CirclePerconImage;
import com.novel.lightmusic.R;

public class CommunityFragmentAdapter$CommunityHolder_ViewBinding implements Unbinder {
  private CommunityFragmentAdapter.CommunityHolder target;

  @UiThread
  public CommunityFragmentAdapter$CommunityHolder_ViewBinding(CommunityFragmentAdapter.CommunityHolder target,
      View source) {
    this.target = target;

    target.mCircleImageView = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'mCircleImageView'", CirclePerconImage.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    target.item_parent = Utils.findRequiredViewAsType(source, R.id.item_parent, "field 'item_parent'", RelativeLayout.class);
    target.news_title = Utils.findRequiredViewAsType(source, R.id.new_title, "field 'news_title'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and nulled before the fields are cleared, so a second unbind finds null
    // and throws instead of clearing twice. Afterwards the holder's four view fields are null and
    // must not be touched.
    CommunityFragmentAdapter.CommunityHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCircleImageView = null;
    target.user_name = null;
    target.item_parent = null;
    target.news_title = null;
  }
}
