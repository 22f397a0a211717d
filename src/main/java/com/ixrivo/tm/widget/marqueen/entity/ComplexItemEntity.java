/*
 * Holds the two titles shown by one marquee item, their publish times and two title ids. Titles
 * are fixed at construction, while times and ids are set afterwards; ComplexViewMF reads only
 * titles and times.
 */
package com.ixrivo.tm.widget.marqueen.entity;

/**
 * 首页资讯跑马灯的一项：上下两条标题及其发布时间
 */
public class ComplexItemEntity {

    private String title;
    private String secondTitle;
    private int titleId;
    private int secondTitleId;
    /**
     * Publish times are plain strings shown as given and stay null until set.
     */
    private String publishTime;
    private String subPublishTime;

    public ComplexItemEntity(String title, String secondTitle) {
        this.title = title;
        this.secondTitle = secondTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getSecondTitle() {
        return secondTitle;
    }

    public void setTitleId(int titleId) {
        this.titleId = titleId;
    }

    public void setSecondTitleId(int secondTitleId) {
        this.secondTitleId = secondTitleId;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getSubPublishTime() {
        return subPublishTime;
    }

    public void setSubPublishTime(String subPublishTime) {
        this.subPublishTime = subPublishTime;
    }
}
