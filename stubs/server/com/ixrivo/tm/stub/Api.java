package com.ixrivo.tm.stub;

// Part of the backend stand-in: the base of the per-API handlers (one class per API interface of
// HttpClient), mapping method names to functions of the request and the store.

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

abstract class Api {

    final String name;
    final Store store;
    private final Map<String, Function<Request, Object>> methods = new HashMap<>();

    Api(String name, Store store) {
        this.name = name;
        this.store = store;
    }

    void on(String method, Function<Request, Object> handler) {
        methods.put(method, handler);
    }

    Object call(String method, Request request) {
        Function<Request, Object> handler = methods.get(method);
        return handler == null ? null : handler.apply(request);
    }

    static Map<String, Object> answer(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("resultCode", code);
        m.put("resultMsg", msg);
        m.put("data", data);
        return m;
    }

    static Map<String, Object> ok(Object data) {
        return answer(1, "成功", data);
    }

    static Map<String, Object> fail(String msg) {
        return answer(0, msg, null);
    }

    static Map<String, Object> expired() {
        return answer(1001, "登录失效", null);
    }

    /** The live session of the request's token, or null. */
    Map<String, Object> session(Request request) {
        if (request.token == null || request.token.isEmpty()) {
            return null;
        }
        Map<String, Object> session = store.find("sessions", "token", request.token);
        return session == null || Boolean.TRUE.equals(session.get("expired")) ? null : session;
    }

    /** The member logged in with the request's token, or null. */
    Map<String, Object> member(Request request) {
        Map<String, Object> session = session(request);
        return session == null ? null : store.find("members", "memberId", session.get("memberId"));
    }
}
