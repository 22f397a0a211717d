package com.ixrivo.tm.stub;

// Part of the backend stand-in: HttpClient's ShopApi.

import java.util.Collections;
import java.util.Map;
import java.util.LinkedHashMap;
import java.util.ArrayList;
import java.util.List;

class ShopApi extends Api {
    ShopApi(Store store) {
        super("shop", store);
        on("checkShop", this::checkShop);
        on("getShopDetail", this::getShopDetail);
        on("saveShowContact", r -> saveShow(r, "shops", "storeID", r.body.get("storeId")));
        on("saveShowNurseryContact", r -> saveShow(r, "nurseries", "nurseryId", r.body.get("id")));
        on("getCcfAmount", this::getCcfAmount);
        on("getCompleteShopInfo", this::myShop);
        on("editShop", this::mySaveShop);
    }

    /** The logged-in member's shop; data null when the member has none. */
    private Object checkShop(Request r) {
        Map<String, Object> member = member(r);
        return member == null ? expired() : ok(store.find("shops", "memberId", member.get("memberId")));
    }

    /** A shop's home page, counted as viewed: owner, fans, whether the member follows it, its nurseries. */
    private Object getShopDetail(Request r) {
        Map<String, Object> shop = store.find("shops", "storeID", r.body.get("storeID"));
        if (shop == null) {
            return fail("店铺不存在");
        }
        store.update("shops", "storeID", shop.get("storeID"), Collections.singletonMap("clickCount", Store.num(shop.get("clickCount")) + 1));
        Map<String, Object> member = member(r);
        Map<String, Object> d = store.find("shops", "storeID", shop.get("storeID"));
        d.put("memberID", shop.get("memberId"));
        d.put("fansCount", store.where("shopFollows", f -> Store.same(f.get("storeID"), shop.get("storeID"))).size());
        d.put("flag", member != null && MallData.linked(store, "shopFollows", "storeID", shop.get("storeID"), member.get("memberId")));
        d.put("dtoList", store.where("nurseries", n -> Store.same(n.get("memberId"), shop.get("memberId"))));
        return ok(d);
    }

    /** The owner shows or hides the contacts of a shop or nursery (isShow sent as true/false or 1/0). */
    private Object saveShow(Request r, String coll, String key, Object id) {
        Map<String, Object> member = member(r);
        if (member == null) {
            return expired();
        }
        Map<String, Object> record = store.find(coll, key, id);
        if (record == null || !Store.same(record.get("memberId"), member.get("memberId"))) {
            return fail("无权修改");
        }
        Object show = r.body.get("isShow");
        int isShow = Boolean.TRUE.equals(show) || Store.num(show) == 1 ? 1 : 0;
        store.update(coll, key, record.get(key), Collections.singletonMap("isShow", isShow));
        return ok("设置成功");
    }

    /**
     * The "my" tab's counters: supplies the member collected, shops it follows, members following
     * it (all 0 when nobody is logged in: the tab asks before login too).
     */
    private Object getCcfAmount(Request r) {
        Map<String, Object> m = member(r);
        Object id = m == null ? null : m.get("memberId");
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("favCount", store.where("supplyCollects", c -> Store.same(c.get("memberId"), id)).size());
        d.put("careCount", store.where("shopFollows", c -> Store.same(c.get("memberId"), id)).size());
        d.put("fansCount", store.where("follows", f -> Store.same(f.get("collectMemberId"), id)).size());
        return ok(d);
    }

    /** A shop with its nurseries as dtoList ({nurseryId, nurseryName}). */
    private Object myShop(Request r) {
        Map<String, Object> shop = store.find("shops", "storeID", r.body.get("StoreID"));
        if (shop == null) {
            return fail("店铺不存在");
        }
        List<Map<String, Object>> nurseries = new ArrayList<>();
        for (Object id : Store.list(shop.get("nurseryIds"))) {
            Map<String, Object> n = store.find("nurseries", "nurseryId", id);
            if (n != null) {
                Map<String, Object> simple = new LinkedHashMap<>();
                simple.put("nurseryId", n.get("nurseryId"));
                simple.put("nurseryName", n.get("nurseryName"));
                nurseries.add(simple);
            }
        }
        shop.put("dtoList", nurseries);
        return ok(shop);
    }

    /** The member's shop opened (StoreID 0) or changed (the dto's keys are capitalised; no NurseryIds links none). */
    private Object mySaveShop(Request r) {
        Map<String, Object> m = member(r);
        if (m == null) {
            return expired();
        }
        Map<String, Object> shop = new LinkedHashMap<>();
        Store.obj(r.body.get("dto")).forEach((k, v) -> shop.put(Character.toLowerCase(k.charAt(0)) + k.substring(1), v));
        shop.putIfAbsent("nurseryIds", new ArrayList<>());
        Map<String, Object> old = store.find("shops", "storeID", shop.get("storeID"));
        if (Store.num(shop.get("storeID")) > 0 && !MyRecords.owns(old, m)) {
            return fail("店铺不存在");
        } else if (old == null && store.find("shops", "memberId", m.get("memberId")) != null) {
            return fail("您已开通店铺");
        }
        if (old != null) {
            store.update("shops", "storeID", old.get("storeID"), shop);
        } else {
            Map<String, Object> company = store.find("companies", "memberId", m.get("memberId"));
            shop.remove("storeID");
            shop.put("memberId", m.get("memberId"));
            shop.put("companyID", company == null ? 0 : company.get("companyId"));
            shop.put("clickCount", 0);
            shop.put("createTime", Store.now());
            store.add("shops", "storeID", shop);
        }
        return ok("保存成功");
    }
}
