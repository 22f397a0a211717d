package com.ixrivo.tm.stub;

// Part of the backend stand-in: HttpClient's SupplyApi.

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class SupplyApi extends Api {

    SupplyApi(Store store) {
        super("supply", store);
        on("getCollectShopList", this::getCollectShopList);
        on("unCollectShop", this::unCollectShop);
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

    /** {StoreID}: the member stops following the shop (also in the mall branch). */
    private Object unCollectShop(Request r) {
        Map<String, Object> m = member(r);
        if (m == null) {
            return expired();
        }
        int n = store.remove("shopFollows", f -> Store.same(f.get("memberId"), m.get("memberId")) && Store.same(f.get("storeID"), r.body.get("StoreID")));
        return n > 0 ? ok("取消关注成功") : fail("未关注该店铺");
    }
}
