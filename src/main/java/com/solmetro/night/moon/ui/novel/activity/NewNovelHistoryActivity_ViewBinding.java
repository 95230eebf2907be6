/*
 * Finds each annotated view in the activity's layout by id, casts it to the field's type and
 * stores it on the activity. The five tappable views get debouncing listeners that all call
 * clickView, which switches on the view id. If a required view is missing or has the wrong type,
 * the lookup fails with the description string passed in. unbind undoes all of this: it clears the
 * activity's fields and detaches the listeners, and works only once.
 */
package com.solmetro.night.moon.ui.novel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.novel.lightmusic.R;

public class NewNovelHistoryActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; null afterwards marks the bindings as cleared.
     */
    private NewNovelHistoryActivity target;

    /**
     * The tappable views are kept here as well, so unbind can detach their listeners after the
     * activity's own fields have been cleared.
     */
    private View backView;
    private View editView;
    private View selectAllItemView;
    private View hideBottomView;
    private View deleteView;

    @UiThread
    public NewNovelHistoryActivity_ViewBinding(final NewNovelHistoryActivity target, View source) {
	this.target = target;

	View view;
	// The description names both the field and the click method, so a failed lookup says what it
	// was for.
	view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'clickView'");
	target.back = Utils.castView(view, R.id.back, "field 'back'", AppCompatImageView.class);
	backView = view;
	// The debouncing listener drops clicks that arrive in quick succession, so one tap cannot run
	// clickView twice.
	view.setOnClickListener(new DebouncingOnClickListener() {
	    @Override
	    public void doClick(View v) {
		target.clickView(v);
	    }
	});
	// Views without a click handler are found and cast in one step.
	target.topbarContent = Utils.findRequiredViewAsType(source, R.id.topbar_content, "field 'topbarContent'", TextView.class);
	view = Utils.findRequiredView(source, R.id.edit, "field 'edit' and method 'clickView'");
	target.edit = Utils.castView(view, R.id.edit, "field 'edit'", TextView.class);
	editView = view;
	view.setOnClickListener(new DebouncingOnClickListener() {
	    @Override
	    public void doClick(View v) {
		target.clickView(v);
	    }
	});
	target.rvNovelHistory = Utils.findRequiredViewAsType(source, R.id.rv_novel_history, "field 'rvNovelHistory'", RecyclerView.class);
	target.historyContainer = Utils.findRequiredViewAsType(source, R.id.history_container, "field 'historyContainer'", LinearLayout.class);
	view = Utils.findRequiredView(source, R.id.select_all_item, "field 'selectAllItem' and method 'clickView'");
	target.selectAllItem = Utils.castView(view, R.id.select_all_item, "field 'selectAllItem'", TextView.class);
	selectAllItemView = view;
	view.setOnClickListener(new DebouncingOnClickListener() {
	    @Override
	    public void doClick(View v) {
		target.clickView(v);
	    }
	});
	view = Utils.findRequiredView(source, R.id.hide_bottom, "field 'hideBottom' and method 'clickView'");
	target.hideBottom = Utils.castView(view, R.id.hide_bottom, "field 'hideBottom'", ImageView.class);
	hideBottomView = view;
	view.setOnClickListener(new DebouncingOnClickListener() {
	    @Override
	    public void doClick(View v) {
		target.clickView(v);
	    }
	});
	view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'clickView'");
	target.delete = Utils.castView(view, R.id.delete, "field 'delete'", ImageView.class);
	deleteView = view;
	view.setOnClickListener(new DebouncingOnClickListener() {
	    @Override
	    public void doClick(View v) {
		target.clickView(v);
	    }
	});
	target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
	target.emptyNovel = Utils.findRequiredViewAsType(source, R.id.empty_novel, "field 'emptyNovel'", ViewStub.class);
    }

    @Override
    @CallSuper
    public void unbind() {
	NewNovelHistoryActivity target = this.target;
	// A second unbind throws instead of clearing fields twice.
	if (target == null) throw new IllegalStateException("Bindings already cleared.");
	this.target = null;

	target.back = null;
	target.topbarContent = null;
	target.edit = null;
	target.rvNovelHistory = null;
	target.historyContainer = null;
	target.selectAllItem = null;
	target.hideBottom = null;
	target.delete = null;
	target.bottomLayout = null;
	target.emptyNovel = null;

	// Detaching the listeners drops the views' references back to the activity through the
	// anonymous classes.
	backView.setOnClickListener(null);
	backView = null;
	editView.setOnClickListener(null);
	editView = null;
	selectAllItemView.setOnClickListener(null);
	selectAllItemView = null;
	hideBottomView.setOnClickListener(null);
	hideBottomView = null;
	deleteView.setOnClickListener(null);
	deleteView = null;
    }
}
