package com.ixrivo.hmmylib.network.api;

import com.ixrivo.hmmylib.bean.BaseHintResult;
import com.ixrivo.hmmylib.bean.pay.AccountDataResult;
import com.ixrivo.hmmylib.bean.pay.AliPayOrderResult;
import com.ixrivo.hmmylib.bean.pay.OrderResult;
import com.ixrivo.hmmylib.bean.pay.WxOrderResult;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Pay 接口
 */
public interface PayApi {

    @POST("pay/aliPay")
    Observable<AliPayOrderResult> aliPay(@Body Map<String, Object> body);

    @POST("pay/aliPayCashOut")
    Observable<BaseHintResult> aliPayCashOut(@Body Map<String, Object> body);

    @POST("pay/buyDeposit")
    Observable<BaseHintResult> buyDeposit(@Body RequestBody body);

    @POST("pay/callBackDeposit")
    Observable<BaseHintResult> callBackDeposit(@Body Map<String, Object> body);

    @POST("pay/getAccountData")
    Observable<AccountDataResult> getAccountData(@Body Map<String, Object> body);

    @POST("pay/getCashOutAlipayVerifyCode")
    Observable<BaseHintResult> getCashOutAlipayVerifyCode(@Body Map<String, Object> body);

    @POST("pay/getPayOrderInfo")
    Observable<OrderResult> getPayOrderInfo(@Body Map<String, Object> body);

    @POST("pay/wxPay")
    Observable<WxOrderResult> wxPay(@Body Map<String, Object> body);
}
