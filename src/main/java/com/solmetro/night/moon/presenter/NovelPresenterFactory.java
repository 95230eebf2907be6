package com.solmetro.night.moon.presenter;

import com.solmetro.night.moon.module.DataRepository;

public final class NovelPresenterFactory implements dagger.internal.Factory<NovelPresenter2> {
    private final javax.inject.Provider<DataRepository> apiServiceProvider;
    private final javax.inject.Provider<com.solmetro.night.moon.greendao.DataRepository> daoProvider;

    public NovelPresenterFactory(javax.inject.Provider<DataRepository> apiServiceProvider,
            javax.inject.Provider<com.solmetro.night.moon.greendao.DataRepository> daoProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.daoProvider = daoProvider;
    }

    @Override
    public NovelPresenter2 get() {
        return create();
    }

    public NovelPresenter2 create() {
        NovelPresenter2 instance = new NovelPresenter2(apiServiceProvider.get()
        );
        NovelMembersInjector.injectDao(instance, daoProvider.get());
        return instance;
    }

    public static NovelPresenter2 createWithService(DataRepository dataRepository) {
        return new NovelPresenter2(dataRepository);
    }
}
