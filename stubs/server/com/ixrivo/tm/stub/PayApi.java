/*
 * Keeps wallets, wallet records, cash-out codes and orders in the store and answers the pay
 * endpoints from them. The money moves only in the store: nothing here makes a payment to Alipay
 * or WeChat Pay, and nothing receives their confirmation.
 */
package com.ixrivo.tm.stub;

// Part of the backend stand-in: HttpClient's PayApi.

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class PayApi extends Api {

    PayApi(Store store) {
        super("pay", store);
        on("getAccountData", r -> member(r) == null ? expired() : ok(myWallet(member(r))));
        on("getCashOutAlipayVerifyCode", this::myCashOutCode);
        on("aliPayCashOut", this::myCashOut);
        on("getPayOrderInfo", this::myDepositOrder);
        on("buyDeposit", this::myBuyDeposit);
        on("callBackDeposit", this::myExitDeposit);
        on("aliPay", r -> myPayOrder(r, "alipay"));
        on("wxPay", r -> myPayOrder(r, "wxpay"));
    }

    /** The member's wallet (amount: balance, deposit: the bidding deposit held, both in fen). */
    private Map<String, Object> myWallet(Map<String, Object> m) {
        Map<String, Object> w = store.find("wallets", "memberId", m.get("memberId"));
        if (w == null) {
            w = new LinkedHashMap<>();
            w.put("memberId", m.get("memberId"));
            w.put("amount", 0);
            w.put("deposit", 0);
            store.add("wallets", null, w);
        }
        return w;
    }

    /** Moves money into (positive) or out of the balance and the deposit, and records it. */
    private void myBook(Map<String, Object> m, String type, long amount, long deposit, Object orderId) {
        Map<String, Object> w = myWallet(m);
        Map<String, Object> changes = new LinkedHashMap<>();
        changes.put("amount", Store.num(w.get("amount")) + amount);
        changes.put("deposit", Store.num(w.get("deposit")) + deposit);
        store.update("wallets", "memberId", m.get("memberId"), changes);
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("memberId", m.get("memberId"));
        record.put("type", type);
        record.put("amount", amount);
        record.put("deposit", deposit);
        record.put("orderId", orderId);
        record.put("createTime", Store.now());
        store.add("walletRecords", "recordId", record);
    }

    /** A 6-digit code texted to the member's phone for a cash-out of at most the balance. */
    private Object myCashOutCode(Request r) {
        Map<String, Object> m = member(r);
        if (m == null) {
            return expired();
        } else if (r.num("amtTotal", 0) <= 0 || r.num("amtTotal", 0) > Store.num(myWallet(m).get("amount"))) {
            return fail("提现金额超出余额");
        }
        Map<String, Object> code = new LinkedHashMap<>();
        code.put("orderId", r.str("orderId"));
        code.put("memberId", m.get("memberId"));
        code.put("tel", m.get("tel"));
        code.put("amtTotal", r.num("amtTotal", 0));
        code.put("code", String.format("%06d", new java.util.Random().nextInt(1000000)));
        store.remove("cashOutCodes", c -> Store.same(c.get("orderId"), r.str("orderId")));
        store.add("cashOutCodes", null, code);
        return ok("验证码已发送");
    }

    /** Pays the amount out of the balance to an Alipay account once the texted code matches. */
    private Object myCashOut(Request r) {
        Map<String, Object> m = member(r);
        if (m == null) {
            return expired();
        }
        Map<String, Object> code = store.find("cashOutCodes", "orderId", r.str("orderId"));
        if (code == null || !Store.same(code.get("code"), r.str("code")) || !Store.same(code.get("memberId"), m.get("memberId"))) {
            return fail("验证码错误");
        } else if (r.num("amtTotal", 0) != Store.num(code.get("amtTotal")) || r.num("amtTotal", 0) > Store.num(myWallet(m).get("amount"))) {
            return fail("提现金额超出余额");
        }
        store.remove("cashOutCodes", c -> Store.same(c.get("orderId"), r.str("orderId")));
        myBook(m, "cashOut:" + r.str("account") + "/" + r.str("accountName"), -r.num("amtTotal", 0), 0, r.str("orderId"));
        return ok("申请提现成功");
    }

    /** The company's unpaid deposit order, and whether the balance covers it (status 1). */
    private Object myDepositOrder(Request r) {
        Map<String, Object> m = member(r);
        if (m == null) {
            return expired();
        }
        List<Map<String, Object>> orders = store.where("orders", o -> Store.same(o.get("companyId"), r.body.get("companyId"))
                && MyRecords.owns(o, m) && Store.num(o.get("status")) == 0);
        if (orders.isEmpty()) {
            return fail("没有待支付的订单");
        }
        List<Map<String, Object>> shown = new ArrayList<>();
        for (Map<String, Object> o : orders) {
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("orderId", o.get("orderId"));
            bean.put("amtTotal", o.get("amtTotal"));
            bean.put("orderType", o.get("orderType"));
            shown.add(bean);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("status", Store.num(myWallet(m).get("amount")) >= Store.num(orders.get(0).get("amtTotal")) ? 1 : 0);
        data.put("orders", shown);
        return ok(data);
    }

    /** Pays a deposit order from the balance: the money is held as deposit and the company is shortlisted. */
    private Object myBuyDeposit(Request r) {
        Map<String, Object> m = member(r);
        if (m == null) {
            return expired();
        }
        Map<String, Object> order = store.find("orders", "orderId", Store.obj(r.body.get("dto")).get("orderId"));
        if (!MyRecords.owns(order, m) || Store.num(order.get("status")) != 0) {
            return fail("订单不存在");
        } else if (Store.num(myWallet(m).get("amount")) < Store.num(order.get("amtTotal"))) {
            return fail("余额不足");
        }
        long amt = Store.num(order.get("amtTotal"));
        myBook(m, "deposit", -amt, amt, order.get("orderId"));
        Map<String, Object> paid = new LinkedHashMap<>();
        paid.put("status", 1);
        paid.put("payWay", "balance");
        paid.put("payTime", Store.now());
        store.update("orders", "orderId", order.get("orderId"), paid);
        Map<String, Object> company = new LinkedHashMap<>();
        company.put("depositStatus", 1);
        company.put("depositTime", Store.now());
        store.update("companies", "companyId", order.get("companyId"), company);
        return ok("购买成功");
    }

    /** Leaves the shortlist: the deposit goes back to the balance and a new deposit order waits. */
    private Object myExitDeposit(Request r) {
        Map<String, Object> m = member(r);
        Map<String, Object> company = store.find("companies", "companyId", r.body.get("companyId"));
        if (m == null) {
            return expired();
        } else if (!MyRecords.owns(company, m) || Store.num(company.get("depositStatus")) != 1) {
            return fail("未缴纳入围金");
        }
        long held = Store.num(myWallet(m).get("deposit"));
        myBook(m, "exitDeposit", held, -held, null);
        store.update("companies", "companyId", company.get("companyId"), Collections.singletonMap("depositStatus", 0));
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("companyId", company.get("companyId"));
        order.put("memberId", m.get("memberId"));
        order.put("amtTotal", held);
        order.put("orderType", "2");
        order.put("status", 0);
        order.put("orderId", "D" + System.currentTimeMillis());
        store.add("orders", null, order);
        return ok("退出入围成功");
    }

    /**
     * An order to pay with Alipay (the signed order string) or WeChat Pay (the PayReq fields). The
     * order stays unpaid: only the payment provider's notice could mark it paid.
     */
    private Object myPayOrder(Request r, String way) {
        Map<String, Object> m = member(r);
        Map<String, Object> order = store.find("orders", "orderId", r.str("orderId"));
        if (m == null) {
            return expired();
        } else if (!MyRecords.owns(order, m) || Store.num(order.get("status")) != 0 || r.num("amtTotal", -1) != Store.num(order.get("amtTotal"))) {
            return fail("订单不存在");
        }
        store.update("orders", "orderId", order.get("orderId"), Collections.singletonMap("payWay", way));
        String nonce = java.util.UUID.randomUUID().toString().replace("-", "");
        if ("alipay".equals(way)) {
            // The sign field is a random hex string, not an RSA signature over the order fields,
            // so Alipay would not accept this order string for a real payment.
            return ok("app_id=2021000000000000&amp;method=alipay.trade.app.pay&amp;out_trade_no=" + order.get("orderId")
                    + "&amp;total_amount=" + String.format("%.2f", Store.num(order.get("amtTotal")) / 100.0) + "&amp;sign=" + nonce);
        }
        Map<String, Object> req = new LinkedHashMap<>();
        req.put("partnerid", "1900000109");
        req.put("prepayid", "wx" + order.get("orderId"));
        req.put("package", "Sign=WXPay");
        req.put("noncestr", nonce);
        req.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // The sign is the nonce in upper case, not WeChat Pay's signature over the request fields,
        // and the partner id and prepay id are made up, so WeChat Pay would reject this request.
        req.put("sign", nonce.toUpperCase());
        return ok(req);
    }
}
