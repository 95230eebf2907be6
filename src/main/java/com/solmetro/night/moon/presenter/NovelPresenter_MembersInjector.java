/*
 * Writes the GreenDaoHelper into NovelPresenter's package-private novelDao field after
 * construction.
 */
package com.solmetro.night.moon.presenter;

import com.solmetro.night.moon.greendao.GreenDaoHelper;

public final class NovelPresenter_MembersInjector {
  public static void injectNovelDao(NovelPresenter instance, GreenDaoHelper novelDao) {
    instance.novelDao = novelDao;
  }
}
