/*
 * Shows a mixed list of novels and ad slots, where each NovelBean's type decides the kind of row.
 * Negative types get an empty ad container, and other types get a novel row with cover, title,
 * detail and lock icon. Items arrive through addNovels, which appends, or replaceNovels, which
 * swaps everything, and each is followed by a full refresh. Taps on novel rows pass the tapped
 * NovelBean to the OnNovelClickListener. That listener must be set before holders are created,
 * because each holder keeps the listener it was given.
 */
package com.solmetro.night.moon.ui.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.solmetro.night.moon.app.MyApplication;
import com.solmetro.night.moon.module.bean.NovelBean;
import com.solmetro.night.moon.utils.PreferenceUtils;
import com.novel.lightmusic.R;

import java.util.ArrayList;
import java.util.List;

public class NovelFragmentAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty, so getItemCount returns 0 before any data arrives.
     */
    private List<NovelBean> novelList = new ArrayList<>();
    private OnNovelClickListener itemClickListener;

    public void addNovels(List<NovelBean> novelList){
        // A null or empty argument is ignored, and no refresh happens.
        if (novelList != null && !novelList.isEmpty()) {
            if (this.novelList == null) {
                this.novelList = new ArrayList<>();
            }
            this.novelList.addAll(novelList);
            notifyDataSetChanged();
        }
    }

    /**
     * Clears and then copies the elements, so the caller's list object is not kept. A null or
     * empty argument leaves the current items in place instead of clearing them.
     */
    public void replaceNovels(List<NovelBean> novelList){
        if (novelList != null && !novelList.isEmpty()) {
            if (this.novelList == null) {
                this.novelList = new ArrayList<>();
            }
            this.novelList.clear();
            this.novelList.addAll(novelList);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's type is used directly as the view type, so the same value routes both
        // onCreateViewHolder and onBindViewHolder.
        return novelList.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Negative view types are ad slots
        if (viewType < 0) {
            return new AdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_ad, parent, false));
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ietm_novel, parent, false);
        NovelViewHolder holder = new NovelViewHolder(view, itemClickListener);
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Ad rows get nothing bound here, and their FrameLayout stays as inflated.
        if (getItemViewType(position) < 0) {
            return;
        }
        if (novelList != null && !novelList.isEmpty()) {
            NovelBean novelBean = novelList.get(position);
            if (novelBean != null) {
                // The lock icon is set to one state or the other on every bind because holders are
                // recycled. Title and detail are joined to an empty string, so a null value
                // appears as the text "null" instead of throwing.
                if (holder instanceof NovelViewHolder) {
                    // The lock icon shows only when the novel has locked chapters, its id is not
                    // in the stored unlock string (",id," tokens), and the user is not a VIP.
                    if (novelBean.getLocked_chapter() != 0 &&
                            !PreferenceUtils.getString("unlock_novel", "").contains("," + novelBean.getNovel_id()
                                    + ",") && !PreferenceUtils.getBoolean("is_vip", false)) {
                        ((NovelViewHolder) holder).ivLock.setVisibility(View.VISIBLE);
                    } else {
                        ((NovelViewHolder) holder).ivLock.setVisibility(View.GONE);
                    }
                    ((NovelViewHolder) holder).titleNovel.setText(novelBean.getTitle() + "");
                    ((NovelViewHolder) holder).contentNovel.setText(novelBean.getNovel_detail() + "");
                    // The cover address is a fixed CDN prefix plus novel_pic. The image is
                    // center-cropped, with novel_1 as placeholder and error image, and the load
                    // uses the application context, so it is not tied to a fragment's lifecycle.
                    Glide.with(MyApplication.instance).load("http://cdn.example/novel_pic/" + novelBean.getNovel_pic())
                            .apply(new RequestOptions().centerCrop().error(R.mipmap.novel_1).placeholder(R.mipmap.novel_1))
                            .into(((NovelViewHolder) holder).thumNovel);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Treats a missing list as empty.
        return novelList == null ? 0 : novelList.size();
    }

    class NovelViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.thum_novel)
        ImageView thumNovel;
        @BindView(R.id.title_novel)
        TextView titleNovel;
        @BindView(R.id.content_novel)
        TextView contentNovel;
        @BindView(R.id.iv_lock)
        ImageView ivLock;

        private OnNovelClickListener listener;

        /**
         * The listener is captured here, so a later setItemClickListener call does not reach this
         * holder.
         */
        NovelViewHolder(View itemView, OnNovelClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Uses the current adapter position, so the click maps to the right novel after
            // inserts or removals; a tap between a change and the next layout has none and is
            // dropped.
            if (getAdapterPosition() != RecyclerView.NO_POSITION)
                listener.onNovelClick(novelList.get(getAdapterPosition()));
        }
    }

    /**
     * Binds only the fl_ad container. Nothing in this adapter puts content into it.
     */
    class AdViewHolder extends RecyclerView.ViewHolder  {
        @BindView(R.id.fl_ad)
        FrameLayout flad;

        public AdViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

    }


    /**
     * Only affects holders created after this call.
     */
    public void setItemClickListener(OnNovelClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnNovelClickListener {
        void onNovelClick(NovelBean novel);
    }


}
