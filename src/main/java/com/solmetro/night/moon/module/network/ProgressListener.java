/*
 * Callback for download progress as whole percentages, completion and error text.
 */
package com.solmetro.night.moon.module.network;

public interface ProgressListener {
    void onProgress(int progress);
    void onFinish();
    void onError(String error);
}
