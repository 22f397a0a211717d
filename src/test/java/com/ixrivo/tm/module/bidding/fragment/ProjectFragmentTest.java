package com.ixrivo.tm.module.bidding.fragment;

import static com.ixrivo.tm.module.bidding.BidUi.click;
import static com.ixrivo.tm.module.bidding.BidUi.row;
import static com.ixrivo.tm.module.bidding.BidUi.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrivo.hmmylib.bean.purchase.PurchaseBean;
import com.ixrivo.tm.R;
import com.ixrivo.tm.module.bidding.BidUi;
import com.ixrivo.tm.module.bidding.BiddingFragment;
import com.ixrivo.tm.module.bidding.view.ProjectDetailActivity;
import com.ixrivo.tm.module.bidding.view.PublishBatchPurchaseActivity;
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.UiWait;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The project page (page 1 of the 采购 tab).
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectFragmentTest {

    @Rule
    public AppRule app = new AppRule();

    private ProjectFragment page;
    private RecyclerView list;

    private void openProjects() throws Exception {
        BiddingFragment host = BidUi.openBiddingTab(app);
        host.getView().findViewById(R.id.bidding_linear).performClick();
        page = BidUi.page(host, ProjectFragment.class);
        list = page.getView().findViewById(R.id.list_rv);
        UiWait.until(() -> rows().size() > 0, 5000);
    }

    private List<PurchaseBean> rows() {
        return BidUi.<PurchaseBean>adapter(list).getData();
    }

    @Test
    public void listsPublishedProjectsWithTheirBreeds() throws Exception {
        app.login("token-member-1", 1);
        openProjects();

        assertEquals(7, rows().size());
        View own = row(list, 4);
        assertEquals("余杭道路绿化工程", text(own, R.id.tv_name));
        assertEquals("采苗地", text(own, R.id.tv_address_title));
        assertEquals(View.VISIBLE, own.findViewById(R.id.img_hint).getVisibility());
        View other = row(list, 5);
        assertEquals("西湖公园绿化工程", text(other, R.id.tv_name));
        assertEquals("绿源园林工程有限公司", text(other, R.id.tv_company_name));
        assertEquals("用苗地", text(other, R.id.tv_address_title));
        assertEquals(View.GONE, other.findViewById(R.id.img_hint).getVisibility());
        ViewGroup breeds = other.findViewById(R.id.flow_layout);
        assertEquals(2, breeds.getChildCount());
        assertEquals("樱花", text(breeds.getChildAt(1), R.id.flow_tv));
    }

    @Test
    public void aRowOpensItsProject() throws Exception {
        openProjects();

        row(list, 5).performClick();

        Intent detail = app.nextStarted();
        assertEquals(ProjectDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(51, detail.getIntExtra("keyId", 0));
    }

    @Test
    public void thePublishButtonOpensTheProjectForm() throws Exception {
        openProjects();

        click(page.getView(), R.id.publish_bidding);

        assertEquals(PublishBatchPurchaseActivity.class.getName(), app.nextStarted().getComponent().getClassName());
    }
}
