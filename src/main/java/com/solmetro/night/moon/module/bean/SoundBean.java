/*
 * Describes one sound entry with a drawable reference, a title, a sound URL and cached and
 * selected flags. It is Parcelable so that it can be passed between Android components.
 * writeToParcel and the Parcel constructor must stay in step: a presence byte and an optional long
 * for Id, then three strings, then one byte each for isCached and isSelected.
 */
package com.solmetro.night.moon.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SoundBean implements Parcelable {
    /**
     * Boxed so that the id can be null; writeToParcel then writes only a 0 byte in place of the
     * long.
     */
    private Long Id;
    /**
     * A String, so it is parcelled with writeString like the other text fields.
     */
    private String drawableId;
    private String title;
    private String soundUrl;
    private boolean isCached;
    private boolean isSelected;

    /**
     * This pair and getIsSelected and setIsSelected further down all work on the same field.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Reads in writeToParcel's order. When Id is null the data holds only the 0 byte, so the next
     * read is drawableId.
     */
    protected SoundBean(Parcel in) {
        if (in.readByte() == 0) {
            Id = null;
        } else {
            Id = in.readLong();
        }
        drawableId = in.readString();
        title = in.readString();
        soundUrl = in.readString();
        // Two separate bytes, isCached first; any nonzero byte reads back as true.
        isCached = in.readByte() != 0;
        isSelected = in.readByte() != 0;
    }

    /**
     * The parameters follow the parcel order, so this mirrors the Parcel constructor field for
     * field.
     */
    public SoundBean(Long id, String drawableId, String title, String soundUrl, boolean isCached, boolean isSelected) {
        Id = id;
        this.drawableId = drawableId;
        this.title = title;
        this.soundUrl = soundUrl;
        this.isCached = isCached;
        this.isSelected = isSelected;
    }

    /**
     * Everything keeps its default: Id and the strings null, both flags false.
     */
    public SoundBean() {
    }

    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        Id = id;
    }

    public String getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(String drawableId) {
        this.drawableId = drawableId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSoundUrl() {
        return soundUrl;
    }

    public void setSoundUrl(String soundUrl) {
        this.soundUrl = soundUrl;
    }

    public boolean getIsCached() {
        return isCached;
    }

    public void setIsCached(boolean isCached) {
        this.isCached = isCached;
    }

    /**
     * Android finds this static field by name when unparcelling; it delegates to the Parcel
     * constructor.
     */
    public static final Creator<SoundBean> CREATOR = new Creator<SoundBean>() {
        @Override
        public SoundBean createFromParcel(Parcel in) {
            return new SoundBean(in);
        }

        @Override
        public SoundBean[] newArray(int size) {
            return new SoundBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Presence flag before the id, matching what the Parcel constructor reads
        if (Id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(Id);
        }
        dest.writeString(drawableId);
        dest.writeString(title);
        dest.writeString(soundUrl);
        // Booleans go out as 1 or 0. Swapping these two lines without swapping the matching reads
        // would exchange the cached and selected flags.
        dest.writeByte((byte) (isCached ? 1 : 0));
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    @Override
    public String toString() {
        return "SoundBean{" +
                "Id=" + Id +
                ", drawableId='" + drawableId + '\'' +
                ", title='" + title + '\'' +
                ", soundUrl='" + soundUrl + '\'' +
                ", isCached=" + isCached +
                ", isSelected=" + isSelected +
                '}';
    }

    public boolean getIsSelected() {
        return this.isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
