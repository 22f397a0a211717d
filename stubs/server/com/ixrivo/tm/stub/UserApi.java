package com.ixrivo.tm.stub;

// Part of the backend stand-in: HttpClient's UserApi.

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

class UserApi extends Api {

    UserApi(Store store) {
        super("user", store);
        on("refreshLoginToken", this::refreshLoginToken);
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
