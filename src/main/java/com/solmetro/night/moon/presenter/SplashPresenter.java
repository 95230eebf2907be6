/*
 * Startup work: registering an anonymous guest account, posting a default permission, and keeping
 * the stored credit count in step with the server. registerGuest sends a login form with random
 * credentials and an empty avatar part, stores the returned uuid under user_uuid and tells the
 * view loading is done. submitPermission reads that stored uuid, while fetchCredits takes its id
 * from the caller.
 */
package com.solmetro.night.moon.presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import com.solmetro.night.moon.base.BasePresenter;
import com.solmetro.night.moon.contract.LoadContract;
import com.solmetro.night.moon.module.DataRepository;
import com.solmetro.night.moon.module.bean.UserLoginResponce;
import com.solmetro.night.moon.utils.AnalyticsHelper;
import com.solmetro.night.moon.utils.LogUtils;
import com.solmetro.night.moon.utils.PreferenceUtils;
import com.solmetro.night.moon.utils.RxTransformers;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import okio.BufferedSink;

public class SplashPresenter extends BasePresenter<LoadContract.View> implements LoadContract.Presenter {
    DataRepository apiService;

    public SplashPresenter(DataRepository repository) {
        apiService = repository;
    }

    /**
     * Posts permission 0 for the stored user. Both outcomes are only logged.
     */
    public void submitPermission() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", PreferenceUtils.getString("user_uuid",""));
        params.put("permission","0");
        apiService.updateUserPermission(params)
                .compose(RxTransformers.ioMainTransformer())
                .subscribe(response -> LogUtils.error("post success!!!!"),
                        throwable -> LogUtils.error("post failed"));
    }

    /**
     * Writes the server's credit value to the CREDITS preference only when it differs from the
     * stored one, which defaults to 0. A failure leaves the stored value unchanged.
     */
    public void fetchCredits(String id) {
        addSubscribe(apiService.getUserInfo(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(UserGoodNight -> {
                    int credits = PreferenceUtils.getInt("CREDITS", 0);
                    if (credits != UserGoodNight.getCredit())
                        PreferenceUtils.putInt("CREDITS", UserGoodNight.getCredit());
                }, throwable -> LogUtils.error("get credits failed")));
    }

    public void registerGuest() {
        // Guests have no avatar, so an empty part is sent
        RequestBody requestFile =
                new RequestBody() {

                    // No media type and a write that sends nothing give an avatar part with no
                    // content.
                    @Override
                    public MediaType contentType() {
                        return null;
                    }

                    @Override
                    public void writeTo(BufferedSink bufferedSink) {

                    }
                };

        // The part carries the field name avatar and no file name.
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("avatar", null, requestFile);

        Map<String, String> params = new HashMap<>();
        // The name is a random int followed by the current time in milliseconds, so nextInt -7 and
        // a time of 123 give "-7123". The same string is sent as the password.
        long currentTimeMillis = System.currentTimeMillis();
        String name = "" + new Random().nextInt() + currentTimeMillis;
        params.put("user_name", name);
        params.put("pass_word", name);
        params.put("account", "admin");
        params.put("user_status", "0");
        params.put("age", "22");
        params.put("sex", "femal");
        addSubscribe(apiService.login(params, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserLoginResponce>() {
                           @Override
                           public void accept(UserLoginResponce empty) {
                               // The uuid is stored without a null check, and then the view is
                               // told loading is complete. On failure only analytics is updated,
                               // and showLoadComplete is not called.
                               PreferenceUtils.putString("user_uuid", empty.getUuid());
                               view.showLoadComplete();
                               AnalyticsHelper.getInstance(view.provideContext()).trackEvent("LoginActivity", "游客登陆success_用户不存在");
                           }
                       },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                AnalyticsHelper.getInstance(view.provideContext()).trackEvent("LoginActivity", "游客登陆failed");
                            }
                        }));

    }
}
