/*
 * Runs a live camera QR scanner and also decodes QR codes from a picked image file. Camera start
 * waits on the SurfaceHolder callbacks until a surface exists, then opens the driver through
 * CameraManager and creates a CaptureActivityHandler. Decoded Results reach handleDecode, while
 * picked images are decoded in onPickBack through an Rx chain. Both routes end in dealResult,
 * which schedules a delayed camera restart and hands non-empty text to the abstract onScanResult.
 * The handler field and the isPause flag are shared by the lifecycle callbacks and the delayed
 * restart, so a restart that fires after onPause does not reopen the camera.
 */
package com.ixrivo.tm.qrcode.activity;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.network.RxUtil;
import com.ixrivo.hmmylib.network.observer.SuccessObserver;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseActivity;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.qrcode.camera.CameraManager;
import com.ixrivo.tm.qrcode.decoding.CaptureActivityHandler;
import com.ixrivo.tm.qrcode.decoding.InactivityTimer;
import com.ixrivo.tm.qrcode.decoding.QRCodeDecoder;
import com.ixrivo.tm.qrcode.view.ViewfinderView;
import com.ixrivo.tm.widget.dialog.CustomLoadingDialog;
import com.jaeger.library.StatusBarUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.IOException;
import java.util.Vector;

public abstract class QrCodeActivity extends BaseActivity implements
        SurfaceHolder.Callback {

    private BasePopupView loadingDialog = null;
    private BasePopupView loadingDialog2 = null;
    /**
     * Non-null only while a camera session is open; onPause and restartCamera quit it
     * synchronously and null it, so initCamera can build a fresh one.
     */
    private CaptureActivityHandler handler;
    private ViewfinderView viewfinderView;
    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed; setupCamera reads it to choose
     * between opening the camera now and waiting for the surface callback.
     */
    private boolean hasSurface;
    /**
     * decodeFormats and characterSet are reset to null in setupCamera and passed unchanged to each
     * new CaptureActivityHandler.
     */
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    private InactivityTimer inactivityTimer;
    private MediaPlayer mediaPlayer;
    private boolean playBeep;
    /**
     * Applied to both the left and right channels of the beep player.
     */
    private static final float BEEP_VOLUME = 0.10f;
    private boolean vibrate;
    private static final long VIBRATE_DURATION = 200L;

    private ImageButton btnFlash;
    /**
     * Flipped only after setFlashLight returns true, so the flag and the button icon change only
     * when the camera accepts the switch.
     */
    private boolean isTorchOn;
    private String photo_path;
    private Bitmap scanBitmap;
    private boolean isPause;//当前Activity是否已经onPause

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // When needCamera is false, no views, listeners, timer or camera are wired here.
        if (needCamera()) {
            init();
        }
    }

    protected void init() {
        // Runs before the flash button or setupCamera can call CameraManager.get().
        CameraManager.init(getApplication());
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_content);

        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView tvHeadTitle = findViewById(R.id.tv_head_title);
        TextView tv_right = findViewById(R.id.head_right);
        tvHeadTitle.setText("扫一扫");

        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPickClick();
            }
        });

        // Stays false until surfaceCreated reports a usable surface.
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
        //状态栏字体颜色
        StatusBarUtil.setLightMode(this);
        //沉浸式状态栏
        StatusBarUtil.setColor(this, Color.WHITE, 0);
        btnFlash = (ImageButton) findViewById(R.id.btn_flash);
        btnFlash.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    // Asks for the opposite of the current state; a false return only shows a
                    // toast, and a thrown exception is printed, leaving isTorchOn and the icon as
                    // they were.
                    if (!CameraManager.get().setFlashLight(!isTorchOn))
                        ToastUtils.show("暂时无法开启闪光灯");
                    else {
                        if (isTorchOn) {
                            btnFlash.setImageResource(R.drawable.flash_off);
                            isTorchOn = false;
                        } else {
                            btnFlash.setImageResource(R.drawable.flash_on);
                            isTorchOn = true;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void showLoading() {
        // The dialog is built lazily on first use; resetDialog picks which of the two dialogs is
        // used, and it returns false in this class, so loadingDialog is shown.
        createLoadingDialog();
        if (resetDialog())
            loadingDialog2.show();
        else
            loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        // Must consult resetDialog the same way showLoading does so the dialog that was shown is
        // the one dismissed; the null checks cover a hide with no earlier show.
        if (resetDialog()) {
            if (loadingDialog2 != null)
                loadingDialog2.dismiss();
        } else {
            if (loadingDialog != null)
                loadingDialog.dismiss();
        }
    }

    private void createLoadingDialog() {
        // Each dialog is built once and reused; neither is dismissed by an outside touch, and
        // loadingDialog2 also ignores the back button.
        if (resetDialog()) {
            if (loadingDialog2 == null) {
                loadingDialog2 = new XPopup.Builder(this)
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .asCustom(new CustomLoadingDialog(this));
            }
        } else {
            if (loadingDialog == null) {
                loadingDialog = new XPopup.Builder(this)
                        .dismissOnTouchOutside(false)
                        .asCustom(new CustomLoadingDialog(this));
            }
        }
    }

    @Override
    public <A> AutoDisposeConverter<A> bindAutoDispose() {
        // Ties every Rx subscription in this hierarchy to ON_DESTROY, so decode and restart
        // callbacks stop arriving after the activity is destroyed.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    /**
     * Empty hook; a subclass opens an image picker and then passes the chosen path to onPickBack.
     */
    protected void onPickClick() {
    }

    protected void onPickBack(String path) {
        // The subscribe callback below reads the path from this field, not from the parameter.
        photo_path = path;
        showLoading();
        Observable.create(new ObservableOnSubscribe<Result>() {
            @Override
            public void subscribe(ObservableEmitter<Result> emitter) {
                Result result = scanningImage(photo_path);
                // A null result is turned into onError, so onFail covers both a thrown decoding
                // error and an image that holds no readable code.
                if (result != null)
                    emitter.onNext(result);
                else
                    emitter.onError(new Exception("Scan failed!"));
            }
        }).compose(RxScheduler.Obs_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseObserver<Result>() {
                    @Override
                    public void onSuccess(Result result) {
                        hideLoading();
                        dealResult(result);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        hideLoading();
                        ToastUtils.show("扫描失败");
                        // With a live preview session, decode_failed is posted to the handler with
                        // the failure text; with no handler, only the toast is shown.
                        if (handler != null) {
                            Message m = handler.obtainMessage();
                            m.what = R.id.decode_failed;
                            m.obj = "Scan failed!";
                            handler.sendMessage(m);
                            return;
                        }
                    }
                });
    }

    public Result scanningImage(String path) {
        // The decoded text is wrapped in a Result with no raw bytes, points or format; when
        // StringUtil.isNotEmpty rejects the text, null is returned and onPickBack reports a
        // failure.
        String result = QRCodeDecoder.syncDecodeQRCode(path);
        if (StringUtil.isNotEmpty(result)) {
            return new Result(result, null, null, null);
        } else
            return null;
    }

    /**
     * 从指定路径解析二维码图片
     *
     * @param path      图片路径
     * @param reqWidth  期望的宽，单位px
     * @param reqHeight 期望的高，单位px
     */
    public static Bitmap decodeSampledBitmapFromFile(String path,
                                                     int reqWidth, int reqHeight) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass only fills outWidth and outHeight, without allocating any pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        // The second pass decodes the pixels at the reduced size chosen by calculateInSampleSize.
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 计算出所需要压缩的大小
     *
     * @param options
     * @param reqWidth  我们期望的图片的宽，单位px
     * @param reqHeight 我们期望的图片的高，单位px
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {
        // Example: outWidth 4000, outHeight 3000, reqWidth 800, reqHeight 600 gives width 3000 and
        // height 4000, scales 1714.3 and 2285.7; the sample grows 1 to 1.75 to 3.0625, where
        // 1714.3/3.0625 = 559.8 is no longer above 600, so the loop stops and the method returns
        // 3.
        int width = options.outHeight;
        int height = options.outWidth;
        float inSampleSize = 1.0f;
        if (width > reqHeight || height > reqWidth) {
            final float widthScale = width / 1.75f;
            final float heightScale = height / 1.75f;
            // Multiplies by 1.75 while both scaled sides are still above their targets, stopping
            // as soon as either side fits.
            while (widthScale / inSampleSize > reqHeight
                    && heightScale / inSampleSize > reqWidth) {
                inSampleSize *= 1.75f;
            }
        }
        // The cast truncates the value, so a sample of 1.75 becomes 1 and 3.0625 becomes 3.
        return (int) inSampleSize;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPause = false;
        if (needCamera()) {
            // setupCamera resets the decode settings and beep state; restartCamera then forces a
            // fresh camera session after the delay.
            setupCamera();
        }
        restartCamera();
    }

    protected void setupCamera() {
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.scanner_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // A surface that still exists can be used at once; otherwise this activity registers as
        // the callback, and surfaceCreated opens the camera later.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            // 重置callback，等待surfaceCreated()来初始化camera
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;
        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Any ringer mode other than normal turns the beep off, but vibration is still enabled
        // below.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        // Runs after playBeep is decided, because the player is only built while playBeep is true.
        initBeepSound();
        vibrate = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPause = true;
        if (needCamera()) {
            // The handler is quit and cleared before the driver closes, the same order
            // restartCamera uses; clearing it lets initCamera create a new one on resume.
            if (handler != null) {
                handler.quitSynchronously();
                handler = null;

            }
            CameraManager.get().closeDriver();
        }
    }

    @Override
    protected void onDestroy() {
        if (needCamera()) {
            // The timer exists only when init ran, which happens only when needCamera is true.
            inactivityTimer.shutdown();
        }
        super.onDestroy();
    }

    private boolean needRestart = false;
    private void restartCamera() {
        needRestart = true;
        if (needCamera()) {
            // isPause is checked both now and when the delayed tick arrives, because onPause can
            // run during the wait.
            if(!isPause){
                RxUtil.getInstance().getDelayObservable(500)
                        .compose(RxScheduler.Obs_io_main())
                        .as(bindAutoDispose())
                        .subscribe(new SuccessObserver<Long>() {
                            @Override
                            public void onSuccess(Long aLong) {
                                needRestart = false;
                                if (!isPause) {
                                    if (handler != null) {
                                        handler.quitSynchronously();
                                        handler = null;
                                    }
                                    // Closes and reopens the camera with a new handler, so
                                    // scanning starts again after a result or after onResume.
                                    CameraManager.get().closeDriver();
                                    SurfaceView surfaceView = (SurfaceView) findViewById(R.id.scanner_view);
                                    SurfaceHolder surfaceHolder = surfaceView.getHolder();
                                    initCamera(surfaceHolder);
                                }
                            }
                        });
            }
        }
    }

    /**
     * 接收解码后传过来的数据
     */
    public void handleDecode(Result result, Bitmap barcode) {
        // Entry point for a live decode: resets the inactivity timer, plays the beep and vibration
        // feedback, then uses the same handling as picked images.
        inactivityTimer.onActivity();
        playBeepSoundAndVibrate();
        dealResult(result);
    }

    /**
     * 处理解析结果
     */
    private void dealResult(Result result) {
        String resultString = result.getText();
        if (TextUtils.isEmpty(resultString)) {
            // Both branches schedule the restart; only non-empty text reaches onScanResult, and
            // the restart is scheduled before that call.
            restartCamera();
        } else {
            restartCamera();
            onScanResult(resultString);
        }
    }

    protected void onDealFail() {
    }

    protected abstract void onScanResult(String result);

    /**
     * Open failures from IOException or RuntimeException return quietly, leaving the handler null
     * so no decoding runs; a handler is created only when none exists.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        if (!needCamera()) {
            return;
        }
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        if (handler == null) {
            handler = new CaptureActivityHandler(this, decodeFormats,
                    characterSet);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard keeps a repeated surfaceCreated callback from opening the camera a second
        // time.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared so the next setupCamera waits for a new surface instead of using this one.
        hasSurface = false;

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {

    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    /**
     * Returns null between onPause and the next initCamera.
     */
    public Handler getHandler() {
        return handler;
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    private void initBeepSound() {
        // The player is built once and reused; setVolumeControlStream makes the hardware volume
        // keys adjust the music stream the beep plays on.
        if (playBeep && mediaPlayer == null) {
            // Play on the music stream.
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);

            AssetFileDescriptor file = getResources().openRawResourceFd(
                    R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(), file.getLength());
                // The descriptor is closed once setDataSource has taken it.
                file.close();
                mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                mediaPlayer.prepare();
            } catch (IOException e) {
                // A failed load clears the player, so playBeepSoundAndVibrate skips the sound and
                // only vibrates.
                mediaPlayer = null;
            }
        }
    }

    private void playBeepSoundAndVibrate() {
        // Sound plays only when beeping is enabled and a prepared player exists.
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            //单次震动的时间(VIBRATE_DURATION)
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    /**
     * When the beep has finished playing, rewind to queue up another one.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mediaPlayer) {
            // Rewinds the player so the next start() plays the beep from the beginning.
            mediaPlayer.seekTo(0);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scanner;
    }

    /**
     * Default is true; returning false skips init, camera setup, the pause and destroy handling,
     * and the restart logic.
     */
    protected boolean needCamera(){
        return true;
    }

    @Override
    protected boolean resetDialog() {
        // Returning false makes showLoading and hideLoading use loadingDialog.
        return false;
    }
}
