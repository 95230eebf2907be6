package com.solmetro.night.moon.presenter;

public final class SoundPresenterInjector {
    public static void injectDao(SoundPresenter instance, com.solmetro.night.moon.greendao.DbHelper dbHelper) {
        instance.novelDao = dbHelper;
    }
}
