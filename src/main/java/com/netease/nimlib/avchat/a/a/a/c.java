/*
 * Processes a list response of call records. Each payload becomes a record that goes to e.a, its
 * duration is forwarded to the matching session, and Missed records get extra handling. The e(12)
 * value of every accepted payload is collected and sent back in one packet built with the bytes 9
 * and 11.
 */
package com.netease.nimlib.avchat.a.a.a;

import com.netease.nimlib.avchat.a.c.a.n;
import com.netease.nimlib.avchat.e;
import com.netease.nimlib.avchat.g;
import com.netease.nimlib.avchat.i;
import com.netease.nimlib.d.c.i_2;
import com.netease.nimlib.d.e.a_2;
import com.netease.nimlib.d.h;
import com.netease.nimlib.sdk.avchat.constant.AVChatRecordState;
import com.netease.nimlib.session.k;

import java.util.ArrayList;
import java.util.List;

/**
 * 通话记录列表响应处理
 */

public class c extends i_2 {

    @Override
    public void a(a_2 basePacket) {
        if (!basePacket.n()) {
            return;
        }
        n ack = (n) basePacket;
        // Sized to the payload count, but entries are added only for payloads that yield a
        // non-null record.
        List<Long> notifyIds = new ArrayList<>(ack.a().size());

        for (com.netease.nimlib.push.packet.b.c payload : ack.a()) {
            i record = i.b(payload.c(10));
            // A payload whose record cannot be built is skipped and left out of the reply.
            if (record == null) {
                continue;
            }

            e.a(record, record.getState() != AVChatRecordState.Missed);
            com.netease.nimlib.session.c info = (com.netease.nimlib.session.c) k.b(String.valueOf(record.d()));
            if (info != null) {
                g.a.a.a(info.getUuid(), record.getDuration());
            }

            // For a Missed record, the session found above, if any, is wrapped in a one-element
            // list for com.netease.nimlib.l.b.b. e.a(record) runs whether or not a session was
            // found.
            if (record.getState() == AVChatRecordState.Missed) {
                if (info != null) {
                    ArrayList<com.netease.nimlib.session.c> sessions = new ArrayList<>();
                    sessions.add(info);
                    com.netease.nimlib.l.b.b(sessions);
                }

                e.a(record);
            }
            notifyIds.add(payload.e(12));
        }

        // No reply is sent when the response was empty or every payload was skipped.
        if (!notifyIds.isEmpty()) {
            com.netease.nimlib.d.d.d.a responsePacket = new com.netease.nimlib.d.d.d.a();
            responsePacket.a((byte) 9);
            responsePacket.b((byte) 11);
            responsePacket.a(notifyIds);
            h.a().a(responsePacket, com.netease.nimlib.d.g.b.d);
        }
    }
}
