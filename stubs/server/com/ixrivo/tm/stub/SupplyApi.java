package com.ixrivo.tm.stub;

// Part of the backend stand-in: HttpClient's SupplyApi.

class SupplyApi extends Api {

    SupplyApi(Store store) {
        super("supply", store);
    }
}
