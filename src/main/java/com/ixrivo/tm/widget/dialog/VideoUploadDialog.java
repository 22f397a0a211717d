/*
 * Shows a centered dialog with a video thumbnail, its duration and an upload progress bar. The
 * caller sets videoUri and duration before showing it, because onShow reads both. The caller then
 * feeds onProgress during the upload. The cancel button reports onCancelClick and then dismisses.
 * Dismissal reports diyDismiss through the optional DialogListener.
 */
package com.ixrivo.tm.widget.dialog;

import android.content.Context;
import android.net.Uri;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrivo.tm.R;
import com.ixrivo.tm.common.update.widget.NumberProgressBar;
import com.ixrivo.tm.util.PicLoader;
import com.ixrivo.tm.util.UnitUtils;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.CenterPopupView;

public class VideoUploadDialog extends CenterPopupView {
    public interface DialogListener {
        void onCancelClick();

        void diyDismiss();

    }

    /**
     * The length in milliseconds. onShow divides it by 1000 for display.
     */
    private long duration;
    private Uri videoUri;

    public void setVideoUri(Uri videoUri) {
        this.videoUri = videoUri;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    protected void onDismiss() {
        // Calls super.dismiss() rather than super.onDismiss(), then notifies the listener through
        // diyDismiss.
        super.dismiss();
        if (listener != null) {
            listener.diyDismiss();
        }
    }

    private DialogListener listener;

    public void setDialogListener(DialogListener listener) {
        this.listener = listener;
    }

    public VideoUploadDialog(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_video_upload;
    }

    /**
     * Stays null until onShow finds it in the inflated layout.
     */
    private NumberProgressBar numberProgressBar;

    @Override
    protected void onShow() {
        super.onShow();
        ImageView imgVideo = findViewById(R.id.img_video);
        TextView tvDuration = findViewById(R.id.video_duration);
        // Integer division drops the sub-second part. For example, 125999 ms becomes 125 s and
        // formats as "02:05".
        tvDuration.setText(DateUtils.formatElapsedTime(duration / 1000));
        // Loads a thumbnail of videoUri sized to 100dp converted to pixels.
        PicLoader.get().with(imgVideo.getContext()).loadThumbnail(imgVideo.getContext(), UnitUtils.dp2px(100f), imgVideo, videoUri);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        numberProgressBar = findViewById(R.id.upload_progress);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener hears about the cancel before the dialog starts closing.
                if (listener != null) {
                    listener.onCancelClick();
                }
                dismiss();
            }
        });
    }

    /**
     * Takes a fraction, not a percent. For example, 0.456 × 100 = 45.6 rounds to 46.
     */
    public void onProgress(float progress) {
        // Updates are ignored while the view is not shown. This also keeps calls made before
        // onShow away from the still-null bar.
        if (isShown()) {
            numberProgressBar.setProgress(Math.round(progress * 100 ));
        }
    }

    @Override
    protected int getMaxWidth() {
        // Caps the width at 320dp converted to pixels for the current screen density.
        return UnitUtils.dp2px(320f);
    }

    @Override
    protected int getMaxHeight() {
        return 0;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public int getAnimationDuration() {
        return 0;
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return null;
    }
}
