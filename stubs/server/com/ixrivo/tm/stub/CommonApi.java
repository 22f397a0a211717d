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
        on("getAllAreaCode", this::getAllAreaCode);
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

    /** One list of config entries ("configs": commonParmCode, parmKey, parmValue, sortNum) per code asked for. */
    private Object getConfigData(Request r) {
        List<Object> data = new ArrayList<>();
        for (Object code : PurchaseRecords.list(r.body.get("codes"))) {
            List<Map<String, Object>> entries = store.where("configs", c -> Store.same(c.get("commonParmCode"), code));
            entries.sort(Comparator.comparingLong(c -> Store.num(c.get("sortNum"))));
            data.add(entries);
        }
        return ok(data);
    }

    /**
     * The provinces with their cities and counties (areaId, areaName); withAll puts an "全部" entry
     * (areaId "0", no counties: the whole level above) first in every city and county list.
     */
    private Object getAllAreaCode(Request r) {
        boolean withAll = Boolean.TRUE.equals(r.body.get("withAll"));
        return ok(areaLevel("0", 1, withAll));
    }

    private List<Map<String, Object>> areaLevel(String parent, long level, boolean withAll) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (withAll && level > 1) {
            out.add(area("0", "全部", null, level));
        }
        for (Map<String, Object> a : store.where("areas", a -> Store.same(a.get("parentCode"), parent) && Store.num(a.get("level")) == level)) {
            String code = String.valueOf(a.get("adCode"));
            out.add(area(code, String.valueOf(a.get("name")), level < 3 ? areaLevel(code, level + 1, withAll) : null, level));
        }
        return out;
    }

    private static Map<String, Object> area(String id, String name, List<Map<String, Object>> children, long level) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("areaId", id);
        a.put("areaName", name);
        if (children != null) {
            a.put(level == 1 ? "cities" : "counties", children);
        }
        return a;
    }
}
