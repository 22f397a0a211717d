/*
 * Builds a share link for a content type and id, lets the user pick a WeChat target in a popup,
 * and sends a webpage message through the WeChat SDK. showShareDialog maps the type to a config
 * key and a default description, then joins the cached baseUrl and type value from
 * ConfigConstant.LIST_SHARE into the link. When that cache is empty it first loads the share
 * config over HTTP, refills the cache and continues from the callback. showDialog opens
 * ShareDialog, whose confirm callback calls shareByWx and then the optional ShareListener. The
 * single instance from get() holds the listener and the loading popup for all callers.
 */
package com.ixrivo.tm.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.ixrivo.hmmylib.bean.home.ConfigBean;
import com.ixrivo.hmmylib.bean.home.ConfigResult;
import com.ixrivo.hmmylib.constant.ConfigConstant;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.tm.R;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.widget.dialog.CustomLoadingDialog;
import com.ixrivo.tm.widget.dialog.ShareDialog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分享类
 *
 */

public class ShareUtil {

    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    private ShareUtil() {
    }

    /**
     * The enum holder gives one ShareUtil per process, created when get() first touches Singleton,
     * so its fields are shared by every activity that shares.
     */
    private enum Singleton{
        INSTANCE;
        private ShareUtil shareUtil = new ShareUtil();

        public ShareUtil getShareUtil(){
            return shareUtil;
        }
    }

    public static ShareUtil get() {
        return Singleton.INSTANCE.getShareUtil();
    }

    /**
     * 显示分享弹窗
     * @param context           上下文
     * @param type              分享类型
     * @param id                参数ID
     * @param shareTitle        分享标题
     */
    public void showShareDialog(final AppCompatActivity context, String type, String id, String shareTitle) {
        // configKey names the LIST_SHARE entry whose value goes into the type parameter, and
        // shareDesc becomes the message description. Each listed type maps to a key of the same
        // text and its own default description, which is used only when shareTitle is empty. An
        // unknown or empty type falls back to the type_supply key with the app-name description.
        String configKey = "";
        String shareDesc = "";
        if(!StringUtil.isEmpty(type)){
            switch (type){
                case "type_bid":
                    configKey = "type_bid";
                    if(StringUtil.isEmpty(shareTitle)){
                        shareDesc = "竞价交易";
                    }else{
                        shareDesc = shareTitle;
                    }
                    break;
                case "type_purchase":
                    configKey = "type_purchase";
                    if(StringUtil.isEmpty(shareTitle)){
                        shareDesc = "苗木采购";
                    }else{
                        shareDesc = shareTitle;
                    }
                    break;
                case "type_personal_dynamic":
                    configKey = "type_personal_dynamic";
                    if(StringUtil.isEmpty(shareTitle)){
                        shareDesc = "个人动态";
                    }else{
                        shareDesc = shareTitle;
                    }
                    break;
                case "type_supply":
                    configKey = "type_supply";
                    if(StringUtil.isEmpty(shareTitle)){
                        shareDesc = "苗木供应";
                    }else{
                        shareDesc = shareTitle;
                    }
                    break;
                case "type_shop":
                    configKey = "type_shop";
                    if(StringUtil.isEmpty(shareTitle)){
                        shareDesc = "苗木店铺";
                    }else{
                        shareDesc = shareTitle;
                    }
                    break;
                case "type_personal_info":
                    configKey = "type_personal_info";
                    if(StringUtil.isEmpty(shareTitle)){
                        shareDesc = "个人资料";
                    }else{
                        shareDesc = shareTitle;
                    }
                    break;
                case "type_personal_dynamic_detail":
                    configKey = "type_personal_dynamic_detail";
                    if(StringUtil.isEmpty(shareTitle)){
                        shareDesc = "动态详情";
                    }else{
                        shareDesc = shareTitle;
                    }
                    break;
                default:
                    configKey = "type_supply";
                    if(StringUtil.isEmpty(shareTitle)){
                        shareDesc = "华苗木云";
                    }else{
                        shareDesc = shareTitle;
                    }
                    break;
            }
        }else{
            configKey = "type_supply";
            if(StringUtil.isEmpty(shareTitle)){
                shareDesc = "华苗木云";
            }else{
                shareDesc = shareTitle;
            }
        }
        // With a cached config the link is built at once. Example: entries baseUrl=B and
        // type_shop=T with id 42 give B?type=T&id=42. A missing key leaves its part empty, as in
        // ?type=&id=42, and when several entries share a key the last one wins.
        if(ConfigConstant.LIST_SHARE.size()>0){//配置存在
            String baseUrl = "";
            String typeUrl = "";
            for (int i = 0; i<ConfigConstant.LIST_SHARE.size();i++){
                if(ConfigConstant.LIST_SHARE.get(i).getParmKey().equals("baseUrl")){
                    baseUrl = ConfigConstant.LIST_SHARE.get(i).getParmValue();
                }else if(ConfigConstant.LIST_SHARE.get(i).getParmKey().equals(configKey)){
                    typeUrl = ConfigConstant.LIST_SHARE.get(i).getParmValue();
                }
            }
            String mUrl = baseUrl+"?type="+typeUrl+"&id="+id;
            showDialog(context,mUrl,shareDesc);
        }else{//配置不存在
            // The popup belongs to the activity sharing now (this singleton outlives activities).
            loadingDialog = new XPopup.Builder(context)
                    .dismissOnTouchOutside(false)
                    .asCustom(new CustomLoadingDialog(context));
            loadingDialog.show();

            // The subscription is disposed when the activity reaches ON_DESTROY, so neither
            // callback runs after it is gone.
            AutoDisposeConverter autoDisposableConverter = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(context, Lifecycle.Event.ON_DESTROY));
            Map<String, Object> paramsConfig = new HashMap<>();
            List<String> listConfig = new ArrayList<>();
            // Asks only for the WebShareUrl config code.
            listConfig.add("WebShareUrl");
            paramsConfig.put("codes",listConfig);
            String finalConfigKey = configKey;
            String finalShareDesc = shareDesc;
            ((ObservableSubscribeProxy<ConfigResult>)HttpClient.get().getCommonApi()
                    .getConfigData(paramsConfig)
                    .compose(RxScheduler.Obs_io_main())
                    .as(autoDisposableConverter))
                    .subscribe(new BaseObserver<ConfigResult>() {
                        @Override
                        public void onSuccess(ConfigResult configResult) {
                            // The popup is dismissed before any branch, so it closes on success,
                            // on a result code other than 1 and on empty data.
                            if(loadingDialog!=null){
                                loadingDialog.dismiss();
                            }
                            // Result code 1 marks success; any other code shows the server's
                            // message as a toast.
                            if(configResult.getResultCode() == 1){
                                List<List<ConfigBean>> listConfig = configResult.getData();
                                //配置信息
                                if(listConfig!=null&&listConfig.size()>=1){
                                    // Only the first inner list is used, and it replaces the whole
                                    // cache. Once that list holds entries, later calls of any type
                                    // take the cached branch without a request.
                                    ConfigConstant.LIST_SHARE.clear();
                                    ConfigConstant.LIST_SHARE.addAll(listConfig.get(0));

                                    String baseUrl = "";
                                    String typeUrl = "";
                                    for (int i = 0; i<ConfigConstant.LIST_SHARE.size();i++){
                                        if(ConfigConstant.LIST_SHARE.get(i).getParmKey().equals("baseUrl")){
                                            baseUrl = ConfigConstant.LIST_SHARE.get(i).getParmValue();
                                        }else if(ConfigConstant.LIST_SHARE.get(i).getParmKey().equals(finalConfigKey)){
                                            typeUrl = ConfigConstant.LIST_SHARE.get(i).getParmValue();
                                        }
                                    }
                                    String mUrl = baseUrl+"?type="+typeUrl+"&id="+id;
                                    showDialog(context,mUrl, finalShareDesc);
                                }else{
                                    ToastUtils.show("获取配置信息失败");
                                }
                            }else{
                                ToastUtils.show(configResult.getResultMsg());
                            }
                        }

                        @Override
                        public void onFail(Throwable throwable) {
                            // On failure the popup is also dismissed, then a generic toast is
                            // shown. The cache stays empty, so the next call sends the request
                            // again.
                            if(loadingDialog!=null){
                                loadingDialog.dismiss();
                            }
                            ToastUtils.show("生成分享网址失败");
                        }
                    });
        }
    }

    /**
     * Assigned on each call that must fetch config; the callbacks dismiss whatever popup the field
     * holds when they run.
     */
    private BasePopupView loadingDialog = null;

    /**
     * Public and held by the singleton, so a listener set by one screen stays until it is replaced
     * and is called for shares started anywhere.
     */
    public ShareListener shareListener;

    /**
     * Passes an empty dialog title, which shareByWx turns into the default message title, while
     * shareTitle becomes the description.
     */
    public void showDialog(FragmentActivity context,String shareUrl, String shareTitle){
        showDialog(context,"",shareUrl,shareTitle);
    }

    public void setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    public void showDialog(FragmentActivity context, String dialogTitle, String shareUrl, String shareTitle){
        ShareDialog shareDialog = new ShareDialog(context);
        shareDialog.setOnItemClickListener(new ShareDialog.onItemClickListener() {
            @Override
            public void onConfirm(int position) {
                // position is the chosen item: shareByWx sends 0 to a chat and any other value to
                // the timeline scene. The listener hears of it after the send request is made.
                shareByWx(context,position,dialogTitle,shareUrl,shareTitle);
                if(shareListener!=null)
                    shareListener.onConfirm(position);
            }
        });

        new XPopup.Builder(context)
                .asCustom(shareDialog)
                .show();
    }

    public interface ShareListener{
        void onConfirm(int position);
    }

    /**
     * 获取分享地址
     * 须先跳转redirect页面做唤起APP操作，跳转到app。
     * @param targetUrl 目标地址
     * @return 跳转地址，编码失败时为空字符串
     */
    public String formatUrl(String targetUrl){
        String targetUrlResult = "";
        try {
            // Keeps the part before the first #, appends the redirect page and passes the whole
            // original URL, percent-encoded, as shareRedirect. Example: base/#/item gives
            // base/redirect.html?shareRedirect= followed by the encoded base/#/item. Without a #
            // the redirect page is appended to the whole URL.
            targetUrlResult
                    = targetUrl.split("#")[0]+"redirect.html?shareRedirect="
                    + URLEncoder.encode(targetUrl,"utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return targetUrlResult;
    }

    /**
     * 微信分享
     * @param activity
     * @param shareType 分享类型 0 ： 好友，其他 ： 朋友圈
     * @param title
     * @param webpageUrl
     * @param description
     */
    private void shareByWx(Activity activity, int shareType, String title,String webpageUrl, String description) {

        // A new API object is created and registered with the app id on each share.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, WX_APP_ID, true);

        api.registerApp(WX_APP_ID);
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);

        // An empty title, as from the three-argument showDialog, becomes the fixed app name.
        if (StringUtil.isEmpty(title)) {
            msg.title ="华苗木云 ";
        } else {
            msg.title = title;
        }
        msg.description = description;
        Bitmap thump = BitmapFactory.decodeResource(activity.getResources(), R.drawable.img_icon_splash);
        int widthPx = UnitUtils.dp2px(50);
        // The thumbnail is a fixed 50dp square. The full-size decode is recycled only after the
        // scaled copy exists, unless it already had that size and so is the thumbnail itself.
        Bitmap scaledThump = Bitmap.createScaledBitmap(thump, widthPx, widthPx, true);
        if (scaledThump != thump) {
            thump.recycle();
        }
        msg.thumbData = bmpToByteArray(scaledThump);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene =
                shareType == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }

    private String buildTransaction(final String type) {
        // Gives a request id such as webpage followed by the current time in milliseconds; a null
        // type yields just the time.
        return (type == null) ? String.valueOf(System.currentTimeMillis())
                : type + System.currentTimeMillis();
    }

    private static byte[] bmpToByteArray(Bitmap bmp) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect; the bytes are read after close,
        // which a ByteArrayOutputStream allows.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return output.toByteArray();
    }
}
