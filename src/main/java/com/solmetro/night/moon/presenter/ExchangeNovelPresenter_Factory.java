/*
 * Builds ExchangeNovelPresenter in two ways. create() takes the repository and GreenDao helper
 * from providers and sets the helper through the members injector, while the static
 * createWithService uses only a given repository.
 */
package com.solmetro.night.moon.presenter;

import com.solmetro.night.moon.module.DataRepository;

public final class ExchangeNovelPresenter_Factory implements dagger.internal.Factory<ExchangeNovelPresenter> {
    private final javax.inject.Provider<DataRepository> apiServiceProvider;
    private final javax.inject.Provider<com.solmetro.night.moon.greendao.GreenDaoHelper> daoProvider;

    public ExchangeNovelPresenter_Factory(javax.inject.Provider<DataRepository> apiServiceProvider,
            javax.inject.Provider<com.solmetro.night.moon.greendao.GreenDaoHelper> daoProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.daoProvider = daoProvider;
    }

    @Override
    public ExchangeNovelPresenter get() {
        // Each get() builds a new presenter.
        return create();
    }

    public ExchangeNovelPresenter create() {
        ExchangeNovelPresenter instance = new ExchangeNovelPresenter(apiServiceProvider.get()
        );
        ExchangeNovelPresenter_MembersInjector.injectDao(instance, daoProvider.get());
        return instance;
    }

    /**
     * Leaves dao as the constructor set it; DaggerActivityComponent calls injectDao right after
     * this.
     */
    public static ExchangeNovelPresenter createWithService(DataRepository dataRepository) {
        return new ExchangeNovelPresenter(dataRepository);
    }
}
