/*
 * Retrofit streaming GET to a URL given per call; the body is returned unread and unparsed.
 */
package com.solmetro.night.moon.module.network.api;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface StreamingDownloadService {

    @GET
    @Streaming
    Observable<ResponseBody> download(@Url String url);
}
