/*
 * Runs the system-message flow end to end under Robolectric. Each test logs in, opens the main
 * screen, reaches the session screen from the My area, switches to its second tab and taps the
 * newest system message. It then launches the month screen by hand from the intent that tap
 * started. The first test checks which messages the month lists and that a row's content opens the
 * purchase detail screen. The second picks another month in the header picker, deletes a message
 * through its row menu and checks the server store.
 */
package com.ixrivo.tm.module.session;

import static com.ixrivo.tm.module.session.SessionScreens.find;
import static com.ixrivo.tm.module.session.SessionScreens.login;
import static com.ixrivo.tm.module.session.SessionScreens.menuOf;
import static com.ixrivo.tm.module.session.SessionScreens.openFromMy;
import static com.ixrivo.tm.module.session.SessionScreens.openMain;
import static com.ixrivo.tm.module.session.SessionScreens.rowOf;
import static com.ixrivo.tm.module.session.SessionScreens.showTab;
import static com.ixrivo.tm.module.session.SessionScreens.shown;
import static com.ixrivo.tm.module.session.SessionScreens.wheels;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.ixrivo.tm.R;
import com.ixrivo.tm.module.bidding.view.PurchaseDetailActivity;
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.UiWait;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The system messages of one month, opened from the newest system message shown above the chats. */
@RunWith(RobolectricTestRunner.class)
public class SysMessageActivityTest {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void theNewestSystemMessageAboveTheChatsOpensItsMonthWhoseMessagesOpenTheirLinks() throws Exception {
        login(app);
        SessionActivity session = openFromMy(app, openMain(app));

        // showTab(session, 1) selects the tab at index 1, the second one. Clicking the message
        // only starts the month screen, so the test reads back the started intent and launches it
        // itself.
        shown(showTab(session, 1), "供应审核通过").performClick();
        Intent month = app.nextStarted();
        // The tap passes the message's time as keyTime. The list below holds messages of that
        // month only, which is why the announcement asserted absent is missing.
        assertEquals("2024-05-20 10:00:00", month.getStringExtra("keyTime"));
        SysMessageActivity messages = app.launch(month);
        View list = messages.findViewById(R.id.list_rv);
        shown(list, "供应审核通过");
        shown(list, "新的求购");
        assertNull(find(list, "平台公告"));

        // rowOf climbs from the matched text to its row inside the list, so the click lands on
        // that row's content view, which carries the link.
        rowOf(find(list, "新的求购"), messages.findViewById(R.id.list_rv)).findViewById(R.id.session_item_content).performClick();

        Intent link = app.nextStarted();
        // Extras are compared as strings because Bundle does not override equals. The expected
        // bundle comes from PurchaseDetailActivity's own factory with 134 for both arguments, so
        // the check follows whatever keys that factory writes.
        assertEquals(PurchaseDetailActivity.getStartIntent(RuntimeEnvironment.getApplication(), 134, 134).getExtras().toString(),
                link.getExtras().toString());
        assertEquals(PurchaseDetailActivity.class.getName(), link.getComponent().getClassName());
    }

    @Test
    public void theFilterPicksAnotherMonthWhoseMessagesCanBeDeleted() throws Exception {
        login(app);
        shown(showTab(openFromMy(app, openMain(app)), 1), "供应审核通过").performClick();
        SysMessageActivity messages = app.launch(app.nextStarted());
        ViewGroup list = messages.findViewById(R.id.list_rv);
        shown(list, "供应审核通过");

        messages.findViewById(R.id.tv_head_right).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The second wheel of the picker is set to 4. After confirming, the list switches to a
        // month that holds the announcement and no longer the earlier message.
        wheels(picker.getWindow().getDecorView()).get(1).setValue(4);
        find(picker.getWindow().getDecorView(), "确定").performClick();
        shown(list, "平台公告");
        assertNull(find(list, "供应审核通过"));

        menuOf(rowOf(find(list, "平台公告"), list)).performClick();

        // The row menu's delete goes to the server, so the test polls until the row vanishes, then
        // checks that siteMsgId 143 is gone from pushHistory.
        UiWait.until(() -> find(list, "平台公告") == null, 5000);
        assertNull(app.server.store().find("pushHistory", "siteMsgId", "143"));
    }
}
