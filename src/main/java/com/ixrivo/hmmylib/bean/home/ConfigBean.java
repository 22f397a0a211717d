/*
 * Holds one configuration entry as a key, a code, a string value and an int sort number, each read
 * and written through its own getter and setter with no checks.
 */
package com.ixrivo.hmmylib.bean.home;

public class ConfigBean {

    //参数key
    private String parmKey;
    private String commonParmCode;
    //值
    private String parmValue;
    /**
     * Defaults to 0 when never set; nothing in this class orders entries by it.
     */
    private int sortNum;

    public String getParmKey() {
        return parmKey;
    }

    public void setParmKey(String parmKey) {
        this.parmKey = parmKey;
    }

    public String getCommonParmCode() {
        return commonParmCode;
    }

    public void setCommonParmCode(String commonParmCode) {
        this.commonParmCode = commonParmCode;
    }

    public String getParmValue() {
        return parmValue;
    }

    public void setParmValue(String parmValue) {
        this.parmValue = parmValue;
    }

    public int getSortNum() {
        return sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }
}
