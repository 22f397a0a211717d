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
        on("getMySupplyList", r -> mySupplies(r, true));
        on("getSeedlingInfoPublishStatus", r -> mySupplies(r, false));
        on("editSupplyStatus", this::mySupplyStatus);
        on("removeSupplyData", r -> mySupply(r, r.body.get("id"), s -> store.remove("supplies", x -> Store.same(x.get("seedlingId"), s.get("seedlingId"))), "删除成功"));
        on("refreshSupplyTime", r -> mySupply(r, r.body.get("SeedlingId"), s -> store.update("supplies", "seedlingId", s.get("seedlingId"),
                java.util.Collections.singletonMap("refurbishTime", MyRecords.now())), "刷新成功"));
        on("refreshAllSupplyTime", this::myRefreshAll);
        on("getBreedIDbyMemberid", this::mySupplyBreeds);
        on("getBreedIDtoSeedlingInfo", this::mySuppliesOfBreeds);
        on("addNursery", r -> mySaveNursery(r, false));
        on("editNursery", r -> mySaveNursery(r, true));
        on("getNurseryList", this::myNurseries);
        on("getNurseryDetail", r -> store.find("nurseries", "nurseryId", r.str("id")) == null ? fail("苗圃不存在")
                : ok(store.find("nurseries", "nurseryId", r.str("id"))));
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

    /** The member's supplies on sale (or off sale), last refreshed first. */
    private Object mySupplies(Request r, boolean onSale) {
        Map<String, Object> m = member(r);
        if (m == null) {
            return expired();
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> s : store.where("supplies", x -> MyRecords.owns(x, m) && MyRecords.onSale(x) == onSale)) {
            rows.add(MyRecords.supplyRow(store, s));
        }
        rows.sort(Comparator.comparing((Map<String, Object> s) -> String.valueOf(s.get("refurbishTime"))).reversed());
        return ok(MyRecords.page(rows, r.body.get("page")));
    }

    /** Does the change to one of the member's own supplies. */
    private Object mySupply(Request r, Object id, java.util.function.Consumer<Map<String, Object>> change, String done) {
        Map<String, Object> m = member(r);
        if (m == null) {
            return expired();
        }
        Map<String, Object> s = store.find("supplies", "seedlingId", id);
        if (!MyRecords.owns(s, m)) {
            return fail("供应不存在");
        }
        change.accept(s);
        return ok(done);
    }

    /** Status 4 takes a supply off sale, 2 puts it back (not one an administrator took down). */
    private Object mySupplyStatus(Request r) {
        long status = r.num("Status", 0);
        Map<String, Object> s = store.find("supplies", "seedlingId", r.body.get("id"));
        if (status != 2 && status != 4) {
            return fail("状态错误");
        } else if (status == 2 && s != null && Store.num(s.get("modificationend")) == 1) {
            return fail("供应被管理员下架，请修改后再上架");
        }
        Map<String, Object> changes = new LinkedHashMap<>();
        changes.put("publishStatus", status);
        changes.put("operatorend", r.str("Operatorend"));
        return mySupply(r, r.body.get("id"), x -> store.update("supplies", "seedlingId", x.get("seedlingId"), changes),
                status == 4 ? "下架成功" : "上架成功");
    }

    /** Every supply the member has on sale is refreshed now. */
    private Object myRefreshAll(Request r) {
        Map<String, Object> m = member(r);
        if (m == null) {
            return expired();
        }
        int n = 0;
        for (Map<String, Object> s : store.where("supplies", x -> MyRecords.owns(x, m) && MyRecords.onSale(x))) {
            n += store.update("supplies", "seedlingId", s.get("seedlingId"), java.util.Collections.singletonMap("refurbishTime", MyRecords.now()));
        }
        return answer(1, "已刷新" + n + "条供应", null);
    }

    /** The breeds of the member's supplies on sale. */
    private Object mySupplyBreeds(Request r) {
        Map<String, Object> m = member(r);
        if (m == null) {
            return expired();
        }
        java.util.Set<Long> ids = new java.util.LinkedHashSet<>();
        store.where("supplies", x -> MyRecords.owns(x, m) && MyRecords.onSale(x) && x.get("breedId") != null)
                .forEach(x -> ids.add(Store.num(x.get("breedId"))));
        return ok(new ArrayList<>(ids));
    }

    /** Other members' supplies on sale of the given breeds (BreedID), newest refresh first. */
    private Object mySuppliesOfBreeds(Request r) {
        Map<String, Object> m = member(r);
        List<Object> breeds = MyRecords.list(r.body.get("BreedID"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> s : store.where("supplies", x -> !MyRecords.owns(x, m) && MyRecords.onSale(x)
                && breeds.stream().anyMatch(b -> Store.same(b, x.get("breedId"))))) {
            rows.add(MyRecords.supplyRow(store, s));
        }
        rows.sort(Comparator.comparing((Map<String, Object> s) -> String.valueOf(s.get("refurbishTime"))).reversed());
        return ok(MyRecords.page(rows, r.body.get("page")));
    }

    /** A new nursery of the member, or one of the member's nurseries changed (the dto's keys are capitalised). */
    private Object mySaveNursery(Request r, boolean edit) {
        Map<String, Object> m = member(r);
        if (m == null) {
            return expired();
        }
        Map<String, Object> n = new LinkedHashMap<>();
        MyRecords.obj(r.body.get("dto")).forEach((k, v) -> n.put(Character.toLowerCase(k.charAt(0)) + k.substring(1), v));
        n.put("memberId", m.get("memberId"));
        Map<String, Object> old = store.find("nurseries", "nurseryId", n.get("nurseryId"));
        if (edit ? !MyRecords.owns(old, m) : Store.num(n.get("nurseryId")) > 0) {
            return fail("苗圃不存在");
        }
        if (edit) {
            store.update("nurseries", "nurseryId", old.get("nurseryId"), n);
        } else {
            n.remove("nurseryId");
            n.put("isShow", 1);
            store.add("nurseries", "nurseryId", n);
        }
        return ok(edit ? "修改成功" : "添加成功");
    }

    /** The member's nurseries (of a type when one is given). */
    private Object myNurseries(Request r) {
        Map<String, Object> m = member(r);
        if (m == null) {
            return expired();
        }
        Object type = MyRecords.obj(r.body.get("dto")).get("nurseryType");
        return ok(MyRecords.page(store.where("nurseries", n -> MyRecords.owns(n, m)
                && (Store.num(type) <= 0 || Store.same(n.get("nurseryType"), type))), r.body.get("page")));
    }
}
