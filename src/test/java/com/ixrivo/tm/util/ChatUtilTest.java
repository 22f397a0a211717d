/*
 * Checks that a chat asked for by a web page is refused for lack of a membership. A logged-in
 * member opens a shop page, the JavaScript interface registered as AndroidObj receives "chat:2",
 * and the test expects the membership toast and no started screen.
 */
package com.ixrivo.tm.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.FrameLayout;

import com.ixrivo.tm.R;
import com.ixrivo.tm.common.web.JavaScriptObject;
import com.ixrivo.tm.common.web.WebViewActivity;
import com.ixrivo.tm.stub.AppRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Starting a chat: every entry point answers that a membership is needed first, and opens nothing. */
@RunWith(RobolectricTestRunner.class)
public class ChatUtilTest {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void chatAskedForByAWebPageNeedsAMembershipFirst() throws Exception {
        app.login("token-member-1", 1);
        WebViewActivity page = app.launch(WebViewActivity.getStartIntent(RuntimeEnvironment.getApplication(),
                "https://mall.plantmarket.example/m/#/shop/2", "店铺"));
        // The page's WebView is the first child of root_frame, and its shadow exposes the
        // JavaScript interfaces added to it.
        WebView web = (WebView) ((FrameLayout) page.findViewById(R.id.root_frame)).getChildAt(0);

        ((JavaScriptObject) shadowOf(web).getJavascriptInterface("AndroidObj")).sendDataToAndroid("chat:2");

        assertEquals("请开通会员后尝试", ShadowToast.getTextOfLatestToast());
        assertNull(app.nextStarted());
    }
}
