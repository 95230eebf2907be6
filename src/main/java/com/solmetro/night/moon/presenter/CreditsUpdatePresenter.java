/*
 * Sends a credit value for the stored user_uuid to the repository on behalf of the integral mall
 * screen, logging success and printing the stack trace on failure. It registers the subscription
 * with the base presenter through addSubscribe.
 */
package com.solmetro.night.moon.presenter;

import com.solmetro.night.moon.base.BasePresenter;
import com.solmetro.night.moon.contract.IntegralMallPresenter;
import com.solmetro.night.moon.contract.IntegralMallView;
import com.solmetro.night.moon.module.DataRepository;
import com.solmetro.night.moon.utils.LogUtils;
import com.solmetro.night.moon.utils.PreferenceUtils;
import com.solmetro.night.moon.utils.RxTransformers;

import java.util.HashMap;
import java.util.Map;

public class CreditsUpdatePresenter extends BasePresenter<IntegralMallView> implements IntegralMallPresenter {
    DataRepository apiService;

    public CreditsUpdatePresenter(DataRepository dataRepository) {
        apiService = dataRepository;
    }

    /**
     * The credit count is appended to an empty string, so 40 is posted as "40". Nothing is shown
     * in the view, whether the call succeeds or fails.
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
