/*
 * Feeds a list of stories to a RecyclerView, using one layout for ad rows and another for story
 * rows. A story row shows its title and a remote picture. When it is the selected row, it swaps
 * its play frame for a loading indicator. Tapping a story row records the position on the shared
 * playing info, posts bus events and marks that row selected, which rebinds every row. Selection
 * lives in a flag array sized from the list when the adapter is built.
 */
package com.solmetro.night.moon.ui.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.solmetro.night.moon.app.MyApplication;
import com.solmetro.night.moon.bus.Event;
import com.solmetro.night.moon.bus.RxBus;
import com.solmetro.night.moon.module.bean.StoryBean;
import com.solmetro.night.moon.utils.AnalyticsHelper;
import com.solmetro.night.moon.view.RoundImageView;
import com.solmetro.night.moon.view.waveview.SLoadingIndicatorView;
import com.novel.lightmusic.R;

import java.util.List;

public class StoryAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<StoryBean> stories;
    /**
     * One flag per story, indexed by adapter position. onBindViewHolder reads it for every story
     * row, and it is sized only in the constructor, so its length must cover the list size.
     */
    private boolean[] selectedFlags;

    /**
     * Sets exactly the flag at position and clears the rest. For example, length 3 and position 1
     * gives [false, true, false], and a position outside the array clears every flag. The full
     * refresh then rebinds all rows.
     */
    public void setSelectedPosition(int position) {  //根据选中的位置刷新
        for (int i = 0; i < selectedFlags.length; i++) {
            if (i == position) {
                selectedFlags[i] = true;
            } else {
                selectedFlags[i] = false;
            }
        }
        notifyDataSetChanged();
    }


    public StoryAdapter(Context context, List<StoryBean> stories) {
        this.context = context;
        this.stories = stories;
        selectedFlags = new boolean[stories.size()];
        for (int i = 0; i < stories.size(); i++) {
            selectedFlags[i] = false;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A story whose type is -1 becomes an ad row. Every other type maps to view type 0, the
        // story row.
        if (stories.get(position).getType() == -1) {
            return -1;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == -1) {
            return new AdViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_ad_story, parent, false));
        } else {
            return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_story, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // 广告项无需绑定故事数据
        if (!(holder instanceof MyViewHolder)) {
            return;
        }
        // The selected row shows the loading indicator and hides the play frame, and every other
        // row shows the reverse. Both branches set both views, so a recycled holder never keeps
        // the state of its previous row.
        if (selectedFlags[position]) {
            ((MyViewHolder) holder).sLoadingIndicatorView.setVisibility(View.VISIBLE);
            ((MyViewHolder) holder).flPlayStoryItem.setVisibility(View.GONE);
        } else {
            ((MyViewHolder) holder).sLoadingIndicatorView.setVisibility(View.GONE);
            ((MyViewHolder) holder).flPlayStoryItem.setVisibility(View.VISIBLE);
        }
        ((MyViewHolder) holder).tvStoryTitle.setText(stories.get(position).getTitle());
        // Same placeholder for loading and error; the disk cache keeps every version.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.load_icon_story)
                .error(R.mipmap.load_icon_story)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // The image URL is the story's picture field appended to a fixed host prefix.
        Glide.with(context)
                .load("http://cdn.example/" + stories.get(position).getPicture())
                .apply(requestOptions)
                .into(((MyViewHolder) holder).rivStoryBg);
        ((MyViewHolder) holder).itemStory.setOnClickListener(view -> {
            // position is captured when the row is bound. The handler stores it as the playing
            // position, logs the tap, and posts code 2050 with the tapped story.
            MyApplication.getInstance().playingSoundInfo.setPosition(position);
            AnalyticsHelper.getInstance(context).trackEvent("story_fragment", "点击story" + position);
            RxBus.getInstance().post(new Event(2050, stories.get(position)));
            // A second event, code 2052 with value 1, is posted only when the playing sound type
            // is 0.
            if (MyApplication.getInstance().playingSoundInfo.getSoundType() == 0) {
                RxBus.getInstance().post(new Event(2052, 1));
            }
            // Marking the row selected comes last and rebinds every row, which moves the loading
            // indicator to this row.
            setSelectedPosition(position);
        });

    }

    @Override
    public int getItemCount() {
        return stories.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_story_item_title)
        TextView tvStoryTitle;
        @BindView(R.id.riv_item_story_bg)
        RoundImageView rivStoryBg;
        @BindView(R.id.item_story)
        RelativeLayout itemStory;
        @BindView(R.id.sloading_indicator_view)
        SLoadingIndicatorView sLoadingIndicatorView;
        @BindView(R.id.fl_play_story_item)
        FrameLayout flPlayStoryItem;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 广告
     */
    class AdViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.fl_ad)
        FrameLayout flad;


        public AdViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }


}
