/*
 * Posts a permission level for the user saved under user_uuid to the repository and logs whether
 * the post worked. Nothing is shown in the view.
 */
package com.solmetro.night.moon.presenter;

import com.solmetro.night.moon.base.BasePresenter;
import com.solmetro.night.moon.contract.VipView;
import com.solmetro.night.moon.contract.VipPresenter;
import com.solmetro.night.moon.module.DataRepository;
import com.solmetro.night.moon.utils.LogUtils;
import com.solmetro.night.moon.utils.PreferenceUtils;
import com.solmetro.night.moon.utils.RxTransformers;

import java.util.HashMap;
import java.util.Map;

public class PermissionPresenter extends BasePresenter<VipView> implements VipPresenter {
    DataRepository apiService;

    public PermissionPresenter(DataRepository repository) {
        apiService = repository;
    }

    /**
     * The level is sent as a decimal string, so 2 becomes "2". Both outcomes only write a log
     * line.
     */
    public void setPermission(int i){
        Map<String, String> params = new HashMap<>();
        params.put("user_id", PreferenceUtils.getString("user_uuid",""));
        params.put("permission",i+"");
        apiService.updateUserPermission(params)
                .compose(RxTransformers.ioMainTransformer())
                .subscribe(response -> LogUtils.error("post success!"),
                        throwable -> LogUtils.error("post failed"));
    }

}
