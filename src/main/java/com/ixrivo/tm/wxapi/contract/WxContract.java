/*
 * Declares the model, view and presenter roles for binding a phone number with a weChatTempCode:
 * presenter requests report their outcomes through the view's success, failure and progress
 * callbacks, and the model receives a login result to write.
 */
package com.ixrivo.tm.wxapi.contract;

import com.ixrivo.hmmylib.bean.user.LoginResult;
import com.ixrivo.hmmylib.bean.user.MemberInfoResult;
import com.ixrivo.tm.base.BaseView;

public interface WxContract {
    interface Model {
        //将微信登录的信息写入缓存
        void write2File(LoginResult result);
    }

    interface View extends BaseView {
        void showPb();

        void hidePb();

        void getMemberInfoSuccess(MemberInfoResult userInfo);

        void getMemberInfoFail(String msg);

        void getVerifySuccess();

        void getVerifyFail(String msg);

        void loginSuccess(LoginResult result);
    }

    interface Presenter {
        //获取绑定手机验证码
        void getVerify(String phone, String weChatTempCode);

        //绑定手机号
        void bandWeChatPhone(String phone, String verifyCode, String weChatTempCode);

        //推荐人登录
        void recommendLogin(String phone, String verifyCode, String weChatTempCode, String recommendPhone);

        /**
         * Its result arrives through getMemberInfoSuccess or getMemberInfoFail.
         */
        void getMemberInfo(String recommendId);
    }
}
