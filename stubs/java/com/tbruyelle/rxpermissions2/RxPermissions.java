package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Stand-in for RxPermissions (com.tbruyelle.rxpermissions2, not served by any registry): answers at
 * once when the app holds every permission; otherwise asks the user for the missing ones through
 * the activity's permission request (a headless fragment receives the result) and answers with the
 * user's choice.
 */
public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /** Emits once, on subscribe or after the user's answer: true only when every permission is granted. */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(() -> {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                return Observable.just(true);
            }
            FragmentManager fragments = activity.getSupportFragmentManager();
            Asker asker = (Asker) fragments.findFragmentByTag(TAG);
            if (asker == null) {
                asker = new Asker();
                fragments.beginTransaction().add(asker, TAG).commitNow();
            }
            // Each request replaces the pending answer, so an earlier request still waiting never
            // emits. RxPermissions keeps one subject per permission and answers both.
            asker.answer = PublishSubject.create();
            asker.requestPermissions(missing.toArray(new String[0]), 1);
            return asker.answer;
        });
    }

    /** The headless fragment that the activity hands the permission result to. */
    public static class Asker extends Fragment {
        PublishSubject<Boolean> answer;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // an interrupted request comes back with no results: not granted
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            answer.onNext(granted);
            answer.onComplete();
        }
    }
}
