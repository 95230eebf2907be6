package com.solmetro.night.moon.module.bean;

/**
 * One row of a chapter: tag 0 is an aside, 1 a line on the left, 2 a line on the right.
 */
public class NovelDetailBean {
    /**
     * Stays 0, an aside, when a row carries no tag.
     */
    private int tag;
    private String name;
    private String content;

    public int getTag() {
        return tag;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }
}
