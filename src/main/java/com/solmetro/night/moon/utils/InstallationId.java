package com.solmetro.night.moon.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

/**
 * One random id per installation, written once to the file INSTALLATION in the app's files dir
 * and read back afterwards; it goes with the app's data.
 */
public class InstallationId {
    private static final String FILE_NAME = "INSTALLATION";

    /**
     * Synchronized so that two first calls cannot both find no file and write two different ids.
     */
    public static synchronized String getInstallationId(Context context) {
        File file = new File(context.getFilesDir(), FILE_NAME);
        try {
            if (!file.exists()) {
                FileOutputStream out = new FileOutputStream(file);
                out.write(UUID.randomUUID().toString().getBytes("UTF-8"));
                out.close();
            }
            // The file is read back even right after it is written, so the id returned is always
            // the one stored.
            RandomAccessFile in = new RandomAccessFile(file, "r");
            byte[] bytes = new byte[(int) in.length()];
            in.readFully(bytes);
            in.close();
            return new String(bytes, "UTF-8");
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
