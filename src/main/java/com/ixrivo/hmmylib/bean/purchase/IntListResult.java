/*
 * Extends BaseResult with a list of Integer data that is exposed only through a getter.
 */
package com.ixrivo.hmmylib.bean.purchase;

import com.ixrivo.hmmylib.bean.BaseResult;

import java.util.List;

public class IntListResult extends BaseResult {
    private List<Integer> data;

    public List<Integer> getData() {
        return data;
    }
}
