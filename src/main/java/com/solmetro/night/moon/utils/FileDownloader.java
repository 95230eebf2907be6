package com.solmetro.night.moon.utils;

import d.n;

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
  private n retrofit;

  public FileDownloader(ProgressListener listener) {
    this.downloadListener = listener;
    ProgressInterceptor interceptor = new ProgressInterceptor(this.downloadListener);
    OkHttpClient okHttpClient = new OkHttpClient.Builder().a(interceptor)
        .a(true)
        .a(10, TimeUnit.SECONDS).build();

    retrofit = new n.a().a("http://media-host.example/music/")
        .a(d.a.a.h.a())
        .a(okHttpClient).a();
  }

  public void download(final String localPath, final String baseUrl,
      final DownloadCallback callback) {
    downloadListener.onStart();
    StreamingDownloadService streamingService =
        retrofit.a(StreamingDownloadService.class);
    streamingService.download(
        baseUrl).a(
        new c.b.d.e<ResponseBody, InputStream>() {
          @Override public InputStream a(ResponseBody responseBody) {
            return responseBody.byteStream();
          }
        }).a(
        new c.b.d.d<InputStream>() {
          @Override public void a(InputStream inputStream) {
            saveStream(inputStream, localPath, callback);
          }
        }).a(RxTransformers.ioMainTransformer())
        .e();
  }

  private void saveStream(InputStream inputStream, String localPath, DownloadCallback callback) {
    File file = new File(localPath);
    if (file.exists()) {
      file.delete();
    }
    FileOutputStream fileOutputStream;
    try {
      fileOutputStream = new FileOutputStream(file);
      byte[] data = new byte[1024];
      int len;
      while ((len = inputStream.read(data)) != -1) {
        fileOutputStream.write(data, 0, len);
      }
      inputStream.close();
      fileOutputStream.close();
      callback.onSuccess();
    } catch (FileNotFoundException e) {
      downloadListener.onError("FileNotFoundException");
    } catch (IOException e) {
      downloadListener.onError("IOException");
    }
  }

  public interface DownloadCallback {
    void onSuccess();
  }
}
