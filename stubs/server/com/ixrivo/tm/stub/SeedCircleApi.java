package com.ixrivo.tm.stub;

// Part of the backend stand-in: HttpClient's SeedCircleApi.

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

class SeedCircleApi extends Api {

    SeedCircleApi(Store store) {
        super("seedcircle", store);
        on("getCircleList", this::getCircleList);
        on("attenUser", r -> follow(r, true));
        on("unAttenUser", r -> follow(r, false));
        on("CirclePraise", this::circlePraise);
        on("addComment", this::addComment);
        on("addReport", this::addReport);
        on("getPersonalDeleteDynamic", this::deletePost);
        on("getPersonalFansUser", r -> people(r, "collectMemberId", "memberId"));
        on("getPersonalPayAttenUser", r -> people(r, "memberId", "collectMemberId"));
    }

    // ---- "my" part A: a member's posts and one post, follows, fans. "posts" (dynamicId text),
    // "follows" (memberId follows collectMemberId), "praises", "comments", "reports" — the same
    // collections and fields as the seed-circle branch, whose getCircleList, attenUser,
    // unAttenUser, CirclePraise, addComment and addReport stand for the same endpoints.

    @SuppressWarnings("unchecked")
    private static Map<String, Object> sub(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>();
    }

    private static boolean blank(Object o) {
        return o == null || o.toString().trim().isEmpty();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    private boolean follows(Object memberId, Object target) {
        return memberId != null && !store.where("follows", f -> Store.same(f.get("memberId"), memberId)
                && Store.same(f.get("collectMemberId"), target)).isEmpty();
    }

    /** A post as the app shows it: its author, praise count and the caller's praise and follow, its comments. */
    private Map<String, Object> post(Map<String, Object> p, Object me) {
        Map<String, Object> author = store.find("members", "memberId", p.get("memberId"));
        Object id = p.get("dynamicId");
        p.put("nickName", author == null ? "" : author.get("nickName"));
        p.put("memberName", p.get("nickName"));
        p.put("photolUrl", author == null ? "" : author.get("photoUrl"));
        p.put("favCount", store.where("praises", x -> Store.same(x.get("dynamicId"), id)).size());
        p.put("isFav", !store.where("praises", x -> Store.same(x.get("dynamicId"), id) && Store.same(x.get("memberId"), me)).isEmpty());
        p.put("isConcern", follows(me, p.get("memberId")));
        List<Map<String, Object>> comments = store.where("comments", c -> Store.same(c.get("dynamicId"), id));
        comments.sort(Comparator.comparing(c -> String.valueOf(c.get("commentTime"))));
        p.put("commentList", comments);
        p.put("commentCount", comments.size());
        return p;
    }

    /** A page ({page:{pageIndex, pageSize}}) of the shown posts, newest first, of one member (0: all) or the one dynamicId. */
    private Object getCircleList(Request r) {
        Map<String, Object> me = member(r);
        long memberId = r.num("memberId", 0);
        String id = r.str("dynamicId");
        List<Map<String, Object>> found = store.where("posts", p -> (r.num("dynamicStatus", 0) == 0 || Store.num(p.get("dynamicStatus")) == r.num("dynamicStatus", 0))
                && (memberId == 0 || Store.num(p.get("memberId")) == memberId) && (blank(id) || Store.same(p.get("dynamicId"), id)));
        found.sort(Comparator.comparing((Map<String, Object> p) -> String.valueOf(p.get("createTime"))).reversed());
        Map<String, Object> page = sub(r.body.get("page"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : Store.page(found, Store.num(page.get("pageIndex")), Store.num(page.get("pageSize")))) {
            out.add(post(p, me == null ? null : me.get("memberId")));
        }
        return ok(out);
    }

    /** {collectMemberId}: the member follows (or stops following) another member. */
    private Object follow(Request r, boolean on) {
        Map<String, Object> me = member(r);
        if (me == null) {
            return expired();
        }
        Object target = r.body.get("collectMemberId");
        if (store.find("members", "memberId", target) == null || Store.same(me.get("memberId"), target)) {
            return fail("不能关注该用户");
        }
        if (on == follows(me.get("memberId"), target)) {
            return fail(on ? "已关注该用户" : "未关注该用户");
        }
        if (on) {
            Map<String, Object> f = new LinkedHashMap<>();
            f.put("memberId", me.get("memberId"));
            f.put("collectMemberId", Store.num(target));
            f.put("createTime", now());
            store.add("follows", "followId", f);
        } else {
            store.remove("follows", f -> Store.same(f.get("memberId"), me.get("memberId")) && Store.same(f.get("collectMemberId"), target));
        }
        return ok(on ? "关注成功" : "取消关注成功");
    }

    /** {dto:{DynamicId}}: praises the post, or takes the praise back. */
    private Object circlePraise(Request r) {
        Map<String, Object> me = member(r);
        Object id = sub(r.body.get("dto")).get("DynamicId");
        if (me == null) {
            return expired();
        }
        if (store.find("posts", "dynamicId", id) == null) {
            return fail("动态不存在");
        }
        Predicate<Map<String, Object>> mine = x -> Store.same(x.get("dynamicId"), id) && Store.same(x.get("memberId"), me.get("memberId"));
        if (store.remove("praises", mine) == 0) {
            Map<String, Object> praise = new LinkedHashMap<>();
            praise.put("dynamicId", String.valueOf(id));
            praise.put("memberId", me.get("memberId"));
            store.add("praises", null, praise);
        }
        return ok("操作成功");
    }

    /** {dto:{CommentContent, DynamicId, ParentCommentId?, BackMemberName?}}: a comment or a reply. */
    private Object addComment(Request r) {
        Map<String, Object> me = member(r);
        Map<String, Object> dto = sub(r.body.get("dto"));
        if (me == null) {
            return expired();
        }
        if (blank(dto.get("CommentContent")) || store.find("posts", "dynamicId", dto.get("DynamicId")) == null) {
            return fail("评论失败");
        }
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("dynamicId", String.valueOf(dto.get("DynamicId")));
        c.put("commentContent", dto.get("CommentContent"));
        c.put("memberId", me.get("memberId"));
        c.put("memberName", me.get("nickName"));
        c.put("memberIcon", me.get("photoUrl"));
        c.put("parentCommentId", dto.get("ParentCommentId"));
        c.put("backMemberName", dto.get("BackMemberName"));
        c.put("commentTime", now());
        store.add("comments", "dynamicCommentId", c);
        return ok("评论成功");
    }

    /** {dto:{feedBackContent, feedBackMemberId, dynamicId, ...}}: a report on a post. */
    private Object addReport(Request r) {
        Map<String, Object> dto = new LinkedHashMap<>(sub(r.body.get("dto")));
        if (blank(dto.get("feedBackContent")) || store.find("posts", "dynamicId", dto.get("dynamicId")) == null) {
            return fail("举报内容不完整");
        }
        dto.remove("FeedBackId");
        store.add("reports", "feedBackId", dto);
        return ok("举报成功");
    }

    /** {dynamicId}: the member's own post goes, with its comments and praises. */
    private Object deletePost(Request r) {
        Map<String, Object> me = member(r);
        if (me == null) {
            return expired();
        }
        Object id = r.body.get("dynamicId");
        Map<String, Object> p = store.find("posts", "dynamicId", id);
        if (p == null || !Store.same(p.get("memberId"), me.get("memberId"))) {
            return fail("动态不存在");
        }
        store.remove("posts", x -> Store.same(x.get("dynamicId"), id));
        store.remove("comments", x -> Store.same(x.get("dynamicId"), id));
        store.remove("praises", x -> Store.same(x.get("dynamicId"), id));
        return ok("删除成功");
    }

    /**
     * {pageBean:{pageNum, pageSize, param:{memberId}}}: the members on the other side of the
     * member's follows (its fans: followers; its follows: the followed), newest first, each with
     * whether the caller follows them.
     */
    private Object people(Request r, String side, String other) {
        Map<String, Object> pageBean = sub(r.body.get("pageBean"));
        Object memberId = sub(pageBean.get("param")).get("memberId");
        Map<String, Object> me = member(r);
        List<Map<String, Object>> links = store.where("follows", f -> Store.same(f.get(side), memberId));
        links.sort(Comparator.comparing((Map<String, Object> f) -> String.valueOf(f.get("createTime"))).reversed());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> f : links) {
            Map<String, Object> m = store.find("members", "memberId", f.get(other));
            if (m != null) {
                m.put("createTime", f.get("createTime"));
                m.put("ifAttention", me != null && follows(me.get("memberId"), m.get("memberId")));
                rows.add(m);
            }
        }
        return ok(Store.page(rows, pageBean.get("pageNum") == null ? 1 : Store.num(pageBean.get("pageNum")),
                pageBean.get("pageSize") == null ? 20 : Store.num(pageBean.get("pageSize"))));
    }
}
