/*
 * Wraps one OSS client so the app can upload local files, in-memory bytes, bitmaps and whole
 * batches of images, delete objects, and download objects to disk. Every request goes to whatever
 * bucket the shared instance holds when the request is built, so setBucket must come before the
 * calls it should affect. Results arrive later through the SDK's completion callbacks. Those
 * callbacks read the listener fields at that moment, so a listener registered after a request
 * starts still hears its outcome. The batch upload chains itself by starting the next file from
 * each success callback, and it stops at the first failure.
 */
package com.ixrivo.tm.common.oss;

import android.graphics.Bitmap;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.utils.BinaryUtil;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.DeleteObjectRequest;
import com.alibaba.sdk.android.oss.model.DeleteObjectResult;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.ixrivo.hmmylib.constant.OssConstants;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.hmmylib.widget.swipe.util.HLog;
import com.ixrivo.tm.app.HmmyApp;
import com.ixrivo.tm.util.FileUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;

/**
 * Callers can use either the lazily created shared instance or their own instances from the public
 * constructor. Each instance keeps its own client, bucket and listeners.
 */
public class OssService {

    private final static String TAG = "Oss";

    /**
     * 262144 bytes is 256 × 1024, a quarter of a mebibyte.
     */
    private static final int partSize = 262144;

    /**
     * Built once in the constructor and reused by every request, so timeouts, retries and the
     * concurrency limit are fixed for the life of this instance.
     */
    private OSS oss;
    /**
     * Created on the first getInstance call and kept from then on.
     */
    private static OssService instance;
    /**
     * Read as each request is built, not when it completes, so changing it affects only requests
     * started afterwards.
     */
    private String bucket;
    private String callbackAddress;
    /**
     * Receives string-based outcomes from the single-file uploads, the batch upload, delete and
     * the three-argument download, replacing any listener set earlier.
     */
    private IOssImageInterFace ossImageInterFace;

    /**
     * Receives outcomes only from the two-argument download, which reports File and Exception
     * objects instead of strings.
     */
    private IDownLoadInterFace downLoadInterFace;

    public void setOssImageInterFace(IOssImageInterFace ossImageInterFace) {
        this.ossImageInterFace = ossImageInterFace;
    }

    public void setDownLoadInterFace(IDownLoadInterFace downLoadInterFace) {
        this.downLoadInterFace = downLoadInterFace;
    }

    public static OssService getInstance() {
        return getInstance("");
    }

    /**
     * @param endpoint 为空时使用默认 endpoint
     */
    public static OssService getInstance(String endpoint) {
        // The endpoint matters only on the very first call; later calls ignore their argument and
        // return the client built with the original endpoint.
        if (instance == null) {
            instance = new OssService(endpoint);
        }
        return instance;
    }


    public OssService(String endpoint) {
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒
        conf.setSocketTimeout(15 * 1000); // socket超时，15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数，5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数，2次

        // A blank endpoint falls back to the configured default, so the no-argument getInstance
        // ends up on that default endpoint.
        String thisEndpoint = endpoint;
        if (StringUtil.isEmpty(thisEndpoint)) {
            thisEndpoint = OssConstants.ENDPOINT;
        }

        // The client gets its credentials from this provider, built with the STS server address
        // from OssConstants, instead of keys embedded in the app.
        OSSCredentialProvider credentialProvider = new STSGetter(OssConstants.ALIYUN_OSS_STS_SERVER);
        // The application context is passed so the client is not tied to any single screen's
        // lifetime.
        oss = new OSSClient(HmmyApp.getApp(), thisEndpoint, credentialProvider, conf);

        // Default bucket; setBucket changes it for every later request on this instance.
        bucket = OssConstants.BUCKET_PERSON_PORTRAIT;
    }

    /**
     * 设置Bucket Param
     */
    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    /**
     * 判断文件是否存在
     */
    public boolean doesObjectExist(String objectName) {
        // Runs synchronously on the calling thread. Any client or service error yields false, so a
        // false result cannot tell a missing object from a failed check.
        try {
            return oss.doesObjectExist(bucket, objectName);
        } catch (ClientException e) {
            e.printStackTrace();
        } catch (ServiceException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 异步上传文件 Bytes
     */
    public void asyncPutObject(String objectName, InputStream inputStream) {
        // objectName must be non-null; an empty name only logs and returns, and no listener is
        // notified.
        if (objectName.isEmpty()) {
            Log.w(TAG, "ObjectNull");
            return;
        }
        // The whole stream is turned into one array, which is both the request body and the input
        // to the MD5 below.
        final byte[] bytes = FileUtil.getBytes(inputStream);

        PutObjectRequest put = new PutObjectRequest(bucket, objectName, bytes);
        ObjectMetadata metadata = new ObjectMetadata();
        // 指定 content-type，向oss提交时会把该参数加到http头部
        metadata.setContentType("application/octet-stream");
        // The base64 MD5 of the exact body goes into the Content-MD5 header, so the server can
        // reject a body that changed in transit.
        String md5 = BinaryUtil.calculateBase64Md5(bytes);
        metadata.setContentMD5(md5);
        put.setMetadata(metadata);

        // With a callback address, OSS posts to that URL after storing the object, replacing
        // ${object} in the body with the stored key.
        if (callbackAddress != null) {
            put.setCallbackParam(new HashMap<String, String>() {
                {
                    put("callbackUrl", callbackAddress);
                    put("callbackBody", "filename=${object}");
                }
            });
        }

        // 获取进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            // Progress is accepted but ignored, so this upload never calls upLoadProgress.
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

            }
        });

        // The outcome here is only logged; neither listener is told of success or failure.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d(TAG, "UploadSuccess");
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 客户端异常，如网络异常等
                    clientExcepion.printStackTrace();
                    clientExcepion.toString();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e(TAG, "error code" + serviceException.getErrorCode());
                    Log.e(TAG, "request id" + serviceException.getRequestId());
                    Log.e(TAG, "host id" + serviceException.getHostId());
                    Log.e(TAG, "raw message" + serviceException.getRawMessage());
                    serviceException.toString();
                }
            }
        });
    }

    /**
     * Takes the list head first and changes the caller's list in place, so the list must support
     * remove. An empty list reports upLoadSuccess with "" and ends the chain. For example, with
     * [A, B] where A's file is missing, A is dropped at once, B is uploaded, its success empties
     * the list, and the next call reports success. A failure stops the chain with the failed entry
     * still at index 0.
     */
    public void asyncUploadMultiImage(List<UploadBean> uploadBeans) {

        if (uploadBeans.size() <= 0) {
            if (ossImageInterFace != null) {
                ossImageInterFace.upLoadSuccess("");
            }
            return;
        }
        // Prefers the zipped copy and falls back to the original path only when the zip path is
        // empty.
        String uploadPath = uploadBeans.get(0).getZipUrl();
        if (StringUtil.isEmpty(uploadPath)) {
            uploadPath = uploadBeans.get(0).getOriginUrl();
        }

        // Entries with no usable path or no file on disk are dropped silently and do not count as
        // failures, so overall success only means nothing failed.
        if (StringUtil.isEmpty(uploadPath)) {
            uploadBeans.remove(0);
            asyncUploadMultiImage(uploadBeans);
            return;
        }
        //判断文件是否存在
        if (!(new File(uploadPath)).exists()) {
            uploadBeans.remove(0);
            asyncUploadMultiImage(uploadBeans);
            return;
        }


        // Unlike the single-file methods, the key is not checked for emptiness here.
        String objectName = uploadBeans.get(0).getObjKey();
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(bucket, objectName, uploadPath);


        if (callbackAddress != null) {
            put.setCallbackParam(new HashMap<String, String>() {
                {
                    put("callbackUrl", callbackAddress);
                    // OSS fills in the ${mimeType}, ${size}, ${object} and ${etag} variables, so
                    // the callback server receives a JSON description of the stored object.
                    put("callbackBody",
                            "{\"mimeType\":\"${mimeType}\",\"size\":\"${size}\",\"name\":\"${object}\",\"etag\":\"${etag}\"}");
                }
            });

        }
        // 异步上传，成功后继续上传下一个
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // 上传成功
                HLog.d(TAG, "asyncUploadMultiImage:onSuccess(:)-->>" + request.getUploadFilePath());
                // The finished entry is removed before recursing so the next call sees the
                // following entry at index 0. Without the remove, the same file would be uploaded
                // again and again.
                uploadBeans.remove(0);
                asyncUploadMultiImage(uploadBeans);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                HLog.d(TAG, "asyncUploadMultiImage:upLoadFailed(:)-->>");
                // Reports an empty message and starts no further uploads; the remaining entries
                // stay in the list for a retry.
                if (ossImageInterFace != null) {
                    ossImageInterFace.upLoadFailed("");
                }

            }
        });

    }

    /**
     * 异步上传图片
     */
    public void asyncPutImage(String objectName, final String uploadPath) {

        // Fails fast through upLoadFailed with a fixed message instead of sending a request that
        // cannot succeed; objectName must be non-null.
        if (objectName.isEmpty()) {
            if (ossImageInterFace != null) {
                ossImageInterFace.upLoadFailed("objectName is Null");
            }
            return;
        }

        //判断文件是否存在
        if (!(new File(uploadPath)).exists()) {
            Log.w(TAG, uploadPath);
            if (ossImageInterFace != null) {
                ossImageInterFace.upLoadFailed("FileNotExist");
            }
            return;
        }


        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(bucket, objectName, uploadPath);


        if (callbackAddress != null) {
            put.setCallbackParam(new HashMap<String, String>() {
                {
                    put("callbackUrl", callbackAddress);
                    put("callbackBody",
                            "{\"mimeType\":\"${mimeType}\",\"size\":\"${size}\",\"name\":\"${object}\",\"etag\":\"${etag}\"}");
                }
            });

        }
        // 设置上传过程回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Percent is truncated, not rounded: 512 of 2048 bytes gives 0.25 × 100 = 25,
                // while 2047 of 2048 gives 99.95, cast to 99.
                int progress = (int) ((double) currentSize / totalSize * 100);
                if (ossImageInterFace != null) {
                    ossImageInterFace.upLoadProgress(progress);
                }
            }

        });
        // 异步上传
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // 上传成功
                Log.d(TAG, "UploadSuccess");
                Log.d(TAG, "e tag:" + result.getETag());
                Log.d(TAG, "RequestId:" + result.getRequestId());
                Log.d(TAG, "UploadFilePath:" + request.getUploadFilePath());
                if (ossImageInterFace != null) {
                    HLog.d("onSuccess(:)-->> call back success");
                    // The listener gets the local file path that was uploaded, not the object key.
                    ossImageInterFace.upLoadSuccess(request.getUploadFilePath());
                } else {
                    HLog.d("onSuccess(:)-->>ossImageInterFace is null");
                }

                request.getUploadFilePath();
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                String code = "";
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                    code = clientExcepion.toString();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e(TAG, "error code:" + serviceException.getErrorCode());
                    Log.e(TAG, "request id:" + serviceException.getRequestId());
                    Log.e(TAG, "host id:" + serviceException.getHostId());
                    Log.e(TAG, "raw message:" + serviceException.getRawMessage());
                    code = serviceException.toString();
                }
                if (ossImageInterFace != null) {
                    ossImageInterFace.upLoadFailed(code);
                }
            }
        });
    }


    /**
     * Returns the SDK task so callers can cancel or wait on the delete, and the outcome also goes
     * to deleteSuccess or deleteFailed. The key is sent as given, without any checks.
     */
    public OSSAsyncTask asyncDeleteImage(String objectName) {
        // 创建删除请求
        DeleteObjectRequest delete = new DeleteObjectRequest(bucket, objectName);
        // 异步删除
        return oss.asyncDeleteObject(delete, new OSSCompletedCallback<DeleteObjectRequest, DeleteObjectResult>() {
            @Override
            public void onSuccess(DeleteObjectRequest request, DeleteObjectResult result) {
                // 删除成功
                Log.d(TAG, "success!");
                if (ossImageInterFace != null) {
                    ossImageInterFace.deleteSuccess();
                }
            }

            @Override
            public void onFailure(DeleteObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                String code = "";
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                    code = clientExcepion.toString();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e(TAG, "error code" + serviceException.getErrorCode());
                    Log.e(TAG, "request id" + serviceException.getRequestId());
                    Log.e(TAG, "host id" + serviceException.getHostId());
                    Log.e(TAG, "raw message" + serviceException.getRawMessage());
                    code = serviceException.toString();
                }
                if (ossImageInterFace != null) {
                    ossImageInterFace.deleteFailed(code);
                }
            }
        });
    }

    /**
     * 异步上传文件
     */
    public OSSAsyncTask asyncUploadFile(String objectName, final String uploadPath) {

        // Returns null instead of a task when the name is empty or the file is missing, so callers
        // must check for null before using the result.
        if (objectName.isEmpty()) {
            Log.w(TAG, "ObjectNull");
            if (ossImageInterFace != null) {
                ossImageInterFace.upLoadFailed("Object is Null");
            }
            return null;
        }

        //判断文件是否存在
        if (!(new File(uploadPath)).exists()) {
            Log.w(TAG, "FileNotExist");
            Log.w(TAG, uploadPath);
            if (ossImageInterFace != null) {
                ossImageInterFace.upLoadFailed("FileNotExist");
            }
            return null;
        }

        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(bucket, objectName, uploadPath);

        if (callbackAddress != null) {
            put.setCallbackParam(new HashMap<String, String>() {
                {
                    put("callbackUrl", callbackAddress);
                    put("callbackBody", "filename=${object}");
                }
            });
        }

        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Logs raw byte counts alongside the truncated percent passed to the listener.
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                int progress = (int) ((double) currentSize / totalSize * 100);
                Log.d("PutObject", "progress: " + progress);
                if (ossImageInterFace != null) {
                    ossImageInterFace.upLoadProgress(progress);
                }
            }

        });

        ObjectMetadata metadata = new ObjectMetadata();
        // 指定 content-type，向oss提交时会把该参数加到http头部
        metadata.setContentType("application/octet-stream");

        // The file is hashed before upload so the server can check its content. If hashing fails,
        // the header is simply left unset and the upload still proceeds.
        try {
            String base64Md5 = BinaryUtil.calculateBase64Md5(uploadPath);
            metadata.setContentMD5(base64Md5);
        } catch (IOException e) {
            e.printStackTrace();
        }

        put.setMetadata(metadata);

        // 异步上传
        return oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d("PutObject", "UploadSuccess");

                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());
                request.getUploadFilePath();
                if (ossImageInterFace != null) {
                    // Like asyncPutImage, success reports the local path, not the key.
                    ossImageInterFace.upLoadSuccess(request.getUploadFilePath());
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                String code = "";
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                    code = clientExcepion.toString();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                    code = serviceException.toString();
                }

                if (ossImageInterFace != null) {
                    ossImageInterFace.upLoadFailed(code);
                }
            }
        });
    }

    /**
     * 异步下载文件
     *
     * @param objectName 远程文件名称
     */
    public void asyncDownloadFile(final String objectName, final String localPath, final String localFileName) {
        // Unlike the two-argument overload, this one checks for null itself and reports through
        // the string listener.
        if (objectName == null || objectName.equals("")) {
            Log.w("AsyncGetImage", "ObjectNull");
            if (ossImageInterFace != null) {
                ossImageInterFace.downloadFail("Object is Null");
            }
            return;
        }
        GetObjectRequest get = new GetObjectRequest(bucket, objectName);
        oss.asyncGetObject(get, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
            @Override
            public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                // 1.获取服务器返回的流
                InputStream in = result.getObjectContent();
                // The response is copied in 1 KiB chunks, so memory use stays flat whatever the
                // object's size.
                byte[] buffer = new byte[1024];
                String savePath = localPath;
                File fileDir = new File(savePath);
                // A failed mkdirs is only logged here; opening the file then throws
                // FileNotFoundException, an IOException, which the catch below reports as
                // downloadFail.
                if (!fileDir.exists()) {
                    // 创建目录
                    if (!fileDir.mkdirs()) {
                        HLog.d("asyncDownloadFile(:)-->>Unable to create external cache directory");
                    }
                }
                // The file is saved under the caller's name, not the object key, joined to the
                // directory with a forward slash.
                File file = new File(savePath + "/" + localFileName);

                OutputStream out = null;
                // Set by the catch so the finally block does not also report completion after a
                // failed open or write.
                boolean failed = false;
                // 2.写入本地文件
                try {
                    out = new FileOutputStream(file);
                    int len = 0;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    failed = true;
                    if (ossImageInterFace != null) {
                        ossImageInterFace.downloadFail(e.toString());
                    }
                } finally {
                    {
                        // The input is closed before the output, and each close catches its own
                        // exception so one failure cannot skip the other.
                        if (in != null) {
                            try {
                                in.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        if (out != null) {
                            try {
                                out.close();
                                // downloadComplete is sent only after the output stream closes,
                                // with a null bitmap and the object key; a failed open or write
                                // is reported through downloadFail instead.
                                if (ossImageInterFace != null && !failed) {
                                    ossImageInterFace.downloadComplete(null, request.getObjectKey());
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                }
            }

            @Override
            public void onFailure(GetObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                String code = "";
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                    code = clientExcepion.toString();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                    code = serviceException.toString();
                }

                if (ossImageInterFace != null) {
                    ossImageInterFace.downloadFail(code);
                }
            }
        });

    }

    /**
     * 异步下载文件
     *
     * @param objectName 远程文件名称
     */
    public void asyncDownloadFile(final String objectName, final String localPath) {
        // An empty key is reported as a NullPointerException object passed to the listener, not
        // thrown.
        if (StringUtil.isEmpty(objectName)) {
            if (downLoadInterFace != null) {
                downLoadInterFace.downloadFail(new NullPointerException("file not exist"));
            }
            return;
        }
        GetObjectRequest get = new GetObjectRequest(bucket, objectName);
        oss.asyncGetObject(get, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
            @Override
            public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                // 1.获取服务器返回的流
                InputStream in = result.getObjectContent();
                // The server-reported length is the denominator for every progress update below.
                long contentLength = result.getContentLength();
                byte[] buffer = new byte[1024];
                String savePath = localPath;
                File fileDir = new File(savePath);
                if (!fileDir.exists()) {
                    // 创建目录
                    boolean dirReadyFlag = fileDir.mkdirs();
                    // Stops early only when a listener exists to hear of it. Without one, the
                    // method goes on and the FileOutputStream open fails into the catch.
                    if (!dirReadyFlag && downLoadInterFace != null) {
                        downLoadInterFace.downloadFail(new FileNotFoundException("make dir fail"));
                        return;
                    }
                }
                // The local file is named after the object key, so a key containing '/' resolves
                // to a subdirectory that must already exist.
                File file = new File(fileDir, objectName);

                OutputStream out = null;
                long totalSize = 0;
                // 2.写入本地文件
                try {
                    out = new FileOutputStream(file);
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        totalSize += len;
                        out.write(buffer, 0, len);
                        if (downLoadInterFace != null) {
                            // Progress is a fraction, not a percent: 3072 of 10240 bytes gives
                            // 0.3. An update is sent after every chunk.
                            float progress = totalSize * 1.0f / contentLength;
                            downLoadInterFace.downLoadProgress(progress, contentLength);
                        }
                    }
                    out.flush();
                    if (downLoadInterFace != null) {
                        // Completion is reported inside the try, before the finally closes the
                        // stream; an IOException at any earlier point goes to downloadFail
                        // instead.
                        downLoadInterFace.downloadComplete(file);

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (downLoadInterFace != null) {
                        downLoadInterFace.downloadFail(e);
                    }
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }
                }
            }

            @Override
            public void onFailure(GetObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // Prefers the client exception and falls back to the service exception only when
                // no client exception is present.
                Exception exception = clientExcepion;
                if (clientExcepion == null) {
                    exception = serviceException;
                }
                if (downLoadInterFace != null) {
                    downLoadInterFace.downloadFail(exception);
                }
            }
        });
    }

    /**
     * 异步上传图片
     */
    public void asyncPutBitmapImage(String objectName, Bitmap bm) {
        // The bitmap is compressed before the name check, so the work is done even when the name
        // turns out empty; a null bitmap gives a null array.
        byte[] bytes = bitmapToByte(bm);

        if (objectName.isEmpty()) {
            Log.w("AsyncPutImage", "ObjectNull");
            if (ossImageInterFace != null) {
                ossImageInterFace.upLoadFailed("Object is Null");
            }
            return;
        }
        // Sent without metadata, callback parameters or a progress callback, so no upLoadProgress
        // is reported for bitmap uploads.
        PutObjectRequest put = new PutObjectRequest(bucket, objectName, bytes);
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d("PutObject", "UploadSuccess");

                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());
                if (ossImageInterFace != null) {
                    // Success reports the object key, unlike the path-based uploads, which report
                    // the local file path.
                    ossImageInterFace.upLoadSuccess(request.getObjectKey());
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                // The listener is told of failure for both client and service errors.
                if (clientExcepion != null || serviceException != null) {
                    // 服务异常

                    if (ossImageInterFace != null) {
                        ossImageInterFace.upLoadFailed("");
                    }
                }

            }
        });
    }

    /**
     * Bitmap对象转换为byte[]
     */
    public static byte[] bitmapToByte(Bitmap bitmap) {
        // Returns null for a null bitmap or when compression throws, so callers must handle a null
        // result.
        byte[] bytes = null;
        ByteArrayOutputStream baos = null;
        if (bitmap != null) {
            try {
                baos = new ByteArrayOutputStream();
                // Quality 100 keeps as much detail as JPEG allows, but JPEG stores no alpha
                // channel, so transparency is lost.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                baos.flush();
                // Closing a ByteArrayOutputStream has no effect, so toByteArray still returns the
                // written data afterwards, and the second close in finally is harmless.
                baos.close();

                bytes = baos.toByteArray();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (baos != null) {
                        baos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bytes;
    }

    public void setCallbackAddress(String callbackAddress) {
    }


    /**
     * Its upload methods carry either a local path or an object key, depending on which upload was
     * used; its failure methods carry exception text or a fixed message, which may be empty.
     */
    public interface IOssImageInterFace {
        void upLoadSuccess(String mWorksUrl);

        void upLoadFailed(String error);

        void upLoadProgress(int progress);


        void deleteSuccess();

        void deleteFailed(String error);

        void downLoadProgress(int progress);

        /**
         * The three-argument download calls this with a null bitmap and the object key once the
         * file is written and closed.
         */
        void downloadComplete(Bitmap bm, String objectKey);

        void downloadFail(String error);

    }


    /**
     * Progress comes as a fraction of the content length, completion as the saved File, and
     * failures as the exception itself rather than its text.
     */
    public interface IDownLoadInterFace {

        void downLoadProgress(float progress, long totalSize);

        void downloadComplete(File file);

        void downloadFail(Exception exception);
    }
}
