/*
 * Carries a bus message: an int code plus one payload, set by whichever constructor is used. The
 * fields left unset keep Java defaults (null, 0, false).
 */
package com.solmetro.night.moon.bus;

import android.support.annotation.Nullable;

/**
 * 消息载体
 */
public class Event {
    public int code;
    public Object data;
    public int arg;
    public boolean flag;

    public Event(int code, @Nullable Object data) {
        this.code = code;
        this.data = data;
    }

    public Event(int code, boolean flag) {
        this.code = code;
        this.flag = flag;
    }

    public Event(int code, int arg) {
        this.code = code;
        this.arg = arg;
    }

    public int getCode() { return code; }
}
