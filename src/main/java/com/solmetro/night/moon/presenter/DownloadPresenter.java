package com.solmetro.night.moon.presenter;

import c.b.d.d_2;

import com.solmetro.night.moon.base.BasePresenter;
import com.solmetro.night.moon.contract.EmptyStateContract;
import com.solmetro.night.moon.greendao.DbHelper;
import com.solmetro.night.moon.module.DataRepository;
import com.solmetro.night.moon.module.bean.NovelBean;
import com.solmetro.night.moon.utils.FileUtils;
import com.solmetro.night.moon.utils.RxTransformers;

import okhttp3.ResponseBody;

public class DownloadPresenter extends BasePresenter<EmptyStateContract.View2> implements EmptyStateContract.Presenter {

    DataRepository model;
    DbHelper novelDao;

    public DownloadPresenter(DataRepository model) {
        this.model = model;
    }

    public void downloadNovel(String url) {
        // The first d_2 writes the body into the cache file for url. That runs before the
        // scheduler transform, so the write happens on the upstream thread. The later callback
        // runs on c.b.i.a_2.a() and switches the view to its empty state.
        model.downloadFile(url).a(new d_2<ResponseBody>(){

            // Any failure during the download or the write ends in the printed-stack handler, and
            // showEmptyState is not called.
            @Override
            public void a(ResponseBody responseBody) {
                FileUtils.writeResponseToFile(responseBody,FileUtils.getCacheFile(view.provideContext(), url));
            }
        }).a(RxTransformers.transformerOn(c.b.i.a_2.a()))
                .a(new d_2<Object>() {
                    @Override
                    public void a(Object o) {
                        view.showEmptyState();
                    }
                }, Throwable::printStackTrace);
    }

    public void insertNovel(NovelBean bean){
        // The result is only logged. novelDao must have been injected first.
        novelDao.insertNovelBean(bean).b(result -> {
            com.solmetro.night.moon.utils.LogUtils.error("插入成功");
        });
    }
}
