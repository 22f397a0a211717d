/*
 * Account settings screen where the user changes the avatar or the nickname, with the writes
 * delegated to AccountSetPresenter. initView attaches the presenter and fills both fields from
 * UserInfo. The avatar goes through three steps: PhotoUtil opens a picker, onActivityResult
 * uploads the first chosen image to the portrait OSS bucket, and the resulting URL is passed to
 * modifyHeadUrl. Saving sends the trimmed nickname to modifyNickname. Either change ends in
 * onSuccess, which reloads both fields from UserInfo.
 */
package com.ixrivo.tm.module.my.view.set;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrivo.hmmylib.bean.BaseHintResult;
import com.ixrivo.hmmylib.bean.user.UserInfo;
import com.ixrivo.hmmylib.constant.OssConstants;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseMvpActivity;
import com.ixrivo.tm.common.oss.OssUtil;
import com.ixrivo.tm.common.oss.UploadBean;
import com.ixrivo.tm.module.my.contract.AccountSetContract;
import com.ixrivo.tm.module.my.presenter.AccountSetPresenter;
import com.ixrivo.tm.util.PhotoUtil;
import com.ixrivo.tm.util.PicLoader;
import com.ixrivo.tm.widget.dialog.DialogUtil;
import com.zhihu.matisse.Matisse;

import java.util.Collections;
import java.util.List;

/**
 * 账号设置：换头像（选图、传到 OSS 后提交地址）和改昵称
 */
public class AccountSetActivity extends BaseMvpActivity<AccountSetPresenter> implements AccountSetContract.View {

    /**
     * Request code that links the picker launched from the head row to onActivityResult; results
     * under any other code are ignored.
     */
    private static final int REQUEST_HEAD = 31;

    private ImageView imgIcon;
    private EditText etNickname;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_set;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_head_title)).setText("账号设置");
        imgIcon = findViewById(R.id.img_icon);
        etNickname = findViewById(R.id.et_nickname);
        // The presenter is created and attached here, before the click listeners below that call
        // into it are set.
        mPresenter = new AccountSetPresenter();
        mPresenter.attachView(this);
        etNickname.setText(UserInfo.get().getNickName());
        showHead();
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        // The callback reports whether permission was refused, and only a refusal opens the
        // settings dialog; a chosen image comes back through onActivityResult under REQUEST_HEAD.
        findViewById(R.id.head_linear).setOnClickListener(v -> PhotoUtil.pickPhoto(this, REQUEST_HEAD, true, true, 1, isDeny -> {
            if (isDeny) {
                DialogUtil.showNoPermissionDialog(this, "没有权限", "获取您本地文件,无法为你进行图片选择!" + "是否去设置应用权限");
            }
        }));
        findViewById(R.id.tv_save).setOnClickListener(v -> {
            // Trimming makes whitespace-only input count as empty, so it is rejected before the
            // presenter is called.
            String nickname = etNickname.getText().toString().trim();
            if (StringUtil.isEmpty(nickname)) {
                ToastUtils.show("请输入昵称");
                return;
            }
            mPresenter.modifyNickname(nickname);
        });
    }

    private void showHead() {
        // default_icon is passed for both drawable arguments, and the URL is read from UserInfo at
        // each call, so this also refreshes the avatar after a change.
        PicLoader.get().with(this).loadCircleImage(imgIcon, UserInfo.get().getHeadIcon(), R.drawable.default_icon, R.drawable.default_icon);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Skips cancelled picks and results meant for other requests.
        if (requestCode != REQUEST_HEAD || resultCode != RESULT_OK) {
            return;
        }
        // The picker can return no paths, and an empty result stops here before any loading
        // indicator is shown.
        List<String> paths = Matisse.obtainPathResult(data);
        if (paths == null || paths.isEmpty()) {
            return;
        }
        // The loading indicator is shown once, and both upload callbacks hide it.
        showLoading();
        // Only the first chosen path is uploaded, wrapped in a one-element list.
        PhotoUtil.upLoadPhoto(this, OssConstants.BUCKET_PERSON_PORTRAIT, Collections.singletonList(new UploadBean(paths.get(0), 0)),
                new PhotoUtil.UpLoadCallback() {
                    @Override
                    public void onSuccess(List<UploadBean> uploadBeans) {
                        hideLoading();
                        // Turns the uploaded beans into URLs in the same portrait bucket; an empty
                        // list is treated as an upload failure.
                        List<String> urls = OssUtil.getPhotoListUrl(OssConstants.BUCKET_PERSON_PORTRAIT, uploadBeans);
                        if (urls.isEmpty()) {
                            ToastUtils.showCustomFail("上传图片失败");
                        } else {
                            // Only the URL is sent here; the avatar on screen changes later, in
                            // onSuccess.
                            mPresenter.modifyHeadUrl(urls.get(0));
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        hideLoading();
                        ToastUtils.showCustomFail("上传图片失败");
                    }
                });
    }

    /**
     * 昵称、头像改好后 UserInfo 已更新（并通知了“我的”页）
     */
    @Override
    public void onSuccess(BaseHintResult result) {
        // Both values are reread from UserInfo instead of the edit box, so the screen shows what
        // was actually stored.
        etNickname.setText(UserInfo.get().getNickName());
        showHead();
    }
}
