package com.solmetro.night.moon.presenter;

public final class SoundMembersInjector {
    public static void injectDao(SoundPresenter2 instance, com.solmetro.night.moon.greendao.DataRepository dbHelper) {
        instance.dao = dbHelper;
    }
}
