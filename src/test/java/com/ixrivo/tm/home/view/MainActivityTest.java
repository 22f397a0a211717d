/*
 * Robolectric tests of the main screen's tab host. Each test launches MainActivity through AppRule
 * after noGuides marks the home guide as shown, and finds tab fragments by the tag mainTab plus an
 * index. They cover the five-tab bar switching fragments by hiding and showing them, an
 * EventManager switch event that opens the bidding tab on a given sub-page, the unread count
 * badge, and a sticky pause event posted on pause and removed on resume.
 */
package com.ixrivo.tm.home.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ixrivo.hmmylib.util.UserSp;
import com.ixrivo.hmmylib.widget.swipe.util.EventManager;
import com.ixrivo.tm.R;
import com.ixrivo.tm.home.model.OnMainActivityPauseEvent;
import com.ixrivo.tm.module.bidding.BiddingFragment;
import com.ixrivo.tm.module.home.HomeFragment;
import com.ixrivo.tm.module.home.event.OnSwitchHomeFragmentEvent;
import com.ixrivo.tm.module.mall.MallFragment;
import com.ixrivo.tm.module.session.event.OnUnReadCountEvent;
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.UiWait;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public AppRule app = new AppRule();

    @Before
    public void noGuides() {
        // the first-launch guide overlays of the tabs are not under test here
        UserSp.putInt(HomeFragment.class.getName(), 1);
    }

    private MainActivity main() throws Exception {
        return app.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    private static Fragment tab(MainActivity main, int index) {
        // A tab's fragment can be null until that tab is first shown, which is why the switch test
        // waits for it.
        return main.getSupportFragmentManager().findFragmentByTag("mainTab" + index);
    }

    @Test
    public void barShowsTheFiveTabsAndSwitchesByShowAndHide() throws Exception {
        MainActivity main = main();
        ViewGroup bar = main.findViewById(R.id.main_tab_bar);
        assertEquals(5, bar.getChildCount());
        assertTrue(tab(main, 0) instanceof HomeFragment);

        bar.getChildAt(1).performClick();

        assertTrue(tab(main, 1) instanceof MallFragment);
        // Switching hides the old fragment instead of removing it, so both stay findable under
        // their tags.
        assertTrue(tab(main, 0).isHidden());
        assertFalse(tab(main, 1).isHidden());
        assertTrue(bar.getChildAt(1).isSelected());
        assertFalse(bar.getChildAt(0).isSelected());
    }

    @Test
    public void switchEventOpensTheBiddingTabOnItsSubPage() throws Exception {
        MainActivity main = main();

        // The arguments 2 and 1 are the tab index and the page within it, as the waits below
        // check: the bidding fragment at mainTab2 with its pager on item 1.
        EventManager.post(new OnSwitchHomeFragmentEvent(2, 1));
        UiWait.until(() -> tab(main, 2) != null, 2000);

        BiddingFragment bidding = (BiddingFragment) tab(main, 2);
        UiWait.until(() -> ((ViewPager) bidding.getView().findViewById(R.id.bid_viewpager)).getCurrentItem() == 1, 2000);
    }

    @Test
    public void unreadCountShowsOnTheBadge() throws Exception {
        MainActivity main = main();
        TextView badge = main.findViewById(R.id.tv_main_unread);
        // The badge starts gone while there are no unread messages.
        assertEquals(View.GONE, badge.getVisibility());

        // The event is handled during the post, so the count and the badge are checked straight
        // after it without waiting.
        EventManager.post(new OnUnReadCountEvent(3));

        assertEquals(3, main.getUnreadCount());
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("3", badge.getText().toString());
    }

    @Test
    public void pauseIsAnnouncedUntilTheMainScreenResumes() throws Exception {
        // A controller is used instead of app.launch so the test can drive pause and resume
        // itself.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();

        c.pause();
        // Because the event is sticky, a subscriber that registers later still learns that the
        // main screen is paused.
        assertNotNull(EventBus.getDefault().getStickyEvent(OnMainActivityPauseEvent.class));
        c.resume();
        // Resuming removes the sticky event rather than posting a new one.
        assertNull(EventBus.getDefault().getStickyEvent(OnMainActivityPauseEvent.class));
        // Finishes the lifecycle so the activity does not outlive the test.
        c.pause().stop().destroy();
    }
}
