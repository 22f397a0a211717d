/*
 * Builds storage paths under a hmmyVideo folder at the external storage root. The image, recorded
 * video, temp recording and cut audio folders are all children of PIC_FILE.
 */
package com.ixrivo.player;

import android.os.Environment;

import java.io.File;

public class VideoPathConstant {

    public static final String APP_LOCAL_DIR = File.separator + "hmmyVideo";
    /**
     * Worked out once when the class loads, so a later change to the storage root is not seen.
     */
    public static final String PIC_FILE = Environment.getExternalStorageDirectory().getAbsolutePath() + APP_LOCAL_DIR;
    public static final String IMAGE_SAVE_PATH = PIC_FILE + File.separator + "image";
    public static final String RECORD_VIDEO_PATH = PIC_FILE + File.separator + "record_video";
    public static final String CUT_AUDIO_CACHE_PATH = PIC_FILE + File.separator + "cut";

    public static final String RECORD_VIDEO_TEMP_PATH = PIC_FILE +File.separator+"record_video_temp";

}
