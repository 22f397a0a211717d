package com.ixrivo.tm.stub;

// Part of the backend stand-in: HttpClient's UserApi.

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

class UserApi extends Api {

    UserApi(Store store) {
        super("user", store);
        on("refreshLoginToken", this::refreshLoginToken);
        on("scanLogin", this::scanLogin);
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
}
