package com.solmetro.night.moon.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

import okhttp3.ResponseBody;

/**
 * Files of the app: downloads (sounds, novels) and pictures live in <external storage>/<package>/,
 * the same folder the screens check before opening a download.
 */
public class FileUtils {

    /**
     * <external storage>/<package>/ with a trailing separator, created if missing.
     */
    public static String getStorageDirPath(Context context) {
        return makeDirectory(context.getPackageName()).getAbsolutePath() + File.separator;
    }

    /**
     * Returns the File whether or not mkdirs created it. mkdirs also returns false when the dir
     * already exists.
     */
    public static File makeDirectory(String packageName) {
        File dir = new File(Environment.getExternalStorageDirectory(), packageName);
        dir.mkdirs();
        return dir;
    }

    /**
     * Where a download of the given relative url is kept.
     */
    public static File getCacheFile(Context context, String url) {
        // url is appended as a relative path, so "sound/rain.mp3" lands in
        // <storage>/sound/rain.mp3. Its parent folders are created here.
        File file = new File(getStorageDirPath(context) + url);
        file.getParentFile().mkdirs();
        return file;
    }

    /**
     * A "luban" folder inside the internal cache dir, so CacheCleaner.clean removes it with the
     * rest.
     */
    public static String getLubanCachePath(Context context) {
        File dir = new File(context.getCacheDir(), "luban");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * A failed write throws, so the caller's error path runs instead of its success path.
     */
    public static void writeResponseToFile(ResponseBody body, File file) {
        try {
            copy(body.byteStream(), new FileOutputStream(file));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static boolean copyFile(File source, File target) {
        try {
            copy(new FileInputStream(source), new FileOutputStream(target));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Both streams are closed here, also when a read or write fails, so callers must not reuse
     * them.
     */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        try {
            // Copies in 8 KB chunks. len is the count actually read and may be less than the
            // buffer.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    /**
     * Saves the bitmap as PNG; null when there is no bitmap or it cannot be written.
     */
    public static File saveBitmapToFile(String dir, String name, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File file = new File(dir, name);
        try {
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Sums file lengths, recursing into subfolders. A missing or unreadable dir counts as 0,
     * because listFiles then returns null.
     */
    public static long getDirectorySize(File dir) {
        long size = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                size += file.isDirectory() ? getDirectorySize(file) : file.length();
            }
        }
        return size;
    }

    private static final String[] UNITS = {"B", "KB", "MB", "GB"};

    /**
     * Counts how many times size divides by 1024, capped at GB. 1536 gives 1 (KB) and 3145728
     * gives 2 (MB); anything from 1 TB up stays at 3 (GB).
     */
    private static int unitIndex(long size) {
        int i = 0;
        double value = size;
        while (value >= 1024 && i < UNITS.length - 1) {
            value /= 1024;
            i++;
        }
        return i;
    }

    /**
     * The number part, e.g. "1.50" for 1536 bytes or "0" for 0, always with a dot so that
     * Double.valueOf reads it.
     */
    public static String formatFileSizeFixed(long size) {
        int i = unitIndex(size);
        // Below 1024 bytes the plain integer is returned without decimals, so 500 gives "500".
        if (i == 0) {
            return String.valueOf(size);
        }
        // Locale.US keeps the dot where the default locale would write a comma. 1536 / 1024 = 1.5
        // gives "1.50".
        return String.format(Locale.US, "%.2f", size / Math.pow(1024, i));
    }

    /**
     * Uses the same index as formatFileSizeFixed, so the number and the unit always agree.
     */
    public static String getSizeUnit(long size) {
        return UNITS[unitIndex(size)];
    }

    /**
     * e.g. "1.50KB", "0B".
     */
    public static String formatFileSize(long size) {
        return formatFileSizeFixed(size) + getSizeUnit(size);
    }
}
