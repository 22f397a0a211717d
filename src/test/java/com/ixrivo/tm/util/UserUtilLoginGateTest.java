/*
 * Runs the four UserUtil check methods as one list of gates against a plain Robolectric activity,
 * in three member states: signed out, signed in as member 82 whom every gate turns away, and
 * signed in as member 1 with a deposit status of 1. Each test hands every gate a callback and then
 * checks whether it ran, which intent the app rule reports as started next, or what a click on the
 * gate's dialog confirm button starts.
 */
package com.ixrivo.tm.util;

import static com.ixrivo.tm.module.my.Ui.click;
import static com.ixrivo.tm.module.my.Ui.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.ixrivo.hmmylib.bean.user.UserInfo;
import com.ixrivo.tm.R;
import com.ixrivo.tm.module.my.view.auth.AuthCompanyActivity;
import com.ixrivo.tm.module.my.view.auth.AuthPersonalActivity;
import com.ixrivo.tm.module.my.view.login.LoginActivity;
import com.ixrivo.tm.module.my.view.wallet.ShortlistActivity;
import com.ixrivo.tm.stub.AppRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BiConsumer;

/** The gates the tabs put before a job: logged in, verified, deposit paid. */
@RunWith(RobolectricTestRunner.class)
public class UserUtilLoginGateTest {

    @Rule
    public AppRule app = new AppRule();

    /**
     * A bare activity built through setup, so the gates get a live context that can show dialogs
     * and start activities.
     */
    private final Activity screen = Robolectric.buildActivity(Activity.class).setup().get();

    private final BiConsumer<Context, UserUtil.CheckCallBack>[] gates = gates();

    @SuppressWarnings("unchecked")
    private static BiConsumer<Context, UserUtil.CheckCallBack>[] gates() {
        // Each method reference is cast to BiConsumer because a generic array can't be created
        // directly, which is also why the unchecked warning is suppressed. The order matters: the
        // targets array in the second test lines up with it by index.
        return new BiConsumer[]{(BiConsumer<Context, UserUtil.CheckCallBack>) UserUtil::checkRealName,
                (BiConsumer<Context, UserUtil.CheckCallBack>) UserUtil::checkCompanyRealName,
                (BiConsumer<Context, UserUtil.CheckCallBack>) UserUtil::checkPersonOrCompanyAuth,
                (BiConsumer<Context, UserUtil.CheckCallBack>) UserUtil::checkDepositStatus};
    }

    @Test
    public void loggedOutEveryGateOpensLogin() {
        // A one-element array lets the lambda set a flag, since a captured local must be
        // effectively final.
        boolean[] passed = {false};
        for (BiConsumer<Context, UserUtil.CheckCallBack> gate : gates) {
            gate.accept(screen, () -> passed[0] = true);
            // Checked once per gate, so each of the four must start the login screen on its own.
            assertEquals(LoginActivity.class.getName(), app.nextStarted().getComponent().getClassName());
        }
        // No callback ran, and checkLogin still reports signed out after all four gates.
        assertTrue(!passed[0] && !UserUtil.checkLogin());
    }

    @Test
    public void anUnverifiedMemberIsSentToVerifyOrPay() throws Exception {
        signIn(app, "token-member-82", 82);
        // Index-aligned with gates: real name leads to personal verification, company name and
        // person-or-company both lead to company verification, and deposit leads to the shortlist
        // screen.
        Class<?>[] targets = {AuthPersonalActivity.class, AuthCompanyActivity.class, AuthCompanyActivity.class, ShortlistActivity.class};
        for (int i = 0; i < gates.length; i++) {
            gates[i].accept(screen, () -> {
                // Throwing makes any gate that lets member 82 through fail the test.
                throw new AssertionError("passed the gate");
            });
            // Each gate is expected to show a dialog first; the target screen starts only when its
            // confirm button is clicked.
            click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
            assertEquals(targets[i].getName(), app.nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void aVerifiedMemberWithDepositPassesEveryGate() throws Exception {
        signIn(app, "token-member-1", 1);
        // Set on the local UserInfo after sign-in, so the deposit gate sees status 1 when it runs.
        UserInfo.get().setDepositStatus(1);
        int[] passed = {0};
        for (BiConsumer<Context, UserUtil.CheckCallBack> gate : gates) {
            gate.accept(screen, () -> passed[0]++);
        }
        // One pass per gate; a gate that calls back twice or not at all changes the count from 4.
        assertEquals(4, passed[0]);
    }
}
