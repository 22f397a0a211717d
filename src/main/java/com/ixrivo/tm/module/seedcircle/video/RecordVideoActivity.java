/*
 * Drives the camera screen where the user records video in segments or takes a single photo, then
 * hands the result to PublishVideoActivity. The activity owns the views and forwards user actions
 * (record press and release, speed tab, filter, flash, camera switch, countdown, delete, save) to
 * RecordVideoPresenter, which calls back through the RecordVideoContract.View methods to update
 * the segmented progress bar and buttons. The presenter is created and attached in initView, and
 * every other method uses it, so initView must run before any lifecycle or click handler.
 * onStart/onStop start and stop audio recording and music around visibility, and onDestroy
 * releases the camera view and presenter. Media picked from the gallery arrives through an
 * EventBus event and also leads to the publish screen.
 */
package com.ixrivo.tm.module.seedcircle.video;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.hmmylib.widget.swipe.util.EventManager;
import com.ixrivo.hmmylib.widget.swipe.util.HLog;
import com.ixrivo.player.VideoPathConstant;
import com.ixrivo.player.helper.MagicFilterFactory;
import com.ixrivo.player.helper.RecordTimeType;
import com.ixrivo.player.helper.TidalPatFilterType;
import com.ixrivo.player.model.MusicBean;
import com.ixrivo.player.model.RecordVideoInfo;
import com.ixrivo.player.model.VideoTimeType;
import com.ixrivo.player.record.CameraUtils;
import com.ixrivo.player.view.RecordView;
import com.ixrivo.player.view.ScaleGesture;
import com.ixrivo.player.widget.BreakProgressView;
import com.ixrivo.player.widget.CircleRecordView;
import com.ixrivo.player.widget.CountDownTextView;
import com.ixrivo.player.widget.ScaleRoundRectView;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseMvpActivity;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.module.seedcircle.adapter.FilterAdapter;
import com.ixrivo.tm.module.seedcircle.contract.RecordVideoContract;
import com.ixrivo.tm.module.seedcircle.presenter.RecordVideoPresenter;
import com.ixrivo.tm.util.PhotoUtil;
import com.ixrivo.tm.util.PicLoader;
import com.ixrivo.tm.widget.dialog.CustomAlertDialog;
import com.ixrivo.tm.widget.dialog.DialogUtil;
import com.ixrivo.uilib.tablayout.SegmentTabLayout;
import com.ixrivo.uilib.tablayout.listener.OnTabSelectListener;
import com.zhihu.matisse.event.OnSelectBothEvent;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also acts as the listener for two-finger pinch gestures, whose zoomLarge/zoomLittle callbacks
 * adjust the camera zoom.
 */
public class RecordVideoActivity extends BaseMvpActivity<RecordVideoPresenter> implements RecordVideoContract.View, ScaleGesture.ScaleGestureListener {

    /**
     * Launches this screen with a plain intent, so the caller passes no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, RecordVideoActivity.class));
    }

    @BindView(R.id.record_pb)
    BreakProgressView recordPb;
    @BindView(R.id.back_relative)
    RelativeLayout backRelative;
    @BindView(R.id.root_view)
    RelativeLayout rootView;

    @BindView(R.id.iv_focus)
    ImageView imgFocus;
    @BindView(R.id.switch_camera_linear)
    LinearLayout switchCameraLinear;
    @BindView(R.id.switch_speed_linear)
    LinearLayout switchSpeedLinear;
    @BindView(R.id.filter_linear)
    LinearLayout filterLinear;
    @BindView(R.id.flash_linear)
    LinearLayout flashLinear;
    @BindView(R.id.img_flash)
    ImageView img_flash;
    @BindView(R.id.tv_capture)
    TextView tvCapture;
    @BindView(R.id.tv_60_second)
    TextView tv60S;
    @BindView(R.id.tv_15_second)
    TextView tv15S;
    @BindView(R.id.btn_speed)
    SegmentTabLayout btnSpeed;
    @BindView(R.id.filter_rv)
    RecyclerView filterRv;
    @BindView(R.id.btn_record)
    CircleRecordView btnRecord;
    @BindView(R.id.record_save)
    ImageView btnSave;
    @BindView(R.id.btn_delete)
    ImageView btnDelete;
    @BindView(R.id.upload_linear)
    FrameLayout uploadLinear;

    @BindView(R.id.pre_img)
    ImageView preImg;

    @BindView(R.id.tool_linear)
    LinearLayout tooLinear;

    @BindView(R.id.camera_surface_view)
    RecordView recordCameraView; //录制surfaceView
    @BindView(R.id.tv_count_down)
    CountDownTextView countDownTxt;
    @BindView(R.id.count_down_linear)
    LinearLayout countDownLinear; // 点击倒计时
    @BindView(R.id.time_linear)
    LinearLayout timeLinear;
    /**
     * Set nowhere in the shown code, so the countdown branch of onBackPressed only matters if it
     * is set elsewhere.
     */
    private boolean isCountDowing;
    private RecordVideoPresenter mPresenter;

    private ScaleGestureDetector scaleGestureDetector;

    private Disposable countDownSubscribe;
    private MusicBean mMusicBean;

    /**
     * Updated when a speed tab is chosen; most calls instead re-derive the speed from btnSpeed's
     * current tab with getSpeedLevel.
     */
    private VideoTimeType mVideoTimeType = VideoTimeType.SPEED_N1;
    /**
     * Tab labels from slowest to fastest; their positions 0 to 4 are the indexes getSpeedLevel
     * maps to speed types, and index 2 is the normal speed chosen by default.
     */
    private String[] mTitles = {
            "极慢", "慢", "标准", "快", "极快"
    };

    /**
     * Bridges the record button's press and release to the presenter, so each press-hold-release
     * produces one recorded segment.
     */
    private CircleRecordView.OnRecordChangeListener mOnRecordChangeListener = new CircleRecordView.OnRecordChangeListener() {
        @Override
        public void onEventDown() {
            // Clears any pending delete-highlight on the progress bar before a new segment starts,
            // then starts recording at the speed of the currently selected tab.
            recordPb.resetRemoveStatus();
            mPresenter.startRecord(getSpeedLevel(btnSpeed.getCurrentTab()));
            switchLayout(true);
        }

        @Override
        public void onEventUp() {
            // Order matters: recording stops first, then music pauses, then the music is moved
            // using the bar's current progress and max so it lines up with the next segment.
            mPresenter.stopRecord();
            mPresenter.pauseMusic();
            mPresenter.seekToAudioMediaPlayer(getSpeedLevel(btnSpeed.getCurrentTab()), recordPb.getCurrentProgress(), recordPb.getMax());
            switchLayout(false);
        }

        @Override
        public void onDontTouch() {

        }
    };

    /**
     * Reacts to dragging the music cut window: playback pauses while dragging and restarts from
     * the released position.
     */
    private ScaleRoundRectView.OnDragListener mOnDragListener = new ScaleRoundRectView.OnDragListener() {
        @Override
        public void onPositionChange(int pos) {
            mPresenter.pauseCutAudioMusic();
        }

        @Override
        public void onChangeUp(float position) {
            mPresenter.resetCutMusic(position);
        }
    };
    /**
     * Holds the last value passed to switchRecordTime (0, 15000 or 60000); a value of 0 hides the
     * filter entry.
     */
    private int recordTime = 15;
    /**
     * Only remove() does work: when the bar drops its last segment the presenter deletes the
     * matching recorded clip, using the bar's progress after the removal.
     */
    private BreakProgressView.OnBreakProgressListener mOnBreakProgressListener = new BreakProgressView.OnBreakProgressListener() {
        @Override
        public void remove() {
            mPresenter.deleteRecordVideo(recordPb.getCurrentProgress());
        }

        @Override
        public void complete() {

        }

        @Override
        public void progress(int progress) {

        }
    };


    /**
     * Receives the gallery picker's result on the main thread; a video selection passes its first
     * path and duration, any other selection passes the whole path list, and this screen then
     * closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThreadMain(OnSelectBothEvent event) {
        if (event.isVideo()) {
            PublishVideoActivity.start(this, (String) event.getSelectedPaths().get(0), event.getDuration());
        } else {
            PublishVideoActivity.start(this, event.getSelectedPaths());
        }
        finish();
    }

    /**
     * Resets isWindowGone, refreshes the background music path, restarts the cut-audio preview and
     * audio recording each time the screen becomes visible.
     */
    @Override
    protected void onStart() {
        super.onStart();
        HLog.d("onStart(:)-->>");
        isWindowGone = false;
        mPresenter.checkBGMPathUpdata();
        try {
            // Failures starting the cut-audio preview are only printed so that audio recording
            // below still starts.
            mPresenter.startCutAudioPlay();
        } catch (Exception e) {
            e.printStackTrace();
        }

        mPresenter.startAudioRecord();
    }

    /**
     * Written in onStart and onStop to record whether the screen is currently hidden.
     */
    private boolean isWindowGone;

    /**
     * Mirrors onStart: audio recording stops, an active recording is cancelled through the button
     * so its UI resets too, and music pauses with errors only printed.
     */
    @Override
    protected void onStop() {
        super.onStop();
        HLog.d("onStop(:)-->>");
        isWindowGone = true;
        mPresenter.stopAudioRecord();
        if (mPresenter.isRecording()) {
            btnRecord.cancelRecord();
        }
        try {
            mPresenter.pauseMusic();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the file path of the newest JPEG or PNG in external media, used as the gallery
     * thumbnail; it returns an empty string when the cursor is null, has no rows, or the query
     * throws.
     */
    private String getNearImage() {
        try {
            // Sorting by _ID descending makes the first row the most recently added image.
            Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{
                            MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA
                    },
                    MediaStore.Images.Media.MIME_TYPE + "=? OR " + MediaStore.Images.Media.MIME_TYPE + "=?", new String[]{
                            "image/jpeg", "image/png"
                    }, MediaStore.Images.Media._ID + " DESC");

            if (cursor == null) {
                return "";
            }
            if (cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                cursor.close();
                return path;
            }
            cursor.close();
        } catch (Exception e) {
            HLog.d("getNearImage(Exception)-->>" + e.getMessage());
        }
        return "";
    }

    @Override
    protected void onDestroy() {
        // Cleanup order: stop receiving picker events, stop any running countdown, release the
        // camera view, then free presenter resources before the superclass teardown.
        EventManager.unregister(this);
        if (countDownSubscribe != null)
            countDownSubscribe.dispose();
        if (recordCameraView != null) {
            recordCameraView.exitRecord();
        }
        mPresenter.releaseAll();
        super.onDestroy();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_video;
    }

    @Override
    protected void operateBeforeOnCreate() {
        // Must run before the content view is set, since window features cannot be requested
        // afterwards; makes the camera preview full screen without a title bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private FilterAdapter filterAdapter;

    private void showFilterRv() {
        filterRv.setVisibility(View.VISIBLE);
    }

    private void hideFilterRv() {
        filterRv.setVisibility(View.GONE);
    }

    /**
     * Registers for EventBus first so picker results are received, then builds the presenter and
     * wires every widget listener.
     */
    @Override
    public void initView() {
        EventManager.register(this);
        // mMusicBean is whatever the field holds at this point; the presenter is attached right
        // away because the calls below already use it.
        mPresenter = new RecordVideoPresenter(mMusicBean);
        mPresenter.attachView(this);
        PicLoader.get().with(this).loadImage(preImg, getNearImage());

        // The progress bar's max comes from the presenter, so bar units and presenter record times
        // share one scale.
        recordPb.setMax(mPresenter.getMaxRecordTime());
        recordPb.setProgress(0);
        recordPb.setOnBreakProgressListener(mOnBreakProgressListener);
        btnRecord.setOnRecordChangeListener(mOnRecordChangeListener);
        btnSpeed.setTabData(mTitles);
        // Starts on tab 2, which getSpeedLevel maps to SPEED_N1, matching mVideoTimeType's initial
        // value.
        btnSpeed.setCurrentTab(2);
        btnSpeed.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Changing speed rebuilds the music player for the new speed at the current
                // recorded position.
                mVideoTimeType = getSpeedLevel(position);
                mPresenter.resetSpeedAudioMediaPlayer(mVideoTimeType, recordPb.getCurrentProgress(), recordPb.getMax());
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // The adapter lists the factory's record filter types; the chosen filter is stored in the
        // shared MagicFilterFactory singleton, not in this activity.
        filterAdapter = new FilterAdapter(MagicFilterFactory.getInstance().getTidalPatRecordFilterTypes());
        filterRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        filterRv.setAdapter(filterAdapter);
        filterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stores the tapped filter globally, redraws the list so the adapter can mark the
                // new choice, then applies the factory's filter group to the live preview.
                MagicFilterFactory.getInstance().setFilterType((TidalPatFilterType) filterAdapter.getItem(position));
                filterAdapter.notifyDataSetChanged();
                recordCameraView.changeGpuImageFilter(MagicFilterFactory.getInstance().getGPUImageFilterGroup());
            }
        });
        // Pinch events are fed to this detector from onTouchEvent; ScaleGesture reports back
        // through zoomLarge, zoomLittle and zoomEnd.
        scaleGestureDetector = new ScaleGestureDetector(this, new ScaleGesture(this));
    }


    /**
     * Maps a speed tab index to a VideoTimeType; for example position 0 gives SPEED_M4 and
     * position 4 gives SPEED_P4.
     */
    public VideoTimeType getSpeedLevel(int position) {
        VideoTimeType type;
        switch (position) {
            case 0:  // 极慢
                type = VideoTimeType.SPEED_M4;
                break;
            case 1:  // 慢
                type = VideoTimeType.SPEED_M2;
                break;
            case 2:  // 标准
                type = VideoTimeType.SPEED_N1;
                break;
            case 3:  // 快
                type = VideoTimeType.SPEED_P2;
                break;
            case 4:  // 极快
                type = VideoTimeType.SPEED_P4;
                break;
            // Any index outside 0 to 4 falls back to normal speed.
            default: type = VideoTimeType.SPEED_N1;
        }
        return type;
    }

    /**
     * 手动聚焦
     */
    private void focusCameraTouch(MotionEvent event) {
        // Tap-to-focus works only with the back camera; taps on the front camera are ignored.
        if (recordCameraView.getCameraId() != Camera.CameraInfo.CAMERA_FACING_BACK) {
            return;
        }
        // Focus uses raw screen coordinates and the surface size, while the indicator below is
        // placed with view-relative coordinates.
        CameraUtils.focusCameraTouch(recordCameraView.getCamera(), recordCameraView.getSurfaceWidth(), recordCameraView.getSurfaceHeight(), event.getRawX(), event.getRawY());

        imgFocus.setVisibility(View.VISIBLE);
        // Places the focus image 125 px up and left of the touch point so it sits around the tap.
        imgFocus.setX(event.getX() - 125);
        imgFocus.setY(event.getY() - 125);
        // Shrinks the indicator from full to half size around the touch point over one second with
        // an overshoot, then hides it when the animation ends.
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                1.0f, 0.5f, 1.0f, 0.5f, Animation.ABSOLUTE,
                event.getX(), Animation.ABSOLUTE,
                event.getY());
        scaleAnimation.setDuration(1000);
        scaleAnimation.setInterpolator(new OvershootInterpolator());
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                imgFocus.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        imgFocus.startAnimation(scaleAnimation);
    }


    //录制过程中屏幕切换
    private void switchLayout(boolean isPressed) {
        // While pressed, the back button, tool bar, filter entry and time selector are hidden so
        // only recording controls remain.
        backRelative.setVisibility(isPressed ? View.GONE : View.VISIBLE);
        tooLinear.setVisibility(isPressed ? View.GONE : View.VISIBLE);
        filterLinear.setVisibility(isPressed ? View.GONE : View.VISIBLE);
        timeLinear.setVisibility(isPressed ? View.GONE : View.VISIBLE);
        // After any press or release, the upload entry is hidden and the save button shown, since
        // at least one recording attempt has started.
        uploadLinear.setVisibility(View.GONE);
        btnSave.setVisibility(View.VISIBLE);
        ArrayList<RecordVideoInfo> list = mPresenter.getRecordVideoInfos();
        // With at least one saved segment, delete is shown only between presses, and the time
        // selector stays hidden so the length cannot change mid-session.
        if (list != null && list.size() >= 1) {
            if (isPressed)
                btnDelete.setVisibility(View.GONE);
            else {
                btnDelete.setVisibility(View.VISIBLE);
            }
            timeLinear.setVisibility(View.GONE);
        } else {
            btnDelete.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while counting down, changing speed audio, recording or cutting audio;
        // otherwise it either warns, offers a choice, or closes.
        if (isCountDowing) {
        } else if (mPresenter.isSpeedAudio()) {
        } else if (mPresenter.isRecording()) {
        } else if (mPresenter.isAudioCuting()) {
        } else {
            // Leaving while segments are being merged is blocked with a hint.
            if (mPresenter.isCombining()) {
                ToastUtils.show(R.string.personal_show_combining_hint);
                return;
            }
            // With recorded segments, the bottom sheet offers to restart, delete the last segment,
            // or exit; with none the screen just closes.
            if (!mPresenter.isRecordVideoInfoEmpty()) {
                DialogUtil.showBottomDialog(this, new String[]{
                        "重新拍摄", "删除上一段视频", "退出页面"
                }, new DialogUtil.BottomCallback() {
                    @Override
                    public void onClickItem(int index) {
                        // Indexes follow the option array: 0 restarts recording, 1 removes the
                        // last segment, 2 closes the screen.
                        switch (index) {
                            case 0:
                                mPresenter.resetRecord();
                                break;
                            case 1:
                                removeLastProgress();
                                break;
                            case 2:
                                finish();
                                break;
                        }
                    }
                });
            } else {
                finish();
            }
        }
    }


    /**
     * Builds the speed-adjusted audio files from the cut music before releasing the cut player;
     * createSpeedAudioSuccess is the follow-up callback.
     */
    public void cutAudioFinish() {
        mPresenter.createSpeedAudioFiles();
        mPresenter.releaseCutAudioMusic();
    }

    /**
     * Ignores both arguments and always shows the loading indicator.
     */
    @Override
    public void showLoadingView(boolean flag, int text) {
        showLoading();
    }

    @Override
    public void createSpeedAudioSuccess() {
        // Once speed audio files exist, loads the one for the current tab at the current recorded
        // position.
        mPresenter.resetSpeedAudioMediaPlayer(getSpeedLevel(btnSpeed.getCurrentTab()), recordPb.getCurrentProgress(), recordPb.getMax());
    }

    @Override
    public void combineVideoSuccess(String outPutVideoPath, long outVideoDuration) {
        PublishVideoActivity.start(RecordVideoActivity.this, outPutVideoPath, outVideoDuration);
        finish();
    }

    @Override
    public void combineVideoFail(String message) {
        ToastUtils.show(getString(R.string.personal_show_record_video_combine_fail));
    }

    @Override
    public void startRecordSuccess(float currentTime) {
        // A divider mark is added only when progress is nonzero, so the first segment starting at
        // 0 gets no mark; currentTime is truncated to int.
        if (recordPb.getCurrentProgress() != 0) {
            recordPb.addBreakProgress((int) currentTime);
        }
    }

    @Override
    public void recordProgress(boolean isRecording, float progress) {
        // Progress arrives as a float and is truncated, so 1234.9 shows as 1234.
        recordPb.setProgress((int) progress);
    }

    @Override
    public void recordProgressMax() {
        // Reaching the maximum length ends recording through the button so its visual state resets
        // along with the presenter.
        btnRecord.cancelRecord();
    }

    @Override
    public void resetRecordFinish() {
        // A full reset re-requests the record time type only when a music item with a URL is set,
        // then returns the bar and buttons to the empty, upload-ready state.
        if (mMusicBean != null && !TextUtils.isEmpty(mMusicBean.getUrl())) {
            mPresenter.getRecordTimeType();
        }
        btnRecord.cancelRecord();
        mPresenter.resetSpeedAudioMediaPlayer(getSpeedLevel(btnSpeed.getCurrentTab()), recordPb.getCurrentProgress(), recordPb.getMax());
        recordPb.resetAllStatus();
        btnDelete.setVisibility(View.GONE);
        btnSave.setVisibility(View.GONE);
        uploadLinear.setVisibility(View.VISIBLE);
    }

    @Override
    public void deleteRecordVideoFinish(boolean result) {
        // After a deleted segment, the music player is rebuilt at the new shorter progress.
        btnRecord.cancelRecord();
        mPresenter.resetSpeedAudioMediaPlayer(getSpeedLevel(btnSpeed.getCurrentTab()), recordPb.getCurrentProgress(), recordPb.getMax());
        // When segments remain, delete stays available; when none remain, the screen returns to
        // the same empty state as resetRecordFinish.
        if (!mPresenter.isRecordVideoInfoEmpty()) {
            btnDelete.setVisibility(View.VISIBLE);
        } else {
            if (mMusicBean != null && !TextUtils.isEmpty(mMusicBean.getUrl())) {
                mPresenter.getRecordTimeType();
            }
            btnDelete.setVisibility(View.GONE);
            btnSave.setVisibility(View.GONE);
            uploadLinear.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the resume and pause events to the camera view so it can open and release the
        // camera with the activity.
        recordCameraView.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        recordCameraView.onPause();
    }

    @Override
    public RecordView getRecordView() {
        return recordCameraView;
    }


    //切换拍摄时间
    private void switchRecordTime(int time) {
        // Time values are 0 for photo mode, 15000 and 60000 for the two video lengths; the chosen
        // label gets size 14 and white, the others size 12 and the c9 color.
        recordTime = time;
        switch (time) {
            case 0://拍摄
                mPresenter.setRecordTimeType(RecordTimeType.RECORD_TIME_0);
                tvCapture.setTextSize(14);
                tv60S.setTextSize(12);
                tv15S.setTextSize(12);
                tvCapture.setTextColor(getResources().getColor(R.color.color_white));
                tv60S.setTextColor(getResources().getColor(R.color.color_c9));
                tv15S.setTextColor(getResources().getColor(R.color.color_c9));
                break;
            case 60000: //60秒
                mPresenter.setRecordTimeType(RecordTimeType.RECORD_TIME_60);
                tvCapture.setTextSize(12);
                tv60S.setTextSize(14);
                tv15S.setTextSize(12);
                tvCapture.setTextColor(getResources().getColor(R.color.color_c9));
                tv60S.setTextColor(getResources().getColor(R.color.color_white));
                tv15S.setTextColor(getResources().getColor(R.color.color_c9));
                break;
            case 15000: //15秒
                mPresenter.setRecordTimeType(RecordTimeType.RECORD_TIME_15);
                tvCapture.setTextSize(12);
                tv60S.setTextSize(12);
                tv15S.setTextSize(14);
                tvCapture.setTextColor(getResources().getColor(R.color.color_c9));
                tv60S.setTextColor(getResources().getColor(R.color.color_c9));
                tv15S.setTextColor(getResources().getColor(R.color.color_white));
                break;


        }
        // Any other time value leaves the presenter's type unchanged but still resets the bar to
        // the presenter's current max and zero progress.
        recordPb.setMax(mPresenter.getMaxRecordTime());
        recordPb.setProgress(0);
        // Filters are hidden in photo mode (time 0), and the filter list is always collapsed after
        // a switch.
        filterLinear.setVisibility(recordTime == 0 ? View.GONE : View.VISIBLE);
        hideFilterRv();
    }

    @OnClick({R.id.flash_linear, R.id.filter_linear, R.id.switch_camera_linear,R.id.count_down_linear,
            R.id.switch_speed_linear, R.id.pre_img, R.id.record_save, R.id.btn_delete, R.id.btn_record, R.id.upload_linear,
            R.id.tv_60_second, R.id.tv_15_second, R.id.tv_capture, R.id.img_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_delete:
                CustomAlertDialog mCustomAlertDialog = new CustomAlertDialog(this);
                mCustomAlertDialog.title("删除").hint("确认删除上一段视频吗？").show();
                mCustomAlertDialog.setOnItemClickListener(new CustomAlertDialog.onItemClickListener() {
                    @Override
                    public void onConfirm() {
                        removeLastProgress();
                    }
                });
                break;
            case R.id.btn_record:
                // A maximum record time of zero means photo mode: the button takes a still picture
                // instead of toggling recording.
                if (mPresenter.getMaxRecordTime() == 0) {
                    showLoading();
                    mPresenter.takePick(new RecordView.SavePictureListener() {
                        @Override
                        public void onSaveSuccess(final Bitmap bitmap) {
                            Observable.create(new ObservableOnSubscribe<String>() {
                                @Override
                                public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                                    // Runs on the io scheduler: writes the bitmap as a JPEG named
                                    // record_ plus the current milliseconds into the temp folder,
                                    // creating the folder first if needed.
                                    String dirPath = VideoPathConstant.RECORD_VIDEO_TEMP_PATH;
                                    String fileName = "record_" + System.currentTimeMillis() + ".jpg";
                                    File dir = new File(dirPath);
                                    if (!dir.exists()) {
                                        dir.mkdirs();
                                    }
                                    String filePath = dirPath + File.separator + fileName;
                                    File file = new File(filePath);
                                    FileOutputStream out = new FileOutputStream(filePath);
                                    // Quality 100 is the highest JPEG quality; the bitmap is
                                    // recycled only after the stream is flushed and closed.
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                                    out.flush();
                                    out.close();
                                    bitmap.recycle(); // 确保图片回收
                                    emitter.onNext(file.getPath());
                                }
                            }).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new BaseObserver<String>() {
                                        @Override
                                        public void onSuccess(String s) {
                                            hideLoading();
                                            // The publish screen receives a one-item path list,
                                            // the same form used for picked images, and this
                                            // screen closes.
                                            final ArrayList<String> paths = new ArrayList<>();
                                            paths.add(s);
                                            PublishVideoActivity.start(RecordVideoActivity.this, paths);
                                            finish();
                                        }

                                        @Override
                                        public void onFail(Throwable t) {
                                            hideLoading();
                                            ToastUtils.show("拍照失败");
                                        }
                                    });
                        }
                    });
                } else {
                    // In video mode a tap toggles recording through the button, which in turn
                    // fires mOnRecordChangeListener.
                    if (btnRecord.isRecording()) {
                        btnRecord.cancelRecord();
                    } else {
                        btnRecord.startRecoded();
                    }
                }

                break;
            case R.id.tv_capture:
                switchRecordTime(0);
                break;
            case R.id.tv_60_second:
                switchRecordTime(60000);
                break;

            case R.id.tv_15_second:
                switchRecordTime(15000);
                break;
            case R.id.upload_linear:
                // Opens the picker with request code 99, limit 9 and false as the third argument;
                // a permanent permission denial offers a settings dialog, and the picked result
                // returns through onThreadMain.
                PhotoUtil.pickBoth(this, 99, false, 9, new PhotoUtil.PermissionDenyListener() {
                    @Override
                    public void onDeny(boolean isForver) {
                        if (isForver) {
                            DialogUtil.showNoPermissionDialog(RecordVideoActivity.this, "没有权限", "获取您本地文件,无法为你进行图片选择!是否去设置应用权限");
                        }
                    }
                });
                break;
            case R.id.img_back:
                onBackPressed();
                break;

            case R.id.flash_linear:
                // Flash is only toggled on the back camera; after toggling, the icon follows the
                // presenter's reported flash state.
                if (recordCameraView.getCameraId() != Camera.CameraInfo.CAMERA_FACING_BACK) {
                    return;
                }
                mPresenter.changeFlashMode();
                if (mPresenter.isFlashOn()) {
                    img_flash.setBackground(getResources().getDrawable(R.drawable.ic_flash_on));
                } else {
                    img_flash.setBackground(getResources().getDrawable(R.drawable.ic_flash_off));
                }

                break;

            case R.id.pre_img:
                PhotoUtil.pickBoth(this, 99, false, 9, new PhotoUtil.PermissionDenyListener() {
                    @Override
                    public void onDeny(boolean isForver) {
                        if (isForver) {
                            DialogUtil.showNoPermissionDialog(RecordVideoActivity.this, "没有权限", "获取您本地文件,无法为你进行图片选择!是否去设置应用权限");
                        }
                    }
                });
                break;

            case R.id.record_save:
                // Save does nothing while a merge is already running, which prevents starting two
                // merges.
                if (mPresenter.isCombining()) {
                    return;
                }
                // Too-short recordings show a toast instead of merging; an active recording is
                // cancelled first so the last segment ends before the merge.
                if (mPresenter.isCanSaveVideo()) {
                    if (mPresenter.isRecording()) {
                        btnRecord.cancelRecord();
                    }
                    mPresenter.combineVideo();
                } else {
                    ToastUtils.show("视频时长过短");
                }

                break;

            case R.id.switch_camera_linear:
                mPresenter.switchCamera();
                break;

            case R.id.switch_speed_linear:
                // Toggles the speed tab bar between visible and gone.
                if (btnSpeed.getVisibility() == View.VISIBLE)
                    btnSpeed.setVisibility(View.GONE);
                else{
                    btnSpeed.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.filter_linear:
                // Toggles the filter list; GONE is the state switchRecordTime and hideFilterRv
                // leave it in.
                if (filterRv.getVisibility() == View.GONE) {
                    showFilterRv();
                } else {
                    hideFilterRv();
                }
                break;

            case R.id.count_down_linear:
                switchLayout(true);
                btnRecord.setVisibility(View.GONE);
                btnSave.setVisibility(View.GONE);
                btnDelete.setVisibility(View.GONE);
                // Emits 0, 1, 2, 3 one second apart starting immediately, so the label reads 3, 2,
                // 1, 0; on completion the record button is shown and clicked as if tapped.
                countDownSubscribe = Flowable.intervalRange(0, 4, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        countDownTxt.setVisibility(View.VISIBLE);
                        countDownTxt.setText(""+(3-aLong));
                    }
                })
                .doOnComplete(() -> {
                    countDownTxt.setVisibility(View.GONE);
                    btnRecord.setVisibility(View.VISIBLE);
                    // performClick runs the btn_record branch of this method, so the countdown
                    // ends in a photo or a recording depending on the selected time.
                    btnRecord.performClick();
                })
                .subscribe();

                break;

        }
    }


    @Override
    public void zoomLarge() {
        // Stops zooming in once the next value exceeds 100.
        int value = recordCameraView.getZoomValue(1);
        if (value > 100) {
            return;
        }
        recordCameraView.setZoomValue(value);
    }

    @Override
    public void zoomLittle() {
        // Stops zooming out once the next value is 1 or lower.
        int value = recordCameraView.getZoomValue(2);
        if (value <= 1) {
            return;
        }
        recordCameraView.setZoomValue(value);
    }

    @Override
    public void zoomEnd() {

    }

    private void removeLastProgress() {
        // When the bar shows no progress but segments are still listed, the list is cleared
        // directly; otherwise the bar drops its last segment, and its remove callback deletes the
        // matching clip.
        if (recordPb.getCurrentProgress() <= 0 && !mPresenter.isRecordVideoInfoEmpty()) {
            mPresenter.getRecordVideoInfos().clear();
            btnDelete.setVisibility(View.GONE);
            return;
        }
        recordPb.removeLastBreakProgress();

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Two or more fingers go to the pinch detector; a single finger triggers tap-to-focus on
        // every event, including moves and lifts.
        if (event.getPointerCount() >= 2) {
            scaleGestureDetector.onTouchEvent(event);
            return true;
        }
        focusCameraTouch(event);
        return true;
    }

    @Override
    public void checkMusicEmpty() {

    }

    @Override
    public void checkMusicLength(int len) {

    }

    @Override
    public void recordProgressForm120(float recordTime) {

    }
}
