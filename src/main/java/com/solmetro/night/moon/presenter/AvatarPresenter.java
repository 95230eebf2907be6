/*
 * Uploads a new user avatar. uploadAvatar compresses the chosen image with Luban, then
 * uploadAvatarFile copies the result to icon_user.png in the app storage directory and posts it as
 * multipart data with the stored user id. A server code of 1 shows a success toast, records
 * analytics and finishes the hosting PersonImagActivity with result 1 and the image Uri. Any other
 * code, or an error, shows the failure toast. Both toast texts are read once from resources in the
 * constructor.
 */
package com.solmetro.night.moon.presenter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import com.solmetro.night.moon.app.MyApplication;
import com.solmetro.night.moon.base.BasePresenter;
import com.solmetro.night.moon.contract.AvatarContract;
import com.solmetro.night.moon.module.DataRepository;
import com.solmetro.night.moon.ui.personalcenter.PersonImagActivity;
import com.solmetro.night.moon.utils.AnalyticsHelper;
import com.solmetro.night.moon.utils.FileUtils;
import com.solmetro.night.moon.utils.LogUtils;
import com.solmetro.night.moon.utils.PreferenceUtils;
import com.novel.lightmusic.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class AvatarPresenter extends BasePresenter<AvatarContract.View> implements AvatarContract.Presenter {

    DataRepository model;

    /**
     * Loaded in the constructor from the application's resources, so MyApplication.getInstance()
     * must be ready before the presenter is built.
     */
    private final String successMessage;
    private final String failureMessage;

    public AvatarPresenter(DataRepository model) {
        this.model = model;
        successMessage = MyApplication.getInstance().getResources().getString(R.string.change_avatar_sucess);
        failureMessage = MyApplication.getInstance().getResources().getString(R.string.change_avatar_failed);
    }

    public void uploadAvatar(File file, final Uri uri) {
        final String userId = PreferenceUtils.getString("user_uuid", (String) null);
        // Without a stored user_uuid nothing happens: no compression, no upload and no toast.
        if (userId != null) {
            //压缩图片
            Luban.with(view.provideContext())
                    .load(file)//传入要压缩的图片
                    .ignoreBy(20)
                    .setTargetDir(FileUtils.getLubanCachePath(view.provideContext()))
                    .filter(new CompressionPredicate() {
                        @Override
                        public boolean apply(String path) {
                            // Only non-empty paths that do not end in .gif go to compression. The
                            // check is case-insensitive, so photo.GIF is excluded too.
                            return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
                        }
                    }).setCompressListener(new OnCompressListener() {
                @Override
                public void onSuccess(File file) {
                    //压缩成功上传服务器
                    LogUtils.errorTag(tag, "luban sucesss");
                    // Here file is the callback's own parameter, the compressed output, which
                    // shadows the method's argument.
                    uploadAvatarFile(file, uri, userId);
                }

                @Override
                public void onError(Throwable e) {
                    //压缩失败使用原图
                    LogUtils.errorTag(tag, "luban" + e.toString());
                    // In onError the only file in scope is the method argument, so the original
                    // uncompressed image is uploaded instead.
                    uploadAvatarFile(file, uri, userId);
                }

                @Override
                public void onStart() {
                }
            }).launch();
        }
    }

    private void uploadAvatarFile(File file, final Uri uri, String userId) {
        // Analytics are recorded before any copy or network work, so every attempt is counted,
        // even one that later fails.
        AnalyticsHelper.getInstance(view.provideContext()).trackEvent("PersonImagPresenter", "修改头像");
        //保证使用的 file文件 和系统存储中的是同一文件，先copy在命名后保存到系统中
        FileUtils.copyFile(file, new File(FileUtils.getStorageDirPath(view.provideContext()), "icon_user.png"));
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);
        Log.e(tag, "testUpload, file.length:" + file.length());
        Map<String, String> params = new HashMap<>();
        // The user id travels as a separate string map, while the image travels as the
        // userLogoFile form part named after the file.
        params.put("user_id", userId);

        MultipartBody.Part part = MultipartBody.Part.createFormData("userLogoFile", file.getName(), requestFile);
        //头像更新
        addDisposable(model.updateLogo(params, part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responce -> {
                    // Only code 1 counts as success; for example, 0 or 2 take the failure branch
                    // and the response is logged.
                    if (responce.getCode() == 1) {
                        LogUtils.errorTag(tag, "修改头像成功");
                        Toast.makeText(view.provideContext(), successMessage, Toast.LENGTH_SHORT).show();
                        // The casts that follow assume the view's context is a PersonImagActivity;
                        // any other context makes the cast throw.
                        AnalyticsHelper.getInstance(view.provideContext())
                                .trackEvent("PersonImagPresenter", "修改头像成功");
                        //修改成功时设置返回结果
                        ((PersonImagActivity) view.provideContext()).setResult(1, new Intent().setData(uri));
                        ((PersonImagActivity) view.provideContext()).finish();
                    } else {
                        LogUtils.errorTag(tag, "修改头像成功返回不是一" + responce.toString());
                        AnalyticsHelper.getInstance(view.provideContext())
                                .trackEvent("PersonImagPresenter", "修改头像失败");
                        Toast.makeText(view.provideContext(), failureMessage, Toast.LENGTH_SHORT).show();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Network and parsing errors land here. The message goes to analytics and
                        // the log, and the user sees the same failure toast as for a non-1 code.
                        AnalyticsHelper.getInstance(view.provideContext())
                                .trackEvent("PersonImagPresenter", "修改头像失败throw" + throwable.getMessage());
                        LogUtils.errorTag(tag, "修改头像失败" + throwable.getMessage());
                        Toast.makeText(view.provideContext(), failureMessage, Toast.LENGTH_SHORT).show();
                    }
                }));
    }
}
