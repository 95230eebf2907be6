/*
 * Retrofit GET for one page of stories, with type, limit and offset all as path segments of one
 * URL.
 */
package com.solmetro.night.moon.module.network.api;

import io.reactivex.Observable;

import com.solmetro.night.moon.module.bean.StoryBean;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface StoryService {
    @GET("/music/query/{type}/{limit}/{offset}")
    Observable<List<StoryBean>> getStoryList(@Path("type") String type,
                                      @Path("limit") String limit,
                                      @Path("offset") String off);
}
