package com.solmetro.night.moon.module.network.api;

import c.b.d_2;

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
     * All three values are path segments; an empty id yields a different path.
     */
    @GET("/novel/query_novel_permission/{user_id}/{limit}/{offset}")
    d_2<List<NovelBean>> getNovelPermissions(@Path("user_id") String id, @Path("limit") int limit, @Path("offset") int off);

    /**
     * Parameters go in the query string even though this is a POST.
     */
    @POST("/user/update/user_permission")
    d_2<ResponseBody> updateUserPermission(@QueryMap Map<String, String> params);

    @POST("/novel/delete_record")
    d_2<ResponseBody> deleteNovelRecord(@Body RequestBody ui);
}
