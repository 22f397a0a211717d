/*
 * Settings hub. It opens the account, password and phone screens, shows web pages, clears the
 * cache and logs out. ButterKnife fills the three text views and sends every listed click to
 * onViewClicked. The cache size is computed by walking getCacheDir() while skipping the
 * object_cache folder, both at start and after clearing. Clearing and logout each run only after
 * the user confirms a dialog; logout finishes in onSuccess, which clears local login state and
 * posts a sticky event.
 */
package com.ixrivo.tm.module.my.view.set;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixrivo.hmmylib.bean.BaseHintResult;
import com.ixrivo.hmmylib.bean.user.UserInfo;
import com.ixrivo.hmmylib.constant.UrlConstant;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.hmmylib.widget.swipe.util.EventManager;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseMvpActivity;
import com.ixrivo.tm.common.web.WebViewActivity;
import com.ixrivo.tm.module.my.contract.SetContract;
import com.ixrivo.tm.module.my.event.OnLoginEvent;
import com.ixrivo.tm.module.my.presenter.SetPresenter;
import com.ixrivo.tm.util.UserUtil;
import com.ixrivo.tm.widget.dialog.DialogUtil;

import java.io.File;
import java.util.Locale;

/**
 * 设置：账号（昵称、头像）、修改密码、更换手机号、清除缓存、关于我们、问题反馈、用户协议、隐私政策，以及退出登录
 */
public class SettingActivity extends BaseMvpActivity<SetPresenter> implements SetContract.View {

    /** cache/ 下存登录信息的目录（DiskLruCacheUtil），清缓存时保留 */
    private static final String KEEP_DIR = "object_cache";

    /**
     * Filled by SettingActivity_ViewBinding, so these fields cannot be private.
     */
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_cache_size)
    TextView tvCacheSize;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        tvHeadTitle.setText("设置");
        mPresenter = new SetPresenter();
        mPresenter.attachView(this);
        // Measures the cache by walking directories on the main thread, leaving out object_cache.
        tvCacheSize.setText(formatSize(size(getCacheDir())));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 更换手机号回来后显示新号码
        String tel = UserInfo.get().getTel();
        // Masks an 11-character number, e.g. 12345678901 → "123****8901"; any other length, or an
        // empty value, shows nothing.
        tvPhone.setText(StringUtil.isNotEmpty(tel) && tel.length() == 11 ? tel.substring(0, 3) + "****" + tel.substring(7) : "");
    }

    @OnClick({R.id.img_back, R.id.account_set_linear, R.id.modify_password_linear, R.id.modify_phone_linear,
            R.id.clear_cache_linear, R.id.platform_introduce_linear, R.id.issue_feedback_linear, R.id.user_protocol_linear,
            R.id.privacy_policy_linear, R.id.tv_logout})
    public void onViewClicked(View view) {
        // Each id here must also appear in the @OnClick list and in the ViewBinding's CLICKS
        // array, or the click never reaches this method.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.account_set_linear:
                startActivity(new Intent(this, AccountSetActivity.class));
                break;
            case R.id.modify_password_linear:
                startActivity(new Intent(this, ModifyPasswordActivity.class));
                break;
            case R.id.modify_phone_linear:
                startActivity(new Intent(this, ModifyPhoneActivity.class));
                break;
            case R.id.clear_cache_linear:
                // The cache is cleared only from the confirm callback; cancel does nothing.
                DialogUtil.showCommonHintDialog(this, "清除缓存", "确定清除缓存吗？", new DialogUtil.HintCallback() {
                    @Override
                    public void onClickConfirm() {
                        clearCache();
                    }

                    @Override
                    public void onClickCancel() {
                    }
                });
                break;
            case R.id.platform_introduce_linear:
                WebViewActivity.start(this, UrlConstant.PLATFORM_INTRODUCE, "关于我们");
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
                        // Local logout happens only after the presenter reports success, in
                        // onSuccess.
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
     * 图片缓存与 cache/ 下的文件（登录信息除外）
     */
    private void clearCache() {
        // Drops Glide's in-memory images; Glide requires this call on the main thread, which is
        // where this dialog callback runs.
        Glide.get(this).clearMemory();
        File[] files = getCacheDir().listFiles();
        if (files != null) {
            for (File file : files) {
                // object_cache is skipped only at the top level of cache/; every other entry is
                // deleted recursively.
                if (!KEEP_DIR.equals(file.getName())) {
                    delete(file);
                }
            }
        }
        // Recomputed after deletion, so the label shows whatever is left, apart from object_cache.
        tvCacheSize.setText(formatSize(size(getCacheDir())));
        ToastUtils.show("清除缓存成功");
    }

    /**
     * Returns a file's length, or sums its children recursively; an entry named object_cache at
     * any depth counts as 0, and a null listFiles() result counts as 0.
     */
    private static long size(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += KEEP_DIR.equals(f.getName()) ? 0 : size(f);
            }
        }
        return size;
    }

    /**
     * Depth-first: children go before their parent, because File.delete cannot remove a non-empty
     * directory. Return values are ignored, so entries that cannot be deleted are left in place.
     */
    private static void delete(File file) {
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                delete(f);
            }
        }
        file.delete();
    }

    private static String formatSize(long bytes) {
        // Below 1 MiB the size is shown in KB, otherwise in MB, with one decimal: 512000 bytes →
        // "500.0KB", 1048576 → "1.0MB".
        return bytes < 1024 * 1024 ? String.format(Locale.CHINA, "%.1fKB", bytes / 1024.0)
                : String.format(Locale.CHINA, "%.1fMB", bytes / 1024.0 / 1024.0);
    }

    /**
     * 服务器确认退出后清掉本地登录信息，并通知“我的”和消息页按未登录刷新
     */
    @Override
    public void onSuccess(BaseHintResult result) {
        // Clears local login data before posting the event, so receivers see the logged-out state;
        // the event is sticky so subscribers that register later still get it.
        UserUtil.clearUserInfo();
        EventManager.postSticky(new OnLoginEvent(false));
        finish();
    }
}
