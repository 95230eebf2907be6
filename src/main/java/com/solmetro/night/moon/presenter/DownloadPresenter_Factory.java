/*
 * Dagger factory for DownloadPresenter. get() constructs it with the repository and then fills
 * novelDao through DownloadPresenter_MembersInjector.
 */
package com.solmetro.night.moon.presenter;

import com.solmetro.night.moon.module.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadPresenter_Factory implements Factory<DownloadPresenter> {
  private final Provider<DataRepository> modelProvider;
  /**
   * Asked once per get(), after the presenter exists.
   */
  private final Provider<com.solmetro.night.moon.greendao.GreenDaoHelper> daoProvider;

  public DownloadPresenter_Factory(Provider<DataRepository> modelProvider,
      Provider<com.solmetro.night.moon.greendao.GreenDaoHelper> daoProvider) {
    this.modelProvider = modelProvider;
    this.daoProvider = daoProvider;
  }

  /**
   * Injects the GreenDaoHelper after construction. create() leaves novelDao null.
   */
  public DownloadPresenter get() {
    DownloadPresenter instance = new DownloadPresenter(modelProvider.get());

    DownloadPresenter_MembersInjector.injectNovelDao(instance, daoProvider.get());
    return instance;
  }

  /**
   * Static path used without the graph. insertNovel needs novelDao, so callers of create() must
   * supply it themselves.
   */
  public static DownloadPresenter create(DataRepository model) {
    return new DownloadPresenter(model);
  }
}
