// Stand-in for NIM UIKit's LocationProvider: only its Callback is used.
package com.netease.nim.uikit.api.model.location;

public interface LocationProvider {
    interface Callback {
        void onSuccess(double longitude, double latitude, String address);
    }
}
