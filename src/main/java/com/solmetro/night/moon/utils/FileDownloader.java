/*
 * Downloads a URL into a local file. The constructor builds a Retrofit client whose OkHttp
 * interceptor reports progress to the given listener. download requests the body, turns it into a
 * stream and lets saveStream copy it to disk. Success goes to the per-call DownloadCallback, while
 * progress and I/O errors go to the listener shared by every download on this instance.
 */
package com.solmetro.night.moon.utils;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import com.solmetro.night.moon.module.network.ProgressInterceptor;
import com.solmetro.night.moon.module.network.ProgressListener;
import com.solmetro.night.moon.module.network.api.StreamingDownloadService;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

public class FileDownloader {
  private ProgressListener downloadListener;
  private Retrofit retrofit;

  public FileDownloader(ProgressListener listener) {
    this.downloadListener = listener;
    ProgressInterceptor interceptor = new ProgressInterceptor(this.downloadListener);
    OkHttpClient okHttpClient = new OkHttpClient.Builder().addInterceptor(interceptor)
        .retryOnConnectionFailure(true)
        .connectTimeout(10, TimeUnit.SECONDS).build();

    // The baseUrl argument of download is passed to StreamingDownloadService.download as given;
    // this value serves only as the Retrofit base.
    retrofit = new Retrofit.Builder().baseUrl("https://media-host.example/music/")
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .client(okHttpClient).build();
  }

  public void download(final String localPath, final String baseUrl,
      final DownloadCallback callback) {
    // Progress is reset to 0 before the request starts, so a listener reused across downloads
    // starts each one from zero.
    downloadListener.onProgress(0);
    StreamingDownloadService streamingService =
        retrofit.create(StreamingDownloadService.class);
    streamingService.download(
        baseUrl).map(
        new Function<ResponseBody, InputStream>() {
          @Override public InputStream apply(ResponseBody responseBody) {
            return responseBody.byteStream();
          }
        }).doOnNext(
        new Consumer<InputStream>() {
          @Override public void accept(InputStream inputStream) {
            saveStream(inputStream, localPath, callback);
          }
        }).compose(RxTransformers.ioMainTransformer())
        .subscribe();
  }

  private void saveStream(InputStream inputStream, String localPath, DownloadCallback callback) {
    File file = new File(localPath);
    // Deleting any existing file first means the result holds only this download's bytes.
    if (file.exists()) {
      file.delete();
    }
    FileOutputStream fileOutputStream = null;
    try {
      fileOutputStream = new FileOutputStream(file);
      byte[] data = new byte[1024];
      int len;
      // read returns -1 only at the end of the stream; each pass writes just the len bytes read,
      // at most 1024.
      while ((len = inputStream.read(data)) != -1) {
        fileOutputStream.write(data, 0, len);
      }
      inputStream.close();
      fileOutputStream.close();
      // onSuccess fires only after both streams close without error; an exception instead sends
      // its class name to the listener's onError and skips onSuccess.
      callback.onSuccess();
    } catch (FileNotFoundException e) {
      downloadListener.onError("FileNotFoundException");
    } catch (IOException e) {
      downloadListener.onError("IOException");
    } finally {
      // Closed here too, so a failed read or write leaves no stream open; a second close does nothing.
      try {
        inputStream.close();
        if (fileOutputStream != null) {
          fileOutputStream.close();
        }
      } catch (IOException e) {
      }
    }
  }

  public interface DownloadCallback {
    void onSuccess();
  }
}
