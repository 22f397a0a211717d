package com.ixrivo.tm.module.seedcircle;

import static com.ixrivo.tm.module.seedcircle.SeedCircleTests.click;
import static com.ixrivo.tm.module.seedcircle.SeedCircleTests.feed;
import static com.ixrivo.tm.module.seedcircle.SeedCircleTests.posts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;

import com.ixrivo.hmmylib.bean.seedcircle.SeedCircleResult;
import com.ixrivo.tm.R;
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.UiWait;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class SeedCircleSearchActivityTest {

    @Rule
    public AppRule app = new AppRule();

    @After
    public void resetState() {
        SeedCircleTests.reset();
    }

    private static List<String> ids(SeedCircleListFragment feed) {
        return posts(feed).stream().map(SeedCircleResult::getDynamicId).collect(Collectors.toList());
    }

    @Test
    public void searchFindsPostsByTextOrAuthor() throws Exception {
        SeedCircleSearchActivity activity = app.launch(new Intent(RuntimeEnvironment.getApplication(), SeedCircleSearchActivity.class));
        EditText query = activity.findViewById(R.id.et_search);

        query.setText("桂花");
        click(activity.findViewById(R.id.search_confirm));

        SeedCircleListFragment result = feed(activity, "桂花");
        UiWait.until(() -> !posts(result).isEmpty(), 5000);
        assertEquals(Arrays.asList("62"), ids(result));

        query.setText(" 绿源 ");
        click(activity.findViewById(R.id.search_confirm));

        UiWait.until(() -> ids(result).equals(Arrays.asList("21", "61", "63")), 5000);
    }

    @Test
    public void emptySearchAsksForText() throws Exception {
        SeedCircleSearchActivity activity = app.launch(new Intent(RuntimeEnvironment.getApplication(), SeedCircleSearchActivity.class));

        ((EditText) activity.findViewById(R.id.et_search)).setText("  ");
        click(activity.findViewById(R.id.search_confirm));

        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container));
    }
}
