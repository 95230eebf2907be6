/*
 * Pages through the novels the current user may access, ten per request, and passes each result to
 * the view. The offset is the page number times the page size. The class also stores a novel
 * through the greenDAO helper held in dao and then updates the view according to a mode, reads a
 * novel back by id, and posts a credit update in the same form as the credit presenters.
 */
package com.solmetro.night.moon.presenter;

import io.reactivex.schedulers.Schedulers;

import com.solmetro.night.moon.base.BasePresenter;
import com.solmetro.night.moon.contract.ExchangeNovelContract;
import com.solmetro.night.moon.module.DataRepository;
import com.solmetro.night.moon.module.bean.NovelBean;
import com.solmetro.night.moon.utils.LogUtils;
import com.solmetro.night.moon.utils.PreferenceUtils;
import com.solmetro.night.moon.utils.RxTransformers;

import java.util.HashMap;
import java.util.Map;

public class ExchangeNovelPresenter extends BasePresenter<ExchangeNovelContract.View> implements ExchangeNovelContract.Presenter {
    DataRepository apiService;
    com.solmetro.night.moon.greendao.GreenDaoHelper dao;
    /**
     * Number of novels per request. loadPage(3) asks for 10 starting at offset 30.
     */
    private int pageSize = 10;

    public ExchangeNovelPresenter(DataRepository repository) {
        apiService = repository;
    }

    /**
     * Asks for offset 0. Its results go to showMoreNovels and a failure only hides the loading
     * indicator, while loadPage sends results to showNovels and failures to showError.
     */
    public void loadFirstPage() {
        addSubscribe(apiService.getNovelPermissions(PreferenceUtils.getString("user_uuid", ""), pageSize, 0)
                .compose(RxTransformers.transformerOn(Schedulers.io()))
                .subscribe(novels -> {
                            view.showMoreNovels(novels);
                        }, e -> {
                            view.hideLoading();
                        }
                ));
    }

    public void loadPage(int page) {
        addSubscribe(apiService.getNovelPermissions(PreferenceUtils.getString("user_uuid", ""), pageSize, page * pageSize)
                .compose(RxTransformers.transformerOn(Schedulers.io()))
                .subscribe(novels -> {
                            view.showNovels(novels);
                        },
                        e-> view.showError()));
    }

    /**
     * The view changes only after the insert emits. Mode 0 shows loading, mode 1 shows the saved
     * novel, and any other mode only stores it.
     */
    public void updateBookmark(NovelBean bean, int mode) {
        dao.insertNovelBean(bean).subscribe(v -> {
            if (mode == 0)
                view.showLoading();
            else if (mode == 1) {
                view.showNovel(bean);
            }
        });
    }

    /**
     * Returns the helper's result directly rather than through an Rx stream.
     */
    public NovelBean findNovel(Long id) {
        return dao.getNovelBean(id);
    }

    /**
     * Uses the same form as the other credit posts: user_id from user_uuid and the credit count as
     * a string.
     */
    public void updateCredits(int i){
        Map<String, String> params = new HashMap<>();
        params.put("user_id", PreferenceUtils.getString("user_uuid",""));
        params.put("credits",i+"");
        addSubscribe(apiService.updateCredits(params)
                .compose(RxTransformers.ioMainTransformer())
                .subscribe(response -> LogUtils.error("update success!!!!"), Throwable::printStackTrace));
    }
}
