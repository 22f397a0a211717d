package com.ixrivo.hmmylib.network.api;

import com.ixrivo.hmmylib.bean.AreaResult;
import com.ixrivo.hmmylib.bean.BaseHintResult;
import com.ixrivo.hmmylib.bean.home.AdCodeDicResult;
import com.ixrivo.hmmylib.bean.home.AppHomeResult;
import com.ixrivo.hmmylib.bean.home.ConfigResult;
import com.ixrivo.hmmylib.bean.home.HomeTopNewsResult;
import com.ixrivo.hmmylib.bean.home.ShopResult;
import com.ixrivo.hmmylib.bean.push.PushHistoryResult;
import com.ixrivo.hmmylib.bean.qr.QrAppIdResult;
import com.ixrivo.hmmylib.bean.qr.QrAppServiceIdResult;
import com.ixrivo.hmmylib.bean.seedcircle.personalCentre.PersonalCentreResult;
import com.ixrivo.hmmylib.bean.update.CheckVersionResult;
import com.ixrivo.hmmylib.bean.user.OssTokenResult;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Common 接口
 */
public interface CommonApi {

    @POST("common/changeMessageReadState")
    Observable<BaseHintResult> changeMessageReadState(@Body RequestBody body);

    @POST("common/checkUpdate")
    Observable<CheckVersionResult> checkUpdate(@Body Map<String, Object> body);

    @POST("common/delMessage")
    Observable<BaseHintResult> delMessage(@Body RequestBody body);

    @POST("common/getAdCodeDic")
    Observable<AdCodeDicResult> getAdCodeDic(@Body Map<String, Object> body);

    @POST("common/getAllAreaCode")
    Observable<AreaResult> getAllAreaCode(@Body Map<String, Object> body);

    @POST("common/getAppConfigData")
    Observable<QrAppIdResult> getAppConfigData(@Body Map<String, Object> body);

    @POST("common/getAppServiceConfigData")
    Observable<QrAppServiceIdResult> getAppServiceConfigData(@Body Map<String, Object> body);

    @POST("common/getConfigData")
    Observable<ConfigResult> getConfigData(@Body Map body);

    @POST("common/getHomeData")
    Observable<AppHomeResult> getHomeData(@Body Map<String, Object> body);

    @POST("common/getHomeRecommendShop")
    Observable<ShopResult> getHomeRecommendShop(@Body RequestBody body);

    @POST("common/getHomeTopNews")
    Observable<HomeTopNewsResult> getHomeTopNews(@Body Map<String, Object> body);

    @POST("common/getOssToken")
    Call<OssTokenResult> getOssToken(@Body Map<String, String> body);

    @POST("common/getPersonalCentreData")
    Observable<PersonalCentreResult> getPersonalCentreData(@Body Map<String, Object> body);

    @POST("common/getPushHistory")
    Observable<PushHistoryResult> getPushHistory(@Body RequestBody body);
}
