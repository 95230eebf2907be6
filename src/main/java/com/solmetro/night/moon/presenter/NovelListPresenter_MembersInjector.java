/*
 * Writes the GreenDaoHelper into NovelListPresenter's package-private novelDao field after
 * construction.
 */
package com.solmetro.night.moon.presenter;

import com.solmetro.night.moon.greendao.GreenDaoHelper;

public final class NovelListPresenter_MembersInjector {
  public static void injectNovelDao(NovelListPresenter instance, GreenDaoHelper novelDao) {
    instance.novelDao = novelDao;
  }
}
