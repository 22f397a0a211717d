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
        on("getConfigData", this::getConfigData);
        on("getAllAreaCode", this::getAllAreaCode);
        on("getAppConfigData", this::getAppConfigData);
        on("getAppServiceConfigData", this::getAppServiceConfigData);
        on("checkUpdate", this::checkUpdate);
        on("getPersonalCentreData", this::getPersonalCentreData);
        on("getPushHistory", this::getPushHistory);
        on("changeMessageReadState", this::changeMessageReadState);
        on("delMessage", this::delMessage);
    }

    /** The blocks of one page (code), each with the live records of its source collection. */
    private Object getHomeData(Request r) {
        List<Map<String, Object>> blocks = store.where("homeBlocks", b -> Store.same(b.get("pageCode"), r.str("code")));
        blocks.sort(Comparator.comparingLong(b -> Store.num(b.get("sortNum"))));
        Map<String, Object> member = member(r);
        List<Map<String, Object>> data = new ArrayList<>();
        for (Map<String, Object> block : blocks) {
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("jsonData", block.get("jsonData"));
            List<Map<String, Object>> list = homeRows(String.valueOf(block.get("source")), member == null ? null : member.get("memberId"));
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
     * The live records of a home block's source as the rows of its own tab list: listed supplies as
     * mall rows, published purchases and projects as purchase-hall rows, published bid orders with
     * their breeds; records of other sources with no status or status 1.
     */
    private List<Map<String, Object>> homeRows(String source, Object viewerId) {
        List<Map<String, Object>> rows = new ArrayList<>();
        switch (source) {
            case "supplies":
                store.where(source, MallData::onSale).forEach(s -> rows.add(MallData.item(store, s, null)));
                return rows;
            case "purchases":
            case "projects":
                boolean projects = source.equals("projects");
                store.where(source, x -> PurchaseRecords.listed(x, projects)).forEach(x -> rows.add(PurchaseRecords.listRow(store, x, projects, viewerId)));
                return rows;
            case "bids":
                store.where(source, PurchaseRecords::bidListed).forEach(b -> rows.add(PurchaseRecords.bidRow(store, b)));
                return rows;
            default:
                return store.where(source, x -> x.get("status") == null || Store.num(x.get("status")) == 1);
        }
    }

    /**
     * A block's records in the shape its home section reads: as they are (banners, ads), each under
     * "data" (wrap "data": purchases, bids, projects; wrap "shop": shops with their listed supplies
     * as sLst), or all in one data.infoDto.data list (wrap "infoDto": supplies).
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
                record.put("sLst", store.where("supplies", s -> MallData.onSale(s) && Store.same(s.get("storeID"), record.get("storeID"))));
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

    /** For each asked code, its config entries in order. */
    private Object getConfigData(Request r) {
        List<Object> data = new ArrayList<>();
        for (Object code : Store.list(r.body.get("codes"))) {
            List<Map<String, Object>> group = store.where("configs", c -> Store.same(c.get("commonParmCode"), code));
            group.sort(Comparator.comparingLong(c -> Store.num(c.get("sortNum"))));
            data.add(group);
        }
        return ok(data);
    }

    /** Provinces with their cities and counties (no streets); withAll puts a "全部" (id "0") first in each lower level. */
    private Object getAllAreaCode(Request r) {
        return ok(areasUnder("0", 1, Boolean.TRUE.equals(r.body.get("withAll"))));
    }

    private List<Map<String, Object>> areasUnder(String parent, long level, boolean withAll) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (withAll && level > 1) {
            Map<String, Object> all = new LinkedHashMap<>();
            all.put("areaId", "0");
            all.put("areaName", "全部");
            out.add(all);
        }
        for (Map<String, Object> a : store.where("areas", a -> Store.same(a.get("parentCode"), parent) && Store.num(a.get("level")) == level)) {
            Map<String, Object> area = new LinkedHashMap<>();
            area.put("areaId", String.valueOf(a.get("adCode")));
            area.put("areaName", a.get("name"));
            if (level < 3) {
                area.put(level == 1 ? "cities" : "counties", areasUnder(String.valueOf(a.get("adCode")), level + 1, withAll));
            }
            out.add(area);
        }
        return out;
    }

    /** A request value that, when given (not empty; an appId not 0), a record's field must equal. */
    private static boolean given(Request r, String key, Map<String, Object> record, String field) {
        String v = r.str(key);
        if (v == null || v.isEmpty() || key.equals("appId") && Store.num(v) == 0) {
            return true;
        }
        return Store.same(v, record.get(field));
    }

    /** The QR apps matching the given name and/or code, with the asked status. */
    private Object getAppConfigData(Request r) {
        return ok(store.where("appConfigs", a -> given(r, "appName", a, "appName") && given(r, "appCode", a, "appCode")
                && given(r, "appStatus", a, "appStatus")));
    }

    /** The QR services matching the given name and/or code (and app, when not 0), with the asked status. */
    private Object getAppServiceConfigData(Request r) {
        return ok(store.where("appServiceConfigs", a -> given(r, "appServiceName", a, "appServiceName")
                && given(r, "appServiceCode", a, "appServiceCode") && given(r, "appServiceStatus", a, "appServiceStatus")
                && given(r, "appId", a, "appId")));
    }

    /** Dotted version names compared part by part as numbers ("2.10.0" is after "2.9.1"). */
    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long d = (i < x.length ? Store.num(x[i]) : 0) - (i < y.length ? Store.num(y[i]) : 0);
            if (d != 0) {
                return d > 0 ? 1 : -1;
            }
        }
        return 0;
    }

    /** The newest stored version of the client and version type, with hasUpdate against versionNumber. */
    private Object checkUpdate(Request r) {
        List<Map<String, Object>> versions = store.where("appVersions", v -> Store.same(v.get("clientType"), r.num("clientType", 0))
                && Store.same(v.get("versionType"), r.num("versionType", 1)));
        versions.sort(Comparator.comparingLong(v -> -Store.num(v.get("versionCode"))));
        if (versions.isEmpty()) {
            return ok(null);
        }
        Map<String, Object> newest = versions.get(0);
        String current = r.str("versionNumber") == null ? "0" : r.str("versionNumber");
        newest.put("hasUpdate", compareVersions(String.valueOf(newest.get("versionName")), current) > 0);
        return ok(newest);
    }

    /**
     * A member's personal centre: the member and its shop, company address, counts of published
     * posts, follows and fans, whether the caller follows it, and its supplies' photos.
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
        d.put("dynamicCount", store.where("posts", p -> Store.same(p.get("memberId"), memberId) && Store.num(p.get("dynamicStatus")) == 1).size());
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

    /** A member's system messages, newest first; dateFormatTime (yyyyMM) and readStatus narrow them when given. */
    private Object getPushHistory(Request r) {
        Map<?, ?> record = (Map<?, ?>) r.body.get("record");
        Map<?, ?> param = (Map<?, ?>) record.get("param");
        Object month = param.get("dateFormatTime");
        Object read = param.get("readStatus");
        List<Map<String, Object>> list = store.where("pushHistory", m -> Store.same(m.get("memberId"), param.get("memberId"))
                && (month == null || String.valueOf(m.get("sendTime")).replace("-", "").startsWith(month.toString()))
                && (read == null || Store.same(m.get("readStatus"), read)));
        list.sort(Comparator.comparing((Map<String, Object> m) -> String.valueOf(m.get("sendTime"))).reversed());
        return ok(Store.page(list, Store.num(record.get("pageNum")), Store.num(record.get("pageSize"))));
    }

    /** Marks the listed messages of the logged-in member read, at the time given. */
    private Object changeMessageReadState(Request r) {
        Map<String, Object> member = member(r);
        if (member == null) {
            return expired();
        }
        int changed = 0;
        for (Map<?, ?> m : (List<Map<?, ?>>) r.body.get("msges")) {
            Map<String, Object> read = new HashMap<>();
            read.put("readStatus", m.get("readStatus"));
            read.put("readTime", m.get("readTime"));
            if (ownMessage(member, m.get("siteMsgId"))) {
                changed += store.update("pushHistory", "siteMsgId", m.get("siteMsgId"), read);
            }
        }
        return changed == 0 ? fail("消息不存在") : ok(null);
    }

    /** Deletes the listed messages of the logged-in member. */
    private Object delMessage(Request r) {
        Map<String, Object> member = member(r);
        if (member == null) {
            return expired();
        }
        int removed = 0;
        for (Map<?, ?> m : (List<Map<?, ?>>) r.body.get("msges")) {
            if (ownMessage(member, m.get("siteMsgId"))) {
                removed += store.remove("pushHistory", x -> Store.same(x.get("siteMsgId"), m.get("siteMsgId")));
            }
        }
        return removed == 0 ? fail("消息不存在") : ok(null);
    }

    private boolean ownMessage(Map<String, Object> member, Object siteMsgId) {
        Map<String, Object> msg = store.find("pushHistory", "siteMsgId", siteMsgId);
        return msg != null && Store.same(msg.get("memberId"), member.get("memberId"));
    }
}
