/*
 * Shows recorded voices as rows with avatar, name, date, duration and like count, and plays them
 * through one MusicPlayer that the adapter owns. Tapping a row uses lastSelectedPosition to tell
 * the cases apart: a new row loads its voice and becomes the selection, and the selected row
 * toggles between pause and start. The player's completion and stop callbacks store the voice id
 * in playingVoiceId and rebind that row, and onBindViewHolder derives the play icon level from the
 * selection and that id. Deletes go to the OnDeleteListener, and release stops and frees the
 * player.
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
import com.solmetro.night.moon.module.bean.MyVoiceActivityBean;
import com.solmetro.night.moon.utils.AnalyticsHelper;
import com.solmetro.night.moon.utils.DateUtils;
import com.solmetro.night.moon.utils.LogUtils;
import com.solmetro.night.moon.utils.player.MusicPlayer;
import com.solmetro.night.moon.view.CircleImageView;
import com.novel.lightmusic.R;

import java.util.Date;
import java.util.List;

public class MyVoiceAdapter extends RecyclerView.Adapter {
    String tag = getClass().getSimpleName();
    List<MyVoiceActivityBean> voiceList;
    /**
     * Adapter position of the row whose voice was loaded last. It stays -1 until the first tap,
     * which is what sends that tap into the first branch of the click handler.
     */
    int lastSelectedPosition = -1;
    View lastSelectedView = null;
    Context context;
    private final RequestOptions requestOptions;
    private MusicPlayer voicePlayer;
    /**
     * Voice id from the player's last completion or stop report. A row whose voice id equals it is
     * bound with the paused icon.
     */
    private int playingVoiceId;

    public MyVoiceAdapter(Context context, List<MyVoiceActivityBean> voiceList) {
        this.context = context;
        this.voiceList = voiceList;
        requestOptions = new RequestOptions();
        // One icon serves as both placeholder and error image, and the ALL strategy caches both
        // the original and the transformed avatar on disk.
        requestOptions.placeholder(R.mipmap.myvoice_icon).error(R.mipmap.myvoice_icon).diskCacheStrategy(DiskCacheStrategy.ALL);
        voicePlayer = new MusicPlayer(context);
        // The callbacks return the position and voice id that setProgress registered, so the
        // adapter can rebind exactly that row.
        voicePlayer.setCallback(new MusicPlayer.PlaybackCallback() {
            @Override
            public void onComplete(int lastSelectedPosition, int voiceId) {
                Log.d(tag, "completion: ");
                // notifyItemChanged only schedules a rebind, so the id assigned on the next line
                // is already stored when the row is bound again.
                notifyItemChanged(lastSelectedPosition);
                playingVoiceId = voiceId;
            }

            @Override
            public void onReset() {
                Log.d(tag, "start: ");
            }

            @Override
            public void onStop(int lastSelectedPosition, int voiceId) {
                playingVoiceId = voiceId;
                notifyItemChanged(lastSelectedPosition);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_myvoice, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ItemHolder itemHolder = (ItemHolder) holder;
        // The bound position is stored in the tag and compared with the adapter position further
        // down.
        itemHolder.all_rl.setTag(position);
        // The avatar address is a fixed CDN prefix followed by the bean's avatar path.
        Glide.with(context).load("http://cdn.example/logo/" + voiceList.get(position).getAvatar_url()).apply(requestOptions).into(itemHolder.userImage);

        itemHolder.username.setText((voiceList.get(position).getUser_name()));
        itemHolder.time.setText((DateUtils.formatDate(new Date(voiceList.get(position).getCreate_time()))));
        String duration = voiceList.get(position).getDuration();
        if (!TextUtils.isEmpty(duration)) {
            // The duration string holds milliseconds, and integer division truncates them, so
            // "4500" is shown as "4s".
            itemHolder.circl_timer.setText(String.valueOf(Integer.parseInt(duration) / 1000) + "s");
        }
        // The count is joined to the word with no space, so 12 likes reads "12like".
        itemHolder.like_text.setText((voiceList.get(position).getLike() + "").concat("like"));
        itemHolder.username.setText(voiceList.get(position).getUser_name());
        itemHolder.all_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(tag, "onClick: positon " + position);
                AnalyticsHelper.getInstance(context).trackEvent("MyVoiceAdapter", "itemclick");

                // The first tap loads the voice, sets the row's icon to playing and records the
                // row as the selection.
                if (lastSelectedPosition < 0) {
                    //第一次点击
                    voicePlayer.load("http://cdn.example/voice/" + voiceList.get(position).getVoice_url());
                    itemHolder.iv_start_or_pause.setImageLevel(1);
                    lastSelectedPosition = itemHolder.getAdapterPosition();
                    // The player keeps this position and voice id and passes them back in
                    // onComplete and onStop.
                    voicePlayer.setProgress(itemHolder.getAdapterPosition(), voiceList.get(position).getVoice_id());
                    LogUtils.debugTag(tag, "lastselect<0" + itemHolder.getAdapterPosition());
                    lastSelectedView = v;
                } else if (lastSelectedPosition != itemHolder.getAdapterPosition()) {
                    voicePlayer.load("http://cdn.example/voice/" + voiceList.get(position).getVoice_url());
                    voicePlayer.setProgress(itemHolder.getAdapterPosition(), voiceList.get(position).getVoice_id());
                    itemHolder.iv_start_or_pause.setImageLevel(1);
                    lastSelectedPosition = itemHolder.getAdapterPosition();
                    LogUtils.debugTag(tag, "lastselect!!==" + itemHolder.getAdapterPosition());
                    lastSelectedView = v;
                } else {
                    LogUtils.debugTag(tag, "lastselect========" + itemHolder.getAdapterPosition());
                    //正在播放的item 暂停
                    if (voicePlayer.isPlaying()) {
                        voicePlayer.pause();
                        itemHolder.iv_start_or_pause.setImageLevel(0);
                    } else {
                        // The player is started only once it reports ready. Otherwise the tap
                        // changes nothing.
                        if (voicePlayer.isReady()) {
                            voicePlayer.start();
                            voicePlayer.setProgress(itemHolder.getAdapterPosition(), voiceList.get(position).getVoice_id());
                            // it plays again, so a rebind must not show it finished
                            playingVoiceId = 0;
                            itemHolder.iv_start_or_pause.setImageLevel(1);
                        }
                    }
                }
            }
        });
        itemHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured when the row was bound, together with that item's
                // voice id.
                deleteListener.onItemDelete(position, voiceList.get(position).getVoice_id());
            }
        });
        // Icon level: 1 for the selected item, 0 otherwise or once its voice has been reported finished/stopped
        if (itemHolder.getAdapterPosition() == ((int) itemHolder.all_rl.getTag())) {
            itemHolder.iv_start_or_pause.setImageLevel(0);
        }
        // The checks run in order, so a later one overrides an earlier one. The selected row at
        // position 3, with voice id 42 equal to playingVoiceId, ends at level 0.
        if (itemHolder.getAdapterPosition() == lastSelectedPosition) {
            itemHolder.iv_start_or_pause.setImageLevel(1);
        }
        if (voiceList.get(position).getVoice_id() == playingVoiceId) {
            itemHolder.iv_start_or_pause.setImageLevel(0);
        }
    }

    /**
     * Stops the player and then frees it. Nothing in the adapter creates a new player afterwards.
     */
    public void release() {
        voicePlayer.stop();
        voicePlayer.release();
    }

    @Override
    public int getItemCount() {
        return voiceList.size();
    }

    /**
     * The constructor binds the eight annotated fields to views of item_myvoice.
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
        @BindView(R.id.delete)
        ImageView delete;


        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Called without a null check by the delete click handler, so it must be set before a delete
     * tap.
     */
    OnDeleteListener deleteListener;

    /**
     * Receives the row position and voice id. The adapter itself does not change voiceList when a
     * delete happens.
     */
    public interface OnDeleteListener {
        void onItemDelete(int position, int voiceId);
    }

    public void setDeleteListener(OnDeleteListener listener) {
        this.deleteListener = listener;
    }
}
