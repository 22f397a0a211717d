package com.ixrivo.tm.stub;

// Part of the backend stand-in: HttpClient's PurchaseApi.

import static com.ixrivo.tm.stub.Store.obj;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Predicate;

class PurchaseApi extends Api {
    PurchaseApi(Store store) {
        super("purchase", store);
        on("getPurchaseList", this::getPurchaseList);
        on("getPurchaseDetail", this::getPurchaseDetail);
        on("selectByPurchaseDetail", this::selectByPurchaseDetail);
        on("publishPurchase", this::publishPurchase);
        on("archivePurchase", r -> archive(r, "purchaseId", true));
        on("unarchivePurchase", r -> archive(r, "purchaseId", false));
        on("addPurchaseQuote", this::addPurchaseQuote);
        on("insertEngineeringProject", this::insertEngineeringProject);
        on("insertEngineeringProjectDetail", this::insertEngineeringProjectDetail);
        on("insertEngineeringProjectSure", this::insertEngineeringProjectSure);
        on("archiveEngineering", r -> archive(r, "purchaseDetailId", true));
        on("unarchiveEngineering", r -> archive(r, "purchaseDetailId", false));
        on("getMyQuotePurchase", r -> myPurchases(r, x -> Store.num(x.get("purchaseStatus")) == 1 && !PurchaseRecords.ended(x)));
        on("getMyFinishPurchase", r -> myPurchases(r, x -> PurchaseRecords.ended(x) || Store.num(x.get("purchaseStatus")) == 5));
        on("getMyRefusePurchase", r -> myPurchases(r, x -> Store.num(x.get("purchaseStatus")) == 3));
        on("deletePurchase", this::myDeletePurchase);
        on("getMyPurchaseDetailQuote", this::myLineQuotes);
        on("refuseQuotePurchaseById", r -> myAnswerQuote(r, r.body.get("quoteId"), 4));
        on("choosePurchaseSupply", r -> myAnswerQuote(r, r.body.get("quoteId"), 6));
        on("getMyQuoteDoing", r -> myQuotes(r, "1"));
        on("getMyQuoteSelect", r -> myQuotes(r, "6"));
        on("getMyQuoteUnSelect", r -> myQuotes(r, "4"));
        on("getQuoteDetail", this::myQuoteDetail);
        on("selectProjectQuoteDetail", this::myProjectQuotes);
        on("selectDetailByQuote", this::myLineWithQuotes);
        on("selectMyPurchaseByStatus", this::myProjects);
        on("deleteReleaseFor", this::myDeleteProject);
        on("selectPurchaseBreedIdByMemberId", this::myPurchaseBreeds);
        on("selectPurchaseDetailByBreedId", this::myPurchasesOfBreeds);
    }

    private Object viewerId(Request r) {
        Map<String, Object> m = member(r);
        return m == null ? null : m.get("memberId");
    }

    /**
     * A page of the published purchase lines (engineeringProject 0) or projects (1), filtered by
     * keyword, area and the drawer's choices, pinned rows first, newest next.
     */
    private Object getPurchaseList(Request r) {
        Map<String, Object> record = obj(r.body.get("record"));
        Map<String, Object> p = obj(record.get("param"));
        String area = p.get("addrCode") == null ? null : p.get("addrCode").toString();
        String text = p.get("searchText") == null ? "" : p.get("searchText").toString();
        boolean projects = Store.num(p.get("engineeringProject")) == 1;
        Object viewer = viewerId(r);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> x : store.all(projects ? "projects" : "purchases")) {
            boolean shown = PurchaseRecords.listed(x, projects) && PurchaseRecords.inArea(x.get("addrCode"), area)
                    && (String.valueOf(x.get("purchaseTitle")).contains(text) || String.valueOf(x.get("breedName")).contains(text));
            for (String key : new String[]{"needRealNameAuth", "needCompanyAuth", "payType", "quoteLvl"}) {
                shown &= p.get(key) == null || Store.same(x.get(key), p.get(key));
            }
            if (shown) {
                rows.add(PurchaseRecords.listRow(store, x, projects, viewer));
            }
        }
        rows.sort(Comparator.<Map<String, Object>>comparingLong(x -> -Store.num(x.get("sortNumber")))
                .thenComparing(x -> String.valueOf(x.get("publishTime")), Comparator.reverseOrder()));
        return ok(Store.page(rows, record.get("pageNum") == null ? 1 : Store.num(record.get("pageNum")),
                record.get("pageSize") == null ? 20 : Store.num(record.get("pageSize"))));
    }

    /** A purchase or project with all its lines. */
    private Object getPurchaseDetail(Request r) {
        Object id = r.body.get("purchaseId");
        Map<String, Object> header = PurchaseRecords.header(store, id);
        if (header == null) {
            return fail("求购单不存在");
        }
        return ok(PurchaseRecords.detail(store, header, store.where("purchases", x -> Store.same(x.get("purchaseId"), id)), viewerId(r)));
    }

    /** One line with its purchase's header. */
    private Object selectByPurchaseDetail(Request r) {
        Map<String, Object> line = store.find("purchases", "purchaseDetailId", r.body.get("purchaseDetailId"));
        if (line == null) {
            return fail("明细不存在");
        }
        return ok(PurchaseRecords.detail(store, PurchaseRecords.header(store, line.get("purchaseId")),
                Collections.singletonList(line), viewerId(r)));
    }

    /** A new purchase of one line (purchaseId 0), or the member's purchase edited. */
    private Object publishPurchase(Request r) {
        Map<String, Object> m = member(r);
        if (m == null) {
            return expired();
        }
        Map<String, Object> q = obj(r.body.get("purchaseSelfQueryDto"));
        Map<String, Object> order = obj(q.get("orderDto"));
        Map<String, Object> line = new LinkedHashMap<>(order);
        obj(q.get("demandDetailDto")).forEach((k, v) -> {
            if (v != null) {
                line.put(k, v);
            }
        });
        line.put("quoteEndTime", PurchaseRecords.time(order.get("quoteEndTime")));
        line.put("purchaseStatus", 1);
        line.put("archived", false);
        Map<String, Object> old = store.find("purchases", "purchaseId", order.get("purchaseId"));
        if (Store.num(order.get("purchaseId")) > 0 && (old == null || !Store.same(old.get("memberId"), m.get("memberId")))) {
            return fail("求购单不存在");
        }
        long id = old != null ? Store.num(old.get("purchaseId")) : PurchaseRecords.nextPurchaseId(store);
        long detailId = old != null ? Store.num(old.get("purchaseDetailId")) : PurchaseRecords.nextId(store, "purchases", "purchaseDetailId");
        line.put("purchaseId", id);
        line.put("purchaseDetailId", detailId);
        line.put("purchaseDetailParameterDtos", PurchaseRecords.params(q.get("parameterDtos"), "purchaseDetailParameterId", "purchaseDetailParameterId", detailId));
        if (old != null) {
            store.update("purchases", "purchaseDetailId", detailId, line);
        } else {
            line.put("memberId", m.get("memberId"));
            line.put("publishTime", Store.now());
            line.put("quoteCount", 0);
            line.put("engineeringProject", 0);
            line.put("sortNumber", 0);
            line.put("needRealNameAuth", 0);
            line.put("needCompanyAuth", 0);
            line.put("payType", 1);
            store.add("purchases", null, line);
        }
        return ok(String.valueOf(id));
    }

    /** Hides (or shows again) the member's purchase lines while they are being edited. */
    private Object archive(Request r, String key, boolean archived) {
        Map<String, Object> m = member(r);
        if (m == null) {
            return expired();
        }
        Map<String, Object> line = store.find("purchases", key, r.body.get(key));
        if (line == null || !Store.same(line.get("memberId"), m.get("memberId"))) {
            return fail("求购单不存在");
        }
        store.update("purchases", key, r.body.get(key), Collections.singletonMap("archived", archived));
        return ok(null);
    }

    /** A quote on an open line of someone else's purchase, once per member; counts on the line. */
    private Object addPurchaseQuote(Request r) {
        Map<String, Object> m = member(r);
        if (m == null) {
            return expired();
        }
        Map<String, Object> q = obj(r.body.get("purchaseAllQuoteDto"));
        Map<String, Object> line = store.find("purchases", "purchaseDetailId", q.get("purchaseDetailId"));
        Map<String, Object> header = line == null ? null : PurchaseRecords.header(store, line.get("purchaseId"));
        if (header == null) {
            return fail("求购单不存在");
        } else if (Store.same(header.get("memberId"), m.get("memberId"))) {
            return fail("不能对自己发布的求购报价");
        } else if (!PurchaseRecords.open(header)) {
            return fail("该求购已截止报价");
        } else if (PurchaseRecords.quoted(store, "quotes", "purchaseDetailId", line.get("purchaseDetailId"), m.get("memberId"))) {
            return fail("您已经对这条求购报过价了");
        } else if (Store.num(header.get("needRealNameAuth")) == 1 && Store.num(m.get("realNameStatus")) != 1) {
            return fail("该求购需要实名认证后报价");
        }
        Map<String, Object> quote = new LinkedHashMap<>(q);
        List<Object> imgs = new ArrayList<>();
        for (Object img : Store.list(quote.remove("purchaseDetailQuoteImgsDtoList"))) {
            imgs.add(obj(img).get("quoteImgUrl"));
        }
        quote.put("quoteImgs", imgs);
        quote.put("purchaseId", line.get("purchaseId"));
        quote.put("memberId", m.get("memberId"));
        quote.put("quoteStatus", "0");
        quote.put("quoteTime", Store.now());
        Map<String, Object> added = store.add("quotes", "quoteId", quote);
        store.update("purchases", "purchaseDetailId", line.get("purchaseDetailId"),
                Collections.singletonMap("quoteCount", Store.num(line.get("quoteCount")) + 1));
        return ok(String.valueOf(added.get("quoteId")));
    }

    /** A new project of the member, unpublished until its lines are confirmed. */
    private Object insertEngineeringProject(Request r) {
        Map<String, Object> m = member(r);
        if (m == null) {
            return expired();
        }
        Map<String, Object> project = new LinkedHashMap<>(obj(r.body.get("record")));
        project.put("purchaseId", PurchaseRecords.nextPurchaseId(store));
        project.put("memberId", m.get("memberId"));
        project.put("quoteEndTime", PurchaseRecords.time(project.get("quoteEndTime")));
        project.put("purchaseStatus", 0);
        project.put("engineeringProject", 1);
        project.put("sortNumber", 0);
        return ok(store.add("projects", null, project));
    }

    /** A line added to (or edited in) the member's project. */
    private Object insertEngineeringProjectDetail(Request r) {
        Map<String, Object> m = member(r);
        if (m == null) {
            return expired();
        }
        Map<String, Object> rec = obj(r.body.get("record"));
        Map<String, Object> project = store.find("projects", "purchaseId", rec.get("purchaseId"));
        Map<String, Object> old = Store.num(rec.get("purchaseDetailId")) > 0 ? store.find("purchases", "purchaseDetailId", rec.get("purchaseDetailId")) : null;
        if (project == null || !Store.same(project.get("memberId"), m.get("memberId"))
                || (old == null) != (Store.num(rec.get("purchaseDetailId")) <= 0)) {
            return fail("工程单不存在");
        }
        Map<String, Object> line = new LinkedHashMap<>(rec);
        long detailId = old != null ? Store.num(old.get("purchaseDetailId")) : PurchaseRecords.nextId(store, "purchases", "purchaseDetailId");
        line.put("purchaseDetailId", detailId);
        line.put("purchaseDetailParameterDtos", PurchaseRecords.params(line.remove("param"), "bidsDetailParameterId", "purchaseDetailParameterId", detailId));
        if (old != null) {
            store.update("purchases", "purchaseDetailId", detailId, line);
        } else {
            line.put("memberId", m.get("memberId"));
            line.put("engineeringProject", 1);
            line.put("quoteCount", 0);
            line.put("useSeedlingTime", project.get("completeOrderTime"));
            store.add("purchases", null, line);
        }
        return ok(String.valueOf(detailId));
    }

    /** Publishes the member's project once it has lines. */
    private Object insertEngineeringProjectSure(Request r) {
        Map<String, Object> m = member(r);
        if (m == null) {
            return expired();
        }
        Object id = r.body.get("purchaseId");
        Map<String, Object> project = store.find("projects", "purchaseId", id);
        if (project == null || !Store.same(project.get("memberId"), m.get("memberId"))) {
            return fail("工程单不存在");
        } else if (store.where("purchases", x -> Store.same(x.get("purchaseId"), id)).isEmpty()) {
            return fail("请先添加苗木");
        }
        Map<String, Object> changes = new LinkedHashMap<>();
        changes.put("purchaseStatus", 1);
        changes.put("publishTime", Store.now());
        store.update("projects", "purchaseId", id, changes);
        return ok(null);
    }

    private static Map<String, Object> myPageBean(Request r) {
        return Store.obj(r.body.get("pageBean"));
    }

    /** The member's plain purchases in one state, newest first. */
    private Object myPurchases(Request r, Predicate<Map<String, Object>> state) {
        Map<String, Object> m = member(r);
        if (m == null) {
            return expired();
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> x : store.where("purchases", x -> MyRecords.owns(x, m)
                && Store.num(x.get("engineeringProject")) == 0 && state.test(x))) {
            rows.add(MyRecords.row(store, x, m.get("memberId")));
        }
        rows.sort(Comparator.comparing((Map<String, Object> x) -> String.valueOf(x.get("publishTime"))).reversed());
        return ok(MyRecords.page(rows, myPageBean(r)));
    }

    /** The member's plain purchase closed for good, with the quotes on it. */
    private Object myDeletePurchase(Request r) {
        Map<String, Object> m = member(r);
        Object id = r.body.get("purchaseId");
        if (m == null) {
            return expired();
        } else if (!MyRecords.owns(store.find("purchases", "purchaseId", id), m)) {
            return fail("求购单不存在");
        }
        store.remove("quotes", q -> Store.same(q.get("purchaseId"), id));
        store.remove("purchases", x -> Store.same(x.get("purchaseId"), id));
        return ok("删除成功");
    }

    /** A page of the quotes on one line of the member's purchase (param purchaseDetailId, else the purchase's first line). */
    private Object myLineQuotes(Request r) {
        Map<String, Object> m = member(r);
        if (m == null) {
            return expired();
        }
        Map<String, Object> p = Store.obj(myPageBean(r).get("param"));
        Map<String, Object> line = Store.num(p.get("purchaseDetailId")) > 0 ? store.find("purchases", "purchaseDetailId", p.get("purchaseDetailId"))
                : store.find("purchases", "purchaseId", p.get("purchaseId"));
        if (!MyRecords.owns(line, m)) {
            return fail("求购单不存在");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> q : store.where("quotes", q -> Store.same(q.get("purchaseDetailId"), line.get("purchaseDetailId")))) {
            rows.add(MyRecords.quote(store, q));
        }
        rows.sort(Comparator.comparing((Map<String, Object> q) -> String.valueOf(q.get("quoteTime"))).reversed());
        return ok(MyRecords.page(rows, myPageBean(r)));
    }

    /** The buyer refuses (4, with quoteStatusNote) or chooses (6) a quote on a line of their own. */
    private Object myAnswerQuote(Request r, Object quoteId, int status) {
        Map<String, Object> m = member(r);
        if (m == null) {
            return expired();
        }
        Map<String, Object> q = store.find("quotes", "quoteId", quoteId);
        Map<String, Object> line = q == null ? null : store.find("purchases", "purchaseDetailId", q.get("purchaseDetailId"));
        if (!MyRecords.owns(line, m)) {
            return fail("报价不存在");
        } else if (!"1".equals(MyRecords.status(q))) {
            return fail(status == 4 ? "该报价不能再拒绝" : "该报价不能再选择");
        }
        Map<String, Object> changes = new LinkedHashMap<>();
        changes.put("quoteStatus", String.valueOf(status));
        changes.put("flag", status == 6);
        changes.put(status == 4 ? "quoteStatusNote" : "selectTime", status == 4 ? r.str("quoteStatusNote") : Store.now());
        store.update("quotes", "quoteId", q.get("quoteId"), changes);
        return ok(status == 4 ? "拒绝成功" : "选择成功");
    }

    /**
     * The member's quotes in one state (1 pending, 6 chosen, 4 refused) by order: a plain purchase
     * per quote, a project once with all its lines marked with the member's quote states.
     */
    private Object myQuotes(Request r, String state) {
        Map<String, Object> m = member(r);
        if (m == null) {
            return expired();
        }
        Map<Object, Map<String, Object>> rows = new LinkedHashMap<>();
        List<Map<String, Object>> quotes = store.where("quotes", q -> MyRecords.owns(q, m) && state.equals(MyRecords.status(q)));
        quotes.sort(Comparator.comparing((Map<String, Object> q) -> String.valueOf(q.get("quoteTime"))).reversed());
        for (Map<String, Object> q : quotes) {
            Map<String, Object> header = PurchaseRecords.header(store, q.get("purchaseId"));
            if (header != null && !rows.containsKey(Store.num(header.get("purchaseId")))) {
                Map<String, Object> row = MyRecords.row(store, header, m.get("memberId"));
                row.put("quoteId", String.valueOf(q.get("quoteId")));
                row.put("purchaseDetailId", q.get("purchaseDetailId"));
                rows.put(Store.num(header.get("purchaseId")), row);
            }
        }
        return ok(MyRecords.page(new ArrayList<>(rows.values()), myPageBean(r)));
    }

    /** One quote for its supplier (memberPhone: the buyer's) or for the buyer. */
    private Object myQuoteDetail(Request r) {
        Map<String, Object> m = member(r);
        Map<String, Object> q = store.find("quotes", "quoteId", r.body.get("quoteId"));
        if (m == null) {
            return expired();
        } else if (q == null) {
            return fail("报价不存在");
        }
        Map<String, Object> out = MyRecords.quote(store, q);
        if (MyRecords.owns(q, m)) {
            out.put("memberPhone", out.get("buyerPhone"));
        } else if (!MyRecords.owns(store.find("purchases", "purchaseDetailId", q.get("purchaseDetailId")), m)) {
            return fail("报价不存在");
        }
        return ok(out);
    }

    /** A project with the lines where the member's quote is in the given state. */
    private Object myProjectQuotes(Request r) {
        Map<String, Object> m = member(r);
        Map<String, Object> project = store.find("projects", "purchaseId", r.body.get("purchaseId"));
        if (m == null) {
            return expired();
        } else if (project == null) {
            return fail("工程单不存在");
        }
        List<Map<String, Object>> lines = store.where("purchases", x -> Store.same(x.get("purchaseId"), project.get("purchaseId"))
                && MyRecords.quoteOf(store, x.get("purchaseDetailId"), m.get("memberId")) != null
                && Store.same(MyRecords.status(MyRecords.quoteOf(store, x.get("purchaseDetailId"), m.get("memberId"))), r.body.get("quoteStatus")));
        return ok(PurchaseRecords.detail(store, project, lines, m.get("memberId")));
    }

    /** One line of the member's project with its header and every quote on it. */
    private Object myLineWithQuotes(Request r) {
        Map<String, Object> m = member(r);
        Map<String, Object> line = store.find("purchases", "purchaseDetailId", r.body.get("purchaseDetailId"));
        if (m == null) {
            return expired();
        } else if (!MyRecords.owns(line, m)) {
            return fail("明细不存在");
        }
        Map<String, Object> out = new LinkedHashMap<>(PurchaseRecords.header(store, line.get("purchaseId")));
        PurchaseRecords.putMember(store, out, m.get("memberId"));
        out.putAll(line);
        List<Map<String, Object>> quotes = new ArrayList<>();
        store.where("quotes", q -> Store.same(q.get("purchaseDetailId"), line.get("purchaseDetailId"))).forEach(q -> quotes.add(MyRecords.quote(store, q)));
        out.put("quoteDtoList", quotes);
        out.put("detailParameterDtos", PurchaseRecords.paramLines(Store.list(line.get("purchaseDetailParameterDtos"))));
        return ok(out);
    }

    /** The member's projects by state: 0 unpublished, 1 quoting, -1 quoting ended, 5 finished. */
    private Object myProjects(Request r) {
        Map<String, Object> m = member(r);
        if (m == null) {
            return expired();
        }
        long state = Store.num(Store.obj(myPageBean(r).get("param")).get("purchaseStatus"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> p : store.where("projects", x -> MyRecords.owns(x, m))) {
            long s = PurchaseRecords.ended(p) ? -1 : Store.num(p.get("purchaseStatus"));
            if (s == state) {
                rows.add(MyRecords.row(store, p, m.get("memberId")));
            }
        }
        return ok(MyRecords.page(rows, myPageBean(r)));
    }

    /** Deletes the member's unpublished project with its lines. */
    private Object myDeleteProject(Request r) {
        Map<String, Object> m = member(r);
        Object id = r.body.get("purchaseId");
        Map<String, Object> project = store.find("projects", "purchaseId", id);
        if (m == null) {
            return expired();
        } else if (!MyRecords.owns(project, m) || Store.num(project.get("purchaseStatus")) != 0) {
            return fail("工程单不存在");
        }
        store.remove("purchases", x -> Store.same(x.get("purchaseId"), id));
        store.remove("projects", x -> Store.same(x.get("purchaseId"), id));
        return ok("删除成功");
    }

    /** The breeds the member is buying (lines of the member's open purchases and projects). */
    private Object myPurchaseBreeds(Request r) {
        Map<String, Object> m = member(r);
        if (m == null) {
            return expired();
        }
        Set<Long> ids = new LinkedHashSet<>();
        store.where("purchases", x -> MyRecords.owns(x, m) && x.get("breedId") != null
                && PurchaseRecords.open(PurchaseRecords.header(store, x.get("purchaseId")))).forEach(x -> ids.add(Store.num(x.get("breedId"))));
        return ok(new ArrayList<>(ids));
    }

    /** Other members' open purchases and projects with a line of the given breeds, newest first. */
    private Object myPurchasesOfBreeds(Request r) {
        Map<String, Object> m = member(r);
        List<Object> breeds = Store.list(Store.obj(myPageBean(r).get("param")).get("breedIdList"));
        Map<Long, Map<String, Object>> rows = new LinkedHashMap<>();
        for (Map<String, Object> x : store.where("purchases", x -> !MyRecords.owns(x, m)
                && breeds.stream().anyMatch(b -> Store.same(b, x.get("breedId"))))) {
            Map<String, Object> header = PurchaseRecords.header(store, x.get("purchaseId"));
            if (header != null && PurchaseRecords.open(header)) {
                rows.putIfAbsent(Store.num(x.get("purchaseId")), MyRecords.row(store, header, MyRecords.id(m)));
            }
        }
        List<Map<String, Object>> list = new ArrayList<>(rows.values());
        list.sort(Comparator.comparing((Map<String, Object> x) -> String.valueOf(x.get("publishTime"))).reversed());
        return ok(MyRecords.page(list, myPageBean(r)));
    }
}
