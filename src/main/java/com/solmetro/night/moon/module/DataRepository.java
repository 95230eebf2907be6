/*
 * Gives callers one object that implements both LocalDataSource and NetworkApi. It is built from a
 * network API, a local data source and secure storage. Every method shown passes its arguments
 * unchanged to remoteApi and returns the Observable that remoteApi produces. No scheduler, retry,
 * caching or error mapping is added here, so threading and error handling are up to whoever
 * subscribes.
 */
package com.solmetro.night.moon.module;

import io.reactivex.Observable;

import com.solmetro.night.moon.data.LocalDataSource;
import com.solmetro.night.moon.inject.components.SecureStorage;
import com.solmetro.night.moon.module.network.NetworkApi;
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
 * 数据仓库
 * 将本地数据层，缓存层，网络数据层统一整合，封装
 */
public class DataRepository implements LocalDataSource, NetworkApi
{
    LocalDataSource localApi;

    NetworkApi remoteApi;

    SecureStorage cacheApi;

    /**
     * The parameter order (network, local, storage) differs from the field declaration order, so
     * take care over argument positions when wiring this up.
     */
    public DataRepository(NetworkApi remoteApi, LocalDataSource localApi,
                          SecureStorage cacheApi)
    {
        this.remoteApi = remoteApi;
        this.localApi = localApi;
        this.cacheApi = cacheApi;
    }

    @Override
    public Observable<List<StoryBean>> getStoryList(String userId, String type,
                                                    String limit)
    {
        // Errors emitted by remoteApi reach the subscriber as they are, because nothing here
        // catches or replaces them.
        return remoteApi.getStoryList(userId, type, limit);
    }

    @Override
    public Observable<UserLoginResponce> login(Map<String, String> params, MultipartBody.Part part)
    {
        // The form fields map and the multipart file part are passed on untouched; building them
        // is the caller's job.
        return remoteApi.login(params, part);
    }

    @Override
    public Observable<List<CommunityBean>> getCommunityList(String topicId, String limit)
    {
        return remoteApi.getCommunityList(topicId, limit);
    }

    @Override
    public Observable<GcmCountBean> getGcmCount()
    {
        return remoteApi.getGcmCount();
    }

    @Override
    public Observable<List<MyVoiceActivityBean>> getMyVoiceList(String deviceId, String userId,
                                                                String limit)
    {
        return remoteApi.getMyVoiceList(deviceId, userId, limit);
    }

    @Override
    public Observable<ResponseBody> deleteNovelRecord(RequestBody body)
    {
        // Returns the raw response body, so callers parse the result themselves.
        return remoteApi.deleteNovelRecord(body);
    }

    @Override
    public Observable<UserGoodNight> getUserInfo(String user)
    {
        return remoteApi.getUserInfo(user);
    }

    @Override
    public Observable<UserLoginResponce> updateLogo(Map<String, String> params,
                                                    MultipartBody.Part part)
    {
        return remoteApi.updateLogo(params, part);
    }

    @Override
    public Observable<UserLoginResponce> uploadVoice(Map<String, String> params,
                                                    MultipartBody.Part part)
    {
        return remoteApi.uploadVoice(params, part);
    }

    @Override
    public Observable<List<NovelBean>> getNovelPermissions(String userId, int start, int length)
    {
        // start and length are sent through exactly as given.
        return remoteApi.getNovelPermissions(userId, start, length);
    }

    @Override
    public Observable<ResponseBody> deleteVoice(RequestBody voiceIdBodyPart)
    {
        return remoteApi.deleteVoice(voiceIdBodyPart);
    }

    @Override
    public Observable<ResponseBody> downloadFile(String fileUrl)
    {
        // The OkHttp ResponseBody holds the open response stream, so the subscriber has to read
        // and close it.
        return remoteApi.downloadFile(fileUrl);
    }

    @Override
    public Observable<ResponseBody> updateUserPermission(Map<String, String> params)
    {
        return remoteApi.updateUserPermission(params);
    }

    @Override
    public Observable<ResponseBody> updateCredits(Map<String, String> params)
    {
        // Like the other update calls, the params map goes to the network layer without being
        // checked or copied.
        return remoteApi.updateCredits(params);
    }
}
