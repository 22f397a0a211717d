/*
 * Launch screen that holds first use behind a privacy prompt and then moves on to MainActivity.
 * After consent, or on later launches, doNext requests ad data, user info and the ad-code
 * dictionary, and starts a fallback timer. If a returned ad's image is already cached under the ad
 * directory, it is shown with a skip countdown of 1 to 4 seconds that replaces the fallback timer.
 * Otherwise the image is downloaded for a later launch and the app moves on at once. Each exit
 * goes through go2Main or a link opening, and onDestroy disposes both timers.
 */
package com.ixrivo.tm.splash.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.gson.reflect.TypeToken;
import com.ixrivo.hmmylib.bean.home.AdCodeDicResult;
import com.ixrivo.hmmylib.bean.home.AppHomeResult;
import com.ixrivo.hmmylib.bean.home.HomeAdBean;
import com.ixrivo.hmmylib.constant.Constants;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.network.observer.SuccessObserver;
import com.ixrivo.hmmylib.util.GsonUtils;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.hmmylib.util.TimeUtil;
import com.ixrivo.hmmylib.util.UserSp;
import com.ixrivo.hmmylib.widget.swipe.util.HLog;
import com.ixrivo.tm.R;
import com.ixrivo.tm.app.SdkUtil;
import com.ixrivo.tm.base.BaseMvpActivity;
import com.ixrivo.tm.common.web.SimpleWebViewActivity;
import com.ixrivo.tm.common.web.WebViewActivity;
import com.ixrivo.tm.home.view.MainActivity;
import com.ixrivo.tm.splash.contract.SplashContract;
import com.ixrivo.tm.splash.presenter.SplashPresenter;
import com.ixrivo.tm.util.AdCodeCacheUtil;
import com.ixrivo.tm.util.UserUtil;
import com.ixrivo.tm.widget.dialog.PrivacyHintPop;
import com.liulishuo.filedownloader.FileDownloader;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class SplashActivity extends BaseMvpActivity<SplashPresenter> implements SplashContract.View {

    @BindView(R.id.ad_img)
    ImageView adImageView;
    @BindView(R.id.tv_copyright)
    TextView tvCopyright;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.skip_btn)
    Button skipBtn;
    @BindView(R.id.tv_ad_mark)
    TextView tvAdMark;

    /**
     * Skip-button countdown created by showAdBean; on completion it calls go2Main.
     */
    private Disposable mdDisposable;
    /**
     * Fallback timer from doNext that moves on to MainActivity if no ad outcome arrives first.
     */
    private Disposable maxDelayDisposable;

    /**
     * Link of the ad being shown; tapping the image opens it.
     */
    private String linkUrl;

    /**
     * 等待开启下个页面的最大时限7秒
     */
    private static final int maxDelaySecond = 7;
    /**
     * Seconds left on the fallback timer, updated on each tick; showAdBean clamps it to 1..4 for
     * the countdown.
     */
    private long waitSecond;


    @Override
    protected boolean getDetectNet() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
        String sb = "CopyRight 2017-" +
                TimeUtil.getCurrentYear() +
                " 示例科技版权所有";

        tvCopyright.setText(sb);

        mPresenter = new SplashPresenter();
        mPresenter.attachView(this);

        // Reset to the full value before either timer starts, so showAdBean never sees a stale
        // count.
        waitSecond = maxDelaySecond;
        // The flag defaults to true, so a fresh install sees the privacy dialog, and doNext runs
        // only after the user confirms.
        if (UserSp.getBoolean("hmmy_first", true)) {
            showFirstInPrivacyDialog();
        } else {
            doNext();
        }
    }

    private void showFirstInPrivacyDialog() {
        PrivacyHintPop dialog = new PrivacyHintPop(this);
        dialog.setOnItemClickListener(new PrivacyHintPop.onItemClickListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                // 初始化第三方SDK
                SdkUtil.get().initSdk();
                // SDK setup and this flag come only after consent, and the flag makes the next
                // launch skip the dialog.
                UserSp.putBoolean("hmmy_first", false);
                doNext();
            }

            @Override
            public void onCancel() {
                // Cancelling closes the splash without starting any request or timer.
                finish();
            }
        });
        dialog.show();
    }

    /**
     * Starts the three requests, then the fallback timer. intervalRange(0, 7, 0, 1 s) emits 0 to
     * 6, the first at once and then one per second, setting waitSecond from 7 down to 1. It
     * completes after the last tick, about 6 seconds in, and calls go2Main.
     */
    private void doNext() {
        // 请求广告
        mPresenter.getAdMessage();
        // 一起请求用户信息
        UserUtil.fetchUserInfo(UserSp.getDeviceid(), false);
        // 获取地区信息
        getAdCodeDic();

        // 开启下个页面的定时器
        maxDelayDisposable = Flowable.intervalRange(0, maxDelaySecond, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> waitSecond = maxDelaySecond - aLong)
                .doOnComplete(this::go2Main)
                .subscribe();
    }

    private String getAdDir() {
        // Ad images are cached in an "adFile" folder under the app cache directory.
        return getCacheDir().getPath() + File.separator + "adFile";
    }

    /**
     * 获取广告文件，文件须位于广告目录之内
     *
     * @param dir 广告目录
     * @param url url
     * @return 广告文件，不在广告目录内时返回null
     */
    private File resolveAdFile(File dir, String url) {
        // The URL itself is used as a relative child path, so the same image URL maps to the same
        // file on the download launch and on the display launch.
        File adFile = new File(dir, url);
        try {
            // The trailing separator stops a sibling such as "adFileX" from passing the prefix
            // test. Any path that canonicalises outside the directory, for example through ".."
            // segments, yields null.
            String dirPath = dir.getCanonicalPath() + File.separator;
            if (adFile.getCanonicalPath().startsWith(dirPath)) {
                return adFile;
            }
        } catch (IOException e) {
            HLog.e("resolveAdFile(:)-->>" + e.getMessage());
        }
        return null;
    }

    /**
     * 下载广告页面文件
     *
     * @param url url
     */
    private void downloadAdFile(String url) {
        try {
            File downloadDir = new File(getAdDir());
            // The directory is created if missing; if it neither exists nor can be made, nothing
            // is downloaded.
            if (downloadDir.exists() || downloadDir.mkdirs()) {
                File adFile = resolveAdFile(downloadDir, url);
                if (adFile != null) {
                    downLoad(url, adFile);
                }
            }
        } catch (Exception e) {
            HLog.e("downLoadAdFile(:)-->>" + e.getMessage());
        }
    }

    /**
     * 下载文件
     *
     * @param url     url
     * @param adFile  adFile
     */
    private void downLoad(String url, File adFile) {
        // setForceReDownload(true) fetches again even if a file already exists at the path. The
        // download is not awaited; a later launch finds the file in showAdBean.
        FileDownloader.getImpl().create(url)
                .setPath(adFile.getPath())
                .setForceReDownload(true)
                .start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing both timers stops go2Main from firing after the activity is destroyed.
        if (mdDisposable != null) {
            mdDisposable.dispose();
        }
        if (maxDelayDisposable != null) {
            maxDelayDisposable.dispose();
        }
    }

    private void getAdCodeDic() {
        // The cast assumes the cache stores the dictionary as a HashMap<String, String>, as the
        // success branch below puts it.
        HashMap<String, String> saveMap = (HashMap<String, String>) AdCodeCacheUtil.get()
                .getObjectCache("adCodeMap");
        // 缓存优先于本地静态变量
        if (saveMap != null) {
            Constants.AD_CODE_MAP.clear();
            Constants.AD_CODE_MAP.putAll(saveMap);
            return;
        }
        // 静态变量中已经有了唯一码的字典信息，则直接返回
        if (Constants.AD_CODE_MAP.size() > 0) {
            return;
        }
        // 走到这里说明没有缓存
        Map<String, Object> map = new HashMap<>(5);
        map.put("level", 3);
        map.put("split", "");
        HttpClient.get().getCommonApi().getAdCodeDic(map)
                .compose(RxScheduler.Obs_io_main())
                .subscribe(new SuccessObserver<AdCodeDicResult>() {
                    @Override
                    public void onSuccess(AdCodeDicResult result) {
                        // Only result code 1 with a non-empty map replaces the dictionary and
                        // writes the cache. Any other response leaves both unchanged, so the next
                        // launch requests again.
                        if (result.getResultCode() == 1) {
                            HashMap<String, String> resultMap = result.getData();
                            if (resultMap != null && resultMap.size() > 0) {
                                //设置唯一码的静态变量集合，供其他引用
                                Constants.AD_CODE_MAP.clear();
                                Constants.AD_CODE_MAP.putAll(resultMap);
                                // 缓存
                                AdCodeCacheUtil.get().put("adCodeMap",resultMap);
                            }
                        }
                    }
                });
    }


    @Override
    protected void operateBeforeOnCreate() {
        super.operateBeforeOnCreate();
    }

    @Override
    public void getAdSuccess(AppHomeResult data) {
        // Scans every data entry. Entries whose jsonData is "AD" have their list serialised back
        // to JSON with Gson and parsed as HomeAdBean objects. If several AD entries have ads, the
        // pick from the last one wins.
        HomeAdBean adBean = null;
        try {
            List<AppHomeResult.DataBean> dataBeanList = data.getData();
            if (dataBeanList != null) {
                for (int i = 0; i < dataBeanList.size(); i++) {
                    // A null jsonData makes the String switch throw a NullPointerException. The
                    // catch below only logs it, leaving any ad already picked.
                    switch (dataBeanList.get(i).getJsonData()) {
                        case "AD":
                            String adString = GsonUtils.toJson(dataBeanList.get(i).getList());
                            List<HomeAdBean> adBeanList = GsonUtils.convertList(adString, new TypeToken<List<HomeAdBean>>() {
                            }.getType());
                            if ( adBeanList != null && adBeanList.size() > 0 ) {
                                // 有多个启动广告的话则随机显示一个
                                int random = new Random().nextInt(adBeanList.size());
                                adBean = adBeanList.get(random);
                            }
                            break;

                    }
                }
            }

        } catch (Exception e) {
            HLog.d("getAdSuccess(:)-->>" + e.getMessage());
        }
        try {
            if ( adBean != null ) {
                showAdBean(adBean);
            } else {
                noAdBean();
            }
        } catch (Exception e) {
            // If showing the ad throws, the splash still moves on instead of waiting for the
            // fallback timer.
            go2Main();
            HLog.d("getAdSuccess(:)2-->>" + e.getMessage());
        }
    }

    @Override
    public void getAdFail(String msg) {
        // Failure takes the same path as an empty result: leave immediately, without an ad.
        noAdBean();
    }

    /**
     * 显示
     *
     * @param adBean adBean
     */
    private void showAdBean(HomeAdBean adBean) {
        String imgUrl = adBean.getImgUrl();
        linkUrl = adBean.getLinkUrl();
        RequestOptions options = new RequestOptions().centerCrop().priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        HLog.e("showAdBean(:)--ready load>>" + imgUrl);
        // Only an image already in the cache is displayed; this method never loads the ad image
        // from the network.
        File adFile = resolveAdFile(new File(getAdDir()), imgUrl);
        if (adFile != null && adFile.exists()) {
            HLog.e("showAdBean(:)-->>file.exists()");
            Glide.with(this)
                    .load(adFile)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            HLog.e("onResourceReady(:)-->>" + model);
                            // The skip button and ad mark appear only once the image has loaded.
                            // Returning false lets Glide still put the drawable into the view.
                            if ( skipBtn != null ) {
                                skipBtn.setVisibility(View.VISIBLE);
                                tvAdMark.setVisibility(View.VISIBLE);
                            }
                            return false;
                        }
                    })
                    .apply(options)
                    .into(adImageView);

            // waitSecond comes from the fallback timer's last tick, so an early ad gets 4 seconds
            // and a late one keeps what is left, with at least 1.
            if ( waitSecond > 4 ) {
                waitSecond = 4;
            }
            if ( waitSecond <= 0 ) {
                waitSecond = 1;
            }
            // 销毁这个maxDelayDisposable，使用下面的mdDisposable计时无误
            if ( maxDelayDisposable != null ) {
                // Stops the fallback timer so only this countdown decides when to leave.
                maxDelayDisposable.dispose();
            }

            // Emits 0 to waitSecond-1 a second apart. With 4, the button reads 4S, 3S, 2S and then
            // 1S, and go2Main runs after the last tick, about 3 seconds in.
            mdDisposable = Flowable.intervalRange(0, waitSecond, 0, 1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(aLong -> skipBtn.setText("跳过 " + (waitSecond - aLong) + "S"))
                    .doOnComplete(this::go2Main)
                    .subscribe();



        } else {
            HLog.e("showAdBean(:)-->>downloadAdFile");

            // Without a cached file, the download is started for a later launch and this launch
            // continues at once, without an ad.
            downloadAdFile(imgUrl);
            noAdBean();
        }
    }

    private void noAdBean() {
        // Hides the skip button and ad mark before leaving, so they never show without an ad.
        skipBtn.setVisibility(View.GONE);
        tvAdMark.setVisibility(View.GONE);
        go2Main();
    }

    private void go2Main() {
        Intent intent = getIntent();
        // Passes the launching intent's keyExtraMap extra on to MainActivity; a null intent gives
        // an empty string.
        String filter = intent != null ? intent.getStringExtra("keyExtraMap") : "";
        MainActivity.start(this, filter);
        // Finishing removes the splash from the back stack, so Back from MainActivity does not
        // return here.
        finish();

    }

    @OnClick({R.id.skip_btn, R.id.ad_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.skip_btn:
                go2Main();
                break;
            case R.id.ad_img:
                // The image acts only when the shown ad had a non-empty link. While the
                // first-launch flag reads true, the simple web view opens; otherwise the full one
                // does.
                if ( StringUtil.isNotEmpty(linkUrl) ) {
                    if (UserSp.getBoolean("hmmy_first", true)) {
                        SimpleWebViewActivity.start(SplashActivity.this, linkUrl,"广告");
                    } else {
                        WebViewActivity.start(SplashActivity.this, linkUrl,"广告");
                    }
                    // The splash finishes after opening the link, and onDestroy disposes the
                    // timers, so MainActivity is not started from here.
                    finish();
                }
                break;
        }
    }
}
