package com.solmetro.night.moon.presenter;

import com.solmetro.night.moon.module.DataRepository;

public final class SoundPresenterCreator implements b.a.b_2<SoundPresenter> {
    private javax.a.a_2<DataRepository> apiServiceProvider;
    private javax.a.a_2<com.solmetro.night.moon.greendao.DbHelper> daoProvider;

    @Override
    public Object b() {
        return create();
    }

    public SoundPresenter create() {
        SoundPresenter instance = new SoundPresenter(apiServiceProvider.b()
        );
        SoundPresenterInjector.injectDao(instance, daoProvider.b());
        return instance;
    }

    public static SoundPresenter createWithService(DataRepository dataRepository) {
        return new SoundPresenter(dataRepository);
    }
}
