/*
 * OkHttp interceptor that lets each response through and replaces its body with a
 * ProgressResponseBody reporting to one listener.
 */
package com.solmetro.night.moon.module.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

// Wraps every response body so that reading it reports download progress.
public class ProgressInterceptor implements Interceptor {
    private ProgressListener listener;

    public ProgressInterceptor(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The request goes on unchanged; only the body is swapped, and status and headers are
        // kept. Every response through this client reports to the same listener.
        Response originalResponse = chain.proceed(chain.request());
        Response build = originalResponse.newBuilder().body(new ProgressResponseBody(originalResponse.body(), listener)).build();
        return build;
    }

}
