/*
 * Covers the category tabs on the seed circle's headline tab, the post lists behind them, and the
 * tab's publish and search buttons. Tab titles come from the category list cached in UserSp under
 * keyCircleType when that list is usable. With no usable cache, the tabs are 推荐, 苗木头条, 苗木新闻, 供应,
 * 求购 and 生活. After loading, the server's list is written back to the cache. In every case shown,
 * 关注 and 视频 never appear as tabs.
 */
package com.ixrivo.tm.module.seedcircle;

import static com.ixrivo.tm.module.seedcircle.SeedCircleTests.feed;
import static com.ixrivo.tm.module.seedcircle.SeedCircleTests.posts;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrivo.hmmylib.bean.seedcircle.SeedCircleResult;
import com.ixrivo.hmmylib.util.UserSp;
import com.ixrivo.tm.R;
import com.ixrivo.tm.module.my.view.login.LoginActivity;
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.UiWait;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class SeedCircleFragmentTest {

    @Rule
    public AppRule app = new AppRule();

    private DyFragment dy;

    /** The seed circle's "头条" tab: the category tabs' layout. */
    private View headlineTabs() throws Exception {
        // Kept in the field so tests can reach the fragment's views after this returns.
        dy = SeedCircleTests.openSeedCircle(app);
        SeedCircleTests.clickTab(dy.requireView().findViewById(R.id.dy_tab), 2);
        // The headline page builds session_tab only after its tab is selected, so this waits for
        // it.
        UiWait.until(() -> dy.requireView().findViewById(R.id.session_tab) != null, 5000);
        return dy.requireView().findViewById(R.id.session_tab);
    }

    private static List<String> titles(View tabLayout) {
        // The tab layout's first child holds one TextView per tab, in order.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) tabLayout).getChildAt(0);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            titles.add(((TextView) tabs.getChildAt(i)).getText().toString());
        }
        return titles;
    }

    @Test
    public void categoryTabsShowThePostsOfTheirCategory() throws Exception {
        View tabs = headlineTabs();
        assertEquals(Arrays.asList("推荐", "苗木头条", "苗木新闻", "供应", "求购", "生活"), titles(tabs));

        SeedCircleTests.clickTab(tabs, 3);

        // Finds the 供应 list fragment. row waits for post 62 to appear, so the list has loaded
        // before its ids are read.
        SeedCircleListFragment supply = feed(dy.requireActivity(), "供应");
        SeedCircleTests.row(supply, "62");
        assertEquals(Arrays.asList("21", "22", "62", "64", "83", "82"),
                posts(supply).stream().map(SeedCircleResult::getDynamicId).collect(Collectors.toList()));
        // The cache is written after the tabs show, so this waits for it.
        UiWait.until(() -> UserSp.getString("keyCircleType") != null, 5000);
        // The cached list holds eight entries, including 关注 and 视频, which never show as tabs.
        assertEquals("推荐,关注,苗木头条,苗木新闻,供应,求购,生活,视频", UserSp.getString("keyCircleType"));
    }

    @Test
    public void categoryTabsComeFromTheListTheServerGaveLastTime() throws Exception {
        UserSp.putString("keyCircleType", "推荐,关注,苗木头条,苗木新闻,苗木百科,视频");

        View tabs = headlineTabs();

        // Six cached entries minus 关注 and 视频 leave four tabs.
        assertEquals(Arrays.asList("推荐", "苗木头条", "苗木新闻", "苗木百科"), titles(tabs));
    }

    @Test
    public void aCachedListTooShortForTheTabsIsPassedOver() throws Exception {
        // A one-entry cached list is ignored and the default six tabs show.
        UserSp.putString("keyCircleType", "推荐");

        assertEquals(Arrays.asList("推荐", "苗木头条", "苗木新闻", "供应", "求购", "生活"), titles(headlineTabs()));
    }

    @Test
    public void publishButtonOpensThePublishScreenForMembersOnly() throws Exception {
        headlineTabs();
        View publish = dy.requireView().findViewById(R.id.publish_seed_circle);

        SeedCircleTests.click(publish);
        // With nobody logged in, the button opens the login screen. After member 1 logs in, the
        // same button opens the publish screen.
        assertEquals(LoginActivity.class.getName(), app.nextStarted().getComponent().getClassName());

        app.login("token-member-1", 1);
        SeedCircleTests.click(publish);
        assertEquals(PublishSeedCircleActivity.class.getName(), app.nextStarted().getComponent().getClassName());
    }

    @Test
    public void searchButtonOpensTheSearch() throws Exception {
        headlineTabs();

        SeedCircleTests.click(dy.requireView().findViewById(R.id.session_search));

        assertEquals(SeedCircleSearchActivity.class.getName(), app.nextStarted().getComponent().getClassName());
    }
}
