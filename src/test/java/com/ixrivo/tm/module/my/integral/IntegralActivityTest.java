package com.ixrivo.tm.module.my.integral;

import static com.ixrivo.tm.module.my.Ui.signIn;
import static com.ixrivo.tm.module.my.Ui.startedBy;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ixrivo.hmmylib.constant.UrlConstant;
import com.ixrivo.tm.R;
import com.ixrivo.tm.common.web.WebViewActivity;
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.UiWait;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The points pages. The my tab opens the points centre as a web page; the five points screens are
 * orphans (nothing starts them) and are entered by their own starters.
 */
@RunWith(RobolectricTestRunner.class)
public class IntegralActivityTest {

    @Rule
    public AppRule app = new AppRule();

    private static WebView webView(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String loaded(Activity a) throws InterruptedException {
        UiWait.until(() -> webView(a.getWindow().getDecorView()) != null, 2000);
        return shadowOf(webView(a.getWindow().getDecorView())).getLastLoadedUrl();
    }

    @Test
    public void thePointsCentreOfTheMyTabLoadsWithTheLoginToken() throws Exception {
        signIn(app, "token-member-1", 1);
        Activity a = app.launch(startedBy(c -> WebViewActivity.start(c, UrlConstant.INTEGRAL_HOME + "token-member-1", "")));

        assertEquals(UrlConstant.INTEGRAL_HOME + "token-member-1", loaded(a));
    }

    @Test
    public void thePointsHomeMallAndRecordHostTheWebPage() throws Exception {
        Activity home = app.launch(startedBy(IntegralHomeActivity::start));
        Activity mall = app.launch(startedBy(IntegralMallActivity::start));
        Activity record = app.launch(startedBy(IntegralRecordActivity::start));

        for (Activity a : new Activity[]{home, mall, record}) {
            assertNotNull(a.findViewById(R.id.web_frame));
            assertEquals(UrlConstant.COMMON_PROBLEM, loaded(a));
        }
    }

    @Test
    public void theCalendarAndExchangeScreensOpen() throws Exception {
        assertNotNull(app.launch(startedBy(IntegralCalendarActivity::start)).getWindow().getDecorView());
        assertNotNull(app.launch(startedBy(IntegralExchangeActivity::start)).getWindow().getDecorView());
    }
}
