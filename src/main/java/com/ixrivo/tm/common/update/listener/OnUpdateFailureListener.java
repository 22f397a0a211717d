/*
 * Single-method callback that receives an UpdateError when an update attempt fails.
 */
package com.ixrivo.tm.common.update.listener;

import com.ixrivo.hmmylib.bean.update.UpdateError;

/**
 * 版本更新失败的监听
 */
public interface OnUpdateFailureListener {

    void onFailure(UpdateError error);
}
