package com.ixrivo.tm.module.mall.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrivo.hmmylib.constant.ConfigConstant;
import com.ixrivo.hmmylib.constant.Constants;
import com.ixrivo.hmmylib.util.UserSp;
import com.ixrivo.tm.R;
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.UiWait;
import com.ixrivo.tm.module.mall.Views;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import butterknife.internal.Clicks;

@RunWith(RobolectricTestRunner.class)
public class SupplyDetailActivityTest {

    @Rule
    public AppRule app = new AppRule();

    private SupplyDetailActivity detail;

    @Before
    public void enableClicks() {
        Clicks.enable();
    }

    @After
    public void resetStatics() {
        ConfigConstant.LIST_SHARE.clear();
        Constants.HOME_SHOW_IMAGE_DIALOG = false;
    }

    /** Opens the detail of a supply as its callers do, and waits for it to load. */
    private void open(int seedlingId) throws Exception {
        detail = app.launch(SupplyDetailActivity.getStartIntent(RuntimeEnvironment.getApplication(), seedlingId));
        UiWait.until(() -> ((Banner<?, ?>) detail.findViewById(R.id.detail_banner)).getAdapter() != null, 5000);
    }

    private String text(int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    private void click(int id) throws InterruptedException {
        UiWait.until(() -> true, 0);
        detail.findViewById(id).performClick();
    }

    @Test
    public void showsTheSupplyWithItsShopSpecsDistanceAndRecommendations() throws Exception {
        UserSp.putString("hmmy_last_position", "120.13,30.26");
        open(21);

        assertEquals("香樟", text(R.id.foot_name));
        assertEquals("36人查看", text(R.id.foot_click_count));
        assertEquals(36L, app.server.store().find("supplies", "seedlingId", 21).get("clickCount"));
        assertTrue(text(R.id.tv_price).startsWith("120"));
        assertEquals("库存:500株", text(R.id.tv_stock));
        assertEquals("江苏省苏州市吴中区", text(R.id.foot_supply_addr));
        assertTrue(text(R.id.tv_distance).endsWith("km"));
        assertEquals("绿源苗木店", text(R.id.nursery_company));
        assertEquals("联系人:李**", text(R.id.nursery_contract));
        assertEquals("联系电话:138****0002", text(R.id.shop_call));
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.foot_format_rv)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.foot_photo_rv)).getAdapter().getItemCount());
        // the six the screen asks for, of the other supplies of its category on sale
        assertEquals(6, ((RecyclerView) detail.findViewById(R.id.foot_recommend_rv)).getAdapter().getItemCount());
    }

    @Test
    public void aMemberSeesTheSellerContactInFull() throws Exception {
        app.login("token-member-1", 1);
        open(21);

        assertEquals("联系人:李绿源", text(R.id.nursery_contract));
        assertEquals("联系电话:13800000002", text(R.id.shop_call));
    }

    @Test
    public void collectsAndUncollectsTheSupply() throws Exception {
        app.login("token-member-1", 1);
        open(22);

        ImageView icon = detail.findViewById(R.id.img_collect);
        click(R.id.detail_collect);
        UiWait.until(() -> app.server.store().find("supplyCollects", "seedlingId", 22L) != null
                && shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.collect_check, 5000);

        click(R.id.detail_collect);
        UiWait.until(() -> app.server.store().find("supplyCollects", "seedlingId", 22L) == null
                && shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.collect_normal, 5000);
    }

    @Test
    public void aGuestWhoCollectsIsToldToLogInAgain() throws Exception {
        open(22);

        click(R.id.detail_collect);

        UiWait.until(() -> "登录失效".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertNotNull(Views.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "当前登录失效,是否立即重新登录?"));
        assertTrue(app.server.store().all("supplyCollects").isEmpty());
    }

    @Test
    public void chatAsksForAMembership() throws Exception {
        open(21);

        click(R.id.detail_chat);

        assertEquals("请开通会员后尝试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void callDialsTheShopPhone() throws Exception {
        open(21);

        click(R.id.detail_phone);

        Intent dial = app.nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000002", dial.getDataString());
    }

    @Test
    public void shopCardAndLinkOpenTheSellersShop() throws Exception {
        open(21);

        click(R.id.nursery_relative);
        Intent shop = app.nextStarted();
        click(R.id.tv_link);

        assertEquals(ShopHomeActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(21, shop.getIntExtra("keyShopId", 0));
        assertEquals(21, app.nextStarted().getIntExtra("keyShopId", 0));
    }

    @Test
    public void shareLoadsTheShareLinkConfigAndOffersTheTargets() throws Exception {
        open(21);

        click(R.id.img_share);

        UiWait.until(() -> ShadowDialog.getLatestDialog() != null
                && Views.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "微信好友") != null, 5000);
        assertEquals(8, ConfigConstant.LIST_SHARE.size());
    }

    @Test
    public void originOpensTheNavigationMap() throws Exception {
        open(21);

        click(R.id.address_linear);

        Intent map = app.nextStarted();
        assertEquals("com.ixrivo.tm.common.locate.NimNavigationActivity", map.getComponent().getClassName());
        assertEquals(120.63, map.getDoubleExtra("key_longitude", 0), 1e-6);
    }

    @Test
    public void tappingThePhotoOpensTheImageViewer() throws Exception {
        open(21);
        Banner<?, ?> banner = detail.findViewById(R.id.detail_banner);

        banner.getAdapter().getViewHolder().itemView.performClick();

        UiWait.until(() -> Constants.HOME_SHOW_IMAGE_DIALOG, 5000);
    }

    @Test
    public void aRecommendedSupplyOpensItsOwnDetail() throws Exception {
        open(21);
        RecyclerView recommend = detail.findViewById(R.id.foot_recommend_rv);
        UiWait.until(() -> recommend.getChildCount() > 0, 2000);

        recommend.getChildAt(0).performClick();

        Intent next = app.nextStarted();
        assertEquals(SupplyDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("keyId", 0));
    }

    @Test
    public void backClosesTheDetail() throws Exception {
        open(21);

        click(R.id.btn_back);

        assertTrue(detail.isFinishing());
    }

    @Test
    public void anUnknownSupplyShowsTheServersMessage() throws Exception {
        detail = app.launch(SupplyDetailActivity.getStartIntent(RuntimeEnvironment.getApplication(), 999));

        UiWait.until(() -> "供应不存在".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("供应详情", text(R.id.detail_title));
    }
}
