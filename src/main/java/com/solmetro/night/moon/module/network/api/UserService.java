package com.solmetro.night.moon.module.network.api;

import c.b.d_2;

import com.solmetro.night.moon.module.bean.CommunityFragment.CommunityBean;
import com.solmetro.night.moon.module.bean.MyVoiceActivityBean;
import com.solmetro.night.moon.module.bean.UserLoginResponce;
import com.solmetro.night.moon.module.login_bean.UserGoodNight;
import com.solmetro.night.moon.utils.PreferenceUtils;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface UserService {
    // Read once, when the interface is first initialised.
    String userUuid = PreferenceUtils.getString("user_uuid", "null");

    @GET("/user/query/{id}")
    d_2<UserGoodNight> getUserInfo(@Path("id") String id);

    @GET("/voice/query_time/{limit}/{offset}")
    d_2<List<CommunityBean>> getVoiceList(@Path("limit") String limit, @Path("offset") String offset);

    @POST("/user/update/credits")
    d_2<ResponseBody> updateCredits(@QueryMap Map<String, String> creds);

    /**
     * Multipart POST: the fields travel as query parameters and only the file goes in the
     * multipart body.
     */
    @Multipart
    @POST("/user/login")
    d_2<UserLoginResponce> login(@QueryMap Map<String, String> params,
                                 @Part MultipartBody.Part file);

    @POST("/voice/delete")
    d_2<ResponseBody> deleteVoice(@Body RequestBody ui);

    @Multipart
    @POST("/user/update/logo")
    d_2<UserLoginResponce> updateLogo(@QueryMap Map<String, String> params,
                                      @Part MultipartBody.Part file);

    /**
     * user_id, limit and offset all form the path; an empty user_id changes which route is hit.
     */
    @GET("/voice/query_id/{user_id}/{limit}/{offset}")
    d_2<List<MyVoiceActivityBean>> getVoiceListByUser(@Path("user_id") String user_id, @Path("limit") String lim, @Path("offset") String off);
}
