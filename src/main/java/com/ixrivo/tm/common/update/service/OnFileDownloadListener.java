/*
 * Callbacks for a download's start, fractional progress with total, completion and failure.
 */
package com.ixrivo.tm.common.update.service;

import java.io.File;

public interface OnFileDownloadListener {

    void onStart();

    void onProgress(float progress, long total);

    boolean onCompleted(File file);

    void onError(Throwable ex);
}
