package com.ixrivo.tm.qrcode.decoding;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * 扫码页长时间（5分钟）没有扫到东西就关闭，省电
 */
public final class InactivityTimer {

    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finishTask;

    public InactivityTimer(final Activity activity) {
        finishTask = new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        };
        // Counting starts on construction; the activity finishes after 5 minutes without
        // onActivity().
        onActivity();
    }

    /**
     * 有动静，重新计时
     */
    public void onActivity() {
        // Removing first keeps at most one pending finish task.
        handler.removeCallbacks(finishTask);
        handler.postDelayed(finishTask, INACTIVITY_DELAY_MS);
    }

    /**
     * Call this when leaving the page, so finish is not run later.
     */
    public void shutdown() {
        handler.removeCallbacks(finishTask);
    }
}
