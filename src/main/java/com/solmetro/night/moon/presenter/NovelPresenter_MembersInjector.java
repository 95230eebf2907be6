package com.solmetro.night.moon.presenter;

import com.solmetro.night.moon.greendao.DataRepository;

public final class NovelPresenter_MembersInjector {
  /**
   * Writes the novelDao field of NovelPresenter directly.
   */
  public static void injectNovelDao(NovelPresenter instance, DataRepository novelDao) {
    instance.novelDao = novelDao;
  }
}
