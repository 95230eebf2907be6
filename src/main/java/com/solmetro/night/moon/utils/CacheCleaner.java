package com.solmetro.night.moon.utils;

import com.solmetro.night.moon.app.MyApplication;

import java.io.File;

/**
 * Empties the app's cache dir, the one whose size the Me tab shows.
 */
public class CacheCleaner {

    /**
     * Removes only what is inside the cache dir; the dir itself stays.
     */
    public static void clean() {
        deleteContents(MyApplication.getInstance().getCacheDir());
    }

    private static void deleteContents(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // A directory has to be emptied first, because File.delete fails on a non-empty
                // one.
                if (file.isDirectory()) {
                    deleteContents(file);
                }
                file.delete();
            }
        }
    }
}
