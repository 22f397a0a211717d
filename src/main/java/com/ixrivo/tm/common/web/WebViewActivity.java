/*
 * Hosts one WebViewFragment and passes the launching intent's extras straight through as its
 * arguments, so the fragment reads the keyId, keyTitle and isNeedNav keys that the start helpers
 * write. The status bar style is chosen from the URL. Picker results (123) and camera results
 * (124) for requests made from the fragment arrive here and are routed back to it, so it can
 * answer the page's pending file request. Back presses step through the page history before the
 * activity closes.
 */
package com.ixrivo.tm.common.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.ixrivo.hmmylib.constant.UrlConstant;
import com.ixrivo.hmmylib.widget.swipe.util.HLog;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseMvpActivity;
import com.ixrivo.tm.util.StringUtil;
import com.jaeger.library.StatusBarUtil;
import com.zhihu.matisse.Matisse;

public class WebViewActivity extends BaseMvpActivity {
    @BindView(R.id.web_root_linear)
    LinearLayout webRootLinear;

    /**
     * Created in initView and null before that, which is why the result and back handlers check
     * it.
     */
    private WebViewFragment webViewFragment;

    /**
     * 跳转
     *
     * @param activity 源界面
     * @return 跳转意图
     */
    public static Intent getStartIntent(Context activity, String url, String title) {
        Intent starter = new Intent(activity, WebViewActivity.class);
        starter.putExtra("keyId", url);
        starter.putExtra("keyTitle", title);
        // isNeedNav is true only when a title is given, so a null or empty title hides the
        // fragment's header bar.
        starter.putExtra("isNeedNav", StringUtil.isNotEmpty(title));
        return starter;
    }

    /**
     * 页面跳转
     *
     * @param activity 源界面
     */
    public static void start(Context activity, String url, String title) {
        start(activity, url, title, StringUtil.isNotEmpty(title));
    }

    /**
     * Lets the caller show or hide the header whatever the title is.
     */
    public static void start(Context activity, String url, String title, Boolean isNeedNav) {
        Intent starter = new Intent(activity, WebViewActivity.class);
        starter.putExtra("keyId", url);
        starter.putExtra("keyTitle", title);
        starter.putExtra("isNeedNav", isNeedNav);
        activity.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView() {
        webViewFragment = new WebViewFragment();
        // The fragment sees every extra under the same key. A launch with no extras gives null
        // arguments, and the fragment answers those with a toast.
        Bundle bundle = getIntent().getExtras();
        webViewFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, webViewFragment).commit();
    }

    @Override
    protected void setStateBarColor() {
        // On the integral home page the content is laid out behind a transparent status bar. Every
        // other URL gets a white status bar with dark icons, and the content stops below it.
        String url = getIntent().getStringExtra("keyId");
        if (url != null && url.contains(UrlConstant.INTEGRAL_HOME)) {
            webRootLinear.setFitsSystemWindows(false);
            StatusBarUtil.setTransparentForImageView(this, null);
        } else {
            webRootLinear.setFitsSystemWindows(true);
            StatusBarUtil.setLightMode(this);
            StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        HLog.d("onActivityResult(:)-->> requestCode:" + requestCode);
        // 123: 选择图片/视频返回，124: 拍照返回
        if (requestCode == 123) {
            if (webViewFragment != null) {
                if (data != null) {
                    webViewFragment.onPhotoPick(Matisse.obtainResult(data), Matisse.obtainPathResult(data));
                } else {
                    // A null result, where the picker closed without data, still answers the
                    // callback with no files.
                    webViewFragment.onPhotoPick(null, null);
                }
            }
        } else if (requestCode == 124) {
            if (webViewFragment != null) {
                // A cancelled capture answers the page with no file, not the path of a photo
                // that was never taken.
                if (resultCode == RESULT_OK) {
                    // The fragment's MediaStoreCompat holds the captured file's location, so data
                    // is not read here.
                    webViewFragment.onCameraBack();
                } else {
                    webViewFragment.onPhotoPick(null, null);
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onBackPressed() {
        // Each back press first steps back in the page history. The activity finishes only when
        // AgentWeb reports nothing left to go back to, and does nothing while the fragment or its
        // AgentWeb is missing.
        if (webViewFragment != null && webViewFragment.getmAgentWeb() != null) {
            if (!webViewFragment.getmAgentWeb().back()) {
                finish();
            }
        }
    }


}
