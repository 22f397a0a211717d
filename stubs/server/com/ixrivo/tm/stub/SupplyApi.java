package com.ixrivo.tm.stub;

// Part of the backend stand-in: HttpClient's SupplyApi.

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.text.SimpleDateFormat;
import java.util.Date;

class SupplyApi extends Api {
    SupplyApi(Store store) {
        super("supply", store);
        on("getSupplyList", this::getSupplyList);
        on("GetAddCodeList", this::getAddCodeList);
        on("getSeedAllCategory", this::getSeedAllCategory);
        on("getSupplyDetail", this::getSupplyDetail);
        on("getSupplyDetailById", this::getSupplyDetailById);
        on("publishSupply", this::publishSupply);
        on("editSupplyData", this::editSupplyData);
        on("addOtherName", this::addOtherName);
        on("getNurseryList", this::getNurseryList);
        on("getSeedParameter", this::getSeedParameter);
        on("currencyParameterTypeList", this::currencyParameterTypeList);
        on("collectShop", r -> followShop(r, true));
        on("unCollectShop", r -> followShop(r, false));
        on("getNurseryDetail", this::getNurseryDetail);
        on("getSeecCategory", this::getSeecCategory);
        on("getCommonParam", this::getCommonParam);
        on("addProduct", this::addProduct);
        on("getNearSupply", this::getNearSupply);
        on("getHotSearch", this::getHotSearch);
        on("addSearch", this::addSearch);
        on("getCollectShopList", this::getCollectShopList);
        on("getMySupplyList", r -> mySupplies(r, true));
        on("getSeedlingInfoPublishStatus", r -> mySupplies(r, false));
        on("editSupplyStatus", this::mySupplyStatus);
        on("removeSupplyData", r -> mySupply(r, r.body.get("id"), s -> store.remove("supplies", x -> Store.same(x.get("seedlingId"), s.get("seedlingId"))), "删除成功"));
        on("refreshSupplyTime", r -> mySupply(r, r.body.get("SeedlingId"), s -> store.update("supplies", "seedlingId", s.get("seedlingId"),
                java.util.Collections.singletonMap("refurbishTime", Store.now())), "刷新成功"));
        on("refreshAllSupplyTime", this::myRefreshAll);
        on("getBreedIDbyMemberid", this::mySupplyBreeds);
        on("getBreedIDtoSeedlingInfo", this::mySuppliesOfBreeds);
        on("addNursery", r -> mySaveNursery(r, false));
        on("editNursery", r -> mySaveNursery(r, true));
    }

    /** The mall list: a page of the listed supplies that match the query, in the asked order. */
    private Object getSupplyList(Request r) {
        Map<String, Object> q = Store.obj(r.body.get("query"));
        Map<String, Object> page = Store.obj(r.body.get("page"));
        List<Map<String, Object>> found = store.where("supplies", s -> MallData.onSale(s) && MallData.matches(s, q));
        MallData.sort(found, q);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> s : Store.page(found, Store.num(page.get("pageIndex")), Store.num(page.get("pageSize")))) {
            rows.add(MallData.item(store, s, q.get("Position")));
        }
        return ok(Collections.singletonMap("infoDto", Collections.singletonMap("data", rows)));
    }

    /** The area codes where supplies of a breed name (or alias) are listed. */
    private Object getAddCodeList(Request r) {
        Set<Object> codes = new LinkedHashSet<>();
        for (Map<String, Object> s : store.where("supplies", s -> MallData.onSale(s)
                && (MallData.has(s.get("breedName"), r.str("breename")) || MallData.has(s.get("breedAnotherNames"), r.str("breename"))))) {
            codes.add(s.get("addrCode"));
        }
        codes.remove(null);
        return ok(new ArrayList<>(codes));
    }

    /** Categories with their approved breeds changed after curDate. */
    private Object getSeedAllCategory(Request r) {
        String since = r.str("curDate") == null ? "" : r.str("curDate");
        List<Map<String, Object>> data = new ArrayList<>();
        for (Map<String, Object> c : store.where("categories", c -> Store.num(c.get("parentId")) == 0)) {
            List<Map<String, Object>> breeds = store.where("breeds", b -> Store.same(b.get("categoryId"), c.get("categoryId"))
                    && Store.num(b.get("breedStatus")) == 1 && String.valueOf(b.get("updateTime")).compareTo(since) > 0);
            if (!breeds.isEmpty() || String.valueOf(c.get("updateTime")).compareTo(since) > 0) {
                c.put("childrenBreeds", breeds);
                data.add(c);
            }
        }
        return ok(data);
    }

    /** One supply for anyone, counted as viewed, with its shop, auth badges, collect state and recommendations. */
    private Object getSupplyDetail(Request r) {
        Map<String, Object> s = store.find("supplies", "seedlingId", r.str("ID"));
        if (s == null) {
            return fail("供应不存在");
        }
        store.update("supplies", "seedlingId", s.get("seedlingId"), Collections.singletonMap("clickCount", Store.num(s.get("clickCount")) + 1));
        Map<String, Object> member = member(r);
        Map<String, Object> d = MallData.item(store, store.find("supplies", "seedlingId", s.get("seedlingId")), null);
        d.put("enshrine", member != null && MallData.linked(store, "supplyCollects", "seedlingId", s.get("seedlingId"), member.get("memberId")));
        d.put("existContactNumber", MallData.personAuth(store, s.get("memberId")));
        d.put("existLegalPersonIdCard", MallData.companyAuth(store, s.get("memberId")));
        d.put("shopInfo", store.find("shops", "storeID", s.get("storeID")));
        List<Map<String, Object>> recommend = new ArrayList<>();
        for (Map<String, Object> o : store.where("supplies", o -> MallData.onSale(o) && Store.same(o.get("categoryId"), s.get("categoryId"))
                && !Store.same(o.get("seedlingId"), s.get("seedlingId")))) {
            recommend.add(MallData.item(store, o, null));
        }
        d.put("recommend", Store.page(recommend, 1, r.num("recommendCount", 6)));
        return ok(d);
    }

    /** One of the member's own supplies, as the edit form loads it. */
    private Object getSupplyDetailById(Request r) {
        Map<String, Object> member = member(r);
        if (member == null) {
            return expired();
        }
        Map<String, Object> s = store.find("supplies", "seedlingId", r.body.get("id"));
        return s == null || !Store.same(s.get("memberId"), member.get("memberId")) ? fail("供应不存在") : ok(s);
    }

    /** A new supply of the member, in one of the member's shops; listed at once. */
    private Object publishSupply(Request r) {
        Map<String, Object> member = member(r);
        if (member == null) {
            return expired();
        }
        Map<String, Object> s = MallData.decap(Store.obj(r.body.get("dto")));
        Map<String, Object> shop = store.find("shops", "storeID", s.get("storeID"));
        if (shop == null || !Store.same(shop.get("memberId"), member.get("memberId"))) {
            return fail("请先创建店铺");
        }
        s.remove("seedlingId");
        s.put("memberId", member.get("memberId"));
        s.put("clickCount", 0);
        s.put("refurbishTime", Store.now());
        store.add("supplies", "seedlingId", s);
        return ok("发布成功");
    }

    /** The member's changes to one of their supplies. */
    private Object editSupplyData(Request r) {
        Map<String, Object> member = member(r);
        if (member == null) {
            return expired();
        }
        Map<String, Object> changes = MallData.decap(Store.obj(r.body.get("dto")));
        Map<String, Object> s = store.find("supplies", "seedlingId", changes.get("seedlingId"));
        if (s == null || !Store.same(s.get("memberId"), member.get("memberId"))) {
            return fail("供应不存在");
        }
        changes.put("memberId", member.get("memberId"));
        changes.put("refurbishTime", Store.now());
        store.update("supplies", "seedlingId", s.get("seedlingId"), changes);
        return ok("修改成功");
    }

    /** A new alias of a breed, added in front of its aliases. */
    private Object addOtherName(Request r) {
        if (member(r) == null) {
            return expired();
        }
        Map<String, Object> dto = Store.obj(r.body.get("dto"));
        Map<String, Object> breed = store.find("breeds", "breedId", dto.get("BreedId"));
        if (breed == null || MallData.empty(dto.get("BreedAnotherName"))) {
            return fail("别名添加失败");
        }
        String names = MallData.empty(breed.get("anotherName")) ? "" : "," + breed.get("anotherName");
        store.update("breeds", "breedId", breed.get("breedId"), Collections.singletonMap("anotherName", dto.get("BreedAnotherName") + names));
        return ok("添加成功");
    }

    /** The member's nurseries (of a type and company when given). */
    private Object getNurseryList(Request r) {
        Map<String, Object> member = member(r);
        if (member == null) {
            return expired();
        }
        Map<String, Object> dto = Store.obj(r.body.get("dto"));
        List<Map<String, Object>> found = store.where("nurseries", n -> Store.same(n.get("memberId"), member.get("memberId"))
                && (Store.num(dto.get("nurseryType")) <= 0 || Store.same(n.get("nurseryType"), dto.get("nurseryType")))
                && (Store.num(dto.get("companyId")) <= 0 || Store.same(n.get("companyId"), dto.get("companyId"))));
        return ok(MyRecords.page(found, r.body.get("page")));
    }

    /** The spec parameters of a breed (by name part and status when given). */
    private Object getSeedParameter(Request r) {
        long status = r.num("status", -1);
        return ok(store.where("seedParameters", p -> Store.same(p.get("breedId"), r.body.get("BreedId"))
                && (MallData.empty(r.str("Names")) || MallData.has(p.get("parameterTypeName"), r.str("Names")))
                && (status < 0 || Store.num(p.get("status")) == status)));
    }

    /** The general spec parameters, belonging to no breed. */
    private Object currencyParameterTypeList(Request r) {
        return ok(store.where("seedParameters", p -> Store.num(p.get("breedId")) == 0));
    }

    /** The member follows or stops following a shop. */
    private Object followShop(Request r, boolean on) {
        Map<String, Object> member = member(r);
        if (member == null) {
            return expired();
        }
        if (store.find("shops", "storeID", r.body.get("StoreID")) == null) {
            return fail("店铺不存在");
        }
        MallData.link(store, "shopFollows", "storeID", Store.num(r.body.get("StoreID")), member.get("memberId"), on);
        return ok(on ? "关注成功" : "取消关注成功");
    }

    private Object getNurseryDetail(Request r) {
        Map<String, Object> n = store.find("nurseries", "nurseryId", r.str("id"));
        return n == null ? fail("苗圃不存在") : ok(n);
    }

    /** The top categories, for the new-product form. */
    private Object getSeecCategory(Request r) {
        return ok(store.where("categories", c -> Store.num(c.get("parentId")) == 0));
    }

    /** A page of the general spec parameters (by name part), for the new-product form. */
    private Object getCommonParam(Request r) {
        Map<String, Object> page = Store.obj(r.body.get("page"));
        List<Map<String, Object>> found = store.where("seedParameters", p -> Store.num(p.get("breedId")) == 0
                && (MallData.empty(r.str("name")) || MallData.has(p.get("parameterTypeName"), r.str("name"))));
        return ok(Store.page(found, Store.num(page.get("pageIndex")), Store.num(page.get("pageSize"))));
    }

    /** A new breed from the member, kept for review (breedStatus 2) until approved. */
    private Object addProduct(Request r) {
        Map<String, Object> member = member(r);
        if (member == null) {
            return expired();
        }
        Map<String, Object> b = MallData.decap(Store.obj(r.body.get("dto")));
        Map<String, Object> category = store.find("categories", "categoryId", b.get("categoryId"));
        if (category == null || MallData.empty(b.get("breedName"))) {
            return fail("请填写品种名称和分类");
        }
        if (!store.where("breeds", x -> Store.same(x.get("breedName"), b.get("breedName"))).isEmpty()) {
            return fail("该品种已存在");
        }
        List<Object> params = new ArrayList<>();
        Store.list(b.get("parameterTypeList")).forEach(p -> params.add(MallData.decap(Store.obj(p))));
        b.put("parameterTypeList", params);
        b.put("categoryName", category.get("categoryName"));
        b.put("breedStatus", 2);
        b.put("addUserId", member.get("memberId"));
        b.put("addTime", Store.now());
        b.put("updateTime", Store.now());
        store.add("breeds", "breedId", b);
        return ok("提交成功");
    }

    /** How far from query.position a supply counts as near. */
    private static final double NEAR_METRES = 20000;

    /** The listed supplies within NEAR_METRES of query.Position ("lng,lat"), nearest first, with their distance in metres. */
    private Object getNearSupply(Request r) {
        Object at = Store.obj(r.body.get("query")).get("Position");
        Map<String, Object> page = Store.obj(r.body.get("page"));
        List<Map<String, Object>> near = new ArrayList<>();
        for (Map<String, Object> s : store.where("supplies", s -> MallData.onSale(s) && MallData.meters(s.get("seedlingPosition"), at) <= NEAR_METRES)) {
            near.add(MallData.item(store, s, at));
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
        for (Map.Entry<String, Long> key : Store.page(keys, 1, Store.num(Store.obj(r.body.get("page")).getOrDefault("pageSize", 10)))) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("searchId", String.valueOf(homeCategoryId(key.getKey())));
            item.put("searchKey", key.getKey());
            hot.add(item);
        }
        return ok(hot);
    }

    /** Stores the search_Log sent, with the searching member (if logged in) and the time. */
    private Object addSearch(Request r) {
        Map<String, Object> log = new LinkedHashMap<>(Store.obj(r.body.get("search_Log")));
        Map<String, Object> member = member(r);
        log.put("memberId", member == null ? null : member.get("memberId"));
        log.put("createTime", Store.now());
        store.add("searchLogs", "searchLogId", log);
        return ok("添加成功");
    }

    /** The breedId of the breed of that name, else the categoryId of the category of that name, else 0. */
    private long homeCategoryId(String name) {
        Map<String, Object> breed = store.find("breeds", "breedName", name);
        if (breed != null) {
            return Store.num(breed.get("breedId"));
        }
        Map<String, Object> category = store.find("categories", "categoryName", name);
        return category == null ? 0 : Store.num(category.get("categoryId"));
    }

    // ---- "my" part A: the shops I follow ("shopFollows": memberId, storeID, addTime, as in the mall branch) ----

    /** {pageNum, pageSize}: the shops the member follows, latest first. */
    private Object getCollectShopList(Request r) {
        Map<String, Object> m = member(r);
        if (m == null) {
            return expired();
        }
        List<Map<String, Object>> links = store.where("shopFollows", f -> Store.same(f.get("memberId"), m.get("memberId")));
        links.sort(Comparator.comparing((Map<String, Object> f) -> String.valueOf(f.get("addTime"))).reversed());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> f : links) {
            Map<String, Object> shop = store.find("shops", "storeID", f.get("storeID"));
            if (shop != null) {
                rows.add(shop);
            }
        }
        return ok(Store.page(rows, r.num("pageNum", 1), r.num("pageSize", 20)));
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
        for (Map<String, Object> s : store.where("supplies", x -> MyRecords.owns(x, m) && MallData.onSale(x) == onSale)) {
            rows.add(MallData.item(store, s, null));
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
        for (Map<String, Object> s : store.where("supplies", x -> MyRecords.owns(x, m) && MallData.onSale(x))) {
            n += store.update("supplies", "seedlingId", s.get("seedlingId"), java.util.Collections.singletonMap("refurbishTime", Store.now()));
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
        store.where("supplies", x -> MyRecords.owns(x, m) && MallData.onSale(x) && x.get("breedId") != null)
                .forEach(x -> ids.add(Store.num(x.get("breedId"))));
        return ok(new ArrayList<>(ids));
    }

    /** Other members' supplies on sale of the given breeds (BreedID), newest refresh first. */
    private Object mySuppliesOfBreeds(Request r) {
        Map<String, Object> m = member(r);
        List<Object> breeds = Store.list(r.body.get("BreedID"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> s : store.where("supplies", x -> !MyRecords.owns(x, m) && MallData.onSale(x)
                && breeds.stream().anyMatch(b -> Store.same(b, x.get("breedId"))))) {
            rows.add(MallData.item(store, s, null));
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
        Store.obj(r.body.get("dto")).forEach((k, v) -> n.put(Character.toLowerCase(k.charAt(0)) + k.substring(1), v));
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
}
