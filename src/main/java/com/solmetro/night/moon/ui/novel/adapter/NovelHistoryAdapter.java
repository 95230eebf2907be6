/*
 * Holds a list of reading-history beans and shows each one as a row with cover, title, chapter
 * counts and progress, plus a check icon for multi-select. A boolean edit mode changes what a row
 * click does. Outside edit mode the click goes to the registered listener. Inside it the bean's
 * checked flag is flipped in place. The caller enters edit mode with toggleEditMode, marks rows by
 * tapping or with setAllChecked, reads them with getCheckedBeans and removes them with
 * deleteCheckedBeans, while setBeans or addBeans fill the list.
 */
package com.solmetro.night.moon.ui.novel.adapter;

import android.support.annotation.NonNull;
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
import com.solmetro.night.moon.module.bean.NovelHistoryBean;
import com.solmetro.night.moon.view.RoundImageView;
import com.novel.lightmusic.R;

import java.util.ArrayList;
import java.util.List;

public class NovelHistoryAdapter extends RecyclerView.Adapter {

  private List<NovelHistoryBean> historyList;
  private OnItemClickListener onItemClickListener;
  private boolean editMode;
  /**
   * True when no edit-mode flip is running; toggleEditMode uses it to refuse being entered again
   * before the previous flip has finished notifying.
   */
  private boolean toggleLock = true;

  public NovelHistoryAdapter() {
    historyList = new ArrayList<>();
  }

  @NonNull @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return createHistoryViewHolder(parent, viewType);
  }

  @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    bindHistoryViewHolder((HistoryViewHolder) holder, position);
  }

  public boolean isEditMode() {
    return editMode;
  }

  /**
   * A null argument is ignored, so once a listener is set it cannot be cleared through this
   * method.
   */
  public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    if (onItemClickListener != null) {
      this.onItemClickListener = onItemClickListener;
    }
  }

  /**
   * Flips edit mode. When leaving edit mode with clearChecked true, every bean is unchecked so no
   * selection carries over into the next edit session.
   */
  public void toggleEditMode(boolean clearChecked) {
    // toggleLock is false only while a flip is in progress, so a nested call made during
    // notifyDataSetChanged does nothing instead of flipping the mode straight back.
    if (toggleLock) {
      toggleLock = false;

      editMode = !editMode;
      if (!editMode) {
        if (clearChecked) {
          for (NovelHistoryBean bean : historyList) {
            bean.setChecked(false);
          }
        }
      }
      notifyDataSetChanged();

      toggleLock = true;
    }
  }

  /**
   * Returns a new list in display order; changing it does not change the adapter, but it holds the
   * same bean objects the rows show.
   */
  public List<NovelHistoryBean> getCheckedBeans() {
    List<NovelHistoryBean> checkedBeans = new ArrayList<>();
    if (historyList != null) {
      for (NovelHistoryBean bean : historyList) {
        if (bean.isChecked()) {
          checkedBeans.add(bean);
        }
      }
    }
    return checkedBeans;
  }

  public void deleteCheckedBeans() {
    if (historyList != null) {
      // Walks from the end so removing index i never shifts an index still to be visited; for [A,
      // B checked, C checked] it removes C at 2, then B at 1, and keeps A. Each removal gets its
      // own notifyItemRemoved so the rows animate out one by one.
      for (int i = historyList.size() - 1; i >= 0 && i <= historyList.size(); i--) {
        if (historyList.get(i).isChecked()) {
          historyList.remove(i);
          notifyItemRemoved(i);
        }
      }
    }
  }

  public void setAllChecked(boolean checked) {
    for (NovelHistoryBean bean : historyList) {
      bean.setChecked(checked);
    }
    notifyDataSetChanged();
  }

  /**
   * Null or empty input is ignored and the previous rows stay on screen; otherwise the contents
   * are replaced in place and every row is redrawn.
   */
  public void setBeans(List<NovelHistoryBean> beans) {
    if (beans != null && !beans.isEmpty()) {
      if (historyList == null) {
        historyList = new ArrayList<>();
      }
      historyList.clear();
      historyList.addAll(beans);
      notifyDataSetChanged();
    }
  }

  /**
   * Appends after the current rows and, like setBeans, skips null or empty input.
   */
  public void addBeans(List<NovelHistoryBean> beans) {
    if (beans != null && !beans.isEmpty()) {
      if (historyList == null) {
        historyList = new ArrayList<>();
      }
      historyList.addAll(beans);
      notifyDataSetChanged();
    }
  }

  public HistoryViewHolder createHistoryViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_history, parent, false);
    return new HistoryViewHolder(view);
  }

  public void bindHistoryViewHolder(@NonNull HistoryViewHolder holder, final int position) {

    final NovelHistoryBean bean = historyList.get(position);

    if (editMode) {
      holder.iconCheck.setVisibility(View.VISIBLE);
    } else {
      holder.iconCheck.setVisibility(View.GONE);
    }

      // The icon is set even while hidden, so it already shows the right state the moment edit
      // mode makes it visible.
      if (bean.isChecked()) {
        holder.iconCheck.setImageResource(R.drawable.icon_check);
      } else {
        holder.iconCheck.setImageResource(R.drawable.icon_uncheck);
      }

    Glide.with(MyApplication.instance)
        .load(bean.getUser_id())
        .apply(new RequestOptions().centerCrop()
            .error(R.mipmap.novel_1)
            .placeholder(R.mipmap.novel_1))
        .into(holder.icItem);

    holder.titleNovel.setText(bean.getUser_id());

    // Concatenating with an empty string turns the argument into a String, so setText never takes
    // its int overload, which would treat the number as a resource ID.
    holder.epNovelRead.setText(bean.getRead_chapter() + "");
    holder.epNovelTotal.setText(bean.getChapters() + "");
    // The read_progress string is filled with the bean's progress, and a percent sign is appended
    // afterwards.
    String readProgress = String.format(
        MyApplication.instance.getString(R.string.read_progress),
        bean.getRead_progress());
    holder.progressNovel.setText(readProgress + "%");

    // The click handler captures this bean and reports the holder's current position, which
    // follows rows that shift without a rebind. In edit mode only the icon is updated, not the whole row.
    holder.itemView.setOnClickListener(v -> {
      if (editMode) {
        bean.setChecked(!bean.isChecked());
        if (bean.isChecked()) {
          holder.iconCheck.setImageResource(R.drawable.icon_check);
        } else {
          holder.iconCheck.setImageResource(R.drawable.icon_uncheck);
        }
      } else {
        if (onItemClickListener != null) {
          // getAdapterPosition can return RecyclerView.NO_POSITION when the row has been removed
          // but not yet laid out again, so listeners should check it before indexing.
          onItemClickListener.onItemClick(holder.getAdapterPosition(), v, bean);
        }
      }
    });
  }

  @Override
  public int getItemCount() {
    return historyList == null ? 0 : historyList.size();
  }

  /**
   * The fields stay package-private because the generated binding class in this package assigns
   * them directly.
   */
  static class HistoryViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.icon_check) ImageView iconCheck;
    @BindView(R.id.ic_item) RoundImageView icItem;
    @BindView(R.id.title_novel) TextView titleNovel;
    @BindView(R.id.progress_novel) TextView progressNovel;
    @BindView(R.id.ep_novel_read) TextView epNovelRead;
    @BindView(R.id.ep_novel_total) TextView epNovelTotal;

    public HistoryViewHolder(@NonNull View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  public interface OnItemClickListener {
    void onItemClick(int position, View itemView, NovelHistoryBean bean);
  }
}
