package com.solmetro.night.moon.presenter;

import com.solmetro.night.moon.module.DataRepository;

public final class SoundPresenterFactory implements b.a.b_2<SoundPresenter2> {
    private javax.a.a_2<DataRepository> apiServiceProvider;
    private javax.a.a_2<com.solmetro.night.moon.greendao.DbHelper> daoProvider;

    @Override
    public Object b() {
        return create();
    }

    public SoundPresenter2 create() {
        SoundPresenter2 instance = new SoundPresenter2(apiServiceProvider.b()
        );
        SoundMembersInjector.injectDao(instance, daoProvider.b());
        return instance;
    }

    public static SoundPresenter2 createWithService(DataRepository dataRepository) {
        return new SoundPresenter2(dataRepository);
    }
}
