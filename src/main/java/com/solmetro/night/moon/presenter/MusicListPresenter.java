package com.solmetro.night.moon.presenter;

import c.b.d.d_2;

import com.solmetro.night.moon.app.MyApplication;
import com.solmetro.night.moon.base.BasePresenter;
import com.solmetro.night.moon.contract.StoryListContract;
import com.solmetro.night.moon.module.DataRepository;
import com.solmetro.night.moon.utils.RxTransformers;

import java.util.List;

public class MusicListPresenter extends BasePresenter<StoryListContract.View2> implements StoryListContract.Presenter {
    DataRepository apiService;

    public MusicListPresenter(DataRepository dataRepository) {
        apiService = dataRepository;
    }

    public void loadMusicList() {
        addSubscribe(apiService.getStoryList("1", "-1", "0")
                .a(RxTransformers.transformerOn(c.b.i.a_2.a()))
                .a((d_2<List>) stories -> {
                            MyApplication.getInstance().stories = stories;
                            view.showStories(stories);
                        },
                        com.google.a.a.a.a.a.a_2::a
                ));
    }


}
