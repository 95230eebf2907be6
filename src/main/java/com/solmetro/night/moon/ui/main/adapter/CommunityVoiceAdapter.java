/*
 * Lists community voice posts and drives one shared MusicPlayer created with the adapter. Each row
 * shows the avatar, user name, formatted post time, duration in seconds, like count and a
 * play/pause icon: a tap that starts playback sets its image level to 1, and a pause sets it to 0.
 * Taps record the loaded row in selectedPosition. The player's completion and stop callbacks
 * redraw a row and store a voice id in playingVoiceId, and onBindViewHolder derives each icon's
 * level from these two fields. releasePlayer stops and frees the player.
 */
package com.solmetro.night.moon.ui.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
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
import com.solmetro.night.moon.utils.AnalyticsHelper;
import com.solmetro.night.moon.utils.DateUtils;
import com.solmetro.night.moon.utils.LogUtils;
import com.solmetro.night.moon.utils.player.MusicPlayer;
import com.solmetro.night.moon.view.CircleImageView;
import com.novel.lightmusic.R;

import java.util.Date;
import java.util.List;

public class CommunityVoiceAdapter extends RecyclerView.Adapter {

  List<CommunityBean> communityList;
  String tag = getClass().getSimpleName();
  Context context;
  /**
   * -1 means no row has been tapped yet, which selects the first branch of the click handler.
   */
  int selectedPosition = -1;
  View selectedView = null;
  private MusicPlayer voicePlayer;

  private final RequestOptions imageOptions;
  /**
   * Voice id reported by the last completion or stop; a row whose voice matches is drawn with
   * level 0. It starts at 0 and is reset to 0 on resume.
   */
  private int playingVoiceId;

  public CommunityVoiceAdapter(Context context, List<CommunityBean> communityDatas) {
    this.context = context;
    this.communityList = communityDatas;
    imageOptions = new RequestOptions();
    imageOptions.placeholder(R.mipmap.myvoice_icon)
        .error(R.mipmap.myvoice_icon)
        .diskCacheStrategy(DiskCacheStrategy.ALL);
    voicePlayer = new MusicPlayer(context);
    // Both onComplete and onStop treat lastProgress as an adapter position to redraw and save
    // voiceId, so the redrawn row sees its voice as finished.
    voicePlayer.setCallback(new MusicPlayer.PlaybackCallback() {
      @Override
      public void onComplete(int lastProgress, int voiceId) {
        Log.d(tag, "completion: ");
        notifyItemChanged(lastProgress);
        playingVoiceId = voiceId;
      }

      @Override
      public void onReset() {
        Log.d(tag, "start: ");
      }

      @Override
      public void onStop(int lastProgress, int voiceId) {
        notifyItemChanged(lastProgress);
        playingVoiceId = voiceId;
      }
    });
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(R.layout.item_community_activity, parent, false);
    return new ItemHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

    final ItemHolder itemHolder = (ItemHolder) holder;
    // Stores the bound position on the row so the icon check at the end of binding can compare
    // against it.
    itemHolder.all_rl.setTag(position);
    Glide.with(context)
        .load("http://media.example/logo/" + communityList.get(position).getAvatar_url())
        .apply(imageOptions)
        .into(itemHolder.userImage);
    //用户名字
    itemHolder.username.setText(communityList.get(position).getUser_name());
    //发表的时间
    itemHolder.time.setText(DateUtils.formatDate(new Date(communityList.get(position).getCreate_time())));

    // Duration is a millisecond count in text form, cut to whole seconds by integer division; for
    // example, "15300" gives 15 and shows "15s". An empty value leaves the text alone.
    String duration = communityList.get(position).getDuration();
    if (!TextUtils.isEmpty(duration)) {
      itemHolder.circl_timer.setText(String.valueOf(Integer.parseInt(duration) / 1000) + "s");
    }
    // The count is followed directly by "like", e.g. 3 gives "3like".
    itemHolder.like_text.setText(communityList.get(position).getLike() + "like");

    itemHolder.all_rl.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        AnalyticsHelper.getInstance(context).trackEvent("CommunityVoiceAdapter", "item点击");
        Log.d(tag, "onClick: positon " + position);
        // Has three cases: no row loaded yet, a different row, or the same row again. For example,
        // a first tap on row 2 loads its voice and sets selectedPosition to 2. A tap on row 5
        // loads row 5's voice and sets it to 5. Another tap on row 5 pauses if playing, or resumes
        // only if the player reports ready.
        if (selectedPosition < 0) {
          //第一次点击，要播放状态
          voicePlayer.load("http://media.example/voice/" + communityList.get(position).getVoice_url());
          itemHolder.iv_start_or_pause.setImageLevel(1);
          selectedPosition = itemHolder.getAdapterPosition();
          voicePlayer.setProgress(itemHolder.getAdapterPosition(), communityList.get(position).getVoice_id());
          LogUtils.debugTag(tag, "lastselect<0" + itemHolder.getAdapterPosition());
          selectedView = v;

        } else if (selectedPosition != itemHolder.getAdapterPosition()) {
          //前一个播放了
          voicePlayer.load("http://media.example/voice/" + communityList.get(position).getVoice_url());
          voicePlayer.setProgress(itemHolder.getAdapterPosition(), communityList.get(position).getVoice_id());
          itemHolder.iv_start_or_pause.setImageLevel(1);
          selectedPosition = itemHolder.getAdapterPosition();
          LogUtils.debugTag(tag, "lastselect!!==" + itemHolder.getAdapterPosition());
          selectedView = v;

        } else {
          LogUtils.debugTag(tag, "lastselect========" + itemHolder.getAdapterPosition());
          if (voicePlayer.isPlaying()) {
            voicePlayer.pause();
            itemHolder.iv_start_or_pause.setImageLevel(0);
          } else {
            if (voicePlayer.isReady()) {
              voicePlayer.start();
              voicePlayer.setProgress(itemHolder.getAdapterPosition(), communityList.get(position).getVoice_id());
              // it plays again, so a rebind must not show it finished
              playingVoiceId = 0;
              itemHolder.iv_start_or_pause.setImageLevel(1);
            }
          }
        }
      }
    });

    // The three checks run in order and the last match wins. Level 0 is the default, the selected
    // row gets 1, and a row whose voice id equals playingVoiceId drops back to 0. For example, if
    // row 5 is selected but its voice just finished, it ends at 0.
    if (itemHolder.getAdapterPosition() == (Integer) itemHolder.all_rl.getTag()) {
      itemHolder.iv_start_or_pause.setImageLevel(0);
    }

    if (itemHolder.getAdapterPosition() == selectedPosition) {
      itemHolder.iv_start_or_pause.setImageLevel(1);
    }
    if (communityList.get(position).getVoice_id() == playingVoiceId) {
      itemHolder.iv_start_or_pause.setImageLevel(0);
    }
  }

  /**
   * Stops playback before releasing the shared player. The owner calls this once it no longer
   * needs playback from this list.
   */
  public void releasePlayer() {
    voicePlayer.stop();
    voicePlayer.release();
  }


  @Override
  public int getItemCount() {
    return communityList.size();
  }

  /**
   * ButterKnife.bind fills the seven annotated fields through the matching binding class when the
   * holder is built.
   */
  class ItemHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.item_tv_name)
    TextView username;
    @BindView(R.id.item_time)
    TextView time;
    @BindView(R.id.item_community_head)
    CircleImageView userImage;
    @BindView(R.id.circle_timer)
    TextView circl_timer;
    @BindView(R.id.iv_start_or_pause)
    ImageView iv_start_or_pause;
    @BindView(R.id.like)
    TextView like_text;
    @BindView(R.id.all_rl)
    RelativeLayout all_rl;


    public ItemHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

  }
}
