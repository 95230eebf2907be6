/*
 * Dagger factory for NovelPresenter. It passes the DataRepository to the constructor and the
 * GreenDaoHelper to NovelPresenter_MembersInjector.
 */
package com.solmetro.night.moon.presenter;

import com.solmetro.night.moon.module.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NovelPresenter_Factory implements Factory<NovelPresenter> {
  private final Provider<DataRepository> modelProvider;
  /**
   * Asked once per get(), after construction; create() never uses it.
   */
  private final Provider<com.solmetro.night.moon.greendao.GreenDaoHelper> daoProvider;

  public NovelPresenter_Factory(Provider<DataRepository> modelProvider,
      Provider<com.solmetro.night.moon.greendao.GreenDaoHelper> daoProvider) {
    this.modelProvider = modelProvider;
    this.daoProvider = daoProvider;
  }

  /**
   * Builds a NovelPresenter and then injects its GreenDaoHelper. create()
   * skips the injection.
   */
  public NovelPresenter get() {
    NovelPresenter instance = new NovelPresenter(modelProvider.get());

    NovelPresenter_MembersInjector.injectNovelDao(instance, daoProvider.get());
    return instance;
  }

  /**
   * Returns a presenter built from the given repository only.
   */
  public static NovelPresenter create(DataRepository model) {
    return new NovelPresenter(model);
  }
}
