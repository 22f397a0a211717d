/*
 * Robolectric tests for the invite screen. Each test signs a member in and launches the screen
 * through its own start method. Because rows arrive only after a server response, each test polls
 * with UiWait for up to five seconds before it asserts. Clicks on rows or views record the started
 * intent, which is read back with app.nextStarted(). Member 1 has invitees and no inviter, and
 * member 81 has member 1 as inviter, so between them the two sign-ins cover both halves of the
 * screen.
 */
package com.ixrivo.tm.module.my.view.invite;

import static com.ixrivo.tm.module.my.Ui.click;
import static com.ixrivo.tm.module.my.Ui.dialogWith;
import static com.ixrivo.tm.module.my.Ui.row;
import static com.ixrivo.tm.module.my.Ui.signIn;
import static com.ixrivo.tm.module.my.Ui.startedBy;
import static com.ixrivo.tm.module.my.Ui.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrivo.tm.R;
import com.ixrivo.tm.module.mall.view.ShopHomeActivity;
import com.ixrivo.tm.module.my.view.detail.PersonalCentreActivity;
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.UiWait;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The members I invited and who invited me ("推荐" on the my tab). */
@RunWith(RobolectricTestRunner.class)
public class RecommendJoinActivityTest {

    @Rule
    public AppRule app = new AppRule();

    /**
     * The sign-in comes before launch, so the activity already has a session when it first loads.
     */
    private RecommendJoinActivity open(String token, int memberId) throws Exception {
        signIn(app, token, memberId);
        return app.launch(startedBy(RecommendJoinActivity::start));
    }

    /**
     * Looked up on each call, so a row lookup searches the RecyclerView's current children rather
     * than a snapshot.
     */
    private static RecyclerView list(RecommendJoinActivity a) {
        return a.findViewById(R.id.list_rv);
    }

    @Test
    public void myInviteesAreListedWithTheirBadges() throws Exception {
        RecommendJoinActivity a = open("token-member-1", 1);
        // Waits for both names, because asserting right after the first one appears could race the
        // rest of the list.
        UiWait.until(() -> row(list(a), "林海苗木") != null && row(list(a), "王小园") != null, 5000);

        View linHai = row(list(a), "林海苗木");
        // The phone number is shown split into 3-4-4 digit groups.
        assertTrue(texts(linHai).contains("137 0000 0081"));
        assertEquals(View.VISIBLE, linHai.findViewById(R.id.tv_person_auth).getVisibility());
        assertEquals(View.VISIBLE, linHai.findViewById(R.id.tv_shop_auth).getVisibility());
        // 林海苗木 shows both badges, while 王小园 lacks the person badge.
        assertEquals(View.GONE, row(list(a), "王小园").findViewById(R.id.tv_person_auth).getVisibility());
        // Member 1 has no inviter, so the inviter card stays hidden.
        assertEquals(View.GONE, a.findViewById(R.id.recommend_me_card).getVisibility());
    }

    @Test
    public void anInviteeOpensItsShopOrItsCentre() throws Exception {
        RecommendJoinActivity a = open("token-member-1", 1);
        UiWait.until(() -> row(list(a), "王小园") != null, 5000);

        // An invitee with a shop opens its shop home. 王小园, which the filter test shows has no
        // shop, opens the personal centre instead.
        click(row(list(a), "林海苗木"));
        assertEquals(ShopHomeActivity.class.getName(), app.nextStarted().getComponent().getClassName());
        click(row(list(a), "王小园"));
        Intent centre = app.nextStarted();
        assertEquals(PersonalCentreActivity.class.getName(), centre.getComponent().getClassName());
        // The default of 0 means a missing memberId extra fails this check instead of matching by
        // accident.
        assertEquals(82, centre.getIntExtra("memberId", 0));
    }

    @Test
    public void whoInvitedMeShowsAndOpensTheirCentre() throws Exception {
        RecommendJoinActivity a = open("token-member-81", 81);
        // The card is only made visible once member 81's inviter has loaded.
        UiWait.until(() -> a.findViewById(R.id.recommend_me_card).getVisibility() == View.VISIBLE, 5000);
        assertTrue(texts(a.findViewById(R.id.recommend_me_card)).contains("青山苗圃"));

        click(a, R.id.recommend_me_linear);

        // The inviter of member 81 is member 1, passed as the memberId extra.
        assertEquals(1, app.nextStarted().getIntExtra("memberId", 0));
    }

    @Test
    public void theFilterKeepsInviteesWithAShop() throws Exception {
        RecommendJoinActivity a = open("token-member-1", 1);
        UiWait.until(() -> row(list(a), "王小园") != null, 5000);

        click(a, R.id.tv_filter);
        // dialogWith finds the shown dialog that holds the has-shop option. The option is selected
        // and then confirmed, which reloads the list.
        Dialog filter = dialogWith(R.id.tv_has_shop);
        click(filter.findViewById(R.id.tv_has_shop));
        click(filter.findViewById(R.id.filter_confirm));

        // Waiting for 王小园 to disappear proves the filtered reload has landed before the remaining
        // row is checked.
        UiWait.until(() -> row(list(a), "王小园") == null, 5000);
        assertTrue(row(list(a), "林海苗木") != null);
    }

    @Test
    public void theInviteCodeShowsAQrCode() throws Exception {
        RecommendJoinActivity a = open("token-member-1", 1);

        click(a, R.id.tv_head_right);

        // No assertion follows, because the check is that dialogWith finds a dialog containing the
        // QR image view.
        dialogWith(R.id.img_qr);
    }
}
