// Stand-in for the Aliyun player's IPlayer: the listener types and scale modes every player takes.
package com.aliyun.player;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;

public interface IPlayer {

    enum ScaleMode {
        SCALE_ASPECT_FIT
    }

    interface OnErrorListener {
        void onError(ErrorInfo errorInfo);
    }

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnLoadingStatusListener {
        void onLoadingBegin();

        void onLoadingProgress(int percent, float kbps);

        void onLoadingEnd();
    }

    interface OnInfoListener {
        void onInfo(InfoBean infoBean);
    }

    /** States: 1 source set, 2 prepared, 3 started, 4 paused, 5 stopped, 6 completed. */
    interface OnStateChangedListener {
        void onStateChanged(int newState);
    }
}
