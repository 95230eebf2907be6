/*
 * Presenter that pages the user's novels from DataRepository and saves or looks up single novels
 * in GreenDaoHelper. Both loaders pass the stored user_uuid, or "" when none is stored, with a
 * page size of ten.
 */
package com.solmetro.night.moon.presenter;

import io.reactivex.schedulers.Schedulers;

import com.solmetro.night.moon.base.BasePresenter;
import com.solmetro.night.moon.contract.NovelCatalogContract;
import com.solmetro.night.moon.module.DataRepository;
import com.solmetro.night.moon.module.bean.NovelBean;
import com.solmetro.night.moon.utils.PreferenceUtils;
import com.solmetro.night.moon.utils.RxTransformers;

public class NovelPagePresenter extends BasePresenter<NovelCatalogContract.View> implements NovelCatalogContract.Presenter {

    DataRepository model;
    com.solmetro.night.moon.greendao.GreenDaoHelper novelDao;
    private int pageSize = 10;

    public NovelPagePresenter(DataRepository model) {
        this.model = model;
    }

    /**
     * Requests offset 0 and sends the result to showMoreNovels; on error it calls hideLoading.
     */
    @Override
    public void loadFirstPage() {
        //获取分页数据
        addDisposable(model.getNovelPermissions(PreferenceUtils.getString("user_uuid", ""), pageSize, 0)
                .compose(RxTransformers.transformerOn(Schedulers.io()))
                .subscribe(novelList -> view.showMoreNovels(novelList), throwable -> view.hideLoading()));
    }

    /**
     * Offset is page * pageSize; for example, page 2 asks for items from 20. Results go to
     * showNovels, and an error calls showLoading.
     */
    @Override
    public void loadPage(int page){
        //分页获取小说
        addDisposable(model.getNovelPermissions(PreferenceUtils.getString("user_uuid", ""), pageSize, page*pageSize)
                .compose(RxTransformers.transformerOn(Schedulers.io()))
                .subscribe(novelList -> view.showNovels(novelList), throwable -> view.showLoading()));
    }

    public void saveNovel(NovelBean bean) {
        // Unlike the loaders, this subscription is not passed to addDisposable.
        novelDao.insertNovelBean(bean).subscribe(result -> com.solmetro.night.moon.utils.LogUtils.error("insert or replace success"));
    }

    public NovelBean findNovel(Long id) {
        // Synchronous lookup; novelDao must have been injected first.
        return novelDao.getNovelBean(id);
    }
}
