/*
 * Retrofit service for bidding endpoints: each method is a POST to a path relative to the base URL
 * and returns an Observable of a result type that Gson parses. The request goes out only when the
 * Observable is subscribed, and each new subscription sends it again. Methods take either a
 * prebuilt RequestBody, sent as given, or a Map that the Gson converter turns into a JSON object.
 * Services created through HttpClient send the token header on every call.
 */
package com.ixrivo.hmmylib.network.api;

import com.ixrivo.hmmylib.bean.BaseHintResult;
import com.ixrivo.hmmylib.bean.bidding.BidDetailQuoteResult;
import com.ixrivo.hmmylib.bean.bidding.BidDetailResult;
import com.ixrivo.hmmylib.bean.bidding.BidOrderDetailResult;
import com.ixrivo.hmmylib.bean.bidding.BiddingHomeResult;
import com.ixrivo.hmmylib.bean.bidding.CreateBidOrderResult;
import com.ixrivo.hmmylib.bean.bidding.MyBidDetailResult;
import com.ixrivo.hmmylib.bean.bidding.MyBidResult;
import com.ixrivo.hmmylib.bean.bidding.MyTenderDetailResult;
import com.ixrivo.hmmylib.bean.bidding.MyTenderResult;
import com.ixrivo.hmmylib.bean.purchase.MyQuoteResult;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Bidding 接口
 */
public interface BiddingApi {

    @POST("bidding/addBidToPre")
    Observable<BaseHintResult> addBidToPre(@Body RequestBody body);

    /**
     * Returns BiddingHomeResult, the same type as getBiddingList, even though it is an add call.
     */
    @POST("bidding/addSeedForBidOrder")
    Observable<BiddingHomeResult> addSeedForBidOrder(@Body RequestBody body);

    @POST("bidding/addSecondQuote")
    Observable<BaseHintResult> addSecondQuote(@Body RequestBody body);

    @POST("bidding/bidQuote")
    Observable<BaseHintResult> bidQuote(@Body RequestBody body);

    /**
     * The Map body is serialized with its keys as JSON property names, so callers must use the
     * names the server expects.
     */
    @POST("bidding/chooseQuoteBids")
    Observable<BaseHintResult> chooseQuoteBids(@Body Map<String, Object> body);

    @POST("bidding/createBidOrder")
    Observable<CreateBidOrderResult> createBidOrder(@Body RequestBody body);

    @POST("bidding/deleteBidDetail")
    Observable<BaseHintResult> deleteBidDetail(@Body RequestBody body);

    @POST("bidding/deleteBids")
    Observable<BaseHintResult> deleteBids(@Body Map<String, Object> body);

    /**
     * filterAllBidQuote, getMyBidAllQuote, getMyBidPreQuote and getMyBidSelectQuote all parse into
     * BidDetailQuoteResult.
     */
    @POST("bidding/filterAllBidQuote")
    Observable<BidDetailQuoteResult> filterAllBidQuote(@Body RequestBody body);

    @POST("bidding/getBidDetail")
    Observable<BidDetailResult> getBidDetail(@Body Map<String, Object> body);

    @POST("bidding/getBidDetailPageList")
    Observable<MyBidDetailResult> getBidDetailPageList(@Body RequestBody body);

    @POST("bidding/getBidOrderDetail")
    Observable<BidOrderDetailResult> getBidOrderDetail(@Body Map<String, Object> body);

    /**
     * Its result type comes from the purchase package and is shared with purchase quotes.
     */
    @POST("bidding/getBidQuoteDetail")
    Observable<MyQuoteResult> getBidQuoteDetail(@Body Map<String, Object> body);

    @POST("bidding/getBiddingList")
    Observable<BiddingHomeResult> getBiddingList(@Body RequestBody body);

    /**
     * getMyAlreadyBid, getMyCompleteBid, getMyFinishBid and getMyPreBid all share MyBidResult.
     */
    @POST("bidding/getMyAlreadyBid")
    Observable<MyBidResult> getMyAlreadyBid(@Body RequestBody body);

    @POST("bidding/getMyBidAllQuote")
    Observable<BidDetailQuoteResult> getMyBidAllQuote(@Body RequestBody body);

    @POST("bidding/getMyBidPreQuote")
    Observable<BidDetailQuoteResult> getMyBidPreQuote(@Body RequestBody body);

    @POST("bidding/getMyBidSelectQuote")
    Observable<BidDetailQuoteResult> getMyBidSelectQuote(@Body RequestBody body);

    @POST("bidding/getMyCompleteBid")
    Observable<MyBidResult> getMyCompleteBid(@Body RequestBody body);

    @POST("bidding/getMyFinishBid")
    Observable<MyBidResult> getMyFinishBid(@Body RequestBody body);

    /**
     * The four tender list calls share MyTenderResult, while getMyTenderDetail has its own type.
     */
    @POST("bidding/getMyFinishTender")
    Observable<MyTenderResult> getMyFinishTender(@Body RequestBody body);

    @POST("bidding/getMyPreBid")
    Observable<MyBidResult> getMyPreBid(@Body RequestBody body);

    @POST("bidding/getMyPreTender")
    Observable<MyTenderResult> getMyPreTender(@Body RequestBody body);

    @POST("bidding/getMySelectTender")
    Observable<MyTenderResult> getMySelectTender(@Body RequestBody body);

    @POST("bidding/getMyTenderDetail")
    Observable<MyTenderDetailResult> getMyTenderDetail(@Body RequestBody body);

    @POST("bidding/getMyWinTender")
    Observable<MyTenderResult> getMyWinTender(@Body RequestBody body);

    @POST("bidding/publishBids")
    Observable<BaseHintResult> publishBids(@Body Map<String, Object> body);

    @POST("bidding/removeBidPre")
    Observable<BaseHintResult> removeBidPre(@Body RequestBody body);

    /**
     * Returns BaseHintResult, like the other action calls such as deleteBids and publishBids.
     */
    @POST("bidding/selectBidQuote")
    Observable<BaseHintResult> selectBidQuote(@Body RequestBody body);
}
