package com.ixrivo.tm.stub;

// Part of the backend stand-in: HttpClient's CommonApi.

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class CommonApi extends Api {

    CommonApi(Store store) {
        super("common", store);
        on("getHomeData", this::getHomeData);
        on("getAdCodeDic", this::getAdCodeDic);
        on("getConfigData", this::getConfigData);
        on("getPersonalCentreData", this::getPersonalCentreData);
    }

    /** The blocks of one page (code), each with the live records of its source collection. */
    private Object getHomeData(Request r) {
        List<Map<String, Object>> blocks = store.where("homeBlocks", b -> Store.same(b.get("pageCode"), r.str("code")));
        blocks.sort(Comparator.comparingLong(b -> Store.num(b.get("sortNum"))));
        List<Map<String, Object>> data = new ArrayList<>();
        for (Map<String, Object> block : blocks) {
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("jsonData", block.get("jsonData"));
            List<Map<String, Object>> list = store.where((String) block.get("source"), x -> Store.num(x.get("status")) == 1);
            list.sort(Comparator.comparingLong(x -> Store.num(x.get("sortNum"))));
            out.put("list", list);
            data.add(out);
        }
        return ok(data);
    }

    /** adCode -> full name (province, city, county joined by split) down to the given level. */
    private Object getAdCodeDic(Request r) {
        long level = r.num("level", 3);
        String split = r.str("split") == null ? "" : r.str("split");
        Map<String, Map<String, Object>> byCode = new HashMap<>();
        for (Map<String, Object> area : store.all("areas")) {
            byCode.put(String.valueOf(area.get("adCode")), area);
        }
        Map<String, String> dic = new LinkedHashMap<>();
        for (Map<String, Object> area : byCode.values()) {
            if (Store.num(area.get("level")) > level) {
                continue;
            }
            String name = String.valueOf(area.get("name"));
            for (Map<String, Object> p = byCode.get(String.valueOf(area.get("parentCode"))); p != null;
                 p = byCode.get(String.valueOf(p.get("parentCode")))) {
                name = p.get("name") + split + name;
            }
            dic.put(String.valueOf(area.get("adCode")), name);
        }
        return ok(dic);
    }

    /** One list of "configs" entries per asked code, in their order (also in the mall and bidding branches). */
    private Object getConfigData(Request r) {
        List<Object> data = new ArrayList<>();
        for (Object code : (List<?>) r.body.getOrDefault("codes", new ArrayList<>())) {
            List<Map<String, Object>> group = store.where("configs", c -> Store.same(c.get("commonParmCode"), code));
            group.sort(Comparator.comparingLong(c -> Store.num(c.get("sortNum"))));
            data.add(group);
        }
        return ok(data);
    }

    /**
     * A member's personal centre: the member and its shop, company address, counts of posts,
     * follows and fans, whether the caller follows it, and its supplies' photos.
     */
    private Object getPersonalCentreData(Request r) {
        Object memberId = r.body.get("memberId");
        Map<String, Object> m = store.find("members", "memberId", memberId);
        if (m == null) {
            return fail("用户不存在");
        }
        Map<String, Object> shop = store.find("shops", "memberId", memberId);
        Map<String, Object> company = store.find("companies", "memberId", memberId);
        Map<String, Object> me = member(r);
        Map<String, Object> d = shop == null ? new LinkedHashMap<>() : new LinkedHashMap<>(shop);
        d.put("memberId", m.get("memberId"));
        d.put("memberName", m.get("nickName"));
        d.put("memberLogo", m.get("photoUrl"));
        d.put("companyAddress", company == null ? "" : company.get("companyAddress"));
        d.put("dynamicCount", store.where("posts", p -> Store.same(p.get("memberId"), memberId)).size());
        d.put("concernCount", store.where("follows", f -> Store.same(f.get("memberId"), memberId)).size());
        int fans = store.where("follows", f -> Store.same(f.get("collectMemberId"), memberId)).size();
        d.put("concernedCount", fans);
        d.put("fansCount", String.valueOf(fans));
        d.put("isFav", me != null && !store.where("follows", f -> Store.same(f.get("memberId"), me.get("memberId"))
                && Store.same(f.get("collectMemberId"), memberId)).isEmpty());
        List<Map<String, Object>> photos = new ArrayList<>();
        for (Map<String, Object> s : store.where("supplies", s -> Store.same(s.get("memberId"), memberId))) {
            Map<String, Object> photo = new LinkedHashMap<>();
            photo.put("seedlingId", String.valueOf(Store.num(s.get("seedlingId"))));
            photo.put("photoUrl", s.get("photoUrl"));
            photos.add(photo);
        }
        d.put("seedlingPhoto", photos);
        return ok(d);
    }
}
