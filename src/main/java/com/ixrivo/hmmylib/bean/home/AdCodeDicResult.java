/*
 * Response holding a map from administrative-division code to name in one data field, beside the
 * fields it inherits.
 */
package com.ixrivo.hmmylib.bean.home;

import com.ixrivo.hmmylib.bean.BaseResult;

import java.util.HashMap;

/**
 * 行政区划码字典：adCode -> 名称
 */
public class AdCodeDicResult extends BaseResult {

    private HashMap<String, String> data;

    public HashMap<String, String> getData() {
        return data;
    }

    public void setData(HashMap<String, String> data) {
        this.data = data;
    }
}
