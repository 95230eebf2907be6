package com.solmetro.night.moon.presenter;

import com.solmetro.night.moon.greendao.DataRepository;

public final class BookmarkPresenter_MembersInjector {
  /**
   * Writes the package-visible field directly.
   */
  public static void injectNovelDao(BookmarkPresenter instance, DataRepository novelDao) {
    instance.novelDao = novelDao;
  }
}
