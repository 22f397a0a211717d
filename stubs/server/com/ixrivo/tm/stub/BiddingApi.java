/*
 * Answers bidding requests by method name: the constructor binds each name to a handler over the
 * Store tables bids, bidLines and bidQuotes, read together with members, companies, shops and
 * personalAuths. Handlers that need a login take the member from the request's token and answer
 * expired() without one; ownership is a Store.same match on memberId. A bid order gets lines, is
 * published with status 1, and then takes quotes from other members. Its owner marks first quotes,
 * invites a second round or chooses a supplier. The "my" lists filter by status or by these marks,
 * then page with pageNum 1 and pageSize 20 as defaults.
 */
package com.ixrivo.tm.stub;

// Part of the backend stand-in: HttpClient's BiddingApi.

import static com.ixrivo.tm.stub.Store.obj;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Arrays;
import java.util.function.Predicate;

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
        on("getMyPreBid", r -> myBids(r, 0, 8));
        on("getMyAlreadyBid", r -> myBids(r, 1, 7, 9));
        on("getMyFinishBid", r -> myBids(r, 2, 3, 4, 5));
        on("getMyCompleteBid", r -> myBids(r, 6));
        on("deleteBids", this::deleteBids);
        on("getBidDetailPageList", this::getBidDetailPageList);
        on("deleteBidDetail", this::deleteBidDetail);
        on("getMyBidAllQuote", r -> lineQuotes(r, q -> true));
        on("getMyBidPreQuote", r -> lineQuotes(r, q -> Boolean.TRUE.equals(q.get("pre"))));
        on("getMyBidSelectQuote", r -> lineQuotes(r, q -> Boolean.TRUE.equals(q.get("checked"))));
        on("filterAllBidQuote", this::filterAllBidQuote);
        on("addBidToPre", r -> markQuotes(r, "pre", true));
        on("removeBidPre", r -> markQuotes(r, "pre", false));
        on("selectBidQuote", r -> markQuotes(r, "checked", true));
        on("chooseQuoteBids", this::chooseQuoteBids);
        on("addSecondQuote", this::addSecondQuote);
        on("getMyPreTender", r -> myTenders(r, (bid, mine) -> Store.num(bid.get("inviteBidsStatus")) == 1));
        on("getMyFinishTender", r -> myTenders(r, (bid, mine) -> Store.num(bid.get("inviteBidsStatus")) >= 2
                && Store.num(bid.get("inviteBidsStatus")) <= 6));
        on("getMySelectTender", r -> myTenders(r, (bid, mine) -> mine.stream().anyMatch(q -> Boolean.TRUE.equals(q.get("checked")))));
        on("getMyWinTender", r -> myTenders(r, (bid, mine) -> mine.stream().anyMatch(q -> Boolean.TRUE.equals(q.get("supply")))));
        on("getMyTenderDetail", this::getMyTenderDetail);
        on("getBidQuoteDetail", this::getBidQuoteDetail);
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
        out.put("detailParameterDtos", PurchaseRecords.paramLines(Store.list(line.get("param"))));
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
        // An inviteBidsDay of 7 puts quoteEndTime 7 × 86,400,000 ms after now. publishBids sets it
        // again, counting from the time of publishing.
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

    /** Publishes the member's bid order once it has lines; quoting runs inviteBidsDay days from now. */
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
        changes.put("publishTime", Store.now());
        changes.put("quoteStartTime", Store.now());
        changes.put("quoteEndTime", now(Store.num(bid.get("inviteBidsDay"))));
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
        for (Object img : Store.list(quote.remove("imgsDtoList"))) {
            imgs.add(obj(img).get("quoteImgUrl"));
        }
        quote.put("quoteImgs", imgs);
        quote.put("memberId", m.get("memberId"));
        quote.put("quoteTime", Store.now());
        Map<String, Object> added = store.add("bidQuotes", "bidsDetailQuoteId", quote);
        // Only first quotes raise the line's quoteCount; a second quote leaves it as it is.
        if (!again) {
            store.update("bidLines", "inviteBidsDetailId", line.get("inviteBidsDetailId"),
                    Collections.singletonMap("quoteCount", Store.num(line.get("quoteCount")) + 1));
        }
        return ok(String.valueOf(added.get("bidsDetailQuoteId")));
    }

    // ---- "my" part A: my bid orders ("bids", "bidLines"), the quotes on them ("bidQuotes") and my tenders.
    // Bid status: 0 draft, 1 quoting, 2-5 quoting over, 6 done, 7 in review, 8 refused, 9 frozen.
    // Line status: 1 quoting, 2 second round, 3 choosing, 4 cancelled, 5 supplier chosen, 6 done.
    // A quote with flag true is its member's second-round quote on the line; the owner marks first
    // quotes pre (shortlisted), checked (selected), invited (to a second round) and supply.

    /** How many quotes an owner may select on one bid order. */
    private static final int SELECT_ALLOWANCE = 3;

    private static String now(long plusDays) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(System.currentTimeMillis() + plusDays * 86400000L));
    }

    /** The page the body asks for ({pageBean|record:{pageNum, pageSize, param}}) of the rows. */
    private static Map<String, Object> pageOf(Request r) {
        Map<String, Object> p = Store.obj(r.body.get("pageBean"));
        return p.isEmpty() ? Store.obj(r.body.get("record")) : p;
    }

    private static <T> List<T> page(Request r, List<T> rows) {
        Map<String, Object> p = pageOf(r);
        return Store.page(rows, p.get("pageNum") == null ? 1 : Store.num(p.get("pageNum")), p.get("pageSize") == null ? 20 : Store.num(p.get("pageSize")));
    }

    private List<Map<String, Object>> lines(Object bidId) {
        return store.where("bidLines", l -> Store.same(l.get("inviteBidsOrderId"), bidId));
    }

    private List<Map<String, Object>> firstQuotes(Object detailId) {
        return store.where("bidQuotes", q -> Store.same(q.get("inviteBidsDetailId"), detailId) && !Boolean.TRUE.equals(q.get("flag")));
    }

    /** The member's own bid order, or null. */
    private Map<String, Object> ownBid(Map<String, Object> m, Object bidId) {
        Map<String, Object> bid = store.find("bids", "inviteBidsOrderId", bidId);
        return bid == null || m == null || !Store.same(bid.get("memberId"), m.get("memberId")) ? null : bid;
    }

    /** The logged-in member's bid orders in the given statuses, newest first, with line and quote counts. */
    private Object myBids(Request r, Integer... statuses) {
        Map<String, Object> m = member(r);
        if (m == null) {
            return expired();
        }
        // Statuses are compared as ints. For example, getMyAlreadyBid lists orders in status 1, 7
        // or 9.
        List<Map<String, Object>> bids = store.where("bids", b -> Store.same(b.get("memberId"), m.get("memberId"))
                && Arrays.asList(statuses).contains((int) Store.num(b.get("inviteBidsStatus"))));
        bids.sort(Comparator.comparingLong((Map<String, Object> b) -> Store.num(b.get("inviteBidsOrderId"))).reversed());
        for (Map<String, Object> bid : bids) {
            int quotes = 0;
            int unquoted = 0;
            for (Map<String, Object> line : lines(bid.get("inviteBidsOrderId"))) {
                int n = firstQuotes(line.get("inviteBidsDetailId")).size();
                quotes += n;
                // Lines with 2, 0 and 1 first quotes give nurseryStockCount 3,
                // nurseryStockQuoteCount 3 and breedQuoteCount 1, the count of lines with no
                // quote.
                unquoted += n == 0 ? 1 : 0;
            }
            bid.put("nurseryStockCount", lines(bid.get("inviteBidsOrderId")).size());
            bid.put("nurseryStockQuoteCount", quotes);
            bid.put("breedQuoteCount", unquoted);
        }
        return ok(page(r, bids));
    }

    /** A draft (or refused) bid order of the member goes, with its lines. */
    private Object deleteBids(Request r) {
        Map<String, Object> bid = ownBid(member(r), r.body.get("orderId"));
        // && binds tighter than ||, so only orders in status 0 or 8 pass. Anything else, or an
        // order not the member's, fails.
        if (bid == null || Store.num(bid.get("inviteBidsStatus")) != 0 && Store.num(bid.get("inviteBidsStatus")) != 8) {
            return member(r) == null ? expired() : fail("竞价单不能删除");
        }
        store.remove("bids", b -> Store.same(b.get("inviteBidsOrderId"), bid.get("inviteBidsOrderId")));
        store.remove("bidLines", l -> Store.same(l.get("inviteBidsOrderId"), bid.get("inviteBidsOrderId")));
        return ok("删除成功");
    }

    /** A page of a bid order's lines, each with its count of first quotes and the order's end of quoting. */
    private Object getBidDetailPageList(Request r) {
        Object bidId = Store.obj(pageOf(r).get("param")).get("inviteBidsOrderId");
        Map<String, Object> bid = store.find("bids", "inviteBidsOrderId", bidId);
        List<Map<String, Object>> rows = lines(bidId);
        for (Map<String, Object> line : rows) {
            line.put("quoteCount", firstQuotes(line.get("inviteBidsDetailId")).size());
            line.put("quoteEndTime", bid == null ? null : bid.get("quoteEndTime"));
        }
        return ok(page(r, rows));
    }

    /** {record:[detailIds]}: lines of the member's draft bid orders go. */
    private Object deleteBidDetail(Request r) {
        Map<String, Object> m = member(r);
        if (m == null) {
            return expired();
        }
        int n = 0;
        for (Object id : Store.list(r.body.get("record"))) {
            Map<String, Object> line = store.find("bidLines", "inviteBidsDetailId", id);
            Map<String, Object> bid = line == null ? null : ownBid(m, line.get("inviteBidsOrderId"));
            if (bid != null && Store.num(bid.get("inviteBidsStatus")) == 0) {
                n += store.remove("bidLines", l -> Store.same(l.get("inviteBidsDetailId"), id));
            }
        }
        return n > 0 ? ok("删除成功") : fail("苗木不存在");
    }

    /** A first quote as its line's owner sees it: the quoter, the owner's marks and the second quote. */
    private Map<String, Object> quoteRow(Map<String, Object> q, Map<String, Object> line, Map<String, Object> bid) {
        Map<String, Object> row = new LinkedHashMap<>(q);
        Map<String, Object> quoter = store.find("members", "memberId", q.get("memberId"));
        Map<String, Object> auth = store.find("personalAuths", "memberId", q.get("memberId"));
        Map<String, Object> shop = store.find("shops", "memberId", q.get("memberId"));
        row.put("bidsDetailQuoteId", String.valueOf(Store.num(q.get("bidsDetailQuoteId"))));
        row.put("realName", auth != null ? auth.get("realName") : quoter == null ? "" : quoter.get("nickName"));
        row.put("memberPhone", quoter == null ? "" : quoter.get("tel"));
        row.put("storeId", shop == null ? 0 : shop.get("storeID"));
        row.put("breedName", line.get("breedName"));
        row.put("unitName", line.get("unitName"));
        row.put("inviteBidsDetailStatus", line.get("inviteBidsDetailStatus"));
        row.put("inviteBidsOrderId", line.get("inviteBidsOrderId"));
        row.put("hasAuction", Boolean.TRUE.equals(q.get("pre")));
        row.put("hasCheckBid", Boolean.TRUE.equals(q.get("checked")));
        row.put("flag", Boolean.TRUE.equals(q.get("invited")));
        row.put("ifSupply", Boolean.TRUE.equals(q.get("supply")));
        // The allowance counts checked first quotes over every line of the order. With 1 checked,
        // astrictCount is 2.
        row.put("astrictCount", SELECT_ALLOWANCE - checkedOn(bid));
        List<Map<String, Object>> imgs = new ArrayList<>();
        for (Object url : Store.list(q.get("quoteImgs"))) {
            imgs.add(Collections.singletonMap("quoteImgUrl", url));
        }
        row.put("imgsDtoList", imgs);
        if (!Boolean.TRUE.equals(q.get("flag"))) {
            List<Map<String, Object>> second = store.where("bidQuotes", s -> Boolean.TRUE.equals(s.get("flag"))
                    && Store.same(s.get("inviteBidsDetailId"), q.get("inviteBidsDetailId")) && Store.same(s.get("memberId"), q.get("memberId")));
            row.put("detailQuoteDto", second.isEmpty() ? null : quoteRow(second.get(0), line, bid));
        }
        return row;
    }

    private int checkedOn(Map<String, Object> bid) {
        int n = 0;
        for (Map<String, Object> line : lines(bid.get("inviteBidsOrderId"))) {
            n += (int) firstQuotes(line.get("inviteBidsDetailId")).stream().filter(q -> Boolean.TRUE.equals(q.get("checked"))).count();
        }
        return n;
    }

    /** The owner's line of the body's param, or null. */
    private Map<String, Object> ownLine(Request r, Object detailId) {
        Map<String, Object> line = store.find("bidLines", "inviteBidsDetailId", detailId);
        return line == null || ownBid(member(r), line.get("inviteBidsOrderId")) == null ? null : line;
    }

    /** A page of the first quotes on the member's line that pass the test, oldest first, with their total. */
    private Object lineQuotes(Request r, Predicate<Map<String, Object>> test) {
        Map<String, Object> line = ownLine(r, Store.obj(pageOf(r).get("param")).get("inviteBidsDetailId"));
        if (line == null) {
            return member(r) == null ? expired() : fail("竞价明细不存在");
        }
        Map<String, Object> bid = store.find("bids", "inviteBidsOrderId", line.get("inviteBidsOrderId"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> q : firstQuotes(line.get("inviteBidsDetailId"))) {
            if (test.test(q)) {
                rows.add(quoteRow(q, line, bid));
            }
        }
        Map<String, Object> answer = ok(page(r, rows));
        answer.put("totalCount", rows.size());
        return answer;
    }

    /** The all-quotes tab filtered by price and sorted by price, distance to the site or count (1 up, 2 down). */
    private Object filterAllBidQuote(Request r) {
        Map<String, Object> q = Store.obj(pageOf(r).get("param"));
        Map<String, Object> line = ownLine(r, q.get("inviteBidsDetailId"));
        if (line == null) {
            return member(r) == null ? expired() : fail("竞价明细不存在");
        }
        Map<String, Object> bid = store.find("bids", "inviteBidsOrderId", line.get("inviteBidsOrderId"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> quote : firstQuotes(line.get("inviteBidsDetailId"))) {
            double price = Double.parseDouble(String.valueOf(quote.get("unitPrice")));
            if ((q.get("startPrice") == null || price >= ((Number) q.get("startPrice")).doubleValue())
                    && (q.get("endPrice") == null || price <= ((Number) q.get("endPrice")).doubleValue())) {
                Map<String, Object> row = quoteRow(quote, line, bid);
                row.put("distance", String.format(Locale.CHINA, "%.1fkm", km(quote.get("nurseryPosition"), bid.get("useSeedlingPosition"))));
                rows.add(row);
            }
        }
        // List.sort is stable, so the last of the three sorts with order 1 or 2 decides first, and
        // the earlier ones break its ties.
        sortBy(rows, Store.num(q.get("priceOrder")), row -> Double.parseDouble(String.valueOf(row.get("unitPrice"))));
        sortBy(rows, Store.num(q.get("quoteCountOrder")), row -> (double) Store.num(row.get("quoteCount")));
        sortBy(rows, Store.num(q.get("distanceOrder")), row -> km(row.get("nurseryPosition"), bid.get("useSeedlingPosition")));
        Map<String, Object> answer = ok(page(r, rows));
        answer.put("totalCount", rows.size());
        return answer;
    }

    private static void sortBy(List<Map<String, Object>> rows, long order, java.util.function.ToDoubleFunction<Map<String, Object>> key) {
        if (order == 1 || order == 2) {
            Comparator<Map<String, Object>> c = Comparator.comparingDouble(key);
            rows.sort(order == 1 ? c : c.reversed());
        }
    }

    /** Kilometres between two "lng,lat" texts (far away when one is missing). */
    private static double km(Object from, Object to) {
        try {
            String[] a = String.valueOf(from).split(",");
            String[] b = String.valueOf(to).split(",");
            double lat1 = Math.toRadians(Double.parseDouble(a[1]));
            double lat2 = Math.toRadians(Double.parseDouble(b[1]));
            double dLng = Math.toRadians(Double.parseDouble(b[0]) - Double.parseDouble(a[0]));
            // This is the haversine formula with an earth radius of 6371 km. A missing or
            // malformed "lng,lat" text throws while parsing and gives 99999.
            double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
            return 2 * 6371 * Math.asin(Math.sqrt(h));
        } catch (RuntimeException e) {
            return 99999;
        }
    }

    /** {quoteList:[ids]}: the owner of the quotes' lines marks them; selecting counts against the allowance. */
    private Object markQuotes(Request r, String mark, boolean on) {
        Map<String, Object> m = member(r);
        if (m == null) {
            return expired();
        }
        List<Object> ids = Store.list(r.body.get("quoteList"));
        for (Object id : ids) {
            Map<String, Object> q = store.find("bidQuotes", "bidsDetailQuoteId", id);
            if (q == null || ownLine(r, q.get("inviteBidsDetailId")) == null) {
                return fail("报价不存在");
            }
            Map<String, Object> bid = store.find("bids", "inviteBidsOrderId",
                    store.find("bidLines", "inviteBidsDetailId", q.get("inviteBidsDetailId")).get("inviteBidsOrderId"));
            // The allowance check skips quotes that are already checked and second quotes. Ids
            // before a failing one in the list are already updated when the failure is returned.
            if ("checked".equals(mark) && !Boolean.TRUE.equals(q.get("checked")) && !Boolean.TRUE.equals(q.get("flag")) && checkedOn(bid) >= SELECT_ALLOWANCE) {
                return fail("选中次数已用完,请联系客服");
            }
            store.update("bidQuotes", "bidsDetailQuoteId", q.get("bidsDetailQuoteId"), Collections.singletonMap(mark, on));
        }
        return ok("操作成功");
    }

    /** The quote (first or second) becomes a supplier of its line: all of its member's quotes there, and the line has one. */
    private Object chooseQuoteBids(Request r) {
        Map<String, Object> q = store.find("bidQuotes", "bidsDetailQuoteId", r.body.get("quoteId"));
        Map<String, Object> line = q == null ? null : ownLine(r, q.get("inviteBidsDetailId"));
        if (line == null || !Store.same(line.get("inviteBidsDetailId"), r.body.get("detailId"))) {
            return member(r) == null ? expired() : fail("报价不存在");
        }
        for (Map<String, Object> mine : store.where("bidQuotes", x -> Store.same(x.get("inviteBidsDetailId"), line.get("inviteBidsDetailId"))
                && Store.same(x.get("memberId"), q.get("memberId")))) {
            store.update("bidQuotes", "bidsDetailQuoteId", mine.get("bidsDetailQuoteId"), Collections.singletonMap("supply", true));
        }
        store.update("bidLines", "inviteBidsDetailId", line.get("inviteBidsDetailId"), Collections.singletonMap("inviteBidsDetailStatus", 5));
        return ok("选择成功");
    }

    /** {record:{detailId, bidsDetailQuoteDtoList:[{bidsDetailQuoteId, quoteStatusNote}]}}: the line goes to a second round of 3 days. */
    private Object addSecondQuote(Request r) {
        Map<String, Object> record = Store.obj(r.body.get("record"));
        Map<String, Object> line = ownLine(r, record.get("detailId"));
        if (line == null) {
            return member(r) == null ? expired() : fail("竞价明细不存在");
        }
        List<Object> invites = Store.list(record.get("bidsDetailQuoteDtoList"));
        // A line that is already in its second round (status 2), or an empty invite list, is
        // refused.
        if (invites.isEmpty() || Store.num(line.get("inviteBidsDetailStatus")) == 2) {
            return fail("不能再邀请二次竞价");
        }
        for (Object o : invites) {
            Map<String, Object> invite = Store.obj(o);
            Map<String, Object> changes = new LinkedHashMap<>();
            changes.put("invited", true);
            changes.put("quoteStatusNote", invite.get("quoteStatusNote"));
            store.update("bidQuotes", "bidsDetailQuoteId", invite.get("bidsDetailQuoteId"), changes);
        }
        Map<String, Object> changes = new LinkedHashMap<>();
        changes.put("inviteBidsDetailStatus", 2);
        changes.put("sndQuoteEndTime", now(3));
        store.update("bidLines", "inviteBidsDetailId", line.get("inviteBidsDetailId"), changes);
        return ok("邀请成功");
    }

    /** Someone else's bid orders the member quoted on that pass the test, newest first, as its tender rows. */
    private Object myTenders(Request r, java.util.function.BiPredicate<Map<String, Object>, List<Map<String, Object>>> test) {
        Map<String, Object> m = member(r);
        if (m == null) {
            return expired();
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> bid : store.where("bids", b -> !Store.same(b.get("memberId"), m.get("memberId")))) {
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> line : lines(bid.get("inviteBidsOrderId"))) {
                mine.addAll(store.where("bidQuotes", q -> Store.same(q.get("inviteBidsDetailId"), line.get("inviteBidsDetailId"))
                        && Store.same(q.get("memberId"), m.get("memberId")) && !Boolean.TRUE.equals(q.get("flag"))));
            }
            if (!mine.isEmpty() && test.test(bid, mine)) {
                Map<String, Object> owner = store.find("members", "memberId", bid.get("memberId"));
                bid.put("detailQuote", mine.size());
                bid.put("memberPhone", owner == null ? bid.get("linkTel") : owner.get("tel"));
                // True while a quote of the member is invited but no flag-true quote of the member
                // exists on that line.
                bid.put("ifSecondQuote", mine.stream().anyMatch(q -> Boolean.TRUE.equals(q.get("invited")) && secondOf(q) == null));
                rows.add(bid);
            }
        }
        rows.sort(Comparator.comparingLong((Map<String, Object> b) -> Store.num(b.get("inviteBidsOrderId"))).reversed());
        return ok(page(r, rows));
    }

    private Map<String, Object> secondOf(Map<String, Object> first) {
        List<Map<String, Object>> second = store.where("bidQuotes", s -> Boolean.TRUE.equals(s.get("flag"))
                && Store.same(s.get("inviteBidsDetailId"), first.get("inviteBidsDetailId")) && Store.same(s.get("memberId"), first.get("memberId")));
        return second.isEmpty() ? null : second.get(0);
    }

    /** The member's first quote on each line of a bid order, with the line and the owner's marks. */
    private Object getMyTenderDetail(Request r) {
        Map<String, Object> m = member(r);
        if (m == null) {
            return expired();
        }
        Object bidId = Store.obj(pageOf(r).get("param")).get("inviteBidsOrderId");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> line : lines(bidId)) {
            for (Map<String, Object> q : firstQuotes(line.get("inviteBidsDetailId"))) {
                if (Store.same(q.get("memberId"), m.get("memberId"))) {
                    Map<String, Object> row = new LinkedHashMap<>(line);
                    row.put("quoteCount", firstQuotes(line.get("inviteBidsDetailId")).size());
                    row.put("quoteCountT", q.get("quoteCount"));
                    row.put("unitPrice", q.get("unitPrice"));
                    row.put("quoteLvl", q.get("quoteLvl"));
                    row.put("nurseryAddr", q.get("nurseryAddr"));
                    row.put("nurseryPosition", q.get("nurseryPosition"));
                    row.put("addrCode", q.get("addrCode"));
                    row.put("photoUrl", Store.list(q.get("quoteImgs")).isEmpty() ? "" : Store.list(q.get("quoteImgs")).get(0));
                    row.put("ifCheckBid", Boolean.TRUE.equals(q.get("checked")));
                    row.put("ifWinBid", Boolean.TRUE.equals(q.get("supply")));
                    row.put("secondQuote", Boolean.TRUE.equals(q.get("invited")) && secondOf(q) == null);
                    row.put("quoteStatusNote", q.get("quoteStatusNote"));
                    rows.add(row);
                }
            }
        }
        return ok(page(r, rows));
    }

    /** {detailId}: the member's first quote on a line, with its photos and the line's unit. */
    private Object getBidQuoteDetail(Request r) {
        Map<String, Object> m = member(r);
        if (m == null) {
            return expired();
        }
        Map<String, Object> line = store.find("bidLines", "inviteBidsDetailId", r.body.get("detailId"));
        List<Map<String, Object>> mine = line == null ? new ArrayList<>() : firstQuotes(line.get("inviteBidsDetailId"));
        mine.removeIf(q -> !Store.same(q.get("memberId"), m.get("memberId")));
        if (mine.isEmpty()) {
            return fail("报价不存在");
        }
        Map<String, Object> row = new LinkedHashMap<>(mine.get(0));
        Map<String, Object> bid = store.find("bids", "inviteBidsOrderId", line.get("inviteBidsOrderId"));
        row.put("memberPhone", bid.get("linkTel"));
        row.put("unitName", line.get("unitName"));
        row.put("breedName", line.get("breedName"));
        List<Map<String, Object>> imgs = new ArrayList<>();
        for (Object url : Store.list(row.get("quoteImgs"))) {
            imgs.add(Collections.singletonMap("quoteImgUrl", url));
        }
        row.put("imgsDtoList", imgs);
        return ok(row);
    }
}
