/*
 * Shows a centred popup with a recommendation QR code for the current user, and lets the user save
 * that image to the Pictures folder or share an invitation link. onCreate binds the views and
 * starts generateQr. That method combines two config requests into a service id, and
 * generateBitmap turns the id into a QR image with the user's avatar as logo. The finished image
 * is kept in qrBitmap, which the save button reads. The retry button runs generation again.
 * dismiss unbinds the views and drops the bitmap reference before closing.
 */
package com.ixrivo.tm.widget.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.ixrivo.hmmylib.bean.qr.QrAppIdResult;
import com.ixrivo.hmmylib.bean.qr.QrAppServiceIdResult;
import com.ixrivo.hmmylib.bean.user.UserInfo;
import com.ixrivo.hmmylib.constant.PermissionConstant;
import com.ixrivo.hmmylib.constant.UrlConstant;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.permission.PermissionInterceptor;
import com.ixrivo.hmmylib.util.GsonUtils;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.hmmylib.widget.swipe.util.HLog;
import com.ixrivo.tm.R;
import com.ixrivo.tm.app.HmmyApp;
import com.ixrivo.tm.common.network.observer.DialogObserver;
import com.ixrivo.tm.util.ConfigUtil;
import com.ixrivo.tm.util.QrUtil;
import com.ixrivo.tm.util.ShareUtil;
import com.ixrivo.tm.util.UnitUtils;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.CenterPopupView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;

import java.io.File;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class RecommendQrDialog extends CenterPopupView {
    @BindView(R.id.img_qr)
    ImageView imgQr;
    @BindView(R.id.tv_retry)
    TextView tvRetry;
    @BindView(R.id.pb)
    ProgressBar pb;

    /**
     * Holds the last generated code image. It is null until generateBitmap succeeds and is null
     * again after dismiss; the save button does nothing but show a toast while it is null.
     */
    private Bitmap qrBitmap;
    /**
     * Written on the background thread inside generateBitmap; it holds the text encoded into the
     * QR image.
     */
    private String url;
    private FragmentActivity fragmentActivity;
    private Unbinder bind;

    /**
     * Called from onDismiss after the base class closes the popup; it stays null unless
     * setDiyDismissListener was used.
     */
    private DismissListener mDismissListener;

    @Override
    protected void onDismiss() {
        super.dismiss();
        if (mDismissListener != null) {
            mDismissListener.diyDismiss();
        }
    }

    public void setDiyDismissListener(DismissListener dismissListener) {
        mDismissListener = dismissListener;
    }

    public interface DismissListener {
        void diyDismiss();
    }

    public RecommendQrDialog(@NonNull Context context) {
        super(context);
        // The cast means the dialog must be built with a FragmentActivity, otherwise construction
        // throws ClassCastException; the activity is needed for permission requests and the share
        // dialog.
        fragmentActivity = (FragmentActivity) context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Binding must come before generateQr, because showLoading uses pb, which is null until
        // the views are bound.
        bind = ButterKnife.bind(this);
        generateQr();
    }

    @Override
    public void dismiss() {
        // A second dismiss makes unbind throw; the catch logs that, so releaseResource and
        // super.dismiss still run.
        try {
            if (bind != null) {
                bind.unbind();
            }
        } catch (Exception e) {
            HLog.d("dismiss(:)-->>" + e.getMessage());
        }
        releaseResource();
        super.dismiss();
    }

    @Override
    public int getAnimationDuration() {
        // Zero makes showing and dismissing take no animation time.
        return 0;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_recommend_qr;
    }

    @Override
    protected int getMaxWidth() {
        return 0;
    }

    @Override
    protected int getMaxHeight() {
        return 0;
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return null;
    }

    /**
     * One handler serves all three buttons and picks the action by view id.
     */
    @OnClick({R.id.tv_retry, R.id.tv_save, R.id.tv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_retry:
                generateQr();
                break;
            case R.id.tv_save:
                if (qrBitmap != null) {
                    // Both storage permissions are requested together; the interceptor receives
                    // the photo hint constant.
                    XXPermissions.with(fragmentActivity)
                            .permission(Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE)
                            .interceptor(new PermissionInterceptor(PermissionConstant.PHOTO_HINT))
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    // Saving proceeds only when every requested permission was
                                    // granted. The file name uses the current millisecond time, so
                                    // repeated saves produce distinct files.
                                    if (all) {
                                        saveBitmap(qrBitmap, "qr_" + System.currentTimeMillis() + ".jpg");
                                    } else {
                                        ToastUtils.show("获取权限失败");
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    // A permanent denial opens the app's system permission page,
                                    // because the app can no longer ask for it in a prompt.
                                    if (never) {
                                        ToastUtils.show("被永久拒绝授权，请手动授予权限");
                                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                        XXPermissions.startPermissionActivity(fragmentActivity, permissions);
                                    } else {
                                        ToastUtils.show("获取权限失败");
                                    }
                                }
                            });
                } else {
                    ToastUtils.show("获取二维码信息失败");
                }
                break;
            case R.id.tv_share:
                String shareUrl=UrlConstant.RECOMMEND_WEB + UserInfo.get().getWyId();
                try {
                    // Keeps the part before the first '#' and appends redirect.html with the whole
                    // original URL encoded as the parameter. For example, x/#/r7 becomes
                    // x/redirect.html?shareRedirect=x%2F%23%2Fr7. Without a '#', the page is
                    // appended to the full URL.
                    shareUrl=shareUrl.split("#")[0]+"redirect.html?shareRedirect="+ URLEncoder.encode(shareUrl,"utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                ShareUtil.get().showDialog(fragmentActivity, "邀请注册", shareUrl,
                        "\"" + UserInfo.get().getNickName() + "\"邀请您加入华苗木云");
                break;
        }
    }

    private void generateQr() {
        showLoading();
        // zip waits for both config streams and pairs their results. It concatenates the app code
        // from the first entry of one result with the service code from the first entry of the
        // other. An empty data list makes get(0) throw, and RxJava delivers that as an error
        // rather than a result.
        Observable.zip(ConfigUtil.getQrAppConfig(), ConfigUtil.getQrAppServiceConfig("MallToBInvite"), new BiFunction<QrAppIdResult, QrAppServiceIdResult, String>() {
            @Override
            public String apply(QrAppIdResult qrAppIdResult, QrAppServiceIdResult qrAppServiceIdResult) {
                return qrAppIdResult.getData().get(0).getAppCode() + qrAppServiceIdResult.getData().get(0).getAppServiceCode();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogObserver<String>(this) {
                    @Override
                    public void onFail(Throwable t) {
                        generateQrFail("生成二维码失败");
                    }

                    @Override
                    public void onSuccess(String serviceId) {
                        // Only a non-empty id of exactly five characters proceeds. For example,
                        // app code "AB" plus service code "123" gives "AB123", which is accepted;
                        // any other length reports failure.
                        if (StringUtil.isNotEmpty(serviceId) && serviceId.length() == 5) {
                            generateBitmap(serviceId);
                        } else {
                            generateQrFail("生成二维码失败");
                        }
                    }
                });
    }

    /**
     * Only the reference is dropped here; the bitmap is not recycled.
     */
    private void releaseResource() {
        if (qrBitmap != null) {
            qrBitmap = null;
        }
    }

    private void showLoading() {
        pb.setVisibility(VISIBLE);
    }

    private void hideLoading() {
        pb.setVisibility(GONE);
    }

    private void generateQrFail(String str) {
        ToastUtils.show(str);
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 into the Pictures directory under external
     * storage root, replacing any file of the same name. It then asks the media scanner to index
     * the file. The success toast only appears after the scan reports back.
     */
    public void saveBitmap(Bitmap mBitmap, String fileName) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                // The path is built by hand from the storage root and the Pictures directory name;
                // mkdirs creates it on first use.
                String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Environment.DIRECTORY_PICTURES;
                File corpDir = new File(path);
                if (!corpDir.exists()) {
                    corpDir.mkdirs();
                }
                File file = new File(path, fileName);
                // Any existing file is deleted first, so createNewFile starts from an empty file.
                if (file.exists()) {
                    file.delete();
                }
                file.createNewFile();
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.flush();
                //通知相册显示刚刚保存图片
                MediaScannerConnection.scanFile(getContext(), new String[]{file.getAbsolutePath()}, new String[]{"image/jpg"},
                        new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(final String s, Uri uri) {
                                // The scan callback is posted through tvRetry so the result is
                                // emitted on that view's thread; the emitter passes along the
                                // scanned path.
                                tvRetry.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        emitter.onNext(s);
                                    }
                                });
                            }
                        });
            }
        }).compose(RxScheduler.Obs_io_main()).subscribe(new DialogObserver<String>(this) {
            @Override
            public void onSuccess(String s) {
                ToastUtils.show("已保存到相册");
            }

            @Override
            public void onFail(Throwable t) {
                ToastUtils.show("保存图片失败");
            }
        });
    }

    /**
     * Builds the QR payload and image off the main thread, then shows the image in imgQr and
     * stores it in qrBitmap.
     */
    private void generateBitmap(final String serviceId) {
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) {
                //推荐资料
                HashMap<String, String> map = new HashMap<>();
                // The empty-string concatenation turns the id into text whatever its type. For id
                // 42 the payload becomes {"memberId":"42"}.
                map.put("memberId", UserInfo.get().getWyId() + "");
                String redirectContent = GsonUtils.toJson(map);
                url = ConfigUtil.getQrUrl(serviceId, redirectContent);
                // The code image is 175dp square, converted to pixels for the current screen.
                Bitmap b = QrUtil.createQRCodeBitmap(url, UnitUtils.dp2px(175), UnitUtils.dp2px(175));

                Bitmap logo = null;
                try {
                    // Glide's blocking get() is not allowed on the main thread, so this step
                    // depends on running in the background subscription. A failed avatar load
                    // leaves logo null.
                    logo = Glide.with(HmmyApp.getApp()).asBitmap().load(UserInfo.get().getHeadIcon()).centerCrop().submit().get();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // When the avatar could not be loaded, the bundled app icon is used as the logo
                // instead.
                emitter.onNext(QrUtil.addLogo(b, logo == null ? BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.hmmy_icon) : logo, 0.25f));
            }
        }).compose(RxScheduler.Obs_io_main()).subscribe(new DialogObserver<Bitmap>(this) {
            @Override
            public void onSuccess(Bitmap bitmap) {
                // If the dialog was dismissed before the result arrives, unbind has nulled pb and
                // imgQr. The catch keeps that late result from crashing and only logs it.
                try {
                    hideLoading();
                    qrBitmap = bitmap;
                    Glide.with(imgQr).load(bitmap).dontAnimate().into(imgQr);
                    // The retry button is hidden only after an image is shown successfully.
                    tvRetry.setVisibility(GONE);
                } catch (Exception e) {
                    HLog.d("generateBitmap onSuccess Exception(:)-->>" + e.getMessage());
                }
            }

            @Override
            public void onFail(Throwable t) {
                generateQrFail(t.getMessage());
            }
        });
    }
}
