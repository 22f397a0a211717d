/*
 * Opens one URL from the intent in a WebView, with JavaScript on and JavaScriptObject exposed to
 * the page as AndroidObj. The page title fills the header. Links to the starting host stay in the
 * WebView, and all other links go to an outside app.
 */
package com.ixrivo.tm.common.web;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseMvpActivity;
import com.ixrivo.tm.util.StringUtil;

public class SimpleWebViewActivity extends BaseMvpActivity {

    private static final String KEY_URL = "url";
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.tv_head_title)
    TextView mTitle;
    @BindView(R.id.img_back)
    FrameLayout backLayout;

    /**
     * Only the URL is put in the intent, under KEY_URL.
     */
    public static Intent getStartIntent(Context context, String url, String shareTitle) {
        Intent intent = new Intent(context, SimpleWebViewActivity.class);
        intent.putExtra(KEY_URL, url);

        return intent;
    }

    public static void start(Context context, String url, String shareTitle) {
        start(context, url, shareTitle, true);
    }

    public static void start(Context context, String url, String shareTitle, Boolean showShare) {
        Intent intent = new Intent(context, SimpleWebViewActivity.class);
        intent.putExtra(KEY_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String url = getIntent().getStringExtra(KEY_URL);
        Log.d("hmmy", "SimpleWebViewActivity initView：" + url);
        WebSettings webSettings = mWebView.getSettings();

        webSettings.setDomStorageEnabled(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE); //Http与Https混合的处理方式。
        webSettings.setJavaScriptEnabled(true); //开启javascript

        // Page scripts reach the bridge as window.AndroidObj, for example
        // AndroidObj.sendDataToAndroid("goLogin").
        mWebView.addJavascriptInterface(new JavaScriptObject(), "AndroidObj");

        // The suffix is appended to the default user agent, so pages can tell they are running
        // inside this app.
        webSettings.setUserAgentString(webSettings.getUserAgentString()+"hmmy_ANDROID");

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                Log.d("hmmy", "newProgress：" + newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                mTitle.setText(title);
            }
        });
        // The host is taken once, from the starting URL. If there is no URL, startHost is null and
        // every link is sent outside.
        final String startHost = url == null ? null : Uri.parse(url).getHost();
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // never load pages with an invalid certificate
                handler.cancel();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.d("hmmy", "开始加载");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.d("hmmy", "加载结束");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //返回值是true的时候控制去WebView打开，为false调用系统浏览器或第三方浏览器
                Log.d("hmmy", "Url：" + url);
                // Hosts are compared without case, so a link to the same host in upper case still
                // loads here. A link with no host, such as a tel: link, gives a null host, fails
                // the test and goes to an outside app. If no app can handle it, the link is only
                // logged. Returning true in both cases keeps the WebView from loading the link
                // itself.
                if (startHost != null && startHost.equalsIgnoreCase(Uri.parse(url).getHost())) {
                    view.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        Log.d("hmmy", "no activity for url：" + url);
                    }
                }
                return true;
            }
        });

        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        // A cached copy is used whenever one exists, even if it has expired. The network is used
        // only when nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");

        // A null or empty URL leaves the WebView blank.
        if (StringUtil.isNotEmpty(url))
            mWebView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_web;
    }

    @Override
    protected boolean getDetectNet() {
        return false;
    }

}
