/*
 * Carries a share title and URL that are set once in the constructor and only read through
 * getters, since the class has no setters.
 */
package com.ixrivo.tm.module.home.event;

/**
 * 网页请求分享：标题和链接
 */
public class OnShareEvent {

    private String title;
    private String url;

    public OnShareEvent(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
