package com.solmetro.night.moon.module.bean.CommunityFragment;

import com.solmetro.night.moon.module.bean.MyVoiceActivityBean;

/**
 * A shared voice from /voice/query_time: the fields of a user's own voice, and public_status, 1
 * marking it new.
 */
public class CommunityBean extends MyVoiceActivityBean {
    /**
     * An int, so it reads 0 whenever it is not set, which counts as not new.
     */
    private int public_status;

    public int getPublic_status() {
        return public_status;
    }
}
