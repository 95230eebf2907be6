/*
 * Fills the four views of an ExchangeNovelAdapter row holder from the row layout: the cover image,
 * title, credits text and exchange button. unbind sets all four back to null. Each lookup requires
 * the view to exist with the named type.
 */
package com.solmetro.night.moon.ui.mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmetro.night.moon.view.RoundImageView;
import com.novel.lightmusic.R;

public class ExchangeNovelAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ExchangeNovelAdapter.MyViewHolder target;

  @UiThread
  public ExchangeNovelAdapter$MyViewHolder_ViewBinding(ExchangeNovelAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // ButterKnife.bind in the holder's constructor creates this binding, once for each row holder.
    target.rivNovelExchange = Utils.findRequiredViewAsType(source, R.id.riv_novel_exchange, "field 'rivNovelExchange'", RoundImageView.class);
    target.tvNovelText = Utils.findRequiredViewAsType(source, R.id.tv_novel_text, "field 'tvNovelText'", TextView.class);
    target.tvExchangeCredits = Utils.findRequiredViewAsType(source, R.id.tv_exchange_credits, "field 'tvExchangeCredits'", TextView.class);
    target.tvExchange = Utils.findRequiredViewAsType(source, R.id.tv_exchange, "field 'tvExchange'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ExchangeNovelAdapter.MyViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rivNovelExchange = null;
    target.tvNovelText = null;
    target.tvExchangeCredits = null;
    target.tvExchange = null;
  }
}
