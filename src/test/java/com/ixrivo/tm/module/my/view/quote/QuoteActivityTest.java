/*
 * Covers the my-quotes screen. It is opened from the my tab in @Before and kept in the screen
 * field, so each test starts on the pending list. Tabs are switched by clicking pulish_linear for
 * chosen quotes and finish_linear for refused ones. Rows are looked up in the lists of
 * PreQuoteFragment, SelectQuoteFragment or UnSelectQuoteFragment. A quote row opens
 * MyQuoteDetailActivity with a QuoteDetailPassBean, and the tests launch that intent to check the
 * detail fields, the intents its links start, and the reason shown for a refused quote.
 */
package com.ixrivo.tm.module.my.view.quote;

import static com.ixrivo.tm.module.my.MyScreens.click;
import static com.ixrivo.tm.module.my.MyScreens.list;
import static com.ixrivo.tm.module.my.MyScreens.row;
import static com.ixrivo.tm.module.my.MyScreens.rowNow;
import static com.ixrivo.tm.module.my.MyScreens.text;
import static com.ixrivo.tm.module.my.MyScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.ixrivo.tm.R;
import com.ixrivo.tm.module.bidding.view.PurchaseDetailActivity;
import com.ixrivo.tm.module.my.MyScreens;
import com.ixrivo.tm.module.my.model.QuoteDetailPassBean;
import com.ixrivo.tm.module.my.view.quote.fragment.PreQuoteFragment;
import com.ixrivo.tm.module.my.view.quote.fragment.SelectQuoteFragment;
import com.ixrivo.tm.module.my.view.quote.fragment.UnSelectQuoteFragment;
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.UiWait;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** My quotes ("我的报价", from the my tab): pending, chosen and refused, and the detail of one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class QuoteActivityTest {

    @Rule
    public AppRule app = new AppRule();

    private QuoteActivity screen;

    @Before
    public void open() throws Exception {
        // Sign-in must come before opening the my tab.
        MyScreens.signIn(app);
        screen = MyScreens.fromMyTab(app, R.id.my_quote);
    }

    @Test
    public void tabsShowMyQuotesByState() throws Exception {
        assertEquals("我的报价", text(screen, R.id.tv_head_title));
        // 求购朴树 is a plain purchase quote whose row shows 100.
        assertTrue(texts(row(list(screen, PreQuoteFragment.class), "求购朴树")).contains("100"));
        View project = row(list(screen, PreQuoteFragment.class), "苏州湾公园绿化");
        assertTrue(texts(project).contains("您参与了1 条苗木报价"));
        assertTrue(texts(project).contains("朴树"));

        // pulish_linear switches to the chosen tab, where the pending 求购朴树 must be absent.
        click(screen.findViewById(R.id.pulish_linear));
        row(list(screen, SelectQuoteFragment.class), "桂花");
        assertNull(rowNow(list(screen, SelectQuoteFragment.class), "求购朴树"));

        click(screen.findViewById(R.id.finish_linear));
        // Refused rows show the reason, and project rows show the count of refused lines.
        assertTrue(texts(row(list(screen, UnSelectQuoteFragment.class), "紫薇")).contains("价格偏高"));
        assertTrue(texts(row(list(screen, UnSelectQuoteFragment.class), "苏州湾公园绿化")).contains("您有1 条苗木报价被拒绝"));
    }

    @Test
    public void aQuoteOnAPurchaseOpensItsDetail() throws Exception {
        // tv_quote opens the purchase with detail id 133, while the row body opens my quote; both
        // intents are read in click order.
        click(row(list(screen, PreQuoteFragment.class), "求购朴树").findViewById(R.id.tv_quote));
        assertEquals(133, app.nextStarted().getIntExtra("keyDetailId", 0));
        click(row(list(screen, PreQuoteFragment.class), "求购朴树"));

        Intent asked = app.nextStarted();
        assertEquals(MyQuoteDetailActivity.class.getName(), asked.getComponent().getClassName());
        QuoteDetailPassBean pass = (QuoteDetailPassBean) asked.getSerializableExtra("keyId");
        // The quote id travels inside the bean as the string 124.
        assertEquals("124", pass.getQuoteId());
        MyQuoteDetailActivity detail = app.launch(asked);
        // Waiting on both price and title ensures the detail has loaded before the rest is
        // asserted.
        UiWait.until(() -> "180.00".equals(text(detail, R.id.et_price)) && "朴树".equals(text(detail, R.id.tv_purchase_title)), 5000);
        assertEquals("100", text(detail, R.id.et_quote_number));
        assertEquals("100", text(detail, R.id.tv_number));
        assertEquals("胸径:10-12cm", text(detail, R.id.tv_param));
        assertEquals("江苏省苏州市吴中区东山镇", text(detail, R.id.tv_supply_address));
        // A pending quote hides the refuse block; aRefusedQuoteShowsWhy shows it visible.
        assertEquals(View.GONE, detail.findViewById(R.id.refuse_linear).getVisibility());
        click(detail.findViewById(R.id.tv_quote));
        Intent purchase = app.nextStarted();
        assertEquals(PurchaseDetailActivity.class.getName(), purchase.getComponent().getClassName());
        assertEquals(133, purchase.getIntExtra("keyDetailId", 0));
        // The supply address opens a screen given the address under key_address.
        click(detail.findViewById(R.id.tv_supply_address));
        assertEquals("江苏省苏州市吴中区东山镇", app.nextStarted().getStringExtra("key_address"));
    }

    @Test
    public void aRefusedQuoteShowsWhy() throws Exception {
        click(screen.findViewById(R.id.finish_linear));
        click(row(list(screen, UnSelectQuoteFragment.class), "紫薇"));

        MyQuoteDetailActivity detail = app.launch(app.nextStarted());

        // Once refuse_linear is visible, the reason and price of the refused 紫薇 quote can be read.
        UiWait.until(() -> detail.findViewById(R.id.refuse_linear).getVisibility() == View.VISIBLE, 5000);
        assertEquals("价格偏高", text(detail, R.id.tv_refuse_reason));
        assertEquals("50.00", text(detail, R.id.et_price));
    }
}
