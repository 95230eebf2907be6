/*
 * Binds nine views of LoginActivity's layout into its package-visible fields by id and clears them
 * again on unbind. It sets no click listeners, because LoginActivity attaches those itself.
 */
package com.solmetro.night.moon.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;
import com.facebook.login.widget.ProfilePictureView;
import com.novel.lightmusic.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is missing or its view is of a different class,
        // and it names the field in the message. The fields must stay non-private for these direct
        // assignments.
        target.login_button_facebook = Utils.findRequiredViewAsType(source, R.id.login_button_facebook, "field 'login_button_facebook'", RelativeLayout.class);
        target.profilePictureView = Utils.findRequiredViewAsType(source, R.id.user_pic, "field 'profilePictureView'", ProfilePictureView.class);
        target.userNameView = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userNameView'", TextView.class);
        target.deAuthButton = Utils.findRequiredViewAsType(source, R.id.deauth, "field 'deAuthButton'", Button.class);
        target.logout_google = Utils.findRequiredViewAsType(source, R.id.logout_google, "field 'logout_google'", Button.class);
        target.sign_in_button = Utils.findRequiredViewAsType(source, R.id.sign_in_button, "field 'sign_in_button'", RelativeLayout.class);
        target.google_icon = Utils.findRequiredViewAsType(source, R.id.google_icon, "field 'google_icon'", ImageView.class);
        target.no_acount = Utils.findRequiredViewAsType(source, R.id.no_acount, "field 'no_acount'", TextView.class);
        target.face_login_button = Utils.findRequiredViewAsType(source, R.id.facebook_login_button, "field 'face_login_button'", LoginButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is copied to a local variable and cleared before the views are released, so a
        // second unbind throws instead of running again.
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to views that may already be
        // destroyed, and any later access to them fails with a null pointer.
        target.login_button_facebook = null;
        target.profilePictureView = null;
        target.userNameView = null;
        target.deAuthButton = null;
        target.logout_google = null;
        target.sign_in_button = null;
        target.google_icon = null;
        target.no_acount = null;
        target.face_login_button = null;
    }
}
