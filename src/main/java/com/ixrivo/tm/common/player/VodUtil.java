/*
 * Manages Alibaba Cloud VOD work through one shared instance: STS credentials for playback, and
 * video uploads. For playback, getVideoSts returns credentials from memory or from a disk cache
 * younger than 30 minutes. Otherwise it starts an asynchronous fetch and returns null, and reports
 * progress through stsStatus and two NetStsCallBack listeners. An OnPlayAuthTimeOut event clears
 * the credentials. For uploads, uploadVideo asks the server for upload credentials, then adds the
 * file and starts the uploader. The uploader's callbacks set the credentials when the upload
 * starts, resume on token expiry, forward progress and results to the single UploadCallBack, and
 * notify the server on success.
 */
package com.ixrivo.tm.common.player;

import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.aliyun.player.source.StsInfo;
import com.ixrivo.hmmylib.bean.BaseHintResult;
import com.ixrivo.hmmylib.bean.seedcircle.AliStsPlayAuth;
import com.ixrivo.hmmylib.bean.seedcircle.VideoAuth;
import com.ixrivo.hmmylib.bean.seedcircle.VideoStsAuth;
import com.ixrivo.hmmylib.bean.seedcircle.VideoUploadAuthResult;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.util.GsonUtils;
import com.ixrivo.hmmylib.widget.swipe.util.EventManager;
import com.ixrivo.hmmylib.widget.swipe.util.HLog;
import com.ixrivo.player.event.OnPlayAuthTimeOut;
import com.ixrivo.tm.app.HmmyApp;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.module.seedcircle.model.VideoInfo;
import com.ixrivo.tm.util.DiskLruCacheUtil;
import com.ixrivo.tm.util.StringUtil;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VodUtil {

    private UploadCallBack uploadCallBack;// 上传回调
    private VODUploadClientImpl uploader;
    /**
     * Upload credentials from the last successful getVideoUploadInfo call. onUploadStarted and
     * onUploadTokenExpired read it.
     */
    private VideoAuth videoAuth;
    /**
     * Metadata of the current upload. It receives the video id in onUploadStarted and is sent
     * again in the uploaded notification.
     */
    private VideoInfo videoInfo;
    private NetStsCallBack stsCallBack;// sts 回调
    private NetStsCallBack stsCallBack2;// sts 回调
    private String accessKeyId;// sts密钥
    private String accessKeySecret;// sts密钥
    private String securityToken;// sts密钥
    /**
     * A value of 1 makes getVideoSts skip a second request while one is in flight.
     */
    private int stsStatus = 0;// 0 准备 1 加载中 2 失败 3 成功


    /**
     * Registers for the event bus and builds the uploader once. The enum holder runs this on the
     * first get(), and JVM class initialisation makes that creation happen only once.
     */
    private VodUtil() {
        EventManager.register(this);
        init();
    }

    //发生该事件说明密钥过期了
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThreadMain(OnPlayAuthTimeOut event) {
        reset();
    }

    /**
     * Clears the credentials from memory and the disk cache so getVideoSts cannot reload them.
     * Status becomes 2, so getStsFinish is true and getStsSuccess is false until a new fetch
     * succeeds.
     */
    private void reset() {
        accessKeyId = "";
        accessKeySecret = "";
        securityToken = "";
        DiskLruCacheUtil.get().remove("keyVideoStsAuth");
        stsStatus = 2;
    }

    private enum Singleton {
        INSTANCE;
        private VodUtil instance;

        Singleton() {
            instance = new VodUtil();

        }

        public VodUtil getVodUtil() {
            return instance;
        }
    }


    public interface NetStsCallBack {
        void onStart();

        void onEnd();
    }

    public interface UploadCallBack {
        void onUploadSucceed(VideoInfo videoInfo);

        void onUploadFailed(String code, String error);

        void onUploadProgress(long uploadedSize, long totalSize);

    }


    public static VodUtil get() {
        return VodUtil.Singleton.INSTANCE.getVodUtil();
    }


    /**
     * True once a fetch has ended either way (status 2 or 3). False while unstarted (0) or loading
     * (1).
     */
    public boolean getStsFinish() {
        if (stsStatus == 2 || stsStatus == 3) {
            return true;
        }
        return false;
    }


    public boolean getStsSuccess() {
        return stsStatus == 3;
    }

    public boolean hasSts() {
        return StringUtil.isNotEmpty(accessKeyId);
    }

    public int getStsStatus() {
        return stsStatus;
    }

    public void setStsCallBack(NetStsCallBack stsCallBack) {
        this.stsCallBack = stsCallBack;
    }

    public void setStsCallBack2(NetStsCallBack stsCallBack2) {
        this.stsCallBack2 = stsCallBack2;
    }

    public StsInfo getVideoSts() {

        if (!hasSts()) {//内存中没有密钥 尝试读取缓存
            AliStsPlayAuth playAuth = (AliStsPlayAuth) DiskLruCacheUtil.get().getObjectCache("keyVideoStsAuth");
            if (playAuth != null) {
                // The limit is 1,800,000 ms. An entry fetched 20 minutes ago (1,200,000 ms) is
                // reused. One fetched 31 minutes ago is deleted, and a fresh fetch follows.
                if (System.currentTimeMillis() - playAuth.getFetchTime() <= 1000 * 60 * 30) {//半个小时内有效
                    accessKeyId = playAuth.getAccessKeyId();
                    accessKeySecret = playAuth.getAccessKeySecret();
                    securityToken = playAuth.getSecurityToken();
                } else {
                    DiskLruCacheUtil.get().remove("keyVideoStsAuth");
                }
            }

        }

        if (hasSts()) {
            StsInfo stsToken = new StsInfo();
            stsToken.setAccessKeyId(accessKeyId);
            stsToken.setAccessKeySecret(accessKeySecret);
            stsToken.setSecurityToken(securityToken);
            // Status is set to success here too, so credentials restored from the cache also count
            // as a finished fetch.
            stsStatus = 3;
            return stsToken;
        } else {
            // While a fetch is in flight, later calls return null without another request. Callers
            // learn the outcome through onEnd.
            if (stsStatus == 1) {
                return null;
            }
            stsStatus = 1;

            //提前回调
            if (stsCallBack != null) {
                // onStart goes only to the first listener, while onEnd below goes to both.
                stsCallBack.onStart();
            }
            HashMap<String, String> params = new HashMap<>();

            HttpClient.get().getSeedCircleApi().getPlayAuth(params)
                    .compose(RxScheduler.Obs_io_main())
                    .subscribe(new BaseObserver<VideoStsAuth>() {

                        @Override
                        public void onSuccess(VideoStsAuth data) {
                            // Success requires result code 1 and non-null data. The fetch time is
                            // stored with the cached copy so later calls can apply the 30-minute
                            // rule.
                            if (data.getResultCode() == 1) {
                                AliStsPlayAuth bean = data.getDataBean();
                                if (bean != null) {
                                    accessKeyId = bean.getAccessKeyId();
                                    accessKeySecret = bean.getAccessKeySecret();
                                    securityToken = bean.getSecurityToken();
                                    stsStatus = 3;
                                    bean.setFetchTime(System.currentTimeMillis());
                                    DiskLruCacheUtil.get().put("keyVideoStsAuth", bean);

                                } else {
                                    stsStatus = 2;
                                }

                            } else {
                                stsStatus = 2;
                            }
                            // Both listeners are notified on every outcome, success or failure, so
                            // they can call getVideoSts again or read the status.
                            if (stsCallBack != null) {
                                stsCallBack.onEnd();
                            }
                            if (stsCallBack2 != null) {
                                stsCallBack2.onEnd();
                            }

                        }

                        @Override
                        public void onFail(Throwable e) {
                            stsStatus = 2;
                            if (stsCallBack != null) {
                                stsCallBack.onEnd();
                            }
                            if (stsCallBack2 != null) {
                                stsCallBack2.onEnd();
                            }
                        }
                    });

            // The fetch path always returns null. Callers must retry after onEnd to get the
            // StsInfo.
            return null;
        }


    }

    public void setUploadCallBack(UploadCallBack uploadCallBack) {
        this.uploadCallBack = uploadCallBack;
    }


    /**
     * The uploader and its callback live for the whole singleton. The callbacks read the fields at
     * call time, so they serve whichever uploadCallBack, videoInfo and videoAuth were set last.
     */
    private void init() {
        uploader = new VODUploadClientImpl(HmmyApp.getApp());
        VODUploadCallback callback = new VODUploadCallback() {

            @Override
            public void onUploadSucceed(UploadFileInfo info) {
                HLog.d("onUploadSucceed ------------------" + info.getFilePath());

                if (uploadCallBack != null) {
                    // videoInfo is the one given to uploadVideo, carrying the video id set in
                    // onUploadStarted. The listener hears of success before the server
                    // notification is sent.
                    uploadCallBack.onUploadSucceed(videoInfo);
                }

                //通知应用服务器视频上传完毕
                getVideoDetail();

            }

            @Override
            public void onUploadFailed(UploadFileInfo info, String s, String s1) {
                HLog.d("onUploadFailed ------------------ " + info.getFilePath() + " " + s + " " + s1);

                if (uploadCallBack != null) {
                    uploadCallBack.onUploadFailed(s, s1);
                }


            }

            @Override
            public void onUploadProgress(UploadFileInfo info, long uploadBytes, long totalBytes) {
                HLog.d(" onUploadProgress" + uploadBytes + " " + totalBytes);

                if (uploadCallBack != null) {
                    uploadCallBack.onUploadProgress(uploadBytes, totalBytes);
                }

            }

            @Override
            public void onUploadTokenExpired() {
                // 上传过程中凭证过期，用已有的上传凭证恢复上传
                HLog.d("onExpired ------------- ");

                if (videoAuth != null) {
                    // Resumes with the same upload credentials already held. No new credentials
                    // are requested.
                    uploader.resumeWithAuth(videoAuth.getUploadAuth());
                }


            }

            @Override
            public void onUploadRetry(String code, String message) {

                HLog.d("onUploadRetry ------------- ");

            }

            @Override
            public void onUploadRetryResume() {

                HLog.d("onUploadRetryResume ------------- ");

            }


            //开始上传回调
            @Override
            public void onUploadStarted(UploadFileInfo info) {

                //设置上传凭证

                HLog.d("onUploadStarted ------------- ");

                // Credentials and address are handed to the uploader per file as it starts.
                // Setting the video id here means both the success callback and the server
                // notification carry it.
                if (videoAuth != null) {
                    if (videoInfo != null) {
                        videoInfo.setVideoId(videoAuth.getVideoId());
                    }
                    uploader.setUploadAuthAndAddress(info, videoAuth.getUploadAuth(), videoAuth.getUploadAddress());
                }

            }

        };

        //初始化接口
        uploader.init(callback);

    }


    /**
     * Copies title, description and video name into the SDK's upload metadata.
     */
    private VodInfo getVodInfoByVideoInfo(VideoInfo videoInfo) {

        VodInfo vodInfo = new VodInfo();
        vodInfo.setTitle(videoInfo.getTitle());
        vodInfo.setDesc(videoInfo.getDescription());
        vodInfo.setFileName(videoInfo.getVideoName());
        return vodInfo;

    }

    public void cancelUpload() {
        uploader.stop();
    }

    //获取上传凭证后开始上传视频
    public void uploadVideo(String filePath, VideoInfo videoInfo) {

        // Stored before the request is made. A second call before the first upload finishes
        // replaces it, and the first upload's callbacks then report the new object.
        this.videoInfo = videoInfo;

        VodInfo vodInfo = getVodInfoByVideoInfo(videoInfo);

        HashMap<String, Object> params = new HashMap();
        params.put("videoInfo", videoInfo);
        // The body is JSON of the form {"videoInfo": {...}}. getVideoDetail sends the same shape.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(params));

        HttpClient.get().getSeedCircleApi().getVideoUploadInfo(body)
                .compose(RxScheduler.Obs_io_io())
                .subscribe(new BaseObserver<VideoUploadAuthResult>() {

                    @Override
                    public void onSuccess(VideoUploadAuthResult data) {
                        if (data.getResultCode() == 1) {
                            // videoAuth is stored before addFile and start so onUploadStarted
                            // finds it.
                            videoAuth = data.getData();
                            //addFile接口是视频设置接口，一个对象只能设置一个视频
                            uploader.addFile(filePath, vodInfo);
                            //开始上传
                            uploader.start();

                        } else {
                            // A non-1 result code and a network failure both report an empty code
                            // with the same fixed message.
                            if (uploadCallBack != null) {
                                uploadCallBack.onUploadFailed("", "上传视频失败");
                            }
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (uploadCallBack != null) {
                            uploadCallBack.onUploadFailed("", "上传视频失败");
                        }
                    }
                });


    }


    /**
     * Sends the uploadedNotify request with the current videoInfo, including its video id. Both
     * its success and failure outcomes are discarded.
     */
    private void getVideoDetail() {

        HashMap<String, Object> params = new HashMap();
        params.put("videoInfo", videoInfo);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(params));

        HttpClient.get().getSeedCircleApi().uploadedNotify(body)
                .compose(RxScheduler.Obs_io_io())
                .subscribe(new BaseObserver<BaseHintResult>() {

                    @Override
                    public void onSuccess(BaseHintResult result) {


                    }

                    @Override
                    public void onFail(Throwable e) {

                    }
                });
    }


}
