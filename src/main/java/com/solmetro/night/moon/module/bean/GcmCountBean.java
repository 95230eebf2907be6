package com.solmetro.night.moon.module.bean;

import java.util.List;

/**
 * Push message counts: a default count and per-country counts (keys as the server spells them).
 */
public class GcmCountBean {
    /**
     * Stays 0 when no default count is given.
     */
    private int defualt_message_count;
    /**
     * Has no initialiser, so it stays null when no list is filled in. Check it before iterating.
     */
    private List<MessageCountBean> message_count;

    public int getDefualt_message_count() {
        return defualt_message_count;
    }

    public List<MessageCountBean> getMessage_count() {
        return message_count;
    }

    public static class MessageCountBean {
        private String country_code;
        private int count;

        public String getCountry_code() {
            return country_code;
        }

        public int getCount() {
            return count;
        }
    }
}
