package com.ixrivo.tm.stub;

// Part of the backend stand-in: one call's login token and JSON body.

import java.util.Map;

public class Request {

    final String token;
    final Map<String, Object> body;

    Request(String token, Map<String, Object> body) {
        this.token = token;
        this.body = body;
    }

    String str(String key) {
        Object v = body.get(key);
        return v == null ? null : v.toString();
    }

    long num(String key, long def) {
        return body.get(key) == null ? def : Store.num(body.get(key));
    }
}
