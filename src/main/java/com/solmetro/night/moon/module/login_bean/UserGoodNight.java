package com.solmetro.night.moon.module.login_bean;

/**
 * The user record from /user/query: credits and avatar file name.
 */
public class UserGoodNight {
    /**
     * Stays 0 when unset, and fetchCredits would then store 0 as CREDITS.
     */
    private int credit;
    private String avatar_url;

    public int getCredit() {
        return credit;
    }

    public String getAvatar_url() {
        return avatar_url;
    }
}
