/*
 * Adds a read-only CompanyResult payload to BaseResult; with no setter, data stays null unless
 * written reflectively.
 */
package com.ixrivo.hmmylib.bean.qr;

import com.ixrivo.hmmylib.bean.BaseResult;
import com.ixrivo.hmmylib.bean.user.CompanyResult;

public class CompanyInfoResult extends BaseResult {
    private CompanyResult data;

    public CompanyResult getData() {
        return data;
    }
}
