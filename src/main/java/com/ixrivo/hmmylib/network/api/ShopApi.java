package com.ixrivo.hmmylib.network.api;

import com.ixrivo.hmmylib.bean.BaseHintResult;
import com.ixrivo.hmmylib.bean.shop.ShopCompleteResult;
import com.ixrivo.hmmylib.bean.shop.ShopDetailResult;
import com.ixrivo.hmmylib.bean.shop.ShopNoNurseryResult;
import com.ixrivo.hmmylib.bean.user.UserCcfNumberResult;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Shop 接口
 */
public interface ShopApi {

    @POST("shop/checkShop")
    Observable<ShopNoNurseryResult> checkShop(@Body Map body);

    @POST("shop/editShop")
    Observable<BaseHintResult> editShop(@Body RequestBody body);

    @POST("shop/getCcfAmount")
    Observable<UserCcfNumberResult> getCcfAmount(@Body Map<String, Object> body);

    @POST("shop/getCompleteShopInfo")
    Observable<ShopCompleteResult> getCompleteShopInfo(@Body Map<String, Object> body);

    @POST("shop/getShopDetail")
    Observable<ShopDetailResult> getShopDetail(@Body Map<String, Integer> body);

    @POST("shop/saveShowContact")
    Observable<BaseHintResult> saveShowContact(@Body Map<String, Object> body);

    @POST("shop/saveShowNurseryContact")
    Observable<BaseHintResult> saveShowNurseryContact(@Body Map<String, Object> body);
}
