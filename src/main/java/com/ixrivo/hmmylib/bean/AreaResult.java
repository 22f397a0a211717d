/*
 * Holds the province list returned by the area lookup, beside the inherited status code and
 * message.
 */
package com.ixrivo.hmmylib.bean;

import com.ixrivo.hmmylib.widget.pick.entity.Province;

import java.util.List;

/**
 * 省市区列表
 */
public class AreaResult extends BaseResult {

    private List<Province> data;

    public List<Province> getData() {
        return data;
    }

    public void setData(List<Province> data) {
        this.data = data;
    }
}
