package com.solmetro.night.moon.module.network;

import c.b.d_2;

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
 * Abstraction over the remote endpoints; every call returns a d_2 wrapping either a parsed bean or
 * the raw ResponseBody.
 */
public interface NetworkApi {
    d_2<GcmCountBean> getGcmCount();

    d_2<UserGoodNight> getUserInfo(String one_id);

    /**
     * limit and off are ints here while the other paged calls take strings; both end up as URL
     * path segments.
     */
    d_2<List<NovelBean>> getNovelPermissions(String id, int limit, int off);

    d_2<List<CommunityBean>> getCommunityList(String lim, String off);

    d_2<List<StoryBean>> getStoryList(String type,
                                      String lim,
                                      String off);

    /**
     * Raw ResponseBody results leave parsing, and closing the body, to the caller.
     */
    d_2<ResponseBody> updateUserPermission(Map<String, String> creds);

    d_2<UserLoginResponce> login(Map<String, String> data,
                                 MultipartBody.Part file);

    d_2<ResponseBody> deleteNovelRecord(RequestBody ui);

    /**
     * The url is used as the full request address rather than a path relative to the base URL.
     */
    d_2<ResponseBody> downloadFile(String url);

    d_2<List<MyVoiceActivityBean>> getMyVoiceList(String user_id,
                                                  String lim,
                                                  String off);

    d_2<ResponseBody> updateCredits(Map<String, String> creds);

    d_2<UserLoginResponce> updateLogo(Map<String, String> creds,
                                      MultipartBody.Part file);

    d_2<ResponseBody> deleteVoice(RequestBody ui);
}
