/*
 * Declares every backend call the app makes, with ApiRepository as the implementation that
 * forwards each one to a Retrofit service. Paged list calls take a limit and an offset that end up
 * in the URL path. Upload calls pair a string map with a single multipart file part. Calls whose
 * reply is not parsed return the raw ResponseBody, which the subscriber must consume and close.
 */
package com.solmetro.night.moon.module.network;

import io.reactivex.Observable;

import com.solmetro.night.moon.module.bean.CommunityFragment.CommunityBean;
import com.solmetro.night.moon.module.bean.GcmCountBean;
import com.solmetro.night.moon.module.bean.MyVoiceActivityBean;
import com.solmetro.night.moon.module.bean.NovelBean;
import com.solmetro.night.moon.module.bean.StoryBean;
import com.solmetro.night.moon.module.bean.UserLoginResponce;
import com.solmetro.night.moon.module.login_bean.UserGoodNight;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Abstraction over the remote endpoints; every call returns an Observable wrapping either a parsed bean or
 * the raw ResponseBody.
 */
public interface NetworkApi {
    Observable<GcmCountBean> getGcmCount();

    Observable<UserGoodNight> getUserInfo(String one_id);

    /**
     * The only paged call with int limit and offset; the others take them as strings.
     */
    Observable<List<NovelBean>> getNovelPermissions(String id, int limit, int off);

    Observable<List<CommunityBean>> getCommunityList(String lim, String off);

    Observable<List<StoryBean>> getStoryList(String type,
                                      String lim,
                                      String off);

    /**
     * In the implementation the creds entries are sent as URL query parameters of a POST, not as a
     * body.
     */
    Observable<ResponseBody> updateUserPermission(Map<String, String> creds);

    /**
     * The map entries become query parameters and file becomes the single multipart part of the
     * request.
     */
    Observable<UserLoginResponce> login(Map<String, String> data,
                                 MultipartBody.Part file);

    Observable<ResponseBody> deleteNovelRecord(RequestBody ui);

    /**
     * The url is used as given for a streaming GET, so it may be a full address outside the base
     * URL.
     */
    Observable<ResponseBody> downloadFile(String url);

    Observable<List<MyVoiceActivityBean>> getMyVoiceList(String user_id,
                                                  String lim,
                                                  String off);

    Observable<ResponseBody> updateCredits(Map<String, String> creds);

    Observable<UserLoginResponce> updateLogo(Map<String, String> creds,
                                      MultipartBody.Part file);

    Observable<UserLoginResponce> uploadVoice(Map<String, String> creds,
                                       MultipartBody.Part file);

    Observable<ResponseBody> deleteVoice(RequestBody ui);
}
