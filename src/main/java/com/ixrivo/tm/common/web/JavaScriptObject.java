/*
 * Serves as the bridge that web pages call through a WebView's JavaScript interface. It turns
 * string commands into app actions: sharing, opening a chat, starting activities, login, closing
 * the page and showing toasts. Most actions run against the app's current top activity.
 */
package com.ixrivo.tm.common.web;

import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.ixrivo.hmmylib.bean.home.NewsShareBean;
import com.ixrivo.hmmylib.bean.push.PushExtraMapBean;
import com.ixrivo.hmmylib.util.GsonUtils;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.hmmylib.widget.swipe.util.EventManager;
import com.ixrivo.hmmylib.widget.swipe.util.HLog;
import com.ixrivo.tm.app.HmmyApp;
import com.ixrivo.tm.common.push.PushUtil;
import com.ixrivo.tm.module.bidding.view.PublishBiddingActivity;
import com.ixrivo.tm.module.bidding.view.PublishPurchaseActivity;
import com.ixrivo.tm.module.home.event.OnShareEvent;
import com.ixrivo.tm.module.mall.view.PublishSupplyActivity;
import com.ixrivo.tm.module.my.view.auth.AuthCompanyActivity;
import com.ixrivo.tm.module.my.view.auth.AuthPersonalActivity;
import com.ixrivo.tm.module.my.view.login.LoginActivity;
import com.ixrivo.tm.module.seedcircle.PublishSeedCircleActivity;
import com.ixrivo.tm.util.ChatUtil;
import com.ixrivo.tm.util.UserUtil;

public class JavaScriptObject {

    /**
     * Time of the last accepted goLogin command. It starts at 0, so the first request always
     * passes.
     */
    private long lastLoginTime;

    @JavascriptInterface
    public void sendDataToAndroid(String data) {
        HLog.d("sendDataToAndroid(:)-->>"+data);
        // Data that contains a colon is read as "command:payload". Other data must match a command
        // name exactly, and unknown names are ignored.
        if (StringUtil.isNotEmpty(data)) {
            if (data.contains(":")) {
                // The limit of 2 splits only at the first colon, so JSON payloads keep their own
                // colons. For example, "chat:42" gives "chat" and "42".
                String[] str = data.split(":",2);
                if (str[0].equals("share")){
                    NewsShareBean shareData = GsonUtils.convertObj(str[1], NewsShareBean.class);
                    if (shareData != null) {
                        EventManager.post(new OnShareEvent(shareData.getTitle(), shareData.getUrl()));
                    }
                }else if(str[0].contains("chat")){
                    try {
                        int sessionId = Integer.parseInt(str[1]);
                        ChatUtil.chatP2p(HmmyApp.getApp().getTopActivity(), sessionId);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            }else {
                switch (data) {
                    case "goCompanyCheck":
                        AuthCompanyActivity.start(HmmyApp.getApp().getTopActivity());
                        break;
                    case "goAddDBuying":
                        PublishPurchaseActivity.start(HmmyApp.getApp().getTopActivity(), 0, 0);
                        break;
                    case "close":
                        HmmyApp.getApp().getTopActivity().finish();
                        break;
                    case "goLogin":
                        // ignore repeated login requests within 200 ms
                        if (System.currentTimeMillis() - lastLoginTime > 200) {
                            lastLoginTime = System.currentTimeMillis();
                            LoginActivity.start(HmmyApp.getApp().getTopActivity());
                        }
                        break;
                    case "goAddDynamic":
                        PublishSeedCircleActivity.start(HmmyApp.getApp().getTopActivity());
                        break;
                    case "goAddSupply":
                        PublishSupplyActivity.start(HmmyApp.getApp().getTopActivity());
                        break;
                    case "goUserCheck":
                        AuthPersonalActivity.start(HmmyApp.getApp().getTopActivity());
                        break;
                    case "goAddDBidding":
                        PublishBiddingActivity.start(HmmyApp.getApp().getTopActivity());
                        break;
                    default:
                        break;
                }
            }
        }

    }

    @JavascriptInterface
    public void jumpPage(String data){
        HLog.d("jumpPage(:)-->>"+data);
        try {
            // The JSON is mapped to a PushExtraMapBean, the same type used for push links, so
            // pages can open any screen a push link can. A null intent does nothing. Parse or
            // launch failures are only logged.
            PushExtraMapBean extraMapBean = GsonUtils.convertObj(data, PushExtraMapBean.class);
            Intent intent = PushUtil.get().getLinkIntent(HmmyApp.getApp().getTopActivity(), extraMapBean);
            if (intent != null){
                HmmyApp.getApp().getTopActivity().startActivity(intent);
            }
        }catch (Exception e){
            HLog.d("parse push Intent(:)-->>"+e.getMessage());
        }
    }

    @JavascriptInterface
    public void finishPage(){
        HmmyApp.getApp().getTopActivity().finish();
    }

    @JavascriptInterface
    public String getCurrentCompanyId(){
        HLog.d("getCurrentCompanyId(:)-->>");
        // The id is turned into a string, so the page gets a string value.
        return UserUtil.getCompanyId()+"";
    }

    @JavascriptInterface
    public void showToast(String data){
        ToastUtils.show(data);
    }
}
