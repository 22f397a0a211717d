/*
 * Robolectric tests for PersonalCentreActivity, which shows one member's profile, counts, shop and
 * photos for the viewer. Each test opens the centre by member id and waits until the name is
 * loaded. Sign-in is up to each test: some sign in as member 1, one runs signed out, and one signs
 * out halfway through. The follow tests check the button label, the fan count and the stub
 * server's follows table together. The entries test checks that each count block opens its screen
 * with the member id passed on.
 */
package com.ixrivo.tm.module.my.view.detail;

import static com.ixrivo.tm.module.my.Ui.click;
import static com.ixrivo.tm.module.my.Ui.signIn;
import static com.ixrivo.tm.module.my.Ui.startedBy;
import static com.ixrivo.tm.module.my.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrivo.tm.R;
import com.ixrivo.tm.module.mall.view.ShopHomeActivity;
import com.ixrivo.tm.module.my.view.dynamic.DynamicActivity;
import com.ixrivo.tm.module.my.view.login.LoginActivity;
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.UiWait;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A member's personal centre. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCentreActivityTest {

    @Rule
    public AppRule app = new AppRule();

    /**
     * No sign-in happens here, so the caller decides whether the centre is viewed as a guest, as
     * member 1 or as the member itself. A non-empty tv_name is the sign that the member's data has
     * loaded.
     */
    private PersonalCentreActivity open(int memberId) throws Exception {
        PersonalCentreActivity a = app.launch(startedBy(c -> PersonalCentreActivity.start(c, memberId)));
        UiWait.until(() -> !text(a, R.id.tv_name).isEmpty(), 5000);
        return a;
    }

    @Test
    public void theCentreShowsTheMemberItsCountsShopAndPhotos() throws Exception {
        signIn(app, "token-member-1", 1);
        PersonalCentreActivity a = open(81);

        assertEquals("林海苗木", text(a, R.id.tv_name));
        assertEquals("主营：桂花、紫薇", text(a, R.id.tv_major));
        assertEquals("浙江省杭州市西湖区", text(a, R.id.tv_address));
        assertEquals("2", text(a, R.id.tv_dynamic_count));
        assertEquals("1", text(a, R.id.tv_attention_count));
        assertEquals("1", text(a, R.id.tv_fans_count));
        assertEquals("已关注", text(a, R.id.tv_attention));
        assertEquals("林海苗木店", text(a, R.id.tv_shop_name));
        // Member 81 has exactly one seeded photo.
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.photo_rv)).getAdapter().getItemCount());
    }

    @Test
    public void theCountOfPostsLeavesOutWithdrawnOnes() throws Exception {
        // Runs signed out. Member 61's seeded posts must yield a count of 2.
        assertEquals("2", text(open(61), R.id.tv_dynamic_count));
    }

    @Test
    public void unfollowingAndFollowingAgainCountsTheFans() throws Exception {
        signIn(app, "token-member-1", 1);
        PersonalCentreActivity a = open(81);

        click(a, R.id.tv_attention);
        // The label and the fan count both change only after the server call returns, so the wait
        // covers both. Follow record 83, member 1 following member 81, must then be gone from the
        // store.
        UiWait.until(() -> "+ 关注".equals(text(a, R.id.tv_attention)) && "0".equals(text(a, R.id.tv_fans_count)), 5000);
        assertNull(app.server.store().find("follows", "followId", 83));

        click(a, R.id.tv_attention);
        // Following again must restore the label and bring the fan count back to 1.
        UiWait.until(() -> "已关注".equals(text(a, R.id.tv_attention)) && "1".equals(text(a, R.id.tv_fans_count)), 5000);
    }

    @Test
    public void theCountsAndShopLeadToTheirScreens() throws Exception {
        signIn(app, "token-member-1", 1);
        PersonalCentreActivity a = open(81);
        // Each pair is a clickable block id and the activity it must start. Every one of them must
        // carry memberId 81. The shop block is checked only for its target class.
        Object[][] entries = {{R.id.dynamic_linear, DynamicActivity.class}, {R.id.attention_linear, PersonalCentrePayAttenActivity.class},
                {R.id.fans_linear, PersonalCentreFansActivity.class}};
        for (Object[] entry : entries) {
            click(a, (Integer) entry[0]);
            Intent next = app.nextStarted();
            assertEquals(((Class<?>) entry[1]).getName(), next.getComponent().getClassName());
            assertEquals(81, next.getIntExtra("memberId", 0));
        }
        click(a, R.id.shop_linear);
        assertEquals(ShopHomeActivity.class.getName(), app.nextStarted().getComponent().getClassName());
    }

    @Test
    public void ownCentreHasNoFollowButtonAndLoggedOutFollowingAsksToLogIn() throws Exception {
        signIn(app, "token-member-1", 1);
        // Viewing one's own centre, as member 1, hides the follow button entirely.
        assertEquals(View.GONE, open(1).findViewById(R.id.tv_attention).getVisibility());

        // Clearing the stored user signs out within the running app, so the next centre opens as a
        // guest. A follow click then routes to login.
        com.ixrivo.tm.util.UserUtil.clearUserInfo();
        PersonalCentreActivity other = open(81);
        click(other, R.id.tv_attention);
        assertEquals(LoginActivity.class.getName(), app.nextStarted().getComponent().getClassName());
    }
}
