/*
 * Robolectric tests walk the two-step company verification screen against the rule's in-process
 * server store. The first step fills the base info, and its commit saves a company record and
 * reveals the photo card. The second step takes three photos, uploads them and applies. The seeded
 * data decides where the screen starts: member 82 gets an empty form and has no company row,
 * member 81's company prefills the form, and member 1 lands on the edit layout. Because loading
 * and saving finish in the background, assertions that depend on the server wait on UiWait.
 */
package com.ixrivo.tm.module.my.view.auth;

import static com.ixrivo.tm.module.my.Ui.click;
import static com.ixrivo.tm.module.my.Ui.pick;
import static com.ixrivo.tm.module.my.Ui.signIn;
import static com.ixrivo.tm.module.my.Ui.startedBy;
import static com.ixrivo.tm.module.my.Ui.text;
import static com.ixrivo.tm.module.my.Ui.type;
import static com.ixrivo.tm.module.my.Ui.uploaded;
import static com.ixrivo.tm.module.my.MyScreens.pickPhotos;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.ixrivo.hmmylib.bean.user.UserInfo;
import com.ixrivo.hmmylib.constant.ConfigConstant;
import com.ixrivo.hmmylib.constant.OssConstants;
import com.ixrivo.hmmylib.constant.UrlConstant;
import com.ixrivo.tm.R;
import com.ixrivo.tm.common.web.WebViewActivity;
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.Store;
import com.ixrivo.tm.stub.UiWait;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Company verification. The second step uploads the licence and ID photos to OSS (the stand-in)
 * before applying.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthCompanyActivityTest {

    @Rule
    public AppRule app = new AppRule();

    /**
     * Every test signs in before calling this, because the screen picks its layout from the member
     * present at launch.
     */
    private AuthCompanyActivity open() throws Exception {
        return app.launch(startedBy(AuthCompanyActivity::start));
    }

    /**
     * A view counts as shown only when it is VISIBLE; GONE and INVISIBLE both read as false.
     */
    private static boolean shows(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Rewrites the review fields of a stored company row. It must run before the screen opens so
     * that the launch query already sees the new values.
     */
    private void setCompany(int companyId, Object checkRealName, String remark) {
        Map<String, Object> change = new LinkedHashMap<>();
        change.put("checkRealName", checkRealName);
        change.put("remark", remark);
        app.server.store().update("companies", "companyId", companyId, change);
    }

    @Test
    public void aNewCompanysBaseInfoIsAddedAndLeadsToThePhotos() throws Exception {
        signIn(app, "token-member-82", 82);
        AuthCompanyActivity a = open();
        // A member with no company starts on the base-info card with the photo card hidden, and
        // the commit button carries the first-step label.
        assertTrue(shows(a, R.id.company_base_info_card) && !shows(a, R.id.photo_card));
        assertEquals("下一步", text(a, R.id.tv_commit));
        type(a, R.id.company_legal_name, "王小园");
        type(a, R.id.company_legal_idcard, "330106199001011234");
        type(a, R.id.company_major, "紫薇");
        type(a, R.id.company_contactNumber, "13700000082");
        type(a, R.id.company_code, "91330106MA2XXXXX82");
        type(a, R.id.company_name, "小园园艺有限公司");

        click(a, R.id.company_managementNature);
        // pick(1) chooses the second entry of the option list that the click opened, and the field
        // then shows that entry's text.
        pick(1);
        assertEquals("园林工程", text(a, R.id.company_managementNature));

        click(a, R.id.company_address);
        // The address field opens a chooser for a result, expected under request code 29. The test
        // answers it directly with coordinates, address and adCode, and that adCode later appears
        // as addrCode on the saved record.
        ShadowActivity.IntentForResult chooser = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(29, chooser.requestCode);
        shadowOf(a).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().putExtra("longitude", "120.12")
                .putExtra("latitude", "30.26").putExtra("address", "浙江省杭州市西湖区文三路").putExtra("adCode", "330106"));
        assertEquals("浙江省杭州市西湖区文三路", text(a, R.id.company_address));

        click(a, R.id.tv_commit);

        // Committing is asynchronous, so the test polls up to five seconds for the photo card
        // before it reads the stored record.
        UiWait.until(() -> shows(a, R.id.photo_card), 5000);
        assertEquals("提交资料", text(a, R.id.tv_commit));
        Map<String, Object> company = app.server.store().find("companies", "memberId", 82);
        assertEquals("小园园艺有限公司", company.get("companyName"));
        assertEquals("园林工程", company.get("managementNature"));
        assertEquals("330106", company.get("addrCode"));
        // The companyId the server assigned is copied into the signed-in user's info. The second
        // step relies on that id.
        assertEquals(((Number) company.get("companyId")).intValue(), UserInfo.get().getCompanyId());
        // The authorization template URL is also filled in the background after the step, so the
        // test waits until the constant holds the served value.
        UiWait.until(() -> "https://static.plantmarket.example/auth-template.png".equals(ConfigConstant.AUTHORIZATION_TEMPLATE_URL), 5000);

        // Committing the photo step with no licence picked is refused with a toast. The switch
        // then flips from the legal-person layout to the authorization layout.
        click(a, R.id.tv_commit);
        assertEquals("请上营业执照", ShadowToast.getTextOfLatestToast());
        click(a, R.id.auth_switch);
        assertTrue(shows(a, R.id.auth_layout) && !shows(a, R.id.legal_layout));
    }

    @Test
    public void aMissingFieldStopsTheBaseInfo() throws Exception {
        signIn(app, "token-member-82", 82);
        AuthCompanyActivity a = open();

        // Committing an empty form stops at the first check, the legal-person name, and nothing is
        // written to the store for member 82.
        click(a, R.id.tv_commit);

        assertEquals("请输入法人姓名", ShadowToast.getTextOfLatestToast());
        assertEquals(null, app.server.store().find("companies", "memberId", 82));
    }

    @Test
    public void theKeyboardsActionKeyInTheIntroductionIsLetThrough() throws Exception {
        signIn(app, "token-member-82", 82);
        AuthCompanyActivity a = open();

        ((TextView) a.findViewById(R.id.et_introduce)).onEditorAction(EditorInfo.IME_ACTION_DONE);

        assertTrue(shows(a, R.id.et_introduce));
    }

    @Test
    public void anUnverifiedCompanyIsUpdatedAndSentWithItsUploadedPhotos() throws Exception {
        signIn(app, "token-member-81", 81);
        AuthCompanyActivity a = open();
        // Member 81's stored company prefills the form, so the test waits for the name to appear
        // before editing.
        UiWait.until(() -> "林海苗木专业合作社".equals(text(a, R.id.company_name)), 5000);
        assertEquals("苗木种植", text(a, R.id.company_managementNature));
        type(a, R.id.company_major, "桂花、红枫");
        click(a, R.id.tv_commit);
        UiWait.until(() -> shows(a, R.id.photo_card), 5000);
        assertEquals("桂花、红枫", app.server.store().find("companies", "companyId", 81).get("mainBusiness"));
        // Passing the base step again updates the existing row rather than adding one, so exactly
        // one company still belongs to member 81. The match uses a Long because that is how the
        // store must hold memberId for the count to be 1.
        assertEquals(1, app.server.store().where("companies", c -> Long.valueOf(81).equals(c.get("memberId"))).size());
        // Each photo view receives a picked image of a different colour, so the three uploads are
        // distinct.
        pickPhotos(a, a.findViewById(R.id.img_company_license), Color.GREEN);
        pickPhotos(a, a.findViewById(R.id.img_legal_front), Color.RED);
        pickPhotos(a, a.findViewById(R.id.img_legal_obverse), Color.BLUE);

        click(a, R.id.tv_commit);

        // Three uploads followed by the apply call take longer than a single request, hence the
        // fifteen-second wait for the screen to finish.
        UiWait.until(a::isFinishing, 15000);
        assertEquals("提交资料成功", ShadowToast.getTextOfLatestToast());
        // After the apply, the local company auth status and the stored checkRealName both read 2
        // and ifAuthorization is 0. Each photo field holds a key that exists in the authentication
        // bucket.
        assertEquals(2, UserInfo.get().getCompanyAuthStatus());
        Map<String, Object> company = app.server.store().find("companies", "companyId", 81);
        assertEquals(2, Store.num(company.get("checkRealName")));
        assertEquals(0, Store.num(company.get("ifAuthorization")));
        for (String photo : new String[]{"businessLicencePhotoUrl", "legalPersonIdCardFront", "legalPersonIdCardBack"}) {
            assertTrue(photo, uploaded(app, OssConstants.BUCKET_AUTHENTICATION, company.get(photo)));
        }
    }

    @Test
    public void theIssueOpensTheCompanyExplanation() throws Exception {
        signIn(app, "token-member-82", 82);
        AuthCompanyActivity a = open();

        click(a, R.id.auth_issue);

        Intent web = app.nextStarted();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(UrlConstant.COMPANY_AUTH_INTRODUCE, web.getStringExtra("keyId"));
    }

    @Test
    public void underReviewItAsksAgainAndShowsTheCertifiedCompany() throws Exception {
        signIn(app, "token-member-1", 1);
        // Status 2 is set locally before launch. The screen queries the server and, for member 1,
        // replaces it with 1 and switches to the certified layout.
        UserInfo.get().setCompanyAuthStatus(2);
        AuthCompanyActivity a = open();

        UiWait.until(() -> shows(a, R.id.real_layout) && "确认修改".equals(text(a, R.id.tv_commit)), 5000);
        assertEquals(1, UserInfo.get().getCompanyAuthStatus());
        assertEquals("青山苗木有限公司", text(a, R.id.f_company_name));
    }

    @Test
    public void aCertifiedCompanyChangesItsEditableFields() throws Exception {
        signIn(app, "token-member-1", 1);
        AuthCompanyActivity a = open();
        UiWait.until(() -> "确认修改".equals(text(a, R.id.tv_commit)), 5000);
        type(a, R.id.f_company_major, "红叶石楠、香樟");
        type(a, R.id.f_company_contactNumber, "13800000001");
        click(a, R.id.f_company_managementNature);
        // pick(0) selects the first management-nature entry, and the stored record must hold that
        // entry afterwards.
        pick(0);

        click(a, R.id.tv_commit);

        UiWait.until(a::isFinishing, 5000);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> company = app.server.store().find("companies", "companyId", 11);
        assertEquals("红叶石楠、香樟", company.get("mainBusiness"));
        assertEquals("苗木种植", company.get("managementNature"));
        // checkRealName stays at 1L, the value member 1's record was read with, so changing the
        // editable fields does not move it.
        assertEquals(1L, company.get("checkRealName"));
    }

    @Test
    public void aRejectedCompanyIsToldWhyAndFilledInAgain() throws Exception {
        // The rejection is seeded before sign-in, so the screen reads status 3 and the remark at
        // launch. The dialog text embeds the remark, and confirming it leads back to the prefilled
        // first step.
        setCompany(81, 3, "营业执照不清晰");
        signIn(app, "token-member-81", 81);
        AuthCompanyActivity a = open();

        assertEquals("企业认证失败,由于营业执照不清晰,请重新提交资料",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_hint)).getText().toString());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));

        UiWait.until(() -> "林海苗木专业合作社".equals(text(a, R.id.company_name)), 5000);
        assertEquals("下一步", text(a, R.id.tv_commit));
    }
}
