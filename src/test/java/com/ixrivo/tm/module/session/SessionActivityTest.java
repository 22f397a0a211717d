/*
 * Robolectric tests for SessionActivity opened from the "my" tab of MainActivity through the
 * SessionScreens helpers. Tab 0 lists system messages, read from the pushHistory records of the
 * rule's server store, and tab 1 lists IM chats, fed through NimStandIn. The tests cover the
 * unread badge on the main screen, marking a message read and following its link, swipe deletion
 * both when the server has the message and when it does not, the month filter, recovery from a
 * missing IM login, and refreshes after a login. Most tests call SessionScreens.login first, which
 * also waits for the IM login.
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.ixrivo.hmmylib.bean.user.UserInfo;
import com.ixrivo.tm.R;
import com.ixrivo.tm.home.view.MainActivity;
import com.ixrivo.tm.module.mall.view.SupplyDetailActivity;
import com.ixrivo.tm.module.my.view.login.LoginActivity;
import com.ixrivo.hmmylib.util.UserSp;
import com.ixrivo.tm.util.UserUtil;
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.Store;
import com.ixrivo.tm.stub.UiWait;
import com.netease.nimlib.sdk.NimStandIn;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The messages screen from "my": system messages of the newest month (tab 0) and the IM chats (tab 1). */
@RunWith(RobolectricTestRunner.class)
public class SessionActivityTest {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void systemMessagesShowTheNewestMonthAndChatsCountUnreadOnTheMainBadge() throws Exception {
        login(app);
        MainActivity main = openMain(app);
        SessionActivity session = openFromMy(app, main);

        // Only the newest month's messages are listed: two titles must be present and two from
        // another month absent.
        View system = showTab(session, 0);
        shown(system, "供应审核通过");
        assertNotNull(find(system, "新的求购"));
        assertNull(find(system, "平台公告"));
        assertNull(find(system, "报价提醒"));

        View chats = showTab(session, 1);
        // A message from account "2" arrives after the chats tab is shown; it must appear in the
        // list and raise the main badge to 1.
        NimStandIn.receive("2", "香樟还有货吗");
        TextView chat = shown(chats, "香樟还有货吗");
        TextView badge = main.findViewById(R.id.tv_main_unread);
        UiWait.until(() -> badge.isShown() && "1".equals(badge.getText().toString()), 5000);

        // Opening the chat must hide the badge and bring the main screen's unread count back to
        // zero.
        chat.performClick();
        UiWait.until(() -> badge.getVisibility() == View.GONE && main.getUnreadCount() == 0, 5000);
    }

    @Test
    public void tappingASystemMessageMarksItReadAndOpensItsLink() throws Exception {
        login(app);
        SessionActivity session = openFromMy(app, openMain(app));
        View system = showTab(session, 0);
        ViewGroup list = session.findViewById(R.id.list_rv);
        // rowOf climbs from the title view to the list's direct child, so the unread tip is looked
        // up within that one row.
        View row = rowOf(shown(system, "供应审核通过"), list);
        assertTrue(row.findViewById(R.id.unread_number_tip).isShown());

        row.findViewById(R.id.session_item_content).performClick();

        Intent link = app.nextStarted();
        assertEquals(SupplyDetailActivity.class.getName(), link.getComponent().getClassName());
        // This message links to the supply with keyId 1.
        assertEquals(1, link.getIntExtra("keyId", 0));
        // Record 141 is this message; reading it must set readStatus to 1 and fill readTime on the
        // server.
        UiWait.until(() -> Store.same(1, message("141").get("readStatus")), 5000);
        assertNotNull(message("141").get("readTime"));
        // The row is found again, since the list may rebind after the read, and its unread tip
        // must be gone.
        UiWait.until(() -> rowOf(find(system, "供应审核通过"), list).findViewById(R.id.unread_number_tip).getVisibility() == View.GONE, 5000);
    }

    @Test
    public void swipeDeleteRemovesTheMessageFromTheServerAndTheList() throws Exception {
        login(app);
        SessionActivity session = openFromMy(app, openMain(app));
        View system = showTab(session, 0);
        ViewGroup list = session.findViewById(R.id.list_rv);

        // menuOf swipes the row open and returns the delete item's clickable parent.
        menuOf(rowOf(shown(system, "新的求购"), list)).performClick();

        UiWait.until(() -> find(system, "新的求购") == null, 5000);
        // Deletion removes record 142 from the server and only that row from the list.
        assertNull(message("142"));
        assertNotNull(find(system, "供应审核通过"));
    }

    @Test
    public void deletingAMessageTheServerNoLongerHasKeepsTheRowAndSaysWhy() throws Exception {
        login(app);
        SessionActivity session = openFromMy(app, openMain(app));
        View system = showTab(session, 0);
        View row = rowOf(shown(system, "新的求购"), session.findViewById(R.id.list_rv));
        // The record is removed on the server first, so the delete request finds nothing to
        // delete.
        app.server.store().remove("pushHistory", m -> "142".equals(m.get("siteMsgId")));

        menuOf(row).performClick();

        UiWait.until(() -> "消息不存在".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // The server's refusal shows a toast and the row stays in the list.
        assertNotNull(find(system, "新的求购"));
    }

    @Test
    public void theFilterShowsOnSystemMessagesAndPicksAnotherMonth() throws Exception {
        login(app);
        SessionActivity session = openFromMy(app, openMain(app));
        View filter = session.findViewById(R.id.head_right);
        // The filter is hidden while chats show and appears only on the system tab.
        showTab(session, 1);
        assertEquals(View.GONE, filter.getVisibility());
        View system = showTab(session, 0);
        shown(system, "供应审核通过");
        assertTrue(filter.isShown());

        filter.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = wheels(picker.getWindow().getDecorView());
        // The wheels open on the newest month's values; setting the second wheel to 4 and
        // confirming switches the list to the other month.
        assertEquals(2024, wheels.get(0).getValue());
        assertEquals(5, wheels.get(1).getValue());
        wheels.get(1).setValue(4);
        find(picker.getWindow().getDecorView(), "确定").performClick();

        shown(system, "平台公告");
        assertNull(find(system, "供应审核通过"));
    }

    @Test
    public void withoutTheImLoginTheChatsOfferARetryThatLogsIn() throws Exception {
        app.login("token-member-1", 1);
        // A wyToken is set but the IM login is not done, so the chats tab shows its retry text.
        UserInfo.get().setWyToken("wy-1");
        SessionActivity session = openFromMy(app, openMain(app));
        View chats = showTab(session, 1);

        shown(chats, "点击重试").performClick();

        // The tap must log into IM and remove the retry text.
        UiWait.until(() -> NimStandIn.isLoggedIn() && find(chats, "点击重试") == null, 5000);
    }

    @Test
    public void aChatTappedWhileImIsOfflineAsksForALogin() throws Exception {
        login(app);
        NimStandIn.receive("2", "苗木什么时候发货");
        NIMClient.getService(AuthService.class).logout(); // the IM link drops; the phone keeps the chats
        SessionActivity session = openFromMy(app, openMain(app));

        shown(showTab(session, 1), "苗木什么时候发货").performClick();

        // With IM offline, tapping a kept chat sends the user to LoginActivity.
        assertEquals(LoginActivity.class.getName(), app.nextStarted().getComponent().getClassName());
    }

    @Test
    public void loggingInAgainWhileTheChatsShowRefreshesThem() throws Exception {
        login(app);
        View chats = showTab(openFromMy(app, openMain(app)), 1);
        shown(chats, "供应审核通过");
        // A new unread system message is added to the server after the list has shown, so only a
        // refresh can bring it in.
        Map<String, Object> news = new LinkedHashMap<>();
        news.put("siteMsgId", "9301");
        news.put("memberId", 1);
        news.put("msgType", 1);
        news.put("msgTitle", "竞价成交");
        news.put("extContent", "{\"type\":\"notice\"}");
        news.put("sendTime", "2024-05-21 08:00:00");
        news.put("readStatus", 0);
        app.server.store().add("pushHistory", "siteMsgId", news);

        UserUtil.fetchUserInfo(UserSp.getDeviceid(), true); // what a login's success does

        shown(chats, "竞价成交");
    }

    @Test
    public void loggingInFromTheMessagesTakesAwayTheLoginHint() throws Exception {
        // Launched directly without a login, the screen shows its login hint and starts
        // LoginActivity at once.
        SessionActivity session = app.launch(new Intent(RuntimeEnvironment.getApplication(), SessionActivity.class));
        View hint = session.findViewById(R.id.state_hint_tv);
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals(LoginActivity.class.getName(), app.nextStarted().getComponent().getClassName());

        app.login("token-member-1", 1);
        UserUtil.fetchUserInfo(UserSp.getDeviceid(), true); // what a login's success does

        // After the login and user refresh, the hint must be hidden.
        UiWait.until(() -> hint.getVisibility() == View.GONE, 5000);
    }

    /** The stand-in's record of the system message, or null. */
    private java.util.Map<String, Object> message(String siteMsgId) {
        // Returns null when no record has that siteMsgId, which is what the deletion tests check.
        return app.server.store().find("pushHistory", "siteMsgId", siteMsgId);
    }
}
