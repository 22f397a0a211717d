package com.ixrivo.tm.stub;

// Part of the backend stand-in: HttpClient's PurchaseApi.

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

class PurchaseApi extends Api {

    PurchaseApi(Store store) {
        super("purchase", store);
        on("getMyQuotePurchase", r -> myPurchases(r, x -> Store.num(x.get("purchaseStatus")) == 1 && !MyRecords.ended(x)));
        on("getMyFinishPurchase", r -> myPurchases(r, x -> MyRecords.ended(x) || Store.num(x.get("purchaseStatus")) == 5));
        on("getMyRefusePurchase", r -> myPurchases(r, x -> Store.num(x.get("purchaseStatus")) == 3));
        on("deletePurchase", this::myDeletePurchase);
        on("getMyPurchaseDetailQuote", this::myLineQuotes);
        on("getPurchaseDetail", this::myPurchaseDetail);
        on("selectByPurchaseDetail", this::myLineDetail);
        on("refuseQuotePurchaseById", r -> myAnswerQuote(r, r.body.get("quoteId"), 4));
        on("choosePurchaseSupply", r -> myAnswerQuote(r, r.body.get("quoteId"), 6));
        on("getMyQuoteDoing", r -> myQuotes(r, "1"));
        on("getMyQuoteSelect", r -> myQuotes(r, "6"));
        on("getMyQuoteUnSelect", r -> myQuotes(r, "4"));
        on("getQuoteDetail", this::myQuoteDetail);
        on("selectProjectQuoteDetail", this::myProjectQuotes);
        on("selectDetailByQuote", this::myLineWithQuotes);
        on("selectMyPurchaseByStatus", this::myProjects);
        on("insertEngineeringProjectSure", this::myPublishProject);
        on("deleteReleaseFor", this::myDeleteProject);
        on("selectPurchaseBreedIdByMemberId", this::myPurchaseBreeds);
        on("selectPurchaseDetailByBreedId", this::myPurchasesOfBreeds);
    }

    private static Map<String, Object> myPageBean(Request r) {
        return MyRecords.obj(r.body.get("pageBean"));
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
        Map<String, Object> p = MyRecords.obj(myPageBean(r).get("param"));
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

    /** A purchase or project with all its lines. */
    private Object myPurchaseDetail(Request r) {
        Map<String, Object> header = MyRecords.header(store, r.body.get("purchaseId"));
        return header == null ? fail("求购单不存在")
                : ok(MyRecords.detail(store, header, MyRecords.lines(store, header.get("purchaseId")), MyRecords.id(member(r))));
    }

    /** One line with its purchase's header. */
    private Object myLineDetail(Request r) {
        Map<String, Object> line = store.find("purchases", "purchaseDetailId", r.body.get("purchaseDetailId"));
        return line == null ? fail("明细不存在") : ok(MyRecords.detail(store, MyRecords.header(store, line.get("purchaseId")),
                Collections.singletonList(line), MyRecords.id(member(r))));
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
        changes.put(status == 4 ? "quoteStatusNote" : "selectTime", status == 4 ? r.str("quoteStatusNote") : MyRecords.now());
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
            Map<String, Object> header = MyRecords.header(store, q.get("purchaseId"));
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
        return ok(MyRecords.detail(store, project, lines, m.get("memberId")));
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
        Map<String, Object> out = new LinkedHashMap<>(MyRecords.header(store, line.get("purchaseId")));
        MyRecords.putBuyer(store, out, m.get("memberId"));
        out.putAll(line);
        List<Map<String, Object>> quotes = new ArrayList<>();
        store.where("quotes", q -> Store.same(q.get("purchaseDetailId"), line.get("purchaseDetailId"))).forEach(q -> quotes.add(MyRecords.quote(store, q)));
        out.put("quoteDtoList", quotes);
        out.put("detailParameterDtos", MyRecords.paramLines(line.get("purchaseDetailParameterDtos")));
        return ok(out);
    }

    /** The member's projects by state: 0 unpublished, 1 quoting, -1 quoting ended, 5 finished. */
    private Object myProjects(Request r) {
        Map<String, Object> m = member(r);
        if (m == null) {
            return expired();
        }
        long state = Store.num(MyRecords.obj(myPageBean(r).get("param")).get("purchaseStatus"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> p : store.where("projects", x -> MyRecords.owns(x, m))) {
            long s = MyRecords.ended(p) ? -1 : Store.num(p.get("purchaseStatus"));
            if (s == state) {
                rows.add(MyRecords.row(store, p, m.get("memberId")));
            }
        }
        return ok(MyRecords.page(rows, myPageBean(r)));
    }

    /** Publishes the member's unpublished project once it has lines. */
    private Object myPublishProject(Request r) {
        Map<String, Object> m = member(r);
        Object id = r.body.get("purchaseId");
        Map<String, Object> project = store.find("projects", "purchaseId", id);
        if (m == null) {
            return expired();
        } else if (!MyRecords.owns(project, m)) {
            return fail("工程单不存在");
        } else if (MyRecords.lines(store, id).isEmpty()) {
            return fail("请先添加苗木");
        }
        Map<String, Object> changes = new LinkedHashMap<>();
        changes.put("purchaseStatus", 1);
        changes.put("publishTime", MyRecords.now());
        store.update("projects", "purchaseId", id, changes);
        return ok("发布成功");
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
                && MyRecords.open(MyRecords.header(store, x.get("purchaseId")))).forEach(x -> ids.add(Store.num(x.get("breedId"))));
        return ok(new ArrayList<>(ids));
    }

    /** Other members' open purchases and projects with a line of the given breeds, newest first. */
    private Object myPurchasesOfBreeds(Request r) {
        Map<String, Object> m = member(r);
        List<Object> breeds = MyRecords.list(MyRecords.obj(myPageBean(r).get("param")).get("breedIdList"));
        Map<Long, Map<String, Object>> rows = new LinkedHashMap<>();
        for (Map<String, Object> x : store.where("purchases", x -> !MyRecords.owns(x, m)
                && breeds.stream().anyMatch(b -> Store.same(b, x.get("breedId"))))) {
            Map<String, Object> header = MyRecords.header(store, x.get("purchaseId"));
            if (header != null && MyRecords.open(header)) {
                rows.putIfAbsent(Store.num(x.get("purchaseId")), MyRecords.row(store, header, MyRecords.id(m)));
            }
        }
        List<Map<String, Object>> list = new ArrayList<>(rows.values());
        list.sort(Comparator.comparing((Map<String, Object> x) -> String.valueOf(x.get("publishTime"))).reversed());
        return ok(MyRecords.page(list, myPageBean(r)));
    }
}
