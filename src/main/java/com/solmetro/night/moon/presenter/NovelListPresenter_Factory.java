/*
 * Dagger factory building NovelListPresenter by constructor injection of DataRepository, followed
 * by field injection of novelDao.
 */
package com.solmetro.night.moon.presenter;

import com.solmetro.night.moon.module.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NovelListPresenter_Factory implements Factory<NovelListPresenter> {
  private final Provider<DataRepository> modelProvider;
  /**
   * Read only in get(), so the GreenDaoHelper provider is asked once per presenter built.
   */
  private final Provider<com.solmetro.night.moon.greendao.GreenDaoHelper> daoProvider;

  public NovelListPresenter_Factory(Provider<DataRepository> modelProvider,
      Provider<com.solmetro.night.moon.greendao.GreenDaoHelper> daoProvider) {
    this.modelProvider = modelProvider;
    this.daoProvider = daoProvider;
  }

  /**
   * Builds the presenter and then injects the GreenDaoHelper. Using create() skips that second step.
   */
  public NovelListPresenter get() {
    NovelListPresenter instance = new NovelListPresenter(modelProvider.get());

    NovelListPresenter_MembersInjector.injectNovelDao(instance, daoProvider.get());
    return instance;
  }

  /**
   * Skips field injection, so the presenter's novelDao stays null until other code sets it.
   */
  public static NovelListPresenter create(DataRepository model) {
    return new NovelListPresenter(model);
  }
}
