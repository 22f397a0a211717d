package com.ixrivo.tm.stub;

// Part of the backend stand-in: the views of the "my" tab's records (own supplies, purchases and
// their quotes, quotes made, projects) that SupplyApi, PurchaseApi and ShopApi answer with.
// Purchases keep the shape the purchase hall uses: "purchases" holds one record per purchase line
// (a project's lines carry engineeringProject 1 and the project's purchaseId), "projects" the
// project headers, "quotes" the quotes on lines (quoteStatus 4 refused, 6 chosen (flag), any other
// value pending). A supply is off sale when its owner took it down (publishStatus 4) or an
// administrator did (modificationend 1).

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class MyRecords {

    private MyRecords() {
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> obj(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>();
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(Object o) {
        return o instanceof List ? (List<Object>) o : new ArrayList<>();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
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

    static boolean onSale(Map<String, Object> supply) {
        return MallData.onSale(supply);
    }

    /** A supply as a row of the app's supply lists (SupplyItemBean): price, badges, owner's phone. */
    static Map<String, Object> supplyRow(Store store, Map<String, Object> s) {
        Map<String, Object> row = new LinkedHashMap<>(s);
        row.putIfAbsent("price", s.get("unitPrice"));
        Map<String, Object> member = store.find("members", "memberId", s.get("memberId"));
        Map<String, Object> company = store.find("companies", "memberId", s.get("memberId"));
        Map<String, Object> ico = new LinkedHashMap<>();
        ico.put("isExistContactNumber", member != null && Store.num(member.get("realNameStatus")) == 1);
        ico.put("isExistLegalPersonIdCard", company != null && Store.num(company.get("checkRealName")) == 1);
        row.put("ico", java.util.Collections.singletonList(ico));
        row.putIfAbsent("phoneNumber", member == null ? null : member.get("tel"));
        return row;
    }

    /** The end of quoting has passed (or the order was closed). */
    static boolean ended(Map<String, Object> header) {
        return Store.num(header.get("purchaseStatus")) == -1
                || Store.num(header.get("purchaseStatus")) == 1 && !PurchaseRecords.open(header) && !Boolean.TRUE.equals(header.get("archived"));
    }

    static boolean open(Map<String, Object> header) {
        return PurchaseRecords.open(header);
    }

    /** The order a purchase id names: a project header, or the line of a plain purchase. */
    static Map<String, Object> header(Store store, Object purchaseId) {
        return PurchaseRecords.header(store, purchaseId);
    }

    static List<Map<String, Object>> lines(Store store, Object purchaseId) {
        return store.where("purchases", x -> Store.same(x.get("purchaseId"), purchaseId));
    }

    /** "胸径:8-10cm" for each parameter of a line. */
    static List<String> paramLines(Object params) {
        List<String> out = new ArrayList<>();
        for (Object o : list(params)) {
            Map<String, Object> p = obj(o);
            String v1 = p.get("valueRange1") == null ? "" : p.get("valueRange1").toString();
            String v2 = p.get("valueRange2") == null ? "" : p.get("valueRange2").toString();
            out.add(p.get("parameterTypeName") + ":" + (!v1.isEmpty() && !v2.isEmpty() ? v1 + "-" + v2 : v1 + v2)
                    + (p.get("valueUnit") == null ? "" : p.get("valueUnit")));
        }
        return out;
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
            Map<String, Object> header = header(store, line.get("purchaseId"));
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

    /** A purchase or project with the given lines (PurchaseDetailResult.DataBean): the purchase hall's view. */
    static Map<String, Object> detail(Store store, Map<String, Object> header, List<Map<String, Object>> lines, Object viewerId) {
        return PurchaseRecords.detail(store, header, lines, viewerId);
    }

    /** A purchase or project as a row of the app's lists (PurchaseBean). */
    static Map<String, Object> row(Store store, Map<String, Object> header, Object viewerId) {
        List<Map<String, Object>> lines = lines(store, header.get("purchaseId"));
        Map<String, Object> out = detail(store, header, lines, viewerId);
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
