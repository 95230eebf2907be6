/*
 * Renders a list of NovelDetailBean entries where each bean's tag picks its row: 0 is an aside
 * line, 1 is a name and text in the left layout, 2 is the same in the right layout.
 * getItemViewType returns the tag, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder casts the holder using the same tag. setItems replaces the list reference, and
 * insertItem adds one entry into that same list with an insert animation.
 */
package com.solmetro.night.moon.ui.novel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solmetro.night.moon.module.bean.NovelDetailBean;
import com.novel.lightmusic.R;

import java.util.ArrayList;

public class NovelAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Held by reference, not copied, so insertItem also changes the list the caller passed to
     * setItems.
     */
    private ArrayList<NovelDetailBean> items;

    public NovelAdapter(Context context) {
        this.context = context;
    }


    public void setItems(ArrayList<NovelDetailBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }


    @Override
    public int getItemViewType(int position) {
        return items.get(position).getTag();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any tag other than 0, 1 or 2 falls back to the left layout.
        if (viewType == 0) {
            return new AsideViewHolder(LayoutInflater.from(context).inflate(R.layout.item_asede, parent, false));
        } else if (viewType == 1) {
            return new LeftViewHolder(LayoutInflater.from(context).inflate(R.layout.item_left_layout, parent, false));
        } else if (viewType == 2) {
            return new RightViewHolder(LayoutInflater.from(context).inflate(R.layout.item_right_layout, parent, false));
        } else
            return new LeftViewHolder(LayoutInflater.from(context).inflate(R.layout.item_left_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A tag outside 0 to 2 matches no branch here, so its fallback left holder keeps whatever
        // text it was inflated or recycled with.
        if (items.get(position).getTag() == 0)
            ((AsideViewHolder) holder).tvAside.setText(items.get(position).getContent());
        else if (items.get(position).getTag() == 1) {
            ((LeftViewHolder) holder).tvName.setText(items.get(position).getName());
            ((LeftViewHolder) holder).tvContent.setText(items.get(position).getContent());
        } else if (items.get(position).getTag() == 2) {
            ((RightViewHolder) holder).tvName.setText(items.get(position).getName());
            ((RightViewHolder) holder).tvContent.setText(items.get(position).getContent());
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * The left and right holders are identical apart from the layout they are inflated from.
     */
    class LeftViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_content)
        TextView tvContent;

        public LeftViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class RightViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_content)
        TextView tvContent;

        public RightViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    class AsideViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_aside)
        TextView tvAside;

        public AsideViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * position may range from 0 to the current size; notifyItemInserted animates only the new row
     * instead of redrawing all of them.
     */
    public void insertItem(NovelDetailBean novelDetailBean, int position) {
        items.add(position, novelDetailBean);
        notifyItemInserted(position);
    }
}
