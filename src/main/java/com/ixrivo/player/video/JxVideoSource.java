/*
 * Extends the JZ data source, built from a URL, with two mutable extras: a VOD video id and an
 * StsInfo credential. Both stay null until set.
 */
package com.ixrivo.player.video;

import com.aliyun.player.source.StsInfo;

import cn.jzvd.JZDataSource;

/**
 * JZ 播放器的数据源，另外带上点播的视频 id 和 STS 凭证，供 AliMedia 按 VID+STS 播放
 */
public class JxVideoSource extends JZDataSource {

    private String vid;
    private StsInfo stsInfo;

    public JxVideoSource(String url) {
        super(url);
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public StsInfo getStsInfo() {
        return stsInfo;
    }

    public void setStsInfo(StsInfo stsInfo) {
        this.stsInfo = stsInfo;
    }
}
