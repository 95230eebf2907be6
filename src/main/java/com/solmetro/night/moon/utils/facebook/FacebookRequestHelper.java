package com.solmetro.night.moon.utils.facebook;

import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;

/**
 * Asks the Graph API for the signed-in user's /me with the fields FacebookUserFetcher reads.
 */
public class FacebookRequestHelper {

    public static void execute(GraphRequest.Callback callback) {
        GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(), null);
        Bundle parameters = new Bundle();
        // The Graph API returns only the fields requested, so every field the reader uses must be
        // listed here.
        parameters.putString("fields", "picture,name,id,email,permissions");
        request.setParameters(parameters);
        request.setCallback(callback);
        // Returns at once; the answer arrives through the callback.
        request.executeAsync();
    }
}
