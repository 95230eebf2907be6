/*
 * Presenter that fetches community lists from DataRepository and pushes them to the view.
 * loadCommunityList requests with first argument "12" and shows the result. fetchFirstCommunity
 * requests with "1" and appends the result through showMoreCommunities. Both go through
 * RxTransformers.transformerOn(Schedulers.io()) and record an analytics event.
 */
package com.solmetro.night.moon.presenter;

import android.util.Log;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import com.solmetro.night.moon.app.MyApplication;
import com.solmetro.night.moon.base.BasePresenter;
import com.solmetro.night.moon.contract.CommunityContract;
import com.solmetro.night.moon.module.DataRepository;
import com.solmetro.night.moon.module.bean.CommunityFragment.CommunityBean;
import com.solmetro.night.moon.utils.AnalyticsHelper;
import com.solmetro.night.moon.utils.RxTransformers;

import java.util.List;

public class CommunityPresenter extends BasePresenter<CommunityContract.View> implements CommunityContract.Presenter {
    DataRepository model;

    public CommunityPresenter(DataRepository model) {
        this.model = model;
    }

    public void loadCommunityList() {
        // Analytics fire only on success. The view is checked for null because the callback can
        // arrive after the view has gone.
        addDisposable(model.getCommunityList("12", "0")
                .compose(RxTransformers.transformerOn(Schedulers.io()))
                .subscribe(communityBeanList -> {
                    AnalyticsHelper.getInstance(MyApplication.getInstance()).trackEvent("CommunityFragmentPresenter", "音频列表请求");
                    if (view != null) {
                        view.showCommunities(communityBeanList);
                    }
                }, Throwable::printStackTrace));
    }

    //获取第一页的一条音频
    public List<CommunityBean> fetchFirstCommunity(){
        AnalyticsHelper.getInstance(MyApplication.getInstance()).trackEvent("CommunityFragmentPresenter", "发送完毕插入第一条");
        // A one-element array lets the anonymous callbacks, which cannot assign a local, store the
        // list for the enclosing method to read.
        final List<CommunityBean>[] communityBeanLists = new List[1];
        addDisposable(model.getCommunityList("1", "0")
                .compose(RxTransformers.transformerOn(Schedulers.io()))
                .subscribe(new Consumer<List<CommunityBean>>() {
                            @Override
                            public void accept(List<CommunityBean> communityBeanList) {
                                Log.d(tag, "getCommunityListOnlyOne: ");
                                communityBeanLists[0] = communityBeanList;
                                // Unlike loadCommunityList, this path does not check view for
                                // null.
                                view.showMoreCommunities(communityBeanLists[0]);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                // On error the slot is reset to null, so a reader sees no list.
                                communityBeanLists[0] = null;
                                Log.d(tag, "getCommunityListOnlyOne:  exception  " + throwable.getMessage());
                            }
                        }
                ));
        Log.d(tag, "getCommunityListOnlyOne: " + communityBeanLists[0]);
        // Returns whatever the slot holds at this moment: the list if the subscription has already
        // delivered, otherwise null.
        return communityBeanLists[0];
    }
}
