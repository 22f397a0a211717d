/*
 * Drives a real-name identity check screen, choosing one of three card layouts and a step marker
 * from the cached real-name status: 0 shows the entry form, 2 shows a pending card with a looping
 * search icon and asks the presenter for a fresh status, 1 shows the completed details, and 3
 * shows the form again with a failure dialog. The form collects a name, an ID number and two
 * picked ID photos, uploads the photos to storage, then passes the resulting URLs to the
 * presenter. Presenter replies come back through the contract's View callbacks, which update the
 * cached status and switch layouts.
 */
package com.ixrivo.tm.module.my.view.auth;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrivo.hmmylib.bean.user.UserInfo;
import com.ixrivo.hmmylib.bean.user.UserRealNameResult;
import com.ixrivo.hmmylib.constant.OssConstants;
import com.ixrivo.hmmylib.constant.UrlConstant;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.network.RxUtil;
import com.ixrivo.hmmylib.network.observer.SuccessObserver;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseMvpActivity;
import com.ixrivo.tm.common.oss.OssUtil;
import com.ixrivo.tm.common.oss.UploadBean;
import com.ixrivo.tm.common.web.WebViewActivity;
import com.ixrivo.tm.module.my.contract.AuthPersonalContract;
import com.ixrivo.tm.module.my.presenter.AuthPersonalPresenter;
import com.ixrivo.tm.module.my.view.login.LoginActivity;
import com.ixrivo.tm.util.PhotoUtil;
import com.ixrivo.tm.util.PicLoader;
import com.ixrivo.tm.util.UserUtil;
import com.ixrivo.tm.widget.dialog.DialogUtil;
import com.ixrivo.tm.widget.path.AnimatorPath;
import com.ixrivo.tm.widget.path.PathEvaluator;
import com.ixrivo.tm.widget.path.PathPoint;
import com.ixrivo.tm.widget.step.FlowViewHorizontal;
import com.ixrivo.tm.widget.view.LCardView;
import com.jaeger.library.StatusBarUtil;
import com.zhihu.matisse.Matisse;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能:实名认证
 */

public class AuthPersonalActivity extends BaseMvpActivity<AuthPersonalPresenter>implements AuthPersonalContract.View {
    @BindView(R.id.step_view)
    FlowViewHorizontal stepView;
    @BindView(R.id.img_id_front)
    ImageView imgIdFront;
    @BindView(R.id.img_id_obverse)
    ImageView imgIdObverse;
    @BindView(R.id.et_real_name)
    EditText etRealName;
    @BindView(R.id.et_id_card_number)
    EditText etIdCardNumber;
    @BindView(R.id.auth_search)
    ImageView imgSearch;

    @BindView(R.id.pre_check_layout)
    LCardView prCheckLayout;

    @BindView(R.id.checking_layout)
    LCardView checkingLayout;

    @BindView(R.id.real_layout)
    LCardView realLayout;

    @BindView(R.id.tv_name)
    TextView fName;
    @BindView(R.id.tv_card_number)
    TextView fCardNumber;

    @BindView(R.id.tv_commit)
    TextView submitView;

    @BindView(R.id.tv_hint)
    TextView hintView;

    /**
     * Looping animator for the search icon; it is kept so onDestroy can cancel it, because an
     * infinite repeat would otherwise keep running after the screen closes.
     */
    private ObjectAnimator anim;
    private AnimatorPath path;
    private AuthPersonalPresenter authPersonalPresenter;

    /**
     * Standard cubic Bezier constant for approximating a quarter circle; scaled by the radius 100
     * it puts control points about 55.23 units from each anchor.
     */
    private static final float BEZIER_KAPPA = 0.5522848f;


    /**
     * Distinct request codes let onActivityResult tell which ID side a picked photo belongs to.
     */
    private static final int REQUEST_CODE_CHOOSE_FRONT = 23;
    private static final int REQUEST_CODE_CHOOSE_OBVERSE = 24;

    /**
     * Local paths from the photo picker, stored by onActivityResult and read by applyAuth; either
     * one still empty blocks submission.
     */
    private String frontUrl;
    private String obverseUrl;

    private String ossFrontUrl;
    private String ossObserveUrl;



    public static void start(Context context) {
        Intent starter = getStartIntent(context);
        context.startActivity(starter);
    }

    public static Intent getStartIntent(Context context) {
        return new Intent(context, AuthPersonalActivity.class);
    }

    /**
     * Scratch arrays for setPath: four anchor points as x,y pairs and four curves' worth of
     * control points (two x,y pairs per curve).
     */
    private float[] mData = new float[8], mCtrl = new float[16];

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auth_personal;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setLightMode(this);
        StatusBarUtil.setColor(this, Color.parseColor("#f2f2f2"), 0);
        authPersonalPresenter = new AuthPersonalPresenter();
        authPersonalPresenter.attachView(this);
        if (!UserUtil.checkLogin()) {
            LoginActivity.start(this);
            return;
        }
        int status = UserInfo.get().getRealNameStatus();

        // Status values other than 0 to 3 fall through and leave the layout as inflated.
        if (status == 0) {
            realLayout.setVisibility(View.GONE);
            checkingLayout.setVisibility(View.GONE);
            prCheckLayout.setVisibility(View.VISIBLE);
            submitView.setVisibility(View.VISIBLE);
            hintView.setVisibility(View.VISIBLE);
            stepView.setProStep(1);
        } else if (status == 2) {
            realLayout.setVisibility(View.GONE);
            checkingLayout.setVisibility(View.VISIBLE);
            prCheckLayout.setVisibility(View.GONE);
            submitView.setVisibility(View.GONE);
            hintView.setVisibility(View.GONE);
            stepView.setProStep(2);

            // The status request's answer arrives in getAuthStatusSuccess, which may switch to the
            // completed view or the failure dialog.
            authPersonalPresenter.getAuthStatus();


            setPath();


            startAnimatorPath(imgSearch, "fab", path);


        } else if (status == 1) {

            showCompleteView();

        } else if (status == 3) {
            showFailDialog();
        }
    }

    /**
     * Restores the entry form at step 1 and shows the server-supplied remark from the cached user
     * info; both dialog callbacks are empty, so the dialog only informs.
     */
    private void showFailDialog() {
        realLayout.setVisibility(View.GONE);
        checkingLayout.setVisibility(View.GONE);
        prCheckLayout.setVisibility(View.VISIBLE);
        submitView.setVisibility(View.VISIBLE);
        hintView.setVisibility(View.VISIBLE);
        stepView.setProStep(1);
        DialogUtil.showCommonHintDialog(this, "个人认证失败", "个人认证失败,由于" + UserInfo.get().getRealNameRemark() + ",请重新提交资料", new DialogUtil.HintCallback() {
            @Override
            public void onClickCancel() {

            }

            @Override
            public void onClickConfirm() {

            }

        });

    }

    /**
     * The filled-in name and ID number arrive later through getHasAuthInfo after queryAuthInfo
     * returns.
     */
    private void showCompleteView() {
        realLayout.setVisibility(View.VISIBLE);
        checkingLayout.setVisibility(View.GONE);
        prCheckLayout.setVisibility(View.GONE);
        submitView.setVisibility(View.GONE);
        hintView.setVisibility(View.GONE);
        stepView.setProStep(3);

        authPersonalPresenter.queryAuthInfo();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (anim != null) {
            anim.cancel();
        }
    }

    /**
     * Builds a closed circle of radius 100 around the icon's rest position from four cubic curves:
     * anchors (0,100), (100,0), (0,-100), (-100,0) and back to (0,100). For the first curve,
     * mCtrl[0] = 0 + 0.5522848 * 100 = 55.23 and mCtrl[1] = 100, then (100, 55.23), ending at
     * (100,0).
     */
    public void setPath() {

        mData[0] = 0f;
        mData[1] = 100f;
        mData[2] = 100f;
        mData[3] = 0f;
        mData[4] = 0f;
        mData[5] = -100f;
        mData[6] = -100f;
        mData[7] = 0f;

        mCtrl[0] = mData[0] + BEZIER_KAPPA * 100;
        mCtrl[1] = mData[1];
        mCtrl[2] = mData[2];
        mCtrl[3] = mData[3] + BEZIER_KAPPA * 100;
        mCtrl[4] = mData[2];
        mCtrl[5] = mData[3] - BEZIER_KAPPA * 100;
        mCtrl[6] = mData[4] + BEZIER_KAPPA * 100;
        mCtrl[7] = mData[5];
        mCtrl[8] = mData[4] - BEZIER_KAPPA * 100;
        mCtrl[9] = mData[5];
        mCtrl[10] = mData[6];
        mCtrl[11] = mData[7] - BEZIER_KAPPA * 100;
        mCtrl[12] = mData[6];
        mCtrl[13] = mData[7] + BEZIER_KAPPA * 100;
        mCtrl[14] = mData[0] - BEZIER_KAPPA * 100;
        mCtrl[15] = mData[1];

        // 构造Path
        // 第一个Bezier三次曲线左右Ctrl[0-3], 第二个Bezier三次曲线Ctrl[4-7], 第三个Bezier三次曲线Ctrl[8-11], 第四个Bezier三次曲线Ctrl[12-15]


        path = new AnimatorPath();
        path.moveTo(mData[0], mData[1]);
        path.thirdBesselCurveTo(mCtrl[0], mCtrl[1], mCtrl[2], mCtrl[3], mData[2], mData[3]);
        path.thirdBesselCurveTo(mCtrl[4], mCtrl[5], mCtrl[6], mCtrl[7], mData[4], mData[5]);
        path.thirdBesselCurveTo(mCtrl[8], mCtrl[9], mCtrl[10], mCtrl[11], mData[6], mData[7]);
        path.thirdBesselCurveTo(mCtrl[12], mCtrl[13], mCtrl[14], mCtrl[15], mData[0], mData[1]);


    }

    /**
     * ObjectAnimator with property name "fab" on this activity reaches setFab by reflection, so
     * renaming setFab or the string breaks the animation at runtime. PathEvaluator interpolates
     * between the path's points, and each loop lasts 3000 ms.
     */
    private void startAnimatorPath(View view, String propertyName, AnimatorPath path) {
        anim = ObjectAnimator.ofObject(this, propertyName, new PathEvaluator(), path.getPoints().toArray());
        anim.setInterpolator(new DecelerateInterpolator());
        anim.setDuration(3000);
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.start();
    }

    /**
     * Called on every animation frame; the path coordinates are applied as translation offsets, so
     * the icon circles around its laid-out position.
     */
    public void setFab(PathPoint newLoc) {
        imgSearch.setTranslationX(newLoc.mX);
        imgSearch.setTranslationY(newLoc.mY);

    }



    @OnClick({R.id.img_back, R.id.img_id_front, R.id.img_id_obverse, R.id.tv_commit, R.id.auth_issue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_id_front:
                go2PhotoPick(REQUEST_CODE_CHOOSE_FRONT);
                break;
            case R.id.img_id_obverse:
                go2PhotoPick(REQUEST_CODE_CHOOSE_OBVERSE);
                break;
            case R.id.tv_commit:
                applyAuth();
                break;
            case R.id.auth_issue:
                WebViewActivity.start(this, UrlConstant.REAL_NAME_INTRODUCE, "实名认证");
                break;
            default:
                break;
        }

    }

    /**
     * Validation runs in order and stops at the first failure: ID length after trimming must be 15
     * or 18, then a non-empty name, then a front photo and a back photo. Only then does the upload
     * start, with a loading indicator.
     */
    private void applyAuth() {
        String cardNumber = etIdCardNumber.getText().toString().trim();
        String name = etRealName.getText().toString().trim();
        if (cardNumber.length() != 15 && cardNumber.length() != 18) {
            ToastUtils.show("请输入正确的身份证");
            return;
        }
        if (StringUtil.isEmpty(name)) {
            ToastUtils.show("请输入姓名");
            return;
        }

        if (StringUtil.isEmpty(frontUrl)) {
            ToastUtils.show("请上传身份证正面照片");
            return;
        }

        if (StringUtil.isEmpty(obverseUrl)) {
            ToastUtils.show("请上传身份证反面照片");
            return;
        }

        showLoading();

        List<String> lists = new ArrayList<>();
        lists.add(frontUrl);
        lists.add(obverseUrl);
        // Each local path is wrapped with its list index (front 0, back 1) before upload.
        PhotoUtil.upLoadPhoto(this, OssConstants.BUCKET_AUTHENTICATION, getUploadList(lists), new PhotoUtil.UpLoadCallback() {
            @Override
            public void onSuccess(List<UploadBean> uploadBean) {
                List<String> photoListUrl = OssUtil.getPhotoListUrl(OssConstants.BUCKET_AUTHENTICATION, uploadBean);
                // At least two resolved URLs are required; the first is sent as the front image
                // and the second as the back. Fewer URLs end the loading state with the same
                // failure toast as an upload error.
                if (photoListUrl.size() > 1) {
                    authPersonalPresenter.applyPersonAuth(name, cardNumber, photoListUrl.get(0), photoListUrl.get(1));
                } else {
                    hideLoading();
                    ToastUtils.showCustomFail("上传图片失败");
                }
            }

            @Override
            public void onFail(String error) {
                hideLoading();
                ToastUtils.showCustomFail("上传图片失败");
            }
        });
    }

    private List<UploadBean> getUploadList(List<String> lists) {
        List<UploadBean> uploadBeans = new ArrayList<>();
        for (int i = 0; i < lists.size(); i++) {
            uploadBeans.add(new UploadBean(lists.get(i), i));
        }
        return uploadBeans;
    }

    /**
     * The request code is passed through to the picker so its result comes back to
     * onActivityResult under the same code; a denied permission shows a dialog offering to open
     * settings.
     */
    private void go2PhotoPick(int code) {
        PhotoUtil.pickPhoto(this, code, false, true, 6, new PhotoUtil.PermissionDenyListener() {
            @Override
            public void onDeny(boolean isDeny) {
                if (isDeny) {
                    DialogUtil.showNoPermissionDialog(AuthPersonalActivity.this, "没有权限", "获取您本地文件,无法为你进行图片选择!" + "是否去设置应用权限");
                }
            }
        });

    }




    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks leave any earlier photo and path in place; on success only the first
        // returned path is used.
        if (resultCode == RESULT_OK) {
            List<String> strings = Matisse.obtainPathResult(data);
            switch (requestCode) {
                case REQUEST_CODE_CHOOSE_FRONT:
                    if (strings != null && strings.size() > 0) {
                        String url = strings.get(0);
                        PicLoader.get().with(this).loadImage(imgIdFront, url);
                        frontUrl = url;

                    }

                    break;
                case REQUEST_CODE_CHOOSE_OBVERSE:

                    if (strings != null && strings.size() > 0) {
                        String url = strings.get(0);
                        PicLoader.get().with(this).loadImage(imgIdObverse, url);
                        obverseUrl = url;
                    }
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Marks the cached status as pending (2) so reopening the screen shows the pending layout,
     * then closes the screen after RxUtil's delay; the subscription is tied to the lifecycle
     * through bindAutoDispose.
     */
    @Override
    public void onSuccess() {
        UserInfo.get().setRealNameStatus(2);
        ToastUtils.showCustomSuccess("上传成功");
        RxUtil.getInstance().getDelayObservable().compose(RxScheduler.Obs_io_main()).as(bindAutoDispose()).subscribe(new SuccessObserver<Long>() {
            @Override
            public void onSuccess(Long t) {
                finish();
            }
        });
    }


    @Override
    public void onFail(String error) {
        ToastUtils.show(error);

    }

    /**
     * The fresh status is cached first, so later screens see it; any value other than 1 or 3
     * leaves the pending layout and animation as they are.
     */
    @Override
    public void getAuthStatusSuccess(int status) {

        UserInfo.get().setRealNameStatus(status);

        if (status == 1) {
            showCompleteView();

        } else if (status == 3) {
            showFailDialog();
        }
    }

    @Override
    public void getHasAuthInfo(UserRealNameResult result) {
        UserRealNameResult.DataBean data = result.getData();
        if (data != null) {
            fName.setText(data.getRealName());
            fCardNumber.setText(data.getIdCard());
        }


    }
}
