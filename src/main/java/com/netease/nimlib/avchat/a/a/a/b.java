/*
 * Handles a call-record response. If the packet fails n(), nothing happens. Otherwise the value
 * read with c(10) becomes a record, which is marked with b(true) and passed to e.a with a flag
 * that is true for Missed.
 */
package com.netease.nimlib.avchat.a.a.a;

import com.netease.nimlib.avchat.a.c.a.m;
import com.netease.nimlib.avchat.e;
import com.netease.nimlib.avchat.g;
import com.netease.nimlib.avchat.i;
import com.netease.nimlib.d.c.i_2;
import com.netease.nimlib.d.e.a_2;
import com.netease.nimlib.sdk.avchat.constant.AVChatRecordState;
import com.netease.nimlib.session.k;

/**
 * 通话记录响应处理
 */

public class b extends i_2 {

    @Override
    public void a(a_2 basePacket) {
        if (!basePacket.n()) {
            return;
        }
        m ack = (m) basePacket;
        i record = i.b(ack.a().c(10));
        record.b(true);
        e.a(record, record.getState() == AVChatRecordState.Missed);
        // The session is looked up by the string form of record.d(); when none is found, the
        // duration is not forwarded.
        com.netease.nimlib.session.c info = (com.netease.nimlib.session.c) k.b(String.valueOf(record.d()));
        if (info != null) {
            g.a.a.a(info.getUuid(), record.getDuration());
        }
    }
}
