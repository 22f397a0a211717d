/*
 * Carries a single playback URL string, null until setPlayURL is called.
 */
package com.ixrivo.hmmylib.bean.seedcircle;

public class PlayInfo {
    private String playURL;

    public String getPlayURL() {
        return playURL;
    }

    public void setPlayURL(String playURL) {
        this.playURL = playURL;
    }
}
