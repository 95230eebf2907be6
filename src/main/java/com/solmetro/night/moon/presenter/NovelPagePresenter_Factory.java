/*
 * Dagger factory that builds NovelPagePresenter with its repository and then injects novelDao.
 */
package com.solmetro.night.moon.presenter;

import com.solmetro.night.moon.module.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NovelPagePresenter_Factory implements Factory<NovelPagePresenter> {
  private final Provider<DataRepository> modelProvider;
  private final Provider<com.solmetro.night.moon.greendao.GreenDaoHelper> daoProvider;

  public NovelPagePresenter_Factory(Provider<DataRepository> modelProvider,
      Provider<com.solmetro.night.moon.greendao.GreenDaoHelper> daoProvider) {
    this.modelProvider = modelProvider;
    this.daoProvider = daoProvider;
  }

  /**
   * Both providers are called on every get(), the DAO one after construction.
   */
  public NovelPagePresenter get() {
    NovelPagePresenter instance = new NovelPagePresenter(modelProvider.get());

    NovelPagePresenter_MembersInjector.injectNovelDao(instance, daoProvider.get());
    return instance;
  }

  /**
   * Leaves novelDao null, so saveNovel and findNovel need it set elsewhere.
   */
  public static NovelPagePresenter create(DataRepository model) {
    return new NovelPagePresenter(model);
  }
}
