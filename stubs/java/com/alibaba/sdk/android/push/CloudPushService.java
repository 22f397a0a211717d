// Stand-in for Aliyun push's CloudPushService.
package com.alibaba.sdk.android.push;

import android.content.Context;

public interface CloudPushService {
    void register(Context context, CommonCallback callback);

    String getDeviceId();

    void addAlias(String alias, CommonCallback callback);

    /** A null alias removes all aliases. */
    void removeAlias(String alias, CommonCallback callback);
}
