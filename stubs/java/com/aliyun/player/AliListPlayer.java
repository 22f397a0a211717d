// Stand-in for the Aliyun player's AliListPlayer: a list of video ids by uid; moveTo plays one of them.
package com.aliyun.player;

import com.aliyun.player.source.StsInfo;
import com.aliyun.player.source.VidSts;

import java.util.LinkedHashMap;
import java.util.Map;

public class AliListPlayer extends AliPlayer {
    private final Map<String, String> vids = new LinkedHashMap<>();
    private String currentUid = "";

    AliListPlayer() {
    }

    /** Nothing is fetched ahead: no effect. */
    public void setPreloadCount(int count) {
    }

    public void addVid(String vid, String uid) {
        vids.put(uid, vid);
    }

    /** Sets the uid's video as the source with the given credentials and prepares it; an unknown uid does nothing. */
    public void moveTo(String uid, StsInfo stsInfo) {
        if (!vids.containsKey(uid)) {
            return;
        }
        currentUid = uid;
        VidSts vidSts = new VidSts();
        vidSts.setVid(vids.get(uid));
        if (stsInfo != null) {
            vidSts.setAccessKeyId(stsInfo.getAccessKeyId());
            vidSts.setAccessKeySecret(stsInfo.getAccessKeySecret());
            vidSts.setSecurityToken(stsInfo.getSecurityToken());
        }
        setDataSource(vidSts);
        prepare();
    }

    /** "" until moveTo has picked a video. */
    public String getCurrentUid() {
        return currentUid;
    }

    public void clear() {
        vids.clear();
    }
}
