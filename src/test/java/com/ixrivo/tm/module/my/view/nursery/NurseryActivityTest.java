/*
 * A single Robolectric test that reaches the nursery list from the shop editor's header. The list
 * activity is built by hand from the intent the editor started, which keeps an ActivityController
 * for driving its lifecycle. A row opens the editor with the nursery id as keyId, and the header
 * opens it with -1 for adding. A rename made in the store appears after pause and resume.
 */
package com.ixrivo.tm.module.my.view.nursery;

import static com.ixrivo.tm.module.my.MyScreens.click;
import static com.ixrivo.tm.module.my.MyScreens.row;
import static com.ixrivo.tm.module.my.MyScreens.text;
import static com.ixrivo.tm.module.my.MyScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrivo.tm.R;
import com.ixrivo.tm.module.my.MyScreens;
import com.ixrivo.tm.module.my.view.shop.EditShopActivity;
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.UiWait;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

/** My nurseries ("我的苗圃", from the shop editor): the list, opened for editing or adding, reloaded on return. */
@RunWith(RobolectricTestRunner.class)
public class NurseryActivityTest {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void myNurseriesOpenForEditingAndAnAddedOneShowsOnReturn() throws Exception {
        MyScreens.signIn(app);
        EditShopActivity shop = app.launch(MyScreens.startedBy(EditShopActivity::start));
        click(shop.findViewById(R.id.head_right));
        // Built from the editor's own intent, so the extras match real navigation. The controller
        // is kept so the test can pause and resume the activity later.
        ActivityController<NurseryActivity> c = Robolectric.buildActivity(NurseryActivity.class, app.nextStarted()).setup();
        NurseryActivity screen = c.get();
        RecyclerView list = screen.findViewById(R.id.nursery_rv);

        View nursery = row(list, "东山苗圃");

        assertEquals("我的苗圃", text(screen, R.id.tv_head_title));
        assertTrue(texts(nursery).contains("江苏省苏州市吴中区东山镇"));
        click(nursery);
        Intent edit = app.nextStarted();
        assertEquals(EditNurseryActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(121, edit.getIntExtra("keyId", 0));
        click(screen.findViewById(R.id.head_right));
        assertEquals(-1, app.nextStarted().getIntExtra("keyId", 0));
        app.server.store().update("nurseries", "nurseryId", 121, Collections.singletonMap("nurseryName", "东山一号苗圃"));
        // Returning to the screen reloads the list. rowNow is polled inside UiWait until the new
        // name shows.
        c.pause().resume();
        UiWait.until(() -> MyScreens.rowNow(list, "东山一号苗圃") != null, 5000);
        // Ends the activity's lifecycle before the test finishes.
        c.pause().stop().destroy();
    }
}
