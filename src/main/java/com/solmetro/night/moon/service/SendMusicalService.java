package com.solmetro.night.moon.service;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.solmetro.night.moon.app.MyApplication;
import com.solmetro.night.moon.inject.DaggerServiceComponent;
import com.solmetro.night.moon.inject.ServiceInjector;
import com.solmetro.night.moon.di.ContextHolder;
import com.solmetro.night.moon.module.DataRepository;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * IntentService handles one intent at a time on a worker thread. Injection is done on each intent,
 * which fills callback.
 */
public class SendMusicalService extends IntentService {
    String className = getClass().getSimpleName();

    DataRepository callback;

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

        ServiceInjector component = buildComponent();

        component.inject(this);


        // The intent is assumed non-null. A redelivered or empty start without an extra leaves
        // sendFileName null.
        sendFileName = intent.getStringExtra("send_file_name");


        // The map is cleared on every intent, so parameters never carry over between requests.
        pendingParams.clear();


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public ServiceInjector buildComponent() {
        ServiceInjector component = DaggerServiceComponent.builder()
                .setAppComponent(MyApplication.getAppComponent())
                .setContextHolder(new ContextHolder(this))
                .build();

        return component;

    }
}
