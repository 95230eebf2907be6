/*
 * Retrofit declarations for user and voice endpoints, covering profile lookup, login and logo
 * update, credits, and voice upload, listing and deletion. Login, logo update and voice upload
 * share one shape: a query-string map plus one multipart file part, answered with
 * UserLoginResponce. Both voice lists page by limit and offset in the path, the second one
 * filtered by user id. A user id is also read from preferences once and kept as a constant on the
 * interface.
 */
package com.solmetro.night.moon.module.network.api;

import io.reactivex.Observable;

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

/**
 * userUuid is implicitly public static final, so a later change to the stored preference is not
 * seen. When the key is missing it holds the four-letter string "null", not a Java null.
 */
public interface UserService {
    // Read once, when the interface is first initialised.
    String userUuid = PreferenceUtils.getString("user_uuid", "null");

    /**
     * The id is placed in the path, for example "42" gives /user/query/42.
     */
    @GET("/user/query/{id}")
    Observable<UserGoodNight> getUserInfo(@Path("id") String id);

    /**
     * Newest-first paging is not visible here; the server decides the order behind query_time.
     */
    @GET("/voice/query_time/{limit}/{offset}")
    Observable<List<CommunityBean>> getVoiceList(@Path("limit") String limit, @Path("offset") String offset);

    /**
     * Entries are added to the URL query string of the POST rather than sent as a body.
     */
    @POST("/user/update/credits")
    Observable<ResponseBody> updateCredits(@QueryMap Map<String, String> creds);

    @Multipart
    @POST("/user/login")
    Observable<UserLoginResponce> login(@QueryMap Map<String, String> params,
                                 @Part MultipartBody.Part file);

    /**
     * The RequestBody is posted raw; its content type comes from how the caller built it.
     */
    @POST("/voice/delete")
    Observable<ResponseBody> deleteVoice(@Body RequestBody ui);

    /**
     * Same request shape as login: query map in the URL and the image as the one multipart part.
     */
    @Multipart
    @POST("/user/update/logo")
    Observable<UserLoginResponce> updateLogo(@QueryMap Map<String, String> params,
                                      @Part MultipartBody.Part file);

    /**
     * Multipart POST of a recorded voice: user_id and duration travel as query parameters, the
     * file as the voiceFile part.
     */
    @Multipart
    @POST("/voice/upload")
    Observable<UserLoginResponce> uploadVoice(@QueryMap Map<String, String> params,
                                       @Part MultipartBody.Part file);

    /**
     * All three values are path segments, for example "5", "20", "40" requests
     * /voice/query_id/5/20/40.
     */
    @GET("/voice/query_id/{user_id}/{limit}/{offset}")
    Observable<List<MyVoiceActivityBean>> getVoiceListByUser(@Path("user_id") String user_id, @Path("limit") String lim, @Path("offset") String off);
}
