/*
 * Shows reading-history NovelBeans as rows with a cover, a title and a percentage read, and
 * reports row taps to an optional listener. setBeans replaces the adapter's list in place and
 * refreshes the view. onCreateViewHolder and onBindViewHolder delegate to the public create and
 * bind methods, which treat every holder as a HistoryHolder. A row gets a click handler only if
 * the listener was set before that row was bound.
 */
package com.solmetro.night.moon.ui.personalcenter.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.solmetro.night.moon.app.MyApplication;
import com.solmetro.night.moon.module.bean.NovelBean;
import com.solmetro.night.moon.utils.DisplayUtils;
import com.solmetro.night.moon.view.RoundImageView;
import com.novel.lightmusic.R;

import java.util.ArrayList;
import java.util.List;

public class NovelHistoryAdapterCenter extends RecyclerView.Adapter {

    private List<NovelBean> beans = new ArrayList<>();
    /**
     * Holds the row-tap listener and stays null until a non-null one is set.
     */
    private OnItemClickListener itemClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHistoryHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHistoryHolder((HistoryHolder) holder, position);
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        // A null listener is ignored, so this method can replace the listener but never remove it.
        if (listener != null) {
            this.itemClickListener = listener;
        }
    }

    public void setBeans(List<NovelBean> beans) {
        // A null or empty list leaves the current rows on screen and does not clear them.
        if (beans != null && !beans.isEmpty()) {
            if (this.beans == null) {
                this.beans = new ArrayList<>();
            }
            // Copying into the adapter's own list keeps later changes to the caller's list from
            // reaching the rows.
            this.beans.clear();
            this.beans.addAll(beans);
            notifyDataSetChanged();
        }
    }

    public HistoryHolder createHistoryHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_center, parent, false);
        return new HistoryHolder(view);
    }

    public void bindHistoryHolder(HistoryHolder holder, int position) {
        int padding = DisplayUtils.dp2px(MyApplication.instance, 10.0F);
        // Only the first row also gets left padding, so with 10dp the strip starts 10dp in and
        // each row has a 10dp gap on its right.
        if (position == 0) {
            holder.itemView.setPadding(padding, 0, padding, 0);
        } else {
            holder.itemView.setPadding(0, 0, padding, 0);
        }
        NovelBean bean = beans.get(position);
        // The cover URL joins a fixed base with novel_pic, and novel_1 is shown while loading and
        // on error.
        String novelUrlStr = "http://images.example/novel_pic/" + bean.getNovel_pic();
        Glide.with(MyApplication.instance).load(novelUrlStr)
                .apply(new RequestOptions().centerCrop().error(R.mipmap.novel_1).placeholder(R.mipmap.novel_1)).into(holder.icItemHistory);
        // Appending an empty string makes a null title display as the text null.
        holder.titleItem.setText(bean.getTitle() + "");

        // Integer division truncates, e.g. 7 of 30 chapters gives 700 / 30 = 23; zero chapters
        // shows 0.
        String readProgress = String.format(MyApplication.instance.getString(R.string.read_progress),
                bean.getChapters() == 0 ? 0 : bean.getRead_chapters() * 100 / bean.getChapters());
        holder.progressItem.setText(readProgress + "%");
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(view -> {
                // The lambda captures the position and bean from bind time and is replaced
                // whenever the row is bound again.
                itemClickListener.onItemClick(position, view, bean);
            });
        }
    }

    static class HistoryHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ic_item_history)
        RoundImageView icItemHistory;
        @BindView(R.id.title_item)
        TextView titleItem;
        @BindView(R.id.progress_item)
        TextView progressItem;

        public HistoryHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the three annotated fields through the matching
            // HistoryHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view, NovelBean novel);

    }
}
