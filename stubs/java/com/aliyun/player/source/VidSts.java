// Stand-in for the Aliyun player's VidSts: a VOD video id with the STS credentials to play it.
package com.aliyun.player.source;

public class VidSts extends StsInfo {
    private String vid;

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }
}
