/*
 * Retrofit GET to a fixed absolute URL, which overrides the base URL, parsed into GcmCountBean.
 */
package com.solmetro.night.moon.module.network.api;

import io.reactivex.Observable;

import com.solmetro.night.moon.module.bean.GcmCountBean;

import retrofit2.http.GET;

public interface GcmCountService {
    @GET("https://counter.example/gcm_count.json")
    Observable<GcmCountBean> getGcmCount();
}
