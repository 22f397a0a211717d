package com.ixrivo.hmmylib.network.api;

import com.ixrivo.hmmylib.bean.BaseHintResult;
import com.ixrivo.hmmylib.bean.purchase.CreateProjectResult;
import com.ixrivo.hmmylib.bean.purchase.IntListResult;
import com.ixrivo.hmmylib.bean.purchase.MyQuoteResult;
import com.ixrivo.hmmylib.bean.purchase.ProjectItemQuoteResult;
import com.ixrivo.hmmylib.bean.purchase.PurchaseDetailResult;
import com.ixrivo.hmmylib.bean.purchase.PurchaseHomeResult;
import com.ixrivo.hmmylib.bean.purchase.PurchaseQuoteResult;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Purchase 接口
 */
public interface PurchaseApi {

    @POST("purchase/addPurchaseQuote")
    Observable<BaseHintResult> addPurchaseQuote(@Body RequestBody body);

    @POST("purchase/archiveEngineering")
    Observable<BaseHintResult> archiveEngineering(@Body Map<String, Integer> body);

    @POST("purchase/archivePurchase")
    Observable<BaseHintResult> archivePurchase(@Body Map<String, Integer> body);

    @POST("purchase/choosePurchaseSupply")
    Observable<BaseHintResult> choosePurchaseSupply(@Body Map<String, Object> body);

    @POST("purchase/deletePurchase")
    Observable<BaseHintResult> deletePurchase(@Body Map<String, Object> body);

    @POST("purchase/deleteReleaseFor")
    Observable<BaseHintResult> deleteReleaseFor(@Body Map<String, Object> body);

    @POST("purchase/getMyFinishPurchase")
    Observable<PurchaseHomeResult> getMyFinishPurchase(@Body RequestBody body);

    @POST("purchase/getMyPurchaseDetailQuote")
    Observable<PurchaseQuoteResult> getMyPurchaseDetailQuote(@Body RequestBody body);

    @POST("purchase/getMyQuoteDoing")
    Observable<PurchaseHomeResult> getMyQuoteDoing(@Body RequestBody body);

    @POST("purchase/getMyQuotePurchase")
    Observable<PurchaseHomeResult> getMyQuotePurchase(@Body RequestBody body);

    @POST("purchase/getMyQuoteSelect")
    Observable<PurchaseHomeResult> getMyQuoteSelect(@Body RequestBody body);

    @POST("purchase/getMyQuoteUnSelect")
    Observable<PurchaseHomeResult> getMyQuoteUnSelect(@Body RequestBody body);

    @POST("purchase/getMyRefusePurchase")
    Observable<PurchaseHomeResult> getMyRefusePurchase(@Body RequestBody body);

    @POST("purchase/getPurchaseDetail")
    Observable<PurchaseDetailResult> getPurchaseDetail(@Body Map<String, Object> body);

    @POST("purchase/getPurchaseList")
    Observable<PurchaseHomeResult> getPurchaseList(@Body RequestBody body);

    @POST("purchase/getQuoteDetail")
    Observable<MyQuoteResult> getQuoteDetail(@Body Map<String, Object> body);

    @POST("purchase/insertEngineeringProject")
    Observable<CreateProjectResult> insertEngineeringProject(@Body RequestBody body);

    @POST("purchase/insertEngineeringProjectDetail")
    Observable<BaseHintResult> insertEngineeringProjectDetail(@Body RequestBody body);

    @POST("purchase/insertEngineeringProjectSure")
    Observable<BaseHintResult> insertEngineeringProjectSure(@Body Map<String, Object> body);

    @POST("purchase/publishPurchase")
    Observable<BaseHintResult> publishPurchase(@Body RequestBody body);

    @POST("purchase/refuseQuotePurchaseById")
    Observable<BaseHintResult> refuseQuotePurchaseById(@Body Map<String, Object> body);

    @POST("purchase/selectByPurchaseDetail")
    Observable<PurchaseDetailResult> selectByPurchaseDetail(@Body Map<String, Object> body);

    @POST("purchase/selectDetailByQuote")
    Observable<ProjectItemQuoteResult> selectDetailByQuote(@Body Map<String, Object> body);

    @POST("purchase/selectMyPurchaseByStatus")
    Observable<PurchaseHomeResult> selectMyPurchaseByStatus(@Body Map<String, Object> body);

    @POST("purchase/selectProjectQuoteDetail")
    Observable<PurchaseDetailResult> selectProjectQuoteDetail(@Body Map<String, Object> body);

    @POST("purchase/selectPurchaseBreedIdByMemberId")
    Observable<IntListResult> selectPurchaseBreedIdByMemberId(@Body Map<String, Object> body);

    @POST("purchase/selectPurchaseDetailByBreedId")
    Observable<PurchaseHomeResult> selectPurchaseDetailByBreedId(@Body Map<String, Object> body);

    @POST("purchase/unarchiveEngineering")
    Observable<BaseHintResult> unarchiveEngineering(@Body Map<String, Integer> body);

    @POST("purchase/unarchivePurchase")
    Observable<BaseHintResult> unarchivePurchase(@Body Map<String, Integer> body);
}
