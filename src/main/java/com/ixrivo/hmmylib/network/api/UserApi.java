package com.ixrivo.hmmylib.network.api;

import com.ixrivo.hmmylib.bean.BaseHintResult;
import com.ixrivo.hmmylib.bean.user.CollectListResult;
import com.ixrivo.hmmylib.bean.user.AuthAndCompanyResult;
import com.ixrivo.hmmylib.bean.user.CompanySeedResult;
import com.ixrivo.hmmylib.bean.user.LoginResult;
import com.ixrivo.hmmylib.bean.user.MemberInfoResult;
import com.ixrivo.hmmylib.bean.user.MemberListResult;
import com.ixrivo.hmmylib.bean.user.QueryCompanyInfoResult;
import com.ixrivo.hmmylib.bean.user.RecommendResult;
import com.ixrivo.hmmylib.bean.user.UserRealNameResult;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * User 接口
 */
public interface UserApi {

    @POST("user/addCompany")
    Observable<BaseHintResult> addCompany(@Body RequestBody body);

    @POST("user/applyCompanyAuth")
    Observable<BaseHintResult> applyCompanyAuth(@Body RequestBody body);

    @POST("user/applyPersonalAuth")
    Observable<BaseHintResult> applyPersonalAuth(@Body Map<String, String> body);

    @POST("user/bandWeChatPhone")
    Observable<LoginResult> bandWeChatPhone(@Body Map<String, String> body);

    @POST("user/changeNickname")
    Observable<BaseHintResult> changeNickname(@Body Map<String, String> body);

    @POST("user/getCollectSeedList")
    Observable<CollectListResult> getCollectSeedList(@Body Map<String, Object> body);

    @POST("user/collectSeed")
    Observable<BaseHintResult> collectSeed(@Body Map<String, Object> body);

    @POST("user/getCompanyAuthStatus")
    Observable<QueryCompanyInfoResult> getCompanyAuthStatus(@Body Map body);

    @POST("user/getCompanySeed")
    Observable<CompanySeedResult> getCompanySeed(@Body RequestBody body);

    @POST("user/getLoginVerify")
    Observable<BaseHintResult> getLoginVerify(@Body Map<String, String> body);

    @POST("user/getPersonAuthStatus")
    Observable<MemberListResult> getPersonAuthStatus(@Body Map<String, Object> body);

    @POST("user/getPersonHasAuthInfo")
    Observable<UserRealNameResult> getPersonHasAuthInfo(@Body Map<String, String> body);

    @POST("user/getRegisterVerify")
    Observable<BaseHintResult> getRegisterVerify(@Body Map body);

    @POST("user/login")
    Observable<LoginResult> login(@Body Map<String, String> body);

    @POST("user/loginByVerify")
    Observable<LoginResult> loginByVerify(@Body Map<String, String> body);

    @POST("user/logout")
    Observable<BaseHintResult> logout(@Body Map<String, Object> body);

    @POST("user/modifyAuthedCompanyInfo")
    Observable<BaseHintResult> modifyAuthedCompanyInfo(@Body RequestBody body);

    @POST("user/modifyPassword")
    Observable<BaseHintResult> modifyPassword(@Body Map<String, Object> body);

    @POST("user/modifyPhone")
    Observable<BaseHintResult> modifyPhone(@Body Map<String, Object> body);

    @POST("user/newUserSetPwd")
    Observable<BaseHintResult> newUserSetPwd(@Body Map<String, Object> body);

    @POST("user/queryAuthedCompanyInfo")
    Observable<QueryCompanyInfoResult> queryAuthedCompanyInfo(@Body Map<String, Integer> body);

    @POST("user/queryCompanyInfo")
    Observable<QueryCompanyInfoResult> queryCompanyInfo(@Body Map<String, Integer> body);

    @POST("user/recommendLogin")
    Observable<LoginResult> recommendLogin(@Body Map<String, String> body);

    @POST("user/refreshLoginToken")
    Observable<LoginResult> refreshLoginToken(@Body Map<String, String> body);

    @POST("user/register")
    Observable<BaseHintResult> register(@Body RequestBody body);

    @POST("user/registerByWeiXin")
    Observable<LoginResult> registerByWeiXin(@Body Map<String, String> body);

    @POST("user/scanLogin")
    Observable<BaseHintResult> scanLogin(@Body Map<String, Object> body);

    @POST("user/selectCompanyProfile")
    Observable<AuthAndCompanyResult> selectCompanyProfile(@Body Map<String, Object> body);

    @POST("user/selectMemberInfo")
    Observable<MemberInfoResult> selectMemberInfo(@Body Map<String, String> body);

    @POST("user/selectRecommendCount")
    Observable<BaseHintResult> selectRecommendCount(@Body Map<String, String> body);

    @POST("user/selectRecommendInfo")
    Observable<RecommendResult> selectRecommendInfo(@Body RequestBody body);

    @POST("user/sendBandWeChatPhoneVerify")
    Observable<BaseHintResult> sendBandWeChatPhoneVerify(@Body Map<String, String> body);

    @POST("user/sendChangePasswordVerify")
    Observable<BaseHintResult> sendChangePasswordVerify(@Body Map<String, Object> body);

    @POST("user/sendModifyPhoneVerify")
    Observable<BaseHintResult> sendModifyPhoneVerify(@Body Map<String, Object> body);

    @POST("user/unCollectSeed")
    Observable<BaseHintResult> unCollectSeed(@Body Map<String, Object> body);

    @POST("user/updateCompany")
    Observable<BaseHintResult> updateCompany(@Body RequestBody body);

    @POST("user/updateHeadIcon")
    Observable<BaseHintResult> updateHeadIcon(@Body Map<String, String> body);

    @POST("user/weChatRecommendLogin")
    Observable<LoginResult> weChatRecommendLogin(@Body Map<String, String> body);
}
