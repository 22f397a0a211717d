/*
 * Tests the share sheets opened over a web page screen with a WeChat app installed. Sharing
 * fetches the share config from the server and fills ConfigConstant.LIST_SHARE. It then shows a
 * sheet whose wx_linear and wx_circle_linear entries send the link to WeChat. The fields sent are
 * read from the next started intent's extras. Later tests show that a second share reuses the
 * filled list without a new request, and that a failed request leaves the list empty, shows no
 * sheet and toasts.
 */
package com.ixrivo.tm.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.ixrivo.hmmylib.constant.ConfigConstant;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.WebShareBean;
import com.ixrivo.tm.common.web.WebViewActivity;
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.UiWait;
import com.ixrivo.tm.stub.WeChatApp;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

/**
 * The share sheets of the detail screens (ShareUtil by type and id, ShareUtil2 with a share bean):
 * the link is built from the server's "WebShareUrl" config and sent through WeChat.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareUtilTest {

    @Rule
    public AppRule app = new AppRule();

    private WebViewActivity screen;

    @Before
    public void openAScreenWithWeChat() throws Exception {
        // WeChatApp is installed before each test because the share is delivered as an intent to
        // its package.
        WeChatApp.install();
        screen = app.launch(WebViewActivity.getStartIntent(RuntimeEnvironment.getApplication(), "https://mall.plantmarket.example/m/", "详情"));
    }

    private static Dialog sheet() {
        // The sheet is recognised among showing dialogs by its wx_linear entry.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.wx_linear) != null) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void shareByTypeAndIdSendsTheConfiguredLinkToAChat() throws Exception {
        ShareUtil.get().showShareDialog(screen, "type_bid", "42", "樱花竞价");

        UiWait.until(() -> sheet() != null, 5000);
        sheet().findViewById(R.id.wx_linear).performClick();

        Intent toWeChat = app.nextStarted();
        assertEquals(WeChatApp.PACKAGE, toWeChat.getComponent().getPackageName());
        // type_bid becomes type=bid in the link: the type_ prefix is dropped and the id is
        // appended as id=42.
        assertEquals("https://mall.plantmarket.example/m/share.html?type=bid&id=42", toWeChat.getStringExtra("_wxwebpageobject_webpageUrl"));
        assertEquals("樱花竞价", toWeChat.getStringExtra("_wxobject_description"));
        // The config fetch left 8 entries in the shared list.
        assertEquals(8, ConfigConstant.LIST_SHARE.size());
    }

    @Test
    public void shareOfABeanPostsToMomentsAndReusesTheCachedConfig() throws Exception {
        ShareUtil.get().showShareDialog(screen, "type_supply", "1", "");
        UiWait.until(() -> sheet() != null, 5000);
        sheet().dismiss();
        // Requests are counted after the first sheet, so the second share must add none and build
        // its link from the cached list.
        int requests = app.server.requestCount();

        WebShareBean bean = WebShareBean.get().type("type_purchase").id("7").title("求购紫薇").desc("快来报价").build();
        ShareUtil2.get(bean).showShareDialog(screen);
        sheet().findViewById(R.id.wx_circle_linear).performClick();

        assertEquals(requests, app.server.requestCount());
        Intent toWeChat = app.nextStarted();
        assertEquals("https://mall.plantmarket.example/m/share.html?type=purchase&id=7", toWeChat.getStringExtra("_wxwebpageobject_webpageUrl"));
        assertEquals("求购紫薇", toWeChat.getStringExtra("_wxobject_title"));
        // Scene 1 is WeChat's moments scene, which the circle entry selects.
        assertEquals(1, toWeChat.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
    }

    @Test
    public void failedConfigRequestTellsTheLinkCouldNotBeMade() throws Exception {
        int closedPort;
        // A free port is taken and released at once, so nothing listens there and the config
        // request is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("hmmy.baseUrl", "http://127.0.0.1:" + closedPort + "/");
        HttpClient.reset();

        ShareUtil.get().showShareDialog(screen, "type_shop", "3", "");

        UiWait.until(() -> "生成分享网址失败".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // The failed request leaves the shared list empty and no sheet opens.
        assertTrue(ConfigConstant.LIST_SHARE.isEmpty());
        assertTrue(sheet() == null);
    }
}
