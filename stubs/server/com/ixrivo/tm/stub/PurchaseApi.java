package com.ixrivo.tm.stub;

// Part of the backend stand-in: HttpClient's PurchaseApi.

import static com.ixrivo.tm.stub.PurchaseRecords.obj;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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
            line.put("publishTime", PurchaseRecords.now());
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
        for (Object img : PurchaseRecords.list(quote.remove("purchaseDetailQuoteImgsDtoList"))) {
            imgs.add(obj(img).get("quoteImgUrl"));
        }
        quote.put("quoteImgs", imgs);
        quote.put("purchaseId", line.get("purchaseId"));
        quote.put("memberId", m.get("memberId"));
        quote.put("quoteStatus", "0");
        quote.put("quoteTime", PurchaseRecords.now());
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
        changes.put("publishTime", PurchaseRecords.now());
        store.update("projects", "purchaseId", id, changes);
        return ok(null);
    }
}
