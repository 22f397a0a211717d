package com.ixrivo.tm.stub;

// Part of the backend stand-in: HttpClient's BiddingApi.

import static com.ixrivo.tm.stub.PurchaseRecords.obj;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class BiddingApi extends Api {

    BiddingApi(Store store) {
        super("bidding", store);
        on("getBiddingList", this::getBiddingList);
        on("getBidDetail", this::getBidDetail);
        on("getBidOrderDetail", this::getBidOrderDetail);
        on("createBidOrder", this::createBidOrder);
        on("addSeedForBidOrder", this::addSeedForBidOrder);
        on("publishBids", this::publishBids);
        on("bidQuote", this::bidQuote);
    }

    private Object bidViewer(Request r) {
        Map<String, Object> m = member(r);
        return m == null ? null : m.get("memberId");
    }

    /** A page of the published bid orders, newest first, each with its breeds. */
    private Object getBiddingList(Request r) {
        Map<String, Object> record = obj(r.body.get("record"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> bid : store.where("bids", PurchaseRecords::bidListed)) {
            rows.add(PurchaseRecords.bidRow(store, bid));
        }
        rows.sort(Comparator.comparing(b -> String.valueOf(b.get("publishTime")), Comparator.reverseOrder()));
        return ok(Store.page(rows, record.get("pageNum") == null ? 1 : Store.num(record.get("pageNum")),
                record.get("pageSize") == null ? 20 : Store.num(record.get("pageSize"))));
    }

    /** A bid order with its lines, each marked "1" when the viewer has quoted it. */
    private Object getBidDetail(Request r) {
        Map<String, Object> bid = store.find("bids", "inviteBidsOrderId", r.body.get("inviteBidsOrderId"));
        if (bid == null) {
            return fail("竞价单不存在");
        }
        List<Object> details = new ArrayList<>();
        for (Map<String, Object> l : store.where("bidLines", l -> Store.same(l.get("inviteBidsOrderId"), bid.get("inviteBidsOrderId")))) {
            details.add(PurchaseRecords.bidLine(store, l, bidViewer(r)));
        }
        bid.put("details", details);
        return ok(bid);
    }

    /** One line of a bid order with the order's terms and its publisher. */
    private Object getBidOrderDetail(Request r) {
        Map<String, Object> line = store.find("bidLines", "inviteBidsDetailId", r.body.get("detailId"));
        Map<String, Object> bid = line == null ? null : store.find("bids", "inviteBidsOrderId", line.get("inviteBidsOrderId"));
        if (bid == null || !Store.same(bid.get("inviteBidsOrderId"), r.body.get("orderId"))) {
            return fail("竞价明细不存在");
        }
        Map<String, Object> out = new LinkedHashMap<>(bid);
        out.putAll(PurchaseRecords.bidLine(store, line, bidViewer(r)));
        PurchaseRecords.putMember(store, out, bid.get("memberId"));
        out.put("detailParameterDtos", PurchaseRecords.paramLines(PurchaseRecords.list(line.get("param"))));
        out.remove("param");
        return ok(out);
    }

    /** A new bid order of the member, its quoting open for inviteBidsDay days once published. */
    private Object createBidOrder(Request r) {
        Map<String, Object> m = member(r);
        if (m == null) {
            return expired();
        }
        Map<String, Object> bid = new LinkedHashMap<>(obj(r.body.get("record")));
        long end = System.currentTimeMillis() + Store.num(bid.get("inviteBidsDay")) * 24L * 3600 * 1000;
        bid.put("quoteEndTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(end)));
        bid.put("memberId", m.get("memberId"));
        bid.put("inviteBidsStatus", 0);
        bid.put("linkman", m.get("nickName"));
        bid.put("linkTel", m.get("tel"));
        Map<String, Object> company = store.find("companies", "memberId", m.get("memberId"));
        bid.put("buyerName", company == null ? m.get("nickName") : company.get("companyName"));
        return ok(store.add("bids", "inviteBidsOrderId", bid));
    }

    /** A line added to (or edited in) the member's bid order. */
    private Object addSeedForBidOrder(Request r) {
        Map<String, Object> m = member(r);
        if (m == null) {
            return expired();
        }
        Map<String, Object> rec = obj(r.body.get("record"));
        Map<String, Object> bid = store.find("bids", "inviteBidsOrderId", rec.get("inviteBidsOrderId"));
        Map<String, Object> old = Store.num(rec.get("inviteBidsDetailId")) > 0 ? store.find("bidLines", "inviteBidsDetailId", rec.get("inviteBidsDetailId")) : null;
        if (bid == null || !Store.same(bid.get("memberId"), m.get("memberId"))
                || (old == null) != (Store.num(rec.get("inviteBidsDetailId")) <= 0)) {
            return fail("竞价单不存在");
        }
        Map<String, Object> line = new LinkedHashMap<>(rec);
        long id = old != null ? Store.num(old.get("inviteBidsDetailId")) : PurchaseRecords.nextId(store, "bidLines", "inviteBidsDetailId");
        line.put("inviteBidsDetailId", id);
        line.put("param", PurchaseRecords.params(rec.get("param"), "bidsDetailParameterId", "bidsDetailParameterId", id));
        if (old != null) {
            store.update("bidLines", "inviteBidsDetailId", id, line);
        } else {
            line.put("quoteCount", 0);
            line.put("inviteBidsDetailStatus", 1);
            line.put("useSeedlingTime", bid.get("completeOrderTime"));
            store.add("bidLines", null, line);
        }
        return ok(null);
    }

    /** Publishes the member's bid order once it has lines. */
    private Object publishBids(Request r) {
        Map<String, Object> m = member(r);
        if (m == null) {
            return expired();
        }
        Object id = r.body.get("inviteBidsOrderId");
        Map<String, Object> bid = store.find("bids", "inviteBidsOrderId", id);
        if (bid == null || !Store.same(bid.get("memberId"), m.get("memberId"))) {
            return fail("竞价单不存在");
        } else if (store.where("bidLines", l -> Store.same(l.get("inviteBidsOrderId"), id)).isEmpty()) {
            return fail("请先添加苗木");
        }
        Map<String, Object> changes = new LinkedHashMap<>();
        changes.put("inviteBidsStatus", 1);
        changes.put("publishTime", PurchaseRecords.now());
        changes.put("quoteStartTime", PurchaseRecords.now());
        store.update("bids", "inviteBidsOrderId", id, changes);
        return ok(null);
    }

    /** A quote on a line of someone else's published bid order: once, or again as a second quote. */
    private Object bidQuote(Request r) {
        Map<String, Object> m = member(r);
        if (m == null) {
            return expired();
        }
        Map<String, Object> q = obj(r.body.get("quote"));
        Map<String, Object> line = store.find("bidLines", "inviteBidsDetailId", q.get("inviteBidsDetailId"));
        Map<String, Object> bid = line == null ? null : store.find("bids", "inviteBidsOrderId", line.get("inviteBidsOrderId"));
        boolean again = PurchaseRecords.quoted(store, "bidQuotes", "inviteBidsDetailId", q.get("inviteBidsDetailId"), m.get("memberId"));
        if (bid == null || Store.num(bid.get("inviteBidsStatus")) != 1) {
            return fail("竞价单不在报价中");
        } else if (Store.same(bid.get("memberId"), m.get("memberId"))) {
            return fail("不能对自己的招标单进行报价");
        } else if (again != Boolean.TRUE.equals(q.get("flag"))) {
            return fail(again ? "您已经对这种苗木报过价了!" : "请先报价");
        }
        Map<String, Object> quote = new LinkedHashMap<>(q);
        List<Object> imgs = new ArrayList<>();
        for (Object img : PurchaseRecords.list(quote.remove("imgsDtoList"))) {
            imgs.add(obj(img).get("quoteImgUrl"));
        }
        quote.put("quoteImgs", imgs);
        quote.put("memberId", m.get("memberId"));
        quote.put("quoteTime", PurchaseRecords.now());
        Map<String, Object> added = store.add("bidQuotes", "bidsDetailQuoteId", quote);
        if (!again) {
            store.update("bidLines", "inviteBidsDetailId", line.get("inviteBidsDetailId"),
                    Collections.singletonMap("quoteCount", Store.num(line.get("quoteCount")) + 1));
        }
        return ok(String.valueOf(added.get("bidsDetailQuoteId")));
    }
}
