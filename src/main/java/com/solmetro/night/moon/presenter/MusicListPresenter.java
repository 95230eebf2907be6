/*
 * Loads the story list through the repository with fixed arguments, keeps it on the application
 * object so other code can read it, and shows it in the view. A failure only prints a stack trace.
 */
package com.solmetro.night.moon.presenter;

import io.reactivex.schedulers.Schedulers;

import com.solmetro.night.moon.app.MyApplication;
import com.solmetro.night.moon.base.BasePresenter;
import com.solmetro.night.moon.contract.StoryListContract;
import com.solmetro.night.moon.module.DataRepository;
import com.solmetro.night.moon.utils.RxTransformers;

public class MusicListPresenter extends BasePresenter<StoryListContract.View> implements StoryListContract.Presenter {
    DataRepository apiService;

    public MusicListPresenter(DataRepository dataRepository) {
        apiService = dataRepository;
    }

    public void loadMusicList() {
        addSubscribe(apiService.getStoryList("1", "-1", "0")
                .compose(RxTransformers.transformerOn(Schedulers.io()))
                .subscribe(stories -> {
                            // The list is stored before the view gets it, so the application copy
                            // is already set when showStories runs.
                            MyApplication.getInstance().stories = stories;
                            view.showStories(stories);
                        },
                        Throwable::printStackTrace
                ));
    }


}
