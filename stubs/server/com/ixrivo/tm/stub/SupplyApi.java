package com.ixrivo.tm.stub;

// Part of the backend stand-in: HttpClient's SupplyApi.

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class SupplyApi extends Api {

    SupplyApi(Store store) {
        super("supply", store);
        on("getNearSupply", this::getNearSupply);
        on("getHotSearch", this::getHotSearch);
        on("addSearch", this::addSearch);
        on("getSeedAllCategory", this::getSeedAllCategory);
    }

    /** How far from query.position a supply counts as near. */
    private static final double NEAR_METRES = 20000;

    /** The supplies within NEAR_METRES of query.Position ("lng,lat"), nearest first, with their distance in metres. */
    private Object getNearSupply(Request r) {
        double[] at = homeLngLat(homePart(r.body.get("query")).get("Position"));
        Map<String, Object> page = homePart(r.body.get("page"));
        List<Map<String, Object>> near = new ArrayList<>();
        for (Map<String, Object> supply : store.all("supplies")) {
            double[] p = homeLngLat(supply.get("seedlingPosition"));
            if (at != null && p != null && homeMetres(at, p) <= NEAR_METRES) {
                supply.put("distance", String.valueOf(Math.round(homeMetres(at, p))));
                near.add(supply);
            }
        }
        near.sort(Comparator.comparingLong(s -> Store.num(s.get("distance"))));
        List<Map<String, Object>> list = Store.page(near, Store.num(page.getOrDefault("pageIndex", 1)),
                Store.num(page.getOrDefault("pageSize", 20)));
        return ok(Collections.singletonMap("infoDto", Collections.singletonMap("data", list)));
    }

    /** The most searched keys of the stored search logs, each with the id of the breed (or category) of that name. */
    private Object getHotSearch(Request r) {
        Map<String, Long> counts = new LinkedHashMap<>();
        for (Map<String, Object> log : store.all("searchLogs")) {
            counts.merge(String.valueOf(log.get("searchKey")), 1L, Long::sum);
        }
        List<Map.Entry<String, Long>> keys = new ArrayList<>(counts.entrySet());
        keys.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        List<Map<String, Object>> hot = new ArrayList<>();
        for (Map.Entry<String, Long> key : Store.page(keys, 1, Store.num(homePart(r.body.get("page")).getOrDefault("pageSize", 10)))) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("searchId", String.valueOf(homeCategoryId(key.getKey())));
            item.put("searchKey", key.getKey());
            hot.add(item);
        }
        return ok(hot);
    }

    /** Stores the search_Log sent, with the searching member (if logged in) and the time. */
    private Object addSearch(Request r) {
        Map<String, Object> log = new LinkedHashMap<>(homePart(r.body.get("search_Log")));
        Map<String, Object> member = member(r);
        log.put("memberId", member == null ? null : member.get("memberId"));
        log.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        store.add("searchLogs", "searchLogId", log);
        return ok("添加成功");
    }

    /** The category tree (each with its childrenBreeds) changed after curDate. */
    private Object getSeedAllCategory(Request r) {
        String since = r.str("curDate") == null ? "" : r.str("curDate");
        return ok(store.where("categories", c -> String.valueOf(c.get("updateTime")).compareTo(since) > 0));
    }

    /** The breedId of the breed of that name, else the categoryId of the category of that name, else 0. */
    @SuppressWarnings("unchecked")
    private long homeCategoryId(String name) {
        long id = 0;
        for (Map<String, Object> category : store.all("categories")) {
            if (Store.same(category.get("categoryName"), name)) {
                id = Store.num(category.get("categoryId"));
            }
            for (Map<String, Object> breed : (List<Map<String, Object>>) category.getOrDefault("childrenBreeds", Collections.emptyList())) {
                if (Store.same(breed.get("breedName"), name)) {
                    return Store.num(breed.get("breedId"));
                }
            }
        }
        return id;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> homePart(Object part) {
        return part instanceof Map ? (Map<String, Object>) part : new LinkedHashMap<>();
    }

    /** "lng,lat" as {lng, lat}, or null. */
    private static double[] homeLngLat(Object position) {
        String[] parts = position == null ? new String[0] : position.toString().split(",");
        try {
            return parts.length < 2 ? null : new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance in metres. */
    private static double homeMetres(double[] a, double[] b) {
        double dLat = Math.toRadians(b[1] - a[1]);
        double dLng = Math.toRadians(b[0] - a[0]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a[1])) * Math.cos(Math.toRadians(b[1])) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
