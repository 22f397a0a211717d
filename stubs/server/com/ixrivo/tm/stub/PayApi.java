package com.ixrivo.tm.stub;

// Part of the backend stand-in: HttpClient's PayApi.

class PayApi extends Api {

    PayApi(Store store) {
        super("pay", store);
    }
}
