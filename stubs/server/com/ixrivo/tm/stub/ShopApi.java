package com.ixrivo.tm.stub;

// Part of the backend stand-in: HttpClient's ShopApi.

import java.util.LinkedHashMap;
import java.util.Map;

class ShopApi extends Api {

    ShopApi(Store store) {
        super("shop", store);
        on("getCcfAmount", this::getCcfAmount);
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
}
