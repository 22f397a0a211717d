package com.ixrivo.tm.stub;

// Part of the backend stand-in: HttpClient's BiddingApi.

class BiddingApi extends Api {

    BiddingApi(Store store) {
        super("bidding", store);
    }
}
