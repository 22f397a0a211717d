// Stand-in for the NIM SDK's AuthService.
package com.netease.nimlib.sdk.auth;

public interface AuthService {
    void logout();
}
