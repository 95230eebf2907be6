package com.solmetro.night.moon.presenter;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import com.solmetro.night.moon.base.BasePresenter;
import com.solmetro.night.moon.contract.EmptyStateContract;
import com.solmetro.night.moon.module.DataRepository;
import com.solmetro.night.moon.module.bean.NovelBean;
import com.solmetro.night.moon.utils.FileUtils;
import com.solmetro.night.moon.utils.RxTransformers;

import okhttp3.ResponseBody;

public class DownloadPresenter extends BasePresenter<EmptyStateContract.View> implements EmptyStateContract.Presenter {

    DataRepository model;
    com.solmetro.night.moon.greendao.GreenDaoHelper novelDao;

    public DownloadPresenter(DataRepository model) {
        this.model = model;
    }

    public void downloadNovel(String url) {
        // The first Consumer writes the body into the cache file for url. The transform
        // subscribes on Schedulers.io(), so the write runs there too. The later callback
        // runs on the main thread and switches the view to its empty state.
        addSubscribe(model.downloadFile(url).doOnNext(new Consumer<ResponseBody>(){

            // Any failure during the download or the write ends in the printed-stack handler, and
            // showEmptyState is not called.
            @Override
            public void accept(ResponseBody responseBody) {
                FileUtils.writeResponseToFile(responseBody,FileUtils.getCacheFile(view.provideContext(), url));
            }
        }).compose(RxTransformers.transformerOn(Schedulers.io()))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        view.showEmptyState();
                    }
                }, Throwable::printStackTrace));
    }

    public void insertNovel(NovelBean bean){
        // The result is only logged. novelDao must have been injected first.
        novelDao.insertNovelBean(bean).subscribe(result -> {
            com.solmetro.night.moon.utils.LogUtils.error("插入成功");
        });
    }
}
