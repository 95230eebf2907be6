/*
 * The Parcel constructor and writeToParcel handle the four fields in one fixed order, and CREATOR
 * rebuilds instances from that form when an intent is read.
 */
package com.solmetro.night.moon.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A story from /music/query; type -1 marks an ad row in the list. Parcelable so the player service
 * and its receiver can pass it in intents.
 */
public class StoryBean implements Parcelable {
    private int type;
    private String title;
    private String picture;
    private String file_url;

    /**
     * Must read in exactly the order writeToParcel writes; a field added to one side only shifts
     * every later value.
     */
    protected StoryBean(Parcel in) {
        type = in.readInt();
        title = in.readString();
        picture = in.readString();
        file_url = in.readString();
    }

    public static final Creator<StoryBean> CREATOR = new Creator<StoryBean>() {
        @Override
        public StoryBean createFromParcel(Parcel in) {
            return new StoryBean(in);
        }

        @Override
        public StoryBean[] newArray(int size) {
            return new StoryBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(title);
        dest.writeString(picture);
        dest.writeString(file_url);
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getPicture() {
        return picture;
    }

    public String getFile_url() {
        return file_url;
    }
}
