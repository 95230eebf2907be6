/*
 * Shows novels that can be unlocked with credits and chooses, for each row, which action its
 * button offers. Callers fill the list with addNovels or replaceNovels, and either one refreshes
 * the whole list. onBindViewHolder loads the cover with Glide and picks the button's label and
 * background from saved preferences. A tap on the button reaches the OnItemClickListener with that
 * row's novel.
 */
package com.solmetro.night.moon.ui.mall;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.solmetro.night.moon.module.bean.NovelBean;
import com.solmetro.night.moon.utils.PreferenceUtils;
import com.solmetro.night.moon.view.RoundImageView;
import com.novel.lightmusic.R;

import java.util.ArrayList;
import java.util.List;

public class ExchangeNovelAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<NovelBean> novels;
    private OnItemClickListener listener;
    /**
     * Appends to the current list; a null or empty argument changes nothing and triggers no
     * refresh.
     */
    public void addNovels(List<NovelBean> itemModels) {
        if (itemModels != null && !itemModels.isEmpty()) {
            if (novels == null)
                novels = new ArrayList<>();
            novels.addAll(itemModels);
            notifyDataSetChanged();
        }
    }
    /**
     * Swaps in the new rows, but a null or empty argument leaves the old rows in place rather than
     * clearing them: replacing three novels with an empty list still shows three.
     */
    public void replaceNovels(List<NovelBean> itemModels) {
        if (itemModels != null && !itemModels.isEmpty()) {
            if (novels == null)
                novels = new ArrayList<>();
            novels.clear();
            novels.addAll(itemModels);
            notifyDataSetChanged();
        }
    }
    public ExchangeNovelAdapter(Context context) {
        this.context = context;
        novels = new ArrayList<>();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_novel_exchange, parent, false);
        // The holder keeps the listener set at this moment; calling setOnItemClickListener later
        // does not reach holders already made.
        return new MyViewHolder(itemView, listener);
    }
    /**
     * Picks one of three button states. It shows open if the saved unlock_novel string contains
     * the id wrapped in commas, the novel has no locked chapters, or is_vip is set; otherwise it
     * shows exchange or earn points depending on credits. The commas keep ids apart: a saved
     * ",3,12," matches novel 12 through ",12," but not novel 2.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The same image serves as placeholder while loading and as fallback on error, cropped to
        // the center.
        RequestOptions options = new RequestOptions()
                .centerCrop().error(R.mipmap.novel_1)
                .placeholder(R.mipmap.novel_1);
        // The cover address is a fixed image base with getNovel_pic appended.
        Glide.with(context).load("http://images.example/novel_pic/" + novels.get(position).getNovel_pic()).apply(options).into(((MyViewHolder) holder).rivNovelExchange);
        ((MyViewHolder) holder).tvNovelText.setText(novels.get(position).getTitle());
        ((MyViewHolder) holder).tvExchangeCredits.setText("+" + novels.get(position).getExchange_credits());
        //如果已解锁，显示直接阅读小说，否则显示兑换或赚取积分
        if (PreferenceUtils.getString("unlock_novel", "").contains("," + novels.get(position).getNovel_id() + ",")
                || novels.get(position).getLocked_chapter() == 0
                || PreferenceUtils.getBoolean("is_vip", false)) {
            ((MyViewHolder) holder).tvExchange.setText(context.getResources().getString(R.string.open));
            ((MyViewHolder) holder).tvExchange.setBackgroundResource(R.drawable.bg_exchange_button);
        } else {
            // Equal credits are enough: with 50 saved and a cost of 50 the row offers exchange,
            // while with 49 it offers earning points.
            if (PreferenceUtils.getInt("CREDITS", 0) >= novels.get(position).getExchange_credits()) {
                ((MyViewHolder) holder).tvExchange.setText(context.getResources().getString(R.string.exchange));
                ((MyViewHolder) holder).tvExchange.setBackgroundResource(R.drawable.bg_checkin_activity_button);
            } else {
                ((MyViewHolder) holder).tvExchange.setText(context.getResources().getString(R.string.earn_points));
                ((MyViewHolder) holder).tvExchange.setBackgroundResource(R.drawable.bg_earn_points_button);
            }
        }
    }
    /**
     * Should be called before rows are first created, since each holder keeps the listener it was
     * built with.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
    @Override
    public int getItemCount() {
        // novels is set in the constructor and is only cleared or added to afterwards, so it is
        // never null here.
        return novels.size();
    }
    /**
     * An inner class, so it reads the adapter's current novels list when clicked.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.riv_novel_exchange)
        RoundImageView rivNovelExchange;
        @BindView(R.id.tv_novel_text)
        TextView tvNovelText;
        @BindView(R.id.tv_exchange_credits)
        TextView tvExchangeCredits;
        @BindView(R.id.tv_exchange)
        TextView tvExchange;

        private OnItemClickListener listener;

        public MyViewHolder(View view, OnItemClickListener listener) {
            super(view);
            // Binding must come before setOnClickListener, because tvExchange stays null until
            // bind fills it.
            ButterKnife.bind(this, view);
            this.listener = listener;
            // Only the button is clickable; taps elsewhere on the row do not reach the listener.
            tvExchange.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            // The novel is looked up at click time from the holder's current position, so it
            // follows later list changes; a row being removed or laid out has none and is skipped.
            if (getAdapterPosition() != RecyclerView.NO_POSITION)
                listener.onItemClick(v, novels.get(getAdapterPosition()));
        }
    }
    /**
     * Receives the tapped button and the novel shown in that row.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, NovelBean novel);
    }
}
