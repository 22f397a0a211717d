/*
 * Signs in, opens the supply-inquiry screen from the my tab, and checks one supply row end to end.
 * The row is found by its breed text in the screen's RecyclerView. Each click on one of the row's
 * child views is followed at once by reading its outcome: either the next intent started, from the
 * AppRule, or the latest toast. The checks therefore have to follow the order of the clicks.
 */
package com.ixrivo.tm.module.my.view.recommend;

import static com.ixrivo.tm.module.my.MyScreens.click;
import static com.ixrivo.tm.module.my.MyScreens.row;
import static com.ixrivo.tm.module.my.MyScreens.rowNow;
import static com.ixrivo.tm.module.my.MyScreens.text;
import static com.ixrivo.tm.module.my.MyScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrivo.tm.R;
import com.ixrivo.tm.module.mall.view.SupplyDetailActivity;
import com.ixrivo.tm.module.my.MyScreens;
import com.ixrivo.tm.stub.AppRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Supplies of the breeds I buy ("货源询价", from the my tab): open one, call or chat with its seller. */
@RunWith(RobolectricTestRunner.class)
public class RecommendSupplyActivityTest {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void suppliesOfMyBreedsOpenAndReachTheirSeller() throws Exception {
        MyScreens.signIn(app);
        RecommendSupplyActivity screen = MyScreens.fromMyTab(app, R.id.recommend_supply_linear);
        RecyclerView list = screen.findViewById(R.id.list_rv);

        View cherry = row(list, "樱花");

        assertEquals("货源询价", text(screen, R.id.tv_head_title));
        assertTrue(texts(cherry).contains("31人查看"));
        assertTrue(texts(cherry).contains("220.00"));
        // The list must hold no row for this breed, so it does not show every supply.
        assertNull(rowNow(list, "朴树"));
        // The obtain button dials the seller: the started intent carries a tel: URI with the
        // seller's number.
        click(cherry.findViewById(R.id.tv_obtain));
        assertEquals("tel:13900000125", app.nextStarted().getDataString());
        // For this signed-in account the refresh button starts nothing. It only shows a toast
        // asking to open a membership first.
        click(cherry.findViewById(R.id.tv_refresh));
        assertEquals("请开通会员后尝试", ShadowToast.getTextOfLatestToast());
        // The address area starts a screen that gets the full address string under key_address.
        click(cherry.findViewById(R.id.address_linear));
        assertEquals("江苏省苏州市吴中区甪直镇", app.nextStarted().getStringExtra("key_address"));
        // Tapping the row itself opens SupplyDetailActivity, with the supply id 125 as an int
        // extra under keyId.
        click(cherry);
        Intent detail = app.nextStarted();
        assertEquals(SupplyDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(125, detail.getIntExtra("keyId", 0));
    }
}
