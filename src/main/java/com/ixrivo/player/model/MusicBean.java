/*
 * A mutable holder for a single URL string, null until setUrl is called.
 */
package com.ixrivo.player.model;

/**
 * 拍摄时的背景音乐
 */
public class MusicBean {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
