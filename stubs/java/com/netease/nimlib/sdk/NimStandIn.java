// Stand-in for the NIM SDK's local store and server link: login state, received messages and recent-contact observers, in memory.
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * One singleton implements every service here, whereas the real SDK's getService returns a
 * separate object per interface; receive and read have no SDK counterpart.
 */
public final class NimStandIn implements AuthService, MsgService, MsgServiceObserve {
    static final NimStandIn INSTANCE = new NimStandIn();
    /** NIM's code for a wrong account or token. */
    private static final int CODE_AUTH_FAILED = 302;

    private final List<Message> messages = new ArrayList<>();
    private final List<Observer<List<RecentContact>>> recentObservers = new ArrayList<>();
    private LoginInfo loginInfo;

    private static final class Message implements RecentContact {
        final String from;
        final String content;
        final long time;
        int unread;

        Message(String from, String content, long time, int unread) {
            this.from = from;
            this.content = content;
            this.time = time;
            this.unread = unread;
        }

        @Override
        public String getContactId() {
            return from;
        }

        @Override
        public String getContent() {
            return content;
        }

        @Override
        public long getTime() {
            return time;
        }

        @Override
        public int getUnreadCount() {
            return unread;
        }
    }

    private NimStandIn() {
    }

    /** Answers on the main thread; an empty account or token fails. Another account starts with no messages. */
    public static void login(LoginInfo info, RequestCallback<LoginInfo> callback) {
        // The real SDK logs in through AuthService.login, which returns an AbortableFuture; here
        // the method is static and only the callback reports the answer.
        new Handler(Looper.getMainLooper()).post(() -> {
            // Only empty values fail here; the real NIM server also rejects a token that does not
            // belong to the account.
            if (info == null || isEmpty(info.getAccount()) || isEmpty(info.getToken())) {
                if (callback != null) {
                    callback.onFailed(CODE_AUTH_FAILED);
                }
                return;
            }
            synchronized (INSTANCE) {
                // Switching to another account drops all stored messages, so switching back finds
                // none; the real SDK keeps each account's history on the device.
                if (INSTANCE.loginInfo == null
                        || !info.getAccount().equals(INSTANCE.loginInfo.getAccount())) {
                    INSTANCE.messages.clear();
                }
                INSTANCE.loginInfo = info;
            }
            if (callback != null) {
                callback.onSuccess(info);
            }
        });
    }

    /**
     * What the NIM server would deliver to the logged-in account: stores an unread message and tells
     * the recent-contact observers. Returns false when nobody is logged in.
     */
    public static boolean receive(String fromAccount, String content) {
        RecentContact contact;
        synchronized (INSTANCE) {
            if (INSTANCE.loginInfo == null) {
                return false;
            }
            Message m = new Message(fromAccount, content, System.currentTimeMillis(), 1);
            INSTANCE.messages.add(m);
            contact = INSTANCE.contactOf(fromAccount);
        }
        INSTANCE.notifyRecent(contact);
        return true;
    }

    /** The latest message from the account, with the account's unread total. */
    private RecentContact contactOf(String account) {
        Message last = null;
        int unread = 0;
        for (Message m : messages) {
            if (m.from.equals(account)) {
                last = m;
                unread += m.unread;
            }
        }
        return new Message(account, last.content, last.time, unread);
    }

    /** Whether an account is logged in. */
    public static synchronized boolean isLoggedIn() {
        return INSTANCE.loginInfo != null;
    }

    /** What opening the chat with the account does: its messages count as read; observers are told. */
    public static void read(String account) {
        RecentContact contact;
        synchronized (INSTANCE) {
            boolean changed = false;
            for (Message m : INSTANCE.messages) {
                if (m.from.equals(account) && m.unread > 0) {
                    m.unread = 0;
                    changed = true;
                }
            }
            if (!changed) {
                return;
            }
            contact = INSTANCE.contactOf(account);
        }
        INSTANCE.notifyRecent(contact);
    }

    private void notifyRecent(RecentContact contact) {
        new Handler(Looper.getMainLooper()).post(() -> {
            List<Observer<List<RecentContact>>> observers;
            synchronized (INSTANCE) {
                observers = new ArrayList<>(INSTANCE.recentObservers);
            }
            for (Observer<List<RecentContact>> o : observers) {
                o.onEvent(Collections.singletonList(contact));
            }
        });
    }

    /** Answers on the main thread. */
    @Override
    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        return callback -> {
            List<RecentContact> contacts = new ArrayList<>();
            synchronized (INSTANCE) {
                Set<String> accounts = new LinkedHashSet<>();
                for (int i = messages.size() - 1; i >= 0; i--) {
                    accounts.add(messages.get(i).from);
                }
                for (String account : accounts) {
                    contacts.add(contactOf(account));
                }
            }
            new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(contacts));
        };
    }

    @Override
    public synchronized void logout() {
        loginInfo = null;
    }

    @Override
    public synchronized int getTotalUnreadCount() {
        int total = 0;
        for (Message m : messages) {
            total += m.unread;
        }
        return total;
    }

    @Override
    public synchronized void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        if (register) {
            recentObservers.add(observer);
        } else {
            recentObservers.remove(observer);
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
