// Stand-in for the Aliyun player's AliPlayer: decodes and draws nothing; keeps source, state and position (every source lasts 15 s), and fires its listeners on the main thread.
package com.aliyun.player;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.VidSts;

public class AliPlayer implements IPlayer {
    static final int STATE_IDLE = 0;
    static final int STATE_INITIALIZED = 1;
    static final int STATE_PREPARED = 2;
    static final int STATE_STARTED = 3;
    static final int STATE_PAUSED = 4;
    static final int STATE_STOPPED = 5;
    static final int STATE_COMPLETION = 6;
    static final long DURATION_MS = 15000;
    private static final long TICK_MS = 1000;

    private final Handler main = new Handler(Looper.getMainLooper());
    private VidSts source;
    private volatile int state = STATE_IDLE;
    private long position;
    private boolean autoPlay;
    private boolean loop;
    private PlayerConfig config = new PlayerConfig();
    private OnErrorListener errorListener;
    private OnPreparedListener preparedListener;
    private OnLoadingStatusListener loadingListener;
    private OnInfoListener infoListener;
    private OnStateChangedListener stateListener;

    /** While started: the position moves on each second and is reported; at the end it loops or completes. */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (state != STATE_STARTED) {
                return;
            }
            position += TICK_MS;
            if (position >= DURATION_MS && !loop) {
                position = DURATION_MS;
                fireInfo(InfoCode.CurrentPosition, position);
                setState(STATE_COMPLETION);
                return;
            }
            position %= DURATION_MS;
            fireInfo(InfoCode.CurrentPosition, position);
            main.postDelayed(this, TICK_MS);
        }
    };

    AliPlayer() {
    }

    public void setDataSource(VidSts vidSts) {
        main.removeCallbacks(tick);
        source = vidSts;
        position = 0;
        setState(STATE_INITIALIZED);
    }

    /** A source without STS credentials fails as expired auth; otherwise it is ready at once. */
    public void prepare() {
        if (source == null) {
            return;
        }
        if (TextUtils.isEmpty(source.getAccessKeyId()) || TextUtils.isEmpty(source.getSecurityToken())) {
            // Missing credentials are the only failure this stub produces; an unknown vid or a
            // network fault, which fail in Aliyun's player, never do here.
            ErrorInfo error = new ErrorInfo(ErrorCode.ERROR_SERVER_VOD_INVALIDAUTHINFO_EXPIRETIME, "no sts for " + source.getVid(), "");
            main.post(() -> {
                if (errorListener != null) {
                    errorListener.onError(error);
                }
            });
            return;
        }
        main.post(() -> {
            if (loadingListener != null) {
                loadingListener.onLoadingBegin();
                loadingListener.onLoadingEnd();
            }
        });
        // Aliyun's player becomes prepared only after loading the source in the background; here
        // the state changes before prepare returns, and loading never reports progress.
        setState(STATE_PREPARED);
        main.post(() -> {
            if (preparedListener != null) {
                preparedListener.onPrepared();
            }
        });
        if (autoPlay) {
            start();
            fireInfo(InfoCode.AutoPlayStart, 0);
        }
    }

    public void start() {
        if (source != null && state >= STATE_PREPARED && state != STATE_STARTED) {
            if (state == STATE_COMPLETION) {
                position = 0;
            }
            setState(STATE_STARTED);
            main.removeCallbacks(tick);
            main.postDelayed(tick, TICK_MS);
        }
    }

    public void pause() {
        if (state == STATE_STARTED) {
            main.removeCallbacks(tick);
            setState(STATE_PAUSED);
        }
    }

    public void stop() {
        if (state >= STATE_PREPARED && state != STATE_STOPPED) {
            main.removeCallbacks(tick);
            position = 0;
            setState(STATE_STOPPED);
        }
    }

    public void release() {
        main.removeCallbacks(tick);
        source = null;
        position = 0;
        // Resets fields without a state callback, and the object accepts a new source afterwards,
        // whereas Aliyun's release frees the player for good.
        state = STATE_IDLE;
    }

    public void redraw() {
    }

    public long getDuration() {
        return source != null && state >= STATE_PREPARED ? DURATION_MS : 0;
    }

    // Nothing is drawn, decoded, heard or cached: these settings change nothing.
    public void setSurface(Surface surface) {
    }

    public void setVolume(float volume) {
    }

    public void enableHardwareDecoder(boolean enable) {
    }

    public void setCacheConfig(CacheConfig cacheConfig) {
    }

    public void setScaleMode(ScaleMode scaleMode) {
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public PlayerConfig getConfig() {
        return config;
    }

    public void setConfig(PlayerConfig config) {
        this.config = config;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnLoadingStatusListener(OnLoadingStatusListener listener) {
        loadingListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        infoListener = listener;
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        stateListener = listener;
    }

    private void fireInfo(InfoCode code, long value) {
        main.post(() -> {
            if (infoListener != null) {
                infoListener.onInfo(new InfoBean(code, value));
            }
        });
    }

    private void setState(int newState) {
        state = newState;
        main.post(() -> {
            if (stateListener != null) {
                stateListener.onStateChanged(newState);
            }
        });
    }
}
