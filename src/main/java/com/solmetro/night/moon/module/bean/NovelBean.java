/*
 * Holds one novel's catalogue details and a reader's progress in a mutable bean that Android can
 * pass between components as a Parcelable. writeToParcel writes the fields and the Parcel
 * constructor, called through CREATOR, reads them back. A Parcel carries no field names, so both
 * sides must handle the same fields in the same order with the same encodings. That order is not
 * the declaration order: isChecked travels as a single byte between read_rows and isCanRead.
 * novel_id is preceded by a presence byte so that a null id survives the round trip.
 */
package com.solmetro.night.moon.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class NovelBean implements Parcelable {
    /**
     * Boxed, unlike the other numeric fields, so it can be null; writeToParcel unboxes it only
     * after its null check.
     */
    private Long novel_id;
    private String title;
    private String novel_detail;
    private String novel_pic;
    private String novel_address;
    private String author;
    private String size;
    private int rows;
    private int chapters;
    private int read_person;
    private int type;
    private String type_detail;
    private int status;
    /**
     * An int rather than a boolean, and parcelled with writeInt, so whatever value it holds passes
     * through unchanged.
     */
    private int isCanRead;
    private long create_time;
    private int read_chapters;
    private int read_rows;
    /**
     * Parcelled as a single byte; on reading, any nonzero byte becomes true.
     */
    private boolean isChecked;
    private int locked_chapter;
    private int exchange_credits;

    /**
     * Rebuilds a bean from a Parcel positioned at data that writeToParcel wrote. Each read
     * consumes the next value, so a single read out of place shifts every later field into the
     * wrong member.
     */
    protected NovelBean(Parcel in) {
        // A 0 presence byte means no id was written, so the long must not be read.
        if (in.readByte() == 0) {
            novel_id = null;
        } else {
            novel_id = in.readLong();
        }
        // readString gives back null where writeString was given null, so the nullable text fields
        // round-trip as they were.
        title = in.readString();
        novel_detail = in.readString();
        novel_pic = in.readString();
        novel_address = in.readString();
        author = in.readString();
        size = in.readString();
        rows = in.readInt();
        chapters = in.readInt();
        read_person = in.readInt();
        type = in.readInt();
        type_detail = in.readString();
        status = in.readInt();
        create_time = in.readLong();
        read_chapters = in.readInt();
        read_rows = in.readInt();
        // Read here, after read_rows and before isCanRead, because that is where writeToParcel
        // puts the byte.
        isChecked = in.readByte() != 0;
        isCanRead = in.readInt();
        locked_chapter = in.readInt();
        exchange_credits = in.readInt();
    }

    /**
     * Leaves every field at its Java default: novel_id and the strings null, the numbers 0,
     * isChecked false.
     */
    public NovelBean() {
    }

    /**
     * Takes all twenty fields in parcel order, not declaration order, so isChecked comes before
     * isCanRead. The arguments are positional, so swapping two int arguments compiles but stores
     * the values in the wrong fields.
     */
    public NovelBean(Long novel_id, String title, String novel_detail, String novel_pic, String novel_address, String author, String size, int rows, int chapters, int read_person,
                     int type, String type_detail, int status, long create_time, int read_chapters, int read_rows, boolean isChecked, int isCanRead, int locked_chapter, int exchange_credits) {
        this.novel_id = novel_id;
        this.title = title;
        this.novel_detail = novel_detail;
        this.novel_pic = novel_pic;
        this.novel_address = novel_address;
        this.author = author;
        this.size = size;
        this.rows = rows;
        this.chapters = chapters;
        this.read_person = read_person;
        this.type = type;
        this.type_detail = type_detail;
        this.status = status;
        this.create_time = create_time;
        this.read_chapters = read_chapters;
        this.read_rows = read_rows;
        this.isChecked = isChecked;
        this.isCanRead = isCanRead;
        this.locked_chapter = locked_chapter;
        this.exchange_credits = exchange_credits;
    }

    public void setExchange_credits(int exchange_credits) {
        this.exchange_credits = exchange_credits;
    }

    public int getExchange_credits() {
        return exchange_credits;
    }

    public void setLocked_chapter(int locked_chapter) {
        this.locked_chapter = locked_chapter;
    }

    public int getLocked_chapter() {
        return locked_chapter;
    }

    /**
     * Works on the same field as getIsChecked and setIsChecked further down, so either pair reads
     * and writes the same state.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public int getRead_chapters() {
        return read_chapters;
    }

    public void setRead_chapters(int read_chapters) {
        this.read_chapters = read_chapters;
    }

    public int getRead_rows() {
        return read_rows;
    }

    public void setRead_rows(int read_rows) {
        this.read_rows = read_rows;
    }

    public String getNovel_detail() {
        return novel_detail;
    }

    public void setNovel_detail(String novel_detail) {
        this.novel_detail = novel_detail;
    }

    public String getNovel_pic() {
        return novel_pic;
    }

    public void setNovel_pic(String novel_pic) {
        this.novel_pic = novel_pic;
    }

    public String getNovel_address() {
        return novel_address;
    }

    public void setNovel_address(String novel_address) {
        this.novel_address = novel_address;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public Long getNovel_id() {
        return novel_id;
    }

    public void setNovel_id(Long novel_id) {
        this.novel_id = novel_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public int getRows() {
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public int getChapters() {
        return chapters;
    }

    public void setChapters(int chapters) {
        this.chapters = chapters;
    }

    public int getRead_person() {
        return read_person;
    }

    public void setRead_person(int read_person) {
        this.read_person = read_person;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getType_detail() {
        return type_detail;
    }

    public void setType_detail(String type_detail) {
        this.type_detail = type_detail;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsCanRead() {
        return isCanRead;
    }

    public void setIsCanRead(int isCanRead) {
        this.isCanRead = isCanRead;
    }

    /**
     * Lists every field by name, with string values in single quotes; a null title therefore
     * prints as title='null'.
     */
    @Override
    public String toString() {
        return "NovelBean{" +
                "novel_id=" + novel_id +
                ", title='" + title + '\'' +
                ", novel_detail='" + novel_detail + '\'' +
                ", novel_pic='" + novel_pic + '\'' +
                ", novel_address='" + novel_address + '\'' +
                ", author='" + author + '\'' +
                ", size='" + size + '\'' +
                ", rows=" + rows +
                ", chapters=" + chapters +
                ", read_person=" + read_person +
                ", type=" + type +
                ", type_detail='" + type_detail + '\'' +
                ", status=" + status +
                ", create_time=" + create_time +
                ", read_chapters=" + read_chapters +
                ", read_rows=" + read_rows +
                ", isChecked=" + isChecked +
                ", isCanRead=" + isCanRead +
                ", locked_chapter=" + locked_chapter +
                ", exchange_credits=" + exchange_credits +
                '}';
    }

    /**
     * Android looks up this static field by name to unparcel the type. createFromParcel delegates
     * to the Parcel constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<NovelBean> CREATOR = new Creator<NovelBean>() {
        @Override
        public NovelBean createFromParcel(Parcel in) {
            return new NovelBean(in);
        }

        @Override
        public NovelBean[] newArray(int size) {
            return new NovelBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 tells Android that the parcelled data holds no file descriptors.
        return 0;
    }

    /**
     * Writes the fields in exactly the order the Parcel constructor reads them. A bean with
     * novel_id 42 starts with byte 1 and then long 42; a null id writes only byte 0. The flags
     * argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Presence flag before the id, matching what the Parcel constructor reads
        if (novel_id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(novel_id);
        }
        dest.writeString(title);
        dest.writeString(novel_detail);
        dest.writeString(novel_pic);
        dest.writeString(novel_address);
        dest.writeString(author);
        dest.writeString(size);
        dest.writeInt(rows);
        dest.writeInt(chapters);
        dest.writeInt(read_person);
        dest.writeInt(type);
        dest.writeString(type_detail);
        dest.writeInt(status);
        dest.writeLong(create_time);
        dest.writeInt(read_chapters);
        dest.writeInt(read_rows);
        // Encoded as 1 for true and 0 for false, to match the nonzero test on the reading side.
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeInt(isCanRead);
        dest.writeInt(locked_chapter);
        dest.writeInt(exchange_credits);
    }

    /**
     * Returns the same value as isChecked().
     */
    public boolean getIsChecked() {
        return this.isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
