/*
 * Lists reading-history novels with cover, title, chapters read out of total and a percentage, and
 * lets the user pick several for removal. The adapter owns a copy of the list given to setNovels.
 * selectMode switches item taps from calling the OnItemClickListener to toggling each bean's
 * checked flag. That flag lives in NovelBean itself, so it survives rebinding. Callers enter and
 * leave selection with toggleSelectMode, read the picks with getCheckedNovels, and drop them with
 * removeCheckedNovels, which animates each removal.
 */
package com.solmetro.night.moon.ui.novel.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.solmetro.night.moon.app.MyApplication;
import com.solmetro.night.moon.module.bean.NovelBean;
import com.solmetro.night.moon.view.RoundImageView;
import com.novel.lightmusic.R;

import java.util.ArrayList;
import java.util.List;

public class NewNovelHistoryAdapter extends RecyclerView.Adapter {


    private boolean selectMode;
    /**
     * Guard for toggleSelectMode: while it is false, further calls are ignored.
     */
    private boolean toggling = true;

    private List<NovelBean> novels = new ArrayList<>();
    private OnItemClickListener itemClickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHistoryViewHolder((HistoryViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHistoryViewHolder(parent, viewType);
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        // A null listener is ignored, so an existing listener cannot be cleared this way.
        if (itemClickListener != null)
            this.itemClickListener = itemClickListener;
    }

    public void toggleSelectMode(boolean clearSelected) {
        if (toggling) {
            toggling = false;
            selectMode = !selectMode;
            // Leaving select mode with clearSelected unchecks every novel; entering it, or leaving
            // without the flag, keeps existing checks.
            if (!selectMode && clearSelected) {
                for (NovelBean novel : novels) {
                    novel.setChecked(false);
                }
            }
            // Full refresh because the check icon's visibility changes on every row.
            notifyDataSetChanged();
            toggling = true;
        }
    }

    public List<NovelBean> getCheckedNovels() {
        List<NovelBean> checkedNovelBeans = new ArrayList<>();
        if (this.novels != null) {
            for (NovelBean value : this.novels) {
                if (value.isChecked()) {
                    checkedNovelBeans.add(value);
                }
            }
        }
        return checkedNovelBeans;
    }

    public void removeCheckedNovels() {
        if (this.novels != null) {
            // Walks from the end so removing index i does not shift the indices still to visit;
            // each removal gets its own notifyItemRemoved for animation.
            for (int i = this.novels.size() - 1; i >= 0 && i <= this.novels.size(); i--) {
                if (this.novels.get(i).isChecked()) {
                    this.novels.remove(i);
                    notifyItemRemoved(i);
                }
            }
        }
    }

    public void setAllChecked(boolean checked) {
        for (NovelBean novel : novels) {
            novel.setChecked(checked);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return novels == null ? 0 : novels.size();
    }


    public void setNovels(List<NovelBean> novels) {
        // Null or empty input leaves the current list unchanged, so this cannot be used to empty
        // the adapter.
        if (novels == null || novels.isEmpty())
            return;
        if (this.novels == null) {
            this.novels = new ArrayList<>();
        }
        // Copies the elements into the adapter's own list, so later changes to the caller's list
        // do not show here.
        this.novels.clear();
        this.novels.addAll(novels);
        notifyDataSetChanged();
    }


    public HistoryViewHolder createHistoryViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_history, parent, false);
        return new HistoryViewHolder(itemView);
    }

    public void bindHistoryViewHolder(HistoryViewHolder holder, int position) {

        NovelBean novelBean = novels.get(position);
        // Visibility and icon are both set on every bind because holders are recycled and would
        // otherwise keep the previous row's state.
        if (selectMode) {
            holder.iconCheck.setVisibility(View.VISIBLE);
        } else {
            holder.iconCheck.setVisibility(View.GONE);
        }
        if (novelBean.isChecked()) {
            holder.iconCheck.setImageResource(R.drawable.icon_check);
        } else {
            holder.iconCheck.setImageResource(R.drawable.icon_uncheck);
        }
        Glide.with(MyApplication.instance).load("http://cdn.example/novel_pic/" + novelBean.getNovel_pic()).apply(new RequestOptions().centerCrop().error(R.mipmap.novel_1).placeholder(R.mipmap.novel_1)).into(holder.icItem);
        holder.titleNovel.setText(novelBean.getTitle());
        holder.epNovelRead.setText(novelBean.getRead_chapters() + "");
        holder.epNovelTotal.setText(novelBean.getChapters() + "");
        // Integer percentage, rounded down: 3 of 8 chapters gives 37. Zero chapters shows 0.
        int percent = novelBean.getChapters() == 0 ? 0 : novelBean.getRead_chapters() * 100/novelBean.getChapters();
        // percent is the only format argument to R.string.read_progress, and the % sign is
        // appended after formatting.
        String readProgress = String.format(MyApplication.instance.getString(R.string.read_progress), percent);
        holder.progressNovel.setText(readProgress + "%");
        // In select mode a tap flips the bean's checked flag and swaps only this holder's icon,
        // without notifying the adapter. Otherwise the tap goes to the listener, if one is set,
        // with the position captured at bind time.
        holder.itemView.setOnClickListener(view -> {
            if (selectMode) {
                novelBean.setChecked(!novelBean.isChecked());
                if (novelBean.isChecked()) {
                    holder.iconCheck.setImageResource(R.drawable.icon_check);
                } else {
                    holder.iconCheck.setImageResource(R.drawable.icon_uncheck);
                }
            } else if (itemClickListener != null) {
                itemClickListener.onItemClick(position, view, novelBean);
            }
        });
    }


    /**
     * Fields are package-visible because the binding class assigns them directly when the
     * constructor calls ButterKnife.bind.
     */
    static class HistoryViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.icon_check)
        ImageView iconCheck;
        @BindView(R.id.ic_item)
        RoundImageView icItem;
        @BindView(R.id.title_novel)
        TextView titleNovel;
        @BindView(R.id.progress_novel)
        TextView progressNovel;
        @BindView(R.id.ep_novel_read)
        TextView epNovelRead;
        @BindView(R.id.ep_novel_total)
        TextView epNovelTotal;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives taps made outside select mode, with the adapter position, the tapped item view and
     * its bean.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View view, NovelBean novelBean);
    }
}
