/*
 * Wraps one process-wide AliListPlayer behind an enum-held singleton. init builds and configures
 * the player; addSource, play, toggle and getCurrentUid use it without a null check, so they need
 * init to have run first. The player callbacks turn loading and state changes into EventManager
 * posts, map certain error codes to an EventBus auth-timeout event, and forward start, position
 * and error notices to the two optional listeners. isPlaying and currentPosition are kept up to
 * date from those callbacks.
 */
package com.ixrivo.tm.module.seedcircle.adapter;

import com.aliyun.player.AliListPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.StsInfo;
import com.ixrivo.hmmylib.widget.swipe.util.EventManager;
import com.ixrivo.hmmylib.widget.swipe.util.HLog;
import com.ixrivo.player.PlayerLib;
import com.ixrivo.player.event.OnPlayAuthTimeOut;
import com.ixrivo.tm.app.HmmyApp;
import com.ixrivo.tm.module.seedcircle.event.OnPlayBufferEndEvent;
import com.ixrivo.tm.module.seedcircle.event.OnPlayBufferEvent;
import com.ixrivo.tm.module.seedcircle.event.OnPlayStartEvent;
import com.ixrivo.tm.module.seedcircle.event.OnPlayStopEvent;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class AliDiyPlayer {

	private AliListPlayer aliListPlayer;

	public PbListener mPbListener;
	/**
	 * Holds the last extra value from a CurrentPosition info event.
	 */
	private long currentPosition;
	/**
	 * Set true on player state 3 and false on states 4 and 5 or on pause(); toggle reads it to
	 * decide whether to pause or start.
	 */
	private boolean isPlaying;

	/**
	 * Returns 0 when init has not run yet.
	 */
	public long getDuration() {
		if (aliListPlayer != null) {
			return  aliListPlayer.getDuration();
		}else{
			return 0;
		}
	}

	public void pause() {
		if (aliListPlayer != null) {
			aliListPlayer.pause();
			this.isPlaying = false;
		}
	}

	/**
	 * toggle does not change isPlaying itself; the flag follows only when the state callback fires
	 * or pause() is called.
	 */
	public void toggle(){
		HLog("toggle(:)-->>");
		if (isPlaying) {
			aliListPlayer.pause();
		}else{
			aliListPlayer.start();
		}
	}

	/**
	 * Stops playback before releasing the native player; the reference is kept afterwards.
	 */
	public void release() {
		if (aliListPlayer != null) {
			aliListPlayer.stop();
			aliListPlayer.release();
		}
	}


	//单例模式
	private AliDiyPlayer() {
	}
	/**
	 * The enum constant creates its AliDiyPlayer when the enum is first initialised, and the JVM
	 * runs that initialisation once, so get() always returns the same instance.
	 */
	private enum Singleton {
		INSTANCE;
		private AliDiyPlayer instance;
		Singleton() {
			instance = new AliDiyPlayer();
		}
		public AliDiyPlayer getAliDiyPlayer() {
			return instance;
		}
	}
	public static AliDiyPlayer get() {
		return Singleton.INSTANCE.getAliDiyPlayer();
	}

	/**
	 * 异常回调
	 */
	public interface PlayErrorListener{
		void onError();
	}
	public PlayErrorListener errorListener;
	public void setErrorListener(PlayErrorListener errorListener) {
		this.errorListener = errorListener;
	}
	public void setPbListener(PbListener mPbListener) {
		this.mPbListener = mPbListener;
	}


	/**
	 * Each call creates a fresh AliListPlayer and replaces the stored reference.
	 */
	public void init() {
		initPlayer();
	}

	private void initPlayer() {
		aliListPlayer = AliPlayerFactory.createAliListPlayer(HmmyApp.getApp());
		aliListPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
		aliListPlayer.enableHardwareDecoder(true);//开启硬件解码
		// The config object is read, edited and written back with setConfig; editing it without
		// that call has no effect on the player.
		PlayerConfig config = aliListPlayer.getConfig();
		config.mClearFrameWhenStop = true;//stop后，是否清除当前帧
		config.mMaxDelayTime = 5000;//最大延迟
		config.mMaxBufferDuration = 50000;//最大缓存区
		config.mHighBufferDuration = 3000;//高缓存时长
		config.mStartBufferDuration = 500;//起播缓存时长
		aliListPlayer.setConfig(config);
		// Looping, autoplay and a preload count of 1 make each source start on its own after
		// moveTo and repeat until paused or moved.
		aliListPlayer.setLoop(true);
		aliListPlayer.setAutoPlay(true);
		aliListPlayer.setPreloadCount(1);
		// 设置缓存策略
		CacheConfig cacheConfig= new CacheConfig();
		cacheConfig.mEnable = true;
		cacheConfig.mMaxDurationS = 100;//设置缓存过期时间
		// Cached media goes into a videoCache folder inside the app's cache directory.
		cacheConfig.mDir = PlayerLib.getApp().getCacheDir() + File.separator + "videoCache";//设置缓存目录
		cacheConfig.mMaxSizeMB = 400;//设置缓存大小
		aliListPlayer.setCacheConfig(cacheConfig);

		setCallback();
	}

	private void HLog(String msg) {
		HLog.d("diyPlayer-->>"+msg);
	}

	private void setCallback() {
		HLog("setCallback");
		aliListPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {
			@Override
			public void onError(ErrorInfo errorInfo) {
				// Expired auth info, unknown POP, invalid parameter and signature mismatch codes
				// post OnPlayAuthTimeOut on the default EventBus. Any error, matched or not, is
				// then passed to both listeners if set.
				if (errorInfo.getCode().getValue() == ErrorCode.ERROR_SERVER_VOD_INVALIDAUTHINFO_EXPIRETIME.getValue()) {
					EventBus.getDefault().post(new OnPlayAuthTimeOut());
				}
				if (errorInfo.getCode().getValue() == ErrorCode.ERROR_SERVER_POP_UNKNOWN.getValue()) {
					EventBus.getDefault().post(new OnPlayAuthTimeOut());
				}
				if (errorInfo.getCode().getValue() == ErrorCode.ERROR_SERVER_POP_INVALID_PARAMETER.getValue()) {
					EventBus.getDefault().post(new OnPlayAuthTimeOut());
				}
				if (errorInfo.getCode().getValue() == ErrorCode.ERROR_SERVER_VOD_INVALIDAUTHINFO_EXPIRETIME.getValue()) {
					EventBus.getDefault().post(new OnPlayAuthTimeOut());
				}
				if (errorInfo.getCode().getValue() == ErrorCode.ERROR_SERVER_POP_SIGNATURE_NOT_MATCH.getValue()) {
					EventBus.getDefault().post(new OnPlayAuthTimeOut());
				}
				if (mPbListener != null) {
					mPbListener.onError();
				}
				if (errorListener != null) {
					errorListener.onError();
				}
				HLog("onError(:)-->>"+errorInfo.getMsg()+"--code--"+errorInfo.getCode()+"--extra--"+errorInfo.getExtra());
			}
		});

		//准备成功事件回调
		aliListPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
			@Override
			public void onPrepared() {
				HLog("onPrepared(:)--准备成功事件>>");
			}
		});

		//设置加载回调
		aliListPlayer.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
			@Override
			public void onLoadingBegin() {
				EventManager.post(new OnPlayBufferEvent());
				HLog("onLoadingBegin(:)-->>");
			}

			@Override
			public void onLoadingProgress(int percent, float kbps) {
				HLog("onLoadingProgress(:)-->>"+percent+"--speed--"+kbps);
			}

			@Override
			public void onLoadingEnd() {
				EventManager.post(new OnPlayBufferEndEvent());
				HLog("onLoadingEnd(:)-->>");

			}
		});
		//设置信息回调
		aliListPlayer.setOnInfoListener(new IPlayer.OnInfoListener() {
			@Override
			public void onInfo(InfoBean infoBean) {
				// AutoPlayStart reports the total duration through onStart, and CurrentPosition
				// caches the position and reports it together with the duration.
				if (infoBean.getCode() == InfoCode.AutoPlayStart) {
					//自动播放开始事件
					HLog("onInfo(:)-自动播放开始事件->>");
					if (mPbListener != null) {
						mPbListener.onStart(aliListPlayer.getDuration());
					}
				}else if (infoBean.getCode() == InfoCode.CurrentPosition) {
					currentPosition = infoBean.getExtraValue();
					if (mPbListener!=null){
						mPbListener.onPositionChange(currentPosition,aliListPlayer.getDuration());
					}
				}
			}
		});
		// 设置状态回调
		aliListPlayer.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
			@Override
			public void onStateChanged(int newState) {
				// State 3 marks playing and posts a start event, states 4 and 5 mark not playing
				// and post a stop event, and states 1 and 2 post a buffer event; any other state
				// is only logged.
				switch (newState) {
					case 3:{
						isPlaying = true;
						EventManager.post(new OnPlayStartEvent());
						break;
					}
					case 5:
					case 4:{
						isPlaying = false;
						EventManager.post(new OnPlayStopEvent());
						break;
					}
					case 1:
					case 2:{
						EventManager.post(new OnPlayBufferEvent());
						break;
					}
				}
				HLog("onStateChanged(:)-->>"+newState+"~~isPlaying="+isPlaying);
			}
		});
	}


	public interface PbListener{
		void onPositionChange(long currentPosition, long duration);
		void onStart(long duration);
		void onError();
	}


	/**
	 * Registers a vid under a caller-chosen uid. play later selects it by that uid and passes the
	 * STS credentials used to fetch it.
	 */
	public void addSource(String vid,String uid){
		aliListPlayer.addVid(vid,uid);
	}

	public void play(String uid, StsInfo stsInfo) {
		aliListPlayer.moveTo(uid,stsInfo);
	}

	public String getCurrentUid(){
		String currentUid = aliListPlayer.getCurrentUid();
		return currentUid;
	}

	/**
	 * Gives callers the underlying player directly, for example to attach a display surface.
	 */
	public AliListPlayer getPlayer() {
		return aliListPlayer;
	}
}
