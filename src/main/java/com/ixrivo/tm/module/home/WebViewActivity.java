/*
 * Shows a web page in an AgentWeb view, taking its URL and header title from the intent extras
 * that start puts in. operateBeforeOnCreate reads the extras. initView sets up the header and
 * loads the page, falling back to Constants.NEWS_URL. setStateBarColor picks the status-bar style
 * and decides whether onResume reloads the integral-home page with the user's token. The title
 * "广告" marks an advert page: its header shows the loaded page's own title, and back opens
 * MainActivity. Share events from the event bus open a share dialog while the activity is
 * registered.
 */
package com.ixrivo.tm.module.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrivo.hmmylib.bean.user.UserInfo;
import com.ixrivo.hmmylib.constant.Constants;
import com.ixrivo.hmmylib.constant.UrlConstant;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.hmmylib.widget.swipe.util.EventManager;
import com.ixrivo.hmmylib.widget.swipe.util.HLog;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseMvpActivity;
import com.ixrivo.tm.common.web.JavaScriptObject;
import com.ixrivo.tm.home.view.MainActivity;
import com.ixrivo.tm.module.home.event.OnShareEvent;
import com.ixrivo.tm.util.ShareUtil;
import com.jaeger.library.StatusBarUtil;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebViewActivity extends BaseMvpActivity {
    @BindView(R.id.web_root_linear)
    LinearLayout webRootLinear;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.head_linear)
    LinearLayout headLinear;

    /**
     * Created in initView. The key, pause, resume and destroy handlers all call it, so they rely
     * on initView having run.
     */
    protected AgentWeb mAgentWeb;

    /**
     * Both start and operateBeforeOnCreate use these keys. The stored key strings differ from the
     * constant names, so both sides must go through the constants.
     */
    private static final String KEY_URL = "keyId";
    private static final String KEY_TITLE = "keyTitle";

    private String url;
    private String passTitle;
    /**
     * Only setStateBarColor sets this. It is true when the URL contains UrlConstant.INTEGRAL_HOME,
     * and then onResume reloads that page with the current token.
     */
    private boolean needRefreshOnResume;
    private WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            HLog.d("onPageStarted(:)-->>" + url);
        }
    };

    /**
     * Only advert pages take the header text from the loaded page's title. Other pages keep the
     * title passed in, which initView has already set.
     */
    private WebChromeClient mWebChromeClient = new WebChromeClient() {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (StringUtil.isNotEmpty(passTitle) && passTitle.equals("广告")) {
                tvHeadTitle.setText(title);
                headLinear.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Either argument may be null or empty. An empty url makes initView load the news page, and an
     * empty title hides the header.
     */
    public static void start(Context context, String url, String passTitle) {
        Intent starter = new Intent(context, WebViewActivity.class);
        starter.putExtra(KEY_URL, url);
        starter.putExtra(KEY_TITLE, passTitle);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news;
    }

    @Override
    protected void operateBeforeOnCreate() {
        // Either extra is null when the activity was started without these keys.
        url = getIntent().getStringExtra(KEY_URL);
        passTitle = getIntent().getStringExtra(KEY_TITLE);
    }

    @Override
    protected void initView() {
        EventManager.register(this);
        // A non-empty title other than "广告" is shown at once. The advert title leaves the header
        // as the layout has it until onReceivedTitle fills it in. An empty title hides the header.
        if (StringUtil.isNotEmpty(passTitle)) {
            if (!passTitle.equals("广告")) {
                tvHeadTitle.setText(passTitle);
                headLinear.setVisibility(View.VISIBLE);
            }
        } else {
            headLinear.setVisibility(View.GONE);
        }
        if (StringUtil.isEmpty(url)) {
            url = Constants.NEWS_URL;
        }
        // Builds the web view inside webRootLinear, filling its width and height (-1 is
        // MATCH_PARENT). It uses strict security checks, asks the user before opening another app,
        // and intercepts URL schemes that have no handler.
        mAgentWeb = AgentWeb.with(this)//传入Activity
                .setAgentWebParent(webRootLinear, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb的父控件
                .useDefaultIndicator()// 使用默认进度条
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                .interceptUnkownUrl() //拦截找不到相关页面的Scheame
                .createAgentWeb()
                .ready()
                .go(url);
        // Exposes a JavaScriptObject to page scripts under the name AndroidObj, so pages must use
        // that exact name.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("AndroidObj", new JavaScriptObject());
    }

    @Override
    protected void setStateBarColor() {
        // Integral-home pages draw under a transparent status bar with fitsSystemWindows turned
        // off. Every other page gets dark icons on a white bar, with the content inset below it.
        if (url != null && url.contains(UrlConstant.INTEGRAL_HOME)) {
            //沉浸式状态栏
            webRootLinear.setFitsSystemWindows(false);
            StatusBarUtil.setTransparentForImageView(this, null);
            needRefreshOnResume = true;
        } else {
            needRefreshOnResume = false;
            webRootLinear.setFitsSystemWindows(true);
            StatusBarUtil.setLightMode(this);
            StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        }
    }

    @OnClick(R.id.img_back)
    public void onBackClicked() {
        // From an advert page, back opens MainActivity with an empty argument and then finishes.
        // From any other page it only finishes.
        boolean isAdvert = StringUtil.isNotEmpty(passTitle) && passTitle.equals("广告");
        if (isAdvert) {
            MainActivity.start(this, "");
            finish();
        } else {
            finish();
        }
    }

    /**
     * Runs on the main thread because it shows a dialog. Events arrive only between register in
     * initView and unregister in onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThreadMain(OnShareEvent onShareEvent) {
        ShareUtil.get().showDialog(this, onShareEvent.getUrl(), onShareEvent.getTitle());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb sees each key first and may consume it, for example to go back inside the page.
        // Only keys it does not handle reach the activity.
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    /**
     * 积分首页每次回到前台时，带上当前token重新加载
     */
    @Override
    protected void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        if (needRefreshOnResume) {
            // The token is appended straight onto INTEGRAL_HOME, so that constant has to end
            // exactly where the token value belongs.
            mAgentWeb.getWebCreator().getWebView().loadUrl(UrlConstant.INTEGRAL_HOME + UserInfo.get().getToken());
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops share events from reaching the finished activity before the web view
        // itself is destroyed.
        EventManager.unregister(this);
        mAgentWeb.getWebLifeCycle().onDestroy();
    }
}
