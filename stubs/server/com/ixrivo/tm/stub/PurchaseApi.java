package com.ixrivo.tm.stub;

// Part of the backend stand-in: HttpClient's PurchaseApi.

class PurchaseApi extends Api {

    PurchaseApi(Store store) {
        super("purchase", store);
    }
}
