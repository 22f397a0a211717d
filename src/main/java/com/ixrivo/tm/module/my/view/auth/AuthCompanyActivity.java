/*
 * Drives the company verification screen through the steps of a progress indicator (stepView). The
 * steps are: enter the company's basic details, upload the licence and identity photos, wait for
 * review, and then view or edit the verified details. initView reads the company id and cached
 * verification status from UserInfo and shows one of four cards. It then asks AuthCompanyPresenter
 * for data, and the presenter answers through the AuthCompanyContract.View callbacks, which fill
 * the form fields and switch cards. The text on the submit button serves as the current step:
 * onViewClicked, the management-nature picker and the address result all branch on it. Form values
 * are kept in shared fields so that later steps, such as applyAuth, can read what an earlier step
 * stored.
 */
package com.ixrivo.tm.module.my.view.auth;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrivo.hmmylib.bean.home.ConfigBean;
import com.ixrivo.hmmylib.bean.home.ConfigResult;
import com.ixrivo.hmmylib.bean.user.AuthCompanyInfo;
import com.ixrivo.hmmylib.bean.user.AuthCompanyInfoDto;
import com.ixrivo.hmmylib.bean.user.CompanyAuthDto;
import com.ixrivo.hmmylib.bean.user.CompanyBaseInfo;
import com.ixrivo.hmmylib.bean.user.CompanyInfoDto;
import com.ixrivo.hmmylib.bean.user.QueryCompanyInfoResult;
import com.ixrivo.hmmylib.bean.user.UserInfo;
import com.ixrivo.hmmylib.constant.ConfigConstant;
import com.ixrivo.hmmylib.constant.OssConstants;
import com.ixrivo.hmmylib.constant.UrlConstant;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.network.RxUtil;
import com.ixrivo.hmmylib.network.observer.SuccessObserver;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.hmmylib.widget.swipe.util.HLog;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseMvpActivity;
import com.ixrivo.tm.common.locate.NimLocationActivity;
import com.ixrivo.tm.common.oss.OssUtil;
import com.ixrivo.tm.common.oss.UploadBean;
import com.ixrivo.tm.common.web.WebViewActivity;
import com.ixrivo.tm.module.my.contract.AuthCompanyContract;
import com.ixrivo.tm.module.my.presenter.AuthCompanyPresenter;
import com.ixrivo.tm.module.my.view.login.LoginActivity;
import com.ixrivo.tm.util.LocateUtil;
import com.ixrivo.tm.util.PhotoUtil;
import com.ixrivo.tm.util.PicLoader;
import com.ixrivo.tm.util.UserUtil;
import com.ixrivo.tm.widget.dialog.DialogUtil;
import com.ixrivo.tm.widget.path.AnimatorPath;
import com.ixrivo.tm.widget.path.PathEvaluator;
import com.ixrivo.tm.widget.path.PathPoint;
import com.ixrivo.tm.widget.step.FlowViewHorizontal;
import com.ixrivo.tm.widget.view.LCardView;
import com.ixrivo.tm.widget.view.LinedEditText;
import com.jaeger.library.StatusBarUtil;
import com.zhihu.matisse.Matisse;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述：企业认证页面
 */

public class AuthCompanyActivity extends BaseMvpActivity<AuthCompanyPresenter> implements AuthCompanyContract.View {
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.img_back)
    FrameLayout imgBack;
    @BindView(R.id.tv_commit)
    TextView submitView;
    @BindView(R.id.tv_hint)
    TextView hintView;
    @BindView(R.id.step_view)
    FlowViewHorizontal stepView;
    @BindView(R.id.company_base_info_card)
    LCardView companyBaseInfoCard;
    @BindView(R.id.photo_card)
    LCardView photoCard;
    @BindView(R.id.checking_layout)
    LCardView checkingLayout;
    @BindView(R.id.real_layout)
    LCardView realLayout;
    @BindView(R.id.auth_search)
    ImageView imgSearch;
    @BindView(R.id.auth_switch)
    TextView tvSwitch;
    @BindView(R.id.legal_layout)
    LinearLayout legalLayout;
    @BindView(R.id.auth_layout)
    LinearLayout authLayout;
    @BindView(R.id.img_legal_front)
    ImageView imgLegalFront;
    @BindView(R.id.img_legal_obverse)
    ImageView imgLegalObverse;
    @BindView(R.id.auth_issue)
    ImageView authIssue;
    @BindView(R.id.img_auth_front)
    ImageView imgAuthFront;
    @BindView(R.id.img_auth_obverse)
    ImageView imgAuthObverse;
    @BindView(R.id.img_auth_book)
    ImageView imgAuthBook;
    @BindView(R.id.img_auth_template)
    ImageView imgAuthTemplate;
    @BindView(R.id.img_company_license)
    ImageView imgCompanyLicense;
    @BindView(R.id.company_legal_name)
    EditText companyLegalName;
    @BindView(R.id.company_legal_idcard)
    EditText companyLegalIdcard;
    @BindView(R.id.company_major)
    EditText companyMajor;
    /**
     * A TextView rather than an EditText, because its value is picked from the bottom dialog built
     * in showManagementNatureDialog.
     */
    @BindView(R.id.company_managementNature)
    TextView etManagementNature;
    @BindView(R.id.company_contactNumber)
    EditText etContractNumber;
    @BindView(R.id.company_code)
    EditText companyCode;
    @BindView(R.id.company_name)
    EditText companyName;
    /**
     * Filled from the location picker started with REQUEST_CODE_ADDRESS, not typed by the user.
     */
    @BindView(R.id.company_address)
    TextView companyAddress;
    @BindView(R.id.et_introduce)
    EditText etIntroduce;
    /**
     * The f-prefixed views belong to realLayout and show the verified company; only some of them
     * are editable, and modifyHasAuthCompanyInfo reads those back.
     */
    @BindView(R.id.f_legal_name)
    TextView fLegalName;
    @BindView(R.id.f_legal_idcard)
    TextView fLegalIdcard;
    @BindView(R.id.f_company_major)
    EditText fCompanyMajor;
    @BindView(R.id.f_company_managementNature)
    TextView fCompanyManagementNature;
    @BindView(R.id.f_company_contactNumber)
    EditText fCompanyContactNumber;
    @BindView(R.id.f_company_code)
    TextView fCompanyCode;
    @BindView(R.id.f_company_name)
    TextView fCompanyName;
    @BindView(R.id.f_company_address)
    TextView fCompanyAddress;
    @BindView(R.id.f_et_introduce)
    LinedEditText fEtIntroduce;

    /**
     * These labels double as step markers: onViewClicked, showManagementNatureDialog and
     * onActivityResult compare the button text against them to decide which form or action
     * applies.
     */
    private static final String SUBTEXT_0 = "下一步";
    private static final String SUBTEXT_1 = "提交资料";
    private static final String SUBTEXT_2 = "确认修改";

    /**
     * Kept apart from the photo request codes 23 to 28 below so that onActivityResult can tell an
     * address result from an image result.
     */
    private static final int REQUEST_CODE_ADDRESS = 29;

    // 用三阶贝塞尔曲线近似圆弧时的控制点系数
    private static final float C = 0.5522848F;

    /**
     * Built by setPath and handed to startAnimatorPath while the checking card is shown.
     */
    private AnimatorPath path;
    private AuthCompanyPresenter authCompanyPresenter;
    /**
     * Snapshot of the basic information, set by addOrEditCompany or onQueryCompanySuccess;
     * applyAuth copies its fields into the verification request.
     */
    private CompanyBaseInfo cBaseInfo = new CompanyBaseInfo();


    // 已授权过的企业信息，用来修改使用
    private AuthCompanyInfo modifyAuthDto;
    /**
     * false selects the legal-person ID photos and true selects the authorizer ID photos plus the
     * authorization letter; only switchAuth flips it, and applyAuth branches on it.
     */
    private boolean isAuth;//是否授权
    /**
     * A value of zero or less is treated as having no company yet, which makes addOrEditCompany
     * create rather than edit; onAddOrEditCompanySuccess replaces it after a create.
     */
    private int mCompanyId;//公司id

    /**
     * 基本信息
     */
    private String longitude;
    /**
     * The longitude and latitude come from the stored position or the address picker, and are
     * joined by LocateUtil.connectLonglat whenever a request object is built.
     */
    private String latitude;
    private String addrCode;
    private String cCode;
    private String cName;
    private String cAddress;
    private String cIntroduce;
    private String legalName;
    private String legalId;
    private String major;
    private String cContractNumber;
    private String cManagementNature;

    /**
     * Fallback image for the authorization-letter template, used by loadAuthImg and the enlarge
     * viewer when ConfigConstant.AUTHORIZATION_TEMPLATE_URL is empty.
     */
    private String auth_temp_url = "https://static.example/%E5%BE%AE%E4%BF%A1%E5%9B%BE%E7%89%87_20191012100229.png";

    public static void start(Context context) {
        Intent starter = getStartIntent(context);
        context.startActivity(starter);
    }

    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent(context, AuthCompanyActivity.class);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auth_company;
    }

    @Override
    protected void initView() {
        // Light status bar icons over a light grey bar so that the icons stay visible.
        StatusBarUtil.setLightMode(this);
        StatusBarUtil.setColor(this, Color.parseColor("#f2f2f2"), 0);

        // 绑定P层
        authCompanyPresenter = new AuthCompanyPresenter();
        // The presenter must be attached before any query below, since its results come back
        // through this activity's callbacks.
        authCompanyPresenter.attachView(this);

        mCompanyId = UserUtil.getCompanyId();
        // The company id is read first; when not logged in the screen opens login and returns, so
        // no card is chosen and no query is sent.
        if (!UserUtil.checkLogin()) {
            LoginActivity.start(this);
            return;
        }

        // 编辑器动作监听回车事件
        etIntroduce.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returns true for Enter key events so the introduction field consumes them; any
                // other action gets false and falls through to default handling.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });

        // No company yet: only the basic-info card is shown, with the first-step label, so the
        // first submit goes through addOrEditCompany.
        if (mCompanyId <= 0) {
            submitView.setText(SUBTEXT_0);
            companyBaseInfoCard.setVisibility(View.VISIBLE);
            photoCard.setVisibility(View.GONE);
            checkingLayout.setVisibility(View.GONE);
            realLayout.setVisibility(View.GONE);
        } else { // 有企业，判断企业授权状态
            // The cached status picks the card: 0 shows the form and reloads the saved details, 2
            // shows the checking card with its animation and polls the status, 1 shows the
            // verified details, and 3 shows the failure dialog.
            int authStatus = UserInfo.get().getCompanyAuthStatus();
            if (authStatus == 0) {
                companyBaseInfoCard.setVisibility(View.VISIBLE);
                photoCard.setVisibility(View.GONE);
                checkingLayout.setVisibility(View.GONE);
                realLayout.setVisibility(View.GONE);
                submitView.setVisibility(View.VISIBLE);
                hintView.setVisibility(View.VISIBLE);
                stepView.setProStep(1);
                authCompanyPresenter.queryCompanyInfo(mCompanyId);
            } else if (authStatus == 2) {
                companyBaseInfoCard.setVisibility(View.GONE);
                photoCard.setVisibility(View.GONE);
                checkingLayout.setVisibility(View.VISIBLE);
                realLayout.setVisibility(View.GONE);
                submitView.setVisibility(View.GONE);
                hintView.setVisibility(View.GONE);
                stepView.setProStep(2);
                // setPath must run before startAnimatorPath, because the animator reads its points
                // from the path field.
                setPath();
                startAnimatorPath(imgSearch, "fab", path);
                // Its result arrives in onQueryStatusSuccess, which moves on to the verified view
                // or the failure dialog when the status has changed.
                authCompanyPresenter.queryCompanyStatus(mCompanyId);
            } else if (authStatus == 1) {
                showCompleteView();
            } else if (authStatus == 3) {
                showFailDialog();
            }
        }
    }

    /**
     * 展示授权失败弹窗
     */
    private void showFailDialog() {
        // Puts the screen back on step one with the basic-info form, so the user can correct the
        // details and submit again.
        companyBaseInfoCard.setVisibility(View.VISIBLE);
        photoCard.setVisibility(View.GONE);
        checkingLayout.setVisibility(View.GONE);
        realLayout.setVisibility(View.GONE);
        submitView.setVisibility(View.VISIBLE);
        hintView.setVisibility(View.VISIBLE);
        stepView.setProStep(1);
        // Both dialog buttons trigger the same query, so whichever one is pressed,
        // onQueryCompanySuccess refills the form with the stored details.
        DialogUtil.showCommonHintDialog(this, "企业认证失败",
                "企业认证失败,由于" + UserInfo.get().getCompanyAuthRemark()
                        + ",请重新提交资料", new DialogUtil.HintCallback() {
                    @Override
                    public void onClickConfirm() {
                        // 查询企业信息
                        authCompanyPresenter.queryCompanyInfo(mCompanyId);
                    }

                    @Override
                    public void onClickCancel() {
                        authCompanyPresenter.queryCompanyInfo(mCompanyId);
                    }
                });
    }

    /**
     * Shows only the verified card at step three and hides the submit button until
     * onQueryAuthedInfoSuccess has data to edit.
     */
    private void showCompleteView() {
        companyBaseInfoCard.setVisibility(View.GONE);
        photoCard.setVisibility(View.GONE);
        checkingLayout.setVisibility(View.GONE);
        realLayout.setVisibility(View.VISIBLE);
        submitView.setVisibility(View.GONE);
        hintView.setVisibility(View.GONE);
        stepView.setProStep(3);
        // 获取企业认证后的信息
        authCompanyPresenter.queryAuthedCompanyInfo(mCompanyId);
    }

    // 圆上四个数据点的坐标
    private float[] mData = new float[8];
    // 八个控制点的坐标
    private float[] mCtrl = new float[16];

    /**
     * Builds a closed circle of radius 100 around the search icon's resting position out of four
     * cubic Bezier segments. The values are translation offsets, so the path runs from (0,100) to
     * (100,0), then (0,-100), then (-100,0), and back to the start.
     */
    public void setPath() {
        // 第一个数据点
        mData[0] = 0;
        mData[1] = 100;

        // 第二个数据点
        mData[2] = 100;
        mData[3] = 0;

        // 第三个数据点
        mData[4] = 0;
        mData[5] = -100;

        // 第四个数据点
        mData[6] = -100;
        mData[7] = 0;

        // 第一段的控制点
        mCtrl[0] = mData[0] + C * 100;
        // Each control point sits C*100, about 55.23, from its data point along the tangent; for
        // example mCtrl[0] = 0 + 55.23 and mCtrl[1] = 100 give the first control point (55.23,
        // 100).
        mCtrl[1] = mData[1];
        mCtrl[2] = mData[2];
        mCtrl[3] = mData[3] + C * 100;

        // 第二段的控制点
        mCtrl[4] = mData[2];
        mCtrl[5] = mData[3] - C * 100;
        mCtrl[6] = mData[4] + C * 100;
        mCtrl[7] = mData[5];

        // 第三段的控制点
        mCtrl[8] = mData[4] - C * 100;
        mCtrl[9] = mData[5];
        mCtrl[10] = mData[6];
        mCtrl[11] = mData[7] - C * 100;

        // 第四段的控制点
        mCtrl[12] = mData[6];
        mCtrl[13] = mData[7] + C * 100;
        mCtrl[14] = mData[0] - C * 100;
        mCtrl[15] = mData[1];

        // A fresh AnimatorPath each time, so calling setPath again does not append to an earlier
        // circle.
        path = new AnimatorPath();
        // 移动到开始点
        path.moveTo(mData[0], mData[1]);

        // 第一条线段
        path.thirdBesselCurveTo(mCtrl[0], mCtrl[1], mCtrl[2], mCtrl[3], mData[2], mData[3]);

        // 第二条线段
        path.thirdBesselCurveTo(mCtrl[4], mCtrl[5], mCtrl[6], mCtrl[7], mData[4], mData[5]);

        // 第三条线段
        path.thirdBesselCurveTo(mCtrl[8], mCtrl[9], mCtrl[10], mCtrl[11], mData[6], mData[7]);

        // 第四条线段
        path.thirdBesselCurveTo(mCtrl[12], mCtrl[13], mCtrl[14], mCtrl[15], mData[0], mData[1]);
    }

    // 用来控制动画的引用
    private ObjectAnimator anim;

    /**
     * @param property 属性名，由本类对应的setter驱动
     * @param path     动画效果的path
     */
    private void startAnimatorPath(View v, String property, AnimatorPath path) {
        // ObjectAnimator resolves the property name "fab" to the setFab method on this activity by
        // reflection, so renaming either one breaks the animation; PathEvaluator interpolates
        // between the path's points.
        anim = ObjectAnimator.ofObject(this, property, new PathEvaluator(), path.getPoints().toArray());
        anim.setInterpolator(new DecelerateInterpolator());
        // One lap of the circle takes 3000 ms; the last interpolator set is the linear one, so the
        // icon moves at a steady speed.
        anim.setDuration(3000);
        anim.setInterpolator(new LinearInterpolator());
        // Repeats without end, which is why onDestroy has to cancel it.
        anim.setRepeatCount(ObjectAnimator.INFINITE);
        anim.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the endless animator from calling setFab on the destroyed activity's
        // view.
        if (anim != null) anim.cancel();
    }

    /**
     * 属性动画使用，需要setter
     */
    public void setFab(PathPoint newLoc) {

        // Receives each interpolated PathPoint and applies it as a translation, so the icon
        // circles around its layout position.
        imgSearch.setTranslationX(newLoc.mX);
        imgSearch.setTranslationY(newLoc.mY);
    }

    @Override
    public void onSuccess() {
        // Called after applyCompanyAuth succeeds: the cached status becomes 2, so the next visit
        // opens the checking card.
        hideLoading();
        UserInfo.get().setCompanyAuthStatus(2);
        ToastUtils.showCustomSuccess("提交资料成功");
        // Closes the screen after the delay observable emits; bindAutoDispose ties the
        // subscription to the activity's lifecycle so it does not fire after the activity is gone.
        RxUtil.getInstance().getDelayObservable()
                .compose(RxScheduler.Obs_io_main())
                .as(bindAutoDispose())
                .subscribe(new SuccessObserver<Long>() {
                    @Override
                    public void onSuccess(Long time) {
                        finish();
                    }
                });
    }

    @Override
    public void onAddOrEditCompanySuccess(String companyId, boolean isAdd) {
        // 新增时保存companyId
        if (isAdd) {
            // Integer.valueOf throws on a non-numeric id; the exception is only logged, and
            // mCompanyId keeps its earlier value.
            try {
                mCompanyId = Integer.valueOf(companyId);
                UserInfo.get().setCompanyId(mCompanyId);
            } catch (Exception e) {
                HLog.d("onAddOrEditCompanySuccess(:)-->>" + e.getMessage());
            }
        }

        // 如果模板为空，重新获取一下
        if (StringUtil.isEmpty(ConfigConstant.AUTHORIZATION_TEMPLATE_URL)) {
            // Fetches the template URL ahead of the photo step; getAuthTempUrlSuccess or
            // getAuthTempUrlFail then loads the template image.
            authCompanyPresenter.getAuthTempUrl();
        }
        // Stores the submitted address in UserUtil.
        UserUtil.setCompanyAddress(cAddress);
        //提交基本信息成功后，跳转到图片上传页面
        submitView.setText(SUBTEXT_1);
        // Moves to the photo step; the new button label routes the next submit to applyAuth.
        companyBaseInfoCard.setVisibility(View.GONE);
        photoCard.setVisibility(View.VISIBLE);
    }

    @Override
    public void onQueryCompanySuccess(QueryCompanyInfoResult result) {
        QueryCompanyInfoResult.DataBean data = result.getData();
        // A response without data leaves the form and cBaseInfo unchanged.
        if (data == null) {
            return;
        }

        // The position is expected as "longitude,latitude"; a null value or one without a comma
        // throws, which is caught, and the previous coordinates are kept.
        try {
            String companyPosition = data.getCompanyPosition();
            String[] longLat = companyPosition.split(",");
            longitude = longLat[0];
            latitude = longLat[1];
        } catch (Exception e) {
            HLog.d("parse Position fail(:)-->>" + e.getMessage());
        }
        legalName = data.getLegalPerson();
        companyLegalName.setText(legalName);
        legalId = data.getLegalPersonIdCard();
        companyLegalIdcard.setText(legalId);
        major = data.getMainBusiness();
        companyMajor.setText(major);
        cManagementNature = data.getManagementNature();
        etManagementNature.setText(cManagementNature);
        cContractNumber = data.getContactNumber();
        etContractNumber.setText(cContractNumber);
        cCode = data.getBusinessLicenceNum();
        companyCode.setText(cCode);
        cName = data.getCompanyName();
        companyName.setText(cName);
        cAddress = data.getCompanyAddress();
        companyAddress.setText(cAddress);
        cIntroduce = data.getDetailHTML();
        etIntroduce.setText(cIntroduce);

        // The address code is turned into a string by concatenation.
        addrCode = data.getAddrCode() + "";
        CompanyBaseInfo companyBaseInfo = new CompanyBaseInfo();
        companyBaseInfo.setCompanyAddress(cAddress);
        companyBaseInfo.setAddrCode(addrCode);
        companyBaseInfo.setBusinessLicenceNum(cCode);
        companyBaseInfo.setDetailHTML(cIntroduce);
        companyBaseInfo.setCompanyName(cName);
        companyBaseInfo.setLegalPersonIdCard(legalId);
        companyBaseInfo.setLegalPerson(legalName);
        companyBaseInfo.setMainBusiness(major);
        companyBaseInfo.setCompanyPosition(LocateUtil.get().connectLonglat(longitude, latitude));
        companyBaseInfo.setManagementNature(cManagementNature);
        companyBaseInfo.setContactNumber(cContractNumber);
        companyBaseInfo.setCompanyId(mCompanyId);
        // Replaces the snapshot that applyAuth will send, so a user who resumes at step one
        // without pressing submit still sends the stored details.
        cBaseInfo = companyBaseInfo;
    }

    @Override
    public void onFail(String msg) {
        //回调失败
        hideLoading();
        // Also used when the photo submission fails, so the loading state from applyAuth is
        // cleared here.
        ToastUtils.show(msg);
    }

    @Override
    public void onQueryStatusSuccess(int status) {
        // 更新企业认证状态
        if (status == 1) {
            // The new status is cached before the view changes, so reopening the screen opens the
            // same card.
            UserInfo.get().setCompanyAuthStatus(1);
            showCompleteView();
        } else if (status == 3) {
            // Caches the failed status before showFailDialog, which resets the screen to step one.
            UserInfo.get().setCompanyAuthStatus(3);
            showFailDialog();
        }
    }

    @Override
    public void onQueryAuthedInfoSuccess(QueryCompanyInfoResult result) {
        // Fills the read-only and editable fields of the verified card, and prepares modifyAuthDto
        // from the same values.
        QueryCompanyInfoResult.DataBean data = result.getData();
        if (data == null) {
            return;
        }

        try {
            String companyPosition = data.getCompanyPosition();
            String[] longLat = companyPosition.split(",");
            longitude = longLat[0];
            latitude = longLat[1];
        } catch (Exception e) {
            HLog.d("parse Position fail(:)-->>" + e.getMessage());
        }
        legalName = data.getLegalPerson();
        fLegalName.setText(legalName);
        legalId = data.getLegalPersonIdCard();
        fLegalIdcard.setText(legalId);
        major = data.getMainBusiness();
        fCompanyMajor.setText(major);
        cManagementNature = data.getManagementNature();
        fCompanyManagementNature.setText(cManagementNature);
        cContractNumber = data.getContactNumber();
        fCompanyContactNumber.setText(cContractNumber);
        cCode = data.getBusinessLicenceNum();
        fCompanyCode.setText(cCode);
        cName = data.getCompanyName();
        fCompanyName.setText(cName);
        cAddress = data.getCompanyAddress();
        fCompanyAddress.setText(cAddress);
        cIntroduce = data.getDetailHTML();
        fEtIntroduce.setText(cIntroduce);

        addrCode = data.getAddrCode() + "";
        // Only the fields the edit request accepts are copied here; name, licence number and
        // legal-person fields are shown but not sent.
        modifyAuthDto = new AuthCompanyInfo();
        modifyAuthDto.setCompanyAddress(cAddress);
        modifyAuthDto.setAddrCode(addrCode);
        modifyAuthDto.setDetailHTML(cIntroduce);
        modifyAuthDto.setMainBusiness(major);
        modifyAuthDto.setCompanyPosition(LocateUtil.get().connectLonglat(longitude, latitude));
        modifyAuthDto.setManagementNature(cManagementNature);
        modifyAuthDto.setContactNumber(cContractNumber);
        modifyAuthDto.setCompanyId(mCompanyId);

        // 显示修改按钮
        submitView.setVisibility(View.VISIBLE);
        // The edit label makes the next submit call modifyHasAuthCompanyInfo, and sends picker
        // results to the f-prefixed fields.
        submitView.setText(SUBTEXT_2);
        hintView.setVisibility(View.VISIBLE);
        hintView.setText("只有部分信息可以修改");
    }

    @Override
    public void onModifyAuthInfoSuccess() {
        ToastUtils.showCustomSuccess("修改成功");
        // After a successful edit the screen closes after the same lifecycle-bound delay as a
        // submission.
        RxUtil.getInstance().getDelayObservable()
                .compose(RxScheduler.Obs_io_main())
                .as(bindAutoDispose())
                .subscribe(new SuccessObserver<Long>() {
                    @Override
                    public void onSuccess(Long time) {
                        finish();
                    }
                });
    }

    @Override
    public void getConfigSuccess(ConfigResult result) {
        List<List<ConfigBean>> data = result.getData();
        // An empty or null config leaves the cached list unchanged and shows no picker.
        if (data == null || data.size() <= 0) {
            ToastUtils.show("获取配置失败");
            return;
        }

        // Refills the shared static list in place, so later calls to getManagementNature reuse it
        // without another request.
        ConfigConstant.LIST_MANAGEMENTNATURE.clear();
        ConfigConstant.LIST_MANAGEMENTNATURE.addAll(data.get(0));
        showManagementNatureDialog();
    }

    @Override
    public void getAuthTempUrlSuccess(ConfigResult result) {
        List<List<ConfigBean>> data = result.getData();
        // Only the first value of the first config group is used, and only when both are
        // non-empty; otherwise the stored URL stays as it was.
        if (data != null && data.size() > 0) {
            List<ConfigBean> lists = data.get(0);
            if (lists != null && lists.size() > 0) {
                ConfigConstant.AUTHORIZATION_TEMPLATE_URL = lists.get(0).getParmValue();
            }
        }
        // Called whether or not a URL was found, because loadAuthImg falls back to auth_temp_url.
        loadAuthImg();
    }

    private void loadAuthImg() {
        // Prefers the configured template and falls back to the built-in URL when the configured
        // one is empty.
        if (StringUtil.isEmpty(ConfigConstant.AUTHORIZATION_TEMPLATE_URL)) {
            PicLoader.get().with(this).loadImage(imgAuthTemplate, auth_temp_url);
        } else {
            PicLoader.get().with(this).loadImage(imgAuthTemplate, ConfigConstant.AUTHORIZATION_TEMPLATE_URL);
        }
    }

    @Override
    public void getAuthTempUrlFail() {
        // A failed fetch still shows the fallback template image.
        loadAuthImg();
    }

    /*--------------------------------     上传图片相关 begin      ----------------------------------*/
    private static final int REQUEST_CODE_COMPANY = 23;
    /**
     * Each photo slot has its own request code so onActivityResult knows which ImageView and which
     * path field to update.
     */
    private static final int REQUEST_CODE_LEGAL_FRONT = 24;
    private static final int REQUEST_CODE_LEGAL_OBVERSE = 25;
    private static final int REQUEST_CODE_AUTH_FRONT = 26;
    private static final int REQUEST_CODE_AUTH_OBVERSE = 27;
    private static final int REQUEST_CODE_AUTH_BOOK = 28;

    /**
     * These hold local file paths from the picker until applyAuth uploads them and swaps in the
     * uploaded URLs.
     */
    private String companyUrl;

    private String legalFrontUrl;
    private String legalObverseUrl;

    private String authFrontUrl;
    private String authObverseUrl;
    private String authBookUrl;

    @OnClick({R.id.auth_issue, R.id.img_auth_front, R.id.img_auth_obverse, R.id.img_auth_book,
            R.id.auth_switch, R.id.img_legal_front, R.id.img_legal_obverse, R.id.img_company_license,
            R.id.tv_commit, R.id.img_back, R.id.company_managementNature, R.id.f_company_managementNature,
            R.id.company_address, R.id.f_company_address, R.id.auth_template_frame})
    public void onViewClicked(View view) {
        // Routes every bound click; the two address views and the two management-nature views
        // share handlers and only differ in which field receives the result.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_company_license:
                go2PhotoPick(REQUEST_CODE_COMPANY);
                break;
            case R.id.img_legal_front:
                go2PhotoPick(REQUEST_CODE_LEGAL_FRONT);
                break;
            case R.id.img_legal_obverse:
                go2PhotoPick(REQUEST_CODE_LEGAL_OBVERSE);
                break;
            case R.id.img_auth_front:
                go2PhotoPick(REQUEST_CODE_AUTH_FRONT);
                break;
            case R.id.img_auth_obverse:
                go2PhotoPick(REQUEST_CODE_AUTH_OBVERSE);
                break;
            case R.id.img_auth_book:
                go2PhotoPick(REQUEST_CODE_AUTH_BOOK);
                break;
            case R.id.auth_switch:
                switchAuth();
                break;
            case R.id.auth_issue:
                WebViewActivity.start(this, UrlConstant.COMPANY_AUTH_INTRODUCE, "企业认证");
                break;
            case R.id.tv_commit: // 信息提交
                // Uses the button label as the step: the first label sends the basic details, the
                // second submits the photos, and any other text, the edit label included, sends
                // the edit request.
                String tvCommitStr = submitView.getText().toString();
                // 下一步：提交基本信息；提交资料：申请认证；其余：修改已认证的信息
                if (tvCommitStr.equals(SUBTEXT_0)) {
                    addOrEditCompany();
                } else if (tvCommitStr.equals(SUBTEXT_1)) {
                    applyAuth();
                } else {
                    modifyHasAuthCompanyInfo();
                }
                break;
            case R.id.company_managementNature:
                getManagementNature();
                break;
            case R.id.f_company_managementNature:
                getManagementNature();
                break;
            case R.id.company_address:
                // Passes the current coordinates, which may be null before any position is known;
                // the result returns through onActivityResult with REQUEST_CODE_ADDRESS.
                NimLocationActivity.startForResult(AuthCompanyActivity.this, longitude, latitude, REQUEST_CODE_ADDRESS);
                break;
            case R.id.f_company_address:
                NimLocationActivity.startForResult(AuthCompanyActivity.this, longitude, latitude, REQUEST_CODE_ADDRESS);
                break;
            case R.id.auth_template_frame: // 点击授权模板，放大显示
                // The viewer gets a single-item list showing the same URL that loadAuthImg chose,
                // opened at index 0.
                ArrayList<Object> list = new ArrayList<>();
                if (StringUtil.isNotEmpty(ConfigConstant.AUTHORIZATION_TEMPLATE_URL)) {
                    list.add(ConfigConstant.AUTHORIZATION_TEMPLATE_URL);
                } else {
                    list.add(auth_temp_url);
                }
                DialogUtil.showImageViewerDialog(this, imgAuthTemplate, 0, list);
                break;
            default:
                break;
        }
    }

    /**
     * 获取经营性质
     */
    private void getManagementNature() {
        // Uses the cached static list when it has entries; otherwise getConfigData is requested
        // and getConfigSuccess opens the dialog once the list is filled.
        if (ConfigConstant.LIST_MANAGEMENTNATURE.size() > 0) {
            showManagementNatureDialog();
        } else {
            authCompanyPresenter.getConfigData();
        }
    }

    private void showManagementNatureDialog() {
        // The labels are copied in list order, so the dialog position maps directly onto this
        // array.
        final String[] stringItems = new String[ConfigConstant.LIST_MANAGEMENTNATURE.size()];
        for (int i = 0; i < ConfigConstant.LIST_MANAGEMENTNATURE.size(); i++) {
            stringItems[i] = ConfigConstant.LIST_MANAGEMENTNATURE.get(i).getParmValue();
        }
        DialogUtil.showBottomDialog(this, stringItems, new DialogUtil.BottomCallback() {
            @Override
            public void onClickItem(int position) {
                // Under the edit label the choice goes to the verified card's field; otherwise it
                // goes to the step-one form.
                if (submitView.getText().toString().trim().equals(SUBTEXT_2)) {
                    fCompanyManagementNature.setText(stringItems[position]);
                } else {
                    etManagementNature.setText(stringItems[position]);
                }
            }
        });
    }

    /**
     * 添加或编辑企业
     */
    private void addOrEditCompany() {
        // The checks run in form order; the first empty or badly sized field shows a toast and
        // returns, and no request is sent.
        legalName = companyLegalName.getText().toString().trim();
        if (StringUtil.isEmpty(legalName)) {
            ToastUtils.show("请输入法人姓名");
            return;
        }

        legalId = companyLegalIdcard.getText().toString().trim();
        if (StringUtil.isEmpty(legalId)) {
            ToastUtils.show("请输入法人身份证号");
            return;
        }
        // Only the length is checked: an ID of 15 or 18 characters passes, so 17 characters fails.
        if (legalId.length() != 15 && legalId.length() != 18) {
            ToastUtils.show("请输入正确的法人身份证号");
            return;
        }

        major = companyMajor.getText().toString().trim();
        if (StringUtil.isEmpty(major)) {
            ToastUtils.show("请输入主营业务");
            return;
        }

        cManagementNature = etManagementNature.getText().toString().trim();
        if (StringUtil.isEmpty(cManagementNature)) {
            ToastUtils.show("请输入经营性质");
            return;
        }

        cContractNumber = etContractNumber.getText().toString().trim();
        if (StringUtil.isEmpty(cContractNumber)) {
            ToastUtils.show("请输入联系人电话号码");
            return;
        }
        // The contact number must be exactly 11 characters; its content is not checked.
        if (cContractNumber.length() != 11) {
            ToastUtils.show("请输入正确的联系人电话号码");
            return;
        }

        cCode = companyCode.getText().toString().trim();
        if (StringUtil.isEmpty(cCode)) {
            ToastUtils.show("请输入统一信用社代码");
            return;
        }
        // The credit code must have 15 or 18 characters, the same length rule as the ID number.
        if (cCode.length() != 15 && cCode.length() != 18) {
            ToastUtils.show("请输入正确的统一信用社代码");
            return;
        }

        cName = companyName.getText().toString().trim();
        if (StringUtil.isEmpty(cName)) {
            ToastUtils.show("请输入公司名称");
            return;
        }

        cAddress = companyAddress.getText().toString().trim();
        if (StringUtil.isEmpty(cAddress)) {
            ToastUtils.show("请输入地址");
            return;
        }

        // The introduction is the only optional field and may be sent empty.
        cIntroduce = etIntroduce.getText().toString().trim();

        CompanyBaseInfo companyBaseInfo = new CompanyBaseInfo();
        companyBaseInfo.setCompanyAddress(cAddress);
        companyBaseInfo.setAddrCode(addrCode);
        companyBaseInfo.setBusinessLicenceNum(cCode);
        companyBaseInfo.setDetailHTML(cIntroduce);
        companyBaseInfo.setCompanyName(cName);
        companyBaseInfo.setLegalPersonIdCard(legalId);
        companyBaseInfo.setLegalPerson(legalName);
        companyBaseInfo.setMainBusiness(major);
        companyBaseInfo.setCompanyPosition(LocateUtil.get().connectLonglat(longitude, latitude));
        companyBaseInfo.setManagementNature(cManagementNature);
        companyBaseInfo.setContactNumber(cContractNumber);
        // The company id is set only when one exists, and the second argument tells the presenter
        // to create when mCompanyId is zero or less, so creating and editing share this method.
        if (mCompanyId > 0) {
            companyBaseInfo.setCompanyId(mCompanyId);
        }
        cBaseInfo = companyBaseInfo;
        // cBaseInfo is set before the request, so applyAuth later sends exactly what was submitted
        // here.
        authCompanyPresenter.addCompany(companyBaseInfo, mCompanyId <= 0);
    }

    /**
     * 切换认证手段
     */
    private void switchAuth() {
        // The layouts are swapped before the flag is inverted; from the initial false, the first
        // tap shows the authorizer photos and sets isAuth to true.
        if (isAuth) {
            tvSwitch.setBackgroundResource(R.drawable.swtich_off);
            legalLayout.setVisibility(View.VISIBLE);
            authLayout.setVisibility(View.GONE);
        } else {
            tvSwitch.setBackgroundResource(R.drawable.swtich_on);
            legalLayout.setVisibility(View.GONE);
            authLayout.setVisibility(View.VISIBLE);
        }
        isAuth = !isAuth;
    }

    /**
     * 选择图片
     */
    private void go2PhotoPick(int requestCode) {
        // Opens the image picker with the request code, so that onActivityResult can route the
        // chosen file.
        PhotoUtil.pickPhoto(this, requestCode, false, true, 6, new PhotoUtil.PermissionDenyListener() {
            @Override
            public void onDeny(boolean denyNerver) {
                // A settings prompt is shown only when denyNerver is true; an ordinary denial
                // shows nothing.
                if (denyNerver) {
                    DialogUtil.showNoPermissionDialog(AuthCompanyActivity.this, "没有权限",
                            "获取您本地文件,无法为你进行图片选择!是否去设置应用权限");
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so earlier picks stay in place.
        if (resultCode == RESULT_OK) {
            // The image cases keep only the first selected path, load it into the slot's preview
            // and store it for applyAuth.
            List<String> pathList = Matisse.obtainPathResult(data);
            String filePath;
            switch (requestCode) {
                case REQUEST_CODE_COMPANY: // 营业执照
                    if (pathList != null && pathList.size() > 0) {
                        filePath = pathList.get(0);
                        PicLoader.get().with(this).loadImage(imgCompanyLicense, filePath);
                        companyUrl = filePath;
                    }
                    break;
                case REQUEST_CODE_LEGAL_FRONT: // 法人身份证正面
                    if (pathList != null && pathList.size() > 0) {
                        filePath = pathList.get(0);
                        PicLoader.get().with(this).loadImage(imgLegalFront, filePath);
                        legalFrontUrl = filePath;
                    }
                    break;
                case REQUEST_CODE_LEGAL_OBVERSE: // 法人身份证反面
                    if (pathList != null && pathList.size() > 0) {
                        filePath = pathList.get(0);
                        PicLoader.get().with(this).loadImage(imgLegalObverse, filePath);
                        legalObverseUrl = filePath;
                    }
                    break;
                case REQUEST_CODE_AUTH_FRONT: // 授权人身份证正面
                    if (pathList != null && pathList.size() > 0) {
                        filePath = pathList.get(0);
                        PicLoader.get().with(this).loadImage(imgAuthFront, filePath);
                        authFrontUrl = filePath;
                    }
                    break;
                case REQUEST_CODE_AUTH_OBVERSE: // 授权人身份证反面
                    if (pathList != null && pathList.size() > 0) {
                        filePath = pathList.get(0);
                        PicLoader.get().with(this).loadImage(imgAuthObverse, filePath);
                        authObverseUrl = filePath;
                    }
                    break;
                case REQUEST_CODE_AUTH_BOOK: // 授权书
                    if (pathList != null && pathList.size() > 0) {
                        filePath = pathList.get(0);
                        PicLoader.get().with(this).loadImage(imgAuthBook, filePath);
                        authBookUrl = filePath;
                    }
                    break;
                case REQUEST_CODE_ADDRESS: // 新增或者修改地址
                    // Address results carry longitude, latitude, address and adCode extras; the
                    // coordinates and code go to shared fields that later request builders read.
                    longitude = data.getStringExtra("longitude");
                    latitude = data.getStringExtra("latitude");
                    String address = data.getStringExtra("address");
                    addrCode = data.getStringExtra("adCode");
                    // Sends the picked address to the verified card's field or to the step-one
                    // form, depending on the button label.
                    if (submitView.getText().equals(SUBTEXT_2)) {
                        fCompanyAddress.setText(address);
                    } else {
                        companyAddress.setText(address);
                    }
            }
        }
    }

    /**
     * 修改已认证的企业信息
     */
    private void modifyHasAuthCompanyInfo() {
        // Validates only the editable fields of the verified card, with the same empty and
        // 11-character phone checks as step one.
        major = fCompanyMajor.getText().toString().trim();
        if (StringUtil.isEmpty(major)) {
            ToastUtils.show("请输入主营业务");
            return;
        }

        cManagementNature = fCompanyManagementNature.getText().toString().trim();
        if (StringUtil.isEmpty(cManagementNature)) {
            ToastUtils.show("请输入经营性质");
            return;
        }

        cContractNumber = fCompanyContactNumber.getText().toString().trim();
        if (StringUtil.isEmpty(cContractNumber)) {
            ToastUtils.show("请输入联系人电话号码");
            return;
        }
        if (cContractNumber.length() != 11) {
            ToastUtils.show("请输入正确的联系人电话号码");
            return;
        }

        cAddress = fCompanyAddress.getText().toString().trim();
        if (StringUtil.isEmpty(cAddress)) {
            ToastUtils.show("请输入地址");
            return;
        }
        cIntroduce = fEtIntroduce.getText().toString().trim();
        // A fresh AuthCompanyInfo is built from the current inputs, replacing the one prepared
        // when the verified data was loaded.
        modifyAuthDto = new AuthCompanyInfo();
        modifyAuthDto.setCompanyAddress(cAddress);
        modifyAuthDto.setAddrCode(addrCode);
        modifyAuthDto.setDetailHTML(cIntroduce);
        modifyAuthDto.setMainBusiness(major);
        modifyAuthDto.setCompanyPosition(LocateUtil.get().connectLonglat(longitude, latitude));
        modifyAuthDto.setManagementNature(cManagementNature);
        modifyAuthDto.setContactNumber(cContractNumber);
        modifyAuthDto.setCompanyId(mCompanyId);
        // On success the presenter calls onModifyAuthInfoSuccess, which closes the screen after a
        // delay.
        authCompanyPresenter.modifyAuthedInfo(new AuthCompanyInfoDto(modifyAuthDto));
    }

    /**
     * 申请认证
     */
    private void applyAuth() {
        // The business licence is always required and always goes first, at index 0 of the upload
        // list.
        if (StringUtil.isEmpty(companyUrl)) {
            ToastUtils.show("请上营业执照");
            return;
        }

        // The order of this list defines the indices read after upload: 0 is the licence, 1 and 2
        // are the front and back ID photos, and 3 is the authorization letter when isAuth is set.
        final List<String> list = new ArrayList<>();
        list.add(companyUrl);
        // isAuth decides which photo set is required and sent: for example, with isAuth true the
        // list has 4 entries, and with it false it has 3.
        if (isAuth) {
            if (StringUtil.isEmpty(authFrontUrl)) {
                ToastUtils.show("请上传授权人身份证正面照片");
                return;
            }
            if (StringUtil.isEmpty(authObverseUrl)) {
                ToastUtils.show("请上传授权人身份证反面照片");
                return;
            }
            if (StringUtil.isEmpty(authBookUrl)) {
                ToastUtils.show("请上传授权书");
                return;
            }
            list.add(authFrontUrl);
            list.add(authObverseUrl);
            list.add(authBookUrl);
        } else {
            if (StringUtil.isEmpty(legalFrontUrl)) {
                ToastUtils.show("请上传法人身份证正面照片");
                return;
            }
            if (StringUtil.isEmpty(legalObverseUrl)) {
                ToastUtils.show("请上传法人身份证反面照片");
                return;
            }
            list.add(legalFrontUrl);
            list.add(legalObverseUrl);
        }
        // The loading indicator stays up until the upload fails, a photo is missing from the
        // result, or the presenter answers through onSuccess or onFail.
        showLoading();
        // getUploadList tags each path with its index before the upload.
        PhotoUtil.upLoadPhoto(this, OssConstants.BUCKET_AUTHENTICATION, getUploadList(list),
                new PhotoUtil.UpLoadCallback() {
                    @Override
                    public void onSuccess(List<UploadBean> uploadOSSBeanList) {
                        // Turns the uploaded beans into URLs in the authentication bucket; the
                        // URLs are read below by position.
                        List<String> uploadUrlList = OssUtil.getPhotoListUrl(OssConstants.BUCKET_AUTHENTICATION, uploadOSSBeanList);
                        // A result shorter than the list means at least one photo is missing, so
                        // the request is not sent and a failure toast is shown.
                        if (uploadUrlList.size() >= list.size()) { // 所有图片都上传成功
                            String businessLicencePhotoUrl = uploadUrlList.get(0);
                            int ifAuthorization;
                            String authorizationPhotoUrl = "";
                            String legalPersonIdCardFront;
                            String legalPersonIdCardBack;
                            // In the authorizer case the ID photos at 1 and 2 are sent in the
                            // legal-person ID fields, and the letter at 3 goes to
                            // authorizationPhotoUrl. In the legal-person case that URL stays empty
                            // and ifAuthorization is 0.
                            if (isAuth) { // 授权
                                ifAuthorization = 1;
                                legalPersonIdCardFront = uploadUrlList.get(1);
                                legalPersonIdCardBack = uploadUrlList.get(2);
                                authorizationPhotoUrl = uploadUrlList.get(3);
                            } else { // 法人
                                ifAuthorization = 0;
                                legalPersonIdCardFront = uploadUrlList.get(1);
                                legalPersonIdCardBack = uploadUrlList.get(2);
                            }

                            // Text fields come from the cBaseInfo snapshot; the member id, company
                            // id and address code are read from the current state.
                            CompanyAuthDto authDto = new CompanyAuthDto();
                            CompanyInfoDto infoDto = new CompanyInfoDto();
                            infoDto.setBusinessLicenceNum(cBaseInfo.getBusinessLicenceNum());
                            infoDto.setCompanyAddress(cBaseInfo.getCompanyAddress());
                            infoDto.setCompanyName(cBaseInfo.getCompanyName());
                            infoDto.setAddrCode(addrCode);
                            infoDto.setCompanyPosition(cBaseInfo.getCompanyPosition());
                            infoDto.setContactNumber(cBaseInfo.getContactNumber());
                            infoDto.setDetailHTML(cBaseInfo.getDetailHTML());
                            infoDto.setLegalPerson(cBaseInfo.getLegalPerson());
                            infoDto.setMemberId(UserInfo.get().getWyId());
                            infoDto.setLegalPersonIdCard(cBaseInfo.getLegalPersonIdCard());
                            infoDto.setMainBusiness(cBaseInfo.getMainBusiness());
                            infoDto.setManagementNature(cBaseInfo.getManagementNature());
                            infoDto.setCompanyId(mCompanyId);
                            infoDto.setBusinessLicencePhotoUrl(businessLicencePhotoUrl);
                            infoDto.setIfAuthorization(ifAuthorization);
                            infoDto.setAuthorizationPhotoUrl(authorizationPhotoUrl);
                            infoDto.setLegalPersonIdCardFront(legalPersonIdCardFront);
                            infoDto.setLegalPersonIdCardBack(legalPersonIdCardBack);
                            authDto.setCompanyInfoDto(infoDto);

                            authCompanyPresenter.applyCompanyAuth(authDto);
                        } else {
                            // No request is sent, so the loading indicator must be cleared here.
                            hideLoading();
                            ToastUtils.showCustomFail("上传图片失败");
                        }
                    }

                    @Override
                    public void onFail(String failMsg) {
                        // A failed upload clears the loading indicator and shows the same toast as
                        // an incomplete result.
                        hideLoading();
                        ToastUtils.showCustomFail("上传图片失败");
                    }
                });
    }

    /**
     * 获取上传实体类列表
     */
    private List<UploadBean> getUploadList(List<String> list) {
        List<UploadBean> uploadBeans = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // Each bean carries its position in the list, so uploaded results can be matched to
            // the index scheme used in applyAuth.
            uploadBeans.add(new UploadBean(list.get(i), i));
        }
        return uploadBeans;
    }
/*--------------------------------     上传图片相关 end         ----------------------------------*/
}
