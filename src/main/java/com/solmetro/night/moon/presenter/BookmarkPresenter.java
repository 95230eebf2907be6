/*
 * Presenter that reads every stored novel through GreenDaoHelper and hands the list to the view's
 * showRecommendations.
 */
package com.solmetro.night.moon.presenter;

import com.solmetro.night.moon.base.BasePresenter;
import com.solmetro.night.moon.contract.RecommendContract;
import com.solmetro.night.moon.module.DataRepository;

public class BookmarkPresenter extends BasePresenter<RecommendContract.View> implements RecommendContract.Presenter {

    DataRepository model;
    /**
     * Set after construction by BookmarkPresenter_MembersInjector; it stays null when the
     * presenter comes from create(). loadBookmarks needs it non-null.
     */
    com.solmetro.night.moon.greendao.GreenDaoHelper novelDao;

    public BookmarkPresenter(DataRepository model) {
        this.model = model;
    }

    @Override
    public void loadBookmarks(){
        //加载本地收藏列表
        addDisposable(novelDao.loadAllNovels().subscribe(novelBeen -> view.showRecommendations(novelBeen)));
    }
}
