/*
 * Compresses a list of image paths with Luban into the cache folder zipPhoto on an io thread, then
 * hands back both the input paths and the compressed files on the main thread. It keeps its own
 * mSource, so its clearing rule runs separately from PhotoUtil's even though both write to the
 * same folder.
 */
package com.ixrivo.tm.util;

import android.content.Context;

import com.ixrivo.hmmylib.widget.swipe.util.HLog;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;

public class PhotoZipUtil {
    /**
     * paths and files line up by index only as far as Luban keeps input order.
     */
    public interface ZipCallBack {
        void zipComplete(List<String> paths, List<File> files);

        void zipFail(Throwable throwable);
    }

    public static final int ZIP_PRE = 0;
    public static final int ZIP_ING = 1;
    public static final int ZIP_SUCCESS = 2;
    public static final int ZIP_FAIL = 3;
    private static String mSource = "DEFAULT";

    /**
     * Same flow as PhotoUtil.zipPhotoByLuBan, but with plain strings. The folder is emptied when
     * Source differs from the Source of the previous call to this class.
     */
    public static void zipPhotoByLuBan(final Context context, final List<String> paths, String Source, final ZipCallBack zipCallBack) {
        long start = System.currentTimeMillis();
        final String dir = context.getCacheDir().getPath() + File.separator + "zipPhoto";

        HLog.d("zipPhotoByLuBan(:)-->>" + Source);

        // clear the cache directory when the calling source changes
        if (!mSource.equals(Source)) {

            delAllFile(dir);

            mSource = Source;
        }

        File f = new File(dir);

        if (!f.exists()) {
            f.mkdir();
        }

        // This copy is both what Luban reads and what zipComplete receives, so later edits to the
        // caller's list do not affect the callback.
        final List<String> newPaths = new ArrayList<>(paths);

        Flowable.just(newPaths)
                .subscribeOn(Schedulers.io())
                .map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(List<String> list) throws Exception {
                        return Luban.with(context).load(newPaths).setTargetDir(dir).get();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<File>>() {
            @Override
            public void accept(List<File> files) {
                HLog.d("success(:)-->>");
                // Logs each output's path and its size as formatted by
                // UpdateUtils.byte2FitMemorySize.
                for (int i = 0; i < files.size(); i++) {
                    HLog.d("accept(:)path-->> " + files.get(i).getPath() + "----size-->> " + UpdateUtils.byte2FitMemorySize(files.get(i).length()));
                }
                if (zipCallBack != null) {
                    zipCallBack.zipComplete(newPaths, files);
                }

                long end = System.currentTimeMillis();
                HLog.d("compress cost time(:)-->>" + (end - start));
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {

                if (zipCallBack != null) {
                    zipCallBack.zipFail(throwable);
                }

                HLog.d("onFail(:)-->>" + throwable.getMessage());
            }
        });

    }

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
     * Public so callers can test their own status values: 2 and 3 mean finished, 0 and 1 do not.
     */
    public static boolean isZipComplete(int status) {
        return status == ZIP_SUCCESS || status == ZIP_FAIL;
    }

}
