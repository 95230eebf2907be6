/*
 * Sets the presenter's novelDao field to the given database helper once the presenter has been
 * constructed.
 */
package com.solmetro.night.moon.presenter;

public final class SoundPresenter_MembersInjector {
    public static void injectDao(SoundPresenter instance, com.solmetro.night.moon.greendao.GreenDaoHelper dbHelper) {
        instance.novelDao = dbHelper;
    }
}
