package com.ixrivo.hmmylib.network.api;

import com.ixrivo.hmmylib.bean.BaseHintResult;
import com.ixrivo.hmmylib.bean.seedcircle.AttentionUserResult;
import com.ixrivo.hmmylib.bean.seedcircle.SeedCircleListResult;
import com.ixrivo.hmmylib.bean.seedcircle.VideoStsAuth;
import com.ixrivo.hmmylib.bean.seedcircle.VideoUploadAuthResult;
import com.ixrivo.hmmylib.bean.seedcircle.personalCentre.PersonalCentrePayAttenListResult;
import com.ixrivo.hmmylib.bean.seedcircle.personalCentre.PersonalFansListResult;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * SeedCircle 接口
 */
public interface SeedCircleApi {

    @POST("seedcircle/CirclePraise")
    Observable<BaseHintResult> CirclePraise(@Body RequestBody body);

    @POST("seedcircle/addComment")
    Observable<BaseHintResult> addComment(@Body RequestBody body);

    @POST("seedcircle/addReport")
    Observable<BaseHintResult> addReport(@Body Map<String, Object> body);

    @POST("seedcircle/addShareCount")
    Observable<BaseHintResult> addShareCount(@Body Map<String, Object> body);

    @POST("seedcircle/attenUser")
    Observable<BaseHintResult> attenUser(@Body Map<String, Object> body);

    @POST("seedcircle/getAttenCircleList")
    Observable<SeedCircleListResult> getAttenCircleList(@Body Map<String, Object> body);

    @POST("seedcircle/getAttenUserList")
    Observable<AttentionUserResult> getAttenUserList(@Body Map<String, Object> body);

    @POST("seedcircle/getCircleList")
    Observable<SeedCircleListResult> getCircleList(@Body Map<String, Object> body);

    @POST("seedcircle/getCircleTypeList")
    Observable<BaseHintResult> getCircleTypeList(@Body Map<String, Object> body);

    @POST("seedcircle/getPersonalDeleteDynamic")
    Observable<BaseHintResult> getPersonalDeleteDynamic(@Body Map<String, Object> body);

    @POST("seedcircle/getPersonalFansUser")
    Observable<PersonalFansListResult> getPersonalFansUser(@Body RequestBody body);

    @POST("seedcircle/getPersonalPayAttenUser")
    Observable<PersonalCentrePayAttenListResult> getPersonalPayAttenUser(@Body RequestBody body);

    @POST("seedcircle/getPlayAuth")
    Observable<VideoStsAuth> getPlayAuth(@Body Map<String, String> body);

    @POST("seedcircle/getVideoUploadInfo")
    Observable<VideoUploadAuthResult> getVideoUploadInfo(@Body RequestBody body);

    @POST("seedcircle/publishSeedCircle")
    Observable<BaseHintResult> publishSeedCircle(@Body RequestBody body);

    @POST("seedcircle/unAttenUser")
    Observable<BaseHintResult> unAttenUser(@Body Map<String, Object> body);

    @POST("seedcircle/uploadedNotify")
    Observable<BaseHintResult> uploadedNotify(@Body RequestBody body);
}
