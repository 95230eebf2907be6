/*
 * Activity that only shows the activity_notifi_dialog layout and has no logic of its own.
 */
package com.solmetro.night.moon.ui.dialog;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.novel.lightmusic.R;

public class NotifiDialogActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifi_dialog);
    }
}
