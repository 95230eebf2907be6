/*
 * Builds the HTTP stack in layers. The client has a disk cache, timeouts and an offline-aware
 * cache interceptor. Retrofit instances pair a builder and that client with a base URL, RxJava2
 * call adapters and Gson conversion, and Retrofit service proxies are created from a Retrofit.
 * Data flows from builder to client, then to buildXRetrofit(builder, client, url), then to
 * createXService(retrofit). Which base URL reaches which Retrofit is decided only by how the URL
 * methods' results are passed in.
 */
package com.solmetro.night.moon.di;

import com.solmetro.night.moon.app.MyApplication;
import com.solmetro.night.moon.module.network.api.FileDownloadService;
import com.solmetro.night.moon.module.network.api.GcmCountService;
import com.solmetro.night.moon.module.network.api.NovelService;
import com.solmetro.night.moon.module.network.api.StoryService;
import com.solmetro.night.moon.module.network.api.StreamingDownloadService;
import com.solmetro.night.moon.module.network.api.UserService;
import com.solmetro.night.moon.utils.NetworkUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkModule {

    /**
     * Evaluated once when the class is loaded, so MyApplication.getInstance() must already return
     * the application by then; the result is <cache dir>/data, and netCachePath appends /NetCache
     * to it.
     */
    public static final String cacheRootPath = MyApplication.getInstance().getCacheDir().getAbsolutePath() + File.separator + "data";
    public static final String netCachePath = cacheRootPath + "/NetCache";

    Retrofit.Builder provideRetrofitBuilder() {
        return new Retrofit.Builder();
    }

    OkHttpClient.Builder provideOkHttpBuilder() {
        return new OkHttpClient.Builder();
    }

    /**
     * Each create method returns a proxy from whichever Retrofit is passed in, so the service's
     * relative paths resolve against that Retrofit's base URL.
     */
    StreamingDownloadService createStreamingDownloadService(Retrofit retrofit) {
        return retrofit.create(StreamingDownloadService.class);
    }

    UserService createUserService(Retrofit retrofit) {
        return retrofit.create(UserService.class);
    }

    NovelService createNovelService(Retrofit retrofit) {
        return retrofit.create(NovelService.class);
    }

    StoryService createStoryService(Retrofit retrofit) {
        return retrofit.create(StoryService.class);
    }

    GcmCountService createGcmCountService(Retrofit retrofit) {
        return retrofit.create(GcmCountService.class);
    }

    FileDownloadService createFileDownloadService(Retrofit retrofit) {
        return retrofit.create(FileDownloadService.class);
    }


    /**
     * All five build methods delegate unchanged to buildRetrofit; they differ only in the base URL
     * string their caller supplies.
     */
    Retrofit buildApiRetrofit(Retrofit.Builder builder,
                              OkHttpClient client,
                              String baseUrl) {
        return buildRetrofit(builder, client, baseUrl);
    }

    Retrofit buildSiteRetrofit(Retrofit.Builder builder,
                               OkHttpClient client,
                               String baseUrl) {
        return buildRetrofit(builder, client, baseUrl);
    }

    Retrofit buildMusicRetrofit(Retrofit.Builder builder,
                                OkHttpClient client,
                                String baseUrl) {
        return buildRetrofit(builder, client, baseUrl);
    }

    Retrofit buildBaseRetrofit(Retrofit.Builder builder,
                               OkHttpClient client,
                               String baseUrl) {
        return buildRetrofit(builder, client, baseUrl);
    }

    Retrofit buildNovelRetrofit(Retrofit.Builder builder,
                                OkHttpClient client,
                                String baseUrl) {
        return buildRetrofit(builder, client, baseUrl);
    }


    OkHttpClient provideOkHttpClient(OkHttpClient.Builder builder) {
        File cacheDir = new File(netCachePath);
        // The cache is limited to 1024 * 1024 * 50 = 52,428,800 bytes (50 MiB) in the netCachePath
        // directory.
        Cache c = new Cache(cacheDir, 1024 * 1024 * 50);

        // Serves cached responses when offline and rewrites the response cache headers
        Interceptor interceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();

                // Offline, FORCE_CACHE makes OkHttp answer only from the cache and accept stale
                // entries; with nothing stored, the call gets OkHttp's 504 response instead of
                // reaching the network.
                if (!NetworkUtils.isNetworkAvailable()) {
                    request = request.newBuilder()
                            .cacheControl(CacheControl.FORCE_CACHE)
                            .build();
                }
                Response response = chain.proceed(request);

                // maxStale = 60 * 60 * 24 * 28 = 2,419,200 seconds, which is 28 days.
                int maxAge = 0;
                int maxStale = 60 * 60 * 24 * 28;
                if (NetworkUtils.isNetworkAvailable()) {
                    response = response.newBuilder()
                            .header("Cache-Control", "public, max-age=" + maxAge)
                            .removeHeader("Pragma")
                            .build();
                } else {
                    response = response.newBuilder()
                            .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                            .removeHeader("Pragma")
                            .build();
                }
                return response;
            }
        };

        // Registered as a network interceptor, it rewrites headers before the response is stored
        // in the cache, and OkHttp skips it for cache hits. Registered as an application
        // interceptor, it also sets FORCE_CACHE on the outgoing request and rewrites the final
        // response the caller sees.
        builder.addNetworkInterceptor(interceptor);
        builder.addInterceptor(interceptor);
        builder.cache(c);
        builder.retryOnConnectionFailure(true);
        // A connection attempt fails after 5 seconds; reads and writes each fail after 20 seconds
        // without progress.
        builder.connectTimeout(5, TimeUnit.SECONDS);
        builder.readTimeout(20, TimeUnit.SECONDS);
        builder.writeTimeout(20, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
        return builder.build();
    }

    /**
     * Configures and builds the builder it receives. Retrofit.Builder appends factories to its
     * lists, so a builder reused across calls would collect duplicate adapters and converters.
     * provideRetrofitBuilder returns a new builder each time it is called.
     */
    private Retrofit buildRetrofit(Retrofit.Builder builder,
                                   OkHttpClient client,
                                   String baseUrl) {
        return builder
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * Retrofit rejects a base URL whose path does not end in a slash; the music and novel URLs
     * carry a path and end with one, while the host-only API URL is accepted without one.
     */
    String provideMusicBaseUrl() {
        return "https://cdn.service.example/music/";
    }

    String provideApiBaseUrl() {
        return "https://www.service.example";
    }

    String provideSiteBaseUrl() {
        return "https://www.service.example/";
    }

    String provideGogglesBaseUrl() {
        return "https://media.service.example/";
    }

    String provideNovelBaseUrl() {
        return "https://cdn.service.example/novel/";
    }
}
