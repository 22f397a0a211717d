package com.ixrivo.tm.stub;

// Part of the backend stand-in: HttpClient's ShopApi.

class ShopApi extends Api {

    ShopApi(Store store) {
        super("shop", store);
    }
}
