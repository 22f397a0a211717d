package com.ixrivo.tm.common.push;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.ixrivo.hmmylib.constant.PushConstant;
import com.ixrivo.hmmylib.util.UserSp;
import com.ixrivo.tm.module.bidding.view.PurchaseDetailActivity;
import com.ixrivo.tm.splash.view.SplashActivity;
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.UiWait;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.Set;

/**
 * Push: a notification opens the app's start with its extra map (keyExtraMap), which the splash
 * hands to MainActivity, and MainActivity opens the screen it names; a login binds the push to the member.
 */
@RunWith(RobolectricTestRunner.class)
public class PushUtilTest {

    @Rule
    public AppRule app = new AppRule();

    @Before
    public void consentGivenBefore() {
        // Without this, the start stops at the first-launch consent dialog.
        UserSp.putBoolean("hmmy_first", false);
    }

    /** The aliases the push service has bound this device to (the stand-in outlives a test). */
    private static Set<String> aliases() {
        // Reads the private field by reflection. The set is live, so clear and add change what the
        // service holds.
        return ReflectionHelpers.getField(PushServiceFactory.getCloudPushService(), "aliases");
    }

    @Test
    public void pushLinkOpensTheNamedScreenOverMain() throws Exception {
        // itemId and subItemId in the extra map become the detail screen's 5 and 8.
        Intent fromPush = app.launcher().putExtra(PushConstant.KEY_EXTRA_MAP, "{\"type\":\"purchase\",\"itemId\":5,\"subItemId\":8}");

        SplashActivity splash = app.launch(fromPush);
        UiWait.until(splash::isFinishing, 5000);
        // Launches the MainActivity the splash started; that activity then starts the named
        // screen.
        app.launch(app.nextStarted());

        Intent next = app.nextStarted();
        assertEquals(PurchaseDetailActivity.class.getName(), next.getComponent().getClassName());
        // Extras are compared as Bundle strings because Bundle has no value equality.
        assertEquals(PurchaseDetailActivity.getStartIntent(RuntimeEnvironment.getApplication(), 5, 8).getExtras().toString(),
                next.getExtras().toString());
    }

    @Test
    public void theStartsUserRefreshBindsThePushToTheMember() throws Exception {
        // Starts from a stale alias "7", so the binding must replace it, leaving only "1".
        aliases().clear();
        aliases().add("7");
        app.login("token-member-1", 1);

        app.launch(app.launcher());

        UiWait.until(() -> aliases().contains("1"), 5000);
        assertEquals(Collections.singleton("1"), aliases());
    }
}
