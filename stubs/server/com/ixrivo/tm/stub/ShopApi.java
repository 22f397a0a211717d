package com.ixrivo.tm.stub;

// Part of the backend stand-in: HttpClient's ShopApi.

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ShopApi extends Api {

    ShopApi(Store store) {
        super("shop", store);
        on("checkShop", r -> member(r) == null ? expired() : ok(store.find("shops", "memberId", member(r).get("memberId"))));
        on("getCompleteShopInfo", this::myShop);
        on("editShop", this::mySaveShop);
    }

    /** A shop with its nurseries as dtoList ({nurseryId, nurseryName}). */
    private Object myShop(Request r) {
        Map<String, Object> shop = store.find("shops", "storeID", r.body.get("StoreID"));
        if (shop == null) {
            return fail("店铺不存在");
        }
        List<Map<String, Object>> nurseries = new ArrayList<>();
        for (Object id : MyRecords.list(shop.get("nurseryIds"))) {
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

    /** The member's shop opened (StoreID 0) or changed (the dto's keys are capitalised). */
    private Object mySaveShop(Request r) {
        Map<String, Object> m = member(r);
        if (m == null) {
            return expired();
        }
        Map<String, Object> shop = new LinkedHashMap<>();
        MyRecords.obj(r.body.get("dto")).forEach((k, v) -> shop.put(Character.toLowerCase(k.charAt(0)) + k.substring(1), v));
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
            shop.put("createTime", MyRecords.now());
            store.add("shops", "storeID", shop);
        }
        return ok("保存成功");
    }
}
