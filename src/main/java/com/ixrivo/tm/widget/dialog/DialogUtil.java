/*
 * Static helpers that build and show the app's popups: an image viewer, alert and confirm dialogs
 * that forward button taps to a HintCallback, a login-expired prompt, and bottom pick-lists that
 * report the tapped index through BottomCallback. Each helper creates a fresh dialog, shows it,
 * then attaches its listeners; that order works because taps can only arrive after the method
 * returns. The only state shared between calls is the static loginInvalid reference, plus the
 * Constants.HOME_SHOW_IMAGE_DIALOG flag, which is true while the image viewer is open.
 */
package com.ixrivo.tm.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.flyco.dialog.entity.DialogMenuItem;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.ixrivo.hmmylib.constant.Constants;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.tm.R;
import com.ixrivo.tm.app.HmmyApp;
import com.ixrivo.tm.module.my.view.login.LoginActivity;
import com.ixrivo.tm.splash.view.SplashActivity;
import com.ixrivo.tm.util.UserUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupCallback;

import java.util.ArrayList;
import java.util.List;

import static android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS;

public class DialogUtil {
    /**
     * Last login-expired dialog shown, kept so that a later call can dismiss it before creating a
     * new one.
     */
    private static CustomAlertDialog loginInvalid;

    /**
     * Opens a viewer over urls starting at position, with imageView passed to XPopup as the source
     * view; an XPopupCallback keeps the shared flag in step with the viewer's visibility.
     */
    public static void showImageViewerDialog(Context context, ImageView imageView, int position, List<Object> urls) {
        XPopup.Builder builder = new XPopup.Builder(context);
        builder.setPopupCallback(new XPopupCallback() {
            @Override
            public void onShow() {
                Constants.HOME_SHOW_IMAGE_DIALOG = true;
            }

            @Override
            public void onDismiss() {
                Constants.HOME_SHOW_IMAGE_DIALOG = false;
            }

            @Override
            public void onCreated() {

            }

            @Override
            public boolean onBackPressed() {
                // Returning false does not consume the back press, so the viewer keeps its normal
                // back behaviour.
                return false;
            }
        });
        builder.asImageViewer(imageView, position, urls, false, -1, -1, -1, true, new OnSrcViewUpdateListener() {
            @Override
            public void onSrcViewUpdate(ImageViewerPopupView imageViewerPopupView, int i) {
            }
        }, XImageLoader.get()).show();
    }

    /**
     * hintString becomes the title and confirmString the body; confirming opens this app's system
     * details page so the user can change permissions, and no cancel handler is attached.
     */
    public static void showNoPermissionDialog(Context context, String hintString, String confirmString) {
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(context);
        customAlertDialog.title(hintString);
        customAlertDialog.hint(confirmString);
        customAlertDialog.show();
        customAlertDialog.setOnItemClickListener(new CustomAlertDialog.onItemClickListener() {
            @Override
            public void onConfirm() {
                //跳转到本应用的设置详情页
                Intent intent = new Intent();
                // NEW_TASK is required when context is not an Activity, for example the
                // application context; without it startActivity throws.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(ACTION_APPLICATION_DETAILS_SETTINGS);
                // A "package" URI built from the app's own package name selects which app's
                // details page the system opens.
                Uri uri = Uri.fromParts("package", HmmyApp.getApp().getPackageName(), null);
                intent.setData(uri);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Title comes from hintStrin and body from confirmString; a null callback is allowed and both
     * buttons are then ignored.
     */
    public static void showCommonHintDialog(Context context, String hintStrin, String confirmString, final HintCallback callback) {
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(context);
        customAlertDialog.title(hintStrin);
        customAlertDialog.hint(confirmString);
        customAlertDialog.show();
        customAlertDialog.setOnItemClickListener(new CustomAlertDialog.onItemClickListener() {
            @Override
            public void onConfirm() {
                if (callback!=null){
                    callback.onClickConfirm();
                }
            }

        });
        customAlertDialog.setOnCancelClick(new CustomAlertDialog.onCancelClickListener() {
            @Override
            public void onCancel() {
                if (callback!=null){
                    callback.onClickCancel();
                }
            }
        });
    }


    /**
     * Same shape as showCommonHintDialog but uses CustomConfirmDialog and only reports confirm, so
     * onClickCancel is never called from here.
     */
    public static void showConfirmDialog(Context context, String titleString, String confirmString, HintCallback callback){
        CustomConfirmDialog customAlertDialog=new CustomConfirmDialog(context);
        customAlertDialog.title(titleString);
        customAlertDialog.hint(confirmString);
        customAlertDialog.show();
        customAlertDialog.setOnItemClickListener(() -> {
            if (callback!=null){
                callback.onClickConfirm();
            }
        });
    }

    /**
     * Clears stored user info first, even on the splash screen or when no activity is visible,
     * then asks on the top activity whether to log in again, falling back to a toast when there is
     * no activity.
     */
    public static void showLoginInvalid() {
        UserUtil.clearUserInfo();

        Activity currentActivity = HmmyApp.getApp().getTopActivity();
        if (currentActivity != null) {
            //启动页不弹出登录失效
            if (currentActivity instanceof SplashActivity) {
                return;
            }
            //避免快速执行该方法，造成多条弹框显示
            if (loginInvalid != null) {
                loginInvalid.dismiss();
            }
            // The dialog is built on the top activity, and the same activity is later used to
            // start LoginActivity on confirm.
            loginInvalid = new CustomAlertDialog(currentActivity);
            loginInvalid.title("登录");
            loginInvalid.hint("当前登录失效,是否立即重新登录?");
            loginInvalid.show();
            loginInvalid.setOnItemClickListener(new CustomAlertDialog.onItemClickListener() {
                @Override
                public void onConfirm() {
                    LoginActivity.start(currentActivity);
                }
            });
        } else {
            ToastUtils.show("登录失效");
        }
    }

    /**
     * Receives button taps from the helpers above; in the two publish dialogs onClickCancel is
     * also called on dismissal.
     */
    public interface HintCallback {
        void onClickConfirm();

        void onClickCancel();
    }

    /**
     * Fixed-text "publish success" dialog that forwards confirm and cancel to the callback.
     */
    public static void showPublishPurchaseDialog(Context context, final HintCallback callback) {

        CustomAlertDialog customAlertDialog = new CustomAlertDialog(context);
        customAlertDialog.title("发布成功");
        customAlertDialog.hint("发布成功，请您注意关注后续报价信息，超时未处理系统将自动拒绝报价");
        customAlertDialog.show();
        customAlertDialog.setOnItemClickListener(new CustomAlertDialog.onItemClickListener() {
            @Override
            public void onConfirm() {
                if (callback != null) {
                    callback.onClickConfirm();
                }
            }

        });
        customAlertDialog.setOnCancelClick(new CustomAlertDialog.onCancelClickListener() {
            @Override
            public void onCancel() {
                if (callback != null) {
                    callback.onClickCancel();
                }
            }
        });
        // The dismiss listener also calls onClickCancel, so callers can receive it from any
        // dismissal as well as from the cancel button.
        customAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (callback != null) {
                    callback.onClickCancel();
                }
            }
        });
    }

    /**
     * Same flow as showPublishPurchaseDialog, with title and body read from string resources.
     */
    public static void showPublishBidDialog(Context context, final HintCallback callback) {

        CustomAlertDialog customAlertDialog = new CustomAlertDialog(context);
        customAlertDialog.title(context.getString(R.string.publish_bid_title));
        customAlertDialog.hint(context.getString(R.string.publish_bid_hintstring));
        customAlertDialog.show();
        customAlertDialog.setOnItemClickListener(new CustomAlertDialog.onItemClickListener() {
            @Override
            public void onConfirm() {
                if (callback != null) {
                    callback.onClickConfirm();
                }
            }

        });
        customAlertDialog.setOnCancelClick(new CustomAlertDialog.onCancelClickListener() {
            @Override
            public void onCancel() {
                if (callback != null) {
                    callback.onClickCancel();
                }
            }
        });
        customAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (callback != null) {
                    callback.onClickCancel();
                }
            }
        });
    }

    /**
     * Confirming finishes the given activity and so discards its edits; no cancel handler is set.
     */
    public static void showSaveDialog(Activity activity){
        CustomAlertDialog customAlertDialog=new CustomAlertDialog(activity);
        customAlertDialog.title("确认退出");
        customAlertDialog.hint("确认退出吗?你所编辑的内容将不会保存！");
        customAlertDialog.show();
        customAlertDialog.setOnItemClickListener(new CustomAlertDialog.onItemClickListener() {
            @Override
            public void onConfirm() {
                if (activity!=null) {
                    activity.finish();
                }
            }

        });
    }

    /**
     * Pick-list built from DialogMenuItem entries under a default title.
     */
    public static void showBottomDialog(Activity activity, ArrayList<DialogMenuItem> dialogMenuItems, BottomCallback callback) {
        BottomDialog dialog = new BottomDialog(activity, dialogMenuItems, null);
        dialog.title("请选择").titleTextSize_SP(14).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (callback != null) {
                    callback.onClickItem(position);
                }
                // Dismisses after every tap, whether or not a callback was given.
                dialog.dismiss();
            }
        });
    }

    /**
     * Same as the menu-item version but built from plain title strings.
     */
    public static void showBottomDialog(Activity activity, String[] titles, BottomCallback callback) {
        BottomDialog dialog = new BottomDialog(activity, titles, null);
        dialog.title("请选择").titleTextSize_SP(14).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (callback != null) {
                    callback.onClickItem(position);
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Same as the string version but with a caller-supplied title.
     */
    public static void showBottomDialog(Activity activity, String[] titles, BottomCallback callback,String title) {
        BottomDialog dialog = new BottomDialog(activity, titles, null);
        dialog.title(title).titleTextSize_SP(14).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (callback != null) {
                    callback.onClickItem(position);
                }
                dialog.dismiss();
            }
        });
    }

    public interface BottomCallback {
        /**
         * index is the zero-based list position of the tapped row.
         */
        void onClickItem(int index);
    }

}
