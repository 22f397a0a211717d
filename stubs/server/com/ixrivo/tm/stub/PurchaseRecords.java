package com.ixrivo.tm.stub;

// Part of the backend stand-in: the views of purchases, projects and bid orders that PurchaseApi and
// BiddingApi answer with, built from the stored records.
// Collections: "purchases" (one record per purchase line: a plain purchase has one line, a project's
// lines carry engineeringProject 1 and the project's purchaseId), "projects" (project headers),
// "quotes" (quotes on purchase lines), "bids" (bid orders), "bidLines" (their lines), "bidQuotes".

import static com.ixrivo.tm.stub.Store.obj;
import static com.ixrivo.tm.stub.Store.list;
import static com.ixrivo.tm.stub.Store.now;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class PurchaseRecords {

    private PurchaseRecords() {
    }

    /** The app sends times as "y-m-d  h:m:s" (two spaces): stored with one. */
    static String time(Object t) {
        return t == null ? null : t.toString().trim().replaceAll("\\s+", " ");
    }

    /** The order was closed (purchaseStatus -1), or its end of quoting has passed. */
    static boolean ended(Map<String, Object> header) {
        String end = time(header.get("quoteEndTime"));
        return Store.num(header.get("purchaseStatus")) == -1
                || Store.num(header.get("purchaseStatus")) == 1 && end != null && end.compareTo(now()) <= 0;
    }

    /** Published, quoting not ended and not hidden while its owner edits it. */
    static boolean open(Map<String, Object> header) {
        return Store.num(header.get("purchaseStatus")) == 1 && !ended(header) && !Boolean.TRUE.equals(header.get("archived"));
    }

    /** The next purchaseId: purchases and projects share one numbering. */
    static long nextPurchaseId(Store store) {
        long max = 0;
        for (String c : new String[]{"purchases", "projects"}) {
            for (Map<String, Object> r : store.all(c)) {
                max = Math.max(max, Store.num(r.get("purchaseId")));
            }
        }
        return max + 1;
    }

    static long nextId(Store store, String coll, String key) {
        long max = 0;
        for (Map<String, Object> r : store.all(coll)) {
            max = Math.max(max, Store.num(r.get(key)));
        }
        return max + 1;
    }

    /** "胸径:8-10cm", or one bound alone. */
    static String paramText(Map<String, Object> p) {
        String v1 = p.get("valueRange1") == null ? "" : p.get("valueRange1").toString();
        String v2 = p.get("valueRange2") == null ? "" : p.get("valueRange2").toString();
        String unit = p.get("valueUnit") == null ? "" : p.get("valueUnit").toString();
        String value = !v1.isEmpty() && !v2.isEmpty() ? v1 + "-" + v2 : v1 + v2;
        return value + unit;
    }

    static Map<String, Object> paramMap(List<Object> params) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (Object o : params) {
            m.put(String.valueOf(obj(o).get("parameterTypeName")), paramText(obj(o)));
        }
        return m;
    }

    static List<String> paramLines(List<Object> params) {
        List<String> lines = new ArrayList<>();
        for (Object o : params) {
            lines.add(obj(o).get("parameterTypeName") + ":" + paramText(obj(o)));
        }
        return lines;
    }

    /** The app's parameter dtos as stored: the id under fromIdKey kept under idKey, or "owner-n". */
    static List<Object> params(Object given, String fromIdKey, String idKey, Object ownerId) {
        List<Object> out = new ArrayList<>();
        for (Object o : list(given)) {
            Map<String, Object> p = new LinkedHashMap<>(obj(o));
            Object oldId = p.remove(fromIdKey);
            p.put(idKey, oldId == null || oldId.toString().isEmpty() ? Store.num(ownerId) + "-" + (out.size() + 1) : oldId);
            out.add(p);
        }
        return out;
    }

    /** The member's name, photo, phone and verification marks, under the app's field names. */
    static void putMember(Store store, Map<String, Object> out, Object memberId) {
        Map<String, Object> m = store.find("members", "memberId", memberId);
        Map<String, Object> c = store.find("companies", "memberId", memberId);
        if (m != null) {
            out.put("nickName", m.get("nickName"));
            out.put("linkman", m.get("nickName"));
            out.put("tel", m.get("tel"));
            out.put("linkTel", m.get("tel"));
            out.put("memberPhotoUrl", m.get("photoUrl"));
            out.put("memberChekRealName", Store.num(m.get("realNameStatus")) == 1);
        }
        if (c != null) {
            out.put("companyName", c.get("companyName"));
            out.put("companyCheckRealName", Store.num(c.get("checkRealName")) == 1);
        }
    }

    static boolean quoted(Store store, String coll, String lineKey, Object lineId, Object memberId) {
        return memberId != null && !store.where(coll, q -> Store.same(q.get(lineKey), lineId)
                && Store.same(q.get("memberId"), memberId)).isEmpty();
    }

    /**
     * A purchase line as the app's PurchaseDetailBean / PurchaseBean, with the viewer's quote on it:
     * its state (quoteStatus "1" pending, "4" refused, "6" chosen; none when not quoted) and the quote.
     */
    static Map<String, Object> line(Store store, Map<String, Object> line, Object viewerId) {
        Map<String, Object> out = new LinkedHashMap<>(line);
        Map<String, Object> mine = viewerId == null ? null : MyRecords.quoteOf(store, line.get("purchaseDetailId"), viewerId);
        out.put("quoteStatus", mine == null ? null : MyRecords.status(mine));
        out.put("quoteStatusNote", mine == null ? null : mine.get("quoteStatusNote"));
        out.put("myQuote", mine == null ? 0 : 1);
        if (mine != null) {
            out.put("quoteDtoList", java.util.Collections.singletonList(MyRecords.quote(store, mine)));
        }
        out.put("paramMap", paramMap(list(line.get("purchaseDetailParameterDtos"))));
        return out;
    }

    /** The lines of a purchase id (one for a plain purchase). */
    static List<Map<String, Object>> lines(Store store, Object purchaseId) {
        return store.where("purchases", x -> Store.same(x.get("purchaseId"), purchaseId));
    }

    /** The order header of a purchase id: a project, or the first line of a plain purchase. */
    static Map<String, Object> header(Store store, Object purchaseId) {
        Map<String, Object> project = store.find("projects", "purchaseId", purchaseId);
        return project != null ? project : store.find("purchases", "purchaseId", purchaseId);
    }

    /** A purchase (or project) with the given lines, as the app's PurchaseDetailResult.DataBean. */
    static Map<String, Object> detail(Store store, Map<String, Object> header, List<Map<String, Object>> lines, Object viewerId) {
        Map<String, Object> out = new LinkedHashMap<>(header);
        putMember(store, out, header.get("memberId"));
        List<Object> dtos = new ArrayList<>();
        long quoteCount = 0;
        for (Map<String, Object> l : lines) {
            Map<String, Object> dto = line(store, l, viewerId);
            for (String key : new String[]{"addrCode", "useSeedlingAddr", "useSeedlingPosition"}) {
                if (dto.get(key) == null) {
                    dto.put(key, header.get(key));
                }
            }
            dtos.add(dto);
            quoteCount += Store.num(l.get("quoteCount"));
        }
        out.put("purchaseDetailDtos", dtos);
        out.put("quoteCount", quoteCount);
        boolean open = open(header);
        out.put("flag", open);
        out.put("remark", !MallData.empty(header.get("remark")) ? header.get("remark") : open ? "" : "该求购已截止报价");
        Map<String, Object> first = lines.isEmpty() ? new LinkedHashMap<>() : lines.get(0);
        List<Object> params = list(first.get("purchaseDetailParameterDtos"));
        out.put("purchaseDetailParameterDtos", params);
        out.put("detailParameterDtos", paramLines(params));
        Object photos = first.get("photoUrl");
        out.put("photoUrl", photos == null || photos.toString().isEmpty()
                ? new ArrayList<>() : Arrays.asList(photos.toString().split(",")));
        if (out.get("demandNote") == null) {
            out.put("demandNote", first.get("demandNote"));
        }
        if (out.get("useSeedlingTime") == null) {
            out.put("useSeedlingTime", first.get("useSeedlingTime"));
        }
        return out;
    }

    /** A project as a row of the project list (PurchaseBean): its breeds as purchaseDetails. */
    static Map<String, Object> projectRow(Store store, Map<String, Object> project) {
        Map<String, Object> out = new LinkedHashMap<>(project);
        List<Object> breeds = new ArrayList<>();
        for (Map<String, Object> l : store.where("purchases", x -> Store.same(x.get("purchaseId"), project.get("purchaseId")))) {
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("breedName", l.get("breedName"));
            b.put("purchaseDetailId", l.get("purchaseDetailId"));
            breeds.add(b);
        }
        out.put("purchaseDetails", breeds);
        Map<String, Object> c = store.find("companies", "memberId", project.get("memberId"));
        out.put("buyerName", c != null ? c.get("companyName") : project.get("companyName"));
        return out;
    }

    /** A purchase line (projects: a project header) that the lists show: published, not taken down (3), not archived. */
    static boolean listed(Map<String, Object> x, boolean projects) {
        return Store.num(x.get("purchaseStatus")) >= 1 && Store.num(x.get("purchaseStatus")) != 3 && !Boolean.TRUE.equals(x.get("archived"))
                && Store.num(x.get("engineeringProject")) == (projects ? 1 : 0);
    }

    /** A row of the purchase (or project) list, isQuote 1 while it takes quotes. */
    static Map<String, Object> listRow(Store store, Map<String, Object> x, boolean projects, Object viewerId) {
        Map<String, Object> row = projects ? projectRow(store, x) : line(store, x, viewerId);
        row.put("isQuote", open(x) ? 1 : 0);
        return row;
    }

    static boolean bidListed(Map<String, Object> bid) {
        return Store.num(bid.get("inviteBidsStatus")) >= 1;
    }

    /** A bid order as a row of the bid list (BiddingBean): its lines' breeds joined. */
    static Map<String, Object> bidRow(Store store, Map<String, Object> bid) {
        Map<String, Object> out = new LinkedHashMap<>(bid);
        List<String> breeds = new ArrayList<>();
        for (Map<String, Object> l : store.where("bidLines", l -> Store.same(l.get("inviteBidsOrderId"), bid.get("inviteBidsOrderId")))) {
            breeds.add(String.valueOf(l.get("breedName")));
        }
        out.put("detailBreeds", String.join(",", breeds));
        out.put("breedName", String.join(",", breeds));
        return out;
    }

    /** A bid order's line as the app's BidDetailsBean, with the viewer's quote mark. */
    static Map<String, Object> bidLine(Store store, Map<String, Object> line, Object viewerId) {
        Map<String, Object> out = new LinkedHashMap<>(line);
        out.put("quoteStatus", quoted(store, "bidQuotes", "inviteBidsDetailId", line.get("inviteBidsDetailId"), viewerId) ? "1" : null);
        return out;
    }

    /** Does the area code lie within the filter's area (province "330000" holds "330106")? */
    static boolean inArea(Object code, String filter) {
        if (filter == null || filter.isEmpty() || "86".equals(filter)) {
            return true;
        }
        String prefix = filter.replaceAll("(00)+$", "");
        return code != null && code.toString().startsWith(prefix);
    }
}
