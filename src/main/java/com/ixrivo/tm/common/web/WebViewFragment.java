/*
 * Shows a web page in an AgentWeb view with an optional header bar, set up from arguments under
 * the keys declared below. The WebViewClient turns links that start with hmmy into in-app screens.
 * When ConfigConstant.hookPictureSelect is set, the WebChromeClient takes over file inputs: it
 * stores the page's ValueCallback and opens the camera (124) or the picker (123) through the host
 * activity. onPhotoPick later answers that callback and clears it. Lifecycle calls are forwarded
 * to AgentWeb, EventBus events push scan results into the page or open a share dialog, and back
 * presses walk the page history first.
 */
package com.ixrivo.tm.common.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.ixrivo.hmmylib.bean.push.PushExtraMapBean;
import com.ixrivo.hmmylib.constant.ConfigConstant;
import com.ixrivo.hmmylib.constant.PermissionConstant;
import com.ixrivo.hmmylib.permission.PermissionInterceptor;
import com.ixrivo.hmmylib.util.GsonUtils;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.hmmylib.widget.swipe.util.HLog;
import com.ixrivo.tm.R;
import com.ixrivo.tm.app.HmmyApp;
import com.ixrivo.tm.base.BaseMvpFragment;
import com.ixrivo.tm.common.push.PushUtil;
import com.ixrivo.tm.home.view.MainActivity;
import com.ixrivo.tm.module.home.event.OnShareEvent;
import com.ixrivo.tm.qrcode.event.OnScanResultEvent;
import com.ixrivo.tm.util.PhotoUtil;
import com.ixrivo.tm.util.ShareUtil;
import com.ixrivo.tm.util.UserUtil;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.zhihu.matisse.internal.utils.MediaStoreCompat;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebViewFragment extends BaseMvpFragment implements HandleBackInterface {
    /**
     * KEY_URL, KEY_TITLE and KEY_ISNEEDNAV are the same strings that WebViewActivity writes into
     * its extras.
     */
    public static final String KEY_ISNEEDNAV = "isNeedNav";
    public static final String KEY_TITLE = "keyTitle";
    public static final String KEY_DESC = "keyDesc";
    public static final String KEY_ISNEEDBACK = "isNeedBack";
    public static final String KEY_URL = "keyId";
    /**
     * A KEY_DESC that is empty or equal to this value skips the login check in initAgentWeb.
     */
    public static final String HOME = "ERP首页";

    @BindView(R.id.root_frame)
    FrameLayout webFrame;
    @BindView(R.id.img_back)
    FrameLayout imgBack;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.head_linear)
    LinearLayout headLinear;

    /**
     * Stays null until initAgentWeb runs and passes its login check, so each use below is guarded.
     */
    private AgentWeb mAgentWeb;
    /**
     * Pending answer for the older single-file chooser. It is set in openFileChooser and cleared
     * once onPhotoPick delivers a value.
     */
    private ValueCallback<Uri> mUploadCallBack;
    /**
     * Pending answer for onShowFileChooser. It receives one value, null included, and is then
     * cleared.
     */
    private ValueCallback<Uri[]> mUploadCallBackAboveL;
    private static final String[] homeArr = {"/home", "/farmwork", "/farmwork/workhall", "/my"};
    private String loadUrl;
    private String navTitle;
    /**
     * Created lazily and kept, so that onCameraBack can read the URI and path of the last capture.
     */
    private MediaStoreCompat mMediaStoreCompat;
    private boolean isNeedNav;
    private String webDesc;
    private int urlSchemeSize = 0;

    /**
     * Only the URL is set, so the header shows by default, with its title taken from the page.
     */
    public static WebViewFragment newInstance(String url) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * @return 重写这个方法，返回true时，将不会执行懒加载相关代码
     */
    protected boolean lazyLoad() {
        // Returning true leaves mAgentWeb null until initAgentWeb is called, for example through
        // forceReload.
        return false;
    }

    @Override
    protected boolean userEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_webview;
    }

    @Override
    protected void initView(View rootView) {
        // With no arguments or no URL, the fragment only shows a toast and returns, leaving
        // mAgentWeb null.
        if (getArguments() == null || getArguments().isEmpty()) {
            showToast("请至少给个地址呀！");
            return;
        }
        loadUrl = getArguments().getString(KEY_URL);
        if (loadUrl == null || loadUrl.isEmpty()) {
            showToast("请至少给个地址呀！");
            return;
        }
        // Missing flags default to true, so the header and back button show unless they are turned
        // off.
        isNeedNav = getArguments().getBoolean(KEY_ISNEEDNAV, true);
        webDesc = getArguments().getString(KEY_DESC);
        boolean isNeedBack = getArguments().getBoolean(KEY_ISNEEDBACK, true);

        headLinear.setVisibility(isNeedNav ? View.VISIBLE : View.GONE);
        if (isNeedNav) {
            // When navTitle stays empty, onReceivedTitle fills the header from the page.
            navTitle = getArguments().getString(KEY_TITLE);
            tvHeadTitle.setText(navTitle);
            imgBack.setVisibility(isNeedBack ? View.VISIBLE : View.GONE);
        }
        if (lazyLoad()) return;
        initAgentWeb();
    }

    @Override
    public void onDestroy() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();

    }


    @Override
    public void onResume() {

        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    public boolean onBackPressed() {
        // True means AgentWeb went back one page. False, or no web view, leaves back handling to
        // the caller.
        if (mAgentWeb != null) {
            return mAgentWeb.back();
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThreadMain(OnScanResultEvent event) {
        //向web发送值
        send2Web("postScanResult", event.getQrString());
    }

    private final WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            /**
             * 拦截hmmy开头的链接，解析后跳转到应用内对应页面
             */
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                // Only API 21 and later supply a WebResourceRequest. Older versions fall through
                // to the default handling.
                Uri url = request.getUrl();
                String scheme = url.toString();
                // Any hmmy URL is consumed and never loaded, even when parsing fails, because true
                // is returned after the try.
                if (scheme.startsWith("hmmy")) {
                    try {
                        String extraString = url.getPath();
                        if (com.ixrivo.hmmylib.util.StringUtil.isNotEmpty(extraString)) {
                            // The path's leading slash is dropped before JSON parsing, so /abc
                            // becomes abc, and an empty path parses "".
                            extraString = extraString.substring(1);
                        } else {
                            extraString = "";
                        }
                        PushExtraMapBean mapBean = GsonUtils.convertObj(extraString, PushExtraMapBean.class);
                        // The screen starts from the app's top activity. When getLinkIntent yields
                        // null, nothing opens.
                        Intent intent = PushUtil.get().getLinkIntent(HmmyApp.getApp().getTopActivity(), mapBean);
                        if (intent != null) {
                            HmmyApp.getApp().getTopActivity().startActivity(intent);
                        }
                    } catch (Exception e) {
                        HLog.d("parse push Intent(:)-->>" + e.getMessage());
                    }
                    return true;
                }

            }
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);

        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any SSL error cancels the load.
            handler.cancel();

        }
    };

    private final WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
            // With the hook off, the default chooser is used and no callback is stored.
            if (!ConfigConstant.hookPictureSelect) {
                super.openFileChooser(uploadFile, acceptType, capture);
                return;
            }
            mUploadCallBack = uploadFile;
            // Goes the same picker path as the newer chooser, with 60 as maxCount, but onPhotoPick
            // hands this callback only the first URI.
            showFileChooser(acceptType, 60);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            if (!ConfigConstant.hookPictureSelect) {
                return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            }
            mUploadCallBackAboveL = filePathCallback;
            HLog.d("onShowFileChooser(:)-->>" + fileChooserParams.isCaptureEnabled());
            if (fileChooserParams.isCaptureEnabled()) {
                showCamera();
            } else {
                String[] strings = fileChooserParams.getAcceptTypes();
                StringBuilder type = new StringBuilder();
                for (int i = 0; i < strings.length; i++) {
                    type.append(strings[i]);
                }
                showFileChooser(type.toString(), 60);
            }
            // Returning true tells WebView that onPhotoPick will answer the stored callback later.
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // A title passed in always beats the page's own title.
            if (com.ixrivo.tm.util.StringUtil.isEmpty(navTitle)) {
                tvHeadTitle.setText(title);
            }
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            // Every JavaScript prompt is cancelled, so the page's prompt() shows nothing and
            // returns null.
            result.cancel();
            return true;
        }
    };

    private void showCamera() {
        // Created before the permission request, so onCameraBack can use it from either callback.
        if (mMediaStoreCompat == null) {
            mMediaStoreCompat = new MediaStoreCompat(mContext);
            mMediaStoreCompat.setCaptureStrategy(PhotoUtil.getCaptureStrategy());
        }
        XXPermissions.with(mContext)
                .permission("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                .interceptor(new PermissionInterceptor(PermissionConstant.CAMERA_AND_PHOTO_HINT))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // The capture starts only when all permissions are granted. A partial
                        // grant answers the page at once through onCameraBack.
                        if (all) {
                            // Request code 124 brings the result to the host activity's
                            // onActivityResult, which calls onCameraBack or clears the callback.
                            mMediaStoreCompat.dispatchCaptureIntent(mContext, 124);
                        } else {
                            ToastUtils.show("获取权限失败");
                            onCameraBack();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // A permanent denial also opens the system permission settings. Both cases
                        // then answer the pending callback through onCameraBack.
                        if (never) {
                            ToastUtils.show("被永久拒绝授权，请手动授予文件写入和摄像头权限");
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(mContext, permissions);
                        } else {
                            ToastUtils.show("获取权限失败");
                        }
                        onCameraBack();
                    }
                });

    }

    private void showFileChooser(String type, int maxCount) {
        HLog.d("showFileChooser(:)-->>" + type);
        if (mMediaStoreCompat == null) {
            mMediaStoreCompat = new MediaStoreCompat(mContext);
            mMediaStoreCompat.setCaptureStrategy(PhotoUtil.getCaptureStrategy());
        }
        // An empty type, or one without video, picks photos up to maxCount. A type that mentions
        // video opens the mixed picker with a fixed 5 instead of maxCount.
        if (com.ixrivo.tm.util.StringUtil.isNotEmpty(type) && type.contains("video")) {
            PhotoUtil.pickBoth2(mContext, 123, false, 5, new PhotoUtil.PermissionDenyListener() {
                @Override
                public void onDeny(boolean never) {
                    // A denied permission answers the pending callback with no files.
                    onPhotoPick(null, null);
                }
            });
        } else {
            PhotoUtil.pickPhoto(mContext, 123, false, true, maxCount, new PhotoUtil.PermissionDenyListener() {
                @Override
                public void onDeny(boolean never) {
                    onPhotoPick(null, null);
                }
            });
        }
    }

    /**
     * Wraps the last capture as one-item lists, so the page receives exactly one file.
     */
    public void onCameraBack() {
        if (mMediaStoreCompat != null) {
            Uri uri = mMediaStoreCompat.getCurrentPhotoUri();
            String path = mMediaStoreCompat.getCurrentPhotoPath();
            List<Uri> uriList = new ArrayList<>();
            uriList.add(uri);
            List<String> picList = new ArrayList<>();
            picList.add(path);
            onPhotoPick(uriList, picList);
        }
    }

    public void onPhotoPick(List<Uri> uriList, List<String> pathList) {
        // Only one pending callback is answered per call, the legacy one first. Each is nulled
        // afterwards, so a later result cannot answer it again.
        if (mUploadCallBack != null) {
            if (uriList != null && uriList.size() > 0) {
                Uri result = uriList.get(0);
                mUploadCallBack.onReceiveValue(result);
            } else {
                mUploadCallBack.onReceiveValue(null);
            }
            mUploadCallBack = null;
        } else if (mUploadCallBackAboveL != null) {
            if (uriList != null && uriList.size() > 0) {
                // The newer callback receives every URI: three picked images become a Uri array of
                // length 3. A null or empty list sends null instead.
                Uri[] results = new Uri[uriList.size()];
                for (int i = 0; i < uriList.size(); i++) {
                    results[i] = uriList.get(i);
                }
                mUploadCallBackAboveL.onReceiveValue(results);
            } else {
                mUploadCallBackAboveL.onReceiveValue(null);
            }
            mUploadCallBackAboveL = null;
        }
    }

    public void initAgentWeb() {
        HLog.d("initAgentWeb: " + loadUrl);
        // A non-empty description other than HOME requires a login. If UserUtil.checkLogin fails,
        // mAgentWeb stays null.
        if (com.ixrivo.tm.util.StringUtil.isNotEmpty(webDesc) && !webDesc.equals(HOME)) {
            if (!UserUtil.checkLogin()) return;
        }
        HLog.d("initAgentWeb 2: " + loadUrl);

        // -1 is MATCH_PARENT in both directions, so the web view fills webFrame.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        AgentWeb.PreAgentWeb mPreAgentWeb = AgentWeb.with(this).setAgentWebParent(webFrame, layoutParams)
                .useDefaultIndicator().setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .setMainFrameErrorView(R.layout.web_load_error, R.id.web_reload)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .interceptUnkownUrl()
                .createAgentWeb();
        // Cache mode and user agent are set before go() loads the first URL.
        mPreAgentWeb.get().getAgentWebSettings().getWebSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // hmmy_ANDROID is appended to the default user agent with no separator.
        String userAgent = mPreAgentWeb.get().getAgentWebSettings().getWebSettings().getUserAgentString().concat("hmmy_ANDROID");
        mPreAgentWeb.get().getAgentWebSettings().getWebSettings().setUserAgentString(userAgent);
        mAgentWeb = mPreAgentWeb.ready().go(loadUrl);
        // Registered after go(), under the name AndroidObj, for the page's scripts.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("AndroidObj", new JavaScriptObject());

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThreadMain(OnShareEvent event) {
        ShareUtil.get().showDialog(mContext, event.getUrl(), event.getTitle());
    }

    /**
     * Before the web view exists, for example after a failed login check, this stores the URL and
     * builds the view. Afterwards it loads the URL, then makes the page reload itself through
     * JavaScript.
     */
    public void forceReload(String url) {
        if (mAgentWeb == null) {
            loadUrl = url;
            initAgentWeb();
        } else {
            mAgentWeb.getWebCreator().getWebView().loadUrl(url);
            mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:window.location.reload( true )");
        }
    }

    @OnClick({R.id.img_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackClick();
                break;
            default:
                break;
        }
    }

    private void onBackClick() {
        // The ad page is recognised only by the title 广告. Leaving it also starts MainActivity
        // before the normal back handling.
        boolean isAdPage = StringUtil.isNotEmpty(navTitle) && navTitle.equals("广告");
        if (isAdPage) {
            MainActivity.start(mContext, "");
            if (mAgentWeb != null && !mAgentWeb.back()) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
            return;
        }
        // Finishes the activity only when no page history is left, the same rule as
        // WebViewActivity.onBackPressed.
        if (mAgentWeb != null && !mAgentWeb.back()) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }


    /**
     * Calls the named page function with the values as arguments. Nothing is sent while mAgentWeb
     * is null.
     */
    private void send2Web(String funName, String... values) {
        if (mAgentWeb != null) {
            HLog.d("send2Web(:)-->>" + funName);
            mAgentWeb.getJsAccessEntrace().quickCallJs(funName, values);
        }
    }

    protected void send2Web(String funName) {
        mAgentWeb.getJsAccessEntrace().quickCallJs(funName);
    }


    /**
     * WebViewActivity uses this for back navigation. It is null until initAgentWeb has built the
     * view.
     */
    public AgentWeb getmAgentWeb() {
        return mAgentWeb;
    }

}
