/*
 * Tests NearSupplyActivity, the map of nearby supplies opened from the home tab's nearby button.
 * Each test opens it through openNearSupply, granting fine location or not, then uses
 * waitForAddress until the address line shows the expected place and no loading dialog is up. Map
 * gestures are raw touch events: a tap at the map centre hits the marker there, and panTo drags
 * the centre to a given latitude and longitude, after which the screen shows the supplies around
 * that place. The locate button brings the map back to the device's position.
 */
package com.ixrivo.tm.module.home;

import static com.ixrivo.tm.module.home.HomeScreens.openMain;
import static com.ixrivo.tm.module.home.HomeScreens.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.ixrivo.tm.R;
import com.ixrivo.tm.module.mall.view.SupplyDetailActivity;
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.UiWait;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NearSupplyActivityTest {

    /** Where the location stand-in puts the device by default, and a town 26 km from it. */
    private static final String HERE = "湖南省长沙市浏阳市白沙西路";
    /**
     * panTo below drags the map to 28.0815, 113.3923, where the address line then reads BAIJIA.
     */
    private static final String BAIJIA = "湖南省长沙市浏阳市柏加镇";

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void theMapShowsTheSuppliesNearTheDeviceAndOpensOne() throws Exception {
        NearSupplyActivity near = openNearSupply(true);
        MapView map = near.findViewById(R.id.near_supply_mapview);
        waitForAddress(near, HERE);

        // A tap at the centre hits the supply marker there, whose info view shows the breed name;
        // its navigation area opens that supply, id 1.
        tap(map, map.getWidth() / 2f, map.getHeight() / 2f);
        assertEquals("香樟", ((TextView) map.findViewById(R.id.marker_address)).getText().toString());
        map.findViewById(R.id.navigation_LL).performClick();

        Intent detail = app.nextStarted();
        assertEquals(SupplyDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("keyId", 0));
    }

    @Test
    public void movingTheMapFarAwayLoadsTheSuppliesThere() throws Exception {
        NearSupplyActivity near = openNearSupply(true);
        MapView map = near.findViewById(R.id.near_supply_mapview);
        waitForAddress(near, HERE);

        // After the pan the address line changes and the marker at the centre belongs to a
        // different supply.
        panTo(map, 28.0815, 113.3923);
        waitForAddress(near, BAIJIA);

        tap(map, map.getWidth() / 2f, map.getHeight() / 2f);
        assertEquals("红叶石楠", ((TextView) map.findViewById(R.id.marker_address)).getText().toString());
    }

    @Test
    public void theLocateButtonBringsTheMapBackToTheDevice() throws Exception {
        NearSupplyActivity near = openNearSupply(true);
        MapView map = near.findViewById(R.id.near_supply_mapview);
        waitForAddress(near, HERE);
        panTo(map, 28.0815, 113.3923);
        waitForAddress(near, BAIJIA);

        // The locate button returns the map to HERE, and the first supply is back under the
        // centre.
        near.findViewById(R.id.img_locate).performClick();
        waitForAddress(near, HERE);

        tap(map, map.getWidth() / 2f, map.getHeight() / 2f);
        assertEquals("香樟", ((TextView) map.findViewById(R.id.marker_address)).getText().toString());
    }

    @Test
    public void withoutTheLocationPermissionLocatingFailsAndNoSupplyShows() throws Exception {
        // Without permission a dialog appears; declining it makes locating fail, the address line
        // shows the failure text, and a tap finds no marker view.
        NearSupplyActivity near = openNearSupply(false);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        waitForAddress(near, "定位失败");
        MapView map = near.findViewById(R.id.near_supply_mapview);
        tap(map, map.getWidth() / 2f, map.getHeight() / 2f);
        assertNull(map.findViewById(R.id.marker_address));
    }

    @Test
    public void backClosesTheMap() throws Exception {
        NearSupplyActivity near = openNearSupply(true);

        near.findViewById(R.id.img_back).performClick();

        assertTrue(near.isFinishing());
    }

    /** Opens the map from the home page's "nearby" button, with or without the location permission. */
    private NearSupplyActivity openNearSupply(boolean allowed) throws Exception {
        if (allowed) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        tab(openMain(app), 0).findViewById(R.id.img_near_supply).performClick();
        // The nearby button only starts an intent; launching that intent through AppRule creates
        // the activity.
        return app.launch(app.nextStarted());
    }

    /** Waits until the address line shows the text and the supplies around it have come. */
    private static void waitForAddress(NearSupplyActivity near, String address) throws InterruptedException {
        TextView line = near.findViewById(R.id.tv_locate_address);
        UiWait.until(() -> {
            Dialog loading = ShadowDialog.getLatestDialog();
            // The address alone is not enough; the latest dialog must also be gone or hidden, with
            // null meaning no dialog was ever shown.
            return address.equals(line.getText().toString()) && (loading == null || !loading.isShowing());
        }, 5000);
    }

    /** Drags the map by one finger stroke so that its centre lands on the point (zoom 15: 8 m a pixel). */
    private static void panTo(MapView map, double lat, double lng) {
        com.baidu.mapapi.model.LatLng centre = map.getMap().getMapStatus().target;
        // Metres per pixel at the current zoom, 2^(18 - zoom): 8 at zoom 15, 4 at 16, 1 at 18.
        double metres = Math.pow(2, 18 - map.getMap().getMapStatus().zoom);
        // Longitude degrees become metres through 111320 times the cosine of the latitude, then
        // pixels; the sign flips because dragging left moves the centre east. At zoom 15 from
        // 28.15 N, 0.25 degrees east is about 0.25 * 111320 * 0.882 / 8, near 3067 pixels to the
        // left.
        float dx = (float) (-(lng - centre.longitude) * 111320 * Math.cos(Math.toRadians(centre.latitude)) / metres);
        // Latitude uses 110540 metres a degree; moving the centre north needs a downward drag, and
        // screen y grows downward, so the sign stays positive.
        float dy = (float) ((lat - centre.latitude) * 110540 / metres);
        long now = SystemClock.uptimeMillis();
        // Down at the origin, one move by (dx, dy) and an up there form a single stroke that the
        // map reads as a drag.
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, dx, dy, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, dx, dy, 0));
    }

    private static void tap(View view, float x, float y) {
        // A down and an up at the same point and instant make a tap at (x, y) with no movement.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }
}
