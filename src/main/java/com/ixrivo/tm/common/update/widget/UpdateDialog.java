/*
 * Shows an app-update prompt and drives download and install from inside the dialog. newInstance
 * wires the proxy, fills the texts from the UpdateEntity and applies the theme. Taps go through
 * onClick to installApp, which either installs an APK that is already present or asks the proxy to
 * download it with mOnFileDownloadListener. The listener then swaps the buttons for a progress bar
 * and finally an install button. The _XUpdate prompter flag is set while the dialog is shown or
 * attached and cleared on dismiss or detach.
 */
package com.ixrivo.tm.common.update.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrivo.hmmylib.bean.update.PromptEntity;
import com.ixrivo.hmmylib.bean.update.UpdateEntity;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.tm.R;
import com.ixrivo.tm.common.update._XUpdate;
import com.ixrivo.tm.common.update.proxy.IUpdateProxy;
import com.ixrivo.tm.common.update.service.OnFileDownloadListener;
import com.ixrivo.tm.common.update.utils.ColorUtils;
import com.ixrivo.tm.common.update.utils.DrawableUtils;
import com.ixrivo.tm.util.UpdateUtils;

import java.io.File;

/**
 * <p>描述：版本更新弹窗</p>
 */
public class UpdateDialog extends BaseDialog implements View.OnClickListener {
    private ImageView    mIvTop;
    private TextView     mTvTitle;
    private TextView     mTvUpdateInfo;
    private Button       mBtnUpdate;
    private TextView     mTvIgnore;
    private Button mBtnBackgroundUpdate;
    private NumberProgressBar mNumberProgressBar;
    private LinearLayout mLlClose;
    private ImageView    mIvClose;
    private Button cancelBtn;
    private Button confirmBtn;
    private LinearLayout hintLayout;

    private PromptEntity     mPromptEntity;
    private UpdateEntity     mUpdateEntity;
    private IUpdateProxy     mIUpdateProxy;

    /**
     * The proxy supplies the dialog's context. setUpdateEntity writes into views at once, so the
     * views must already be found when the constructor returns. mPromptEntity is only read later,
     * when a download starts.
     */
    public static UpdateDialog newInstance(UpdateEntity updateEntity, IUpdateProxy iUpdateProxy, PromptEntity promptEntity) {
        UpdateDialog updateDialog = new UpdateDialog(iUpdateProxy.getContext());
        updateDialog.setIUpdateProxy(iUpdateProxy).setUpdateEntity(updateEntity).setPromptEntity(promptEntity);
        updateDialog.initTheme(promptEntity.getThemeColor(), promptEntity.getTopResId());
        return updateDialog;
    }

    private UpdateDialog(Context context) {
        super(context, R.layout.xupdate_dialog_app);
    }

    public UpdateDialog setPromptEntity(PromptEntity promptEntity) {
        mPromptEntity = promptEntity;
        return this;
    }

    @Override
    protected void initViews() {
        mIvTop = findViewById(R.id.iv_top);
        mTvTitle = findViewById(R.id.tv_title);
        mTvUpdateInfo = findViewById(R.id.tv_update_info);
        mBtnUpdate = findViewById(R.id.btn_update);
        hintLayout = findViewById(R.id.hint_layout);
        cancelBtn = findViewById(R.id.btn_cancel);
        confirmBtn = findViewById(R.id.btn_confirm);
        mBtnBackgroundUpdate = findViewById(R.id.btn_background_update);
        mTvIgnore = findViewById(R.id.tv_ignore);
        mNumberProgressBar = findViewById(R.id.npb_progress);
        mLlClose = findViewById(R.id.ll_close);
        mIvClose = findViewById(R.id.iv_close);
    }

    @Override
    protected void initListeners() {
        mBtnUpdate.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        mBtnBackgroundUpdate.setOnClickListener(this);
        mIvClose.setOnClickListener(this);
        mTvIgnore.setOnClickListener(this);
        // The back key and outside taps cannot close the dialog, so it closes only through the
        // handlers in onClick or the download callbacks.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        // show and the attach callback both set this flag, and dismiss and detach both clear it,
        // so it follows the dialog however it is closed.
        _XUpdate.setIsShowUpdatePrompter(true);
        super.show();
    }

    @Override
    public void dismiss() {
        _XUpdate.setIsShowUpdatePrompter(false);
        super.dismiss();
    }

    public UpdateDialog setUpdateEntity(UpdateEntity updateEntity) {
        mUpdateEntity = updateEntity;
        initUpdateInfo(updateEntity);
        return this;
    }

    /**
     * A forced update shows only the single mBtnUpdate. An optional one shows hintLayout with its
     * cancel and confirm pair. In both cases the confirming button reads 安装 if the APK is already
     * on disk and 确定 otherwise. The close row is hidden in both cases.
     */
    private void initUpdateInfo(UpdateEntity updateEntity) {
        String versionName = updateEntity.getVersionName();
        String updateInfo = UpdateUtils.getDisplayUpdateInfo(getContext(), updateEntity);
        mTvUpdateInfo.setText(updateInfo);
        mTvTitle.setText(String.format(getString(R.string.xupdate_lab_ready_update), versionName));
        if (updateEntity.isForce()) {
            if (UpdateUtils.isApkDownloaded(updateEntity)) {
                mBtnUpdate.setText("安装");
            } else {
                mBtnUpdate.setText("确定");
            }
            hintLayout.setVisibility(View.GONE);
            mBtnUpdate.setVisibility(View.VISIBLE);
            mLlClose.setVisibility(View.GONE);
        } else {
            hintLayout.setVisibility(View.VISIBLE);
            mBtnUpdate.setVisibility(View.GONE);
            mLlClose.setVisibility(View.GONE);
            if (UpdateUtils.isApkDownloaded(updateEntity)) {
                confirmBtn.setText("安装");
            } else {
                confirmBtn.setText("确定");
            }
        }
    }

    private void initTheme(int themeColor, int topResId) {
        // -1 means no value was set: the theme color falls back to the default color resource and
        // the top image falls back to the default drawable.
        if (themeColor == -1) themeColor = ColorUtils.getColor(getContext(), R.color.xupdate_default_theme_color);
        if (topResId == -1) topResId = R.drawable.update_dialog_top_bg;
        setDialogTheme(themeColor, topResId);
    }

    private void setDialogTheme(int color, int topResId) {
        mIvTop.setImageResource(topResId);
        // Both buttons take the theme color with rounded corners of 10 dp and 4 dp. The progress
        // bar keeps a fixed color whatever the theme is.
        mBtnUpdate.setBackgroundDrawable(DrawableUtils.getDrawable(UpdateUtils.dip2px(10, getContext()), color));
        mBtnBackgroundUpdate.setBackgroundDrawable(DrawableUtils.getDrawable(UpdateUtils.dip2px(4, getContext()), color));
        mNumberProgressBar.setProgressTextColor(Color.parseColor("#E94339"));
        mNumberProgressBar.setReachedBarColor(Color.parseColor("#E94339"));
    }

    public UpdateDialog setIUpdateProxy(IUpdateProxy iUpdateProxy) {
        mIUpdateProxy = iUpdateProxy;
        return this;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_update) {
            installApp();

        } else if (id == R.id.btn_background_update) {
            mIUpdateProxy.backgroundDownload();
            dismiss();

        } else if (id == R.id.iv_close) {
            mIUpdateProxy.cancelDownload();
            dismiss();

        } else if (id == R.id.tv_ignore) {
            UpdateUtils.saveIgnoreVersion(getContext(), mUpdateEntity.getVersionName());
            dismiss();
        } else if (id == R.id.btn_cancel) {
            dismiss();
        } else if (id == R.id.btn_confirm) {
            installApp();
        }
    }

    /**
     * Once the APK is present, installing starts and an optional dialog closes. A forced dialog
     * stays open with an install button, so the user can start the install again if it is left.
     * Without the file, a download starts, and the progress comes back through
     * mOnFileDownloadListener.
     */
    private void installApp() {
        if (UpdateUtils.isApkDownloaded(mUpdateEntity)) {
            onInstallApk();
            if (!mUpdateEntity.isForce()) dismiss();
            else showInstallButton(UpdateUtils.getApkFileByUpdateEntity(mUpdateEntity), mUpdateEntity.isForce());
        } else {
            mIUpdateProxy.startDownload(mUpdateEntity, mOnFileDownloadListener);
        }
    }

    /**
     * Each callback first checks isShowing. After a background download or a dismiss, the
     * callbacks leave the views alone.
     */
    private OnFileDownloadListener mOnFileDownloadListener = new OnFileDownloadListener() {
        @Override
        public void onStart() {
            if (isShowing()) {
                mNumberProgressBar.setVisibility(View.VISIBLE);
                mBtnUpdate.setVisibility(View.GONE);
                hintLayout.setVisibility(View.GONE);
                // While downloading, mBtnUpdate and the cancel/confirm pair are hidden. The
                // background-download button is shown only if the prompt entity allows it.
                if (mPromptEntity.isSupportBackgroundUpdate()) mBtnBackgroundUpdate.setVisibility(View.VISIBLE);
                else mBtnBackgroundUpdate.setVisibility(View.GONE);
            }
        }

        @Override
        public void onProgress(float progress, long total) {
            if (isShowing()) {
                // progress is a fraction, so 0.456 becomes 46 on the bar.
                mNumberProgressBar.setProgress(Math.round(progress * 100));
            }
        }

        @Override
        public boolean onCompleted(File file) {
            if (isShowing()) {
                mBtnBackgroundUpdate.setVisibility(View.GONE);
                // The file from the download is passed on, so the install button opens that exact
                // file.
                showInstallButton(file, mUpdateEntity.isForce());
            }
            return true;
        }

        @Override
        public void onError(Throwable throwable) {
            if (isShowing()) {
                ToastUtils.show("下载文件失败");
                // A forced update puts back the single 确定 button, so the user can retry the
                // download. An optional update just closes.
                if (mUpdateEntity.isForce()) {
                    mBtnUpdate.setText("确定");
                    hintLayout.setVisibility(View.GONE);
                    mBtnUpdate.setVisibility(View.VISIBLE);
                    mLlClose.setVisibility(View.GONE);
                } else {
                    dismiss();
                }
            }
        }
    };

    /**
     * The button's click listener is replaced, so later taps install apkFile directly and no
     * longer go through onClick or installApp. The replacement lasts for the rest of this dialog's
     * life.
     */
    private void showInstallButton(final File apkFile, boolean force) {
        if (force) {
            hintLayout.setVisibility(View.GONE);
            mNumberProgressBar.setVisibility(View.GONE);
            mBtnUpdate.setText(R.string.xupdate_lab_install);
            mBtnUpdate.setVisibility(View.VISIBLE);
            mBtnUpdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onInstallApk(apkFile);
                }
            });
        } else {
            mNumberProgressBar.setVisibility(View.GONE);
            mBtnUpdate.setVisibility(View.GONE);
            hintLayout.setVisibility(View.VISIBLE);
            confirmBtn.setText(R.string.xupdate_lab_install);
            confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onInstallApk(apkFile);
                }
            });
        }
    }

    private void onInstallApk() {
        // Works out the APK path from the entity itself. The overload below uses the file it is
        // given.
        _XUpdate.startInstallApk(getContext(), UpdateUtils.getApkFileByUpdateEntity(mUpdateEntity), mUpdateEntity.getDownLoadEntity());
    }

    private void onInstallApk(File apkFile) {
        _XUpdate.startInstallApk(getContext(), apkFile, mUpdateEntity.getDownLoadEntity());
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        _XUpdate.setIsShowUpdatePrompter(true);
    }

    @Override
    public void onDetachedFromWindow() {
        _XUpdate.setIsShowUpdatePrompter(false);
        super.onDetachedFromWindow();
    }
}
