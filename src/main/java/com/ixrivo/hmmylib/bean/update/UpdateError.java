/*
 * Throwable carrying an int code alongside its message; toString puts the code in parentheses
 * right after a fixed prefix and before the message.
 */
package com.ixrivo.hmmylib.bean.update;

/**
 * 版本更新出错信息，2004 表示已是最新版本
 */
public class UpdateError extends Throwable {

    private final int code;

    public UpdateError(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        // Example: code 2004 with message "x" gives 更新失败(2004):x.
        return "更新失败(" + code + "):" + getMessage();
    }
}
