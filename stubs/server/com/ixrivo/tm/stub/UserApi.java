package com.ixrivo.tm.stub;

// Part of the backend stand-in: HttpClient's UserApi.

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

class UserApi extends Api {

    UserApi(Store store) {
        super("user", store);
        on("refreshLoginToken", this::refreshLoginToken);
        on("collectSeed", r -> collectSeed(r, true));
        on("unCollectSeed", r -> collectSeed(r, false));
        on("selectCompanyProfile", this::selectCompanyProfile);
        on("getCompanySeed", this::getCompanySeed);
        on("scanLogin", this::scanLogin);
        on("getCompanyAuthStatus", this::myCompanyStatus);
    }

    /** The login data of a session: tokens and the member with its companies. */
    Map<String, Object> loginData(Map<String, Object> session) {
        Map<String, Object> member = store.find("members", "memberId", session.get("memberId"));
        member.put("companyDtos", store.where("companies", c -> Store.same(c.get("memberId"), member.get("memberId"))));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", session.get("token"));
        data.put("wyToken", session.get("wyToken"));
        data.put("member", member);
        return data;
    }

    /** A live session gets its login data again, with the device recorded; others have expired. */
    private Object refreshLoginToken(Request r) {
        Map<String, Object> session = session(r);
        if (session == null) {
            return expired();
        }
        store.update("sessions", "token", r.token, Collections.singletonMap("deviceId", r.str("deviceId")));
        return ok(loginData(session));
    }

    /** The member collects or uncollects a supply. */
    private Object collectSeed(Request r, boolean on) {
        Map<String, Object> member = member(r);
        if (member == null) {
            return expired();
        }
        if (store.find("supplies", "seedlingId", r.body.get("SeedlingId")) == null) {
            return fail("供应不存在");
        }
        MallData.link(store, "supplyCollects", "seedlingId", Store.num(r.body.get("SeedlingId")), member.get("memberId"), on);
        return ok(on ? "收藏成功" : "取消收藏成功");
    }

    /** A member's profile as a shop shows it: the company's introduction and the two auth stamps. */
    private Object selectCompanyProfile(Request r) {
        Map<String, Object> m = store.find("members", "memberId", r.body.get("memberId"));
        if (m == null) {
            return fail("用户不存在");
        }
        Map<String, Object> company = store.find("companies", "memberId", m.get("memberId"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("detailHTML", company == null ? "" : company.get("detailHTML"));
        data.put("memberApprove", MallData.personAuth(store, m.get("memberId")));
        data.put("companyApprove", MallData.companyAuth(store, m.get("memberId")));
        return ok(data);
    }

    /** A page of a shop's listed supplies, newest first. */
    private Object getCompanySeed(Request r) {
        Map<String, Object> q = MallData.obj(r.body.get("query"));
        Map<String, Object> page = MallData.obj(r.body.get("page"));
        java.util.List<Map<String, Object>> found = store.where("supplies", s -> MallData.onSale(s) && Store.same(s.get("storeID"), q.get("StoreID")));
        MallData.sort(found, Collections.emptyMap());
        java.util.List<Map<String, Object>> rows = new java.util.ArrayList<>();
        for (Map<String, Object> s : Store.page(found, Store.num(page.get("pageIndex")), Store.num(page.get("pageSize")))) {
            rows.add(MallData.item(store, s, null));
        }
        return ok(rows);
    }

    /** Confirms a waiting web/PC login session (the scanned code) for the logged-in member. */
    private Object scanLogin(Request r) {
        Map<String, Object> member = member(r);
        if (member == null) {
            return expired();
        }
        Map<String, Object> web = store.find("webLoginSessions", "sessionId", r.str("sessionId"));
        if (web == null || !"waiting".equals(web.get("status"))) {
            return fail("二维码已失效，请刷新后重新扫描");
        }
        Map<String, Object> changes = new LinkedHashMap<>();
        changes.put("status", "confirmed");
        changes.put("memberId", member.get("memberId"));
        changes.put("deviceId", r.str("deviceId"));
        store.update("webLoginSessions", "sessionId", r.str("sessionId"), changes);
        return answer(1, "登录成功", null);
    }

    /** The member's company (record: its id), with the deposit it needs (amtTotal, from its deposit order). */
    private Object myCompanyStatus(Request r) {
        Map<String, Object> m = member(r);
        Map<String, Object> c = store.find("companies", "companyId", r.body.get("record"));
        if (m == null) {
            return expired();
        } else if (c == null || !Store.same(c.get("memberId"), m.get("memberId"))) {
            return fail("企业不存在");
        }
        java.util.List<Map<String, Object>> orders = store.where("orders", o -> Store.same(o.get("companyId"), c.get("companyId")));
        if (c.get("amtTotal") == null && !orders.isEmpty()) {
            c.put("amtTotal", orders.get(orders.size() - 1).get("amtTotal"));
        }
        return ok(c);
    }
}
