/*
 * Robolectric tests for the spec-entry screen SeedFormatActivity, driven through its rows and its
 * result intent. Each test calls open first, which launches the screen with a breed id and a
 * bundle of previously chosen SeedParameterBean values and then waits until the parameter list has
 * bound every row. The tests then find a row by its shown name, read or type into its fields, and
 * check the fields, the row backgrounds, toasts or the returned result. The specs field is set
 * only by open, so row, field and result must run after it.
 */
package com.ixrivo.tm.module.mall.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrivo.hmmylib.bean.supply.SeedParameterBean;
import com.ixrivo.hmmylib.util.TimeUtil;
import com.ixrivo.tm.R;
import com.ixrivo.tm.module.mall.Views;
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.UiWait;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SeedFormatActivityTest {

    @Rule
    public AppRule app = new AppRule();

    /**
     * Set by open and reused by every helper; it stays null until open has run.
     */
    private SeedFormatActivity specs;

    /** Opens the spec screen with the intent its start(..) builds: a breed and the values chosen before. */
    private void open(int breedId, SeedParameterBean... chosen) throws Exception {
        Bundle bundle = new Bundle();
        // The varargs are copied into an ArrayList because putParcelableArrayList takes an
        // ArrayList; with no values the bundle still carries an empty list under "list".
        bundle.putParcelableArrayList("list", new ArrayList<>(Arrays.asList(chosen)));
        specs = app.launch(new Intent(RuntimeEnvironment.getApplication(), SeedFormatActivity.class)
                .putExtra("keyId", breedId).putExtra("bundle", bundle));
        RecyclerView rv = specs.findViewById(R.id.parameter_rv);
        // row scans only the attached children, so this waits up to 5000 ms until the child count
        // matches the adapter count; without it, row could fail on a row that is not bound yet.
        UiWait.until(() -> rv.getAdapter() != null && rv.getChildCount() == rv.getAdapter().getItemCount(), 5000);
    }

    /** The row of a parameter, by its shown name. */
    private View row(String name) {
        RecyclerView rv = specs.findViewById(R.id.parameter_rv);
        // The first attached child that contains the name wins; a name that is not found fails the
        // test with an AssertionError rather than returning null.
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (Views.withText(rv.getChildAt(i), name) != null) {
                return rv.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    /**
     * The id picks the input inside the row: et_parameter_value holds the start of a range,
     * et_parameter_value1 the end, and et_parameter_data a date.
     */
    private EditText field(String name, int id) {
        return row(name).findViewById(id);
    }

    /**
     * from goes to inputValue and to goes to inputValue1; the reset test passes "" as to for a
     * value with no end.
     */
    private static SeedParameterBean value(String name, String from, String to) {
        SeedParameterBean bean = new SeedParameterBean();
        bean.setParameterTypeName(name);
        bean.setInputValue(from);
        bean.setInputValue1(to);
        return bean;
    }

    @SuppressWarnings("unchecked")
    private List<SeedParameterBean> result() {
        // Reads back the same keys open writes, the "bundle" extra holding "list", so this is only
        // meaningful after the screen has set its result.
        Bundle bundle = shadowOf(specs).getResultIntent().getBundleExtra("bundle");
        return bundle.getParcelableArrayList("list");
    }

    @Test
    public void loadsTheBreedsSpecsWithTheValuesChosenBefore() throws Exception {
        // Breed 24 with one earlier value: the test expects four rows, and the earlier 8 and 10
        // placed in the start and end fields of the 胸径 row.
        open(24, value("胸径", "8", "10"));

        assertEquals(4, ((RecyclerView) specs.findViewById(R.id.parameter_rv)).getAdapter().getItemCount());
        assertEquals("8", field("胸径", R.id.et_parameter_value).getText().toString());
        assertEquals("10", field("胸径", R.id.et_parameter_value1).getText().toString());
        assertEquals("规格", ((TextView) specs.findViewById(R.id.tv_head_title)).getText().toString());
    }

    @Test
    public void withoutABreedTheGeneralSpecsAreShown() throws Exception {
        // Breed 0 is expected to give the two general rows, one of them 冠幅.
        open(0);

        assertEquals(2, ((RecyclerView) specs.findViewById(R.id.parameter_rv)).getAdapter().getItemCount());
        assertNotNull(row("冠幅"));
    }

    @Test
    public void theSeededRedMapleLineFindsItsSpecAmongTheBreeds() throws Exception {
        // Takes the first param entry of the bidLines record whose inviteBidsDetailId is 85 and
        // turns its parameterTypeName, valueRange1 and valueRange2 into an earlier value for breed
        // 29. The check below expects that entry to carry 5 as the start of 地径.
        Map<?, ?> spec = (Map<?, ?>) ((List<?>) app.server.store().find("bidLines", "inviteBidsDetailId", 85).get("param")).get(0);

        open(29, value((String) spec.get("parameterTypeName"), (String) spec.get("valueRange1"), (String) spec.get("valueRange2")));

        assertEquals("5", field("地径", R.id.et_parameter_value).getText().toString());
    }

    @Test
    public void anEnumSpecIsChosenFromItsValues() throws Exception {
        open(24);

        // Clicking the spinner layout opens a dialog; pickRow returns true only when it found and
        // chose the 多杆 row there.
        row("造型").findViewById(R.id.spinner_rLayout).performClick();
        assertTrue(Views.pickRow(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "多杆"));

        UiWait.until(() -> "多杆".equals(((TextView) row("造型").findViewById(R.id.spinner_tv)).getText().toString()), 2000);
    }

    @Test
    public void aDateSpecIsPickedOnTheDateWheel() throws Exception {
        open(24);

        row("移栽时间").findViewById(R.id.et_parameter_data).performClick();
        // Confirming without turning the wheel accepts the preselected date, which the test
        // expects to be today as formatted by TimeUtil.getDateString.
        Views.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();

        String today = TimeUtil.getDateString(System.currentTimeMillis());
        UiWait.until(() -> today.equals(((TextView) row("移栽时间").findViewById(R.id.et_parameter_data)).getText().toString()), 2000);
    }

    @Test
    public void aRangeWhoseStartPassesItsEndIsFramedRed() throws Exception {
        open(24);

        // Start 12 above end 10 gives the start field the error frame; raising the end to 15
        // restores the normal frame. Both checks compare the resource id the background was
        // created from.
        field("胸径", R.id.et_parameter_value).setText("12");
        field("胸径", R.id.et_parameter_value1).setText("10");
        assertEquals(R.drawable.shape_error_frame, shadowOf(field("胸径", R.id.et_parameter_value).getBackground()).getCreatedFromResId());

        field("胸径", R.id.et_parameter_value1).setText("15");
        assertEquals(R.drawable.shape_linear_frame, shadowOf(field("胸径", R.id.et_parameter_value).getBackground()).getCreatedFromResId());
    }

    @Test
    public void resetClearsEveryValue() throws Exception {
        open(24, value("胸径", "8", "10"), value("高度", "300", ""));

        // head_right acts as reset here; the wait covers both rows that had values.
        specs.findViewById(R.id.head_right).performClick();

        UiWait.until(() -> field("胸径", R.id.et_parameter_value).getText().length() == 0
                && field("高度", R.id.et_parameter_value).getText().length() == 0, 2000);
    }

    @Test
    public void confirmReturnsTheValuesToTheCaller() throws Exception {
        open(24);
        field("胸径", R.id.et_parameter_value).setText("8");
        field("胸径", R.id.et_parameter_value1).setText("10");

        // Confirm finishes with RESULT_OK. The returned list is expected to have the 胸径 row first,
        // carrying 8 as start and 10 as end.
        specs.findViewById(R.id.tv_confirm).performClick();

        assertTrue(specs.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(specs).getResultCode());
        SeedParameterBean dbh = result().get(0);
        assertEquals("胸径", dbh.getParameterTypeName());
        assertEquals("8", dbh.getInputValue());
        assertEquals("10", dbh.getInputValue1());
    }

    @Test
    public void confirmRefusesARangeWhoseStartPassesItsEnd() throws Exception {
        open(24);
        // 350 above 300 makes confirm show the range toast and keep the screen open.
        field("高度", R.id.et_parameter_value).setText("350");
        field("高度", R.id.et_parameter_value1).setText("300");

        specs.findViewById(R.id.tv_confirm).performClick();

        assertEquals("不是有效的范围值", ShadowToast.getTextOfLatestToast());
        assertFalse(specs.isFinishing());
    }

    @Test
    public void backClosesWithoutAResult() throws Exception {
        open(24);

        // No result is set on back, so the result code stays RESULT_CANCELED.
        specs.findViewById(R.id.img_back).performClick();

        assertTrue(specs.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(specs).getResultCode());
    }
}
