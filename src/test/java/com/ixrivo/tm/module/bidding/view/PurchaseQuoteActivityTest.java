package com.ixrivo.tm.module.bidding.view;

import static com.ixrivo.tm.module.bidding.BidUi.click;
import static com.ixrivo.tm.module.bidding.BidUi.row;
import static com.ixrivo.tm.module.bidding.BidUi.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrivo.hmmylib.constant.OssConstants;
import com.ixrivo.tm.R;
import com.ixrivo.tm.module.bidding.BidUi;
import com.ixrivo.tm.common.locate.NimLocationActivity;
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.Store;
import com.ixrivo.tm.stub.UiWait;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

/**
 * The quote form of a purchase (or of one line of a project).
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseQuoteActivityTest {

    @Rule
    public AppRule app = new AppRule();

    private PurchaseQuoteActivity screen;

    /** Opens the form as the hall, the detail screens and the project screens start it. */
    private View open(int purchaseId, int detailId, int count, boolean isProject) throws Exception {
        app.login("token-member-1", 1);
        screen = app.launch(BidUi.startIntent(c -> PurchaseQuoteActivity.start(c, purchaseId, detailId, count, isProject)));
        View v = screen.getWindow().getDecorView();
        UiWait.until(() -> !text(v, R.id.tv_purchase_title).isEmpty(), 5000);
        return v;
    }

    @Test
    public void showsThePurchaseItQuotesOn() throws Exception {
        View v = open(41, 41, 200, false);

        assertEquals("报价", text(v, R.id.tv_head_title));
        assertEquals("香樟", text(v, R.id.tv_purchase_title));
        assertEquals("香樟  胸径:8-10cm 高度:300-350cm ", text(v, R.id.tv_param));
        assertEquals("200", text(v, R.id.tv_number));
        assertEquals("2", text(v, R.id.tv_quote_number));
        assertTrue(text(v, R.id.tv_time).startsWith("报价截止："));
        assertEquals("元/株", text(v, R.id.tv_price_unit));
        assertEquals("200", text(v, R.id.et_quote_number));
        assertEquals(View.VISIBLE, v.findViewById(R.id.head_layout).getVisibility());
    }

    @Test
    public void aProjectLineShowsTheLineOfItsProject() throws Exception {
        View v = open(51, 52, 40, true);

        assertEquals("西湖公园绿化工程", text(v, R.id.tv_purchase_title));
        assertEquals("香樟  胸径:15-18cm ", text(v, R.id.tv_param));
        assertEquals("40", text(v, R.id.tv_number));

        click(v, R.id.tv_quote);
        Intent line = app.nextStarted();
        assertEquals(ProjectItemDetailActivity.class.getName(), line.getComponent().getClassName());
        assertEquals(52, line.getIntExtra("detailId", 0));
    }

    @Test
    public void theLinkToThePurchaseOpensItsDetail() throws Exception {
        View v = open(41, 41, 200, false);

        click(v, R.id.tv_quote);

        Intent detail = app.nextStarted();
        assertEquals(PurchaseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(41, detail.getIntExtra("keyId", 0));
    }

    @Test
    public void theQuoteNeedsAPriceASupplyPlaceAndAPhotoBeforeItIsSent() throws Exception {
        View v = open(41, 41, 200, false);
        int requests = app.server.requestCount();

        click(v, R.id.tv_confirm);
        assertEquals("请输入正确的价格", ShadowToast.getTextOfLatestToast());

        ((EditText) v.findViewById(R.id.et_price)).setText("85.5");
        click(v, R.id.tv_confirm);
        assertEquals("请选择供货地区", ShadowToast.getTextOfLatestToast());

        click(v, R.id.tv_supply_address);
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(NimLocationActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("longitude", "120.30")
                .putExtra("latitude", "30.42").putExtra("address", "余杭区青山苗圃").putExtra("adCode", "330110"));
        assertEquals("余杭区青山苗圃", text(v, R.id.tv_supply_address));

        click(v, R.id.tv_confirm);
        assertEquals("请选择至少一张苗木图片", ShadowToast.getTextOfLatestToast());
        assertEquals(requests, app.server.requestCount());
        assertTrue(app.server.store().where("quotes", q -> Store.same(q.get("purchaseDetailId"), 41)).isEmpty());
    }

    /** Picks a gallery picture through the add cell of the photo grid. */
    private void pickPhoto(View v) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        RecyclerView photos = v.findViewById(R.id.supply_rv);
        ((ViewGroup) row(photos, BidUi.adapter(photos).getData().size())).getChildAt(0).performClick();
        UiWait.until(() -> shadowOf(screen).peekNextStartedActivity() != null, 3000);
        Intent picker = shadowOf(screen).getNextStartedActivity();
        File file = new File(screen.getCacheDir(), "gallery/tree.png");
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aQuoteWithAPhotoIsSavedAndMarksThePurchaseQuoted() throws Exception {
        app.login("token-member-1", 1);
        PurchaseDetailActivity detail = app.launch(PurchaseDetailActivity.getStartIntent(RuntimeEnvironment.getApplication(), 41, 41));
        View d = detail.getWindow().getDecorView();
        UiWait.until(() -> "立即报价".equals(text(d, R.id.tv_quote)), 5000);
        View v = open(41, 41, 200, false);
        ((EditText) v.findViewById(R.id.et_price)).setText("85.5");
        click(v, R.id.tv_supply_address);
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("longitude", "120.30").putExtra("latitude", "30.42")
                        .putExtra("address", "余杭区青山苗圃").putExtra("adCode", "330110"));
        pickPhoto(v);

        click(v, R.id.tv_confirm);

        UiWait.until(() -> "您已经对此求购单报价".equals(text(d, R.id.tv_quote)), 15000);
        List<Map<String, Object>> objects = app.server.store().all("ossObjects");
        assertEquals(1, objects.size());
        assertEquals(OssConstants.BUCKET_QUOTATION, objects.get(0).get("bucket"));
        List<Map<String, Object>> quotes = app.server.store().all("quotes");
        Map<String, Object> quote = quotes.get(quotes.size() - 1);
        assertEquals(1L, quote.get("memberId"));
        assertEquals(85.5, ((Number) quote.get("unitPrice")).doubleValue(), 0);
        assertEquals("余杭区青山苗圃", quote.get("nurseryAddr"));
        List<?> imgs = (List<?>) quote.get("quoteImgs");
        assertEquals(1, imgs.size());
        assertTrue(imgs.get(0).toString().endsWith("/" + objects.get(0).get("objectKey")));
        assertEquals("报价成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backClosesTheForm() throws Exception {
        View v = open(41, 41, 200, false);

        click(v, R.id.img_back);

        assertTrue(screen.isFinishing());
    }
}
