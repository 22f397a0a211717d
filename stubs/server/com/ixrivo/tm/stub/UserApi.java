/*
 * Answers the app's "user" API calls from the constructor's table, which maps each call name to a
 * handler that reads the Request and replies through ok, fail, expired or answer. All state lives
 * in the shared Store's collections, such as members, sessions, passwords, smsCodes, companies,
 * personalAuths, wechatUsers and wechatTemps, so one handler's writes are what later handlers
 * find. Calls depend on order: sendCode puts a 6-digit code in smsCodes, and checkCode later
 * removes it, so each code works for a single login, register, password or phone change.
 * registerByWeiXin likewise leaves a temporary code that bandWeChatPhone uses up. A login or
 * registration ends in newSession, which stores a token with its memberId and replies with the
 * loginData built from it.
 */
package com.ixrivo.tm.stub;

// Part of the backend stand-in: HttpClient's UserApi.

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Random;
import java.util.UUID;

class UserApi extends Api {
    UserApi(Store store) {
        super("user", store);
        on("refreshLoginToken", this::refreshLoginToken);
        on("collectSeed", r -> collectSeed(r, true));
        on("unCollectSeed", r -> collectSeed(r, false));
        on("selectCompanyProfile", this::selectCompanyProfile);
        on("getCompanySeed", this::getCompanySeed);
        on("scanLogin", this::scanLogin);
        on("getLoginVerify", r -> sendCode(r.str("phone")));
        on("getRegisterVerify", r -> memberByTel(r.str("phone")) != null ? fail("该手机号已注册") : sendCode(r.str("phone")));
        on("sendChangePasswordVerify", r -> memberByTel(r.str("phone")) == null ? fail("该手机号未注册") : sendCode(r.str("phone")));
        on("sendModifyPhoneVerify", this::sendModifyPhoneVerify);
        on("login", this::login);
        on("loginByVerify", this::loginByVerify);
        on("recommendLogin", this::loginByVerify);
        on("register", this::register);
        on("newUserSetPwd", this::newUserSetPwd);
        on("modifyPassword", this::modifyPassword);
        on("modifyPhone", this::modifyPhone);
        on("logout", this::logout);
        on("changeNickname", r -> updateMember(r, "nickName", r.str("nickName")));
        on("updateHeadIcon", r -> updateMember(r, "photoUrl", r.str("heardUrl")));
        on("registerByWeiXin", this::registerByWeiXin);
        on("sendBandWeChatPhoneVerify", r -> store.find("wechatTemps", "weChatTempCode", r.str("weChatTempCode")) == null
                ? fail("微信授权已失效") : sendCode(r.str("phone")));
        on("bandWeChatPhone", this::bandWeChatPhone);
        on("weChatRecommendLogin", this::bandWeChatPhone);
        on("applyPersonalAuth", this::applyPersonalAuth);
        on("getPersonAuthStatus", this::getPersonAuthStatus);
        on("getPersonHasAuthInfo", r -> member(r) == null ? expired() : ok(store.find("personalAuths", "memberId", member(r).get("memberId"))));
        on("addCompany", this::addCompany);
        on("updateCompany", r -> changeCompany(r, "companyInfoDto", null));
        on("applyCompanyAuth", r -> changeCompany(r, "companyInfoDto", 2));
        on("modifyAuthedCompanyInfo", r -> changeCompany(r, "dto", 1));
        on("queryCompanyInfo", r -> ownCompany(r, r.body.get("companyId"), false));
        on("queryAuthedCompanyInfo", r -> ownCompany(r, r.body.get("companyId"), true));
        on("getCompanyAuthStatus", this::companyAuthStatus);
        on("getCollectSeedList", this::getCollectSeedList);
        on("selectRecommendInfo", this::selectRecommendInfo);
        on("selectRecommendCount", r -> ok(String.valueOf(store.where("members",
                m -> Store.same(m.get("recommendMemberId"), r.body.get("memberId"))).size())));
    }

    /** The login data of a session: tokens and the member with its companies. */
    Map<String, Object> loginData(Map<String, Object> session) {
        Map<String, Object> member = store.find("members", "memberId", session.get("memberId"));
        member.put("companyDtos", store.where("companies", c -> Store.same(c.get("memberId"), member.get("memberId"))));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", session.get("token"));
        data.put("wyToken", session.get("wyToken"));
        data.put("member", member);
        data.put("oldAndNewUser", Boolean.TRUE.equals(session.get("newUser")));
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
        Map<String, Object> q = Store.obj(r.body.get("query"));
        Map<String, Object> page = Store.obj(r.body.get("page"));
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

    // ---- "my" part A: login, register, passwords, phone, profile (sms codes in "smsCodes") ----

    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    Map<String, Object> memberByTel(String tel) {
        return tel == null ? null : store.find("members", "tel", tel);
    }

    /** Issues a fresh 6-digit code for the phone, replacing an earlier one. */
    private Object sendCode(String phone) {
        if (phone == null || phone.length() != 11) {
            return fail("手机号码不正确");
        }
        store.remove("smsCodes", c -> Store.same(c.get("phone"), phone));
        Map<String, Object> code = new LinkedHashMap<>();
        code.put("phone", phone);
        code.put("code", String.format("%06d", new Random().nextInt(1000000)));
        store.add("smsCodes", null, code);
        return ok("验证码已发送");
    }

    /** True when the code is the one issued for the phone; the code is used up. */
    boolean checkCode(String phone, String code) {
        return code != null && store.remove("smsCodes", c -> Store.same(c.get("phone"), phone) && Store.same(c.get("code"), code)) > 0;
    }

    /** A new session for the member, answered with its login data. */
    Map<String, Object> newSession(Object memberId, boolean newUser, String deviceId) {
        Map<String, Object> session = new LinkedHashMap<>();
        session.put("token", "token-" + UUID.randomUUID());
        session.put("wyToken", "wy-" + UUID.randomUUID());
        session.put("memberId", memberId);
        session.put("expired", false);
        session.put("newUser", newUser);
        session.put("deviceId", deviceId);
        return ok(loginData(store.add("sessions", null, session)));
    }

    /** A new member with only a phone (nickname from its last 4 digits). */
    Map<String, Object> addMember(String tel, Object recommendMemberId) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("nickName", "用户" + tel.substring(tel.length() - 4));
        m.put("tel", tel);
        m.put("photoUrl", "");
        m.put("realNameStatus", 0);
        m.put("remark", "");
        m.put("recommendMemberId", recommendMemberId);
        m.put("registerDate", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        return store.add("members", "memberId", m);
    }

    private void setPassword(Object memberId, String md5) {
        store.remove("passwords", p -> Store.same(p.get("memberId"), memberId));
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("memberId", memberId);
        p.put("password", md5);
        store.add("passwords", null, p);
    }

    private Object login(Request r) {
        Map<String, Object> m = memberByTel(r.str("phone"));
        Map<String, Object> p = m == null ? null : store.find("passwords", "memberId", m.get("memberId"));
        if (p == null || !Store.same(p.get("password"), r.str("password"))) {
            return fail("账号或密码错误");
        }
        return newSession(m.get("memberId"), false, r.str("deviceId"));
    }

    /** By SMS code (and recommendLogin: with a recommender's phone); an unknown phone registers. */
    private Object loginByVerify(Request r) {
        String phone = r.str("phone");
        Map<String, Object> recommender = memberByTel(r.str("recommendPhone"));
        if (r.str("recommendPhone") != null && recommender == null) {
            return fail("推荐人不存在");
        }
        if (!checkCode(phone, r.str("verifyCode"))) {
            return fail("验证码错误");
        }
        Map<String, Object> m = memberByTel(phone);
        boolean newUser = m == null;
        if (newUser) {
            m = addMember(phone, recommender == null ? null : recommender.get("memberId"));
        }
        return newSession(m.get("memberId"), newUser, r.str("deviceId"));
    }

    /** {record:{tel, password (plain), verifyCode}}; the password is kept as its MD5, as login sends it. */
    @SuppressWarnings("unchecked")
    private Object register(Request r) {
        Map<String, Object> record = (Map<String, Object>) r.body.get("record");
        String tel = String.valueOf(record.get("tel"));
        if (memberByTel(tel) != null) {
            return fail("该手机号已注册");
        }
        if (!checkCode(tel, (String) record.get("verifyCode"))) {
            return fail("验证码错误");
        }
        setPassword(addMember(tel, null).get("memberId"), md5(String.valueOf(record.get("password"))));
        return ok("注册成功");
    }

    private Object newUserSetPwd(Request r) {
        Map<String, Object> m = member(r);
        if (m == null) {
            return expired();
        }
        setPassword(m.get("memberId"), r.str("password"));
        return ok("设置成功");
    }

    private Object modifyPassword(Request r) {
        Map<String, Object> m = memberByTel(r.str("phone"));
        if (m == null || !checkCode(r.str("phone"), r.str("verifyCode"))) {
            return fail("验证码错误");
        }
        setPassword(m.get("memberId"), r.str("password"));
        return ok("修改成功");
    }

    private Object sendModifyPhoneVerify(Request r) {
        Map<String, Object> m = member(r);
        if (m == null) {
            return expired();
        }
        return Store.same(m.get("tel"), r.str("phone")) ? sendCode(r.str("phone")) : fail("不是当前绑定的手机号");
    }

    private Object modifyPhone(Request r) {
        Map<String, Object> m = member(r);
        if (m == null) {
            return expired();
        }
        if (!Store.same(m.get("tel"), r.str("oldPhone")) || memberByTel(r.str("newPhone")) != null) {
            return fail("手机号不正确");
        }
        if (!checkCode(r.str("oldPhone"), r.str("oldVerifyCode")) || !checkCode(r.str("newPhone"), r.str("newVerifyCode"))) {
            return fail("验证码错误");
        }
        return updateMember(r, "tel", r.str("newPhone"));
    }

    private Object logout(Request r) {
        if (session(r) == null) {
            return expired();
        }
        store.update("sessions", "token", r.token, Collections.singletonMap("expired", true));
        return ok("已退出");
    }

    private Object updateMember(Request r, String key, Object value) {
        Map<String, Object> m = member(r);
        if (m == null) {
            return expired();
        }
        store.update("members", "memberId", m.get("memberId"), Collections.singletonMap(key, value));
        return ok("修改成功");
    }

    /**
     * WeChat's auth code stands for the WeChat user: a bound one logs in; another gets code 3
     * with a temporary code for binding a phone ("wechatUsers" code -> memberId, "wechatTemps").
     */
    private Object registerByWeiXin(Request r) {
        Map<String, Object> bound = store.find("wechatUsers", "code", r.str("code"));
        if (bound != null) {
            return newSession(bound.get("memberId"), false, r.str("deviceId"));
        }
        Map<String, Object> temp = new LinkedHashMap<>();
        temp.put("weChatTempCode", "wx-" + UUID.randomUUID());
        temp.put("code", r.str("code"));
        store.add("wechatTemps", null, temp);
        return answer(3, "请绑定手机号", Collections.singletonMap("weChatTempCode", temp.get("weChatTempCode")));
    }

    /** Binds the WeChat user of the temporary code to the phone (a new phone registers) and logs in. */
    private Object bandWeChatPhone(Request r) {
        Map<String, Object> temp = store.find("wechatTemps", "weChatTempCode", r.str("weChatTempCode"));
        if (temp == null) {
            return fail("微信授权已失效");
        }
        Map<String, Object> recommender = memberByTel(r.str("recommendPhone"));
        if (r.str("recommendPhone") != null && recommender == null) {
            return fail("推荐人不存在");
        }
        if (!checkCode(r.str("phone"), r.str("verifyCode"))) {
            return fail("验证码错误");
        }
        Map<String, Object> m = memberByTel(r.str("phone"));
        boolean newUser = m == null;
        if (newUser) {
            m = addMember(r.str("phone"), recommender == null ? null : recommender.get("memberId"));
        }
        Map<String, Object> bound = new LinkedHashMap<>();
        bound.put("code", temp.get("code"));
        bound.put("memberId", m.get("memberId"));
        store.add("wechatUsers", null, bound);
        store.remove("wechatTemps", t -> Store.same(t.get("weChatTempCode"), r.str("weChatTempCode")));
        return newSession(m.get("memberId"), newUser, r.str("deviceId"));
    }

    // ---- "my" part A: personal and company verification ("personalAuths", "companies") ----

    /** The real name and ID go to review (status 2) with the photos' addresses. */
    private Object applyPersonalAuth(Request r) {
        Map<String, Object> m = member(r);
        if (m == null) {
            return expired();
        }
        Map<String, Object> auth = new LinkedHashMap<>(r.body);
        auth.put("memberId", m.get("memberId"));
        store.remove("personalAuths", a -> Store.same(a.get("memberId"), m.get("memberId")));
        store.add("personalAuths", null, auth);
        store.update("members", "memberId", m.get("memberId"), Collections.singletonMap("realNameStatus", 2));
        return ok("提交成功");
    }

    /** {memberIds:[..]}: each member's realNameStatus. */
    private Object getPersonAuthStatus(Request r) {
        java.util.List<Object> ids = (java.util.List<Object>) r.body.getOrDefault("memberIds", new java.util.ArrayList<>());
        java.util.List<Map<String, Object>> out = new java.util.ArrayList<>();
        for (Object id : ids) {
            Map<String, Object> m = store.find("members", "memberId", id);
            if (m != null) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("memberId", m.get("memberId"));
                row.put("realNameStatus", m.get("realNameStatus"));
                out.add(row);
            }
        }
        return ok(out);
    }

    /** The member's new company (not verified yet); its id is the answer. */
    @SuppressWarnings("unchecked")
    private Object addCompany(Request r) {
        Map<String, Object> m = member(r);
        if (m == null) {
            return expired();
        }
        Map<String, Object> company = new LinkedHashMap<>((Map<String, Object>) r.body.get("companyInfoDto"));
        company.remove("companyId");
        company.put("memberId", m.get("memberId"));
        company.put("checkRealName", 0);
        company.put("depositStatus", 0);
        company.put("remark", "");
        return ok(String.valueOf(store.add("companies", "companyId", company).get("companyId")));
    }

    /** The member's own company by id; with authed, only a verified one. */
    private Object ownCompany(Request r, Object companyId, boolean authed) {
        Map<String, Object> m = member(r);
        if (m == null) {
            return expired();
        }
        Map<String, Object> c = store.find("companies", "companyId", companyId);
        if (c == null || !Store.same(c.get("memberId"), m.get("memberId")) || authed && Store.num(c.get("checkRealName")) != 1) {
            return fail("企业不存在");
        }
        return ok(c);
    }

    /** Writes the sent fields into the member's company; status: its checkRealName after (null: as it was). */
    @SuppressWarnings("unchecked")
    private Object changeCompany(Request r, String key, Integer status) {
        Map<String, Object> fields = new LinkedHashMap<>((Map<String, Object>) r.body.get(key));
        Object found = ownCompany(r, fields.get("companyId"), status != null && status == 1);
        if (Store.num(((Map<String, Object>) found).get("resultCode")) != 1) {
            return found;
        }
        fields.remove("memberId");
        if (status != null && status == 2) {
            fields.put("checkRealName", 2);
            fields.put("remark", "");
        }
        store.update("companies", "companyId", fields.get("companyId"), fields);
        return ok(status != null && status == 2 ? "提交成功" : "修改成功");
    }

    // ---- "my" part A: my collected supplies ("supplyCollects": memberId, seedlingId, addTime, as in the mall branch) ----

    /** {pageNum, pageSize}: the supplies the member collected, latest first. */
    private Object getCollectSeedList(Request r) {
        Map<String, Object> m = member(r);
        if (m == null) {
            return expired();
        }
        java.util.List<Map<String, Object>> links = store.where("supplyCollects", c -> Store.same(c.get("memberId"), m.get("memberId")));
        links.sort(java.util.Comparator.comparing((Map<String, Object> c) -> String.valueOf(c.get("addTime"))).reversed());
        java.util.List<Map<String, Object>> rows = new java.util.ArrayList<>();
        for (Map<String, Object> c : links) {
            Map<String, Object> s = store.find("supplies", "seedlingId", c.get("seedlingId"));
            if (s != null) {
                rows.add(s);
            }
        }
        return ok(Store.page(rows, r.num("pageNum", 1), r.num("pageSize", 20)));
    }

    // ---- "my" part A: invitations (a member's recommendMemberId is who invited it) ----

    /** An invitee row: the member with its register date, verification and shop. */
    private Map<String, Object> inviteeRow(Map<String, Object> m) {
        Map<String, Object> row = new LinkedHashMap<>(m);
        Map<String, Object> shop = store.find("shops", "memberId", m.get("memberId"));
        row.put("storeId", shop == null ? 0 : shop.get("storeID"));
        row.put("checkRealName", store.where("companies", c -> Store.same(c.get("memberId"), m.get("memberId"))
                && Store.num(c.get("checkRealName")) == 1).isEmpty() ? 0 : 1);
        return row;
    }

    /**
     * {pageBean:{pageNum, pageSize, param:{memberId, startTime, endTime, realNameStatus, checkRealName, storeId}}}:
     * the members the member invited, filtered, newest first, and who invited the member.
     */
    @SuppressWarnings("unchecked")
    private Object selectRecommendInfo(Request r) {
        Map<String, Object> pageBean = (Map<String, Object>) r.body.getOrDefault("pageBean", new LinkedHashMap<>());
        Map<String, Object> q = (Map<String, Object>) pageBean.getOrDefault("param", new LinkedHashMap<>());
        Map<String, Object> me = store.find("members", "memberId", q.get("memberId"));
        if (me == null) {
            return fail("用户不存在");
        }
        java.util.List<Map<String, Object>> rows = new java.util.ArrayList<>();
        for (Map<String, Object> m : store.where("members", x -> Store.same(x.get("recommendMemberId"), me.get("memberId")))) {
            Map<String, Object> row = inviteeRow(m);
            String date = String.valueOf(row.get("registerDate"));
            boolean fits = (q.get("realNameStatus") == null || Store.same(row.get("realNameStatus"), q.get("realNameStatus")))
                    && (q.get("checkRealName") == null || Store.same(row.get("checkRealName"), q.get("checkRealName")))
                    && (q.get("storeId") == null || (Store.num(q.get("storeId")) > 0) == (Store.num(row.get("storeId")) > 0))
                    && (q.get("startTime") == null || String.valueOf(q.get("startTime")).isEmpty() || date.compareTo(String.valueOf(q.get("startTime"))) >= 0)
                    && (q.get("endTime") == null || String.valueOf(q.get("endTime")).isEmpty() || date.compareTo(q.get("endTime") + " 23:59:59") <= 0);
            if (fits) {
                rows.add(row);
            }
        }
        rows.sort(java.util.Comparator.comparing((Map<String, Object> x) -> String.valueOf(x.get("registerDate"))).reversed());
        Map<String, Object> recommender = store.find("members", "memberId", me.get("recommendMemberId"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", Store.page(rows, pageBean.get("pageNum") == null ? 1 : Store.num(pageBean.get("pageNum")),
                pageBean.get("pageSize") == null ? 20 : Store.num(pageBean.get("pageSize"))));
        data.put("memberRecommendDto", recommender == null ? null : inviteeRow(recommender));
        return ok(data);
    }

    /** The member's company (record: its id), with the deposit it needs (amtTotal, from its deposit order). */
    @SuppressWarnings("unchecked")
    private Object companyAuthStatus(Request r) {
        Map<String, Object> found = (Map<String, Object>) ownCompany(r, r.body.get("record"), false);
        Map<String, Object> c = (Map<String, Object>) found.get("data");
        java.util.List<Map<String, Object>> orders = c == null ? java.util.Collections.emptyList()
                : store.where("orders", o -> Store.same(o.get("companyId"), c.get("companyId")));
        if (c != null && c.get("amtTotal") == null && !orders.isEmpty()) {
            c.put("amtTotal", orders.get(orders.size() - 1).get("amtTotal"));
        }
        return found;
    }
}
