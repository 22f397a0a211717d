package com.ixrivo.tm.stub;

// Part of the backend stand-in: what the "my" tab's endpoints share (request shapes, ownership,
// paging) and the quotes on purchase lines as buyer and supplier see them. Purchases, projects and
// their lines are PurchaseRecords' ("quotes": quoteStatus 4 refused, 6 chosen (flag), any other
// value pending).

import static com.ixrivo.tm.stub.Store.obj;
import static com.ixrivo.tm.stub.Store.list;
import static com.ixrivo.tm.stub.Store.now;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MyRecords {

    private MyRecords() {
    }

    static Object id(Map<String, Object> member) {
        return member == null ? null : member.get("memberId");
    }

    static boolean owns(Map<String, Object> record, Map<String, Object> member) {
        return record != null && member != null && Store.same(record.get("memberId"), member.get("memberId"));
    }

    /** "pageNum"/"pageIndex" and "pageSize" of a page map, as a page of the list. */
    static <T> List<T> page(List<T> rows, Object pageMap) {
        Map<String, Object> p = obj(pageMap);
        Object num = p.get("pageNum") != null ? p.get("pageNum") : p.get("pageIndex");
        return Store.page(rows, num == null ? 1 : Store.num(num), p.get("pageSize") == null ? 20 : Store.num(p.get("pageSize")));
    }

    static String status(Map<String, Object> quote) {
        long s = Store.num(quote.get("quoteStatus"));
        return s == 4 || s == 6 ? String.valueOf(s) : "1";
    }

    /** The member's quote on a line, or null. */
    static Map<String, Object> quoteOf(Store store, Object lineId, Object memberId) {
        List<Map<String, Object>> found = store.where("quotes", q -> Store.same(q.get("purchaseDetailId"), lineId)
                && Store.same(q.get("memberId"), memberId));
        return found.isEmpty() ? null : found.get(0);
    }

    /** A quote as the buyer and the supplier see it (PurchaseQuoteBean, ProjectQuoteBean, MyQuoteResult). */
    static Map<String, Object> quote(Store store, Map<String, Object> q) {
        Map<String, Object> out = new LinkedHashMap<>(q);
        Map<String, Object> line = store.find("purchases", "purchaseDetailId", q.get("purchaseDetailId"));
        Map<String, Object> supplier = store.find("members", "memberId", q.get("memberId"));
        Map<String, Object> company = store.find("companies", "memberId", q.get("memberId"));
        out.put("purchaseDetailQuoteId", String.valueOf(q.get("quoteId")));
        out.put("supplierId", q.get("memberId"));
        out.put("supplierName", company != null ? company.get("companyName") : supplier == null ? null : supplier.get("nickName"));
        out.put("quoteStatus", Store.num(q.get("quoteStatus")));
        out.put("flag", Boolean.TRUE.equals(q.get("flag")));
        if (line != null) {
            out.put("breedName", line.get("breedName"));
            out.put("unitName", line.get("unitName"));
            out.put("purchaseId", line.get("purchaseId"));
            Map<String, Object> header = PurchaseRecords.header(store, line.get("purchaseId"));
            Map<String, Object> buyer = header == null ? null : store.find("members", "memberId", header.get("memberId"));
            out.put("purchaseTitle", header == null ? null : header.get("purchaseTitle"));
            // the supplier sees the buyer's phone, the buyer the supplier's
            out.put("buyerPhone", buyer == null ? null : buyer.get("tel"));
        }
        out.put("memberPhone", supplier == null ? null : supplier.get("tel"));
        List<Object> imgs = new ArrayList<>();
        for (Object url : list(q.get("quoteImgs"))) {
            Map<String, Object> img = new LinkedHashMap<>();
            img.put("purchaseDetailQuoteId", String.valueOf(q.get("quoteId")));
            img.put("quoteImgUrl", url);
            imgs.add(img);
        }
        out.put("purchaseDetailQuoteImgsDtoList", imgs);
        return out;
    }

    /** A purchase or project as a row of the app's lists (PurchaseBean). */
    static Map<String, Object> row(Store store, Map<String, Object> header, Object viewerId) {
        List<Map<String, Object>> lines = PurchaseRecords.lines(store, header.get("purchaseId"));
        Map<String, Object> out = PurchaseRecords.detail(store, header, lines, viewerId);
        out.remove("photoUrl");
        Map<String, Object> first = lines.isEmpty() ? new LinkedHashMap<>() : lines.get(0);
        out.put("purchaseDetailId", first.get("purchaseDetailId"));
        out.put("detailQuoteCount", first.get("purchaseCount"));
        long quoted = lines.stream().filter(l -> Store.num(l.get("quoteCount")) > 0).count();
        out.put("quoteSuccessCount", quoted);
        out.put("quoteWaitCount", lines.size() - quoted);
        return out;
    }
}
