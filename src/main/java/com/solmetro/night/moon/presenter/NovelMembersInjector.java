package com.solmetro.night.moon.presenter;

public final class NovelMembersInjector {
    public static void injectDao(NovelPresenter2 instance, com.solmetro.night.moon.greendao.DataRepository dbHelper) {
        instance.dao = dbHelper;
    }
}
