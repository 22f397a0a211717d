package com.ixrivo.tm.module.my.view.set;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrivo.hmmylib.bean.BaseHintResult;
import com.ixrivo.hmmylib.constant.UrlConstant;
import com.ixrivo.hmmylib.widget.swipe.util.EventManager;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseMvpActivity;
import com.ixrivo.tm.common.web.WebViewActivity;
import com.ixrivo.tm.module.my.contract.SetContract;
import com.ixrivo.tm.module.my.event.OnLoginEvent;
import com.ixrivo.tm.module.my.presenter.SetPresenter;
import com.ixrivo.tm.util.UserUtil;
import com.ixrivo.tm.widget.dialog.DialogUtil;

/**
 * 设置：平台介绍、问题反馈、用户协议、隐私政策，以及退出登录
 */
public class SettingActivity extends BaseMvpActivity<SetPresenter> implements SetContract.View {

    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        tvHeadTitle.setText("设置");
        mPresenter = new SetPresenter();
        mPresenter.attachView(this);
    }

    @OnClick({R.id.img_back, R.id.platform_introduce_linear, R.id.issue_feedback_linear, R.id.user_protocol_linear,
            R.id.privacy_policy_linear, R.id.tv_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.platform_introduce_linear:
                WebViewActivity.start(this, UrlConstant.PLATFORM_INTRODUCE, "平台介绍");
                break;
            case R.id.issue_feedback_linear:
                WebViewActivity.start(this, UrlConstant.ISSUE_FEEDBACK, "问题反馈");
                break;
            case R.id.user_protocol_linear:
                WebViewActivity.start(this, UrlConstant.USER_PROTOCOL_URL, "用户协议");
                break;
            case R.id.privacy_policy_linear:
                WebViewActivity.start(this, UrlConstant.PRIVACY_POLICY, "隐私政策");
                break;
            case R.id.tv_logout:
                DialogUtil.showCommonHintDialog(this, "退出登录", "确定退出当前账号吗？", new DialogUtil.HintCallback() {
                    @Override
                    public void onClickConfirm() {
                        mPresenter.logout();
                    }

                    @Override
                    public void onClickCancel() {
                    }
                });
                break;
        }
    }

    /**
     * 服务器确认退出后清掉本地登录信息，并通知“我的”和消息页按未登录刷新
     */
    @Override
    public void onSuccess(BaseHintResult result) {
        UserUtil.clearUserInfo();
        EventManager.postSticky(new OnLoginEvent(false));
        finish();
    }
}
