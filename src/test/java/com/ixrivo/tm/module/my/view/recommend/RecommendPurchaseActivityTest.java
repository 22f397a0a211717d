/*
 * Checks the screen listing purchases for the breeds member 1 supplies, opened from the my tab's
 * recommend_purchase_linear. With member 1's supplies in the store, the list holds 求购朴树, 桂花 and
 * the project 苏州湾公园绿化, but not 紫薇. Rows open the purchase detail, the project detail or the quote
 * form. After every supply of member 1 is removed, the list has no items and tv_empty is shown.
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

import androidx.recyclerview.widget.RecyclerView;

import com.ixrivo.tm.R;
import com.ixrivo.tm.module.bidding.view.ProjectDetailActivity;
import com.ixrivo.tm.module.bidding.view.PurchaseDetailActivity;
import com.ixrivo.tm.module.bidding.view.PurchaseQuoteActivity;
import com.ixrivo.tm.module.my.MyScreens;
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.Store;
import com.ixrivo.tm.stub.UiWait;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Purchases of the breeds I supply ("供应商报价", from the my tab): open one, quote on one. */
@RunWith(RobolectricTestRunner.class)
public class RecommendPurchaseActivityTest {

    @Rule
    public AppRule app = new AppRule();

    @Before
    public void signIn() throws Exception {
        MyScreens.signIn(app);
    }

    @Test
    public void purchasesOfMyBreedsOpenAndTakeAQuote() throws Exception {
        // Opened by tapping recommend_purchase_linear on the my tab after sign-in.
        RecommendPurchaseActivity screen = MyScreens.fromMyTab(app, R.id.recommend_purchase_linear);
        RecyclerView list = screen.findViewById(R.id.list_rv);

        assertEquals("供应商报价", text(screen, R.id.tv_head_title));
        assertTrue(texts(row(list, "求购朴树")).contains("100"));
        row(list, "桂花");
        // The project row states its line count, here 2.
        assertTrue(texts(row(list, "苏州湾公园绿化")).contains("共有2 条苗木"));
        // 紫薇 must not be recommended with these supplies.
        assertNull(rowNow(list, "紫薇"));

        // A purchase row opens PurchaseDetailActivity with 133, and a project row opens
        // ProjectDetailActivity with 136; intents are read in click order.
        click(row(list, "求购朴树"));
        Intent purchase = app.nextStarted();
        assertEquals(PurchaseDetailActivity.class.getName(), purchase.getComponent().getClassName());
        assertEquals(133, purchase.getIntExtra("keyDetailId", 0));
        click(row(list, "苏州湾公园绿化"));
        Intent project = app.nextStarted();
        assertEquals(ProjectDetailActivity.class.getName(), project.getComponent().getClassName());
        assertEquals(136, project.getIntExtra("keyId", 0));
        // The quote button passes purchase id 133 as keyPurchaseId and the quantity 100 as
        // keyCount, the same 100 the row shows.
        click(row(list, "求购朴树").findViewById(R.id.tv_quote));
        Intent quote = app.nextStarted();
        assertEquals(PurchaseQuoteActivity.class.getName(), quote.getComponent().getClassName());
        assertEquals(133, quote.getIntExtra("keyPurchaseId", 0));
        assertEquals(100, quote.getIntExtra("keyCount", 0));
    }

    @Test
    public void withoutSuppliesOnSaleNothingIsRecommended() throws Exception {
        // Removes every supply whose memberId is 1 before the screen opens.
        app.server.store().remove("supplies", s -> Store.same(s.get("memberId"), 1));
        RecommendPurchaseActivity screen = MyScreens.fromMyTab(app, R.id.recommend_purchase_linear);
        RecyclerView list = screen.findViewById(R.id.list_rv);

        // findViewById is checked for null before isShown, which is true only when the view and
        // all its ancestors are visible.
        UiWait.until(() -> screen.findViewById(R.id.tv_empty) != null && screen.findViewById(R.id.tv_empty).isShown(), 5000);

        // The adapter holds no items, so the empty view is not just drawn over loaded rows.
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
