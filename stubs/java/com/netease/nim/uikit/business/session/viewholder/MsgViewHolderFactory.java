// Stand-in for NIM UIKit's MsgViewHolderFactory: which bubble class shows a message, by the class of its attachment.
package com.netease.nim.uikit.business.session.viewholder;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.Map;

public final class MsgViewHolderFactory {
    private static final Map<Class<? extends MsgAttachment>, Class<? extends MsgViewHolderBase>> viewHolders = new HashMap<>();

    private MsgViewHolderFactory() {
    }

    public static synchronized void register(Class<? extends MsgAttachment> attach, Class<? extends MsgViewHolderBase> viewHolder) {
        viewHolders.put(attach, viewHolder);
    }

    /** The bubble class registered for the message's attachment, or null. */
    public static synchronized Class<? extends MsgViewHolderBase> getViewHolderByType(IMMessage message) {
        return message.getAttachment() == null ? null : viewHolders.get(message.getAttachment().getClass());
    }
}
