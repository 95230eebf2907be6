package com.solmetro.night.moon.presenter;

import com.solmetro.night.moon.greendao.DbHelper;

public final class ReadHistoryPresenter_MembersInjector {
  /**
   * Writes the novelDao field of NovelPresenter directly.
   */
  public static void injectNovelDao(NovelPresenter instance, DbHelper novelDao) {
    instance.novelDao = novelDao;
  }
}
