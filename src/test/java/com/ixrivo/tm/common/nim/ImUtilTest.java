/*
 * Robolectric tests for the IM login that follows the app's own login at launch. app.login seeds a
 * session, and launching the start screen refreshes the user. That refresh should log into IM and
 * store the IM account and token. A session with an empty IM token leaves IM logged out. A session
 * marked expired, refreshed again, logs IM out and clears the stored token and IM id. Setting
 * hmmy_first to false skips the first-launch consent.
 */
package com.ixrivo.tm.common.nim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.TextView;

import com.ixrivo.hmmylib.bean.user.UserInfo;
import com.ixrivo.hmmylib.event.OnImLoginSuccessEvent;
import com.ixrivo.hmmylib.util.UserSp;
import com.ixrivo.tm.R;
import com.ixrivo.tm.home.view.MainActivity;
import com.ixrivo.tm.module.home.HomeFragment;
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.UiWait;
import com.ixrivo.tm.util.UserUtil;
import com.netease.nimlib.sdk.NimStandIn;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** The IM login that follows the app's login: the start's user refresh logs into NIM; new messages count on the main badge. */
@RunWith(RobolectricTestRunner.class)
public class ImUtilTest {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void theStartsUserRefreshLogsIntoImAndNewMessagesCountOnTheMainBadge() throws Exception {
        UserSp.putBoolean("hmmy_first", false);
        UserSp.putInt(HomeFragment.class.getName(), 1);
        app.login("token-member-1", 1);

        app.launch(app.launcher());

        UiWait.until(NimStandIn::isLoggedIn, 5000);
        // user_accid holds the member id, 1, given to app.login.
        assertEquals("1", UserSp.getString("user_accid"));
        assertEquals("wy-1", UserSp.getString("user_token"));
        // The success event is sticky, so it can still be read after the login has finished.
        assertNotNull(EventBus.getDefault().getStickyEvent(OnImLoginSuccessEvent.class));
        MainActivity main = app.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        TextView badge = main.findViewById(R.id.tv_main_unread);
        // Two messages from account 2 should make the badge read 2.
        NimStandIn.receive("2", "香樟还有货吗");
        NimStandIn.receive("2", "什么价");
        UiWait.until(() -> badge.isShown() && "2".equals(badge.getText().toString()), 5000);
    }

    @Test
    public void aLoginWithoutAnImTokenLeavesImLoggedOut() throws Exception {
        UserSp.putBoolean("hmmy_first", false);
        // This case differs only in that the server session's wyToken is blanked before login.
        app.server.store().update("sessions", "token", "token-member-1", Collections.singletonMap("wyToken", ""));
        app.login("token-member-1", 1);

        app.launch(app.launcher());

        // Waiting for the nickname shows the user refresh has finished, so the IM check that
        // follows is not made too early.
        UiWait.until(() -> "青山苗圃".equals(UserInfo.get().getNickName()), 5000);
        UiWait.until(() -> true, 0);
        assertFalse(NimStandIn.isLoggedIn());
        // Here the stored token is the empty string, while after an expired login the key reads
        // null.
        assertEquals("", UserSp.getString("user_token"));
    }
    @Test
    public void anExpiredLoginLogsOutOfIm() throws Exception {
        UserSp.putBoolean("hmmy_first", false);
        app.login("token-member-1", 1);
        app.launch(app.launcher());
        UiWait.until(NimStandIn::isLoggedIn, 5000);
        // The session expires only after IM is logged in, so the next refresh sees an expired
        // login.
        app.server.store().update("sessions", "token", "token-member-1", Collections.singletonMap("expired", true));
        app.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));

        UserUtil.fetchUserInfo(UserSp.getDeviceid(), false); // the start's refresh, answered "login expired"

        UiWait.until(() -> !NimStandIn.isLoggedIn(), 5000);
        assertNull(UserSp.getString("user_token"));
        // -1 is the IM id left after logout.
        assertEquals(-1, UserInfo.get().getWyId());
    }
}
