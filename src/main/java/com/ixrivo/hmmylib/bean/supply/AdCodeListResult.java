/*
 * Response wrapper that adds a data list of code strings to the fields inherited from BaseResult.
 */
package com.ixrivo.hmmylib.bean.supply;

import com.ixrivo.hmmylib.bean.BaseResult;

import java.util.List;

/**
 * 有供应的区县编码列表
 */
public class AdCodeListResult extends BaseResult {

    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
