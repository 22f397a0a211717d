/*
 * Concrete scanner screen that asks for camera permission, offers gallery picking, and routes
 * decoded text. When started through startForResult, any text is posted as an OnScanResultEvent
 * and the screen closes. Otherwise, text containing ConfigUtil.QR_BASE is split into client and
 * service codes for QrScanPresenter, text containing "http" opens a web page, and anything else is
 * used as a session id for scan-login behind a login check and a popup. The presenter answers
 * through parseQrSuccess or parseFail; parse failures end in a hint dialog whose confirm closes
 * the screen.
 */
package com.ixrivo.tm.qrcode.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.ixrivo.hmmylib.bean.BaseHintResult;
import com.ixrivo.hmmylib.constant.Constants;
import com.ixrivo.hmmylib.constant.PermissionConstant;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.permission.PermissionInterceptor;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.hmmylib.util.UserSp;
import com.ixrivo.hmmylib.widget.swipe.util.EventManager;
import com.ixrivo.hmmylib.widget.swipe.util.HLog;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.common.web.WebViewActivity;
import com.ixrivo.tm.module.my.view.login.LoginActivity;
import com.ixrivo.tm.qrcode.activity.bean.QrParseBean;
import com.ixrivo.tm.qrcode.activity.contract.QrScanContract;
import com.ixrivo.tm.qrcode.activity.presenter.QrScanPresenter;
import com.ixrivo.tm.qrcode.event.OnScanResultEvent;
import com.ixrivo.tm.util.ConfigUtil;
import com.ixrivo.tm.util.PhotoUtil;
import com.ixrivo.tm.util.UserUtil;
import com.ixrivo.tm.widget.dialog.AuthBottomPopup;
import com.ixrivo.tm.widget.dialog.CustomAlertDialog;
import com.ixrivo.tm.widget.dialog.DialogUtil;
import com.lxj.xpopup.XPopup;
import com.zhihu.matisse.Matisse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QrScanActivity extends QrCodeActivity
        implements QrScanContract.View {

    /**
     * Boolean extra that switches onScanResult into forwarding mode.
     */
    private static final String KEY_FUNCTION = "function";
    private QrScanPresenter mPresenter;
    private String mResultString = "";

    public static void start(Context context) {
        Intent intent = new Intent(context, QrScanActivity.class);
        context.startActivity(intent);
    }

    /**
     * Launches with KEY_FUNCTION set; the text comes back through the OnScanResultEvent posted in
     * onScanResult, not as an activity result.
     */
    public static void startForResult(Activity a){
        Intent intent = new Intent(a, QrScanActivity.class);
        intent.putExtra(KEY_FUNCTION, true);
        a.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attached after super.onCreate has already run init, which works because parseCode is
        // only reached after a scan arrives.
        mPresenter = new QrScanPresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected void init() {
        if (needCamera()) {
            // The permission answer arrives asynchronously; setupCamera runs only when every
            // requested permission was granted.
            XXPermissions.with(this).permission(Manifest.permission.CAMERA)
                    .interceptor(new PermissionInterceptor(PermissionConstant.CAMERA_HINT))
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                setupCamera();
                            } else {
                                ToastUtils.show("获取权限失败");
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            if (never) {
                                ToastUtils.show("被永久拒绝授权，请手动授予权限");
                                //如果是被永久拒绝就跳转到应用权限系统设置页面
                                XXPermissions.startPermissionActivity(QrScanActivity.this, permissions);
                            } else {
                                ToastUtils.show("获取权限失败");
                            }
                        }
                    });
        }
        // Runs straight away, without waiting for the permission answer, so views, listeners and
        // the inactivity timer exist either way.
        super.init();
    }

    @Override
    protected void onPickClick() {
        // The request code 100 must match the case handled in onActivityResult.
        PhotoUtil.pickPhoto(QrScanActivity.this, 100, false, false, 1, new PhotoUtil.PermissionDenyListener() {
            @Override
            public void onDeny(boolean b) {
                // The settings dialog appears only when the listener reports true.
                if (b)
                    DialogUtil.showNoPermissionDialog(QrScanActivity.this, "没有权限", "获取您本地文件,无法为你进行图片选择!是否去设置应用权限");
            }
        });
    }

    @Override
    protected void onScanResult(String resultString) {
        HLog.d("resultString(:)-->>" + resultString);
        mResultString = resultString;
        // Forwarding mode hands the raw text to subscribers and skips all parsing below.
        if (getIntent().getBooleanExtra(KEY_FUNCTION, false)){
            EventManager.post(new OnScanResultEvent(resultString));
            finish();
            return;
        }

        // contains matches QR_BASE anywhere, and replace removes every occurrence; for QR_BASE +
        // "AB123x" the content is "AB123x", so client is "AB" and service is "123", while content
        // of exactly 5 characters fails because the check is > 5.
        if (resultString.contains(ConfigUtil.QR_BASE)) {
            String content = resultString.replace(ConfigUtil.QR_BASE, "");
            if (content.length() > 5){
                String client = content.substring(0, 2);
                String service = content.substring(2, 5);
                parseCode(client, service);
            }else{
                parseFail();
            }
        }else if(resultString.contains("http")){
            openWeb();
        } else {
            // Any other text is treated as a login session id.
            showAuthDialog(resultString);
        }
    }

    private void openWeb(){
        // Always opens the stored scan text, whichever path led here.
        WebViewActivity.start(this, mResultString, "");
        finish();
    }

    protected void parseCode(String client, String service){
        mPresenter.parseCode(client, service);
    }

    @Override
    protected void onDestroy() {
        if (null != mPresenter)
            mPresenter.detachView();
        mPresenter = null;
        super.onDestroy();
    }

    /**
     * Returns the part from the first '&' onward, '&' included, as parsed by
     * ConfigUtil.getQrParam, or null when the text has no '&'.
     */
    private HashMap<String, Object> parseQrParam(String content) {
        int index = content.indexOf("&");
        if (index != -1) {
            String paramStr = content.substring(index);
            return ConfigUtil.getQrParam(paramStr);
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK for request 100 is handled, and only the first picked path is decoded.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    List<String>list = Matisse.obtainPathResult(data);
                    onPickBack(list.get(0));
                    break;
            }
        }
    }

    @Override
    public void showToast(String toast) {
        ToastUtils.show(toast);
    }

    @Override
    public void parseQrSuccess(QrParseBean bean) {
        if (bean != null){
            String appName = bean.getAppName();
            String serviceName = bean.getServiceName();
            String data = bean.getNote();
            if (StringUtil.isNotEmpty(appName)) {
                // For this app's own scheme, only the "MallToBInvite" service is accepted; other
                // names fail.
                if (appName.equals(Constants.SYSTEM_SCHEME)) {
                    if (StringUtil.isNotEmpty(serviceName)){
                        switch (serviceName){
                            case "MallToBInvite":
                                recommendLogin(mResultString);
                                break;
                            default:
                                parseFail();
                        }
                    }else
                        parseFail();
                } else {
                    // For other apps, the note field is passed to go2OtherSystem as the app name
                    // shown to the user.
                    if (StringUtil.isNotEmpty(data))
                        go2OtherSystem(data);
                    else
                        parseFail();
                }
            } else {
                parseFail();
            }
        }else{
            parseFail();
        }
    }

    /**
     * Overridable hook; by default it opens the scanned text as a web page.
     */
    protected void recommendLogin(String resultString){
        openWeb();
    }

    private void showAuthDialog(final String resultString){
        // Without a login, the dialog only offers the login screen, and the scanned session id is
        // not kept.
        if (!UserUtil.checkLogin()) {
            CustomAlertDialog dialog = new CustomAlertDialog(QrScanActivity.this);
            dialog.title("登录");
            dialog.hint("如需操作该功能，请先登录,是否立即重新登录?");
            dialog.show();
            dialog.setOnItemClickListener(new CustomAlertDialog.onItemClickListener() {
                public void onConfirm() {

                    LoginActivity.start(QrScanActivity.this);
                }
            });
        } else {
            AuthBottomPopup popup = new AuthBottomPopup(this);
            popup.setListener(new AuthBottomPopup.ClickListener() {
                @Override
                public void onClick(int pos) {
                    // Only position 0 of the popup starts the scan-login.
                    if (pos == 0)
                        authLogin(resultString);
                }
            });
            new XPopup.Builder(this)
                    .moveUpToKeyboard(false)
                    .asCustom(popup)
                    .show();
        }
    }

    private void authLogin(String sessionId){
        showLoading();
        Map<String, Object> map = new HashMap<>();
        // The request carries the stored device id and the scanned text as sessionId.
        map.put("deviceId", UserSp.getDeviceid());
        map.put("sessionId", sessionId);
        HttpClient.get().getUserApi().scanLogin(map)
                .compose(RxScheduler.Obs_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseObserver<BaseHintResult>() {
                    @Override
                    public void onSuccess(BaseHintResult baseHintResult) {
                        hideLoading();
                        // Result code 1 shows the message and closes the screen; any other code
                        // shows the message and stays open.
                        if (baseHintResult.getResultCode() == 1){
                            ToastUtils.show(baseHintResult.getResultMsg());
                            finish();
                        }else{
                            ToastUtils.show(baseHintResult.getResultMsg());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        hideLoading();
                        ToastUtils.show(e.getMessage());
                    }
                });
    }

    @Override
    public void parseFail(String message) {
        showHintDialog(message);
    }

    /**
     * Uses the default hint text for an unreadable code.
     */
    private void parseFail(){
        parseFail("无法识别二维码内容");
    }

    private void showHintDialog(String hint){
        CustomAlertDialog dialog = new CustomAlertDialog(this);
        dialog.title("提示");
        dialog.hint(hint);
        dialog.show();
        // Confirming any hint dialog closes the scanner.
        dialog.setOnItemClickListener(new CustomAlertDialog.onItemClickListener() {
            public void onConfirm() {
                finish();
            }
        });
    }

    private void go2OtherSystem(final String sys){
        String hint = "需要用\"" + sys + "\"APP打开,是否立即前往？";
        CustomAlertDialog dialog = new CustomAlertDialog(this);
        dialog.title("提示");
        dialog.hint(hint);
        dialog.show();
        dialog.setOnItemClickListener(new CustomAlertDialog.onItemClickListener() {
            public void onConfirm() {
                try {
                    String scheme = "";
                    // Only one app name maps to a scheme; any other leaves the scheme empty, and
                    // the code falls back to openWeb.
                    switch (sys) {
                        case "智慧园林":
                            scheme = "hmmysmartgarden";
                            break;
                    }
                    if (StringUtil.isNotEmpty(scheme)) {
                        // The QR_BASE part is replaced by the app scheme plus "://", and the rest
                        // of the text is kept; if this throws, for example when no installed app
                        // handles the URI, the catch also falls back to openWeb.
                        String schemeStr = mResultString.replace(ConfigUtil.QR_BASE, scheme + "://");
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(schemeStr));
                        startActivity(intent);
                    } else {
                        openWeb();
                    }
                } catch (Exception e) {
                    openWeb();
                }
            }
        });

    }

    @Override
    protected void initView() {
    }
}
