/*
 * Turns each broadcast it receives into one connected-or-not callback. onReceive asks the system
 * whether the mobile or the Wi-Fi network is connected and passes the result to the listener given
 * through setNetConnectedListener. That listener has to be set before any broadcast arrives.
 */
package com.ixrivo.tm.common.http;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetBroadcastReceiver extends BroadcastReceiver {
    private NetConnectedListener netContentListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast without an action is ignored, and the listener hears nothing for it.
        if (intent == null || intent.getAction() == null) return;
        //检查网络连接
        ConnectivityManager cmanager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo GPRS = cmanager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE); // 3G/GPRS
        NetworkInfo WIFI = cmanager.getNetworkInfo(ConnectivityManager.TYPE_WIFI); // WiFi
        // A missing NetworkInfo counts as not connected. The device counts as online when either
        // type is connected, e.g. Wi-Fi up and mobile down gives true.
        boolean isConnectGPRS = GPRS != null ? GPRS.isConnected() : false;
        boolean isConnectWIFI = WIFI != null ? WIFI.isConnected() : false;
        if (!isConnectGPRS && !isConnectWIFI) {
            netContentListener.netContent(false);
        } else {
            netContentListener.netContent(true);
        }
    }

    public void setNetConnectedListener(NetConnectedListener netConnectedListener) {
        netContentListener = netConnectedListener;
    }

    //网络连接状态监听
    public interface NetConnectedListener {
        abstract void netContent(boolean isConnected);
    }
}
