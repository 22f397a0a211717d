/*
 * Robolectric tests for the plain web page screen. The first reaches it as a user does, by tapping
 * the privacy link in the hint text of the first-launch consent dialog. It then checks the loaded
 * page, the user agent suffix, the JavaScript bridge, the title taken from the page and the back
 * button. The second opens the page directly and passes two links to its WebViewClient. It expects
 * the same-site link to load in place and the other site to leave as a view intent.
 */
package com.ixrivo.tm.common.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixrivo.tm.R;
import com.ixrivo.tm.splash.view.SplashActivity;
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.UiWait;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The plain web page: the privacy and agreement links of the first-launch consent. */
@RunWith(RobolectricTestRunner.class)
public class SimpleWebViewActivityTest {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void privacyLinkOfTheConsentOpensThePageWithTheBridge() throws Exception {
        SplashActivity splash = app.launch(app.launcher());
        TextView hint = ShadowDialog.getLatestDialog().findViewById(R.id.tv_hint);
        Spanned text = (Spanned) hint.getText();
        // Six characters is the length of the bracketed linked title, so the span lookup covers
        // exactly that text.
        int at = text.toString().indexOf("《隐私政策》");
        // Calling onClick on the first ClickableSpan in that range is the tap on the link.
        text.getSpans(at, at + 6, ClickableSpan.class)[0].onClick(hint);

        SimpleWebViewActivity page = app.launch(shadowOf(splash).getNextStartedActivity());
        WebView web = page.findViewById(R.id.webView);
        assertEquals("https://mall.example/m/#/privacy", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getUserAgentString().endsWith("hmmy_ANDROID"));
        assertTrue(shadowOf(web).getJavascriptInterface("AndroidObj") instanceof JavaScriptObject);

        // A title reported by the page replaces the header text.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "隐私政策 - 示例");
        assertEquals("隐私政策 - 示例", ((TextView) page.findViewById(R.id.tv_head_title)).getText().toString());
        page.findViewById(R.id.img_back).performClick();
        UiWait.until(() -> true, 0);
        assertTrue(page.isFinishing());
    }

    @Test
    public void aLinkToAnotherSiteOpensOutsideThePage() throws Exception {
        SimpleWebViewActivity page = app.launch(SimpleWebViewActivity.getStartIntent(
                RuntimeEnvironment.getApplication(), "https://mall.example/m/#/privacy", ""));
        WebView web = page.findViewById(R.id.webView);

        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://mall.example/m/#/about");
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://other.example/x");

        // Only the same-site link becomes the WebView's last loaded URL; the other site produces
        // the next started intent instead.
        assertEquals("https://mall.example/m/#/about", shadowOf(web).getLastLoadedUrl());
        Intent out = app.nextStarted();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("https://other.example/x", out.getDataString());
    }
}
