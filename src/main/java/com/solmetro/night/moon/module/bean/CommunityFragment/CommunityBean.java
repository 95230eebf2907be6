package com.solmetro.night.moon.module.bean.CommunityFragment;

/**
 * A shared voice from /voice/query_time; duration is in milliseconds, public_status 1 marks it new.
 */
public class CommunityBean {
    private int voice_id;
    private String user_name;
    private String avatar_url;
    private String voice_url;
    private String duration;
    private long create_time;
    private int like;
    private int public_status;

    public int getVoice_id() {
        return voice_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public String getVoice_url() {
        return voice_url;
    }

    public String getDuration() {
        return duration;
    }

    public long getCreate_time() {
        return create_time;
    }

    public int getLike() {
        return like;
    }

    public int getPublic_status() {
        return public_status;
    }
}
