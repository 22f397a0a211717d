/*
 * Robolectric tests that start the location picker the way a caller does, through startForResult
 * from a plain Activity. They then drive its list, search box and send button and read the result
 * intent. The open helper grants fine-location permission first. waitForAddress is the sync point
 * each flow needs before it interacts, because the address, the nearby list and the send button
 * fill in asynchronously. Other cases cover a refused permission dialog, an empty search and
 * disabled location providers.
 */
package com.ixrivo.tm.common.locate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.ListView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.ixrivo.tm.R;
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.UiWait;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The place picker as its callers open it for a result: the device's place or a given one, nearby places, search. */
@RunWith(RobolectricTestRunner.class)
public class NimLocationActivityTest {

    /** The address of the location stand-in's default device position. */
    private static final String HERE = "湖南省长沙市浏阳市白沙西路";

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void aPlaceNearTheDeviceIsChosenFromTheListAndReturned() throws Exception {
        // Null longitude and latitude mean there is no given point, so the picker locates the
        // device.
        NimLocationActivity picker = open(null, null);
        ListView places = picker.findViewById(R.id.lv_location_position);
        waitForAddress(picker, HERE);

        int temple = indexOf(places, "浏阳文庙");
        // performItemClick needs a row view, so the adapter builds one. Choosing a nearby place
        // copies its name into the editable name field checked below.
        places.performItemClick(places.getAdapter().getView(temple, null, places), temple, temple);
        assertEquals("浏阳文庙", ((EditText) picker.findViewById(R.id.et_final_name)).getText().toString());
        picker.findViewById(R.id.tv_send).performClick();

        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("28.1569", result.getStringExtra("latitude"));
        assertEquals("113.6345", result.getStringExtra("longitude"));
        assertEquals("浏阳文庙", result.getStringExtra("address"));
        assertEquals("430181", result.getStringExtra("adCode"));
    }

    @Test
    public void aGivenPlaceIsCentredAndNamed() throws Exception {
        // open takes longitude first, so 120.1500 is the longitude and 30.2430 the latitude.
        NimLocationActivity picker = open("120.1500", "30.2430");
        waitForAddress(picker, "浙江省杭州市西湖区龙井路");

        picker.findViewById(R.id.tv_send).performClick();

        Intent result = shadowOf(picker).getResultIntent();
        // The given strings come back without trailing zeros (30.2430 returns as 30.243), so the
        // point is turned into numbers and formatted again rather than echoed.
        assertEquals("30.243", result.getStringExtra("latitude"));
        assertEquals("120.15", result.getStringExtra("longitude"));
        assertEquals("330106", result.getStringExtra("adCode"));
    }

    @Test
    public void aSearchedPlaceMovesTheMapThereAndIsReturned() throws Exception {
        NimLocationActivity picker = open(null, null);
        waitForAddress(picker, HERE);

        ((EditText) picker.findViewById(R.id.et_search)).setText("橘子洲");
        picker.findViewById(R.id.fl_search).performClick();
        // The one-element array lets the lambda keep the list it found. The search list is looked
        // up inside the wait because it does not exist before a search, as the empty-search test
        // shows.
        ListView[] list = new ListView[1];
        UiWait.until(() -> (list[0] = picker.findViewById(R.id.lv_locator_search_position)) != null
                && list[0].getAdapter() != null && list[0].getAdapter().getCount() == 1, 5000);
        ListView found = list[0];
        found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);

        waitForAddress(picker, "湖南省长沙市岳麓区橘子洲头");
        // Picking a search result hides the result list again.
        assertFalse(found.isShown());
        picker.findViewById(R.id.tv_send).performClick();
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("28.1722", result.getStringExtra("latitude"));
        assertEquals("112.9577", result.getStringExtra("longitude"));
        assertEquals("430104", result.getStringExtra("adCode"));
    }

    @Test
    public void aSearchThatFindsNothingSaysSoAndShowsTheMapAgain() throws Exception {
        NimLocationActivity picker = open(null, null);
        waitForAddress(picker, HERE);

        ((EditText) picker.findViewById(R.id.et_search)).setText("不存在的地方");
        picker.findViewById(R.id.fl_search).performClick();

        UiWait.until(() -> "没找到结果".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // A search with no match shows a toast and hides the list, and the name field keeps the
        // device's address.
        UiWait.until(() -> !picker.findViewById(R.id.lv_locator_search_position).isShown(), 5000);
        assertEquals(HERE, ((EditText) picker.findViewById(R.id.et_final_name)).getText().toString());
    }

    @Test
    public void refusingTheLocationPermissionLocatesNothing() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        NimLocationActivity.startForResult(caller, null, null, 25);
        // Launched without the permission grant that open performs, so the latest dialog is the
        // picker's permission prompt.
        NimLocationActivity picker = app.launch(shadowOf(caller).getNextStartedActivityForResult().intent);

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        UiWait.until(() -> true, 0);
        assertEquals("获取权限失败", ShadowToast.getTextOfLatestToast());
        // With nothing located, the nearby list stays empty.
        assertEquals(0, ((ListView) picker.findViewById(R.id.lv_location_position)).getAdapter().getCount());
    }

    @Test
    public void anEmptySearchAsksForAPlace() throws Exception {
        NimLocationActivity picker = open(null, null);

        // Searching with the box empty only shows a toast, and the search result list is never
        // created, hence null.
        picker.findViewById(R.id.fl_search).performClick();

        assertEquals("请输入搜索地点", ShadowToast.getTextOfLatestToast());
        assertNull(picker.findViewById(R.id.lv_locator_search_position));
    }

    @Test
    public void withLocationOffThePickerOffersTheLocationSettings() throws Exception {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Both providers off is the case in which the picker offers the location settings.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        NimLocationActivity picker = open(null, null);

        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.findViewById(R.id.tv_confirm).performClick();

        // Confirming starts the system location settings screen for a result.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(picker).getNextStartedActivityForResult().intent.getAction());
    }

    /** Opens the picker as its callers do (startForResult with the point they have, if any), location allowed. */
    private NimLocationActivity open(String longitude, String latitude) throws Exception {
        // Granting before launch means no permission prompt appears.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Every test passes request code 25. The picker is then launched from the intent the
        // caller would have started.
        NimLocationActivity.startForResult(caller, longitude, latitude, 25);
        return app.launch(shadowOf(caller).getNextStartedActivityForResult().intent);
    }

    /** Waits until the place's name is the chosen address, the nearby places are listed and it can be sent. */
    private static void waitForAddress(NimLocationActivity picker, String address) throws InterruptedException {
        EditText name = picker.findViewById(R.id.et_final_name);
        ListView places = picker.findViewById(R.id.lv_location_position);
        // Waits up to five seconds for all three conditions together, because each one fills in
        // separately; more than one nearby place must be listed.
        UiWait.until(() -> address.equals(name.getText().toString()) && places.getAdapter().getCount() > 1
                && picker.findViewById(R.id.tv_send).isEnabled(), 5000);
    }

    private static int indexOf(ListView places, String name) {
        for (int i = 0; i < places.getAdapter().getCount(); i++) {
            if (name.equals(((PoiInfo) places.getAdapter().getItem(i)).name)) {
                return i;
            }
        }
        // A missing name fails the test and names the place, rather than returning an index.
        throw new AssertionError(name + " not listed");
    }
}
