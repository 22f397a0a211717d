/*
 * Tests the form where a member proposes a new breed: it fills name, category, a common spec,
 * alias and remark, then submits. Checks read the breed row written to the rule's server store, or
 * the toast the form shows. open logs in as member 1 before launching and waits until the spec
 * flow shows 冠幅, which means the common specs have loaded. click runs a zero-length wait before
 * each tap, and submit prepares the publish tap for the double-tap guard. The required-field test
 * shows the order of checks: name first, then category.
 */
package com.ixrivo.tm.module.mall.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.ixrivo.tm.R;
import com.ixrivo.tm.module.mall.Views;
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.UiWait;
import com.ixrivo.tm.util.AntiShakeUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AddProductActivityTest {

    @Rule
    public AppRule app = new AppRule();

    private AddProductActivity form;

    /** Member 1 opens the form as AddProductActivity.start(ctx) does, and waits for the common specs. */
    private void open() throws Exception {
        // Login comes before launch, so the form opens as member 1.
        app.login("token-member-1", 1);
        form = app.launch(new Intent(RuntimeEnvironment.getApplication(), AddProductActivity.class));
        // The 冠幅 entry appearing marks the common specs as loaded; the spec test taps it.
        UiWait.until(() -> Views.withText(form.findViewById(R.id.flow_param), "冠幅") != null, 5000);
    }

    private void type(int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    private void chooseCategory(String name) throws InterruptedException {
        click(R.id.tv_seed_category);
        // pickRow runs inside the wait, so it is retried until the dialog's list has the row, and
        // the wait ends only after the row is clicked.
        UiWait.until(() -> ShadowDialog.getLatestDialog() != null
                && Views.pickRow(ShadowDialog.getLatestDialog().getWindow().getDecorView(), name), 5000);
    }

    private void click(int id) throws InterruptedException {
        UiWait.until(() -> true, 0);
        form.findViewById(id).performClick();
    }

    /** Taps submit past the app's double-tap guard (a second tap on one view within a second is dropped). */
    private void submit() throws InterruptedException {
        // A tap on a new, separate view comes first, so the publish tap is not on the same view as
        // the last recorded tap.
        AntiShakeUtils.isInvalidClick(new View(form));
        click(R.id.tv_publish);
    }

    @Test
    public void aNewBreedIsSubmittedForReview() throws Exception {
        open();
        type(R.id.et_seed_name, "海棠");
        chooseCategory("乔木");
        Views.withText(form.findViewById(R.id.flow_param), "冠幅").performClick();
        type(R.id.et_seed_other_name, "西府海棠");
        type(R.id.et_seed_remark, "早春开花");

        submit();

        // A successful submit closes the form.
        UiWait.until(() -> form.isFinishing(), 5000);
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());
        Map<String, Object> breed = app.server.store().find("breeds", "breedName", "海棠");
        // categoryId is compared as a Long and breedStatus as an Integer, matching what the store
        // holds for each; 21 is the id behind 乔木.
        assertEquals(21L, breed.get("categoryId"));
        assertEquals(2, breed.get("breedStatus"));
        assertEquals("西府海棠", breed.get("breedAnotherName"));
        // The first entry in parameterTypeList is the spec tapped in the flow.
        assertEquals("冠幅", ((Map<?, ?>) ((List<?>) breed.get("parameterTypeList")).get(0)).get("parameterTypeName"));
    }

    @Test
    public void nameAndCategoryAreRequired() throws Exception {
        open();

        submit();
        // The name is checked first, with everything else empty.
        assertEquals("请输入品种名称", ShadowToast.getTextOfLatestToast());

        type(R.id.et_seed_name, "樱花");
        submit();
        // With a name in place, the category is checked next.
        assertEquals("请选择所属分类", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anExistingBreedIsRefused() throws Exception {
        open();
        type(R.id.et_seed_name, "香樟");
        chooseCategory("乔木");

        submit();

        // 香樟 already exists, so the server refuses it and the form stays open.
        UiWait.until(() -> "该品种已存在".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertTrue(!form.isFinishing());
    }
}
