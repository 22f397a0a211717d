package com.ixrivo.tm.stub;

// Part of the backend stand-in: HttpClient's SeedCircleApi.

import java.util.Comparator;
import java.util.List;
import java.util.Map;

class SeedCircleApi extends Api {

    SeedCircleApi(Store store) {
        super("seedcircle", store);
        on("getCircleList", this::getCircleList);
    }

    /** A page of posts, newest first, of one member (memberId 0: everyone's) in the asked status. */
    private Object getCircleList(Request r) {
        Map<String, Object> page = MallData.obj(r.body.get("page"));
        List<Map<String, Object>> found = store.where("posts", p -> (r.num("memberId", 0) == 0 || Store.same(p.get("memberId"), r.body.get("memberId")))
                && (r.num("dynamicStatus", 0) == 0 || Store.same(p.get("dynamicStatus"), r.body.get("dynamicStatus"))));
        found.sort(Comparator.comparing((Map<String, Object> p) -> String.valueOf(p.get("createTime"))).reversed());
        return ok(Store.page(found, Store.num(page.get("pageIndex")), Store.num(page.get("pageSize"))));
    }
}
