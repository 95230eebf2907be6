package com.solmetro.night.moon.utils.picker;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.solmetro.night.moon.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Gets a picture from the camera or the album and hands it back as a file of the app's own (a copy
 * of what the picked Uri holds) together with that Uri.
 */
public class MediaPicker {
    /**
     * The host activity must pass its onActivityResult calls here for these requests to be
     * handled.
     */
    private static final int REQUEST_TAKE_PHOTO = 3021;
    private static final int REQUEST_PICK_ALBUM = 3022;

    private final Activity activity;
    private final OnPickResultListener listener;
    /** true: the copies go to the app's external pictures dir; false: to its cache dir. */
    private final boolean useExternalDir;
    private Uri photoUri;

    public MediaPicker(Activity activity, OnPickResultListener listener, boolean useExternalDir) {
        this.activity = activity;
        this.listener = listener;
        this.useExternalDir = useExternalDir;
    }

    /**
     * The camera writes into a new MediaStore entry, so no file path of the app is exposed.
     */
    public void takePhoto() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        photoUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        activity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    public void pickFromAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, REQUEST_PICK_ALBUM);
    }

    /**
     * Results of other requests, cancelled picks and unreadable pictures are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        Uri uri;
        if (requestCode == REQUEST_TAKE_PHOTO) {
            // When EXTRA_OUTPUT is set, the camera result carries no Uri, so the one stored in
            // takePhoto is used.
            uri = photoUri;
        } else if (requestCode == REQUEST_PICK_ALBUM && data != null) {
            uri = data.getData();
        } else {
            return;
        }
        File dir = useExternalDir ? activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES) : activity.getCacheDir();
        // The millisecond timestamp keeps picks apart. The .jpg name is used for any album format,
        // since the bytes are copied unchanged.
        File file = new File(dir, "picked_" + System.currentTimeMillis() + ".jpg");
        try {
            // FileUtils.copy closes both streams.
            FileUtils.copy(activity.getContentResolver().openInputStream(uri), new FileOutputStream(file));
        } catch (IOException | RuntimeException e) {
            return;
        }
        listener.onPickResult(file, uri);
    }

    public interface OnPickResultListener {
        void onPickResult(File photoFile, Uri path);
    }
}
