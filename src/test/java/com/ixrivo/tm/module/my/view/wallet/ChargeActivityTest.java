/*
 * Checks that the charge screen insists on an amount and moves its pay-way mark when WeChat Pay is
 * picked. With an amount entered, confirming still starts nothing: no toast, no activity and no
 * server request.
 */
package com.ixrivo.tm.module.my.view.wallet;

import static com.ixrivo.tm.module.my.MyScreens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.TextView;

import com.ixrivo.tm.R;
import com.ixrivo.tm.module.my.MyScreens;
import com.ixrivo.tm.stub.AppRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Charging the wallet (from the wallet): pick a way and an amount; the screen asks nothing of a payment service. */
@RunWith(RobolectricTestRunner.class)
public class ChargeActivityTest {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void chargeWantsAnAmountAndStartsNoPayment() throws Exception {
        MyScreens.signIn(app);
        ChargeActivity screen = app.launch(MyScreens.startedBy(ChargeActivity::start));
        // Baseline request count, compared at the end to show confirming reached no server.
        int requests = app.server.requestCount();

        click(screen.findViewById(R.id.tv_confirm));
        assertEquals("请输入价格", ShadowToast.getTextOfLatestToast());
        // Choosing WeChat Pay moves the checked mark from the Alipay icon to the WeChat one. Each
        // mark is identified by the resource its drawable was created from.
        click(screen.findViewById(R.id.wx_pay_linear));
        assertEquals(R.drawable.oval_check, shadowOf(((ImageView) screen.findViewById(R.id.img_wxpay)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.oval_uncheck, shadowOf(((ImageView) screen.findViewById(R.id.img_alipay)).getDrawable()).getCreatedFromResId());
        ((TextView) screen.findViewById(R.id.et_price)).setText("100");
        // Clears the earlier "请输入价格" toast, so the null check below only sees what the second
        // click shows.
        ShadowToast.reset();
        click(screen.findViewById(R.id.tv_confirm));

        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(app.nextStarted());
        assertEquals(requests, app.server.requestCount());
    }
}
