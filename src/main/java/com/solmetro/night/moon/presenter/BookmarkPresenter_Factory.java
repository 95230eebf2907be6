/*
 * Dagger factory that builds BookmarkPresenter in two steps: constructor injection of the
 * DataRepository, then field injection of novelDao through BookmarkPresenter_MembersInjector.
 */
package com.solmetro.night.moon.presenter;

import com.solmetro.night.moon.module.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookmarkPresenter_Factory implements Factory<BookmarkPresenter> {
  private final Provider<DataRepository> modelProvider;
  /**
   * Resolved only inside get(), once per presenter built.
   */
  private final Provider<com.solmetro.night.moon.greendao.GreenDaoHelper> daoProvider;

  public BookmarkPresenter_Factory(Provider<DataRepository> modelProvider,
      Provider<com.solmetro.night.moon.greendao.GreenDaoHelper> daoProvider) {
    this.modelProvider = modelProvider;
    this.daoProvider = daoProvider;
  }

  /**
   * Injects the GreenDaoHelper after construction. create() does not.
   */
  public BookmarkPresenter get() {
    BookmarkPresenter instance = new BookmarkPresenter(modelProvider.get());

    BookmarkPresenter_MembersInjector.injectNovelDao(instance, daoProvider.get());
    return instance;
  }

  /**
   * Builds with the repository alone, so callers must set novelDao themselves before loading
   * bookmarks.
   */
  public static BookmarkPresenter create(DataRepository model) {
    return new BookmarkPresenter(model);
  }
}
