/*
 * Implements NetworkApi by passing each call unchanged to one of the Retrofit service interfaces
 * given to the constructor, so callers depend on a single interface instead of several. Each
 * method returns the service's Observable as-is and adds no threading, caching, retry or mapping.
 * Scheduling, errors and when the request runs all come from the service and its subscriber. The
 * only state is the service references, which are set once in the constructor and never replaced.
 */
package com.solmetro.night.moon.module.network;

import io.reactivex.Observable;

import com.solmetro.night.moon.module.bean.CommunityFragment.CommunityBean;
import com.solmetro.night.moon.module.bean.GcmCountBean;
import com.solmetro.night.moon.module.bean.MyVoiceActivityBean;
import com.solmetro.night.moon.module.bean.NovelBean;
import com.solmetro.night.moon.module.bean.StoryBean;
import com.solmetro.night.moon.module.bean.UserLoginResponce;
import com.solmetro.night.moon.module.login_bean.UserGoodNight;
import com.solmetro.night.moon.module.network.api.FileDownloadService;
import com.solmetro.night.moon.module.network.api.GcmCountService;
import com.solmetro.night.moon.module.network.api.NovelService;
import com.solmetro.night.moon.module.network.api.StoryService;
import com.solmetro.night.moon.module.network.api.StreamingDownloadService;
import com.solmetro.night.moon.module.network.api.UserService;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class ApiRepository implements NetworkApi {
    private StreamingDownloadService downloadService;
    private StoryService storyService;
    private UserService userService;
    private GcmCountService countService;
    private NovelService novelService;
    private FileDownloadService fileService;

    /**
     * References are stored as given and not checked, so a null service fails only when a method
     * that uses it is called.
     */
    public ApiRepository(StreamingDownloadService downloadService, StoryService storyService, UserService userService, GcmCountService countService, NovelService novelService,
            FileDownloadService fileService) {
        this.downloadService = downloadService;
        this.storyService = storyService;
        this.userService = userService;
        this.countService = countService;
        this.novelService = novelService;
        this.fileService = fileService;
    }

    /**
     * Paging values stay strings and become path segments of /music/query/{type}/{limit}/{offset};
     * for example type "1", lim "10", off "20" requests /music/query/1/10/20.
     */
    @Override
    public Observable<List<StoryBean>> getStoryList(String type,
                                             String lim,
                                             String off) {
        return storyService.getStoryList(type, lim, off);
    }

    @Override
    public Observable<UserLoginResponce> login(Map<String, String> data, MultipartBody.Part file) {
        return userService.login(data, file);
    }

    /**
     * Served by the /voice/query_time endpoint on userService, so the community list is a list of
     * voices paged by limit and offset.
     */
    @Override
    public Observable<List<CommunityBean>> getCommunityList(String limit, String offset) {
        return userService.getVoiceList(limit, offset);
    }

    @Override
    public Observable<GcmCountBean> getGcmCount() {
        return countService.getGcmCount();
    }

    /**
     * Backed by /voice/query_id/{user_id}/{limit}/{offset}, the per-user counterpart of
     * getCommunityList.
     */
    @Override
    public Observable<List<MyVoiceActivityBean>> getMyVoiceList(String user_id, String lim, String off) {
        return userService.getVoiceListByUser(user_id, lim, off);
    }

    @Override
    public Observable<ResponseBody> deleteVoice(RequestBody info) {
        return userService.deleteVoice(info);
    }

    @Override
    public Observable<UserGoodNight> getUserInfo(String one_id) {
        return userService.getUserInfo(one_id);
    }

    @Override
    public Observable<UserLoginResponce> updateLogo(Map<String, String> data, MultipartBody.Part file) {
        return userService.updateLogo(data, file);
    }

    @Override
    public Observable<UserLoginResponce> uploadVoice(Map<String, String> data, MultipartBody.Part file) {
        return userService.uploadVoice(data, file);
    }

    /**
     * Unlike the other paged calls, limit and offset are ints here; Retrofit writes them as path
     * text, so 10 and 0 give .../10/0.
     */
    @Override
    public Observable<List<NovelBean>> getNovelPermissions(String id, int limit, int off) {
        return novelService.getNovelPermissions(id, limit, off);
    }

    @Override
    public Observable<ResponseBody> deleteNovelRecord(RequestBody ui) {
        return novelService.deleteNovelRecord(ui);
    }

    @Override
    public Observable<ResponseBody> downloadFile(String url) {
        return fileService.download(url);
    }

    /**
     * The endpoint sits under /user but is declared on NovelService, so it is reached through
     * novelService.
     */
    @Override
    public Observable<ResponseBody> updateUserPermission(Map<String, String> creds) {
        return novelService.updateUserPermission(creds);
    }

    /**
     * The map entries travel as query parameters of a POST to /user/update/credits.
     */
    @Override
    public Observable<ResponseBody> updateCredits(Map<String, String> creds) {
        return userService.updateCredits(creds);
    }
}
