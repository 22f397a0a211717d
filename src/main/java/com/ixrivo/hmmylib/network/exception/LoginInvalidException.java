package com.ixrivo.hmmylib.network.exception;

/**
 * 登录失效（resultCode 1001）
 */
public class LoginInvalidException extends RuntimeException {

    public LoginInvalidException(String message) {
        super(message);
    }
}
