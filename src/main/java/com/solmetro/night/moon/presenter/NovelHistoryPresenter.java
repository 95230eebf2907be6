/*
 * History presenter. loadHistory and loadPage each build ten default NovelHistoryBean objects and
 * pass them to showHistory or showMoreHistory. deleteNovelHistory sends the ids of the given
 * records to the repository as a JSON array.
 */
package com.solmetro.night.moon.presenter;

import android.util.Log;

import io.reactivex.schedulers.Schedulers;

import com.solmetro.night.moon.base.BasePresenter;
import com.solmetro.night.moon.contract.NovelHistoryContract;
import com.solmetro.night.moon.module.DataRepository;
import com.solmetro.night.moon.module.bean.NovelHistoryBean;
import com.solmetro.night.moon.utils.RxTransformers;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class NovelHistoryPresenter extends BasePresenter<NovelHistoryContract.View> implements NovelHistoryContract.Presenter {

    DataRepository model;
    private int pageSize = 10;

    public NovelHistoryPresenter(DataRepository model) {
        this.model = model;
    }

    @Override
    public void loadHistory(){
        List<NovelHistoryBean> histories = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            histories.add(new NovelHistoryBean());
        }
        view.showHistory(histories);
    }

    @Override
    public void loadPage(int page){
        List<NovelHistoryBean> histories = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            histories.add(new NovelHistoryBean());
        }
        view.showMoreHistory(histories);
    }

    public void deleteNovelHistory(List<NovelHistoryBean> novelHistoryBeans){
        // The array size matches the list, so an empty list still makes a request with the body
        // [].
        int [] userRecoderIds = new int[novelHistoryBeans.size()];
        for (int i=0; i<novelHistoryBeans.size(); i++){
            userRecoderIds[i] = novelHistoryBeans.get(i).getId();
        }
        Gson gson = new Gson();
        // Gson writes an int array as a bare JSON array; for example, ids 4 and 9 give [4,9].
        String param = gson.toJson(userRecoderIds);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param);
        // Success is only logged and errors are printed; the view is not told either way.
        addDisposable(model.deleteNovelRecord(body).compose(RxTransformers.transformerOn(Schedulers.io()))
                .subscribe(responseBody -> Log.e(tag, "deleteNovelHistory: success"), Throwable::printStackTrace));
    }
}
