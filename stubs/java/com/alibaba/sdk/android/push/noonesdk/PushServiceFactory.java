// Stand-in for Aliyun push's PushServiceFactory: an in-memory push service that registers with a fresh device id and keeps the aliases.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class PushServiceFactory {
    private static final Service SERVICE = new Service();

    /**
     * Empty in this stub, unlike Aliyun's init, which starts the push channel.
     */
    public static void init(Context context) {
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }

    private static class Service implements CloudPushService {
        private String deviceId;
        private final Set<String> aliases = new LinkedHashSet<>();

        @Override
        public synchronized void register(Context context, CommonCallback callback) {
            if (deviceId == null) {
                deviceId = UUID.randomUUID().toString().replace("-", "");
            }
            if (callback != null) {
                callback.onSuccess(deviceId);
            }
        }

        @Override
        public synchronized String getDeviceId() {
            return deviceId;
        }

        @Override
        public synchronized void addAlias(String alias, CommonCallback callback) {
            if (alias == null || alias.isEmpty()) {
                if (callback != null) {
                    callback.onFailed("1001", "alias is empty");
                }
                return;
            }
            aliases.add(alias);
            if (callback != null) {
                callback.onSuccess(alias);
            }
        }

        @Override
        public synchronized void removeAlias(String alias, CommonCallback callback) {
            if (alias == null) {
                aliases.clear();
            } else {
                aliases.remove(alias);
            }
            if (callback != null) {
                callback.onSuccess(alias);
            }
        }
    }
}
