package com.ixrivo.tm.module.seedcircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.viewpager.widget.ViewPager;

import com.ixrivo.tm.R;
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.UiWait;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DyFragmentTest {

    @Rule
    public AppRule app = new AppRule();

    @After
    public void resetState() {
        SeedCircleTests.reset();
    }

    @Test
    public void seedCircleTabOpensOnTheDarkVideoTabAndItsTabsSwitchPages() throws Exception {
        DyFragment dy = SeedCircleTests.openSeedCircle(app);
        View bar = dy.requireActivity().findViewById(R.id.main_tab_bar);
        ViewPager pager = dy.requireView().findViewById(R.id.dy_vp);
        View tabs = dy.requireView().findViewById(R.id.dy_tab);

        assertEquals(1, dy.getCurrentTab());
        assertEquals(1, pager.getCurrentItem());
        assertEquals(Color.BLACK, ((ColorDrawable) bar.getBackground()).getColor());
        assertEquals(View.VISIBLE, dy.requireView().findViewById(R.id.video_cover).getVisibility());

        SeedCircleTests.clickTab(tabs, 0);

        assertEquals(0, pager.getCurrentItem());
        assertEquals(Color.WHITE, ((ColorDrawable) bar.getBackground()).getColor());
        assertEquals(View.GONE, dy.requireView().findViewById(R.id.video_cover).getVisibility());

        SeedCircleTests.clickTab(tabs, 2);

        assertEquals(2, pager.getCurrentItem());
        assertEquals(2, dy.getCurrentTab());
        UiWait.until(() -> dy.requireView().findViewById(R.id.session_tab) != null, 5000);
        assertTrue(dy.requireView().findViewById(R.id.session_tab).isShown());
    }

    @Test
    public void leavingTheSeedCirclePausesTheVideoAndRestoresTheBar() throws Exception {
        DyFragment dy = SeedCircleTests.openSeedCircle(app);
        ViewGroup bar = dy.requireActivity().findViewById(R.id.main_tab_bar);
        UiWait.until(() -> dy.requireView().findViewById(R.id.bottom_pb) != null, 5000);
        ProgressBar progress = dy.requireView().findViewById(R.id.bottom_pb);
        UiWait.until(() -> progress.getProgress() > 0, 5000);

        bar.getChildAt(0).performClick();

        int paused = progress.getProgress();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(paused, progress.getProgress());
        assertEquals(Color.WHITE, ((ColorDrawable) bar.getBackground()).getColor());

        bar.getChildAt(3).performClick();
        assertEquals(Color.BLACK, ((ColorDrawable) bar.getBackground()).getColor());
    }
}
