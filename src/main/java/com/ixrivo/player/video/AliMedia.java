/*
 * Adapts an Aliyun AliPlayer to the JZVD JZMediaInterface so that a Jzvd view can play a vid using
 * STS credentials. The constructor creates a player, and initPlayer sets it up with hardware
 * decoding, looping, autoplay, a disk cache and listeners that forward errors and state changes to
 * jzvd. Playback begins when the texture surface becomes available: onSurfaceTextureAvailable
 * saves it and calls prepare. prepare releases any earlier player on its own handler thread,
 * recreates the player, then on a new thread attaches the surface and sets a VidSts source from
 * the JxVideoSource. Position and playing state are cached from listener callbacks rather than
 * queried from the player.
 */
package com.ixrivo.player.video;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.Surface;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.Jzvd;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.StsInfo;
import com.aliyun.player.source.VidSts;
import com.ixrivo.player.PlayerLib;
import com.ixrivo.player.event.OnPlayAuthTimeOut;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class AliMedia extends JZMediaInterface {
    /**
     * Replaced by prepare after an earlier prepare; the old instance is released on the old
     * handler thread.
     */
    private AliPlayer aliListPlayer;
    private String TAG = "JZMediaAli";
    private Runnable callback;
    private long previousSeek = 0;
    /**
     * Last value delivered with InfoCode.CurrentPosition; getCurrentPosition returns this instead
     * of asking the player.
     */
    private long currentPosition;
    /**
     * Changed only by the state listener, so it stays false until state 3 is first reported.
     */
    private boolean isPlaying;

    /**
     * The player is configured here so its listeners are attached before any prepare call.
     */
    public AliMedia(Jzvd jzvd) {
        super(jzvd);
        aliListPlayer = AliPlayerFactory.createAliPlayer(PlayerLib.getApp());
        initPlayer();
    }

    /**
     * Only logs the vid.
     */
    public void addData(String vid, String securityToken){
        HLog("addData vid===" +vid);
    }

    @Override
    public void start() {
        aliListPlayer.start();
    }

    /**
     * Settings and listeners belong to one player instance, so this must run for every newly
     * created player, as prepare does after recreating it.
     */
    private void initPlayer() {
        aliListPlayer.enableHardwareDecoder(true);
        // The config is read, changed and written back with setConfig.
        PlayerConfig mPlayerConfig = aliListPlayer.getConfig();
        mPlayerConfig.mClearFrameWhenStop  = true;
        aliListPlayer.setConfig(mPlayerConfig);
        // 循环播放
        aliListPlayer.setLoop(true);
        // With autoplay on, the prepare call in prepare() starts playback without a separate
        // start().
        aliListPlayer.setAutoPlay(true);
        // 构造CacheConfig对象
        CacheConfig cacheConfig = new CacheConfig();
// 开启缓存功能
        cacheConfig.mEnable = true;
// 能够缓存的单个文件最大时长。超过此长度则不缓存
        cacheConfig.mMaxDurationS = 100;
// 缓存目录的location
        cacheConfig.mDir = PlayerLib.getApp().getCacheDir() +  File.separator + "videoCache";
// 缓存目录的总大小，超出这个大小，会清理掉最早的缓存文件
        cacheConfig.mMaxSizeMB = 400;
// 设置缓存config给到player对象
        aliListPlayer.setCacheConfig(cacheConfig);
        setCallback();
    }

    private void HLog(String error) {
        Log.d(TAG,error);
    }

    private void setCallback(){
        HLog("setCallback");
        aliListPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                // Codes for expired auth, unknown POP errors and invalid POP parameters each post
                // an OnPlayAuthTimeOut on the default EventBus; after these checks, jzvd.onError
                // is called for every error code.
                if (errorInfo.getCode().getValue() == ErrorCode.ERROR_SERVER_VOD_INVALIDAUTHINFO_EXPIRETIME.getValue()){
                    EventBus.getDefault().post(new OnPlayAuthTimeOut());
                }
                if (errorInfo.getCode().getValue() == ErrorCode.ERROR_SERVER_POP_UNKNOWN.getValue()){
                    EventBus.getDefault().post(new OnPlayAuthTimeOut());
                }
                if (errorInfo.getCode().getValue() == ErrorCode.ERROR_SERVER_POP_INVALID_PARAMETER.getValue()){
                    EventBus.getDefault().post(new OnPlayAuthTimeOut());
                }
                if (errorInfo.getCode().getValue() == ErrorCode.ERROR_SERVER_VOD_INVALIDAUTHINFO_EXPIRETIME.getValue()){
                    EventBus.getDefault().post(new OnPlayAuthTimeOut());
                }
                // jzvd receives the error code's numeric value as what, with 999 as extra.
                jzvd.onError(errorInfo.getCode().getValue(),999);
                HLog("onError(:)-->>" + errorInfo.getMsg() + "--code--" + errorInfo.getCode() + "--extra--" + errorInfo.getExtra());
            }
        });
        aliListPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                HLog("onPrepared(:)--准备成功事件>>");
            }
        });
        aliListPlayer.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
            @Override
            public void onLoadingBegin() {
                HLog("onLoadingBegin(:)-->>");
            }

            @Override
            public void onLoadingProgress(int i, float v) {
                HLog("onLoadingProgress(:)-->>" + i  + "--speed--" + v);
            }

            @Override
            public void onLoadingEnd() {
                HLog("onLoadingEnd(:)-->>");
            }
        });

        aliListPlayer.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                // Info codes other than these two are ignored.
                if (infoBean.getCode() == InfoCode.AutoPlayStart){
                    HLog("onInfo(:)-自动播放开始事件->>");
                } else if (infoBean.getCode() == InfoCode.CurrentPosition){
                    currentPosition = infoBean.getExtraValue();
                }
            }
        });

        aliListPlayer.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
            @Override
            public void onStateChanged(int newState) {
                // Only states 3 and 5 reach jzvd and change isPlaying; other states are only
                // logged.
                switch (newState){
                    case 3:
                        jzvd.onStatePlaying();
                        isPlaying = true;
                        break;
                    case 5:
                        jzvd.onStatePause();
                        isPlaying = false;
                        break;
                }
                HLog("onStateChanged(:)-->>" + newState);
            }
        });
    }

    @Override
    public void prepare() {
        Log.e(TAG, "prepare");
        // The handler and thread exist only after an earlier prepare. In that case release posts
        // the old player's release, so a fresh player is needed. On the first call release does
        // nothing and the constructor's player is kept.
        boolean hadEarlierPrepare = mMediaHandler != null && mMediaHandlerThread != null;
        release();
        if (hadEarlierPrepare) {
            aliListPlayer = AliPlayerFactory.createAliPlayer(PlayerLib.getApp());
            initPlayer();
        }

        mMediaHandlerThread = new HandlerThread("JZVD");
        mMediaHandlerThread.start();
        mMediaHandler = new Handler(mMediaHandlerThread.getLooper());
        // new Handler() binds to the calling thread's looper, so prepare must be called on a
        // thread that has one.
        handler = new Handler();

        // The old player is released on the old thread while this setup runs on the new one; they
        // act on different player instances.
        mMediaHandler.post(() -> {
            if (jzvd.textureView != null) {
                SurfaceTexture surfaceTexture = jzvd.textureView.getSurfaceTexture();
                // If the texture has no SurfaceTexture yet, no surface is attached here.
                if (surfaceTexture != null) aliListPlayer.setSurface(new Surface(surfaceTexture));
            }
            // jzDataSource must be a JxVideoSource, otherwise this cast throws on the media
            // thread.
            JxVideoSource jzDataSource = (JxVideoSource) jzvd.jzDataSource;
            StsInfo stsInfo = jzDataSource.getStsInfo();
            // Without STS info nothing is prepared and playback does not start.
            if (stsInfo != null){
                VidSts vidSts = new VidSts();
                vidSts.setVid(jzDataSource.getVid());
                vidSts.setAccessKeyId(stsInfo.getAccessKeyId());
                HLog("getAccessKeyId ： " +stsInfo.getAccessKeyId());
                vidSts.setAccessKeySecret(stsInfo.getAccessKeySecret());
                vidSts.setSecurityToken(stsInfo.getSecurityToken());
                aliListPlayer.setDataSource(vidSts);
                aliListPlayer.prepare();
            } else {
                HLog("stsInfo 为空");
            }
        });
    }

    @Override
    public void pause() {
        aliListPlayer.pause();
    }

    @Override
    public boolean isPlaying() {
        return isPlaying;
    }

    @Override
    public void seekTo(long time) {

    }

    @Override
    public void release() {
        // Locals are captured so the posted task releases this player and thread even after
        // prepare reassigns the fields. Quitting after release on the same thread lets the release
        // run before the looper stops.
        if (mMediaHandler != null && mMediaHandlerThread != null && aliListPlayer != null) {
            HandlerThread tmpHandlerThread = mMediaHandlerThread;
            AliPlayer tmpMediaPlayer = aliListPlayer;
            // Cleared so the next onSurfaceTextureAvailable calls prepare again.
            SAVED_SURFACE = null;
            mMediaHandler.post(() -> {
                tmpMediaPlayer.release();
                tmpHandlerThread.quit();
            });
        }
    }

    @Override
    public long getCurrentPosition() {
        if (aliListPlayer != null) {
            return currentPosition;
        } else {
            return 0;
        }
    }

    @Override
    public long getDuration() {
        if (aliListPlayer != null) {
            return aliListPlayer.getDuration();
        } else {
            return 0;
        }
    }

    @Override
    public void setSpeed(float speed) {
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        // The player takes a single volume, so it is set to left and then right, and the right
        // value is the one that stays.
        aliListPlayer.setVolume(leftVolume);
        aliListPlayer.setVolume(rightVolume);
    }

    @Override
    public void setSurface(Surface surface) {
        if (aliListPlayer != null){
            aliListPlayer.setSurface(surface);
        } else {
            HLog("setSurface aliListPlayer");
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // The first available texture is saved and starts prepare; later callbacks put the saved
        // texture back onto the view instead of preparing again.
        if (SAVED_SURFACE == null) {
            SAVED_SURFACE = surface;
            prepare();
        } else {
            jzvd.textureView.setSurfaceTexture(SAVED_SURFACE);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        // The player redraws on every size change and, below, on every frame update.
        aliListPlayer.redraw();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false keeps TextureView from releasing the SurfaceTexture, so SAVED_SURFACE
        // can be reattached later.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        aliListPlayer.redraw();
    }


    private class onBufferingUpdate implements Runnable {
        @Override
        public void run() {

        }
    }
}
