/*
 * Lazily builds one shared Retrofit instance over an OkHttp client and hands out service
 * interfaces from it. get creates the instance on first use with double-checked locking, and reset
 * clears it so the next get builds a new one. Every request passes through an interceptor that
 * adds a token header when one exists. Responses are parsed by Gson, and service methods can
 * return RxJava 2 Observables.
 */
package com.ixrivo.hmmylib.network;

import com.ixrivo.hmmylib.bean.user.UserInfo;
import com.ixrivo.hmmylib.network.api.BiddingApi;
import com.ixrivo.hmmylib.network.api.CommonApi;
import com.ixrivo.hmmylib.network.api.PayApi;
import com.ixrivo.hmmylib.network.api.PurchaseApi;
import com.ixrivo.hmmylib.network.api.SeedCircleApi;
import com.ixrivo.hmmylib.network.api.ShopApi;
import com.ixrivo.hmmylib.network.api.SupplyApi;
import com.ixrivo.hmmylib.network.api.UserApi;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求入口，baseUrl 取自系统属性 hmmy.baseUrl
 */
public class HttpClient {

    /**
     * volatile, so a thread that sees a non-null instance also sees its fully built retrofit
     * field.
     */
    private static volatile HttpClient instance;

    private final Retrofit retrofit;

    private HttpClient() {
        // Timeouts are 15 s to connect and 20 s for each read and write.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    // 已登录时带上 token
                    Request.Builder builder = chain.request().newBuilder();
                    // Read on every request rather than when the client is built, so a login or
                    // logout applies without calling reset.
                    String token = UserInfo.get().getToken();
                    if (token != null && !token.isEmpty()) {
                        // header replaces any token header already on the request; a null or empty
                        // token leaves the request unchanged.
                        builder.header("token", token);
                    }
                    return chain.proceed(builder.build());
                })
                .build();
        // The base URL property is read only here, so a new value takes effect only after reset
        // and the next get.
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("hmmy.baseUrl", "https://api.plantmarket.example/"))
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static HttpClient get() {
        if (instance == null) {
            synchronized (HttpClient.class) {
                // This second check inside the lock stops two threads that both passed the first
                // check from each building a client.
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }

    /**
     * 丢弃已建的客户端，下次 get() 时按当前 baseUrl 重建
     */
    public static void reset() {
        synchronized (HttpClient.class) {
            // Clients and service objects already handed out keep using the old Retrofit.
            instance = null;
        }
    }

    public CommonApi getCommonApi() {
        // retrofit.create builds a new proxy on every call, so callers may keep and reuse the
        // returned service.
        return retrofit.create(CommonApi.class);
    }

    public SupplyApi getSupplyApi() {
        return retrofit.create(SupplyApi.class);
    }

    public PurchaseApi getPurchaseApi() {
        return retrofit.create(PurchaseApi.class);
    }

    public BiddingApi getBiddingApi() {
        return retrofit.create(BiddingApi.class);
    }

    public UserApi getUserApi() {
        return retrofit.create(UserApi.class);
    }

    public SeedCircleApi getSeedCircleApi() {
        return retrofit.create(SeedCircleApi.class);
    }

    public ShopApi getShopApi() {
        return retrofit.create(ShopApi.class);
    }

    public PayApi getPayApi() {
        return retrofit.create(PayApi.class);
    }
}
