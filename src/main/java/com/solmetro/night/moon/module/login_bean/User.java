/*
 * Immutable value: all five fields are set once in the constructor, four have getters, and
 * permissions is read only by toString.
 */
package com.solmetro.night.moon.module.login_bean;

import android.net.Uri;

/**
 * A Facebook user as the Graph request returns it; permissions is the readable list of granted ones.
 */
public class User {
    private final Uri picture;
    private final String name;
    private final String id;
    private final String email;
    private final String permissions;

    public User(Uri picture, String name, String id, String email, String permissions) {
        this.picture = picture;
        this.name = name;
        this.id = id;
        this.email = email;
        this.permissions = permissions;
    }

    public Uri getPicture() {
        return picture;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    @Override
    public String toString() {
        // Prints permissions without a label, after the picture, so it appears exactly as it was
        // passed in.
        return "User{name='" + name + "', id='" + id + "', email='" + email + "', picture=" + picture
                + ", " + permissions + "}";
    }
}
