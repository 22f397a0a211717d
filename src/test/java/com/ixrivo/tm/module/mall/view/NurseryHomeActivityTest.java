/*
 * Opens NurseryHomeActivity for one nursery id and checks its details, contacts, the owner's
 * switch for hidden contacts, the share sheet and the back button. open waits until the header
 * title equals the nursery's name, taken as proof that the details have loaded. An unknown id
 * leaves nothing loaded, and the share check then fails with a toast. click runs a zero-length
 * wait before each tap.
 */
package com.ixrivo.tm.module.mall.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixrivo.tm.R;
import com.ixrivo.tm.module.mall.Views;
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.UiWait;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NurseryHomeActivityTest {

    @Rule
    public AppRule app = new AppRule();

    private NurseryHomeActivity nursery;

    /** Opens a nursery with the intent NurseryHomeActivity.start(ctx, id) builds, and waits for it. */
    private void open(int nurseryId, String name) throws Exception {
        // keyId carries the nursery id, as NurseryHomeActivity.start builds it.
        nursery = app.launch(new Intent(RuntimeEnvironment.getApplication(), NurseryHomeActivity.class).putExtra("keyId", nurseryId));
        UiWait.until(() -> name.equals(((TextView) nursery.findViewById(R.id.tv_head_title)).getText().toString()), 5000);
    }

    private void click(int id) throws InterruptedException {
        UiWait.until(() -> true, 0);
        nursery.findViewById(id).performClick();
    }

    @Test
    public void showsTheNurseryWithItsShownContacts() throws Exception {
        // As a guest, nursery 21 shows its area, address and contact list, and the switch stays
        // hidden.
        open(21, "吴中一号苗圃");

        assertNotNull(Views.withText(nursery.findViewById(R.id.base_rv), "5000㎡"));
        assertNotNull(Views.withText(nursery.findViewById(R.id.base_rv), "江苏省苏州市吴中区临湖镇"));
        assertNotNull(Views.withText(nursery.findViewById(R.id.contract_rv), "李绿源"));
        assertEquals(View.VISIBLE, nursery.findViewById(R.id.contact_linear).getVisibility());
        assertEquals(View.GONE, nursery.findViewById(R.id.tv_switch).getVisibility());
    }

    @Test
    public void theOwnerShowsTheHiddenContacts() throws Exception {
        // Member 1 is logged in before opening nursery 22, whose contacts start hidden while the
        // switch is offered.
        app.login("token-member-1", 1);
        open(22, "余杭苗圃");
        assertEquals(View.GONE, nursery.findViewById(R.id.contract_rv).getVisibility());

        click(R.id.tv_switch);

        UiWait.until(() -> nursery.findViewById(R.id.contract_rv).getVisibility() == View.VISIBLE, 5000);
        // The switch is expected to write isShow = 1 to the nursery row in the store.
        assertEquals(1, ((Number) app.server.store().find("nurseries", "nurseryId", 22).get("isShow")).intValue());
    }

    @Test
    public void shareOffersTheNurseryLink() throws Exception {
        open(21, "吴中一号苗圃");

        click(R.id.head_share);

        // The share dialog is identified by its 微信好友 option.
        assertNotNull(Views.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "微信好友"));
    }

    @Test
    public void anUnknownNurseryCannotBeShared() throws Exception {
        // Id 999 is not in the store, so loading ends in the 苗圃不存在 toast.
        nursery = app.launch(new Intent(RuntimeEnvironment.getApplication(), NurseryHomeActivity.class).putExtra("keyId", 999));
        UiWait.until(() -> "苗圃不存在".equals(ShadowToast.getTextOfLatestToast()), 5000);

        click(R.id.head_share);

        // With no nursery loaded, share shows 获取苗圃信息失败 instead of the dialog.
        assertEquals("获取苗圃信息失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backClosesTheNursery() throws Exception {
        open(21, "吴中一号苗圃");

        click(R.id.img_back);

        assertTrue(nursery.isFinishing());
    }
}
