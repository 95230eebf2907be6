package com.solmetro.night.moon.presenter;

import com.solmetro.night.moon.greendao.DataRepository;

public final class NovelListPresenter_MembersInjector {
  /**
   * Fills the package-visible field directly. No null check is made.
   */
  public static void injectNovelDao(NovelListPresenter instance, DataRepository novelDao) {
    instance.novelDao = novelDao;
  }
}
