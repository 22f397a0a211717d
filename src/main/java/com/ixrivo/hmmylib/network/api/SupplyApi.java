package com.ixrivo.hmmylib.network.api;

import com.ixrivo.hmmylib.bean.BaseHintResult;
import com.ixrivo.hmmylib.bean.shop.CollectShopListResult;
import com.ixrivo.hmmylib.bean.purchase.IntListResult;
import com.ixrivo.hmmylib.bean.supply.AdCodeListResult;
import com.ixrivo.hmmylib.bean.supply.AllCategoryResult;
import com.ixrivo.hmmylib.bean.supply.CategoryResult;
import com.ixrivo.hmmylib.bean.supply.CommonParamResult;
import com.ixrivo.hmmylib.bean.supply.HotSearchResult;
import com.ixrivo.hmmylib.bean.supply.MySupplyDetailResult;
import com.ixrivo.hmmylib.bean.supply.MySupplyListResult;
import com.ixrivo.hmmylib.bean.supply.NurseryListResult;
import com.ixrivo.hmmylib.bean.supply.NurseryResult;
import com.ixrivo.hmmylib.bean.supply.ProductNameResult;
import com.ixrivo.hmmylib.bean.supply.SeedParameterResult;
import com.ixrivo.hmmylib.bean.supply.SupplyDetailResult;
import com.ixrivo.hmmylib.bean.supply.SupplyHomeResult;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Supply 接口
 */
public interface SupplyApi {

    @POST("supply/GetAddCodeList")
    Observable<AdCodeListResult> GetAddCodeList(@Body Map<String, Object> body);

    @POST("supply/addNursery")
    Observable<BaseHintResult> addNursery(@Body RequestBody body);

    @POST("supply/addOtherName")
    Observable<BaseHintResult> addOtherName(@Body RequestBody body);

    @POST("supply/addProduct")
    Observable<BaseHintResult> addProduct(@Body RequestBody body);

    @POST("supply/addSearch")
    Observable<BaseHintResult> addSearch(@Body Map<String, Object> body);

    @POST("supply/getCollectShopList")
    Observable<CollectShopListResult> getCollectShopList(@Body Map<String, Object> body);

    @POST("supply/collectShop")
    Observable<BaseHintResult> collectShop(@Body Map<String, Integer> body);

    @POST("supply/currencyParameterTypeList")
    Observable<SeedParameterResult> currencyParameterTypeList(@Body Map<String, String> body);

    @POST("supply/editNursery")
    Observable<BaseHintResult> editNursery(@Body RequestBody body);

    @POST("supply/editSupplyData")
    Observable<BaseHintResult> editSupplyData(@Body RequestBody body);

    @POST("supply/editSupplyStatus")
    Observable<BaseHintResult> editSupplyStatus(@Body Map<String, Object> body);

    @POST("supply/getAllSeedName")
    Observable<ProductNameResult> getAllSeedName(@Body RequestBody body);

    @POST("supply/getBreedIDbyMemberid")
    Observable<IntListResult> getBreedIDbyMemberid(@Body Map<String, Object> body);

    @POST("supply/getBreedIDtoSeedlingInfo")
    Observable<MySupplyListResult> getBreedIDtoSeedlingInfo(@Body Map<String, Object> body);

    @POST("supply/getBreedList")
    Observable<ProductNameResult> getBreedList(@Body Map<String, String> body);

    @POST("supply/getCommonParam")
    Observable<CommonParamResult> getCommonParam(@Body RequestBody body);

    @POST("supply/getHotSearch")
    Observable<HotSearchResult> getHotSearch(@Body Map<String, Object> body);

    @POST("supply/getMySupplyList")
    Observable<MySupplyListResult> getMySupplyList(@Body RequestBody body);

    @POST("supply/getNearSupply")
    Observable<SupplyHomeResult> getNearSupply(@Body RequestBody body);

    @POST("supply/getNurseryDetail")
    Observable<NurseryResult> getNurseryDetail(@Body Map<String, String> body);

    @POST("supply/getNurseryList")
    Observable<NurseryListResult> getNurseryList(@Body RequestBody body);

    @POST("supply/getSeecCategory")
    Observable<CategoryResult> getSeecCategory(@Body Map<String, String> body);

    @POST("supply/getSeedAllCategory")
    Observable<AllCategoryResult> getSeedAllCategory(@Body Map<String, Object> body);

    @POST("supply/getSeedParameter")
    Observable<SeedParameterResult> getSeedParameter(@Body Map<String, Object> body);

    @POST("supply/getSeedlingInfoPublishStatus")
    Observable<MySupplyListResult> getSeedlingInfoPublishStatus(@Body RequestBody body);

    @POST("supply/getSupplyDetail")
    Observable<SupplyDetailResult> getSupplyDetail(@Body Map<String, Object> body);

    @POST("supply/getSupplyDetailById")
    Observable<MySupplyDetailResult> getSupplyDetailById(@Body Map<String, Integer> body);

    @POST("supply/getSupplyList")
    Observable<SupplyHomeResult> getSupplyList(@Body RequestBody body);

    @POST("supply/publishSupply")
    Observable<BaseHintResult> publishSupply(@Body RequestBody body);

    @POST("supply/refreshAllSupplyTime")
    Observable<BaseHintResult> refreshAllSupplyTime(@Body Map<String, String> body);

    @POST("supply/refreshSupplyTime")
    Observable<BaseHintResult> refreshSupplyTime(@Body Map<String, Object> body);

    @POST("supply/removeSupplyData")
    Observable<BaseHintResult> removeSupplyData(@Body Map<String, Object> body);

    @POST("supply/unCollectShop")
    Observable<BaseHintResult> unCollectShop(@Body Map<String, Integer> body);
}
