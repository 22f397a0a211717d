/*
 * Supplies the OSS SDK with temporary STS credentials fetched from the app's own API each time the
 * SDK asks. getFederationToken blocks on the HTTP call with an empty parameter map and turns a
 * response carrying data into an OSSFederationToken. It returns null on an I/O error or when there
 * is no data. A result code of 1001 also posts the login-invalid dialog to the main thread before
 * returning null.
 */
package com.ixrivo.tm.common.oss;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.ixrivo.hmmylib.bean.user.OssTokenResult;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.widget.swipe.util.HLog;
import com.ixrivo.tm.widget.dialog.DialogUtil;

import java.io.IOException;
import java.util.HashMap;

/**
 * 用于获取阿里云STS验证信息
 */
public class STSGetter extends OSSFederationCredentialProvider {

    private static final String TAG = "Oss";

    private String stsServer;

    public STSGetter(String stsServer) {
        this.stsServer = stsServer;
    }

    @Override
    public OSSFederationToken getFederationToken() {

        OssTokenResult result;

        try {
            HashMap<String, String> map = new HashMap<>();
            // execute() runs the Retrofit call synchronously on the SDK's calling thread. body()
            // is null for a non-2xx response, which then falls through to the failure log and a
            // null return.
            result = HttpClient.get().getCommonApi().getOssToken(map).execute().body();
            HLog.d(TAG, "get federation toke  success");
        } catch (IOException e) {
            e.printStackTrace();
            HLog.e(TAG, "GetSTSTokenFail：" + e.toString());
            result = null;
            return null;
        }
        if (result != null && result.getData() != null) {
            OssTokenResult.DataBean dataBean = result.getData();
            // Key id, secret, security token and expiration are passed through unchanged from the
            // server response.
            OSSFederationToken ossFederationToken = new OSSFederationToken(dataBean.getAccessKeyId(),
                    dataBean.getAccessKeySecret(),
                    dataBean.getSecurityToken(), dataBean.getExpiration());

            return ossFederationToken;
        } else if (result != null && result.getResultCode() == 1001) {
            // This runs on the OSS SDK's thread; the dialog must be shown on the main thread.
            new Handler(Looper.getMainLooper()).post(DialogUtil::showLoginInvalid);

        }
        HLog.e(TAG, "  GetSTSTokenFail stsJson null");
        return null;
    }


}
