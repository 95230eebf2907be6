/*
 * Writes the presenter's dao field directly, replacing any value it held before.
 */
package com.solmetro.night.moon.presenter;

public final class ExchangeNovelPresenter_MembersInjector {
    public static void injectDao(ExchangeNovelPresenter instance, com.solmetro.night.moon.greendao.GreenDaoHelper dbHelper) {
        instance.dao = dbHelper;
    }
}
