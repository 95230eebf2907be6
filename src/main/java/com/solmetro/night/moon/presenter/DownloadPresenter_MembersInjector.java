/*
 * Writes the GreenDaoHelper into DownloadPresenter's package-private novelDao field after
 * construction.
 */
package com.solmetro.night.moon.presenter;

import com.solmetro.night.moon.greendao.GreenDaoHelper;

public final class DownloadPresenter_MembersInjector {
  public static void injectNovelDao(DownloadPresenter instance, GreenDaoHelper novelDao) {
    instance.novelDao = novelDao;
  }
}
