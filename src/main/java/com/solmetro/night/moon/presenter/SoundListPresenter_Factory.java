/*
 * Builds SoundListPresenter in two ways. create() pulls the repository and GreenDao helper from
 * their providers and sets the helper through the members injector; the static createWithService
 * uses a given repository alone.
 */
package com.solmetro.night.moon.presenter;

import com.solmetro.night.moon.module.DataRepository;

public final class SoundListPresenter_Factory implements dagger.internal.Factory<SoundListPresenter> {
    private final javax.inject.Provider<DataRepository> apiServiceProvider;
    private final javax.inject.Provider<com.solmetro.night.moon.greendao.GreenDaoHelper> daoProvider;

    public SoundListPresenter_Factory(javax.inject.Provider<DataRepository> apiServiceProvider,
            javax.inject.Provider<com.solmetro.night.moon.greendao.GreenDaoHelper> daoProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.daoProvider = daoProvider;
    }

    @Override
    public SoundListPresenter get() {
        // A new presenter on every call.
        return create();
    }

    public SoundListPresenter create() {
        SoundListPresenter instance = new SoundListPresenter(apiServiceProvider.get()
        );
        SoundListPresenter_MembersInjector.injectDao(instance, daoProvider.get());
        return instance;
    }

    /**
     * Sets no dao; a caller needs SoundListPresenter_MembersInjector.injectDao for the presenter
     * to hold one.
     */
    public static SoundListPresenter createWithService(DataRepository dataRepository) {
        return new SoundListPresenter(dataRepository);
    }
}
