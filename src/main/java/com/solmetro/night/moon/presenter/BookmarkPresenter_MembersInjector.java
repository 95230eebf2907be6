package com.solmetro.night.moon.presenter;

import com.solmetro.night.moon.greendao.DbHelper;

public final class BookmarkPresenter_MembersInjector {
  /**
   * Writes the package-visible field directly.
   */
  public static void injectNovelDao(BookmarkPresenter instance, DbHelper novelDao) {
    instance.novelDao = novelDao;
  }
}
