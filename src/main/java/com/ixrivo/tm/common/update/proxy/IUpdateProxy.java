/*
 * Operations behind an update prompt: start a download that reports to a listener, move it to the
 * background, or cancel it, plus the Context it runs in.
 */
package com.ixrivo.tm.common.update.proxy;

import android.content.Context;

import com.ixrivo.hmmylib.bean.update.UpdateEntity;
import com.ixrivo.tm.common.update.service.OnFileDownloadListener;

/**
 * 更新弹窗背后的下载操作
 */
public interface IUpdateProxy {

    Context getContext();

    void startDownload(UpdateEntity updateEntity, OnFileDownloadListener downloadListener);

    /**
     * 弹窗关闭，下载转到后台继续
     */
    void backgroundDownload();

    void cancelDownload();
}
