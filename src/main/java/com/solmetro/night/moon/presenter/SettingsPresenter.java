package com.solmetro.night.moon.presenter;

import com.solmetro.night.moon.base.BasePresenter;
import com.solmetro.night.moon.contract.AboutContract;
import com.solmetro.night.moon.module.DataRepository;

public class SettingsPresenter extends BasePresenter<AboutContract.View2> implements AboutContract.Presenter {

    DataRepository model;

    public SettingsPresenter(DataRepository model) {
        this.model = model;
    }

    @Override
    public void attachView(AboutContract.View2 view) {
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }
}
