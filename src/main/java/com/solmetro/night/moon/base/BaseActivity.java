package com.solmetro.night.moon.base;

import android.content.Context;
import android.os.Bundle;

import com.solmetro.night.moon.app.MyApplication;
import com.solmetro.night.moon.inject.DaggerActivityComponent;

/**
 * Screen with a presenter: after the views are bound, initViews() runs (where subclasses call
 * createComponent().inject(this), which sets presenter and attaches this screen as its view),
 * then loadData(). The presenter is stopped when the screen is destroyed.
 */
public abstract class BaseActivity<P extends BasePresenter> extends SimpleActivity {
    protected P presenter;

    /**
     * Order matters: subclasses inject in initViews(), so loadData() and onDataLoaded() can rely
     * on presenter being set.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        initViews();
        loadData();
        onDataLoaded();
    }

    protected abstract void initViews();

    protected abstract void loadData();

    /** Called after loadData(); screens override it to react once their loading has been started. */
    public void onDataLoaded() {
    }

    /**
     * Builds a new component on each call. The app component must already exist, because create()
     * throws on a null parent.
     */
    protected DaggerActivityComponent createComponent() {
        return DaggerActivityComponent.create(MyApplication.getAppComponent());
    }

    public Context provideContext() {
        return this;
    }

    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stays null when a subclass never injects in initViews().
        if (presenter != null) {
            presenter.stop();
        }
    }
}
