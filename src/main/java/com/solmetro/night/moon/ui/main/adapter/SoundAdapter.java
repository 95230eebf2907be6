/*
 * Lists the available sounds as icon-and-title rows. Sounds whose file is not on external storage
 * are dimmed, and the stored default sound gets a playing background. The playingBg field is
 * shared between binding and clicks: binding records the default row's marker, and each click
 * passes the previously recorded marker to the OnItemClickListener before recording the tapped
 * row's marker. The listener must be set before rows are created, because each holder keeps the
 * listener it received.
 */
package com.solmetro.night.moon.ui.main.adapter;

import android.content.Context;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solmetro.night.moon.module.bean.SoundBean;
import com.solmetro.night.moon.utils.PreferenceUtils;
import com.novel.lightmusic.R;

import java.io.File;
import java.util.List;

public class SoundAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<SoundBean> sounds;
    private OnItemClickListener listener;
    /**
     * Marker view of the row last recorded as playing. It is handed to the listener as the
     * previous selection on the next click.
     */
    ImageView playingBg = null;


    public SoundAdapter(Context context, List<SoundBean> sounds) {
        this.context = context;
        this.sounds = sounds;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sound_fragment, parent, false), listener);
        return holder;
    }

    /**
     * Only holders created after this call get the new listener.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The first four sounds are always available; the rest are dimmed until downloaded
        if (position < 4){
            ((ViewHolder)holder).rlItemSound.setAlpha(1.0f);
        }else {
            // A downloaded sound is looked up at external storage / package name / soundUrl, and
            // whether that file exists decides between alpha 1.0 and 0.7.
            String pathUrl = Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator
                    +context.getPackageName()+File.separator+sounds.get(position).getSoundUrl();
            File file = new File(pathUrl);
            if (file.exists()){
                ((ViewHolder)holder).rlItemSound.setAlpha(1.0f);
            }else {
                ((ViewHolder)holder).rlItemSound.setAlpha(0.7f);
            }
        }
        // Compared with the stored default_sound index, which is 0 when unset, so row 0 is marked
        // when nothing has been stored. Visibility is set in both branches because holders are
        // recycled.
        if(position == PreferenceUtils.getInt("default_sound",0)){
            ((ViewHolder) holder).ivSoundPlayingBg.setVisibility(View.VISIBLE);
            playingBg = ((ViewHolder) holder).ivSoundPlayingBg;
        }else {
            ((ViewHolder) holder).ivSoundPlayingBg.setVisibility(View.GONE);
        }
        ((ViewHolder) holder).ivItemIcon.setImageResource(context.getResources().getIdentifier(sounds.get(position).getDrawableId(),
                "mipmap", context.getPackageName()));
        ((ViewHolder) holder).tvItemTitle.setText(sounds.get(position).getTitle());
    }


    @Override
    public int getItemCount() {
        return sounds.size();
    }

    public interface OnItemClickListener {
        void onItemClick(ImageView playingBg, View view, int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.iv_item_icon)
        ImageView ivItemIcon;
        @BindView(R.id.tv_item_title)
        TextView tvItemTitle;
        @BindView(R.id.rl_item_sound)
        RelativeLayout rlItemSound;
        @BindView(R.id.iv_sound_playing_bg)
        ImageView ivSoundPlayingBg;
        private OnItemClickListener listener;

        public ViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The listener receives the previous marker first, and only after that is the field
            // replaced with this row's marker, so this order matters.
            listener.onItemClick(playingBg, v, getPosition());
            playingBg = ivSoundPlayingBg;
        }
    }
}
