/*
 * Signs a user in through Facebook, Google or as a guest. Every route ends by registering through
 * the repository's login call, which takes a form of profile fields plus an avatar image part. The
 * avatar is either a photo loaded with Glide or a bundled header picture chosen at random, and it
 * is saved as icon_user.png in storage before upload. A login response that carries a uuid has it
 * stored under user_uuid, and then MainActivity opens and the LoginActivity that the view's
 * context must be is finished. Facebook profile data comes back through onUserLoaded from
 * FacebookUserFetcher, and logout revokes the Facebook permissions through a Graph API call.
 */
package com.solmetro.night.moon.presenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.solmetro.night.moon.app.MyApplication;
import com.solmetro.night.moon.base.BasePresenter;
import com.solmetro.night.moon.contract.LoginContract;
import com.solmetro.night.moon.module.DataRepository;
import com.solmetro.night.moon.module.bean.UserLoginResponce;
import com.solmetro.night.moon.module.login_bean.User;
import com.solmetro.night.moon.module.login_bean.UserGoodNight;
import com.solmetro.night.moon.ui.login.LoginActivity;
import com.solmetro.night.moon.ui.login.facebook.FacebookUserFetcher;
import com.solmetro.night.moon.ui.main.activity.MainActivity;
import com.solmetro.night.moon.utils.AnalyticsHelper;
import com.solmetro.night.moon.utils.FileUtils;
import com.solmetro.night.moon.utils.InstallationId;
import com.solmetro.night.moon.utils.LogUtils;
import com.solmetro.night.moon.utils.PreferenceUtils;
import com.solmetro.night.moon.utils.facebook.FacebookRequestHelper;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.novel.lightmusic.R;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;

/**
 * Implements UserLoadListener so that FacebookUserFetcher can return the fetched Facebook profile
 * to onUserLoaded.
 */
public class LoginPresenter extends BasePresenter<LoginContract.View>
        implements LoginContract.Presenter, FacebookUserFetcher.UserLoadListener {


  /**
   * Repository used for the login upload and for the profile lookup of an existing guest account.
   */
  DataRepository model;
  /**
   * Holds the most recent login or profile subscription. Each assignment is followed at once by
   * addDisposable, so overwriting it still leaves every earlier subscription tracked by the base
   * presenter.
   */
  private Disposable disposable;
  /**
   * These toast texts are read once, at construction, from the application's resources, so
   * MyApplication must already be set up when this presenter is built.
   */
  private final String loginSuccessMsg;
  private final String loginErrorMsg;
  private final String loginCancelMsg;
  private final String logoutErrorMsg;

  public LoginPresenter(DataRepository model) {
    this.model = model;
    loginSuccessMsg = MyApplication.getInstance().getResources()
            .getString(R.string.login_sucess);
    loginErrorMsg = MyApplication.getInstance().getResources()
            .getString(R.string.login_erro);
    loginCancelMsg = MyApplication.getInstance().getResources()
            .getString(R.string.login_cancle);
    logoutErrorMsg = MyApplication.getInstance().getResources()
            .getString(R.string.logout_erro);
  }

  /**
   * Registers the result callback on the shared LoginManager before starting the login, so the
   * result routed through callbackManager reaches it. The caller must forward its activity results
   * to that callbackManager. Only the public_profile read permission is requested.
   */
  public void loginWithFacebook(CallbackManager callbackManager) {
    LoginManager.getInstance().registerCallback(callbackManager,
            new FacebookCallback<LoginResult>() {
              // On success the activity result is set and postLoginEvent starts the profile fetch,
              // which ends in onUserLoaded and then the upload.
              @Override
              public void onSuccess(LoginResult loginResult) {
                ((Activity) view.provideContext()).setResult(Activity.RESULT_OK);
                AnalyticsHelper.getInstance(view.provideContext()).trackEvent("LoginActivity",
                        "facebook\u767b\u9646sucesss");
                AccessToken accessToken = loginResult.getAccessToken();
                accessToken.getToken();
                accessToken.getUserId();
                AccessToken currentAccessToken = AccessToken.getCurrentAccessToken();
                currentAccessToken.getToken();
                currentAccessToken.getUserId();
                postLoginEvent();
              }

              // Cancel and error only set the activity result, show a toast and record the event.
              // No login request is made on either path.
              @Override
              public void onCancel() {
                ((Activity) view.provideContext())
                        .setResult(Activity.RESULT_OK);
                Toast.makeText(view.provideContext(),
                        loginCancelMsg, Toast.LENGTH_LONG).show();
                AnalyticsHelper.getInstance(view.provideContext()).trackEvent("LoginActivity",
                        "facebook\u767b\u9646cancle");
              }

              @Override
              public void onError(FacebookException e) {
                Log.e(tag, "onError: ", e);
                ((Activity) view.provideContext()).setResult(Activity.RESULT_OK);
                Toast.makeText(view.provideContext(),
                        loginErrorMsg, Toast.LENGTH_LONG).show();
                AnalyticsHelper.getInstance(view.provideContext()).trackEvent("LoginActivity",
                        "facebook\u767b\u9646faile");
              }
            });
    // Starts the Facebook login flow from the view's context, which has to be an Activity for the
    // cast to work.
    LoginManager.getInstance()
            .logInWithReadPermissions(((Activity) view.provideContext()), Arrays
                    .asList("public_profile"));
  }

  /**
   * The fetcher is built with this presenter as its listener, so the Graph request's result comes
   * back through onUserLoaded.
   */
  public void postLoginEvent() {
    FacebookRequestHelper.execute(new FacebookUserFetcher(this).getCallback());
  }

  /**
   * With no active token, or a token that holds no granted permissions, only a not-logged-in toast
   * is shown. Otherwise a DELETE on me/permissions revokes the app's grants. The local Facebook
   * session is logged out only when the reply's success flag is true.
   */
  public void logout() {
    if (!isLoggedIn()) {
      Toast.makeText(view.provideContext(),
              view.provideContext().getResources().getString(R.string.no_logged),
              Toast.LENGTH_LONG).show();
      AnalyticsHelper.getInstance(view.provideContext()).trackEvent("LoginActivity",
              "facebook\u9000\u51fa\u767b\u9646,\u672a\u767b\u5f55");
      return;
    }
    GraphRequest.Callback callback = new GraphRequest.Callback() {
      @Override
      public void onCompleted(GraphResponse response) {
        // A reply body without a boolean success field throws JSONException. It is caught here,
        // and nothing is shown or logged out.
        try {
          if (response.getError() != null) {
            Toast.makeText(view.provideContext(),
                    logoutErrorMsg, Toast.LENGTH_LONG).show();
            AnalyticsHelper.getInstance(view.provideContext()).trackEvent("LoginActivity",
                    "facebook\u9000\u51fa\u767b\u9646failed");
          } else if (response.getJSONObject().getBoolean("success")) {
            LoginManager.getInstance().logOut();
            AnalyticsHelper.getInstance(view.provideContext()).trackEvent("LoginActivity",
                    "facebook\u9000\u51fa\u767b\u9646success");
          }
        } catch (JSONException e) {
        }
      }
    };

    GraphRequest graphRequest = new GraphRequest(AccessToken.getCurrentAccessToken(),
            "me/permissions", new Bundle(), HttpMethod.DELETE, callback);
    graphRequest.executeAsync();
  }

  /**
   * True only when the current token is active and still carries at least one permission.
   */
  private boolean isLoggedIn() {
    return AccessToken.isCurrentAccessTokenActive()
            && !AccessToken.getCurrentAccessToken().getPermissions().isEmpty();
  }

  /**
   * Guest login uploads a random bundled header picture as the avatar and registers with the
   * installation id as both name and password. Repeat guest logins from one install therefore send
   * the same credentials.
   */
  public void guestLogin() {
    AnalyticsHelper.getInstance(view.provideContext()).trackEvent("LoginActivity", "游客登陆");
    Random random = new Random();
    // nextInt(10) yields 0 to 9, so r = 4 looks up the mipmap resource named header4 in the app's
    // own package.
    int r = random.nextInt(10);
    int resID = view.provideContext().getResources().getIdentifier
            ("header" + r, "mipmap", view
                    .provideContext().getApplicationContext().getPackageName());
    Bitmap bitmap = BitmapFactory.decodeResource(view.provideContext()
            .getResources(), resID);
    File file = FileUtils.saveBitmapToFile(
            FileUtils.getStorageDirPath(view.provideContext()), "icon_user.png", bitmap);
    // A null file ends the attempt with an error toast before any request is built.
    if (file == null) {
      Toast.makeText(view.provideContext(), loginErrorMsg, Toast.LENGTH_LONG).show();
      return;
    }
    // The saved file is wrapped as a multipart body and attached under the form field avatar with
    // the file's own name.
    RequestBody mFile = RequestBody.create(
            MediaType.parse("multipart/form-data"), file);
    Log.e(tag, "testUpload, file.length:" + file.length());
    MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("avatar",
            file.getName(), mFile);
    Map<String, String> params = new HashMap<>();
    String uuid = InstallationId.getInstallationId(view.provideContext());
    params.put("user_name", uuid);
    params.put("pass_word", uuid);
    // Account, status, age and sex are fixed values for every guest.
    params.put("account", "admin");
    params.put("user_status", "0");
    params.put("age", "22");
    params.put("sex", "femal");
    // The name is saved before the request is sent, so it stays stored even if the login later
    // fails.
    PreferenceUtils.putString("user_name", uuid);
    disposable = model.login(params, fileToUpload)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<UserLoginResponce>() {
              @Override
              public void accept(UserLoginResponce user) {
                // A response without a uuid counts as a failure even though the call itself
                // completed.
                if (user.getUuid() != null) {
                  PreferenceUtils.putString("user_uuid", user.getUuid());
                  Toast.makeText(view.provideContext(),
                          loginSuccessMsg, Toast.LENGTH_LONG).show();
                  // When the response message contains this text, the account is treated as
                  // already existing and loginExistingUser restores its avatar before moving on.
                  // Otherwise the main screen opens at once.
                  if (user.getMsg().contains("用户已存在")) {
                    loginExistingUser(user.getUuid());
                  } else {
                    openMainActivity();
                    AnalyticsHelper.getInstance(view.provideContext()).trackEvent("LoginActivity",
                            "游客登陆success_用户不存在");
                  }
                } else {
                  Toast.makeText(view.provideContext(),
                          loginErrorMsg, Toast.LENGTH_LONG).show();
                  AnalyticsHelper.getInstance(view.provideContext()).trackEvent("LoginActivity",
                          "游客登陆failed——获取到的uuid为空");
                }
              }
            }, new Consumer<Throwable>() {
              @Override
              public void accept(Throwable throwable) {

                Toast.makeText(view.provideContext(),
                        loginErrorMsg, Toast.LENGTH_LONG).show();
                AnalyticsHelper.getInstance(view.provideContext()).trackEvent("LoginActivity",
                        "游客登陆failed");
              }
            });
    addDisposable(disposable);
  }

  /**
   * Fetches the stored profile for the uuid and downloads its avatar so that the local
   * icon_user.png matches the account. The profile call failing, the image failing and the image
   * being saved each end in openMainActivity, so none of them blocks entry to the app.
   */
  void loginExistingUser(String uuid) {
    LogUtils.debugTag(tag, "userHaveExit: ");
    disposable = model.getUserInfo(uuid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<UserGoodNight>() {
              @Override
              public void accept(UserGoodNight user) {

                // The avatar address is built by appending the profile's avatar_url to a fixed
                // base.
                Glide.with(view.provideContext())
                        .asBitmap()
                        .load("http://cdn.example/logo/" + user.getAvatar_url())
                        .into(new SimpleTarget<Bitmap>() {
                          @Override
                          public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            openMainActivity();
                          }

                          @Override
                          public void onResourceReady(Bitmap resource, Transition<?
                                  super Bitmap> transition) {

                            // The next step does not use the saved file, so the main screen opens
                            // whatever this call returns.
                            FileUtils.saveBitmapToFile(FileUtils.getStorageDirPath(
                                    view.provideContext()), "icon_user.png", resource);
                            LogUtils.debugTag(tag, "userHaveExit:  获取头像成功");
                            openMainActivity();
                            AnalyticsHelper.getInstance(view.provideContext())
                                    .trackEvent("LoginActivity",
                                            "游客登陆success_用户存在");
                          }
                        });


              }
            }, new Consumer<Throwable>() {
              @Override
              public void accept(Throwable throwable) {
                AnalyticsHelper.getInstance(view.provideContext()).trackEvent("LoginActivity",
                        "游客登陆获取user头像失败");
                openMainActivity();
              }
            });
    addDisposable(disposable);
  }


  /**
   * Google login has two routes that send the same form. With no photo URL, a random bundled
   * header is uploaded at once. With a photo URL, the photo is first loaded through Glide and the
   * upload runs in its ready callback. The account id is sent as the password and the email as the
   * account, with status, age and sex all set to 1.
   */
  public void loginWithGoogle(GoogleSignInAccount acct) {
    if (acct.getPhotoUrl() == null) {
      AnalyticsHelper.getInstance(view.provideContext()).trackEvent("LoginActivity",
              "google\u767b\u9646\u83b7\u53d6\u4e0d\u5230\u7528\u6237\u5934\u50cf");
      Random random = new Random();
      int r = random.nextInt(10);
      int resID = view.provideContext().getResources().getIdentifier
              ("header" + r, "mipmap", view
                      .provideContext().getApplicationContext().getPackageName());
      Bitmap bitmap = BitmapFactory.decodeResource(view.provideContext()
              .getResources(), resID);
      // Same avatar steps as guest login: save the decoded header, stop with an error toast if no
      // file comes back, then wrap it as the avatar part.
      File file = FileUtils.saveBitmapToFile(
              FileUtils.getStorageDirPath(view.provideContext()), "icon_user.png", bitmap);
      if (file == null) {
        Toast.makeText(view.provideContext(), loginErrorMsg, Toast.LENGTH_LONG).show();
        return;
      }
      RequestBody mFile = RequestBody.create(
              MediaType.parse("multipart/form-data"), file);
      Log.e(tag, "testUpload, file.length:" + file.length());
      //the first one specifies the form field name,second is actual file name;
      MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("avatar",
              file.getName(), mFile);
      Map<String, String> params = new HashMap<>();
      params.put("user_name", acct.getDisplayName());
      params.put("pass_word", acct.getId());
      params.put("account", acct.getEmail());
      params.put("user_status", "1");
      params.put("age", "1");
      params.put("sex", "1");
      // The stored name falls back to the email when the account has no display name. The photo
      // route below does not store user_name.
      if (acct.getDisplayName() != null) {
        PreferenceUtils.putString("user_name", acct.getDisplayName());
      } else {
        PreferenceUtils.putString("user_name", acct.getEmail());
      }

      disposable = model.login(params, fileToUpload)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new Consumer<UserLoginResponce>() {
                @Override
                public void accept(UserLoginResponce userUUID) {
                  // A missing uuid keeps the user on the login screen with an error toast, the
                  // same as a failed request.
                  if (userUUID.getUuid() != null) {
                    PreferenceUtils.putString("user_uuid", userUUID.getUuid());
                    Log.e(tag, "accept exception: --aaaaa--uuid-->" +
                            userUUID.getUuid());
                    Toast.makeText(view.provideContext(),
                            loginSuccessMsg, Toast.LENGTH_LONG).show();
                    AnalyticsHelper.getInstance(view.provideContext()).trackEvent("LoginActivity",
                            "google\u767b\u9646\u4e0a\u4f20\u7528\u6237\u4fe1\u606f\u6210\u529f");
                    openMainActivity();
                  } else {
                    Toast.makeText(view.provideContext(),
                            loginErrorMsg, Toast.LENGTH_LONG).show();
                    AnalyticsHelper.getInstance(view.provideContext()).trackEvent("LoginActivity",
                            "google\u767b\u9646failed\u2014\u2014\u83b7\u53d6\u5230\u7684uuid" +
                                    "为空");
                  }
                }


              }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {

                  Toast.makeText(view.provideContext(),
                          loginErrorMsg, Toast.LENGTH_LONG).show();
                  AnalyticsHelper.getInstance(view.provideContext())
                          .trackEvent("LoginActivity",
                                  "google\u767b\u9646\u4e0a\u4f20\u7528\u6237\u4fe1\u606f\u5931\u8d25");
                }
              });
      addDisposable(disposable);
    } else {
      // The upload waits until the photo has loaded, because the file to send only exists after
      // onResourceReady saves it.
      Glide.with(view.provideContext())
              .asBitmap().load(acct.getPhotoUrl())
              .into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap,
                                            Transition<? super Bitmap> transition) {

                  // Applies the same save, null check and multipart steps as the no-photo route,
                  // this time to the loaded photo.
                  File file = FileUtils.saveBitmapToFile(
                          FileUtils.getStorageDirPath(view.provideContext()),
                          "icon_user.png", bitmap);
                  if (file == null) {
                    Toast.makeText(view.provideContext(), loginErrorMsg, Toast.LENGTH_LONG).show();
                    return;
                  }
                  RequestBody mFile = RequestBody.create(
                          MediaType.parse("multipart/form-data"), file);
                  Log.e(tag, "testUpload, file.length:" + file.length());
                  //the first one specifies the form field name,second is actual file name;
                  MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("avatar",
                          file.getName(), mFile);
                  Map<String, String> params = new HashMap<>();
                  params.put("user_name", acct.getDisplayName());
                  params.put("pass_word", acct.getId());
                  params.put("account", acct.getEmail());
                  params.put("user_status", "1");
                  params.put("age", "1");
                  params.put("sex", "1");
                  // This subscription is created inside the Glide callback, so it reaches
                  // addDisposable only once the photo has arrived.
                  disposable = model.login(params, fileToUpload)
                          .subscribeOn(Schedulers.io())
                          .observeOn(AndroidSchedulers.mainThread())
                          .subscribe(new Consumer<UserLoginResponce>() {
                            @Override
                            public void accept(UserLoginResponce loginResponce) {
                              if (loginResponce.getUuid() != null) {
                                PreferenceUtils.putString("user_uuid", loginResponce
                                        .getUuid());
                                Log.e(tag, "accept:  uuid" + loginResponce.getUuid());
                                Toast.makeText(view.provideContext(), loginSuccessMsg,
                                        Toast.LENGTH_LONG).show();
                                AnalyticsHelper.getInstance(view.provideContext())
                                        .trackEvent("LoginActivity",
                                                "google\u767b\u9646\u4e0a\u4f20\u7528\u6237\u4fe1\u606f\u6210\u529f");
                                openMainActivity();
                              } else {
                                Toast.makeText(view.provideContext(), loginErrorMsg,
                                        Toast.LENGTH_LONG).show();
                                AnalyticsHelper.getInstance(view.provideContext())
                                        .trackEvent("LoginActivity",
                                                "google\u767b\u9646failed\u2014\u2014\u83b7\u53d6" +
                                                        "\u5230\u7684uuid为空");
                              }
                            }
                          }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                              Toast.makeText(view.provideContext(), loginErrorMsg, Toast
                                      .LENGTH_LONG).show();
                              AnalyticsHelper.getInstance(view.provideContext())
                                      .trackEvent("LoginActivity",
                                              "google\u767b\u9646\u4e0a\u4f20\u7528\u6237\u4fe1" +
                                                      "\u606f\u5931\u8d25");
                            }
                          });
                  addDisposable(disposable);
                }
              });
    }
    // Runs on both routes straight after the branch, before the asynchronous login has finished.
    Log.e(tag, "upLoadGoogleLogin: " + acct.getPhotoUrl() + "   " + acct.getEmail()
            + "  " + acct.getAccount() + "  " + acct.getDisplayName());
  }

  /**
   * Called by FacebookUserFetcher with the fetched profile. A null user ends the Facebook login
   * with an error toast and no upload.
   */
  @Override
  public void onUserLoaded(User user) {
    if (user == null) {
      Toast.makeText(view.provideContext(), loginErrorMsg, Toast.LENGTH_LONG).show();
      return;
    }
    Log.d(tag, "onCompleted: " + user.toString());


    // The stored name falls back to the email when the profile has no name.
    if (user.getName() != null) {
      PreferenceUtils.putString("user_name", user.getName());
    } else {
      PreferenceUtils.putString("user_name", user.getEmail());
    }

    uploadUserInfo(user);
  }

  /**
   * Loads the Facebook profile picture, saves it as icon_user.png and posts it together with the
   * profile through the login call, sending the Facebook id as the password.
   */
  private void uploadUserInfo(User user) {

    Glide.with(view.provideContext())
            .asBitmap().load(user.getPicture())
            .into(new SimpleTarget<Bitmap>() {
              // A failed picture load ends the Facebook login here with only a log line, with no
              // toast and no request.
              @Override
              public void onLoadFailed(@Nullable Drawable errorDrawable) {
                Log.e(tag, "onLoadFailed: ");
              }

              @Override
              public void onResourceReady(Bitmap bitmap,
                                          Transition<? super Bitmap> transition) {
                File file = FileUtils.saveBitmapToFile(FileUtils.getStorageDirPath(view.provideContext
                        ()), "icon_user.png", bitmap);
                if (file == null) {
                  Toast.makeText(view.provideContext(), loginErrorMsg, Toast.LENGTH_LONG).show();
                  return;
                }
                RequestBody mFile = RequestBody.create(
                        MediaType.parse("multipart/form-data"), file);
                Log.e(tag, "testUpload, file.length:" + file.length());
                //the first one specifies the form field name,second is actual file name;
                MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("avatar",
                        file.getName(), mFile);
                Map<String, String> params = new HashMap<>();
                // The profile's name, id and email fill the form. Status, age and sex are set to
                // 1, as in the Google login.
                params.put("user_name", user.getName());
                params.put("pass_word", user.getId());
                params.put("account", user.getEmail());
                params.put("user_status", "1");
                params.put("age", "1");
                params.put("sex", "1");
                disposable = model.login(params, fileToUpload)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<UserLoginResponce>() {
                          @Override
                          public void accept(UserLoginResponce userUUID) {
                            // Only a response with a uuid stores it and moves on to the main
                            // screen. Otherwise an error toast is shown and the view stays on
                            // login.
                            if (userUUID.getUuid() != null) {
                              PreferenceUtils.putString("user_uuid", userUUID.getUuid());

                              AnalyticsHelper.getInstance(view.provideContext()).trackEvent
                                      ("LoginActivity",
                                              "facebook登陆上传用户信息成功");
                              Toast.makeText(view.provideContext(),
                                      loginSuccessMsg, Toast.LENGTH_LONG).show();
                              openMainActivity();
                            } else {

                              Toast.makeText(view.provideContext(),
                                      loginErrorMsg, Toast.LENGTH_LONG).show();
                              AnalyticsHelper.getInstance(view.provideContext()).trackEvent
                                      ("LoginActivity",
                                              "facebook登陆failed——获取到的uuid为空");
                            }
                          }


                        }, new Consumer<Throwable>() {
                          @Override
                          public void accept(Throwable throwable) {

                            Toast.makeText(view.provideContext(),
                                    loginErrorMsg, Toast.LENGTH_LONG).show();
                            AnalyticsHelper.getInstance(view.provideContext())
                                    .trackEvent("LoginActivity",
                                            "facebook登陆上传用户信息失败");
                          }
                        });
                addDisposable(disposable);
              }
            });
  }

  /**
   * Starts MainActivity and finishes the login screen. The view's context must be a LoginActivity,
   * or the cast throws ClassCastException.
   */
  private void openMainActivity() {
    Intent intent = new Intent(view.provideContext(), MainActivity.class);
    view.provideContext().startActivity(intent);
    ((LoginActivity) view.provideContext()).finish();
  }
}
