/*
 * Presenter over the local novel store. loadNovels hands every saved NovelBean to showNovelList,
 * and deleteNovels removes the given beans through GreenDaoHelper.
 */
package com.solmetro.night.moon.presenter;

import com.solmetro.night.moon.base.BasePresenter;
import com.solmetro.night.moon.contract.NovelListContract;
import com.solmetro.night.moon.module.DataRepository;
import com.solmetro.night.moon.module.bean.NovelBean;

import java.util.List;

public class NovelListPresenter extends BasePresenter<NovelListContract.View> implements NovelListContract.Presenter {

    DataRepository model;
    /**
     * Filled in by NovelListPresenter_MembersInjector after construction. Both methods dereference
     * it, so it must be set before either is called.
     */
    com.solmetro.night.moon.greendao.GreenDaoHelper novelDao;
    private int pageSize = 10;

    public NovelListPresenter(DataRepository model) {
        this.model = model;
    }

    @Override
    public void loadNovels() {
        addDisposable(novelDao.loadAllNovels().subscribe(novelBeen -> view.showNovelList(novelBeen)));
    }

    @Override
    public void deleteNovels(List<NovelBean> list){
        // Only success is logged; the view is not refreshed after deletion.
        addDisposable(novelDao.deleteNovelBeans(list).subscribe(result -> {
            com.solmetro.night.moon.utils.LogUtils.error("delete success");
        }));
    }
}
