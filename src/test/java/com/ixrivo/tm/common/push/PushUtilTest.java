package com.ixrivo.tm.common.push;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.ixrivo.hmmylib.constant.PushConstant;
import com.ixrivo.tm.home.view.MainActivity;
import com.ixrivo.tm.module.bidding.view.PurchaseDetailActivity;
import com.ixrivo.tm.stub.AppRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A push opens the app with its extra map (keyExtraMap); MainActivity opens the screen it names. */
@RunWith(RobolectricTestRunner.class)
public class PushUtilTest {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void pushLinkOpensTheNamedScreenOverMain() throws Exception {
        Intent fromPush = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(PushConstant.KEY_EXTRA_MAP, "{\"type\":\"purchase\",\"itemId\":5,\"subItemId\":8}");

        app.launch(fromPush);

        Intent next = app.nextStarted();
        assertEquals(PurchaseDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(PurchaseDetailActivity.getStartIntent(RuntimeEnvironment.getApplication(), 5, 8).getExtras().toString(),
                next.getExtras().toString());
    }
}
