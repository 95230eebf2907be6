/*
 * Login screen offering Facebook login, Google sign-in and guest login through the LoginPresenter,
 * plus sign-out and access revocation for a Google account. loadData creates the Facebook
 * CallbackManager and the GoogleSignInClient and attaches the click handlers. Google sign-in
 * starts an activity for result, and onActivityResult passes each result to the Facebook callback
 * manager, then parses the Google account for request code 9001 and hands it to the presenter.
 * updateUi sets the status text on each start and after sign-in, sign-out or revoke, and analytics
 * events mark each user step.
 */
package com.solmetro.night.moon.ui.login;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.facebook.CallbackManager;
import com.facebook.login.widget.LoginButton;
import com.facebook.login.widget.ProfilePictureView;
import com.solmetro.night.moon.contract.LoginContract;
import com.solmetro.night.moon.base.BaseActivity;
import com.solmetro.night.moon.presenter.LoginPresenter;
import com.solmetro.night.moon.ui.main.activity.MainActivity;
import com.solmetro.night.moon.utils.AnalyticsHelper;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.novel.lightmusic.R;

public class LoginActivity extends BaseActivity<LoginPresenter> implements View.OnClickListener, LoginContract.View {

    @BindView(R.id.login_button_facebook)
    RelativeLayout login_button_facebook;
    @BindView(R.id.user_pic)
    ProfilePictureView profilePictureView;
    @BindView(R.id.user_name)
    TextView userNameView;
    @BindView(R.id.deauth)
    Button deAuthButton;
    @BindView(R.id.logout_google)
    Button logout_google;
    @BindView(R.id.sign_in_button)
    RelativeLayout sign_in_button;
    @BindView(R.id.google_icon)
    ImageView google_icon;
    @BindView(R.id.no_acount)
    TextView no_acount;
    @BindView(R.id.facebook_login_button)
    LoginButton face_login_button;



    /**
     * Created in loadData and shared by the Facebook login call and onActivityResult, which must
     * forward every result to it.
     */
    private CallbackManager callbackManager;
    private GoogleSignInClient googleSignInClient;
    /**
     * Looked up by id in loadData rather than bound, and written by updateUi, so the update in
     * onStart relies on loadData having run before it.
     */
    private TextView statusView;
    /**
     * Log tag taken from the simple class name, used when Google sign-in fails.
     */
    String tag = getClass().getSimpleName();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void loadData() {
        AnalyticsHelper.getInstance(this).trackEvent("LoginActivity", "页面进入");
        profilePictureView.setCropped(true);
        callbackManager = CallbackManager.Factory.create();
        login_button_facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsHelper.getInstance(LoginActivity.this).trackEvent("LoginActivity", "facebook登陆");
                // The presenter receives the callback manager, which later gets the Facebook
                // result through onActivityResult.
                presenter.loginWithFacebook(callbackManager);
            }

        });
        deAuthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.logout();
                AnalyticsHelper.getInstance(LoginActivity.this).trackEvent("LoginActivity", "facebook退出登陆");
            }
        });


        // Sign-in options derived from the default sign-in configuration.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();

        // Build a GoogleSignInClient with the options specified by gso.
        //使用带有指定选项的 gso 构建 GoogleSignInClient。
        googleSignInClient = GoogleSignIn.getClient(this, gso);

        statusView = findViewById(R.id.status);
        // Set click listeners
        findViewById(R.id.sign_in_button).setOnClickListener(this);
        // These ids all go to the shared onClick switch, so a new button needs both a listener
        // here and a case there.
        findViewById(R.id.logout_google).setOnClickListener(this);
        findViewById(R.id.disconnect_button).setOnClickListener(this);
        findViewById(R.id.skip).setOnClickListener(this);
        findViewById(R.id.personcenter).setOnClickListener(this);
        findViewById(R.id.no_acount).setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sign_in_button:
                signInWithGoogle();
                break;
            case R.id.logout_google:
                signOutGoogle();
                break;
            case R.id.disconnect_button:
                disconnectGoogle();
                break;
            case R.id.personcenter:
                // The person center is the Me tab of MainActivity.
                startActivity(new Intent(this, MainActivity.class));
                break;
            case R.id.skip:
                startActivity(new Intent(this, MainActivity.class));
                break;
            case R.id.no_acount:
                // Guest login is left entirely to the presenter, and nothing here navigates on its
                // behalf.
                presenter.guestLogin();
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Passing the last signed-in account, or null when none exists, shows the state a
        // returning user left behind.
        updateUi(GoogleSignIn.getLastSignedInAccount(this));
    }

    private void signInWithGoogle() {
        AnalyticsHelper.getInstance(this).trackEvent("LoginActivity", "google登陆");
        Intent signInIntent = googleSignInClient.getSignInIntent();
        // 9001 is the request code that onActivityResult checks to recognise this result, so the
        // two values must stay equal.
        startActivityForResult(signInIntent, 9001);
    }

    private void signOutGoogle() {
        AnalyticsHelper.getInstance(this).trackEvent("LoginActivity", "google退出登陆");
        // Passing this activity scopes the listener to its lifecycle, so the callback is dropped
        // if the activity stops first.
        googleSignInClient.signOut().addOnCompleteListener(this, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                // The task is not checked, so the UI resets once sign-out completes, whether it
                // succeeded or failed.
                updateUi(null);
                AnalyticsHelper.getInstance(LoginActivity.this).trackEvent("LoginActivity", "google退出登陆sucess");
            }
        });
    }

    private void disconnectGoogle() {
        // revokeAccess also removes the app's granted access, not just the local session, and
        // again resets the UI regardless of the outcome.
        googleSignInClient.revokeAccess().addOnCompleteListener(this, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                updateUi(null);

            }
        });
    }

    private void updateUi(@Nullable GoogleSignInAccount account) {
        if (account != null) {
            statusView.setText(getString(R.string.signed_in_fmt, account.getDisplayName()));
            findViewById(R.id.sign_in_button).setVisibility(View.VISIBLE);

        } else {
            statusView.setText(R.string.signed_out);
            findViewById(R.id.sign_in_button).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initViews() {
        createComponent().inject(this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the Facebook manager first, which acts only on its own requests,
        // and then the Google request code is checked.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 9001) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
    }

    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // The success event is logged before getResult, so it also fires on attempts that then
            // fail.
            AnalyticsHelper.getInstance(this).trackEvent("LoginActivity", "google登陆成功");
            // getResult rethrows the task's ApiException, for example when the user cancels, which
            // sends control to the catch block.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);

            updateUi(account);
            presenter.loginWithGoogle(account);
        } catch (ApiException e) {
            AnalyticsHelper.getInstance(this).trackEvent("LoginActivity", "google登陆失败");
            Toast.makeText(provideContext(), getResources().getString(R.string.login_erro), Toast.LENGTH_LONG).show();
            // The status code from the ApiException is the only detail of the failure that is
            // kept.
            Log.w(tag, "signInResult:failed code=" + e.getStatusCode());
            updateUi(null);
        }
    }

    @Override
    public Context provideContext() {
        return this;
    }
}
