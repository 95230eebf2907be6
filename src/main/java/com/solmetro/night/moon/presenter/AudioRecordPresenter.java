/*
 * Presenter that starts SendMusicalService from the view's context. It passes the view's story id
 * as the send_file_name extra.
 */
package com.solmetro.night.moon.presenter;

import android.content.Intent;

import com.solmetro.night.moon.base.BasePresenter;
import com.solmetro.night.moon.contract.AudioRecordContract;
import com.solmetro.night.moon.module.DataRepository;
import com.solmetro.night.moon.service.SendMusicalService;

public class AudioRecordPresenter extends BasePresenter<AudioRecordContract.View> implements AudioRecordContract.Presenter {

    DataRepository model;
    String tag2 = "AudioRecordPresenter";

    public AudioRecordPresenter(DataRepository model) {
        this.model = model;
    }

    @Override
    public void startSendService() {
        // The view must be attached before this runs, since both the Intent and startService use
        // its context.
        Intent i = new Intent(view.provideContext(), SendMusicalService.class);
        i.putExtra("send_file_name", view.getStoryId());
        view.provideContext().startService(i);
    }
}
