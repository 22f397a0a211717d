/*
 * Tests the supply picker that a caller opens with SelectSupplyActivity.startForResult: tapping
 * one of my supplies returns its name and id and closes the screen. The test builds a plain caller
 * activity and reads, from its shadow, the intent that startForResult asked for. It then launches
 * that exact intent, so the extras startForResult set reach the screen.
 */
package com.ixrivo.tm.module.my.view.supply;

import static com.ixrivo.tm.module.my.MyScreens.click;
import static com.ixrivo.tm.module.my.MyScreens.row;
import static com.ixrivo.tm.module.my.MyScreens.rowNow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrivo.tm.R;
import com.ixrivo.tm.module.my.MyScreens;
import com.ixrivo.tm.stub.AppRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Picking one of my supplies for a video (PublishVideoActivity asks with startForResult). */
@RunWith(RobolectricTestRunner.class)
public class SelectSupplyActivityTest {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void aPickedSupplyGoesBackWithItsNameAndId() throws Exception {
        MyScreens.signIn(app);
        // A bare Activity is enough as caller, since only the intent it was asked to start is
        // used.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SelectSupplyActivity.startForResult(caller, 26);
        Intent asked = shadowOf(caller).getNextStartedActivityForResult().intent;
        SelectSupplyActivity screen = app.launch(asked);
        RecyclerView list = screen.findViewById(R.id.list_rv);

        click(row(list, "朴树"));

        // 紫薇 has no row, so the picker does not offer every one of my supplies.
        assertNull(rowNow(list, "紫薇"));
        // The picked supply returns with RESULT_OK, its name under keyName and its id 121 under
        // keyId, and the screen finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("朴树", shadowOf(screen).getResultIntent().getStringExtra("keyName"));
        assertEquals(121, shadowOf(screen).getResultIntent().getIntExtra("keyId", 0));
        assertTrue(screen.isFinishing());
    }
}
