/*
 * Assigns the helper straight to the presenter's dao field, overwriting any earlier value.
 */
package com.solmetro.night.moon.presenter;

public final class SoundListPresenter_MembersInjector {
    public static void injectDao(SoundListPresenter instance, com.solmetro.night.moon.greendao.GreenDaoHelper dbHelper) {
        instance.dao = dbHelper;
    }
}
