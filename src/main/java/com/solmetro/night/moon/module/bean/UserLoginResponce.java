package com.solmetro.night.moon.module.bean;

/**
 * Answer of the login, logo and voice uploads: code 1 is success; msg is never null, since callers
 * search it.
 */
public class UserLoginResponce {
    /**
     * Stays 0 when absent, so a missing code never reads as success.
     */
    private int code;
    private String msg = "";
    /**
     * Has no default, so it is null when the answer has none.
     */
    private String uuid;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getUuid() {
        return uuid;
    }

    @Override
    public String toString() {
        return "UserLoginResponce{code=" + code + ", msg='" + msg + "', uuid='" + uuid + "'}";
    }
}
