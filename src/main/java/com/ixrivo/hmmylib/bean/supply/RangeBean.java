/*
 * Filter option made of a range string and a checked flag; they start as null and false until set.
 */
package com.ixrivo.hmmylib.bean.supply;

/**
 * 筛选里的一个区间选项
 */
public class RangeBean {

    private String range;
    private boolean check;

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
