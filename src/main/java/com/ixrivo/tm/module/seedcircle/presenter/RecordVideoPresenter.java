/*
 * Segmented recording presenter. startRecord opens a new segment file through the RecordView and
 * starts the music and a 50 ms progress ticker; stopRecord caps the segment at the remaining
 * limit, stores it and adds it to recordedTime. deleteRecordVideo and resetRecord remove segments
 * and their files. combineVideo joins a snapshot of the segments on an IO thread and reports the
 * path and total milliseconds on the main thread. The recording flag, recordedTime and the segment
 * list are shared by all of these, and the view is used only while attached. An optional
 * MediaPlayer plays background music alongside.
 */
package com.ixrivo.tm.module.seedcircle.presenter;

import android.media.MediaPlayer;
import android.text.TextUtils;

import com.ixrivo.player.VideoPathConstant;
import com.ixrivo.player.helper.RecordTimeType;
import com.ixrivo.player.model.MusicBean;
import com.ixrivo.player.model.RecordVideoInfo;
import com.ixrivo.player.model.VideoTimeType;
import com.ixrivo.player.util.RecordUtil;
import com.ixrivo.player.view.RecordView;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BasePresenter;
import com.ixrivo.tm.module.seedcircle.contract.RecordVideoContract;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * 分段拍摄：每按一次录一段到临时目录，记录各段时长；保存时用 mp4parser 拼成一个视频。
 * 有背景音乐时，录制期间同步播放，进度按已录时长对齐。
 */
public class RecordVideoPresenter extends BasePresenter<RecordVideoContract.View> {

    /**
     * 合成前至少要录的毫秒数
     */
    private static final int MIN_RECORD_TIME = 3000;

    /**
     * Segments in recording order; combineVideo joins them in this order and deleteRecordVideo
     * removes from the end.
     */
    private final ArrayList<RecordVideoInfo> recordVideoInfos = new ArrayList<>();
    private final MusicBean musicBean;
    /**
     * Null until checkBGMPathUpdata prepares it; every music method does nothing while it is null.
     */
    private MediaPlayer musicPlayer;
    private RecordTimeType recordTimeType = RecordTimeType.RECORD_TIME_15;
    private boolean recording;
    private boolean combining;
    private boolean flashOn;
    private String segmentPath;
    private long segmentStart;
    /**
     * Total milliseconds of finished segments; while recording, the live segment is added from
     * segmentStart.
     */
    private long recordedTime;
    private Disposable progressDisposable;

    public RecordVideoPresenter(MusicBean musicBean) {
        this.musicBean = musicBean;
    }

    private RecordView recordView() {
        // Returns null once the view is detached, and every caller checks for that.
        return isViewAttached() ? mView.getRecordView() : null;
    }

    public int getMaxRecordTime() {
        return recordTimeType.getMaxTime();
    }

    public RecordTimeType getRecordTimeType() {
        return recordTimeType;
    }

    public void setRecordTimeType(RecordTimeType recordTimeType) {
        this.recordTimeType = recordTimeType;
    }

    public ArrayList<RecordVideoInfo> getRecordVideoInfos() {
        return recordVideoInfos;
    }

    public boolean isRecordVideoInfoEmpty() {
        return recordVideoInfos.isEmpty();
    }

    public boolean isRecording() {
        return recording;
    }

    public boolean isCombining() {
        return combining;
    }

    /**
     * 变速音频是在开拍前一次生成好的，这里没有后台生成过程
     */
    public boolean isSpeedAudio() {
        return false;
    }

    public boolean isAudioCuting() {
        return false;
    }

    public boolean isCanSaveVideo() {
        // Counts the live segment as well, e.g. 2000 ms finished plus 1200 ms running = 3200 ≥
        // 3000, so saving is allowed.
        return recordedTime + (recording ? System.currentTimeMillis() - segmentStart : 0) >= MIN_RECORD_TIME;
    }

    public void startRecord(VideoTimeType videoTimeType) {
        RecordView view = recordView();
        if (recording || view == null) {
            return;
        }
        // Already at the limit: no new segment is started, and the button is reset instead.
        if (recordedTime >= getMaxRecordTime()) {
            cancelRecordButton();
            return;
        }
        File dir = new File(VideoPathConstant.RECORD_VIDEO_TEMP_PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Each segment gets a name based on the current time in milliseconds.
        segmentPath = new File(dir, "segment_" + System.currentTimeMillis() + ".mp4").getPath();
        // If the camera fails to start, recording stays false, so a later stopRecord returns early
        // and stores no segment.
        if (!view.startRecord(segmentPath)) {
            mView.showToast("无法打开相机录制");
            cancelRecordButton();
            return;
        }
        recording = true;
        // Timing starts only after the camera has started, so segment durations leave out the
        // start-up delay.
        segmentStart = System.currentTimeMillis();
        mView.startRecordSuccess(recordedTime);
        if (musicPlayer != null) {
            musicPlayer.start();
        }
        // Progress is recordedTime plus elapsed time, e.g. 4000 + 1500 = 5500 ms;
        // recordProgressMax is called on every tick at or past the limit until the ticker is
        // disposed.
        progressDisposable = Observable.interval(50, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    long progress = recordedTime + System.currentTimeMillis() - segmentStart;
                    mView.recordProgress(true, progress);
                    if (progress >= getMaxRecordTime()) {
                        mView.recordProgressMax();
                    }
                });
    }

    /**
     * 没能开始录制时把录制按钮复原；放到下一轮主线程执行，让按下时的界面切换先完成
     */
    private void cancelRecordButton() {
        // Posted to the main thread's queue instead of being run inline.
        AndroidSchedulers.mainThread().scheduleDirect(() -> {
            if (isViewAttached()) {
                mView.recordProgressMax();
            }
        });
    }

    public void stopRecord() {
        if (!recording) {
            return;
        }
        // Cleared first so that a repeated call returns at the guard above.
        recording = false;
        if (progressDisposable != null) {
            progressDisposable.dispose();
        }
        // Capped at the remaining time, e.g. limit 15000, recorded 12000, segment ran 3400 →
        // min(3400, 3000) = 3000, so the total is exactly 15000.
        long duration = Math.min(System.currentTimeMillis() - segmentStart, getMaxRecordTime() - recordedTime);
        RecordView view = recordView();
        if (view != null) {
            view.stopRecord();
        }
        recordedTime += duration;
        // The segment is stored even when the view has been detached.
        recordVideoInfos.add(new RecordVideoInfo(segmentPath, duration));
        if (isViewAttached()) {
            mView.recordProgress(false, recordedTime);
        }
    }

    /**
     * 删掉最后一段，已录时长退回到 progress
     */
    public void deleteRecordVideo(int progress) {
        if (recordVideoInfos.isEmpty()) {
            return;
        }
        // Only the last segment is removed and its file deleted.
        RecordVideoInfo info = recordVideoInfos.remove(recordVideoInfos.size() - 1);
        new File(info.getVideoPath()).delete();
        // The caller's value replaces the total; the removed segment's duration is not subtracted
        // here.
        recordedTime = progress;
        if (isViewAttached()) {
            mView.deleteRecordVideoFinish(true);
        }
    }

    public void resetRecord() {
        for (RecordVideoInfo info : recordVideoInfos) {
            new File(info.getVideoPath()).delete();
        }
        recordVideoInfos.clear();
        recordedTime = 0;
        // Music is rewound to match an empty recording.
        seekMusic(0);
        if (isViewAttached()) {
            mView.resetRecordFinish();
        }
    }

    public void combineVideo() {
        // Refuses to start while another combine is running or when there is nothing to join.
        if (combining || recordVideoInfos.isEmpty()) {
            return;
        }
        combining = true;
        mView.showLoadingView(true, R.string.personal_show_combining_hint);
        // Snapshots the total and the list, so deletes or resets during the join do not change
        // what is joined or reported.
        final long duration = recordedTime;
        final ArrayList<RecordVideoInfo> infos = new ArrayList<>(recordVideoInfos);
        Observable.fromCallable(() -> {
            File dir = new File(VideoPathConstant.RECORD_VIDEO_PATH);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            String outPath = new File(dir, "record_" + System.currentTimeMillis() + ".mp4").getPath();
            // Returns "" on failure because RxJava 2 does not allow a null from fromCallable.
            return RecordUtil.joinVideoWithMp4parser(infos, outPath) ? outPath : "";
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(outPath -> {
                    // Cleared even if the view has gone, so a later combine is not blocked.
                    combining = false;
                    if (!isViewAttached()) {
                        return;
                    }
                    mView.hideLoading();
                    if (TextUtils.isEmpty(outPath)) {
                        mView.combineVideoFail("合成失败");
                    } else {
                        mView.combineVideoSuccess(outPath, duration);
                    }
                }, throwable -> {
                    // Exceptions thrown by mkdirs or the join end up here, with their message
                    // passed to the view.
                    combining = false;
                    if (isViewAttached()) {
                        mView.hideLoading();
                        mView.combineVideoFail(throwable.getMessage());
                    }
                });
    }

    public void takePick(RecordView.SavePictureListener listener) {
        RecordView view = recordView();
        // Fails both when there is no view and when takePicture returns false; either way the
        // loading indicator is hidden.
        if (view == null || !view.takePicture(listener)) {
            if (isViewAttached()) {
                mView.hideLoading();
                mView.showToast("拍照失败");
            }
        }
    }

    public void changeFlashMode() {
        // The flag flips even without a view, and is then pushed to the camera only if one exists.
        flashOn = !flashOn;
        RecordView view = recordView();
        if (view != null) {
            view.setFlashOn(flashOn);
        }
    }

    public boolean isFlashOn() {
        return flashOn;
    }

    public void switchCamera() {
        RecordView view = recordView();
        // The camera is not switched during a segment; the flash state is read back from the view
        // after the switch.
        if (view != null && !recording) {
            view.switchCamera();
            flashOn = view.isFlashOn();
        }
    }

    // ---- 背景音乐：没有选音乐时以下都不做任何事 ----

    /**
     * 选的音乐有地址而播放器还没建时准备播放器
     */
    public void checkBGMPathUpdata() {
        // Builds the player at most once, and only when a music URL exists.
        if (musicPlayer != null || musicBean == null || TextUtils.isEmpty(musicBean.getUrl())) {
            return;
        }
        try {
            musicPlayer = new MediaPlayer();
            musicPlayer.setDataSource(musicBean.getUrl());
            // prepare() is synchronous and blocks the calling thread until the source is ready.
            musicPlayer.prepare();
        } catch (Exception e) {
            // On any failure the player is released and set to null, and the view is told through
            // checkMusicEmpty.
            musicPlayer.release();
            musicPlayer = null;
            if (isViewAttached()) {
                mView.checkMusicEmpty();
            }
        }
    }

    public void startCutAudioPlay() {
        // Preview music plays only before the first segment, and never during recording.
        if (musicPlayer != null && !recording && recordVideoInfos.isEmpty()) {
            musicPlayer.start();
        }
    }

    public void pauseCutAudioMusic() {
        pauseMusic();
    }

    public void resetCutMusic(float position) {
        if (musicPlayer != null) {
            // The float position is truncated to whole milliseconds for seekTo.
            musicPlayer.seekTo((int) position);
            musicPlayer.start();
        }
    }

    public void releaseCutAudioMusic() {
        pauseMusic();
        seekMusic(0);
    }

    public void createSpeedAudioFiles() {
        if (isViewAttached()) {
            mView.createSpeedAudioSuccess();
        }
    }

    public void pauseMusic() {
        if (musicPlayer != null && musicPlayer.isPlaying()) {
            musicPlayer.pause();
        }
    }

    /**
     * 音乐位置对齐到已录进度：慢速拍摄时音乐走得慢，快速时走得快
     */
    public void seekToAudioMediaPlayer(VideoTimeType type, int progress, int max) {
        // Divides the recorded progress by the type's speed, e.g. progress 6000 with speed 2 seeks
        // to 3000; max is not used.
        seekMusic((int) (progress / type.getSpeed()));
    }

    public void resetSpeedAudioMediaPlayer(VideoTimeType type, int progress, int max) {
        pauseMusic();
        seekToAudioMediaPlayer(type, progress, max);
    }

    private void seekMusic(int position) {
        if (musicPlayer != null) {
            musicPlayer.seekTo(position);
        }
    }

    /**
     * 录制的声音随每一段视频一起由相机录制器采集；回到页面时只恢复音乐预览
     */
    public void startAudioRecord() {
        startCutAudioPlay();
    }

    public void stopAudioRecord() {
        pauseMusic();
    }

    public void releaseAll() {
        // stopRecord runs first so a live segment is stored and the camera stopped before the
        // ticker is disposed and the player released.
        stopRecord();
        if (progressDisposable != null) {
            progressDisposable.dispose();
        }
        if (musicPlayer != null) {
            musicPlayer.release();
            musicPlayer = null;
        }
    }
}
