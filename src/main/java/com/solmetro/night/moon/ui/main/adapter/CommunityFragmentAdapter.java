/*
 * Lists community posts in a RecyclerView. Each row shows the avatar, loaded by Glide from a fixed
 * base path plus the post's avatar path, the user name, and a badge image visible only when the
 * public status is 1. Tapping a row sends the post's voice URL, avatar path and user name to the
 * VoiceClickListener set through setItemClickListener. Rows are read directly from the list given
 * to the constructor, so the caller's later changes to it show after a notify.
 */
package com.solmetro.night.moon.ui.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.solmetro.night.moon.module.bean.CommunityFragment.CommunityBean;
import com.solmetro.night.moon.view.CirclePerconImage;
import com.novel.lightmusic.R;

import java.util.List;

public class CommunityFragmentAdapter extends RecyclerView.Adapter {
  private List<CommunityBean> communityList;
  private CommunityFragmentAdapter.VoiceClickListener itemClickListener;
  private Context context;
  /**
   * Leaves the list and context unset, yet row creation and counting read both, so they must be
   * available before the adapter is used.
   */
  public CommunityFragmentAdapter() {

  }

  public CommunityFragmentAdapter(Context mContext, List<CommunityBean> communities) {
    context = mContext;
    communityList = communities;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Inflated against the list (not attached), so the item root's layout params apply.
    View view = LayoutInflater.from(context).inflate(R.layout.adapter_item_community, parent, false);
    CommunityFragmentAdapter.CommunityHolder holder = new CommunityFragmentAdapter.CommunityHolder(view);
    return holder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    final CommunityFragmentAdapter.CommunityHolder rlHolder = (CommunityFragmentAdapter.CommunityHolder) holder;
    // The same icon shows while loading and on failure, and the ALL strategy keeps both the source
    // image and the transformed result in the disk cache.
    RequestOptions options = new RequestOptions();
    options.placeholder(R.mipmap.load_icon)
        .error(R.mipmap.load_icon)
        .diskCacheStrategy(DiskCacheStrategy.ALL);
    // Both values are captured here so the click listener can pass them without reading the list
    // again.
    final String avatarUrl = communityList.get(position).getAvatar_url();
    final String userName = communityList.get(position).getUser_name();
    Glide.with(context)
        .load("http://media.example/logo/" + communityList.get(position).getAvatar_url())
        .apply(options)
        .into(rlHolder.mCircleImageView);
    rlHolder.user_name.setText(userName);
    // The badge shows for status 1 and is hidden otherwise, so a recycled holder does not keep it.
    if (communityList.get(position).getPublic_status() == 1) {
      rlHolder.news_title.setVisibility(View.VISIBLE);
    } else {
      rlHolder.news_title.setVisibility(View.GONE);
    }
    // A fresh listener is set on every bind, replacing the one a recycled row carried.
    // itemClickListener is read only at click time, so it must be set before the first tap.
    rlHolder.item_parent.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        itemClickListener.onVoiceClick(communityList.get(position).getVoice_url(), avatarUrl, userName);
      }
    });
  }

  @Override
  public int getItemCount() {
    return communityList.size();
  }

  public void setItemClickListener(final CommunityFragmentAdapter.VoiceClickListener itemClickListener) {
    this.itemClickListener = itemClickListener;
  }

  /**
   * ButterKnife.bind fills the four annotated fields through the matching binding class when the
   * holder is built.
   */
  class CommunityHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.user_img)
    CirclePerconImage mCircleImageView;
    @BindView(R.id.user_name)
    TextView user_name;
    @BindView(R.id.item_parent)
    RelativeLayout item_parent;
    @BindView(R.id.new_title)
    ImageView news_title;

    public CommunityHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }


  public interface VoiceClickListener {
    void onVoiceClick(String voiceUrl, String avatarUrl, String userName);
  }
}
