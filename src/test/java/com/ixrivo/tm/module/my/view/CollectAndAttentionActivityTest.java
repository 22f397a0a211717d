/*
 * Tests for the collected-supplies and followed-shops lists. Each helper signs member 1 in,
 * launches the activity with an explicit intent and waits until the seeded row shows in list_rv.
 * The tests then tap the row, a view inside it, or its swipe-menu item. They check the intent
 * AppRule records, or, after a removal, the server store and the UserInfo counter.
 */
package com.ixrivo.tm.module.my.view;

import static com.ixrivo.tm.module.my.Ui.click;
import static com.ixrivo.tm.module.my.Ui.clickRow;
import static com.ixrivo.tm.module.my.Ui.row;
import static com.ixrivo.tm.module.my.Ui.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrivo.hmmylib.bean.user.UserInfo;
import com.ixrivo.tm.R;
import com.ixrivo.tm.common.locate.NimNavigationActivity;
import com.ixrivo.tm.module.mall.view.ShopHomeActivity;
import com.ixrivo.tm.module.mall.view.SupplyDetailActivity;
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.UiWait;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My collected supplies and followed shops (both from the my tab, by their intents). */
@RunWith(RobolectricTestRunner.class)
public class CollectAndAttentionActivityTest {

    @Rule
    public AppRule app = new AppRule();

    /**
     * Both activities keep their list under the same list_rv id.
     */
    private static RecyclerView list(android.app.Activity a) {
        return a.findViewById(R.id.list_rv);
    }

    /** The swipe menu item of a row. */
    private static View menuItem(View v, String text) {
        // A depth-first search for a TextView whose text equals the given one exactly, unlike
        // Ui.row's contains match. It returns that TextView's parent, or null when nothing
        // matches.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return (View) v.getParent();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = menuItem(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private CollectActivity collects() throws Exception {
        signIn(app, "token-member-1", 1);
        CollectActivity a = app.launch(new Intent(RuntimeEnvironment.getApplication(), CollectActivity.class));
        // The list loads asynchronously, so the helper waits up to 5000 ms for the seeded row.
        UiWait.until(() -> row(list(a), "桂花") != null, 5000);
        return a;
    }

    private AttentionActivity follows() throws Exception {
        signIn(app, "token-member-1", 1);
        AttentionActivity a = app.launch(new Intent(RuntimeEnvironment.getApplication(), AttentionActivity.class));
        UiWait.until(() -> row(list(a), "林海苗木店") != null, 5000);
        return a;
    }

    @Test
    public void aCollectedSupplyOpensItsDetailAndItsAddressTheMap() throws Exception {
        CollectActivity a = collects();
        // The same row also shows the supply's address.
        assertTrue(row(list(a), "浙江省杭州市西湖区") != null);

        // clickRow taps the first child inside swipe_content, so the row's own click runs rather
        // than the swipe layout's.
        clickRow(row(list(a), "桂花"));
        Intent detail = app.nextStarted();
        assertEquals(SupplyDetailActivity.class.getName(), detail.getComponent().getClassName());

        // The address area inside the same row starts the navigation map instead of the detail.
        click(row(list(a), "桂花").findViewById(R.id.address_linear));
        assertEquals(NimNavigationActivity.class.getName(), app.nextStarted().getComponent().getClassName());
    }

    @Test
    public void swipingASupplyAwayUncollectsIt() throws Exception {
        CollectActivity a = collects();
        // Setting the count to 1 first makes the drop to 0 after removal observable.
        UserInfo.get().setCollectNumber(1);

        click(menuItem(row(list(a), "桂花"), "取消收藏"));

        // Removal is checked in three places: the row leaves the list, the supplyCollects store
        // empties, and the UserInfo count falls by one.
        UiWait.until(() -> row(list(a), "桂花") == null, 5000);
        assertTrue(app.server.store().all("supplyCollects").isEmpty());
        assertEquals(0, UserInfo.get().getCollectNumber());
    }

    @Test
    public void aFollowedShopOpensItsHome() throws Exception {
        AttentionActivity a = follows();

        clickRow(row(list(a), "林海苗木店"));

        Intent shop = app.nextStarted();
        assertEquals(ShopHomeActivity.class.getName(), shop.getComponent().getClassName());
    }

    @Test
    public void swipingAShopAwayStopsFollowingIt() throws Exception {
        AttentionActivity a = follows();
        // Set to 1 so that removing the one followed shop brings the count to 0.
        UserInfo.get().setAttentionNumber(1);

        click(menuItem(row(list(a), "林海苗木店"), "取消关注"));

        // Unfollowing must empty shopFollows and lower the attention count as well as remove the
        // row.
        UiWait.until(() -> row(list(a), "林海苗木店") == null, 5000);
        assertTrue(app.server.store().all("shopFollows").isEmpty());
        assertEquals(0, UserInfo.get().getAttentionNumber());
    }
}
