/*
 * Groups three int values, position, soundType and soundUri, behind plain getters and setters, all
 * starting at 0 after the no-argument constructor. toString prints soundType and soundUri but not
 * position.
 */
package com.solmetro.night.moon.module.bean;

public class PlayingSoundInfo {
    private int position;
    private int soundType;
    private int soundUri;

    public PlayingSoundInfo() {
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getSoundType() {
        return soundType;
    }

    public void setSoundType(int soundType) {
        this.soundType = soundType;
    }

    public int getSoundUri() {
        return soundUri;
    }

    public void setSoundUri(int soundUri) {
        this.soundUri = soundUri;
    }

    @Override
    public String toString() {
        return "PlayingSoundInfo{" +
                "soundType=" + soundType +
                ", soundUri=" + soundUri +
                '}';
    }
}
