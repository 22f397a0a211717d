/*
 * Upload work runs in three steps: upLoadPhoto calls zipPhotoByLuBan, which compresses on an io
 * thread and reports on the main thread, and then uploadToOss sends the result. If compression
 * fails, uploadToOss gets the caller's original beans instead. The picker methods only open
 * Matisse after the permission check, and their selection goes back to the caller through the
 * request code or fotBothResult, not through this class. The static mSource field is shared by all
 * zip calls and decides when the zipPhoto cache folder is emptied.
 */
package com.ixrivo.tm.util;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.ixrivo.hmmylib.constant.PermissionConstant;
import com.ixrivo.hmmylib.network.RxUtil;
import com.ixrivo.hmmylib.network.observer.SuccessObserver;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.hmmylib.widget.swipe.util.HLog;
import com.ixrivo.tm.common.oss.OssService;
import com.ixrivo.tm.common.oss.UploadBean;
import com.ixrivo.tm.common.permission.PermissionInterceptor;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;

/**
 * Static helpers that pick photos through Matisse after a storage permission request, compress
 * them with Luban into a shared cache folder and upload them through an OssService of their own.
 */
public class PhotoUtil {
    /**
     * Receives the outcome of zipPhotoByLuBan on the Android main thread: either new beans, one
     * per input and in input order, or the error that stopped the chain.
     */
    public interface ZipCallBack {
        void zipComplete(List<UploadBean> uploadBeans);

        void zipFail(Throwable throwable);
    }

    /**
     * onSuccess receives the same bean list that was handed to uploadToOss, and onFail receives
     * the text OssService passed to upLoadFailed.
     */
    public interface UpLoadCallback {
        void onSuccess(List<UploadBean> uploadBeans);

        void onFail(String failInfo);
    }

    /**
     * never is false when only part of the requested permissions was granted; otherwise it carries
     * the flag given to OnPermissionCallback.onDenied.
     */
    public interface PermissionDenyListener {
        void onDeny(boolean never);
    }

    private static final int ZIP_PRE = 0;
    private static final int ZIP_ING = 1;
    private static final int ZIP_SUCCESS = 2;
    private static final int ZIP_FAIL = 3;
    /**
     * Source name of the most recent zipPhotoByLuBan call in this class. It starts as DEFAULT, so
     * the first call with any other source empties zipPhoto.
     */
    private static String mSource = "DEFAULT";


    /**
     * Compresses and then uploads. The calling Context's simple class name is the zip source, so a
     * call from a different screen class deletes compressed files left by the previous one. A
     * compression error does not stop the upload; the original urls are sent instead.
     */
    public static void upLoadPhoto(Context context, String bucket, List<UploadBean> urls, UpLoadCallback callback) {

        PhotoUtil.zipPhotoByLuBan(context, urls, context.getClass().getSimpleName(), new ZipCallBack() {
            @Override
            public void zipComplete(List<UploadBean> uploadBeans) {

                // These are new beans built by zipPhotoByLuBan, each holding its originUrl, its
                // list position and the zipUrl of its compressed file.
                uploadToOss(bucket, uploadBeans, callback);

            }

            @Override
            public void zipFail(Throwable throwable) {
                // Falls back to the caller's own beans, unchanged.
                uploadToOss(bucket, urls, callback);

            }
        });

    }

    /**
     * Every call gets its own OssService, so two uploads running at once keep their own bucket and
     * listener.
     */
    private static void uploadToOss(String bucket, List<UploadBean> uploadBeans, UpLoadCallback callback) {

        // This copy goes to OssService, so later changes to the caller's list do not alter the
        // batch being uploaded.
        List<UploadBean> urls = new ArrayList<>(uploadBeans);
        OssService ossService = new OssService("");
        // The bucket must be set before asyncUploadMultiImage below starts the upload.
        ossService.setBucket(bucket);
        ossService.setOssImageInterFace(new OssService.IOssImageInterFace() {
            // Progress, download and delete events are ignored; only upload success and failure
            // reach the callback.
            @Override
            public void upLoadProgress(int progress) {

            }

            @Override
            public void upLoadSuccess(String s) {
                if (callback != null) {
                    // Hands the callback to the observable from RxUtil.switchMain(), so it runs
                    // when that observable emits rather than inside the OssService listener call.
                    RxUtil.getInstance().switchMain().subscribe(new SuccessObserver<String>() {
                        @Override
                        public void onSuccess(String o) {
                            // Reports the list passed into uploadToOss, not the copy; both hold
                            // the same beans.
                            callback.onSuccess(uploadBeans);
                            // Clears the listener after one result so it reports only once.
                            ossService.setOssImageInterFace(null);
                        }
                    });
                }

            }

            @Override
            public void upLoadFailed(String s) {
                HLog.d("photoUtil upLoadFailed(:)-->>");
                if (callback != null) {
                    RxUtil.getInstance().switchMain().subscribe(new SuccessObserver<String>() {
                        @Override
                        public void onSuccess(String o) {
                            // s is passed through unchanged, and the listener is then cleared, as
                            // on success.
                            callback.onFail(s);
                            ossService.setOssImageInterFace(null);
                        }
                    });
                }
            }

            @Override
            public void downLoadProgress(int progress) {

            }

            @Override
            public void downloadComplete(Bitmap bmp, String url) {

            }

            @Override
            public void downloadFail(String msg) {

            }

            @Override
            public void deleteSuccess() {

            }

            @Override
            public void deleteFailed(String obj) {

            }
        });
        // Starts the upload once bucket and listener are in place; results arrive later through
        // the listener.
        ossService.asyncUploadMultiImage(urls);
    }

    /**
     * Single-image shortcut for an activity: camera capture on and at most one image. isCrop comes
     * before requestCode here but after it in the full overload.
     */
    public static void pickPhoto(FragmentActivity fragmentActivity, boolean isCrop, final int requestCode, final PermissionDenyListener listener) {
        pickPhoto(fragmentActivity, requestCode,  isCrop,true, 1, listener);
    }

    /**
     * Asks for both storage permissions through an interceptor built with PHOTO_HINT, and opens
     * Matisse only when all of them were granted. The selection then comes back in the activity
     * result for requestCode.
     */
    public static void pickPhoto(final FragmentActivity fragmentActivity, final int requestCode, final boolean isCrop, final boolean capture, final int maxSelectable, final PermissionDenyListener listener) {

        PermissionUtil.get(fragmentActivity)
                .permission(Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE)
                .interceptor(new PermissionInterceptor(PermissionConstant.PHOTO_HINT))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // all is false on a partial grant. In that case the picker stays closed, a
                        // failure toast is shown and the listener hears onDeny(false).
                        if (all) {
                            // Images only, numbered picks, optional camera through
                            // getCaptureStrategy, portrait-locked, thumbnails at 0.85 of the grid
                            // cell, Glide for loading, and an original-image toggle limited by
                            // maxOriginalSize(10).
                            Matisse.from(fragmentActivity)
                                    .choose(MimeType.ofImage())
                                    .countable(true)
                                    .capture(capture)
                                    .captureStrategy(getCaptureStrategy())
                                    .maxSelectable(maxSelectable)
                                    .isCrop(isCrop)
                                    .showSingleMediaType(true)
                                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                    .thumbnailScale(0.85f)
                                    .imageEngine(new GlideEngine())
                                    .originalEnable(true)
                                    .maxOriginalSize(10)
                                    .autoHideToolbarOnSingleTap(true)
                                    .forResult(requestCode);
                        } else {
                            ToastUtils.show("获取权限失败");
                            if (listener != null) {
                                listener.onDeny(false);
                            }
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // Full denial; never passes through the library's flag for permissions
                        // refused for good.
                        if (listener != null) {
                            listener.onDeny(never);
                        }
                    }
                });
    }

    /**
     * Fragment shortcut: no crop, camera on and one image.
     */
    public static void pickPhoto(final Fragment fragmentActivity, final int requestCode, final PermissionDenyListener listener) {
        pickPhoto(fragmentActivity, requestCode, false, true, 1, listener);
    }

    /**
     * Same flow as the activity overload, but Matisse is started from the fragment, so the result
     * is delivered to that fragment.
     */
    public static void pickPhoto(final Fragment fragment, final int requestCode, final boolean isCrop, final boolean capture, final int maxSelectable, final PermissionDenyListener listener) {

        PermissionUtil.get(fragment)
                .permission(Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE)
                .interceptor(new PermissionInterceptor(PermissionConstant.PHOTO_HINT))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            Matisse.from(fragment)
                                    .choose(MimeType.ofImage())
                                    .countable(true)
                                    .capture(capture)
                                    .captureStrategy(getCaptureStrategy())
                                    .isCrop(isCrop)
                                    .maxSelectable(maxSelectable)
                                    .showSingleMediaType(true)
                                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                    .thumbnailScale(0.85f)
                                    .imageEngine(new GlideEngine())
                                    .originalEnable(true)
                                    .maxOriginalSize(10)
                                    .autoHideToolbarOnSingleTap(true)
                                    .forResult(requestCode);
                        } else {
                            // Partial grant, handled the same way as in the activity overload.
                            ToastUtils.show("获取权限失败");
                            if (listener != null) {
                                listener.onDeny(false);
                            }
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (listener != null) {
                            listener.onDeny(never);
                        }
                    }
                });
    }

    /**
     * The authority "com.ixrivo.tm.fileprovider" must match the FileProvider declared in the
     * manifest, or camera capture cannot share its output file. The true flag marks the capture
     * directory as public.
     */
    public static CaptureStrategy getCaptureStrategy() {
        return new CaptureStrategy(true, "com.ixrivo.tm.fileprovider","hmmy");
    }

    /**
     * Like pickPhoto, but with no camera and no original-image toggle. The picker is launched with
     * fotBothResult(isBoth) instead of a request code.
     */
    public static void pickBoth(final FragmentActivity fragmentActivity, final int isBoth, boolean isCrop, final int maxSelectable, final PermissionDenyListener listener) {
        PermissionUtil.get(fragmentActivity)
                .permission(Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE)
                .interceptor(new PermissionInterceptor(PermissionConstant.PHOTO_HINT))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {

                            Matisse.from(fragmentActivity)
                                    .choose(MimeType.ofImage())
                                    .countable(true)
                                    .capture(false)
                                    .captureStrategy(getCaptureStrategy())
                                    .maxSelectable(maxSelectable)
                                    .isCrop(isCrop)
                                    .showSingleMediaType(true)
                                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                    .thumbnailScale(0.85f)
                                    .imageEngine(new GlideEngine())
                                    .originalEnable(false)
                                    .maxOriginalSize(10)
                                    .autoHideToolbarOnSingleTap(true)
                                    .fotBothResult(isBoth);
                        } else {
                            ToastUtils.show("获取权限失败");
                            if (listener != null) {
                                listener.onDeny(false);
                            }
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (listener != null) {
                            listener.onDeny(never);
                        }
                    }
                });
    }

    /**
     * Builds the same permission request and the same Matisse settings as pickBoth, call for call.
     */
    public static void pickBoth2(final FragmentActivity fragmentActivity, final int isBoth, boolean isCrop, final int maxSelectable, final PermissionDenyListener listener) {

        PermissionUtil.get(fragmentActivity)
                .permission(Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE)
                .interceptor(new PermissionInterceptor(PermissionConstant.PHOTO_HINT))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {

                            Matisse.from(fragmentActivity)
                                    .choose(MimeType.ofImage())
                                    .countable(true)
                                    .capture(false)
                                    .captureStrategy(getCaptureStrategy())
                                    .maxSelectable(maxSelectable)
                                    .isCrop(isCrop)
                                    .showSingleMediaType(true)
                                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                    .thumbnailScale(0.85f)
                                    .imageEngine(new GlideEngine())
                                    .originalEnable(false)
                                    .maxOriginalSize(10)
                                    .autoHideToolbarOnSingleTap(true)
                                    .fotBothResult(isBoth);
                        } else {
                            ToastUtils.show("获取权限失败");
                            if (listener != null) {
                                listener.onDeny(false);
                            }
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (listener != null) {
                            listener.onDeny(never);
                        }
                    }
                });
    }

    /**
     * Compresses each bean's originUrl with Luban into cacheDir/zipPhoto and returns new beans;
     * the method returns at once and the results arrive through zipCallBack. Example: calls with
     * Source A leave files in zipPhoto, and the next call with Source B deletes them before
     * compressing its own images.
     */
    public static void zipPhotoByLuBan(final Context context, final List<UploadBean> paths, String Source, final ZipCallBack zipCallBack) {
        long start = System.currentTimeMillis();
        // PhotoZipUtil uses this same folder, so cleanup in either class removes files written by
        // the other.
        final String dir = context.getCacheDir().getPath() + File.separator + "zipPhoto";

        HLog.d("zipPhotoByLuBan(:)-->>" + Source);

        // clear the cache directory when the calling source changes
        if (!mSource.equals(Source)) {

            // Removes plain files only. Subfolders stay, and a missing folder is skipped.
            delAllFile(dir);

            mSource = Source;
        }

        File f = new File(dir);

        // mkdir creates only the last level, so the cache directory above it has to exist already.
        if (!f.exists()) {
            f.mkdir();
        }

        // Only the original paths go to Luban. The result beans are rebuilt below and keep just
        // originUrl and position from the inputs.
        final List<String> newPaths = new ArrayList<>(paths.size());
        for (UploadBean bean : paths) {
            newPaths.add(bean.getOriginUrl());
        }

        // Flowable.just emits the list once. subscribeOn puts Luban's blocking work on an io
        // thread, and observeOn delivers both the result and any error on the main thread.
        Flowable.just(newPaths)
                .subscribeOn(Schedulers.io())
                .map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(List<String> list) throws Exception {
                        // get() blocks until every image is written into dir; an exception it
                        // throws skips to the error consumer.
                        return Luban.with(context).load(newPaths).setTargetDir(dir).get();
                    }
                })
                .map(new Function<List<File>, List<UploadBean>>() {
                    @Override
                    public List<UploadBean> apply(List<File> files) throws Exception {
                        List<UploadBean> uploadBeans = new ArrayList<>(files.size());
                        // Loops over paths but reads files by the same index, so it relies on
                        // Luban returning one file per path in input order. A shorter list throws
                        // here and ends in zipFail. Example: two paths give beans (origin0, 0) and
                        // (origin1, 1), with the zipUrls of files 0 and 1.
                        for (int i = 0; i < paths.size(); i++) {
                            UploadBean uploadBeanZip = new UploadBean(paths.get(i).getOriginUrl(), i);
                            File file = files.get(i);

                            uploadBeanZip.setZipUrl(file.getPath());
                            uploadBeans.add(uploadBeanZip);
                        }

                        return uploadBeans;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<UploadBean>>() {
            @Override
            public void accept(List<UploadBean> files) {
                HLog.d("success(:)-->>");
                if (zipCallBack != null) {
                    zipCallBack.zipComplete(files);
                }

                long end = System.currentTimeMillis();
                HLog.d("compress cost time(:)-->>" + (end - start));
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {

                if (zipCallBack != null) {
                    // Receives both Luban errors and errors from the mapping step above.
                    zipCallBack.zipFail(throwable);
                }

                HLog.d("onFail(:)-->>" + throwable.getMessage());
            }
        });

    }

    /**
     * Deletes the plain files directly inside path and returns the result of the last delete
     * attempted. It returns false when path is missing, is not a folder, or holds no files.
     */
    private static boolean delAllFile(String path) {
        boolean flag = false;
        File file = new File(path);
        if (!file.exists()) {
            return flag;
        }
        if (!file.isDirectory()) {
            return flag;
        }
        String[] tempList = file.list();
        File temp = null;

        HLog.d("delAllFile(:)-->>" + tempList.length);

        for (String s : tempList) {
            //如果path不以文件分隔符结尾，则自动添加文件分隔符
            if (path.endsWith(File.separator)) {
                temp = new File(path + s);
            } else {
                temp = new File(path + File.separator + s);
            }
            if (temp.exists() && temp.isFile()) {
                flag = temp.delete();
            }

        }
        return flag;
    }

    /**
     * True for ZIP_SUCCESS (2) and ZIP_FAIL (3); ZIP_PRE (0) and ZIP_ING (1) count as not
     * finished.
     */
    private static boolean isZipComplete(int status) {
        return status == ZIP_SUCCESS || status == ZIP_FAIL;
    }

}
