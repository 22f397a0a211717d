package com.ixrivo.tm.stub;

// Part of the backend stand-in: HttpClient's CommonApi.

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Collections;

class CommonApi extends Api {
    CommonApi(Store store) {
        super("common", store);
        on("getHomeData", this::getHomeData);
        on("getAdCodeDic", this::getAdCodeDic);
        on("getOssToken", this::getOssToken);
        on("getHomeTopNews", this::getHomeTopNews);
        on("getConfigData", this::myConfigData);
    }

    /** The blocks of one page (code), each with the live records of its source collection. */
    private Object getHomeData(Request r) {
        List<Map<String, Object>> blocks = store.where("homeBlocks", b -> Store.same(b.get("pageCode"), r.str("code")));
        blocks.sort(Comparator.comparingLong(b -> Store.num(b.get("sortNum"))));
        List<Map<String, Object>> data = new ArrayList<>();
        for (Map<String, Object> block : blocks) {
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("jsonData", block.get("jsonData"));
            List<Map<String, Object>> list = store.where((String) block.get("source"), x -> x.get("status") == null || Store.num(x.get("status")) == 1);
            list.sort(Comparator.comparingLong(x -> Store.num(x.get("sortNum"))));
            out.put("list", homeSection(block, list));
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

    /** STS credentials for the logged-in member, valid one hour; the OSS stand-in accepts only these. */
    private Object getOssToken(Request r) {
        Map<String, Object> member = member(r);
        if (member == null) {
            return expired();
        }
        Map<String, Object> token = new LinkedHashMap<>();
        token.put("accessKeyId", "STS." + java.util.UUID.randomUUID().toString().replace("-", ""));
        token.put("accessKeySecret", java.util.UUID.randomUUID().toString().replace("-", ""));
        token.put("securityToken", java.util.UUID.randomUUID().toString());
        token.put("expiration", java.time.Instant.now().plusSeconds(3600).truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString());
        token.put("memberId", member.get("memberId"));
        store.add("ossTokens", null, token);
        return ok(token);
    }

    /**
     * A block's records in the shape its home section reads: as they are (banners, ads), each under
     * "data" (wrap "data": purchases, bids, projects; wrap "shop": shops with their supplies as
     * sLst), or all in one data.infoDto.data list (wrap "infoDto": supplies).
     */
    private Object homeSection(Map<String, Object> block, List<Map<String, Object>> list) {
        Object wrap = block.get("wrap");
        if ("infoDto".equals(wrap)) {
            return Collections.singletonList(Collections.singletonMap("data",
                    Collections.singletonMap("infoDto", Collections.singletonMap("data", list))));
        }
        if (wrap == null) {
            return list;
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> record : list) {
            if ("shop".equals(wrap)) {
                record.put("sLst", store.where("supplies", s -> Store.same(s.get("memberId"), record.get("memberID"))));
            }
            out.add(Collections.singletonMap("data", record));
        }
        return out;
    }

    /** The newest news, as many as "size" asks. */
    private Object getHomeTopNews(Request r) {
        List<Map<String, Object>> news = store.all("news");
        news.sort(Comparator.comparing((Map<String, Object> n) -> String.valueOf(n.get("publishTime"))).reversed());
        return ok(Store.page(news, 1, r.num("size", 6)));
    }

    /** The config entries of each code asked for (codes), each group in sortNum order. */
    private Object myConfigData(Request r) {
        List<Object> data = new ArrayList<>();
        for (Object code : MyRecords.list(r.body.get("codes"))) {
            List<Map<String, Object>> group = store.where("configs", c -> Store.same(c.get("commonParmCode"), code));
            group.sort(Comparator.comparingLong(c -> Store.num(c.get("sortNum"))));
            data.add(group);
        }
        return ok(data);
    }
}
