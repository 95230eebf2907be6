/*
 * Plain holder for one chapter: its title and its start and end positions as longs, with toString
 * printing all three.
 */
package com.solmetro.night.moon.ui.novel.activity;

public class TxtChapter {
    public String title;
    public long start;
    public long end;

    @Override
    public String toString() {
        return "TxtChapter{" +
                "title='" + title + '\'' +
                ", start=" + start +
                ", end=" + end +
                '}';
    }
}
