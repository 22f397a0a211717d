/*
 * Implements the update service's HTTP contract: update checks go through the shared HttpClient's
 * common API as an Rx call, and file downloads go through FileDownloader. Both check methods call
 * checkUpdate and hand the parsed CheckVersionResult to the Callback, re-serialized as a JSON
 * string, or pass the failure to onError. download prepares the target directory and file, then
 * downLoad starts a task whose listener events are mapped onto DownloadCallback methods.
 */
package com.ixrivo.tm.common.update.service;

import com.ixrivo.hmmylib.bean.update.CheckVersionResult;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.update.IUpdateHttpService;
import com.ixrivo.hmmylib.util.GsonUtils;
import com.ixrivo.tm.common.http.BaseObserver;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class OKHttpUpdateHttpService implements IUpdateHttpService {

    @Override
    public void asyncGet(String url, Map<String, Object> params, final Callback callBack) {
        // The url and params arguments are not read here; the check is sent with a new empty map,
        // so the request is the same whatever the caller passes.
        HttpClient.get().getCommonApi().checkUpdate(new HashMap<>())
                .compose(RxScheduler.<CheckVersionResult>Obs_io_main())
                .subscribe(new BaseObserver<CheckVersionResult>() {

                    @Override
                    public void onSuccess(CheckVersionResult checkVersionResult) {
                        // The callback takes a string, so the already parsed result is turned back
                        // into JSON with Gson.
                        callBack.onSuccess(GsonUtils.toJson(checkVersionResult));
                    }

                    @Override
                    public void onFail(Throwable ex) {
                        callBack.onError(ex);
                    }
                });
    }

    @Override
    public void asyncPost(String url, HashMap<String, Object> param, final Callback callBack) {
        // Unlike asyncGet, the caller's param map is forwarded to checkUpdate; url is still not
        // used.
        HttpClient.get().getCommonApi().checkUpdate(param)
                .compose(RxScheduler.<CheckVersionResult>Obs_io_main())
                .subscribe(new BaseObserver<CheckVersionResult>() {

                    @Override
                    public void onSuccess(CheckVersionResult checkVersionResult) {
                        callBack.onSuccess(GsonUtils.toJson(checkVersionResult));
                    }

                    @Override
                    public void onFail(Throwable ex) {
                        callBack.onError(ex);
                    }
                });
    }

    @Override
    public void download(String url, String path, final String fileName, final DownloadCallback callback) {
        try {
            File dir = new File(path);
            // Missing directories, parents included, are created with mkdirs; if that returns
            // false the error is reported as FileNotFoundException and no download starts.
            if (!dir.exists()) {
                if (!dir.mkdirs()) {
                    callback.onError(new FileNotFoundException("mk dir fail"));
                    return;
                }
            }
            File file = new File(dir, fileName);
            downLoad(url, file, callback);
        } catch (Exception e) {
            // Exceptions thrown while preparing the path or starting the task reach the callback,
            // not the caller; later failures arrive through the listener's error method.
            callback.onError(e);
        }
    }

    @Override
    public void cancelDownload(String url) {

    }

    /**
     * 下载文件
     */
    private void downLoad(String url, final File file, final DownloadCallback callback) {
        // The task writes to the exact file path, and setForceReDownload makes it fetch again even
        // if a finished file already exists there.
        FileDownloader.getImpl().create(url)
                .setPath(file.getPath())
                .setForceReDownload(true)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // pending is the first listener event, so it serves as the start signal.
                        callback.onStart();
                    }

                    @Override
                    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // Multiplying by 1.0f forces float division: 512 of 2048 bytes gives 0.25
                        // rather than integer 0.
                        callback.onProgress(soFarBytes * 1.0f / totalBytes, totalBytes);
                    }

                    @Override
                    protected void blockComplete(BaseDownloadTask task) {
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        // Reports the same File object built in download, not one read from the
                        // task.
                        callback.onSuccess(file);
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        callback.onError(e);
                    }

                    @Override
                    protected void retry(final BaseDownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                    }
                }).start();
    }

    private Map<String, String> transform(Map<String, Object> paramsMap) {
        Map<String, String> params = new TreeMap<>();
        for (Map.Entry<String, Object> entry : paramsMap.entrySet()) {
            params.put(entry.getKey(), entry.getValue().toString());
        }
        return params;
    }

}
