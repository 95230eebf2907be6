/*
 * Lets the user pick a new avatar, either from the album or by taking a photo, and hands the
 * chosen file to the presenter for upload. loadData creates the RxPermissions helper and a
 * MediaPicker whose callback calls presenter.uploadAvatar. Both fields stay null until then, so
 * the click and activity-result paths depend on loadData having run. A tap on local picture or
 * take picture first requests runtime permissions. If they are granted the picker starts, and if
 * not a dialog offers a link to this app's settings page. onActivityResult passes each result on
 * to the MediaPicker so that it can complete the pick.
 */
package com.solmetro.night.moon.ui.personalcenter;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solmetro.night.moon.base.BaseActivity;
import com.solmetro.night.moon.contract.AvatarContract;
import com.solmetro.night.moon.presenter.AvatarPresenter;
import com.solmetro.night.moon.utils.AnalyticsHelper;
import com.solmetro.night.moon.utils.picker.MediaPicker;
import com.novel.lightmusic.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;

public class PersonImagActivity extends BaseActivity<AvatarPresenter> implements AvatarContract.View {
    @BindView(R.id.local_picture)
    TextView local_picture;
    @BindView(R.id.taking_picture)
    TextView taking_picture;
    @BindView(R.id.person_center_photo_textbox_single)
    FrameLayout cancle;
    /**
     * Both fields are assigned in loadData and used by the click handlers and by onActivityResult.
     */
    private MediaPicker mediaPicker;
    private RxPermissions rxPermissions;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_imag;
    }

    @Override
    protected void initViews() {
        createComponent().inject(this);
    }

    @Override
    protected void loadData() {
        AnalyticsHelper.getInstance(provideContext()).trackEvent("PersonImagActivity", "comein");
        rxPermissions = new RxPermissions(this);
        mediaPicker = new MediaPicker(this, new MediaPicker.OnPickResultListener() {
            @Override
            public void onPickResult(File photoFile, Uri path) {
                // Each pick logs its Uri and absolute file path at error level before the upload
                // starts.
                Log.e("aaaaaaaaa", path.toString()+"onFinish: "+photoFile.getAbsolutePath());
                // The presenter receives both the File and the Uri of the chosen image.
                presenter.uploadAvatar(photoFile, path);

            }
        }, true);
    }

    /**
     * R.id.cancle and the textbox id close the screen.
     */
    @OnClick({R.id.local_picture,R.id.cancle,R.id.person_center_photo_textbox_single,R.id.taking_picture})
    public void onViewClick(View view) {
        // Ids not listed in the switch fall through with no effect. The album branch logs its
        // event after it starts the permission request, and the camera branch logs before it. The
        // request completes asynchronously in both cases.
        switch (view.getId()) {
            case R.id.local_picture:
                requestStoragePermission();
                AnalyticsHelper.getInstance(provideContext()).trackEvent("PersonImagActivity", "local_picture");
                break;
            case R.id.taking_picture:
                AnalyticsHelper.getInstance(provideContext()).trackEvent("PersonImagActivity", "taking_picture");
                requestCameraPermission();
                break;
            case R.id.cancle:
            case R.id.person_center_photo_textbox_single:
                AnalyticsHelper.getInstance(provideContext()).trackEvent("PersonImagActivity", "cancle");
                finish();
                break;
        }
    }
    private void requestCameraPermission() {
        // The camera path also asks for phone state and storage. RxPermissions emits a single
        // boolean that is true only when all three permissions are granted.
        rxPermissions
                .request(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        mediaPicker.takePhoto();
                    } else {
                        // Every denial, including a permanent one, shows the settings dialog
                        // instead of asking again.
                        showPermissionDialog();
                    }
                });
    }
    /**
     * The album path needs read and write storage permission, and both must be granted.
     */
    private void requestStoragePermission() {
        rxPermissions
                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        mediaPicker.pickFromAlbum();
                    } else {

                        showPermissionDialog();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result reaches the MediaPicker whatever its request code, so the picker must
        // handle codes that are not its own.
        mediaPicker.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public Context provideContext() {
        return this;
    }

    /**
     * Builds a dialog with a fixed Chinese title and message that ask the user to enable camera
     * and storage permissions in settings.
     */
    public void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setTitle("权限申请");
        builder.setMessage("在设置-应用--权限 中开启相机、存储权限，才能正常使用拍照或图片选择功能");
        builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The intent opens this package's app details page, where the permissions are.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.parse("package:" + getPackageName());
                intent.setData(uri);
                // FLAG_ACTIVITY_NEW_TASK opens the settings page in its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        // The negative button has an empty handler, so it only dismisses the dialog.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.create().show();
    }
}
