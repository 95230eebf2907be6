package com.solmetro.night.moon.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of every presenter: holds the attached view and the subscriptions it starts; stop() detaches
 * the view and disposes them.
 */
public abstract class BasePresenter<V> {
    protected V view;
    /**
     * Simple class name of the concrete presenter subclass.
     */
    protected String tag = getClass().getSimpleName();
    private final CompositeDisposable disposables = new CompositeDisposable();

    public void attachView(V view) {
        this.view = view;
    }

    /** Hook for presenters that start work when their screen asks; the base has none. */
    public void start() {
    }

    /**
     * Called from the screen's onDestroy or onDestroyView. view becomes null, so later callbacks
     * must check it. clear() keeps the composite reusable if the presenter is attached again.
     */
    public void stop() {
        view = null;
        disposables.clear();
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * Same as addDisposable.
     */
    public void addSubscribe(Disposable disposable) {
        addDisposable(disposable);
    }
}
