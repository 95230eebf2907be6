package com.solmetro.night.moon.module.network.api;

import c.b.d_2;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface FileDownloadService {
    @GET
    @Streaming
    d_2<ResponseBody> download(@Url String url);
}
