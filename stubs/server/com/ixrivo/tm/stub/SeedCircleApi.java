package com.ixrivo.tm.stub;

// Part of the backend stand-in: HttpClient's SeedCircleApi.

import static com.ixrivo.tm.stub.Store.now;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

class SeedCircleApi extends Api {

    SeedCircleApi(Store store) {
        super("seedcircle", store);
        on("getCircleTypeList", this::getCircleTypeList);
        on("getCircleList", this::getCircleList);
        on("getAttenCircleList", this::getAttenCircleList);
        on("getAttenUserList", this::getAttenUserList);
        on("attenUser", this::attenUser);
        on("unAttenUser", this::unAttenUser);
        on("addComment", this::addComment);
        on("CirclePraise", this::circlePraise);
        on("addShareCount", this::addShareCount);
        on("addReport", this::addReport);
        on("publishSeedCircle", this::publishSeedCircle);
        on("getPlayAuth", this::getPlayAuth);
        on("getVideoUploadInfo", this::getVideoUploadInfo);
        on("uploadedNotify", this::uploadedNotify);
        on("getPersonalDeleteDynamic", this::deletePost);
        on("getPersonalFansUser", r -> people(r, "collectMemberId", "memberId"));
        on("getPersonalPayAttenUser", r -> people(r, "memberId", "collectMemberId"));
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> sub(Request r, String key) {
        Object v = r.body.get(key);
        return v instanceof Map ? (Map<String, Object>) v : new LinkedHashMap<>();
    }

    static boolean blank(Object o) {
        return o == null || o.toString().trim().isEmpty();
    }

    /** The post categories, in order, joined by commas; a post's dynamicType is its index here. */
    private Object getCircleTypeList(Request r) {
        List<Map<String, Object>> types = store.all("circleTypes");
        types.sort(Comparator.comparingLong(t -> Store.num(t.get("sortNum"))));
        List<String> names = new ArrayList<>();
        types.forEach(t -> names.add(String.valueOf(t.get("name"))));
        return ok(String.join(",", names));
    }

    /** Posts, newest first, of a type (0 all) and status (0 any), matching the text, a page of them. */
    private List<Map<String, Object>> posts(Request r, Predicate<Map<String, Object>> also) {
        long type = r.num("dynamicType", 0), status = r.num("dynamicStatus", 0), memberId = r.num("memberId", 0);
        String text = r.str("dynamicContent"), name = r.str("memberName"), id = r.str("dynamicId");
        List<Map<String, Object>> list = store.where("posts", p -> also.test(p)
                && (type == 0 || Store.num(p.get("dynamicType")) == type || Store.num(p.get("subDynamicType")) == type)
                && (status == 0 || Store.num(p.get("dynamicStatus")) == status)
                && (memberId == 0 || Store.num(p.get("memberId")) == memberId)
                && (blank(id) || Store.same(p.get("dynamicId"), id))
                && (blank(text) && blank(name) || !blank(text) && String.valueOf(p.get("dynamicContent")).contains(text)
                || !blank(name) && String.valueOf(author(p).get("nickName")).contains(name)));
        list.sort(Comparator.comparing((Map<String, Object> p) -> String.valueOf(p.get("createTime")))
                .thenComparingLong(p -> Store.num(p.get("dynamicId"))).reversed());
        Map<String, Object> page = sub(r, "page");
        Map<String, Object> me = member(r);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : Store.page(list, Store.num(page.get("pageIndex")), Store.num(page.get("pageSize")))) {
            out.add(view(p, me));
        }
        return out;
    }

    private Map<String, Object> author(Map<String, Object> post) {
        Map<String, Object> m = store.find("members", "memberId", post.get("memberId"));
        return m == null ? new LinkedHashMap<>() : m;
    }

    /** A post as the feed shows it: its author, counts, the caller's like and follow, its comments. */
    private Map<String, Object> view(Map<String, Object> post, Map<String, Object> me) {
        Object id = post.get("dynamicId");
        Object meId = me == null ? null : me.get("memberId");
        post.put("nickName", author(post).get("nickName"));
        post.put("memberName", author(post).get("nickName"));
        post.put("photolUrl", author(post).get("photoUrl"));
        post.put("favCount", store.where("praises", x -> Store.same(x.get("dynamicId"), id)).size());
        post.put("isFav", !store.where("praises", x -> Store.same(x.get("dynamicId"), id) && Store.same(x.get("memberId"), meId)).isEmpty());
        post.put("isConcern", !store.where("follows", f -> Store.same(f.get("memberId"), meId)
                && Store.same(f.get("collectMemberId"), post.get("memberId"))).isEmpty());
        List<Map<String, Object>> comments = store.where("comments", c -> Store.same(c.get("dynamicId"), id));
        comments.sort(Comparator.comparing(c -> String.valueOf(c.get("commentTime"))));
        post.put("commentList", comments);
        post.put("commentCount", comments.size());
        return post;
    }

    private Object getCircleList(Request r) {
        return ok(posts(r, p -> true));
    }

    /** Posts of the given members (memberIds "3,7,9"). */
    private Object getAttenCircleList(Request r) {
        List<String> ids = Arrays.asList(String.valueOf(r.str("memberIds")).split(","));
        return ok(posts(r, p -> ids.contains(String.valueOf(Store.num(p.get("memberId"))))));
    }

    /** The members a member follows, newest first. */
    private Object getAttenUserList(Request r) {
        List<Map<String, Object>> follows = store.where("follows", f -> Store.same(f.get("memberId"), r.body.get("memberId")));
        follows.sort(Comparator.comparing((Map<String, Object> f) -> String.valueOf(f.get("createTime"))).reversed());
        for (Map<String, Object> f : follows) {
            Map<String, Object> m = store.find("members", "memberId", f.get("collectMemberId"));
            f.put("nickName", m == null ? "" : m.get("nickName"));
            f.put("photoUrl", m == null ? "" : m.get("photoUrl"));
            f.put("attention", true);
        }
        return ok(follows);
    }

    private Object attenUser(Request r) {
        Map<String, Object> me = member(r);
        Object target = r.body.get("collectMemberId");
        if (me == null) {
            return expired();
        }
        if (store.find("members", "memberId", target) == null || Store.same(me.get("memberId"), target)) {
            return fail("不能关注该用户");
        }
        if (!store.where("follows", f -> Store.same(f.get("memberId"), me.get("memberId")) && Store.same(f.get("collectMemberId"), target)).isEmpty()) {
            return fail("已关注该用户");
        }
        Map<String, Object> follow = new LinkedHashMap<>();
        follow.put("memberId", me.get("memberId"));
        follow.put("collectMemberId", Store.num(target));
        follow.put("createTime", now());
        store.add("follows", "followId", follow);
        return ok("关注成功");
    }

    private Object unAttenUser(Request r) {
        Map<String, Object> me = member(r);
        if (me == null) {
            return expired();
        }
        int n = store.remove("follows", f -> Store.same(f.get("memberId"), me.get("memberId"))
                && Store.same(f.get("collectMemberId"), r.body.get("collectMemberId")));
        return n > 0 ? ok("取消关注成功") : fail("未关注该用户");
    }

    /** A comment, or a reply when ParentCommentId is given, by the logged-in member. */
    private Object addComment(Request r) {
        Map<String, Object> me = member(r), dto = sub(r, "dto");
        if (me == null) {
            return expired();
        }
        if (blank(dto.get("CommentContent"))) {
            return fail("评论内容不能为空");
        }
        if (store.find("posts", "dynamicId", dto.get("DynamicId")) == null) {
            return fail("动态不存在");
        }
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("dynamicId", Store.num(dto.get("DynamicId")));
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

    /** Likes the post, or takes the like back when the member already likes it. */
    private Object circlePraise(Request r) {
        Map<String, Object> me = member(r), dto = sub(r, "dto");
        if (me == null) {
            return expired();
        }
        Object id = dto.get("DynamicId");
        if (store.find("posts", "dynamicId", id) == null) {
            return fail("动态不存在");
        }
        Predicate<Map<String, Object>> mine = x -> Store.same(x.get("dynamicId"), id) && Store.same(x.get("memberId"), me.get("memberId"));
        if (store.remove("praises", mine) > 0) {
            return ok("取消点赞成功");
        }
        Map<String, Object> praise = new LinkedHashMap<>();
        praise.put("dynamicId", Store.num(id));
        praise.put("memberId", me.get("memberId"));
        store.add("praises", null, praise);
        return ok("点赞成功");
    }

    private Object addShareCount(Request r) {
        Map<String, Object> post = store.find("posts", "dynamicId", r.body.get("dynamicId"));
        if (post == null) {
            return fail("动态不存在");
        }
        store.update("posts", "dynamicId", post.get("dynamicId"),
                Collections.singletonMap("sharedCount", Store.num(post.get("sharedCount")) + 1));
        return ok("");
    }

    private Object addReport(Request r) {
        Map<String, Object> dto = sub(r, "dto");
        if (blank(dto.get("feedBackContent")) || store.find("posts", "dynamicId", dto.get("dynamicId")) == null) {
            return fail("举报内容不完整");
        }
        Map<String, Object> report = new LinkedHashMap<>(dto);
        report.remove("FeedBackId");
        store.add("reports", "feedBackId", report);
        return ok("举报成功");
    }

    /** A new post of the logged-in member: text, photos (imgList) or an uploaded video (VideoId). */
    private Object publishSeedCircle(Request r) {
        Map<String, Object> me = member(r), dto = sub(r, "dto");
        if (me == null) {
            return expired();
        }
        Object imgs = r.body.get("imgList");
        List<Map<String, Object>> imgList = new ArrayList<>();
        if (imgs instanceof List) {
            for (Object img : (List<?>) imgs) {
                imgList.add(Collections.singletonMap("dynamicImgUrl", ((Map<?, ?>) img).get("DynamicImgUrl")));
            }
        }
        if (blank(dto.get("DynamicContent")) && imgList.isEmpty() && blank(dto.get("VideoId"))) {
            return fail("请输入内容或者选择图片");
        }
        if (!blank(dto.get("VideoId")) && store.find("videos", "videoId", dto.get("VideoId")) == null) {
            return fail("视频不存在");
        }
        Map<String, Object> post = new LinkedHashMap<>();
        post.put("memberId", me.get("memberId"));
        post.put("companyId", dto.get("CompanyId"));
        post.put("dynamicContent", dto.get("DynamicContent"));
        post.put("dynamicType", dto.get("DynamicType"));
        post.put("subDynamicType", dto.get("SubDynamicType"));
        post.put("dynamicStatus", dto.get("DynamicStatus"));
        post.put("mapAddress", dto.get("MapAddress"));
        post.put("mapLocaltion", dto.get("MapLocaltion"));
        post.put("videoId", dto.get("VideoId"));
        post.put("videoSource", dto.get("VideoSource"));
        post.put("videoCoverUrl", dto.get("VideoCoverUrl"));
        post.put("seedlingId", dto.get("SeedlingId"));
        post.put("breedName", dto.get("BreedName"));
        post.put("appName", dto.get("AppName"));
        post.put("sharedCount", 0);
        post.put("imgList", imgList);
        post.put("createTime", now());
        store.add("posts", "dynamicId", post);
        return ok("发布成功");
    }

    /** A new STS credential for playing videos by id. */
    private Object getPlayAuth(Request r) {
        Map<String, Object> auth = new LinkedHashMap<>();
        auth.put("createTime", now());
        auth = store.add("playAuths", "authId", auth);
        Map<String, Object> data = new LinkedHashMap<>();
        // The key id is a fixed text and the secret and token are built from the stored authId
        // counter, with no expiry, whereas an STS service issues its own temporary credentials
        // that expire; these strings would not authorize playback with such a service.
        data.put("accessKeyId", "STS.play");
        data.put("accessKeySecret", "play-secret-" + auth.get("authId"));
        data.put("securityToken", "play-token-" + auth.get("authId"));
        store.update("playAuths", "authId", auth.get("authId"), data);
        return ok(data);
    }

    /** Registers a video to upload and answers its id with the upload address and auth. */
    private Object getVideoUploadInfo(Request r) {
        Map<String, Object> me = member(r), info = sub(r, "videoInfo");
        if (me == null) {
            return expired();
        }
        if (blank(info.get("videoName"))) {
            return fail("视频名称不能为空");
        }
        Map<String, Object> video = new LinkedHashMap<>(info);
        video.put("memberId", me.get("memberId"));
        video.put("status", "uploading");
        video = store.add("videos", "vodNo", video);
        String videoId = "vod-" + video.get("vodNo");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("videoId", videoId);
        // The upload address and auth are plain strings built from the video id rather than issued
        // by a video service, so nothing can actually be uploaded to them.
        data.put("uploadAddress", "upload-address-" + videoId);
        data.put("uploadAuth", "upload-auth-" + videoId);
        store.update("videos", "vodNo", video.get("vodNo"), data);
        return ok(data);
    }

    /** The upload of a registered video has finished. */
    private Object uploadedNotify(Request r) {
        Object videoId = sub(r, "videoInfo").get("videoId");
        int n = blank(videoId) ? 0 : store.update("videos", "videoId", videoId, Collections.singletonMap("status", "uploaded"));
        return n > 0 ? ok("") : fail("视频不存在");
    }

    // ---- "my" part A: a member's own post deleted, its fans and follows ("follows": memberId follows collectMemberId).

    private boolean follows(Object memberId, Object target) {
        return memberId != null && !store.where("follows", f -> Store.same(f.get("memberId"), memberId)
                && Store.same(f.get("collectMemberId"), target)).isEmpty();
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
        Map<String, Object> pageBean = Store.obj(r.body.get("pageBean"));
        Object memberId = Store.obj(pageBean.get("param")).get("memberId");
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
