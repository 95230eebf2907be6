/*
 * Writes the GreenDaoHelper into BookmarkPresenter's package-private novelDao field after
 * construction.
 */
package com.solmetro.night.moon.presenter;

import com.solmetro.night.moon.greendao.GreenDaoHelper;

public final class BookmarkPresenter_MembersInjector {
  public static void injectNovelDao(BookmarkPresenter instance, GreenDaoHelper novelDao) {
    instance.novelDao = novelDao;
  }
}
