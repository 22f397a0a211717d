// Stand-in for the Aliyun player's ErrorCode: the error kinds the app tells apart.
package com.aliyun.player.bean;

public enum ErrorCode {
    ERROR_SERVER_VOD_INVALIDAUTHINFO_EXPIRETIME(1),
    ERROR_SERVER_POP_UNKNOWN(2),
    ERROR_SERVER_POP_INVALID_PARAMETER(3),
    ERROR_SERVER_POP_SIGNATURE_NOT_MATCH(4);

    private final int value;

    ErrorCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
