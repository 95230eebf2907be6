/*
 * Lifecycle base for pager pages: onAttach keeps the context, onCreateView inflates and binds the
 * layout, and onViewCreated runs initViews and marks the view ready. Both onViewCreated and
 * setUserVisibleHint go through loadIfShown, which fires lazyLoad at most once per created view.
 * onDestroyView resets both flags, so a page whose view is rebuilt loads again when it is next
 * shown.
 */
package com.solmetro.night.moon.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.solmetro.night.moon.app.MyApplication;
import com.solmetro.night.moon.di.FragmentHolder;
import com.solmetro.night.moon.inject.DaggerFragmentComponent;
import com.solmetro.night.moon.inject.FragmentInjector;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Pager page with a presenter: the view is inflated from getLayoutId() and bound, initViews() runs
 * (subclasses inject their presenter there), and lazyLoad() runs once the page is both created and
 * shown. Destroying the view disposes what addDisposable kept and stops the presenter.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment {
    protected P presenter;
    protected Context context;
    protected Activity activity;
    protected boolean isViewCreated;
    private boolean isLoaded;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The cast throws ClassCastException if the fragment is attached to a context that is not
        // an Activity.
        this.activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        // Set only after initViews, so lazyLoad cannot run against views that are not set up yet.
        isViewCreated = true;
        loadIfShown();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        loadIfShown();
    }

    private void loadIfShown() {
        // Example: a pager marks the page visible before its view exists, so this returns without
        // loading; onViewCreated later passes all three checks and loads once.
        if (isViewCreated && getUserVisibleHint() && !isLoaded) {
            isLoaded = true;
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        isLoaded = false;
        // This uses clear rather than dispose, so the same container still accepts disposables
        // after the view is recreated.
        disposables.clear();
        if (presenter != null) {
            presenter.stop();
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void lazyLoad();

    protected FragmentInjector createComponent() {
        return DaggerFragmentComponent.builder().fragmentHolder(new FragmentHolder(this))
                .parentComponent(MyApplication.getAppComponent()).build();
    }

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }
}
