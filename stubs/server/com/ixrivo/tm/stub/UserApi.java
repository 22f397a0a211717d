package com.ixrivo.tm.stub;

// Part of the backend stand-in: HttpClient's UserApi.

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

class UserApi extends Api {

    UserApi(Store store) {
        super("user", store);
        on("refreshLoginToken", this::refreshLoginToken);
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
}
