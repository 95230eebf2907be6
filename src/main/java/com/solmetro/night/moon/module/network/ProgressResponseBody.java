package com.solmetro.night.moon.module.network;

import android.support.annotation.Nullable;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {

    private final ResponseBody responseBody;
    private final ProgressListener listener;
    private BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody responseBody, ProgressListener listener) {
        this.responseBody = responseBody;
        this.listener = listener;
    }

    @Override
    public
    @Nullable
    MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (bufferedSource == null) {
            // Created lazily and cached, so repeated source() calls share one buffer and one
            // running byte count.
            bufferedSource = Okio.buffer(wrapSource(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source wrapSource(Source source) {
        return new ForwardingSource(source) {
            long totalBytesRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // read() returns the number of bytes read, or -1 if this source is exhausted.
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                // End of stream (-1) reports nothing and never calls onFinish, and neither does a
                // body of unknown (-1) or zero length.
                if (listener != null && bytesRead != -1 && responseBody.contentLength() > 0) {
                    // Worked example: 512 of 2048 bytes read gives 25.
                    int percentage = (int) ((totalBytesRead * 100) / responseBody.contentLength());
                    listener.onProgress(percentage);
                }
                return bytesRead;
            }
        };
    }
}
