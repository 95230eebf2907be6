/*
 * Builds SoundPresenter for Dagger. The repository comes from its provider through the
 * constructor, and then the database helper is set through the members injector, so each instance
 * from get or create has both. createWithService builds one with only the repository.
 */
package com.solmetro.night.moon.presenter;

import com.solmetro.night.moon.module.DataRepository;

public final class SoundPresenter_Factory implements dagger.internal.Factory<SoundPresenter> {
    private final javax.inject.Provider<DataRepository> apiServiceProvider;
    private final javax.inject.Provider<com.solmetro.night.moon.greendao.GreenDaoHelper> daoProvider;

    public SoundPresenter_Factory(javax.inject.Provider<DataRepository> apiServiceProvider,
            javax.inject.Provider<com.solmetro.night.moon.greendao.GreenDaoHelper> daoProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.daoProvider = daoProvider;
    }

    @Override
    public SoundPresenter get() {
        return create();
    }

    /**
     * Makes a new presenter on each call. Whether the repository and helper are shared between
     * presenters depends on the providers passed in.
     */
    public SoundPresenter create() {
        SoundPresenter instance = new SoundPresenter(apiServiceProvider.get()
        );
        SoundPresenter_MembersInjector.injectDao(instance, daoProvider.get());
        return instance;
    }

    public static SoundPresenter createWithService(DataRepository dataRepository) {
        return new SoundPresenter(dataRepository);
    }
}
