package com.solmetro.night.moon.presenter;

import com.solmetro.night.moon.greendao.DbHelper;

public final class NovelPagePresenter_MembersInjector {
  /**
   * Writes the package-visible field directly.
   */
  public static void injectNovelDao(NovelPagePresenter instance, DbHelper novelDao) {
    instance.novelDao = novelDao;
  }
}
