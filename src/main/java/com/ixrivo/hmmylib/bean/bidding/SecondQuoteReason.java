/*
 * Selectable reason option: the name is fixed at construction, while check is a mutable flag that
 * starts false and changes only through setCheck.
 */
package com.ixrivo.hmmylib.bean.bidding;

/**
 * 二次竞价理由选项
 */
public class SecondQuoteReason {

    private String name;
    private boolean check;

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public SecondQuoteReason(String name) {
        this.name = name;
    }
}
