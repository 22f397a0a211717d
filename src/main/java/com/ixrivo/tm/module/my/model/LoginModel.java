/*
 * Builds request parameters for the user API's login calls and returns each API Observable without
 * subscribing, so the caller chooses scheduling and subscription. The three login variants share
 * one parameter layout: phone, a credential, a device id read from UserSp and the fixed deviceType
 * "Android". recommendId adds a referrer phone to that layout. write2File hands a LoginResult to
 * UserUtil.saveUserInfo. The verify-code and member-info calls pass the caller's map straight to
 * the API.
 */
package com.ixrivo.tm.module.my.model;

import com.ixrivo.hmmylib.bean.BaseHintResult;
import com.ixrivo.hmmylib.bean.user.LoginResult;
import com.ixrivo.hmmylib.bean.user.MemberInfoResult;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.hmmylib.util.UserSp;
import com.ixrivo.tm.module.my.contract.LoginContract;
import com.ixrivo.tm.util.UserUtil;
import com.netease.nim.uikit.common.util.string.MD5;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class LoginModel implements LoginContract.Model {

    @Override
    public Observable<LoginResult> login(String phone, String password) {
            String deviceid = UserSp.getDeviceid();
            // When StringUtil.isEmpty reports the stored id as empty, the literal "unKnow" is sent
            // instead, so the deviceId key is always in the map.
            String deviceId = StringUtil.isEmpty(deviceid)?"unKnow":deviceid;
        Map<String, String> map = new HashMap<>();
        map.put("phone",phone);
        // The password is sent as its MD5 digest string, not as the typed text.
        map.put("password",MD5.getStringMD5(password));
        map.put("deviceId",deviceId);
        map.put("deviceType","Android");
        return HttpClient.get().getUserApi().login(map);
    }

    @Override
    public Observable<LoginResult> loginByVerify(String phone, String verifyCode) {
        String deviceid = UserSp.getDeviceid();
        String deviceId = StringUtil.isEmpty(deviceid)?"unKnow":deviceid;
        Map<String, String> map = new HashMap<>();
        map.put("phone",phone);
        map.put("verifyCode",verifyCode);
        map.put("deviceId",deviceId);
        map.put("deviceType","Android");
        return HttpClient.get().getUserApi().loginByVerify(map);
    }

    @Override
    public Observable<LoginResult> recommendId(String phone, String verifyCode, String recommendPhone) {
        String deviceid = UserSp.getDeviceid();
        String deviceId = StringUtil.isEmpty(deviceid)?"unKnow":deviceid;
        Map<String, String> map = new HashMap<>();
        map.put("phone",phone);
        map.put("verifyCode",verifyCode);
        map.put("deviceId",deviceId);
        map.put("deviceType","Android");
        // Same fields as loginByVerify plus recommendPhone, but sent to the recommendLogin
        // endpoint.
        map.put("recommendPhone",recommendPhone);
        return HttpClient.get().getUserApi().recommendLogin(map);
    }

    @Override
    public void write2File(LoginResult loginResult) {
        UserUtil.saveUserInfo(loginResult,true);
    }

    @Override
    public Observable<BaseHintResult> getVerifyCode(Map<String, String> map) {
        return HttpClient.get().getUserApi().getLoginVerify(map);
    }

    @Override
    public Observable<MemberInfoResult> getMemberInfo(Map<String, String> map) {
        return HttpClient.get().getUserApi().selectMemberInfo(map);
    }
}
