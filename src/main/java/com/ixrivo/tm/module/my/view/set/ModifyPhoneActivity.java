/*
 * Phone rebinding screen that needs a code sent to the current number and another sent to the new
 * one. Each code button disables itself while its request runs, and only the matching fail
 * callback re-enables it. Confirm checks the 11-character number and both codes, then sends the
 * current number, the old code, the new number and the new code. On success the new number is
 * written to UserInfo, to a preference and to the disk cache, and the screen closes.
 */
package com.ixrivo.tm.module.my.view.set;

import android.widget.EditText;
import android.widget.TextView;

import com.ixrivo.hmmylib.bean.user.UserInfo;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.hmmylib.util.UserSp;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseMvpActivity;
import com.ixrivo.tm.module.my.contract.ModifyPhoneContract;
import com.ixrivo.tm.module.my.presenter.ModifyPhonePresenter;
import com.ixrivo.tm.util.DiskLruCacheUtil;

/**
 * 更换手机号：原号码和新号码各收一个验证码，两个都对才换绑
 */
public class ModifyPhoneActivity extends BaseMvpActivity<ModifyPhonePresenter> implements ModifyPhoneContract.View {

    private TextView btnGetOldCode;
    private TextView btnGetCode;
    private EditText etNewPhone;
    /**
     * Captured when confirm is pressed and used by modifyPassSuccess, so the stored number is the
     * one that was submitted even if the field changes afterwards.
     */
    private String newPhone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_phone;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_head_title)).setText("更换手机号");
        ((TextView) findViewById(R.id.tv_old_phone)).setText(UserInfo.get().getTel());
        btnGetOldCode = findViewById(R.id.tv_get_old_verify_code);
        btnGetCode = findViewById(R.id.tv_get_verify_code);
        etNewPhone = findViewById(R.id.et_new_phone);
        mPresenter = new ModifyPhonePresenter();
        mPresenter.attachView(this);
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        btnGetOldCode.setOnClickListener(v -> {
            // No countdown here; after a successful send the button stays disabled while this
            // screen is open.
            btnGetOldCode.setEnabled(false);
            mPresenter.sendOldVerifyCode(UserInfo.get().getTel());
        });
        btnGetCode.setOnClickListener(v -> {
            String phone = etNewPhone.getText().toString().trim();
            // The trimmed number must be exactly 11 characters before a code is requested for it.
            if (phone.length() != 11) {
                ToastUtils.show("请输入正确的手机号码");
                return;
            }
            btnGetCode.setEnabled(false);
            mPresenter.sendVerifyCode(phone);
        });
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // Both code boxes are looked up on each tap instead of being held in fields.
            String oldCode = ((EditText) findViewById(R.id.et_old_verify_code)).getText().toString().trim();
            String code = ((EditText) findViewById(R.id.et_verify_code)).getText().toString().trim();
            newPhone = etNewPhone.getText().toString().trim();
            // The new number is checked again at confirm, because it may have been edited after
            // the code was requested.
            if (newPhone.length() != 11) {
                ToastUtils.show("请输入正确的手机号码");
                return;
            }
            if (StringUtil.isEmpty(oldCode) || StringUtil.isEmpty(code)) {
                ToastUtils.show("请输入验证码");
                return;
            }
            // Argument order is current number, old code, new number, new code.
            mPresenter.modifyPassword(UserInfo.get().getTel(), oldCode, newPhone, code);
        });
    }

    @Override
    public void getOldVerifySuccess() {
        ToastUtils.show("获取验证码成功");
    }

    @Override
    public void getOldVerifyFail(String msg) {
        ToastUtils.show(msg);
        btnGetOldCode.setEnabled(true);
    }

    @Override
    public void getVerifySuccess() {
        ToastUtils.show("获取验证码成功");
    }

    @Override
    public void getVerifyFail(String msg) {
        ToastUtils.show(msg);
        btnGetCode.setEnabled(true);
    }

    /**
     * 换绑成功：本地登录信息改成新号码（登录页预填的号码也是它）
     */
    @Override
    public void modifyPassSuccess() {
        // Updates the in-memory user first, so the copy saved to the disk cache two lines down
        // already holds the new number.
        UserInfo.get().setTel(newPhone);
        UserSp.putString("hmmy_phone", newPhone);
        // Stores UserInfo under keyUserInfo through DiskLruCacheUtil, so the change survives
        // beyond this process.
        DiskLruCacheUtil.get().put("keyUserInfo", UserInfo.get());
        ToastUtils.showCustomSuccess("更换手机号成功");
        finish();
    }

    @Override
    public void modifyPassFail(String msg) {
        ToastUtils.show(msg);
    }
}
