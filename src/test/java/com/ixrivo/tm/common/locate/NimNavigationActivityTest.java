/*
 * Robolectric tests for the map screen that opens when a supply row's address on the home tab is
 * clicked. The first test registers a map app for a geo view intent built from the supply's
 * coordinates and address. It then checks the shown address, the map centre, and that navigation
 * starts exactly that intent. The second registers no app and expects a toast and no start.
 * openFromHomeSupply drives the main screen to the row, using rowShowing and the recursive shows
 * to find a row by its visible text.
 */
package com.ixrivo.tm.common.locate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.ixrivo.hmmylib.util.UserSp;
import com.ixrivo.tm.R;
import com.ixrivo.tm.home.view.MainActivity;
import com.ixrivo.tm.module.home.HomeFragment;
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.UiWait;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A supply's place on a map, opened from its address on the home page; navigation goes to a map app. */
@RunWith(RobolectricTestRunner.class)
public class NimNavigationActivityTest {

    private static final String ADDRESS = "湖南省长沙市浏阳市白沙西路";

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void theSupplysPlaceIsShownAndNavigationGoesToTheMapApp() throws Exception {
        // Latitude comes before longitude, both in the point and in the q label, and the address
        // is URI-encoded. The started intent must equal this URI exactly.
        Uri geo = Uri.parse("geo:28.1637,113.6433?q=28.1637,113.6433(" + Uri.encode(ADDRESS) + ")");
        ResolveInfo mapApp = new ResolveInfo();
        mapApp.activityInfo = new ActivityInfo();
        mapApp.activityInfo.packageName = "com.example.maps";
        mapApp.activityInfo.name = "com.example.maps.Navigate";
        // Registering a resolver for this exact intent is what makes a map app count as installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, geo), mapApp);
        NimNavigationActivity map = openFromHomeSupply("香樟");

        assertEquals(ADDRESS, ((TextView) map.findViewById(R.id.tv_navigation_address)).getText().toString());
        LatLng centre = ((MapView) map.findViewById(R.id.bmapView)).getMap().getMapStatus().target;
        assertEquals(28.1637, centre.latitude, 1e-9);
        assertEquals(113.6433, centre.longitude, 1e-9);
        map.findViewById(R.id.tv_navigation).performClick();

        Intent navigate = app.nextStarted();
        assertEquals(Intent.ACTION_VIEW, navigate.getAction());
        assertEquals(geo, navigate.getData());
    }

    @Test
    public void withoutAMapAppNavigationAsksForOne() throws Exception {
        NimNavigationActivity map = openFromHomeSupply("香樟");

        map.findViewById(R.id.tv_navigation).performClick();

        assertEquals("请先安装地图应用", ShadowToast.getTextOfLatestToast());
        assertNull(app.nextStarted());
    }

    /** Main screen, home page, the address of the supply row showing the name. */
    private NimNavigationActivity openFromHomeSupply(String name) throws Exception {
        // Marks the home page's first-launch guide as already seen so it does not cover the supply
        // list.
        UserSp.putInt(HomeFragment.class.getName(), 1);
        MainActivity main = app.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // mainTab0 is the tag of the home tab's fragment.
        RecyclerView supplies = main.getSupportFragmentManager().findFragmentByTag("mainTab0").getView().findViewById(R.id.home_supply_rv);
        View[] row = new View[1];
        // Rows arrive asynchronously, so the search repeats until a laid-out row shows the name.
        // Only attached children are checked.
        UiWait.until(() -> (row[0] = rowShowing(supplies, name)) != null, 5000);
        row[0].findViewById(R.id.address_linear).performClick();
        // The address click starts the map screen, and the test then launches it from that intent.
        return app.launch(app.nextStarted());
    }

    private static View rowShowing(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        // contentEquals compares against any CharSequence, so styled text still matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        // The instanceof test in the loop condition ends the loop at once for a view that is not a
        // ViewGroup.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
