/*
 * Retrofit declarations for novel permission data. It lists records page by page, updates a
 * permission and deletes a record. Only the list call parses its reply; the other two return raw
 * bodies.
 */
package com.solmetro.night.moon.module.network.api;

import io.reactivex.Observable;

import com.solmetro.night.moon.module.bean.NovelBean;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface NovelService {
    /**
     * Ints are written as path text, so id "7", limit 10, offset 0 requests
     * /novel/query_novel_permission/7/10/0.
     */
    @GET("/novel/query_novel_permission/{user_id}/{limit}/{offset}")
    Observable<List<NovelBean>> getNovelPermissions(@Path("user_id") String id, @Path("limit") int limit, @Path("offset") int off);

    @POST("/user/update/user_permission")
    Observable<ResponseBody> updateUserPermission(@QueryMap Map<String, String> params);

    /**
     * The RequestBody is sent as built, so the caller sets its content type.
     */
    @POST("/novel/delete_record")
    Observable<ResponseBody> deleteNovelRecord(@Body RequestBody ui);
}
