/*
 * Combines the result's videoId and memberId with + into the returned String key.
 */
package com.ixrivo.tm.module.seedcircle.util;

import com.ixrivo.hmmylib.bean.seedcircle.SeedCircleResult;

public class VideoSourceUtil {
    public static String genUid(SeedCircleResult seedCircleResult){
        return seedCircleResult.getVideoId()+seedCircleResult.getMemberId();
    }
}
