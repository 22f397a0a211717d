/*
 * Pairs the fields inherited from BaseResult with a single AuthAndCompanyBean payload reached
 * through getData.
 */
package com.ixrivo.hmmylib.bean.user;

import com.ixrivo.hmmylib.bean.BaseResult;

public class AuthAndCompanyResult extends BaseResult {
    /**
     * Null until setData is called, so callers should check it before reading the flags.
     */
    private AuthAndCompanyBean data;

    public AuthAndCompanyBean getData() {
        return data;
    }

    public void setData(AuthAndCompanyBean data) {
        this.data = data;
    }
}
