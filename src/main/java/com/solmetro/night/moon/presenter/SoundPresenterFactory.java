package com.solmetro.night.moon.presenter;

import com.solmetro.night.moon.module.DataRepository;

public final class SoundPresenterFactory implements dagger.internal.Factory<SoundPresenter2> {
    private final javax.inject.Provider<DataRepository> apiServiceProvider;
    private final javax.inject.Provider<com.solmetro.night.moon.greendao.DataRepository> daoProvider;

    public SoundPresenterFactory(javax.inject.Provider<DataRepository> apiServiceProvider,
            javax.inject.Provider<com.solmetro.night.moon.greendao.DataRepository> daoProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.daoProvider = daoProvider;
    }

    @Override
    public SoundPresenter2 get() {
        return create();
    }

    public SoundPresenter2 create() {
        SoundPresenter2 instance = new SoundPresenter2(apiServiceProvider.get()
        );
        SoundMembersInjector.injectDao(instance, daoProvider.get());
        return instance;
    }

    public static SoundPresenter2 createWithService(DataRepository dataRepository) {
        return new SoundPresenter2(dataRepository);
    }
}
