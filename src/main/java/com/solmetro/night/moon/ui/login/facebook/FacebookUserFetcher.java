/*
 * Turns the body of a completed Graph API request into a User and hands it to a listener. The
 * constructor builds a single callback, which the caller gets from getCallback and attaches to its
 * own request. When the request finishes, the callback passes the JSON body to parseUser and calls
 * the listener once with the result. That result is null when the body is missing or when a field
 * that parseUser requires cannot be read.
 */
package com.solmetro.night.moon.ui.login.facebook;

import android.net.Uri;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.solmetro.night.moon.module.login_bean.User;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FacebookUserFetcher {

    private UserLoadListener listener;
    private GraphRequest.Callback callback;

    public FacebookUserFetcher(UserLoadListener listener) {
        this.listener = listener;

        callback  = new GraphRequest.Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                User user = null;
                try {
                    JSONObject jsonObject = response.getJSONObject();
                    // A failed request has no JSON body: the listener gets a null user.
                    if (jsonObject != null) user = parseUser(jsonObject);
                } catch (JSONException e) {
                }
                listener.onUserLoaded(user);
            }
        };

    }

    public interface UserLoadListener {
        void onUserLoaded(User user);
    }

    /**
     * Reads picture.data.url, name, id and permissions.data as required fields, so a missing one
     * throws JSONException and the callback delivers a null user. Email is optional: if the key is
     * absent, the literal "null" is stored, and if the value reads as the text "null", it becomes
     * "is null".
     */
    private User parseUser(JSONObject jsonObject) throws JSONException {
        Uri picture = Uri.parse(jsonObject.getJSONObject("picture")
                .getJSONObject("data").getString("url"));
        String name = jsonObject.getString("name");
        String id = jsonObject.getString("id");
        String email = null;
        if (jsonObject.has("email")){
            email = jsonObject.getString("email");
            if (email == null){
                email = "is null";
            }else if ("null".equals(email)){
                email = "is null";
            }
        }else {
            email= "null";
        }

        // Flattens the permission array into text, with one "permission: status" line per entry
        // under a "Permissions:" header. For example, the entries email/granted and
        // user_friends/declined give "Permissions:\nemail: granted\nuser_friends: declined\n".
        StringBuilder builder = new StringBuilder();
        JSONArray permissions = jsonObject.getJSONObject("permissions").getJSONArray("data");
        builder.append("Permissions:\n");
        for (int i = 0; i < permissions.length(); i++) {
            builder.append(permissions.getJSONObject(i).get("permission"));
            builder.append(": ");
            builder.append(permissions.getJSONObject(i).get("status"));
            builder.append("\n");
        }

        return new User(picture, name, id, email, builder.toString());
    }

    public GraphRequest.Callback getCallback() {
        return callback;
    }
}
