package com.solmetro.night.moon.presenter;

import com.solmetro.night.moon.greendao.DbHelper;

public final class DownloadPresenter_MembersInjector {
  /**
   * Writes the package-visible field directly.
   */
  public static void injectNovelDao(DownloadPresenter instance, DbHelper novelDao) {
    instance.novelDao = novelDao;
  }
}
