package com.ixrivo.tm.stub;

// Part of the backend stand-in: what the supply-mall endpoints share — the supply filters of the
// mall list, a list row with its computed fields, and the request-shape helpers.

import static com.ixrivo.tm.stub.Store.obj;
import static com.ixrivo.tm.stub.Store.list;
import static com.ixrivo.tm.stub.Store.now;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class MallData {

    private MallData() {
    }

    static boolean empty(Object o) {
        return o == null || o.toString().isEmpty();
    }

    static boolean has(Object text, Object part) {
        return !empty(text) && text.toString().contains(part.toString());
    }

    /** The app's DTOs send "StoreID", "AtRow", ...: stored under the bean names "storeID", "atRow". */
    static Map<String, Object> decap(Map<String, Object> dto) {
        Map<String, Object> out = new LinkedHashMap<>();
        dto.forEach((k, v) -> out.put(Character.toLowerCase(k.charAt(0)) + k.substring(1), v));
        return out;
    }

    /** A supply is listed unless taken off sale by its owner (publishStatus 4) or an administrator (modificationend 1). */
    static boolean onSale(Map<String, Object> s) {
        return Store.num(s.get("publishStatus")) != 4 && Store.num(s.get("modificationend")) != 1;
    }

    /** "330000" covers every code starting "33", "330100" every code starting "3301". */
    static boolean inArea(Object code, String area) {
        String prefix = area.replaceAll("(00)+$", "");
        return !empty(code) && code.toString().startsWith(prefix);
    }

    /** The mall list's query (SupplyQueryDto): name or category/breed, shop, area, price, specs. */
    static boolean matches(Map<String, Object> s, Map<String, Object> q) {
        double price = price(s);
        double start = Double.parseDouble(String.valueOf(q.getOrDefault("startPrice", 0)));
        double end = Double.parseDouble(String.valueOf(q.getOrDefault("endPrice", 0)));
        return (empty(q.get("breedName")) || has(s.get("breedName"), q.get("breedName")) || has(s.get("breedAnotherNames"), q.get("breedName")))
                && (Store.num(q.get("breedId")) <= 0 || Store.same(s.get("breedId"), q.get("breedId")))
                && (Store.num(q.get("categoryId")) <= 0 || Store.same(s.get("categoryId"), q.get("categoryId")))
                && (Store.num(q.get("StoreID")) <= 0 || Store.same(s.get("storeID"), q.get("StoreID")))
                && (empty(q.get("AddrCode")) || inArea(s.get("addrCode"), q.get("AddrCode").toString()))
                && price >= start && (end <= 0 || price <= end)
                && list(q.get("parameterType")).stream().allMatch(p -> list(s.get("paramsList")).stream()
                .anyMatch(x -> specFits(obj(x), obj(p))));
    }

    /** A stored spec fits a wanted one: same name, and the values overlap (numbers) or are equal (text). */
    private static boolean specFits(Map<String, Object> have, Map<String, Object> want) {
        if (!Store.same(have.get("parameterTypeName"), want.get("parameterTypeName"))) {
            return false;
        }
        Object a = have.get("valueRange1");
        Object b = empty(have.get("valueRange2")) ? a : have.get("valueRange2");
        Object from = want.get("startValue");
        Object to = want.get("endValue");
        try {
            return (empty(from) || Double.parseDouble(b.toString()) >= Double.parseDouble(from.toString()))
                    && (empty(to) || Double.parseDouble(a.toString()) <= Double.parseDouble(to.toString()));
        } catch (RuntimeException notNumbers) {
            return Store.same(a, empty(from) ? to : from) || Store.same(b, empty(from) ? to : from);
        }
    }

    /** PriceOrder 1 cheapest first, 2 dearest first; else nearest to Position; else newest first. */
    static void sort(List<Map<String, Object>> found, Map<String, Object> q) {
        Comparator<Map<String, Object>> byPrice = Comparator.comparingDouble(MallData::price);
        long order = Store.num(q.get("PriceOrder"));
        if (order == 1 || order == 2) {
            found.sort(order == 1 ? byPrice : byPrice.reversed());
        } else if (!empty(q.get("Position"))) {
            found.sort(Comparator.comparingDouble(s -> meters(s.get("seedlingPosition"), q.get("Position"))));
        } else {
            found.sort(Comparator.comparing((Map<String, Object> s) -> String.valueOf(s.get("refurbishTime"))).reversed());
        }
    }

    /** Great-circle distance in metres between two "lng,lat" texts. */
    static double meters(Object from, Object to) {
        String[] a = String.valueOf(from).split(",");
        String[] b = String.valueOf(to).split(",");
        try {
            double lat1 = Math.toRadians(Double.parseDouble(a[1]));
            double lat2 = Math.toRadians(Double.parseDouble(b[1]));
            double dLng = Math.toRadians(Double.parseDouble(b[0]) - Double.parseDouble(a[0]));
            double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
            return 2 * 6371000 * Math.asin(Math.sqrt(h));
        } catch (RuntimeException e) {
            return Double.MAX_VALUE;
        }
    }

    /** The unit price (detail beans' "unitPrice", list rows' "price"). */
    static double price(Map<String, Object> s) {
        Object p = s.get("unitPrice") != null ? s.get("unitPrice") : s.get("price");
        return p == null ? 0 : Double.parseDouble(p.toString());
    }

    /** "今天", "N天前" since the last refresh. */
    static String gapDate(Object refurbishTime) {
        try {
            Date then = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(String.valueOf(refurbishTime));
            long days = (System.currentTimeMillis() - then.getTime()) / 86400000L;
            return days <= 0 ? "今天" : days + "天前";
        } catch (ParseException e) {
            return "";
        }
    }

    /** A list row (SupplyItemBean): the record with its price, refresh gap, auth badges, owner's phone and distance. */
    static Map<String, Object> item(Store store, Map<String, Object> s, Object position) {
        Map<String, Object> row = new LinkedHashMap<>(s);
        Map<String, Object> owner = store.find("members", "memberId", s.get("memberId"));
        row.putIfAbsent("phoneNumber", owner == null ? null : owner.get("tel"));
        row.put("price", price(s));
        row.put("gapDate", gapDate(s.get("refurbishTime")));
        Map<String, Object> ico = new LinkedHashMap<>();
        ico.put("isExistContactNumber", personAuth(store, s.get("memberId")));
        ico.put("isExistLegalPersonIdCard", companyAuth(store, s.get("memberId")));
        row.put("ico", Collections.singletonList(ico));
        if (!empty(position)) {
            row.put("distance", String.valueOf(Math.round(meters(s.get("seedlingPosition"), position))));
        }
        return row;
    }

    static boolean personAuth(Store store, Object memberId) {
        Map<String, Object> m = store.find("members", "memberId", memberId);
        return m != null && Store.num(m.get("realNameStatus")) == 1;
    }

    static boolean companyAuth(Store store, Object memberId) {
        return !store.where("companies", c -> Store.same(c.get("memberId"), memberId) && Store.num(c.get("checkRealName")) == 1).isEmpty();
    }

    /** Adds or removes the member's link to a record (collects, follows), never twice. */
    static void link(Store store, String coll, String key, Object id, Object memberId, boolean on) {
        store.remove(coll, l -> Store.same(l.get("memberId"), memberId) && Store.same(l.get(key), id));
        if (on) {
            Map<String, Object> l = new LinkedHashMap<>();
            l.put("memberId", memberId);
            l.put(key, id);
            l.put("addTime", now());
            store.add(coll, null, l);
        }
    }

    static boolean linked(Store store, String coll, String key, Object id, Object memberId) {
        return memberId != null && !store.where(coll, l -> Store.same(l.get("memberId"), memberId) && Store.same(l.get(key), id)).isEmpty();
    }
}
