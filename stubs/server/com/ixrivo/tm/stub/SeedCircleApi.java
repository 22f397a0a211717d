package com.ixrivo.tm.stub;

// Part of the backend stand-in: HttpClient's SeedCircleApi.

class SeedCircleApi extends Api {

    SeedCircleApi(Store store) {
        super("seedcircle", store);
    }
}
