/*
 * Describes the network layer an updater depends on. The GET and POST calls deliver the response
 * text or an error through Callback. download saves to a path and file name and reports start,
 * progress, the saved file or an error through DownloadCallback. cancelDownload addresses a
 * transfer by that same file name.
 */
package com.ixrivo.hmmylib.update;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public interface IUpdateHttpService {

    //发起GET异步请求
    void asyncGet(String url, Map<String, Object> params, Callback callback);

    //发起POST异步请求
    void asyncPost(String url, HashMap<String, Object> kvpParams, Callback callback);


    //下载 APK 包
    void download(String url, String path, String fileName, DownloadCallback callback);


    //取消下载
    void cancelDownload(String fileName);

    //回调
    interface Callback{

        //成功回调
       void onSuccess(String result);


        //失败回调
        void onError(Throwable error);

    }

    interface DownloadCallback{

        //开始下载回调
        void onStart();


        //更新进度回调
        void onProgress(float progress, long totalSize);


        //完成下载回调
        void onSuccess(File file);



        //下载出现异常回调
        void onError(Throwable error);

    }

}
