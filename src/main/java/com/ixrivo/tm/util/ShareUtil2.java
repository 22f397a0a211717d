/*
 * Prepares a web page share to a chat platform and shows the share picker for it. showShareDialog
 * makes sure the WebShareBean holds a URL: it keeps one that is already set, or builds one as
 * "baseUrl?type=<path>&id=<id>" from the share config. That config comes from the static
 * ConfigConstant.LIST_SHARE cache, or from a server fetch that refills the cache. showDialog then
 * opens ShareDialog, and picking an item sends the page through shareByWx and notifies the
 * optional ShareListener. Static helpers turn an ImageView's drawable into a Bitmap and encode a
 * bitmap as thumbnail bytes.
 */
package com.ixrivo.tm.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.ixrivo.hmmylib.bean.home.ConfigBean;
import com.ixrivo.hmmylib.bean.home.ConfigResult;
import com.ixrivo.hmmylib.constant.ConfigConstant;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.hmmylib.widget.swipe.util.HLog;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.WebShareBean;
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
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Instances come from get, so the bean is set before showShareDialog reads it; a fresh instance
 * has no listener and no loading popup.
 */
public class ShareUtil2 {

    /**
     * Holds what is shared; showShareDialog may write the built URL into it, and shareByWx reads
     * its URL, title, description, type and bitmap.
     */
    private WebShareBean webShareBean;
    public ShareListener shareListener;
    /**
     * Created on the first config fetch and reused by later fetches on the same instance.
     */
    private BasePopupView loadingDialog;

    public ShareUtil2() {
        this.loadingDialog = null;


    }

    public static ShareUtil2 get(WebShareBean webShareBean) {
        ShareUtil2 shareUtil = new ShareUtil2();
        shareUtil.setWebShareBean(webShareBean);
        return shareUtil;
    }

    private void setWebShareBean(WebShareBean webShareBean) {
        this.webShareBean=webShareBean;
    }

    public WebShareBean getWebShareBean() {
        return webShareBean;
    }

    /**
     * Returns null on any exception, for example when the drawable has no intrinsic size (such as
     * -1), which makes createBitmap throw.
     */
    public static Bitmap getImageBitmap(ImageView imageView) {
        try {
            Drawable drawable = imageView.getDrawable();
            return drawable2Bitmap(drawable);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * An opaque drawable gets RGB_565 at 2 bytes per pixel; any other opacity gets ARGB_8888 so
     * transparency is kept.
     */
    private static Bitmap drawable2Bitmap(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(
                drawable.getIntrinsicWidth()
                , drawable.getIntrinsicHeight()
                , drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888: Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // draw paints into the drawable's bounds, so the bounds must match the bitmap or the
        // drawing could be empty or cropped.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth()
                , drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Keeps the part before the first "#" and appends a redirect page that carries the full
     * encoded URL, e.g. "a/#/b" becomes "a/redirect.html?shareRedirect=a%2F%23%2Fb"; a URL without
     * "#" is used whole, and an encoding failure returns "".
     */
    public String formatUrl(String url) {
        String s = "";
        try {
            s = url.split("#")[0] + "redirect.html?shareRedirect=" + URLEncoder.encode(url, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return s;
    }

    public void showShareDialog(AppCompatActivity context) {


        // A URL that is already set is shared as it is, with no config lookup.
        if (StringUtil.isNotEmpty(webShareBean.getUrl())) {
            showDialog(context);
        } else {
            String description = webShareBean.getDesc();
            String type = webShareBean.getType();
            String id = webShareBean.getId();
            // A bean with no type is shared as "type_supply".
            if (StringUtil.isEmpty(webShareBean.getType())) {
                if (StringUtil.isEmpty(description)) {
                }
                type = "type_supply";
            } else {
                // Known types keep their value; any other value falls back to "type_supply", so
                // the config lookup below always uses one of the listed keys.
                switch (type) {
                    case "type_purchase": {
                        if (StringUtil.isEmpty(description)) {
                        }
                    }
                    break;
                    case "type_personal_dynamic":
                    case "type_shop":
                    case "type_supply":
                    case "type_bid":

                    case "type_personal_dynamic_detail":
                    case "type_personal_info": {
                        if (StringUtil.isEmpty(description)) {
                        }
                    }
                    break;

                    default:
                        type = "type_supply";

                        if (StringUtil.isEmpty(description)) {
                        }
                }
            }


            // A non-empty cache builds the URL at once, with no network call.
            if (ConfigConstant.LIST_SHARE.size() > 0) {
                String basePath = "";
                String typePath = "";

                // share url = baseUrl + "?type=" + path configured for the type + "&id=" + id
                for (int i = 0; i < ConfigConstant.LIST_SHARE.size(); i++) {
                    // A later entry with the same key overwrites an earlier one, and a missing key
                    // leaves an empty part: baseUrl "B", path "S" for the type and id "7" give
                    // "B?type=S&id=7", while no matching type gives "B?type=&id=7".
                    if (ConfigConstant.LIST_SHARE.get(i).getParmKey().equals("baseUrl")) {
                        basePath = ConfigConstant.LIST_SHARE.get(i).getParmValue();
                    } else if (ConfigConstant.LIST_SHARE.get(i).getParmKey().equals(type)) {
                        typePath = ConfigConstant.LIST_SHARE.get(i).getParmValue();
                    }
                }
                String share_url = basePath + "?type=" + typePath + "&id=" + id;
                webShareBean.setUrl(share_url);

                showDialog(context);
            } else {
                // Touching outside cannot dismiss it, so the popup stays up until one of the
                // callbacks closes it.
                if (loadingDialog == null)
                    loadingDialog = new XPopup.Builder(context).dismissOnTouchOutside(false).asCustom(new CustomLoadingDialog(context));
                loadingDialog.show();

                // Ties the request to the activity, so it is disposed at ON_DESTROY and its
                // callbacks never touch a destroyed activity.
                AutoDisposeConverter<ConfigResult> converter = AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(context, Lifecycle.Event.ON_DESTROY));

                // Asks the server only for the "WebShareUrl" config group.
                Map<String, Object> map = new HashMap<>();
                List<String> codes = new ArrayList<>();
                codes.add("WebShareUrl");
                map.put("codes", codes);
                // The anonymous observer needs an effectively final copy because type may be
                // reassigned above.
                String finalType = type;
                HttpClient.get().getCommonApi().getConfigData(map)
                        .compose(RxScheduler.Obs_io_main())
                        .as(converter)
                        .subscribe(new BaseObserver<ConfigResult>() {
                            @Override
                            public void onSuccess(ConfigResult configResult) {
                                // Both callbacks dismiss the popup first, so it never stays open
                                // whatever the result.
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                }
                                // Only result code 1 counts as success; any other code shows the
                                // server's message and no dialog.
                                if (configResult.getResultCode() == 1) {
                                    List<List<ConfigBean>> configBeans = configResult.getData();
                                    // Null or empty data shows a failure toast and leaves the
                                    // cache as it was.
                                    if (configBeans == null || configBeans.size() < 1) {
                                        ToastUtils.show("获取配置信息失败");
                                        return;
                                    }
                                    // Replaces the cache with the first group, so later calls on
                                    // any instance take the synchronous path above.
                                    ConfigConstant.LIST_SHARE.clear();
                                    ConfigConstant.LIST_SHARE.addAll(configBeans.get(0));
                                    String basePath = "";
                                    String typePath = "";

                                    for (int i = 0; i < ConfigConstant.LIST_SHARE.size(); i++) {
                                        if (ConfigConstant.LIST_SHARE.get(i).getParmKey().equals("baseUrl")) {
                                            basePath = ConfigConstant.LIST_SHARE.get(i).getParmValue();
                                        } else if (ConfigConstant.LIST_SHARE.get(i).getParmKey().equals(finalType)) {
                                            typePath = ConfigConstant.LIST_SHARE.get(i).getParmValue();
                                        }
                                    }
                                    String share_url = basePath + "?type=" + typePath + "&id=" + id;
                                    webShareBean.setUrl(share_url);
                                    showDialog(context);

                                } else {
                                    ToastUtils.show(configResult.getResultMsg());
                                }
                            }

                            @Override
                            public void onFail(Throwable e) {
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                }
                                ToastUtils.show("生成分享网址失败");
                            }
                        });


            }
        }
    }


    public void setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    /**
     * Gets the index of the picked share item, after the share request has been sent.
     */
    public interface ShareListener {
        void onConfirm(int type);
    }

    /**
     * Callers that already set a URL may call this directly; the bean's URL is read when an item
     * is picked, not when the dialog opens.
     */
    public void showDialog(FragmentActivity context) {
        ShareDialog shareDialog = new ShareDialog(context);
        shareDialog.setOnItemClickListener(new ShareDialog.onItemClickListener() {
            @Override
            public void onConfirm(int which) {
                // The share request goes out before the listener is told, so a listener sees the
                // share already started.
                shareByWx(context, which);
               if (shareListener!=null){
                   shareListener.onConfirm(which);
               }
            }
        });

        new XPopup.Builder(context).asCustom(shareDialog).show();
    }

    /**
     * Builds a web page message from the bean and sends it with the SDK; value picks the target
     * scene.
     */
    private void shareByWx(Activity context, int value) {
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);
        msgApi.registerApp("YOUR_WX_APP_ID");
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webShareBean.getUrl();
        HLog.d("shareByWx(:)-url->>" + webShareBean.getUrl());
        WXMediaMessage msg = new WXMediaMessage(webpage);
        // An empty title falls back to a fixed default title.
        if (StringUtil.isEmpty(webShareBean.getTitle())) {
            msg.title = "华苗木云 ";
        } else {
            msg.title = webShareBean.getTitle();
        }
        msg.description = webShareBean.getDesc();
        Bitmap thumb = webShareBean.getBitmap();
        // Thumbnail order: the bean's own bitmap, then the purchase icon for "type_purchase", then
        // the splash image for everything else.
        if (thumb == null) {

            if (StringUtil.isNotEmpty(webShareBean.getType())) {
                if (webShareBean.getType().equals("type_purchase")) {
                    thumb = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_share_purchase);
                }
            }

            if (thumb == null) {
                thumb = BitmapFactory.decodeResource(context.getResources(), R.drawable.img_icon_splash);
            }
        }
        int thumbSize = UnitUtils.dp2px(50);
        // The thumbnail is scaled to a 50dp square whatever its aspect ratio. The source bitmap is
        // recycled afterwards, unless it already had that size and so is the thumbnail itself.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, thumbSize, thumbSize, true);
        if (thumbBmp != thumb) {
            thumb.recycle();
        }
        // The message carries the thumbnail as PNG bytes.
        msg.thumbData = bmpToByteArray(thumbBmp);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // 0 sends to a single chat session; any other value posts to the timeline.
        req.scene = value == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        msgApi.sendReq(req);
    }

    /**
     * Gives each request a distinct tag: "webpage" followed by the current millisecond clock, or
     * the clock digits alone when type is null.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * PNG is lossless, so the quality value 100 has no effect; closing a ByteArrayOutputStream
     * does nothing, so toByteArray still returns the full data.
     */
    private static byte[] bmpToByteArray(final Bitmap bmp) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return output.toByteArray();
    }

}
