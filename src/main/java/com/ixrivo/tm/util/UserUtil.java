/*
 * Keeps the signed-in user's state in the UserInfo singleton and mirrors it to a disk cache and to
 * preferences. fetchUserInfo restores the cached user and then asks the server for a fresh login
 * token. saveUserInfo writes the reply into UserInfo, the cache and preferences, and bindOthers
 * then logs into the IM SDK and sets the push alias; clearUserInfo undoes all of this. The check*
 * methods gate an action on the login and verification flags in UserInfo, either running a
 * callback or showing a dialog that leads to a login or verification screen. Company status,
 * remark, address and deposit state are read from the first entry of the company list.
 */
package com.ixrivo.tm.util;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.ixrivo.hmmylib.bean.BaseHintResult;
import com.ixrivo.hmmylib.bean.user.CompanyDtosBean;
import com.ixrivo.hmmylib.bean.user.LoginResult;
import com.ixrivo.hmmylib.bean.user.UserInfo;
import com.ixrivo.hmmylib.constant.ConfigConstant;
import com.ixrivo.hmmylib.event.OnImLoginSuccessEvent;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.hmmylib.util.TimeUtil;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.hmmylib.util.UserSp;
import com.ixrivo.hmmylib.widget.swipe.util.EventManager;
import com.ixrivo.hmmylib.widget.swipe.util.HLog;
import com.ixrivo.tm.R;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.module.my.event.OnLoginEvent;
import com.ixrivo.tm.module.my.event.OnUserInfoChangeEvent;
import com.ixrivo.tm.module.my.view.auth.AuthCompanyActivity;
import com.ixrivo.tm.module.my.view.auth.AuthPersonalActivity;
import com.ixrivo.tm.module.my.view.login.LoginActivity;
import com.ixrivo.tm.module.my.view.wallet.ShortlistActivity;
import com.ixrivo.tm.module.session.event.OnUnReadCountEvent;
import com.ixrivo.tm.widget.dialog.CustomAlertDialog;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.HashMap;
import java.util.List;

public class UserUtil {

    /**
     * Set to true once a refresh returns code 1, and nothing in this class resets it, so after
     * that fetchUserInfoComplete no longer binds from cached data for the rest of the process.
     */
    private static boolean fetchUserInfoSuccess;

    /**
     * deviceToken is sent as the device id for the token refresh; fromLoginEvent is passed down to
     * bindOthers, which posts OnLoginEvent only when it is true.
     */
    public static void fetchUserInfo(String deviceToken,boolean fromLoginEvent) {
        // The cached user is copied into the singleton before the network call, so checkLogin and
        // the check* methods can answer from the last saved state while the refresh is still
        // running.
        UserInfo userInfo = (UserInfo) DiskLruCacheUtil.get().getObjectCache("keyUserInfo");
        UserInfo.get().copy(userInfo);

        HashMap<String, String> map = new HashMap<>();
        map.put("deviceId", deviceToken);
        map.put("deviceType", "Android");

        HttpClient.get().getUserApi().refreshLoginToken(map)
                .compose(RxScheduler.Obs_io_main())
                .subscribe(new BaseObserver<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult result) {
                        // Code 1 saves the new data and binds the services; code 1001 logs the
                        // user out; any other code changes nothing here.
                        if (result.getResultCode() == 1) {
                            fetchUserInfoSuccess = true;
                            saveUserInfo(result,fromLoginEvent);
                        } else if (result.getResultCode() == 1001) {
                            clearUserInfo();
                        }
                        // Runs after either branch. After a 1001, clearUserInfo has already
                        // emptied the IM token, so the fallback binding gets an id of "-1" and an
                        // empty token.
                        fetchUserInfoComplete(fromLoginEvent);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // On a network failure the user keeps the credentials restored from the
                        // disk cache, and fetchUserInfoComplete tries to bind with them.
                        fetchUserInfoComplete(fromLoginEvent);
                    }
                });
    }

    private static void fetchUserInfoComplete(boolean fromLoginEvent) {
        // Binds only when no refresh has yet succeeded, because a successful refresh has already
        // called bindOthers from saveUserInfo.
        if (!fetchUserInfoSuccess) {
            bindOthers(UserInfo.get().getWyId() + "", UserInfo.get().getWyToken(),fromLoginEvent);
        }
    }


    public static boolean checkLogin() {
        // Logged in means a positive member id; clearUserInfo sets it to -1, so a logged-out user
        // fails this check.
        return UserInfo.get().getWyId() > 0;
    }

    public static boolean checkNeedGuide(String key) {
        // A guide is needed while the counter stored under key is below 1; for example, a stored 0
        // returns true and a stored 1 returns false.
        boolean checkAuctionRule = UserSp.getInt(key)<1;
        return checkAuctionRule;
    }


    public static void addReport(String feedBackContent, String dynamicId) {
        // Empty content shows a toast and sends nothing.
        if(StringUtil.isEmpty(feedBackContent)){
            ToastUtils.show("请输入内容");
            return;
        }
        HashMap<String,Object> map = new HashMap<>();
        HashMap<String,Object> dto = new HashMap<>();
        dto.put("FeedBackId",0);
        dto.put("feedBackContent",feedBackContent);
        // The reporter is the current member id, which is -1 after a logout.
        dto.put("feedBackMemberId",UserInfo.get().getWyId());
        dto.put("commentId","0");
        dto.put("dynamicId",dynamicId);
        dto.put("createTime",TimeUtil.getNowDatetime());
        map.put("dto",dto);
        // The server reply is ignored in both callbacks, so the caller gets no signal of success
        // or failure.
        HttpClient.get().getSeedCircleApi().addReport(map)
                .compose(RxScheduler.Obs_io_main())
                .subscribe(new BaseObserver<BaseHintResult>() {
                    @Override
                    public void onSuccess(BaseHintResult result) {
                    }

                    @Override
                    public void onFail(Throwable e) {
                    }
                });

    }


    public static boolean isRealName() {
        return UserInfo.get().getRealNameStatus() == 1;
    }

    public static boolean isCompanyAuth() {
        return UserInfo.get().getCompanyAuthStatus() == 1;
    }



    /**
     * Not logged in opens the login screen. Logged in and verified runs the callback, where a null
     * callback is allowed. Otherwise a dialog is shown whose confirm button opens personal
     * verification. The callback is never run after the dialog.
     */
    public static void checkRealName(Context mContext, CheckCallBack back) {
        if(checkLogin()){
            if (UserInfo.get().getRealNameStatus() == 1) {
                if(back!=null)back.onSuccess();
            } else {
                CustomAlertDialog dialog = new CustomAlertDialog(mContext);
                dialog.title(mContext.getString(R.string.auth_personal_title)).hint(mContext.getString(R.string.auth_personal_hintstring)).show();
                dialog.setOnItemClickListener(new CustomAlertDialog.onItemClickListener() {
                    @Override
                    public void onConfirm() {
                        AuthPersonalActivity.start(mContext);
                    }
                });
            }
        }else {
            LoginActivity.start(mContext);
        }
    }
    public static void checkCompanyRealName(Context mContext, CheckCallBack back) {
        if(checkLogin()){
            // Needs both a selected company id above 0 and a company status of 1; either one alone
            // shows the dialog.
            if (UserInfo.get().getCompanyId() > 0 && UserInfo.get().getCompanyAuthStatus() == 1) {
                if(back!=null)back.onSuccess();
            } else {
                CustomAlertDialog dialog = new CustomAlertDialog(mContext);
                dialog.title(mContext.getString(R.string.auth_company_title)).hint(mContext.getString(R.string.auth_company_hintstring)).show();
                dialog.setOnItemClickListener(new CustomAlertDialog.onItemClickListener() {
                    @Override
                    public void onConfirm() {
                        AuthCompanyActivity.start(mContext);
                    }
                });
            }
        }else {
            LoginActivity.start(mContext);
        }
    }

    public static void checkPersonOrCompanyAuth(Context mContext, CheckCallBack back) {
        if(checkLogin()){
            // Either a verified company or a verified person is enough. If neither is verified,
            // the dialog's confirm opens the company verification screen.
            if (UserInfo.get().getCompanyAuthStatus() == 1||UserInfo.get().getRealNameStatus() == 1) {
                if(back!=null)back.onSuccess();
            } else {
                CustomAlertDialog dialog = new CustomAlertDialog(mContext);
                dialog.title(mContext.getString(R.string.auth_deposit_title)).hint(mContext.getString(R.string.auth_person_or_company_hint)).show();
                dialog.setOnItemClickListener(new CustomAlertDialog.onItemClickListener() {
                    @Override
                    public void onConfirm() {
                        AuthCompanyActivity.start(mContext);
                    }
                });
            }
        }else {
            LoginActivity.start(mContext);
        }
    }

    public static void checkDepositStatus(Context mContext, CheckCallBack back) {
        if(checkLogin()){
            // The deposit status comes from getDepositeState when the user is saved. Confirming
            // the dialog opens the shortlist screen.
            if (UserInfo.get().getDepositStatus() == 1) {
                if(back!=null)back.onSuccess();
            } else {
                CustomAlertDialog dialog = new CustomAlertDialog(mContext);
                dialog.title(mContext.getString(R.string.auth_deposit_title)).hint(mContext.getString(R.string.auth_deposit_hintstring)).show();
                dialog.setOnItemClickListener(new CustomAlertDialog.onItemClickListener() {
                    @Override
                    public void onConfirm() {
                        ShortlistActivity.start(mContext);
                    }
                });
            }
        }else {
            LoginActivity.start(mContext);
        }
    }




    /**
     * Run only when the check passes; nothing is called on failure or after a redirect.
     */
    public interface CheckCallBack {
        abstract void onSuccess();
    }


    /**
     * Resets the singleton fields, removes the cached user and the three stored tokens, and then
     * logs out of the IM SDK and its UI kit. Afterwards checkLogin returns false. The phone saved
     * by saveUserInfo is not removed here.
     */
    public static void clearUserInfo() {
        UserInfo.get().setNickName("");
        UserInfo.get().setTel("");
        UserInfo.get().setHeadIcon("");
        UserInfo.get().setRealNameStatus(-1);
        UserInfo.get().setToken("");
        UserInfo.get().setWyId(-1);
        UserInfo.get().setWyToken("");
        UserInfo.get().setCompanyList(null);
        UserInfo.get().setCompanyId(0);
        UserInfo.get().setCompanyAuthStatus(0);
        UserInfo.get().setTempCompanyAddress("");
        DiskLruCacheUtil.get().remove("keyUserInfo");
        UserSp.removeString("user_token");
        UserSp.removeString("user_accid");
        UserSp.removeString("hmmy_token");
        NIMClient.getService(AuthService.class).logout();
        NimUIKit.logout();
    }


    public static boolean isNewUser(LoginResult result) {
        // A reply without data counts as not new.
        LoginResult.DataBean data = result.getData();
        if (data != null) {
            return data.isOldAndNewUser();
        } else {
            return false;
        }
    }

    /**
     * Copies the member into UserInfo, persists it, and then binds the IM and push services with
     * the new id and token.
     */
    public static void saveUserInfo(LoginResult result,boolean fromLoginEvent) {

        LoginResult.DataBean data = result.getData();
        // A missing data block returns with no message, while a missing member shows an error
        // toast; in both cases nothing is saved.
        if (data == null) return;

        LoginResult.DataBean.MemberBean memberBean = data.getMember();
        if (memberBean == null) {
            ToastUtils.show("用户数据异常");
            return;
        }

        UserSp.putBoolean("firstInLogin", false);

        UserInfo.get().setNickName(memberBean.getNickName());
        UserInfo.get().setTel(memberBean.getTel());
        UserInfo.get().setHeadIcon(memberBean.getPhotoUrl());
        UserInfo.get().setRealNameStatus(memberBean.getRealNameStatus());
        // The remark is stored only when the status equals 3, so any older remark is kept for
        // other statuses.
        if(memberBean.getRealNameStatus()==3)UserInfo.get().setRealNameRemark(memberBean.getRemark());

        // Must come first: getCompanyId, getCompanyRealNameStatue, getCompanyRealNameRemark and
        // getDepositeState all read this list from UserInfo.
        UserInfo.get().setCompanyList(memberBean.getCompanyDtos());
        // A company id already above 0 is kept across refreshes. For example, id 0 with a first
        // company of id 7 stores 7, while a stored id of 12 stays 12.
        UserInfo.get().setCompanyId(getCompanyId());
        UserInfo.get().setCompanyAuthStatus(getCompanyRealNameStatue());
        if(getCompanyRealNameStatue()==3)UserInfo.get().setCompanyAuthRemark(getCompanyRealNameRemark());
        UserInfo.get().setDepositStatus(getDepositeState());

        UserInfo.get().setToken(data.getToken());
        UserInfo.get().setWyId(memberBean.getMemberId());
        UserInfo.get().setWyToken(data.getWyToken());
        // Written after every field is set, including the tokens, so the next fetchUserInfo
        // restores a complete user.
        DiskLruCacheUtil.get().put("keyUserInfo", UserInfo.get());

        // These keys match the ones that clearUserInfo removes, apart from the phone.
        UserSp.putString("user_token", data.getWyToken());
        UserSp.putString("user_accid", memberBean.getMemberId() + "");
        UserSp.putString("hmmy_token", data.getToken());
        UserSp.putString("hmmy_phone", memberBean.getTel());

        bindOthers(UserInfo.get().getWyId() + "", UserInfo.get().getWyToken(),fromLoginEvent);
    }

    private static void bindOthers(String memberId, String wyToken,boolean fromLoginEvent) {
        // The id is built as int plus "", so it is never empty, and the guard in practice depends
        // on the token.
        if (StringUtil.isNotEmpty(memberId) && StringUtil.isNotEmpty(wyToken)) {
            nimLogin(memberId, wyToken);
            String account = memberId;
            CloudPushService pushService = PushServiceFactory.getCloudPushService();
            // Clears any alias and then adds the member id. The add runs on success and on failure
            // alike, so a failed removal still sets the new alias.
            pushService.removeAlias(null, new CommonCallback() {
                @Override
                public void onSuccess(String s) {
                    pushService.addAlias(account, new CommonCallback() {
                        @Override
                        public void onSuccess(String s) {

                        }

                        @Override
                        public void onFailed(String s, String s1) {

                        }
                    });
                }

                @Override
                public void onFailed(String s, String s1) {
                    pushService.addAlias(account, new CommonCallback() {
                        @Override
                        public void onSuccess(String s) {

                        }

                        @Override
                        public void onFailed(String s, String s1) {

                        }
                    });
                }
            });
            // Posted right away, before the IM login or the alias calls report back, so
            // OnLoginEvent does not mean those succeeded.
            if(fromLoginEvent)EventManager.postSticky(new OnLoginEvent(true));
        }

    }

    public static void nimLogin(String account, String token) {
        // The login is asynchronous. A failure or exception is only logged, and nothing is posted.
        NimUIKit.login(new LoginInfo(account, token), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                HLog.d("nimLogin onSuccess(:)-->>");
                //通知 IM 已经连接成功
                EventManager.postSticky(new OnImLoginSuccessEvent());


                // The true argument registers the observer. Each change to the recent contacts
                // posts the full unread total, not the change.
                NIMClient.getService(MsgServiceObserve.class).observeRecentContact(new Observer<List<RecentContact>>() {
                    @Override
                    public void onEvent(List<RecentContact> recentContacts) {
                        int unreadNum = NIMClient.getService(MsgService.class).getTotalUnreadCount();
                        EventManager.post(new OnUnReadCountEvent(unreadNum));
                    }
                }, true);
            }

            @Override
            public void onFailed(int code) {
                HLog.d("网易im 登陆失败 onFailed:" + code);
            }

            @Override
            public void onException(Throwable exception) {
                HLog.d("网易im 登陆失败:" + exception.getMessage());
            }
        });
    }

    public static void changeCollect(boolean isLike) {
        // Not bounded, so a decrement from 0 gives -1.
        if (isLike)
            UserInfo.get().setCollectNumber(UserInfo.get().getCollectNumber() + 1);
        else UserInfo.get().setCollectNumber(UserInfo.get().getCollectNumber() - 1);
    }

    public static void changeAttention(boolean isLike) {
        if (isLike)
            UserInfo.get().setAttentionNumber(UserInfo.get().getAttentionNumber() + 1);
        else UserInfo.get().setAttentionNumber(UserInfo.get().getAttentionNumber() - 1);
    }

    public static void updatePhotoUrl(String photoUrl) {
        UserInfo.get().setHeadIcon(photoUrl);
        // Sticky, so a screen that opens later still sees the change; the new value is not written
        // to the disk cache here.
        EventManager.postSticky(new OnUserInfoChangeEvent());
    }
    public static void updateNickName(String nickName) {
        UserInfo.get().setNickName(nickName);
        EventManager.postSticky(new OnUserInfoChangeEvent());
    }



    public static boolean hasCompany() {
        // Both a null list and an empty list count as no company.
        List<CompanyDtosBean> companyList = UserInfo.get().getCompanyList();
        if(companyList!=null&&companyList.size()>0)return true;
        else return false;
    }

    public static int getCompanyId() {
        int companyId = UserInfo.get().getCompanyId();
        if(companyId>0){
            return  companyId;
        }else {
            if(hasCompany()){
                // Falls back to the first company when no id is stored. For example, an empty list
                // returns 0.
                return UserInfo.get().getCompanyList().get(0).getCompanyId();
            }else {
                return 0;
            }
        }
    }

    public static int getCompanyRealNameStatue() {
        if(hasCompany()){
            return UserInfo.get().getCompanyList().get(0).getCheckRealName();
        }else {
            return 0;
        }
    }

    public static String getCompanyRealNameRemark() {
        if(hasCompany()){
            return UserInfo.get().getCompanyList().get(0).getRemark();
        }else {
            return "";
        }
    }


    public static String getCompanyAddress() {
        // An address set through setCompanyAddress takes priority over the first company's
        // address.
        String tempCompanyAddress = UserInfo.get().getTempCompanyAddress();
        if(StringUtil.isNotEmpty(tempCompanyAddress))return tempCompanyAddress;
        if(hasCompany()){
            return UserInfo.get().getCompanyList().get(0).getCompanyAddress();
        }else {
            // Reached only when the temporary address is empty, so that empty value is returned.
            return tempCompanyAddress;
        }
    }

    public static void setCompanyAddress(String address) {
        UserInfo.get().setTempCompanyAddress(address);
    }

    public static int getDepositeState() {
        if(hasCompany()){
            return UserInfo.get().getCompanyList().get(0).getDepositStatus();
        }else {
            return 0;
        }
    }


    /**
     * 关注用户
     *
     * @param memberId
     */
    public static void addAttenUser(Integer memberId) {
        try {
            // Any exception from the shared list is logged and swallowed, so the caller cannot
            // tell whether the add took place.
            ConfigConstant.seedCircleAttenList.add(memberId);
        } catch (Exception e) {
            HLog.d("User Util addAttenUser(:)-->>" + e.getMessage());
        }
    }

    /**
     * 取消关注用户
     *
     * @param memberId
     */
    public static void removeAttenUser(Integer memberId) {
        try {
            ConfigConstant.seedCircleAttenList.remove(memberId);
        } catch (Exception e) {
            HLog.d("User Util removeAttenUser(:)-->>" + e.getMessage());
        }
    }


}
