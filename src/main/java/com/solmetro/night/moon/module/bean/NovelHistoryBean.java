/*
 * Records one history entry for a novel: which novel it is, how far it has been read and when,
 * plus a check flag. It is a plain mutable holder with no parcel support and no validation. Every
 * setter stores its argument as given, so rules such as read_chapter not exceeding chapters are
 * left to callers.
 */
package com.solmetro.night.moon.module.bean;

public class NovelHistoryBean {
    /**
     * Separate from novel_id, which the field comment marks as the novel's primary key.
     */
    private int id;
    private String title; //小说标题
    private String novel_pic; //封面图
    private String novel_address; //小说位置
    private int chapters; //总章节数
    private int read_chapter; //已读章节数
    private String user_id;
    /**
     * An int here, while NovelBean keeps novel_id as a nullable Long. Copying between the two
     * beans needs a null check and a narrowing conversion, and ids above Integer.MAX_VALUE do not
     * fit.
     */
    private int novel_id; //小说主键
    private int read_progress; //已读进度
    private int status;
    private long last_read_time; //最后阅读时间

    /**
     * Read and written through isChecked and setChecked, whose names differ from the field; it
     * starts as false.
     */
    private boolean isCheck;

    public boolean isChecked() {
        return isCheck;
    }

    public void setChecked(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public int getChapters() {
        return chapters;
    }

    public void setChapters(int chapters) {
        this.chapters = chapters;
    }

    public int getRead_chapter() {
        return read_chapter;
    }

    public void setRead_chapter(int read_chapter) {
        this.read_chapter = read_chapter;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public int getNovel_id() {
        return novel_id;
    }

    public void setNovel_id(int novel_id) {
        this.novel_id = novel_id;
    }

    public int getRead_progress() {
        return read_progress;
    }

    public void setRead_progress(int read_progress) {
        this.read_progress = read_progress;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getLast_read_time() {
        return last_read_time;
    }

    public void setLast_read_time(long last_read_time) {
        this.last_read_time = last_read_time;
    }
}
