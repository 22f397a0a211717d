package com.ixrivo.tm.module.my.view.history;

import static com.ixrivo.tm.module.my.Ui.click;
import static com.ixrivo.tm.module.my.Ui.clickRow;
import static com.ixrivo.tm.module.my.Ui.listOf;
import static com.ixrivo.tm.module.my.Ui.row;
import static com.ixrivo.tm.module.my.Ui.signIn;
import static com.ixrivo.tm.module.my.Ui.startedBy;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrivo.hmmylib.bean.dao.BidHistory;
import com.ixrivo.hmmylib.bean.dao.PurchaseHistory;
import com.ixrivo.hmmylib.bean.dao.SupplyHistory;
import com.ixrivo.tm.R;
import com.ixrivo.tm.common.db.DbHelperImpl;
import com.ixrivo.tm.module.bidding.view.BiddingDetailActivity;
import com.ixrivo.tm.module.bidding.view.PurchaseDetailActivity;
import com.ixrivo.tm.module.bidding.view.PurchaseQuoteActivity;
import com.ixrivo.tm.module.mall.view.SupplyDetailActivity;
import com.ixrivo.tm.module.my.view.history.fragment.BidHistoryFragment;
import com.ixrivo.tm.module.my.view.history.fragment.PurchaseHistoryFragment;
import com.ixrivo.tm.module.my.view.history.fragment.SupplyHistoryFragment;
import com.ixrivo.tm.module.my.view.login.LoginActivity;
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.UiWait;
import com.ixrivo.tm.util.UserUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Footprints: what the detail screens saved in greenDAO (FootPrintActivity is an orphan; its own
 * starter is used). The rows here are saved as those screens save them.
 */
@RunWith(RobolectricTestRunner.class)
public class FootPrintActivityTest {

    @Rule
    public AppRule app = new AppRule();

    @Before
    public void saveFootprints() throws Exception {
        signIn(app, "token-member-1", 1);
        DbHelperImpl db = DbHelperImpl.get();
        db.insertSupplyHistory(new SupplyHistory(null, 81, 1, "桂花", "2026-12-01 08:00:00", "120.10,30.25", "浙江省杭州市西湖区", "", "株", 260.5));
        db.insertSupplyHistory(new SupplyHistory(null, 21, 2, "香樟", "2026-12-01 08:00:00", "120.63,31.26", "江苏省苏州市吴中区", "", "株", 120));
        db.insertPurchaseHistory(new PurchaseHistory(null, 41, 42, 1, 100, 3, "2026-12-02 09:00:00", "", "紫薇求购", "株"));
        db.insertBidHistory(new BidHistory(null, 86, 1, "2031-01-10 18:00:00", "樱花", "浙江省杭州市西湖区", "120.13,30.27", "转塘桂花基地采购竞价", "林海苗木"));
    }

    private FootPrintActivity open() throws Exception {
        return app.launch(startedBy(FootPrintActivity::start));
    }

    private static RecyclerView shown(FootPrintActivity a, Class<?> fragment, String text) throws InterruptedException {
        RecyclerView list = listOf(a, fragment.getName());
        UiWait.until(() -> row(list, text) != null, 5000);
        return list;
    }

    /** The swipe menu item of a row. */
    private static View menuItem(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return (View) v.getParent();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = menuItem(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theSupplyTabListsMyFootprintsAndOpensTheSupply() throws Exception {
        FootPrintActivity a = open();
        RecyclerView supplies = shown(a, SupplyHistoryFragment.class, "桂花");
        assertNull(row(supplies, "香樟"));

        clickRow(row(supplies, "桂花"));

        assertEquals(SupplyDetailActivity.class.getName(), app.nextStarted().getComponent().getClassName());
    }

    @Test
    public void aSupplyFootprintIsSwipedAway() throws Exception {
        FootPrintActivity a = open();
        RecyclerView supplies = shown(a, SupplyHistoryFragment.class, "桂花");

        click(menuItem(row(supplies, "桂花"), "删除"));

        UiWait.until(() -> row(supplies, "桂花") == null, 2000);
        assertEquals(1, DbHelperImpl.get().getDaoSession().getSupplyHistoryDao().loadAll().size());
    }

    @Test
    public void thePurchaseTabOpensThePurchaseAndItsQuote() throws Exception {
        FootPrintActivity a = open();
        click(a, R.id.pulish_linear);
        RecyclerView purchases = shown(a, PurchaseHistoryFragment.class, "紫薇求购");

        clickRow(row(purchases, "紫薇求购"));
        assertEquals(PurchaseDetailActivity.class.getName(), app.nextStarted().getComponent().getClassName());
        click(row(purchases, "紫薇求购").findViewById(R.id.tv_quote));
        assertEquals(PurchaseQuoteActivity.class.getName(), app.nextStarted().getComponent().getClassName());

        UserUtil.clearUserInfo();
        click(row(purchases, "紫薇求购").findViewById(R.id.tv_quote));
        assertEquals(LoginActivity.class.getName(), app.nextStarted().getComponent().getClassName());
    }

    @Test
    public void theBidTabOpensTheBid() throws Exception {
        FootPrintActivity a = open();
        click(a, R.id.finish_linear);
        RecyclerView bids = shown(a, BidHistoryFragment.class, "转塘桂花基地采购竞价");

        clickRow(row(bids, "转塘桂花基地采购竞价"));

        android.content.Intent bid = app.nextStarted();
        assertEquals(BiddingDetailActivity.class.getName(), bid.getComponent().getClassName());
        assertEquals(86, bid.getIntExtra("keyId", 0));
    }

    @Test
    public void clearingEmptiesTheShownTabOnly() throws Exception {
        FootPrintActivity a = open();
        click(a, R.id.finish_linear);
        RecyclerView bids = shown(a, BidHistoryFragment.class, "转塘桂花基地采购竞价");

        click(a, R.id.head_right);

        UiWait.until(() -> row(bids, "转塘桂花基地采购竞价") == null, 2000);
        assertTrue(DbHelperImpl.get().getDaoSession().getBidHistoryDao().loadAll().isEmpty());
        assertEquals(1, DbHelperImpl.get().getDaoSession().getPurchaseHistoryDao().loadAll().size());
    }
}
