/*
 * Plain holder for the title and link of shared web content, with a getter and setter for each
 * field.
 */
package com.ixrivo.hmmylib.bean.home;

/**
 * 网页里发起分享的内容
 */
public class NewsShareBean {

    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
