/*
 * Uploads a recorded voice file in the background. Each start intent names the file in
 * send_file_name. onHandleIntent injects dataRepository, fills pendingParams with the user uuid
 * and the file's duration, and wraps the file as a multipart part. It then waits synchronously on
 * the upload and posts a bus event when the server reports success.
 */
package com.solmetro.night.moon.service;

import android.app.IntentService;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.support.annotation.Nullable;

import com.solmetro.night.moon.app.MyApplication;
import com.solmetro.night.moon.bus.Event;
import com.solmetro.night.moon.bus.RxBus;
import com.solmetro.night.moon.inject.DaggerServiceComponent;
import com.solmetro.night.moon.inject.ServiceInjector;
import com.solmetro.night.moon.di.ContextHolder;
import com.solmetro.night.moon.module.DataRepository;
import com.solmetro.night.moon.module.bean.UserLoginResponce;
import com.solmetro.night.moon.utils.LogUtils;
import com.solmetro.night.moon.utils.PreferenceUtils;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * IntentService handles one intent at a time on a worker thread. Injection is done on each intent,
 * which fills dataRepository.
 */
public class SendMusicalService extends IntentService {
    String className = getClass().getSimpleName();

    DataRepository dataRepository;

    /**
     * A LinkedHashMap keeps user_id before duration in insertion order.
     */
    private HashMap<String, String> pendingParams = new LinkedHashMap<>();

    public SendMusicalService() {
        super("SendMusicalService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    int i = 0;
    String lastFileName = "";
    String sendFileName = "";

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {

        // Injection must come before the upload below, which dereferences dataRepository.
        ServiceInjector component = buildComponent();

        component.inject(this);


        sendFileName = intent.getStringExtra("send_file_name");


        // The map is a field reused across intents, so clearing it drops the previous upload's
        // values.
        pendingParams.clear();

        // Uploads the recording with the user's uuid and its length in ms; once the server has it,
        // event 2057 makes the community tab put the newest voice at the top.
        File file = new File(sendFileName);
        pendingParams.put("user_id", PreferenceUtils.getString("user_uuid", ""));
        pendingParams.put("duration", readDuration(sendFileName));
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("voiceFile", file.getName(), requestFile);
        try {
            // blockingFirst waits on the worker thread for the first response. Errors surface as a
            // RuntimeException and are only logged. Code 1 is the only value treated as success.
            UserLoginResponce response = dataRepository.uploadVoice(pendingParams, part).blockingFirst();
            if (response.getCode() == 1) {
                RxBus.getInstance().post(new Event(2057, 0));
            }
        } catch (RuntimeException e) {
            LogUtils.errorTag(className, "upload failed: " + e);
        }
    }

    /**
     * The recording's length in ms as the file states it, "0" when it cannot be read.
     */
    private String readDuration(String path) {
        // A missing or unreadable file, or an absent duration key, all give "0", so the upload
        // still goes ahead.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            retriever.release();
            return duration == null ? "0" : duration;
        } catch (Exception e) {
            return "0";
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public ServiceInjector buildComponent() {
        // The component is a child of the application component from MyApplication and gets this
        // service wrapped as its context.
        ServiceInjector component = DaggerServiceComponent.builder()
                .parentComponent(MyApplication.getAppComponent())
                .serviceModule(new ContextHolder(this))
                .build();

        return component;

    }
}
