/*
 * Robolectric tests drive the verification centre screen. Each test signs a member in through the
 * shared rule, launches AuthActivity by its start method, clicks an entry and reads the intent
 * that click started. The shortlist entry depends on the member. For member 1 it opens
 * ShortlistActivity at once. For member 82 it starts nothing until the confirm button of the
 * dialog it raises is pressed, which then opens company verification.
 */
package com.ixrivo.tm.module.my.view.auth;

import static com.ixrivo.tm.module.my.Ui.click;
import static com.ixrivo.tm.module.my.Ui.signIn;
import static com.ixrivo.tm.module.my.Ui.startedBy;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.ixrivo.hmmylib.constant.UrlConstant;
import com.ixrivo.tm.R;
import com.ixrivo.tm.common.web.WebViewActivity;
import com.ixrivo.tm.module.my.view.wallet.ShortlistActivity;
import com.ixrivo.tm.stub.AppRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The verification centre. */
@RunWith(RobolectricTestRunner.class)
public class AuthActivityTest {

    /**
     * A fresh rule per test supplies the server, the launched activity and the started intents.
     * nextStarted is read right after each click, so each assertion sees the intent that click
     * produced.
     */
    @Rule
    public AppRule app = new AppRule();

    @Test
    public void theEntriesOpenPersonalAndCompanyVerificationAndTheExplanation() throws Exception {
        signIn(app, "token-member-1", 1);
        AuthActivity a = app.launch(startedBy(AuthActivity::start));

        click(a, R.id.auth_personal);
        assertEquals(AuthPersonalActivity.class.getName(), app.nextStarted().getComponent().getClassName());
        click(a, R.id.auth_company);
        assertEquals(AuthCompanyActivity.class.getName(), app.nextStarted().getComponent().getClassName());
        click(a, R.id.auth_issue);
        Intent web = app.nextStarted();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The web screen learns which page to show only through the keyId extra, which must equal
        // the real-name explanation constant.
        assertEquals(UrlConstant.REAL_NAME_INTRODUCE, web.getStringExtra("keyId"));
    }

    @Test
    public void theShortlistOpensForAVerifiedMember() throws Exception {
        signIn(app, "token-member-1", 1);
        AuthActivity a = app.launch(startedBy(AuthActivity::start));

        click(a, R.id.auth_shortlist);

        assertEquals(ShortlistActivity.class.getName(), app.nextStarted().getComponent().getClassName());
    }

    @Test
    public void theShortlistLeadsAnUnverifiedMemberToCompanyVerification() throws Exception {
        signIn(app, "token-member-82", 82);
        AuthActivity a = app.launch(startedBy(AuthActivity::start));

        click(a, R.id.auth_shortlist);
        // A null intent here shows that the click only raised the dialog. The navigation happens
        // after its confirm button is clicked.
        assertEquals(null, app.nextStarted());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));

        assertEquals(AuthCompanyActivity.class.getName(), app.nextStarted().getComponent().getClassName());
    }
}
