/*
 * Presenter whose attachView, start and stop have empty bodies, so it holds only the injected
 * DataRepository and reacts to none of these calls.
 */
package com.solmetro.night.moon.presenter;

import com.solmetro.night.moon.base.BasePresenter;
import com.solmetro.night.moon.contract.ScreenShareContract;
import com.solmetro.night.moon.module.DataRepository;

public class ScreenSharePresenter extends BasePresenter<ScreenShareContract.View> implements ScreenShareContract.Presenter {

    DataRepository model;

    public ScreenSharePresenter(DataRepository model) {
        this.model = model;
    }

    /**
     * Overrides without calling super.attachView, so BasePresenter's handling of the view is
     * skipped.
     */
    @Override
    public void attachView(ScreenShareContract.View view) {
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }
}
