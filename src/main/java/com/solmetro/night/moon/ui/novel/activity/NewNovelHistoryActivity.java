/*
 * Shows the user's novel history in a list and lets them enter an edit mode to check and delete
 * entries. loadData builds the adapter and item animator, asks the presenter to load novels, and
 * keeps bottomLayoutHeight current before every draw. showNovelList then fills the adapter or
 * reveals the empty stub. Clicks all arrive in clickView. setEditMode slides the bottom bar in or
 * out over 800 ms by that height and resizes the list container around it. Deletion goes through
 * confirmDelete, which asks the presenter to delete and then closes edit mode with realDelete set,
 * so the adapter drops the checked rows once the bar has gone.
 */
package com.solmetro.night.moon.ui.novel.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.solmetro.night.moon.base.BaseActivity;
import com.solmetro.night.moon.contract.NovelListContract;
import com.solmetro.night.moon.module.bean.NovelBean;
import com.solmetro.night.moon.presenter.NovelListPresenter;
import com.solmetro.night.moon.ui.novel.adapter.NewNovelHistoryAdapter;
import com.novel.lightmusic.R;

import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInLeftAnimator;

public class NewNovelHistoryActivity extends BaseActivity<NovelListPresenter> implements NovelListContract.View,
	NewNovelHistoryAdapter.OnItemClickListener {

    @BindView(R.id.back)
    AppCompatImageView back;
    @BindView(R.id.topbar_content)
    TextView topbarContent;
    @BindView(R.id.edit)
    TextView edit;
    @BindView(R.id.rv_novel_history)
    RecyclerView rvNovelHistory;
    @BindView(R.id.history_container)
    LinearLayout historyContainer;
    @BindView(R.id.select_all_item)
    TextView selectAllItem;
    @BindView(R.id.hide_bottom)
    ImageView hideBottom;
    @BindView(R.id.delete)
    ImageView delete;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.empty_novel)
    ViewStub emptyNovel;

    /**
     * State of the select-all toggle, flipped on each tap and reset to false whenever edit mode
     * closes.
     */
    private boolean allSelected = false;
    private NewNovelHistoryAdapter adapter;
    /**
     * Bar height in pixels, read by the pre-draw listener; while it is still zero the bar does not
     * slide and only fades.
     */
    private int bottomLayoutHeight;


    @Override
    public void showNovelList(List<NovelBean> novelList) {
	// Null and empty are handled the same way: the stub is shown and a toast appears, but the
	// adapter keeps whatever rows it already had.
	if (novelList == null || novelList.isEmpty()) {
	    if (emptyNovel != null) {
		emptyNovel.setVisibility(View.VISIBLE);
	    }
	    Toast.makeText(this, R.string.no_more_novels, Toast.LENGTH_SHORT).show();
	} else {
	    if (adapter != null) {
		adapter.setNovels(novelList);
	    }
	}
    }

    @Override
    protected void initViews() {
	createComponent().inject(this);
    }

    @Override
    protected void loadData() {
	adapter = new NewNovelHistoryAdapter();
	rvNovelHistory.setLayoutManager(new LinearLayoutManager(this));
	rvNovelHistory.setAdapter(adapter);
	SlideInLeftAnimator animator = new SlideInLeftAnimator();
	rvNovelHistory.setItemAnimator(animator);
	// Adds and changes appear at once, while removals and moves take 500 ms so deleted rows
	// visibly leave and the rest close the gap.
	rvNovelHistory.getItemAnimator().setAddDuration(0);
	rvNovelHistory.getItemAnimator().setRemoveDuration(500);
	rvNovelHistory.getItemAnimator().setChangeDuration(0);
	rvNovelHistory.getItemAnimator().setMoveDuration(500);
	adapter.setItemClickListener(this);
	// Loading starts once the adapter exists, so showNovelList has rows to fill.
	presenter.loadNovels();
	// The listener stays registered and returns true so drawing goes on; it re-reads the height
	// before every frame, so layout changes are picked up.
	bottomLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
	    @Override
	    public boolean onPreDraw () {
		bottomLayoutHeight = bottomLayout.getHeight();
		return true;
	    }
	});
    }

    @OnClick({R.id.back, R.id.edit, R.id.delete, R.id.select_all_item, R.id.hide_bottom})
    public void clickView(View v) {
	switch (v.getId()) {
	    case R.id.back:
		// While select mode is on, back only closes edit mode; a later press finishes the
		// activity.
		if (adapter.isSelectMode()) {
		    setEditMode(false, false);
		} else {
		    finish();
		}
		break;
	    case R.id.edit:
		// The edit button hides itself here and is shown again at the end of the exit animation in
		// setEditMode.
		v.setVisibility(View.GONE);
		if (adapter != null) {
		    adapter.toggleSelectMode(true);
		}
		setEditMode(true, false);
		break;
	    case R.id.delete:
		if (adapter == null) return;
		List<NovelBean> checkedList = adapter.getCheckedNovels();
		if (checkedList.size() > 0) {
		    confirmDelete(checkedList);
		} else {
		    Toast.makeText(this, R.string.select_first, Toast.LENGTH_SHORT).show();
		}
		break;
	    case R.id.select_all_item:
		// The icon and label show the next action: with all checked, the checked icon sits beside
		// the "uncheck all" text.
		allSelected = !allSelected;
		if (adapter != null) {
		    adapter.setAllChecked(allSelected);
		}
		if (allSelected) {
		    Drawable drawable = getResources().getDrawable(R.drawable.icon_check);
		    // setCompoundDrawables draws nothing without bounds, so the drawable's minimum size is
		    // applied first.
		    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		    selectAllItem.setCompoundDrawables(drawable, null, null, null);
		    selectAllItem.setText(R.string.un_check_all);
		} else {
		    Drawable drawable = getResources().getDrawable(R.drawable.icon_uncheck);
		    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		    selectAllItem.setCompoundDrawables(drawable, null, null, null);
		    selectAllItem.setText(R.string.check_all);
		}
		break;
	    case R.id.hide_bottom:
		setEditMode(false, false);
	}
    }

    /**
     * confirm delete checked novel record
     *
     * @param checkedList list of novel books to delete
     */
    private void confirmDelete(List<NovelBean> checkedList) {
	// The number of checked rows is written into the dialog, e.g. three checked rows show "3".
	int count = checkedList.size();
	AlertDialog.Builder builder = new AlertDialog.Builder(this);
	View view = LayoutInflater.from(this).inflate(R.layout.dialog_delete, null);
	((TextView)view.findViewById(R.id.count_item)).setText(count + "");
	builder.setView(view);
	// Not cancelable, so the dialog closes only through one of its two buttons.
	builder.setCancelable(false);

	AlertDialog alertDialog = builder.create();
	alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.cancle), (dialog, which) -> {
		dialog.dismiss();
	});
	alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.ok), (dialog, which) -> {
		dialog.dismiss();
		if (presenter != null) {
		    // The presenter removes the records; setEditMode then removes the matching rows from
		    // the adapter after the bar's exit animation.
		    presenter.deleteNovels(checkedList);
		}
		setEditMode(false, true);
	});
	alertDialog.show();
	// Dialog buttons exist only after show(), so their colour is set afterwards.
	alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.dialog_button));
	alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.dialog_button));
    }

    /**
     * show|hide bottom edit mode layout
     */
    public void setEditMode(boolean show, final boolean realDelete) {
	if (show) {
	    if (bottomLayout != null) {
		bottomLayout.setVisibility(View.VISIBLE);
	    }
	    // The bar starts bottomLayoutHeight pixels below its place and moves up while fading in; a
	    // 120 px bar starts 120 px low.
	    TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, bottomLayoutHeight, 0.0f);
	    translateAnimation.setDuration(800);
	    AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
	    alphaAnimation.setDuration(800);
	    AnimationSet animationSet = new AnimationSet(true);
	    animationSet.addAnimation(translateAnimation);
	    animationSet.addAnimation(alphaAnimation);
	    animationSet.setAnimationListener(new Animation.AnimationListener() {
		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
		    try {
			// Converts 48 dp to pixels (density 2.0 gives 96 px) and makes the container that much
			// shorter than its parent, so the list ends above the bar.
			int marginBottom = (int) (48 * getResources().getDisplayMetrics().density);
			View containerLayout = findViewById(R.id.history_container);
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) containerLayout.getLayoutParams();
			lp.height = ((View) containerLayout.getParent()).getHeight() - marginBottom;
			containerLayout.setLayoutParams(lp);
			containerLayout.invalidate();
		    } catch (Exception e) {
		    }
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}
	    });

	    if (bottomLayout != null) {
		bottomLayout.startAnimation(animationSet);
	    }
	} else {
	    // The reverse move: the bar slides down by its own height while fading out.
	    TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, bottomLayoutHeight);
	    translateAnimation.setDuration(800);
	    translateAnimation.setAnimationListener(new Animation.AnimationListener() {
		@Override
		public void onAnimationStart(Animation animation) {
		    // The container regains full height as the bar starts to leave. realDelete picks the
		    // flag passed to toggleSelectMode, and select-all is reset so the next edit session
		    // starts unchecked.
		    resetContainerHeight();
		    if (!realDelete) {
			adapter.toggleSelectMode(true);
		    } else {
			adapter.toggleSelectMode(false);
		    }
		    allSelected = false;
		    Drawable drawable = getResources().getDrawable(R.drawable.icon_uncheck);
		    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		    selectAllItem.setCompoundDrawables(drawable, null, null, null);
		    selectAllItem.setText(R.string.check_all);
		}

		@Override
		public void onAnimationEnd(Animation animation) {
		    if (bottomLayout != null) {
			// A view animation leaves layout unchanged, so the bar is set to GONE only once it has
			// finished.
			bottomLayout.setVisibility(View.GONE);
		    }
		    if (realDelete) {
			if (adapter != null) {
			    // Checked rows go only after the bar is hidden. The empty check waits 1000 ms,
			    // past the 500 ms removal animation, before showing the stub if no rows remain.
			    adapter.removeCheckedNovels();
			    new Handler(Looper.getMainLooper()).postDelayed(() -> {
				if (adapter.getItemCount() == 0) {
				    emptyNovel.setVisibility(View.VISIBLE);
				}
			    }, 1000);
			}
		    }
		    if (edit != null) {
			edit.setVisibility(View.VISIBLE);
		    }
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}
	    });

	    AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
	    alphaAnimation.setDuration(800);
	    AnimationSet animationSet = new AnimationSet(true);
	    animationSet.addAnimation(translateAnimation);
	    animationSet.addAnimation(alphaAnimation);
	    if (bottomLayout != null) {
		bottomLayout.startAnimation(animationSet);
	    }
	}
    }

    /**
     * restores the history container to full height
     */
    private void resetContainerHeight() {
	// Undoes the fixed height set at the end of the show animation by going back to MATCH_PARENT.
	try {
	    View containerLayout = findViewById(R.id.history_container);
	    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) containerLayout.getLayoutParams();
	    lp.height = RelativeLayout.LayoutParams.MATCH_PARENT;
	    containerLayout.setLayoutParams(lp);
	    containerLayout.invalidate();
	} catch (Exception e) {
	}
    }

    @Override
    public void onItemClick(int position, View view, NovelBean novelBean) {
	// Opens the reader with the tapped novel under the "novel_bean" extra; putExtra only takes
	// such an object if NovelBean is Serializable or Parcelable.
	startActivity(new Intent(this, NovelActivity.class).putExtra("novel_bean", novelBean));
    }

    @Override
    public Context provideContext() {
	return this;
    }

    @Override
    protected int getLayoutId() {
	// Layout whose view ids the binding class looks up.
	return R.layout.activity_new_novel_history;
    }
}
