package com.solmetro.night.moon.presenter;

import com.solmetro.night.moon.module.DataRepository;

public final class NovelPresenterFactory implements b.a.b_2<NovelPresenter2> {
    private javax.a.a_2<DataRepository> apiServiceProvider;
    private javax.a.a_2<com.solmetro.night.moon.greendao.DbHelper> daoProvider;

    @Override
    public Object b() {
        return create();
    }

    public NovelPresenter2 create() {
        NovelPresenter2 instance = new NovelPresenter2(apiServiceProvider.b()
        );
        NovelMembersInjector.injectDao(instance, daoProvider.b());
        return instance;
    }

    public static NovelPresenter2 createWithService(DataRepository dataRepository) {
        return new NovelPresenter2(dataRepository);
    }
}
