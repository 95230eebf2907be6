/*
 * Loads the community list in pages of six through the repository and hands each page to the view,
 * either as a new list or as more rows for the one already shown. The offset field is the only
 * state shared between calls. A refresh sets it to zero, each load-more adds six before asking,
 * and a failed load-more takes the six back. Both paths report success, and failure with the error
 * message, to analytics through the view's context.
 */
package com.solmetro.night.moon.presenter;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import com.solmetro.night.moon.base.BasePresenter;
import com.solmetro.night.moon.contract.CommunityDetailContract;
import com.solmetro.night.moon.module.DataRepository;
import com.solmetro.night.moon.utils.AnalyticsHelper;
import com.solmetro.night.moon.utils.RxTransformers;

public class CommunityVoicePresenter extends BasePresenter<CommunityDetailContract.View> implements CommunityDetailContract.Presenter{
    DataRepository apiService;
    /**
     * Offset of the last page requested. After a refresh and two load-mores it is 12, so the next
     * load-more asks for offset 18.
     */
    int offset =0;
    public CommunityVoicePresenter(DataRepository dataRepository) {
        apiService = dataRepository;
    }

    /**
     * isMore false replaces the view's list through showCommunities, and true appends through
     * showMoreCommunities. The repository takes the page size and the offset as strings.
     */
    public void loadVoices( boolean isMore){
        if(!isMore){
            // A refresh starts paging again from the first page
            offset = 0;
            // The first page is requested with a literal offset of "0", which matches the field
            // reset just above.
            addSubscribe(apiService.getCommunityList("6","0")
                    .compose(RxTransformers.transformerOn(Schedulers.io()))
                    .subscribe(communities -> {
                        view.showCommunities(communities);
                        AnalyticsHelper.getInstance(view.provideContext()).trackEvent("CommunityVoicePresenter","拉取服务器成功");
                    },new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            AnalyticsHelper.getInstance(view.provideContext()).trackEventWithParam("CommunityVoicePresenter","拉取服务器错误",throwable.getMessage());
                        }
                    }));

        }else{
            // Pages hold 6 entries; move the offset to the next page
            offset = offset+6;
            // String.valueOf turns the updated offset into the request argument, so an offset of
            // 12 is sent as "12".
            addSubscribe(apiService.getCommunityList("6",String.valueOf(offset))
                    .compose(RxTransformers.transformerOn(Schedulers.io()))
                    .subscribe(communities -> {
                        view.showMoreCommunities(communities);
                        AnalyticsHelper.getInstance(view.provideContext()).trackEvent("CommunityVoicePresenter","拉取服务器成功");
                    },new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            // The page did not arrive, so the next load-more asks for it again
                            offset = offset-6;
                            AnalyticsHelper.getInstance(view.provideContext()).trackEventWithParam("CommunityVoicePresenter","拉取服务器错误",throwable.getMessage());
                        }
                    }));
        }

    }


}
