/*
 * Contract between the record presenter and its screen: callbacks for loading, segment start and
 * progress, reaching the time limit, combine results, deletes and resets, plus access to the
 * camera view.
 */
package com.ixrivo.tm.module.seedcircle.contract;

import com.ixrivo.player.view.RecordView;
import com.ixrivo.tm.base.BaseView;

public interface RecordVideoContract {

    interface View extends BaseView {
        void showLoadingView(boolean flag, int text);

        void createSpeedAudioSuccess();

        /**
         * 分段合成完成，时长为毫秒
         */
        void combineVideoSuccess(String outPutVideoPath, long outVideoDuration);

        void combineVideoFail(String message);

        /**
         * 开始录新的一段，currentTime 为此前已录的毫秒数
         */
        void startRecordSuccess(float currentTime);

        /**
         * The presenter calls this about every 50 ms with true while recording, then once with
         * false and the total when a segment stops.
         */
        void recordProgress(boolean isRecording, float progress);

        void recordProgressMax();

        void resetRecordFinish();

        void deleteRecordVideoFinish(boolean result);

        RecordView getRecordView();

        void checkMusicEmpty();

        void checkMusicLength(int len);

        void recordProgressForm120(float recordTime);
    }
}
