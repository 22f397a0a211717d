/*
 * Dispatches audio/video call ack packets to a handler for each packet class, chosen by q();
 * values outside the switch are ignored. Several handlers build a c_2 or similar info object from
 * the ack when n() holds and pass it with the ack to a(ack, info). The caller and incoming-call
 * handlers create a new record that starts as Missed. The callee, online-ack and hang-up handlers
 * publish an event through com.netease.nimlib.avchat.b.a.a, then update the stored record found
 * with com.netease.nimlib.avchat.d.b.
 */
package com.netease.nimlib.avchat.a.a.a;

import com.netease.nimlib.avchat.a.c.a.e;
import com.netease.nimlib.avchat.a.c.a.f;
import com.netease.nimlib.avchat.a.c.a.g;
import com.netease.nimlib.avchat.a.c.a.h;
import com.netease.nimlib.avchat.a.c.a.i;
import com.netease.nimlib.avchat.a.c.a.l;
import com.netease.nimlib.avchat.a.c.a.o;
import com.netease.nimlib.avchat.b_2;
import com.netease.nimlib.avchat.c_2;
import com.netease.nimlib.d.c.i_2;
import com.netease.nimlib.d.e.a_2;
import com.netease.nimlib.s.u;
import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;
import com.netease.nimlib.sdk.avchat.constant.AVChatRecordState;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatControlEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatNotifyOption;
import com.netease.nimlib.sdk.avchat.model.AVChatOnlineAckEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 云信音视频通话业务ACK处理
 */
public class d extends i_2 {

    @Override
    public void a(a_2 packet) {
        // Cases 4, 6, 8 and 10 share the generic handler, which passes no info; 11 and any value
        // not listed fall through with no action.
        switch (packet.q()) {
            case 1:
                a((o) packet);
                break;
            case 2:
                a((com.netease.nimlib.avchat.a.c.a.b) packet);
                break;
            case 3:
                a((i) packet);
                break;
            case 4:
            case 6:
            case 8:
            case 10:
                // 通用ack
                a((com.netease.nimlib.avchat.a.c.a.d) packet);
                break;
            case 5:
                a((com.netease.nimlib.avchat.a.c.a.c) packet);
                break;
            case 7:
                a((g) packet);
                break;
            case 9:
                a((e) packet);
                break;
            case 12:
                a((l) packet);
                break;
            case 13:
                a((f) packet);
                break;
            case 14:
                a((h) packet);
                break;
            case 15:
                a((com.netease.nimlib.avchat.a.c.a.a) packet);
                break;
        }
    }

    // 15: 反馈
    private void a(com.netease.nimlib.avchat.a.c.a.a ack) {
        com.netease.nimlib.avchat.b.a.a(ack.a());
    }

    // 13: 响应含原始呼叫请求参数的信息
    private void a(f ack) {
        // There is no n() check here, so a(ack, info) always receives a filled b_2.
        b_2 acceptInfo = new b_2();
        acceptInfo.a(ack.a());
        a(ack, acceptInfo);
    }

    // 14: sync ack
    private void a(h ack) {
        com.netease.nimlib.avchat.a.b.a.e attachment = (com.netease.nimlib.avchat.a.b.a.e) b(ack);
        c_2 syncInfo = null;
        // Info is built only when n() holds and the attachment's e() is false; otherwise a(ack,
        // null) is called.
        if (ack.n() && !attachment.e()) {
            syncInfo = new c_2();
            syncInfo.b(ack.a());
            syncInfo.c(ack.c().get(com.netease.nimlib.c_2.n()));
            syncInfo.a(ack.b());
            syncInfo.c(ack.d());
            syncInfo.a(ack.c());
            syncInfo.b(ack.e());
            syncInfo.c(ack.d());
            syncInfo.e(ack.f());
            syncInfo.a(false);
            syncInfo.b(true);
        }
        a(ack, syncInfo);
    }

    // 通用 ACK
    private void a(com.netease.nimlib.avchat.a.c.a.d ack) {
        a(ack, null);
    }

    // 1: 主叫 ack
    private void a(o ack) {
        // The record comes from the request attachment recovered by b(ack), not from the ack, so
        // it is created even when the ack fails.
        com.netease.nimlib.avchat.a.b.a.i attachment = (com.netease.nimlib.avchat.a.b.a.i) b(ack);
        com.netease.nimlib.avchat.i record = new com.netease.nimlib.avchat.i();
        record.a(AVChatType.typeOfValue(attachment.e()));
        List<String> accountList = new ArrayList<>();
        // The account list holds c_2.n() first, then the attachment's d() accounts; the
        // incoming-call handler uses the reverse order.
        accountList.add(com.netease.nimlib.c_2.n());
        accountList.addAll(attachment.d());
        record.a(accountList);
        record.b(u.a());
        // New records start as Missed; the callee-ack and online-ack handlers later switch a
        // stored record to Success or Rejected.
        record.a(AVChatRecordState.Missed);
        AVChatNotifyOption notifyOption = attachment.f();
        if (notifyOption != null) {
            record.a(notifyOption.extendMessage);
        }
        c_2 callInfo = null;
        if (ack.n()) {
            // When h() holds, a new d packet built from ack.b() goes to
            // com.netease.nimlib.d.h.a().a and callInfo stays null. Otherwise callInfo and the
            // record's b and c fields are filled from the ack.
            if (attachment.h()) {
                com.netease.nimlib.d.h.a().a(new com.netease.nimlib.avchat.a.b.a.d(ack.b()));
            } else {
                callInfo = new c_2();
                callInfo.b(ack.a());
                callInfo.c(ack.d());
                callInfo.a(ack.b());
                callInfo.c(ack.g());
                callInfo.a(ack.c());
                callInfo.a(ack.e());
                callInfo.b(ack.f());
                callInfo.a(false);
                callInfo.b(false);
                record.b(ack.a());
                record.c(ack.b());
            }
        }
        a(ack, callInfo);
        // This runs after a(ack, callInfo) on every path, so the record is passed with flag false
        // even when n() failed or h() held.
        com.netease.nimlib.avchat.e.a(record, false);
    }

    // 2: 被叫收到在线设备来电事件推送
    private void a(com.netease.nimlib.avchat.a.c.a.b ack) {
        c_2 syncInfo = new c_2();
        syncInfo.b(ack.e());
        syncInfo.a(AVChatType.typeOfValue(ack.c()));
        syncInfo.a(ack.d());
        syncInfo.a(ack.b());
        syncInfo.c(ack.f());
        syncInfo.c(ack.a());
        syncInfo.a(ack.g());
        syncInfo.b(ack.h());
        syncInfo.a(ack.i());
        syncInfo.a(true);
        syncInfo.b(false);
        // o() guards only the incoming-call notification; the Missed record below is created
        // either way.
        if (!ack.o()) {
            a(syncInfo);
            com.netease.nimlib.log.b_2.c("AVChatResponseHandler", "receive an online incoming call");
        }
        com.netease.nimlib.avchat.i record = new com.netease.nimlib.avchat.i();
        record.a(AVChatRecordState.Missed);
        record.a(AVChatType.typeOfValue(ack.c()));
        record.c(ack.d());
        record.b(ack.e());
        List<String> accountList = new ArrayList<>();
        // ack.b() comes first and c_2.n() second, the reverse of the caller path.
        accountList.add(ack.b());
        accountList.add(com.netease.nimlib.c_2.n());
        record.a(accountList);
        // The extra is read back from syncInfo, so it reflects what the setters above copied from
        // the ack.
        record.a(syncInfo.getExtra());
        com.netease.nimlib.avchat.e.a(record, false);
    }

    // 3
    private void a(i ack) {
        com.netease.nimlib.avchat.f callInfo = null;
        if (ack.n()) {
            callInfo = new com.netease.nimlib.avchat.f(ack.a());
        }
        a(ack, callInfo);
    }

    // 5
    private void a(com.netease.nimlib.avchat.a.c.a.c ack) {
        // The event is published before the lookup, so listeners hear the answer even when no
        // stored record matches ack.c().
        com.netease.nimlib.avchat.b.a.a(new AVChatCalleeAckEvent(ack.d() ? AVChatEventType.CALLEE_ACK_AGREE : AVChatEventType.CALLEE_ACK_REJECT,
                new c_2(ack.c(), ack.a(), AVChatType.typeOfValue(ack.b()))));

        com.netease.nimlib.avchat.i record = com.netease.nimlib.avchat.d.b(ack.c());
        if (record == null) {
            return;
        }
        // Agree sets Success and refreshes the record's d() timestamp. Reject sets Rejected and
        // keeps the old timestamp. Only a Rejected record is passed with flag true.
        if (ack.d()) {
            record.a(AVChatRecordState.Success);
            /** 即时更新通话记录时间戳, 拒接记录不更新 */
            record.d(u.a());
        } else {
            record.a(AVChatRecordState.Rejected);
        }
        com.netease.nimlib.avchat.e.a(record, record.getState() == AVChatRecordState.Rejected);
    }

    private void a(l ack) {
        // This has the same flow as the callee ack, but the event also carries ack.a() and
        // ack.e(), and the record is looked up by ack.b().
        com.netease.nimlib.avchat.b.a.a(new AVChatOnlineAckEvent(ack.d() ? AVChatEventType.CALLEE_ONLINE_CLIENT_ACK_AGREE : AVChatEventType.CALLEE_ONLINE_CLIENT_ACK_REJECT,
                new c_2(ack.b(), null, AVChatType.typeOfValue(ack.c()), ack.a()),
                ack.e()));

        com.netease.nimlib.avchat.i record = com.netease.nimlib.avchat.d.b(ack.b());
        if (record == null) {
            return;
        }
        if (ack.d()) {
            record.a(AVChatRecordState.Success);
            /** 即时更新通话记录时间戳, 拒接记录不更新 */
            record.d(u.a());
        } else {
            record.a(AVChatRecordState.Rejected);
        }
        com.netease.nimlib.avchat.e.a(record, record.getState() == AVChatRecordState.Rejected);
    }

    private void a(g ack) {
        // The hang-up event is published before the record check, with type UNKNOWN.
        com.netease.nimlib.avchat.b.a.a(new AVChatCommonEvent(AVChatEventType.PEER_HANG_UP, new c_2(ack.b(), ack.a(), AVChatType.UNKNOWN, ack.c())));

        com.netease.nimlib.avchat.i record = com.netease.nimlib.avchat.d.b(ack.b());
        if (record == null) {
            return;
        }
        // Only a record with zero duration is updated and passed on; one that already has a
        // duration goes straight to the state check.
        if (record.getDuration() == 0) {
            // Duration is (ack.c() - record.e()) / 1000 in integer division, so c() = 1065500 and
            // e() = 1000000 give 65, with the remainder dropped. It is set only when f() is false
            // and e() is positive.
            if (!record.f() && record.e() > 0) {
                // 校正时长
                record.a((int) ((ack.c() - record.e()) / 1000));
            }
            com.netease.nimlib.avchat.e.a(record, false);
            com.netease.nimlib.avchat.e.a(record);
        }
        // e.b runs for any state other than Missed, whether or not the duration branch ran.
        if (record.getState() != AVChatRecordState.Missed) {
            com.netease.nimlib.avchat.e.b(record);
        }
    }

    private void a(e ack) {
        // ack.b() is passed as the event's third argument, and the call type is UNKNOWN.
        com.netease.nimlib.avchat.b.a.a(new AVChatControlEvent(AVChatEventType.CONTROL_NOTIFICATION,
                new c_2(ack.c(), ack.a(), AVChatType.UNKNOWN), ack.b()));
    }

    private void a(c_2 info) {
        // A null info is logged and dropped instead of reaching com.netease.nimlib.avchat.g.a.a.a.
        if (info == null) {
            com.netease.nimlib.log.b_2.e("AVChatResponseHandler", "receive a incoming call but info is null");
            return;
        }
        com.netease.nimlib.avchat.g.a.a.a(info);
    }
}
