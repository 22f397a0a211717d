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
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrivo.hmmylib.bean.bidding.BidDetailsBean;
import com.ixrivo.hmmylib.bean.bidding.FirstQuoteBean;
import com.ixrivo.hmmylib.bean.bidding.TransBidDetailBean;
import com.ixrivo.hmmylib.constant.OssConstants;
import com.ixrivo.tm.R;
import com.ixrivo.tm.common.locate.NimLocationActivity;
import com.ixrivo.tm.module.bidding.BidUi;
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.UiWait;
import com.ixrivo.tm.widget.view.PriceTypeLinearLayout;
import com.zhihu.matisse.Matisse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The quote form of a bid order's line (first quote, or the second quote of "my" bids).
 */
@RunWith(RobolectricTestRunner.class)
public class BidQuoteActivityTest {

    @Rule
    public AppRule app = new AppRule();

    private BidQuoteActivity screen;

    private View open(FirstQuoteBean first) throws Exception {
        app.login("token-member-1", 1);
        TransBidDetailBean line = new TransBidDetailBean();
        line.setTitle("香樟");
        line.setNumber(100);
        line.setQuoteNumber(3);
        line.setUnitName("株");
        line.setParam("胸径:10-12cm ");
        screen = app.launch(BidUi.startIntent(c -> BidQuoteActivity.start(c, 56, 57, first != null, first, line)));
        return screen.getWindow().getDecorView();
    }

    private void pickSupplyPlace(View v) throws Exception {
        click(v, R.id.tv_supply_address);
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(NimLocationActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("longitude", "120.30")
                .putExtra("latitude", "30.42").putExtra("address", "余杭区青山苗圃").putExtra("adCode", "330110"));
    }

    /** Picks one photo from the gallery through the add cell of the photo grid. */
    private void pickPhoto(View v) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView photos = v.findViewById(R.id.supply_rv);
        ((ViewGroup) row(photos, BidUi.adapter(photos).getData().size())).getChildAt(0).performClick();
        UiWait.until(() -> shadowOf(screen).peekNextStartedActivityForResult() != null, 3000);
        Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        File photo = new File(screen.getCacheDir(), "gallery/tree.png");
        photo.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getAbsolutePath());
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, paths));
    }

    @Test
    public void showsTheLineItQuotesOn() throws Exception {
        View v = open(null);

        assertEquals("竞价", text(v, R.id.tv_head_title));
        assertEquals("香樟", text(v, R.id.tv_title));
        assertEquals("100", text(v, R.id.tv_number));
        assertEquals("元/株", text(v, R.id.tv_price_unit));
        assertEquals(View.VISIBLE, v.findViewById(R.id.head_layout).getVisibility());
    }

    @Test
    public void aSecondQuoteStartsFromTheFirst() throws Exception {
        FirstQuoteBean first = new FirstQuoteBean();
        first.setPrice(88.0);
        first.setCount(60);
        first.setAddr("余杭区青山苗圃");
        first.setPosition("120.30,30.42");
        first.setQuoteLvl(3);
        View v = open(first);

        assertEquals("二次竞价", text(v, R.id.tv_head_title));
        assertEquals("88.0", text(v, R.id.et_price));
        assertEquals("60", text(v, R.id.et_quote_number));
        assertEquals("余杭区青山苗圃", text(v, R.id.tv_supply_address));
        assertEquals(3, ((PriceTypeLinearLayout) v.findViewById(R.id.priceTypeLinear)).getSelectIndex());
    }

    @Test
    public void theQuoteNeedsAPriceAPlaceAPhotoAndACountBeforeItIsSent() throws Exception {
        View v = open(null);
        int requests = app.server.requestCount();

        click(v, R.id.tv_confirm);
        assertEquals("请输入正确的价格", ShadowToast.getTextOfLatestToast());
        ((EditText) v.findViewById(R.id.et_price)).setText("32");
        click(v, R.id.tv_confirm);
        assertEquals("请选择供货地区", ShadowToast.getTextOfLatestToast());
        pickSupplyPlace(v);
        click(v, R.id.tv_confirm);
        assertEquals("请选择至少一张苗木图片", ShadowToast.getTextOfLatestToast());
        pickPhoto(v);
        ((EditText) v.findViewById(R.id.et_quote_number)).setText("0");
        click(v, R.id.tv_confirm);

        assertEquals("请输入正确的数量", ShadowToast.getTextOfLatestToast());
        assertEquals(requests, app.server.requestCount());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aQuoteWithAPhotoIsSavedAndMarksTheLineQuoted() throws Exception {
        app.login("token-member-1", 1);
        BiddingDetailActivity detail = app.launch(BiddingDetailActivity.getStartIntent(RuntimeEnvironment.getApplication(), 56));
        RecyclerView lines = detail.findViewById(R.id.bidding_detail_rv);
        UiWait.until(() -> lines.getAdapter() != null && lines.getAdapter().getItemCount() > 0, 5000);
        assertEquals("报价", text(row(lines, 0), R.id.tv_quote));
        View v = open(null);
        ((EditText) v.findViewById(R.id.et_price)).setText("32");
        ((EditText) v.findViewById(R.id.et_quote_number)).setText("60");
        pickSupplyPlace(v);
        pickPhoto(v);

        click(v, R.id.tv_confirm);

        UiWait.until(() -> BidUi.<BidDetailsBean>adapter(lines).getData().get(0).getQuoteCount() == 1, 15000);
        assertEquals("已报价", text(row(lines, 0), R.id.tv_quote));
        List<Map<String, Object>> objects = app.server.store().all("ossObjects");
        assertEquals(1, objects.size());
        assertEquals(OssConstants.BUCKET_QUOTATION, objects.get(0).get("bucket"));
        Map<String, Object> quote = app.server.store().all("bidQuotes").get(0);
        assertEquals(1L, quote.get("memberId"));
        assertEquals(57, ((Number) quote.get("inviteBidsDetailId")).intValue());
        assertEquals(60, ((Number) quote.get("quoteCount")).intValue());
        List<?> imgs = (List<?>) quote.get("quoteImgs");
        assertEquals(1, imgs.size());
        assertTrue(imgs.get(0).toString().endsWith("/" + objects.get(0).get("objectKey")));
        assertEquals("报价成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSupplyPlaceComesFromTheMap() throws Exception {
        View v = open(null);

        pickSupplyPlace(v);

        assertEquals("余杭区青山苗圃", text(v, R.id.tv_supply_address));
    }

    @Test
    public void photosPickedAreShownAndCanBeRemoved() throws Exception {
        View v = open(null);
        RecyclerView photos = v.findViewById(R.id.supply_rv);

        pickPhoto(v);

        assertEquals(1, BidUi.adapter(photos).getData().size());
        row(photos, 0).findViewById(R.id.img_delete).performClick();
        assertEquals(0, BidUi.adapter(photos).getData().size());
    }

    @Test
    public void thePriceTypeIsChosenByTapping() throws Exception {
        View v = open(null);
        PriceTypeLinearLayout types = v.findViewById(R.id.priceTypeLinear);
        assertEquals(2, types.getSelectIndex());

        BidUi.clickText(types, "到货价");

        assertEquals(1, types.getSelectIndex());
    }

    @Test
    public void theHeaderOpensTheLineDetail() throws Exception {
        View v = open(null);

        click(v, R.id.head_layout);

        Intent line = app.nextStarted();
        assertEquals(BidOrderDetailActivity.class.getName(), line.getComponent().getClassName());
        assertEquals(57, line.getIntExtra("keyDetailId", 0));
    }

    @Test
    public void backClosesTheForm() throws Exception {
        View v = open(null);

        click(v, R.id.img_back);

        assertTrue(screen.isFinishing());
    }
}
