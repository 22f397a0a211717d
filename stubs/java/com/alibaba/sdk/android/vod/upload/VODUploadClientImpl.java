// Stand-in for Aliyun VOD upload's VODUploadClientImpl: uploads nothing; walks its queue on the calling thread and reports start, progress and success or failure.
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VODUploadClientImpl {
    private final List<UploadFileInfo> queue = new ArrayList<>();
    private final Map<UploadFileInfo, String> auths = new HashMap<>();
    private VODUploadCallback callback;
    private boolean stopped;

    public VODUploadClientImpl(Context context) {
    }

    public void init(VODUploadCallback callback) {
        this.callback = callback;
    }

    /**
     * The VodInfo is ignored in this stub; Aliyun's client uploads it as the video's title and
     * description.
     */
    public void addFile(String filePath, VodInfo vodInfo) {
        queue.add(new UploadFileInfo(filePath));
    }

    /** Given from onUploadStarted; a file started without an auth fails. */
    public void setUploadAuthAndAddress(UploadFileInfo info, String uploadAuth, String uploadAddress) {
        auths.put(info, uploadAuth);
    }

    public void start() {
        stopped = false;
        while (!queue.isEmpty() && !stopped) {
            UploadFileInfo info = queue.remove(0);
            callback.onUploadStarted(info);
            File file = new File(info.getFilePath());
            if (!file.isFile()) {
                callback.onUploadFailed(info, "FileNotExist", "file not found: " + info.getFilePath());
            } else if (TextUtils.isEmpty(auths.remove(info))) {
                callback.onUploadFailed(info, "InvalidUploadAuth", "no upload auth");
            } else {
                long total = file.length();
                callback.onUploadProgress(info, total / 2, total);
                callback.onUploadProgress(info, total, total);
                callback.onUploadSucceed(info);
            }
        }
    }

    /** Files not yet started stay queued for the next start. */
    public void stop() {
        stopped = true;
    }

    public void resumeWithAuth(String uploadAuth) {
        start();
    }
}
