/*
 * Robolectric tests that drive the account screens end to end: sign-in as guest, with Google or
 * with Facebook, the avatar, the credits mall, daily check-in, VIP and cache cleaning. Each test
 * builds real activities, taps views through click (which then idles the main looper) and hands in
 * the answers of other apps with shadowOf(...).receiveResult. It then checks what landed in
 * preferences (PreferenceUtils) and on the server, read through repository() or through
 * serverUser's HTTP query. Asynchronous work is awaited with AppTestSupport.waitFor. State shared
 * across a test includes preferences, the AdManager singleton's counters, the SKUs BillingStore
 * holds, whether StandInServer runs, and RxJavaPlugins hooks, which the tests that set them reset
 * in the same test.
 */
package com.solmetro.night.moon;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.android.vending.billing.BillingStore;
import com.facebook.AccessToken;
import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.auth.api.signin.internal.Storage;
import com.google.android.gms.common.api.Status;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.novel.lightmusic.R;
import com.solmetro.night.moon.ads.FullScreenAds;
import com.solmetro.night.moon.app.MyApplication;
import com.solmetro.night.moon.base.BaseActivity;
import com.solmetro.night.moon.module.DataRepository;
import com.solmetro.night.moon.module.bean.NovelBean;
import com.solmetro.night.moon.presenter.LoginPresenter;
import com.solmetro.night.moon.server.StandInServer;
import com.solmetro.night.moon.ui.login.LoginActivity;
import com.solmetro.night.moon.ui.login.facebook.FacebookUserFetcher;
import com.solmetro.night.moon.ui.main.activity.MainActivity;
import com.solmetro.night.moon.ui.mall.activity.DailyCheckActivity;
import com.solmetro.night.moon.ui.mall.activity.ExchangeNovelActivity;
import com.solmetro.night.moon.ui.mall.activity.IntegralMallActivity;
import com.solmetro.night.moon.ui.personalcenter.CleanActivity;
import com.solmetro.night.moon.ui.personalcenter.PersonImagActivity;
import com.solmetro.night.moon.ui.vip.VIPActivity;
import com.solmetro.night.moon.utils.FileUtils;
import com.solmetro.night.moon.utils.InstallationId;
import com.solmetro.night.moon.utils.PreferenceUtils;
import com.welvelio.adsplugin.ads.AdManager;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign-in, avatar, credits mall, check-in, VIP, cache cleaning and sharing, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Runs before each test. The tests rely on the state AppTestSupport.freshApp() sets up, for
     * example no user_uuid before the first LoginActivity and zero CREDITS before the first
     * check-in.
     */
    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshApp();
    }

    @Test
    public void guestSignInCreatesTheUserWithAnAvatarAndAnExistingNameGetsItsUuid() throws Exception {
        // setup() takes the activity through create, start and resume, so its views and click
        // handlers exist before the tap.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.no_acount);
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        // The guest sign-in leaves the user's uuid in preferences; it is kept to compare with the
        // second sign-in below.
        String uuid = PreferenceUtils.getString("user_uuid", "");
        // The server's avatar differs from "default.png", so the guest sign-in uploaded a picture
        // of its own.
        assertNotEquals("default.png", repository().getUserInfo(uuid).blockingFirst().getAvatar_url());

        // The same installation signs in again: the server knows the name and answers its uuid.
        PreferenceUtils.putString("user_uuid", "");
        // A new LoginActivity is built after user_uuid was emptied, so the app has to learn the
        // uuid from the server again.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(again, R.id.no_acount);
        assertEquals(MainActivity.class.getName(), nextStarted(again).getComponent().getClassName());
        // The same uuid comes back, so a second guest sign-in reuses the existing server user
        // rather than creating one.
        assertEquals(uuid, PreferenceUtils.getString("user_uuid", ""));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes pictures as Android does
    public void anExistingGuestWhoseAvatarIsNoPictureStillReachesTheMainScreen() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // This installation's guest is on the server already, with an avatar no decoder reads.
        String id = InstallationId.getInstallationId(login);
        // The name and password given are both the installation id, so this is the user the guest
        // tap below finds, as the uuid check at the end requires.
        Map<String, String> params = new HashMap<>();
        params.put("user_name", id);
        params.put("pass_word", id);
        // The avatar part is a text body under a .png name, so any attempt to decode it as a
        // picture fails.
        String uuid = repository().login(params, MultipartBody.Part.createFormData("avatar", "a.png",
                RequestBody.create(null, "no picture"))).blockingFirst().getUuid();
        click(login, R.id.no_acount);
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        // The stored uuid is the one this login created, so the undecodable avatar did not stop
        // the sign-in.
        assertEquals(uuid, PreferenceUtils.getString("user_uuid", ""));
    }

    @Test
    public void googleSignInStartsTheSdkAndItsAccountBecomesAServerUser() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Tapping the button makes the Google SDK start its own sign-in screen, read back as the
        // next started activity.
        click(login, R.id.sign_in_button);
        // Without Play services in the sandbox the SDK picks its no-implementation sign-in screen.
        Intent signIn = shadowOf(login).getNextStartedActivity();
        assertEquals(SignInHubActivity.class.getName(), signIn.getComponent().getClassName());

        // The account the SDK would return is built from its JSON form with
        // GoogleSignInAccount.zaa; it carries no photo URL.
        GoogleSignInAccount account = GoogleSignInAccount.zaa("{\"id\":\"g-42\",\"email\":\"ann@example.com\","
                + "\"displayName\":\"Ann\",\"expirationTime\":4102444800,\"obfuscatedIdentifier\":\"x\",\"grantedScopes\":[]}");
        // The result goes to the activity under the extra the SDK reads, as if its sign-in screen
        // had finished.
        shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        TextView status = login.findViewById(R.id.status);
        // The status line is filled from signed_in_fmt with the account's display name.
        assertEquals(login.getString(R.string.signed_in_fmt, "Ann"), status.getText().toString());
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertEquals("Ann", PreferenceUtils.getString("user_name", ""));
        // serverUser reads the raw server record, because user_name is not kept by the app's bean.
        JsonObject user = serverUser(PreferenceUtils.getString("user_uuid", ""));
        assertEquals("Ann", user.get("user_name").getAsString());
        // Even with no photo in the account, the new user gets an avatar other than "default.png".
        assertNotEquals("default.png", user.get("avatar_url").getAsString());

        // Signing out and disconnecting clear what the SDK's sign-in screen keeps on the device (their
        // answer from Play services, which the sandbox lacks, never comes).
        Storage.getInstance(login).saveDefaultGoogleSignInAccount(account, GoogleSignInOptions.DEFAULT_SIGN_IN);
        // Logging out empties the SDK's stored account, so getLastSignedInAccount answers null.
        click(login, R.id.logout_google);
        assertNull(GoogleSignIn.getLastSignedInAccount(login));
        // The account is stored again so that disconnecting has something to clear.
        Storage.getInstance(login).saveDefaultGoogleSignInAccount(account, GoogleSignInOptions.DEFAULT_SIGN_IN);
        click(login, R.id.disconnect_button);
        assertNull(GoogleSignIn.getLastSignedInAccount(login));
        // A sign-in the service refuses only says so.
        shadowOf(login).receiveResult(signIn, Activity.RESULT_CANCELED, new Intent().putExtra("googleSignInStatus", new Status(12501)));
        // A cancelled result with a failure status produces only the login_erro toast.
        assertEquals(login.getString(R.string.login_erro), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void facebookSignInStartsTheSdkAndTheMeAnswerBecomesAServerUser() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Deauthorising with no current token produces the no_logged toast and nothing else.
        click(login, R.id.deauth);
        assertEquals(login.getString(R.string.no_logged), ShadowToast.getTextOfLatestToast());
        click(login, R.id.login_button_facebook);
        Intent started = shadowOf(login).getNextStartedActivity();
        // The Facebook SDK opens its own FacebookActivity for the login.
        assertEquals(FacebookActivity.class.getName(), started.getComponent().getClassName());

        // The answer of Facebook's login: a token for the request the SDK started.
        Parcelable request = started.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        // A token for the app's Facebook id with only public_profile granted; the remaining fields
        // are left null.
        AccessToken token = new AccessToken("token", FacebookSdk.getApplicationId(), "fb-7",
                Collections.singleton("public_profile"), null, null, null, null, null);
        // createTokenResult belongs to a nested SDK class and is not public, so it is reached by
        // reflection and made accessible before the call.
        Method tokenResult = Class.forName("com.facebook.login.LoginClient$Result")
                .getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
        tokenResult.setAccessible(true);
        // The result is put under the key the SDK's login screen uses, so the SDK treats it as its
        // own answer to the request it started.
        Intent answer = new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) tokenResult.invoke(null, request, token));
        shadowOf(login).receiveResult(started, Activity.RESULT_OK, answer);
        // The SDK made the handed-in token current.
        assertEquals(token, AccessToken.getCurrentAccessToken());
        // Graph is not served here: its /me answer fails, and the sign-in says so.
        AppTestSupport.waitFor(() -> login.getString(R.string.login_erro).equals(ShadowToast.getTextOfLatestToast()));
        // Signing out asks Graph to drop the permissions; Graph is not served here, so it fails.
        click(login, R.id.deauth);
        // Revoking the permissions needs Graph, so it fails with the logout_erro toast.
        AppTestSupport.waitFor(() -> login.getString(R.string.logout_erro).equals(ShadowToast.getTextOfLatestToast()));
        // Because the revoke failed, the token stays current.
        assertEquals(token, AccessToken.getCurrentAccessToken());

        // The answer of Graph's /me, handed to the project's callback for it.
        JSONObject me = new JSONObject("{\"id\":\"fb-7\",\"name\":\"Bo\",\"email\":\"bo@example.com\","
                + "\"picture\":{\"data\":{\"url\":\"http://cdn.example/logo/leo.png\"}},"
                + "\"permissions\":{\"data\":[{\"permission\":\"public_profile\",\"status\":\"granted\"}]}}");
        // GraphResponse's constructor is not public; reflection builds a response that carries the
        // /me JSON but no request or connection.
        Constructor<GraphResponse> response = GraphResponse.class.getDeclaredConstructor(
                GraphRequest.class, HttpURLConnection.class, String.class, JSONObject.class);
        response.setAccessible(true);
        // The callback gets the response directly, so the Graph request itself is skipped.
        new FacebookUserFetcher(presenterOf(login)).getCallback().onCompleted(response.newInstance(null, null, me.toString(), me));
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertEquals("Bo", PreferenceUtils.getString("user_name", ""));
        JsonObject user = serverUser(PreferenceUtils.getString("user_uuid", ""));
        assertEquals("Bo", user.get("user_name").getAsString());
        // The Facebook user is created on the server with an avatar other than "default.png",
        // taken from the picture URL in the answer.
        assertNotEquals("default.png", user.get("avatar_url").getAsString());
    }

    @Test
    public void aFailedGraphAnswerOrAnAvatarThatCannotBeSavedSaysSoAndStaysOnTheLoginScreen() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The presenter is taken from the activity so that sign-ins can be fed to it without the
        // SDK screens.
        LoginPresenter presenter = presenterOf(login);
        String failed = login.getString(R.string.login_erro);
        // Graph's /me fails: its response has no JSON body.
        Constructor<GraphResponse> response = GraphResponse.class.getDeclaredConstructor(
                GraphRequest.class, HttpURLConnection.class, String.class, JSONObject.class);
        response.setAccessible(true);
        // A response with neither body nor JSON has to end in the login_erro toast.
        new FacebookUserFetcher(presenter).getCallback().onCompleted(response.newInstance(null, null, null, null));
        assertEquals(failed, ShadowToast.getTextOfLatestToast());

        // Storage is unavailable: where it should be there is a file, not a folder.
        ShadowEnvironment.setExternalStorageDirectory(Files.createTempFile("storage", null));
        // The toast is reset before each attempt, so each check sees a toast that attempt showed.
        ShadowToast.reset();
        // An account without a photo URL fails at once: the failure toast is there when the call
        // returns.
        presenter.loginWithGoogle(GoogleSignInAccount.zaa("{\"id\":\"g-42\",\"displayName\":\"Ann\",\"expirationTime\":4102444800,"
                + "\"obfuscatedIdentifier\":\"x\",\"grantedScopes\":[]}"));
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // With a photo URL the failure comes after the picture download, so it is awaited.
        presenter.loginWithGoogle(GoogleSignInAccount.zaa("{\"id\":\"g-42\",\"displayName\":\"Ann\",\"expirationTime\":4102444800,"
                + "\"photoUrl\":\"http://cdn.example/logo/mia.png\",\"obfuscatedIdentifier\":\"x\",\"grantedScopes\":[]}"));
        AppTestSupport.waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        // A /me answer with no granted permissions, while storage is still unavailable.
        JSONObject me = new JSONObject("{\"id\":\"fb-7\",\"name\":\"Bo\",\"picture\":{\"data\":{\"url\":\"http://cdn.example/logo/leo.png\"}},"
                + "\"permissions\":{\"data\":[]}}");
        new FacebookUserFetcher(presenter).getCallback().onCompleted(response.newInstance(null, null, me.toString(), me));
        AppTestSupport.waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        // None of the failed sign-ins started another activity.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void anAlbumPictureBecomesTheAvatarOnTheServerAndTheScreenReturnsOne() throws Exception {
        // StartTest.start() signs a user in and leaves the uuid read on the next line.
        StartTest.start();
        String uuid = PreferenceUtils.getString("user_uuid", "");
        PersonImagActivity screen = Robolectric.buildActivity(PersonImagActivity.class).setup().get();
        // The storage permission is asked for: refused, the album is not opened and the settings
        // dialog is offered; granted, the album opens.
        click(screen, R.id.local_picture);
        // The storage permission is refused.
        AppTestSupport.answerPermissions(screen, false);
        // The settings dialog shows up asynchronously, so the test waits for it to be showing.
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(screen).getNextStartedActivity());
        // Its settings button opens the app's page, where the permissions are granted.
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs what the button's click posted, which starts the settings page.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());

        click(screen, R.id.local_picture);
        AppTestSupport.answerPermissions(screen, true);
        // The one-element array lets the waitFor lambda keep the started Intent.
        Intent[] pick = new Intent[1];
        AppTestSupport.waitFor(() -> (pick[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_PICK, pick[0].getAction());
        // The album answers with a picture of its own.
        Uri picture = Uri.parse("content://media/external/images/media/7");
        // A real 64 by 64 PNG is registered for the content Uri, so the screen reads decodable
        // bytes from the ContentResolver.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(screen.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(screen).receiveResult(pick[0], Activity.RESULT_OK, new Intent().setData(picture));
        // The screen finishes once the upload is done, so the test waits for that.
        AppTestSupport.waitFor(screen::isFinishing);
        // The screen returns result code 1 with the chosen picture's Uri as data.
        assertEquals(1, shadowOf(screen).getResultCode());
        assertEquals(picture, shadowOf(screen).getResultIntent().getData());
        // The server names the stored avatar with the user's uuid followed by "-".
        assertTrue(repository().getUserInfo(uuid).blockingFirst().getAvatar_url().startsWith(uuid + "-"));
    }

    @Test
    public void aRewardedVideoAddsCreditsWithinTheConfiguredRangeAndTheMallLinksOpen() throws Exception {
        StartTest.start();
        String uuid = PreferenceUtils.getString("user_uuid", "");
        // The remote config sets the reward range to 7 to 9 credits; AdManager reads it from the
        // preferences it answers remote config from.
        AppTestSupport.remoteConfig("{reward_ad_credits=7,9}");
        ActivityController<IntegralMallActivity> screen = Robolectric.buildActivity(IntegralMallActivity.class).setup();
        IntegralMallActivity mall = screen.get();
        // The offer text must show 7 and 9 with no digits around them, so a range read from
        // defaults would fail this match.
        assertTrue(AppTestSupport.texts(mall.findViewById(R.id.tv_video_add_credits)).get(0).matches("\\D*7\\D+9\\D*"));
        TextView go = mall.findViewById(R.id.tv_go);
        TextView shown = mall.findViewById(R.id.tv_credits);
        int credits = 0;
        // Four rounds, each waiting for a freshly loaded video.
        for (int i = 0; i < 4; i++) {
            // The button shows the go text only once a rewarded video has loaded; AdManager loads
            // one on a later main-looper turn.
            AppTestSupport.waitFor(() -> go.getText().toString().equals(mall.getString(R.string.go)));
            // showRewardedVideo calls onRewarded before returning, so the credits are already
            // stored when the click returns.
            click(mall, R.id.tv_go);
            // Each round's gain is the difference from the running total, so each video's reward
            // is checked on its own.
            int added = PreferenceUtils.getInt("CREDITS", 0) - credits;
            assertTrue("added " + added, added >= 7 && added <= 9);
            credits += added;
            // The total is copied into an effectively final local for the lambda.
            int total = credits;
            // The server's credit catches up with the local total asynchronously.
            AppTestSupport.waitFor(() -> repository().getUserInfo(uuid).blockingFirst().getCredit() == total);
        }
        // Four taps give four videos shown, as counted by the AdManager singleton.
        assertEquals(4, AdManager.getInstance(mall).rewardedVideosShown);
        // A reward shows the dialog fragment tagged "Exit".
        assertNotNull(mall.getSupportFragmentManager().findFragmentByTag("Exit"));
        // Pausing and resuming makes the screen read the credits again.
        screen.pause().resume();
        assertEquals(String.valueOf(credits), shown.getText().toString());

        click(mall, R.id.tv_checkin);
        assertEquals(DailyCheckActivity.class.getName(), shadowOf(mall).getNextStartedActivity().getComponent().getClassName());
        click(mall, R.id.tv_exchange);
        assertEquals(ExchangeNovelActivity.class.getName(), shadowOf(mall).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFacebookShareFromTheMallAddsTheShareCredits() throws Exception {
        StartTest.start();
        String uuid = PreferenceUtils.getString("user_uuid", "");
        // A current token means the user counts as logged in to Facebook, so the mall hides its
        // login button.
        AccessToken.setCurrentAccessToken(new AccessToken("token", FacebookSdk.getApplicationId(), "fb-7",
                Collections.singleton("public_profile"), null, null, null, null, null));
        IntegralMallActivity mall = Robolectric.buildActivity(IntegralMallActivity.class).setup().get();
        assertEquals(View.GONE, mall.findViewById(R.id.login_button).getVisibility());
        click(mall, R.id.tv_share);
        Intent share = shadowOf(mall).getNextStartedActivity();
        assertEquals(FacebookActivity.class.getName(), share.getComponent().getClassName());
        // With no Facebook app in the sandbox the SDK opens its own screen; the answer handed in is
        // the Facebook app's for a posted share of the call the dialog started.
        String protocol = "com.facebook.platform.protocol.";
        // The share result marks the share as posted; the credits depend on that.
        Bundle posted = new Bundle();
        posted.putString("completionGesture", "post");
        // The protocol version and bridge args are copied from the started share, so the SDK
        // matches this answer to its own call.
        Intent answer = new Intent().putExtra(protocol + "PROTOCOL_VERSION", share.getIntExtra(protocol + "PROTOCOL_VERSION", 0))
                .putExtra(protocol + "BRIDGE_ARGS", share.getBundleExtra(protocol + "BRIDGE_ARGS"))
                .putExtra(protocol + "RESULT_ARGS", posted);
        shadowOf(mall).receiveResult(share, Activity.RESULT_OK, answer);
        // A posted share adds 60 credits locally and on the server.
        assertEquals(60, PreferenceUtils.getInt("CREDITS", 0));
        AppTestSupport.waitFor(() -> repository().getUserInfo(uuid).blockingFirst().getCredit() == 60);
        assertNotNull(mall.getSupportFragmentManager().findFragmentByTag("Exit"));
    }

    @Test
    public void checkInMarksTodayAddsItsCreditsOnTheServerAndOnlyOnceADay() throws Exception {
        StartTest.start();
        String uuid = PreferenceUtils.getString("user_uuid", "");
        DailyCheckActivity check = Robolectric.buildActivity(DailyCheckActivity.class).setup().get();
        // The first check-in ticks day 1 and adds 10 credits.
        click(check, R.id.check_in);
        assertTrue(((CheckBox) check.findViewById(R.id.cb_day1)).isChecked());
        assertEquals(10, PreferenceUtils.getInt("CREDITS", 0));
        AppTestSupport.waitFor(() -> repository().getUserInfo(uuid).blockingFirst().getCredit() == 10);
        // The result dialog uses the "Exit" tag and names the credits won.
        DialogFragment done = (DialogFragment) check.getSupportFragmentManager().findFragmentByTag("Exit");
        assertEquals(check.getString(R.string.check_in_to_get, "10"),
                ((TextView) done.getDialog().findViewById(R.id.tv_get_credits)).getText().toString());

        // A second tap, or the screen opened again, the same day adds nothing.
        click(check, R.id.check_in);
        // Opening the screen again the same day keeps day 1 ticked.
        DailyCheckActivity again = Robolectric.buildActivity(DailyCheckActivity.class).setup().get();
        assertTrue(((CheckBox) again.findViewById(R.id.cb_day1)).isChecked());
        click(again, R.id.check_in);
        // The second tap neither ticks day 2 nor adds credits.
        assertFalse(((CheckBox) again.findViewById(R.id.cb_day2)).isChecked());
        assertEquals(10, PreferenceUtils.getInt("CREDITS", 0));
        // This lets pending asynchronous work run, so any request sent by the later taps reaches
        // the server before the check below.
        AppTestSupport.waitFor(() -> true);
        assertEquals(10, repository().getUserInfo(uuid).blockingFirst().getCredit());
    }

    @Test
    public void sevenDaysOfCheckInGiveEachDaysCreditsThenTheRunStartsAgain() throws Exception {
        StartTest.start();
        String uuid = PreferenceUtils.getString("user_uuid", "");
        // Credits for days 1 to 7; eight iterations make day index 7 wrap to 7 % 7 = 0, that is 10
        // credits. The total is then 310 + 10 = 320.
        int[] dayCredits = {10, 20, 30, 40, 50, 60, 100};
        int[] boxes = {R.id.cb_day1, R.id.cb_day2, R.id.cb_day3, R.id.cb_day4, R.id.cb_day5, R.id.cb_day6, R.id.cb_day7};
        int total = 0;
        for (int day = 0; day < 8; day++) {
            // A day passes: the last check-in moves back a day.
            PreferenceUtils.putLong("last_check_in_time", PreferenceUtils.getLong("last_check_in_time", 0L) - 24 * 3600 * 1000L);
            // A new screen each day, so the ticked boxes are read as they load from preferences.
            DailyCheckActivity check = Robolectric.buildActivity(DailyCheckActivity.class).setup().get();
            click(check, R.id.check_in);
            total += dayCredits[day % 7];
            assertEquals(total, PreferenceUtils.getInt("CREDITS", 0));
            for (int box = 0; box < 7; box++) {
                // Boxes up to the run's day are ticked; on the eighth day only box 0 is, which
                // shows that the run restarted.
                assertEquals("day " + day + " box " + box, box <= day % 7, ((CheckBox) check.findViewById(boxes[box])).isChecked());
            }
        }
        // The final total is copied for the lambda; the server must reach it.
        int expected = total;
        AppTestSupport.waitFor(() -> repository().getUserInfo(uuid).blockingFirst().getCredit() == expected);
    }

    @Test
    public void creditsSentWhileTheServerIsDownFailWithoutAnUncaughtError() throws Exception {
        StartTest.start();
        // 20 credits are stored before the screens are built.
        PreferenceUtils.putInt("CREDITS", 20);
        DailyCheckActivity check = Robolectric.buildActivity(DailyCheckActivity.class).setup().get();
        IntegralMallActivity mall = Robolectric.buildActivity(IntegralMallActivity.class).setup().get();
        ExchangeNovelActivity exchange = Robolectric.buildActivity(ExchangeNovelActivity.class).setup().get();
        // The exchange button of the second row of the exchange list.
        View novel2 = NovelTest.row(exchange.findViewById(R.id.rv_exchange), 1).findViewById(R.id.tv_exchange);
        TextView go = mall.findViewById(R.id.tv_go);
        // The test waits for a loaded video, so the mall tap below shows one and earns credits to
        // send.
        AppTestSupport.waitFor(() -> go.getText().toString().equals(mall.getString(R.string.go)));
        List<Throwable> uncaught = new ArrayList<>();
        // Errors RxJava cannot deliver are collected here instead of being thrown.
        RxJavaPlugins.setErrorHandler(uncaught::add);
        // the io work runs in the call, so each request has failed when the tap returns
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // With the server stopped, every credits request made below fails.
        StandInServer.stop();
        try {
            click(check, R.id.check_in);
            click(mall, R.id.tv_go);
            novel2.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // The RxJava hooks are reset even if a tap throws, so they do not leak into other
            // tests.
            RxJavaPlugins.reset();
        }
        // Comparing with an empty list prints any collected errors if the assertion fails.
        assertEquals(new ArrayList<Throwable>(), uncaught);
    }

    @Test
    public void buyingVipNeedsAPaidPurchaseThenOpensLocksAndStopsAdsUntilTheStoreNoLongerHoldsIt() throws Exception {
        MainActivity main = StartTest.start();
        String uuid = PreferenceUtils.getString("user_uuid", "");
        RecyclerView novels = main.findViewById(R.id.rv_novel);
        // The catalog has locked novels before the purchase.
        AppTestSupport.waitFor(() -> shownLocks(novels) > 0);
        VIPActivity vip = Robolectric.buildActivity(VIPActivity.class).setup().get();
        // The VIP screen gets a chance to finish what it started on creation before the first tap.
        AppTestSupport.waitFor(() -> true);

        // The store holds nothing by default: the purchase ends unpaid.
        click(vip, R.id.tv_buy);
        // The unpaid purchase gets time to end.
        AppTestSupport.waitFor(() -> true);
        assertFalse(PreferenceUtils.getBoolean("is_vip", false));
        assertEquals(0, readableLockedNovels(uuid));

        // The store now holds vip2, and the matching option is chosen before buying.
        BillingStore.setOwned("vip2");
        click(vip, R.id.vip2_radio);
        click(vip, R.id.tv_buy);
        AppTestSupport.waitFor(() -> PreferenceUtils.getBoolean("is_vip", false));
        // All 7 locked novels in the catalog become readable for this user on the server.
        AppTestSupport.waitFor(() -> readableLockedNovels(uuid) == 7);
        // The main list drops its lock icons.
        AppTestSupport.waitFor(() -> shownLocks(novels) == 0);
        int adsShown = AdManager.getInstance(main).fullScreenAdsShown;
        FullScreenAds.showFullScreenAd();
        // The count of full-screen ads shown does not move, so no ad was shown while VIP.
        assertEquals(adsShown, AdManager.getInstance(main).fullScreenAdsShown);

        // The next launch finds the SKU VIPActivity sold: VIP stays, and no rewarded video loads.
        StartTest.start();
        // On relaunch the store still holds the SKU, so is_vip stays set.
        assertTrue(PreferenceUtils.getBoolean("is_vip", false));
        IntegralMallActivity mall = Robolectric.buildActivity(IntegralMallActivity.class).setup().get();
        // Two seconds of looper time are enough for AdManager's posted rewarded-video load, which
        // does nothing while VIP.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The go button stays on its loading text because no video loaded.
        assertEquals(mall.getString(R.string.loading), ((TextView) mall.findViewById(R.id.tv_go)).getText().toString());
        // Once the store no longer holds it, the launch ends VIP here and on the server.
        BillingStore.clearOwned();
        StartTest.start();
        // Once nothing is owned, the relaunch clears is_vip.
        assertFalse(PreferenceUtils.getBoolean("is_vip", false));
        // The server also stops letting the user read the locked novels.
        AppTestSupport.waitFor(() -> readableLockedNovels(uuid) == 0);
    }

    @Test
    public void aVipPurchaseWhileTheServerIsDownStillMakesVipWithNoUncaughtError() throws Exception {
        StartTest.start();
        VIPActivity vip = Robolectric.buildActivity(VIPActivity.class).setup().get();
        List<Throwable> uncaught = new ArrayList<>();
        // Uncaught RxJava errors are collected while the server is down.
        RxJavaPlugins.setErrorHandler(uncaught::add);
        StandInServer.stop();
        // The store holds vip1 and the buy button is tapped without choosing an option.
        BillingStore.setOwned("vip1");
        click(vip, R.id.tv_buy);
        // The purchase sets is_vip even though the server cannot be reached.
        AppTestSupport.waitFor(() -> PreferenceUtils.getBoolean("is_vip", false));
        // The permission update to the server fails meanwhile.
        long until = System.currentTimeMillis() + 3000;
        // Three seconds of wall time let the failing update finish while the handler still
        // collects.
        AppTestSupport.waitFor(() -> System.currentTimeMillis() > until);
        RxJavaPlugins.reset();
        assertEquals(new ArrayList<Throwable>(), uncaught);
    }

    @Test
    public void cleaningEmptiesTheCacheTheMeTabShowsAndSharingOffersTheStoreLink() throws Exception {
        MainActivity main = StartTest.start();
        // A 3 KiB file in the cache directory, so there is a cache to report and clean.
        File cached = new File(main.getCacheDir(), "picture.cache");
        Files.write(cached.toPath(), new byte[3 * 1024]);
        ((ViewPager) main.findViewById(R.id.viewpager_main)).setCurrentItem(2);
        TextView size = main.findViewById(R.id.tv_cache_size);
        // The Me tab fills the size text asynchronously and only when it is shown.
        AppTestSupport.waitFor(() -> size.isShown() && !size.getText().toString().isEmpty());
        String shownSize = size.getText().toString();

        click(main, R.id.user_music_cache);
        Intent clean = shadowOf(main).getNextStartedActivity();
        // The size passes to CleanActivity as the cache_size extra.
        long cleaned = clean.getLongExtra("cache_size", 0);
        // At least the written file is counted; other cached files may add to it.
        assertTrue(cleaned >= cached.length());
        assertEquals(FileUtils.formatFileSize(cleaned), shownSize);
        // Only create runs first, so the size shown before any cleaning can be checked.
        ActivityController<CleanActivity> cleaning = Robolectric.buildActivity(CleanActivity.class, clean).create();
        assertEquals(shownSize, ((TextView) cleaning.get().findViewById(R.id.tv_clean_size)).getText().toString());
        // Starting and showing the screen runs the cleaning, which deletes the file.
        cleaning.start().resume().visible();
        assertFalse(cached.exists());
        AppTestSupport.waitFor(() -> cleaning.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cleaning.get()).getResultCode());
        // The main screen gets the OK result and resets the size to "0B".
        shadowOf(main).receiveResult(clean, Activity.RESULT_OK, null);
        assertEquals("0B", size.getText().toString());
        click(main, R.id.user_music_cache);
        // With no cache left, the tap opens nothing and shows the no_cache toast.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(main.getString(R.string.no_cache), ShadowToast.getTextOfLatestToast());

        click(main, R.id.user_share);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps an ACTION_SEND intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text carries the app's store page link.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id="));
    }

    /** A tap; the main looper then runs, which also lets ButterKnife take the next tap. */
    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits until the activity records a start; the array holder lets the lambda store the Intent.
     */
    private static Intent nextStarted(Activity activity) throws Exception {
        Intent[] next = new Intent[1];
        AppTestSupport.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** How many novel rows show the lock icon. */
    private static int shownLocks(RecyclerView novels) {
        // Counts only rows the RecyclerView has laid out as children, not all adapter items.
        int locks = 0;
        for (int i = 0; i < novels.getChildCount(); i++) {
            // A row without an iv_lock view counts as unlocked.
            View lock = novels.getChildAt(i).findViewById(R.id.iv_lock);
            locks += lock != null && lock.getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return locks;
    }

    /** How many of the catalog's locked novels the server lets this user read. */
    private static int readableLockedNovels(String uuid) {
        // Asks the server for this user's novel permissions and blocks for the first answer.
        int readable = 0;
        for (NovelBean novel : repository().getNovelPermissions(uuid, -1, 0).blockingFirst()) {
            // Counted are novels with a nonzero locked_chapter that the server marks readable with
            // isCanRead 1.
            readable += novel.getLocked_chapter() != 0 && novel.getIsCanRead() == 1 ? 1 : 0;
        }
        return readable;
    }

    private static DataRepository repository() {
        // The repository from the application's component, which is the one the app's own screens
        // use.
        return MyApplication.getAppComponent().getDataRepository();
    }

    /**
     * Reads BaseActivity's private presenter field by reflection; the unchecked cast takes the
     * caller's type, so a wrong type fails only where the result is used.
     */
    @SuppressWarnings("unchecked")
    private static <P> P presenterOf(BaseActivity<?> screen) throws Exception {
        Field f = BaseActivity.class.getDeclaredField("presenter");
        f.setAccessible(true);
        return (P) f.get(screen);
    }

    /** The user as the server's /user/query shows it (the app's bean keeps only credit and avatar). */
    private static JsonObject serverUser(String uuid) throws Exception {
        // The Scanner is closed by try-with-resources; the "\\A" delimiter makes next() return the
        // whole body, which Gson parses into a JsonObject.
        try (Scanner in = new Scanner(new URL("http://www.service.example/user/query/" + uuid).openStream(), "UTF-8")) {
            return new Gson().fromJson(in.useDelimiter("\\A").next(), JsonObject.class);
        }
    }
}
