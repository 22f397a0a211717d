package com.ixrivo.tm.module.session;

import static com.ixrivo.tm.module.session.SessionScreens.find;
import static com.ixrivo.tm.module.session.SessionScreens.login;
import static com.ixrivo.tm.module.session.SessionScreens.openFromMy;
import static com.ixrivo.tm.module.session.SessionScreens.openMain;
import static com.ixrivo.tm.module.session.SessionScreens.rowOf;
import static com.ixrivo.tm.module.session.SessionScreens.showTab;
import static com.ixrivo.tm.module.session.SessionScreens.shown;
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
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.Store;
import com.ixrivo.tm.stub.UiWait;
import com.netease.nimlib.sdk.NimStandIn;
import com.yanzhenjie.recyclerview.SwipeMenuLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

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

        View system = showTab(session, 0);
        shown(system, "供应审核通过");
        assertNotNull(find(system, "新的求购"));
        assertNull(find(system, "平台公告"));
        assertNull(find(system, "报价提醒"));

        View chats = showTab(session, 1);
        NimStandIn.receive("2", "香樟还有货吗");
        TextView chat = shown(chats, "香樟还有货吗");
        TextView badge = main.findViewById(R.id.tv_main_unread);
        UiWait.until(() -> badge.isShown() && "1".equals(badge.getText().toString()), 5000);

        chat.performClick();
        UiWait.until(() -> badge.getVisibility() == View.GONE && main.getUnreadCount() == 0, 5000);
    }

    @Test
    public void tappingASystemMessageMarksItReadAndOpensItsLink() throws Exception {
        login(app);
        SessionActivity session = openFromMy(app, openMain(app));
        View system = showTab(session, 0);
        ViewGroup list = session.findViewById(R.id.list_rv);
        View row = rowOf(shown(system, "供应审核通过"), list);
        assertTrue(row.findViewById(R.id.unread_number_tip).isShown());

        row.findViewById(R.id.session_item_content).performClick();

        Intent link = app.nextStarted();
        assertEquals(SupplyDetailActivity.class.getName(), link.getComponent().getClassName());
        assertEquals(1, link.getIntExtra("keyId", 0));
        UiWait.until(() -> Store.same(1, message("141").get("readStatus")), 5000);
        assertNotNull(message("141").get("readTime"));
        UiWait.until(() -> rowOf(find(system, "供应审核通过"), list).findViewById(R.id.unread_number_tip).getVisibility() == View.GONE, 5000);
    }

    @Test
    public void swipeDeleteRemovesTheMessageFromTheServerAndTheList() throws Exception {
        login(app);
        SessionActivity session = openFromMy(app, openMain(app));
        View system = showTab(session, 0);
        ViewGroup list = session.findViewById(R.id.list_rv);

        menuOf(rowOf(shown(system, "新的求购"), list)).performClick();

        UiWait.until(() -> find(system, "新的求购") == null, 5000);
        assertNull(message("142"));
        assertNotNull(find(system, "供应审核通过"));
    }

    @Test
    public void deletingAMessageTheServerNoLongerHasKeepsTheRowAndSaysWhy() throws Exception {
        login(app);
        SessionActivity session = openFromMy(app, openMain(app));
        View system = showTab(session, 0);
        View row = rowOf(shown(system, "新的求购"), session.findViewById(R.id.list_rv));
        app.server.store().remove("pushHistory", m -> "142".equals(m.get("siteMsgId")));

        menuOf(row).performClick();

        UiWait.until(() -> "消息不存在".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertNotNull(find(system, "新的求购"));
    }

    @Test
    public void theFilterShowsOnSystemMessagesAndPicksAnotherMonth() throws Exception {
        login(app);
        SessionActivity session = openFromMy(app, openMain(app));
        View filter = session.findViewById(R.id.head_right);
        showTab(session, 1);
        assertEquals(View.GONE, filter.getVisibility());
        View system = showTab(session, 0);
        shown(system, "供应审核通过");
        assertTrue(filter.isShown());

        filter.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = wheels(picker.getWindow().getDecorView());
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
        UserInfo.get().setWyToken("wy-1");
        SessionActivity session = openFromMy(app, openMain(app));
        View chats = showTab(session, 1);

        shown(chats, "点击重试").performClick();

        UiWait.until(() -> NimStandIn.isLoggedIn() && find(chats, "点击重试") == null, 5000);
    }

    /** The stand-in's record of the system message, or null. */
    private java.util.Map<String, Object> message(String siteMsgId) {
        return app.server.store().find("pushHistory", "siteMsgId", siteMsgId);
    }

    /** Swipes the row's menu open and returns its item "删除". */
    private static View menuOf(View row) {
        ((SwipeMenuLayout) row).smoothOpenRightMenu(0);
        return (View) findText(row, "删除").getParent();
    }

    private static View findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = findText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static List<NumberPicker> wheels(View root) {
        List<NumberPicker> found = new ArrayList<>();
        if (root instanceof NumberPicker) {
            found.add((NumberPicker) root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(wheels(((ViewGroup) root).getChildAt(i)));
            }
        }
        return found;
    }
}
