/*
 * Selectable option with a name, a checked flag and an optional extra value; the name is fixed at
 * construction, while check and expandValue can change later.
 */
package com.ixrivo.hmmylib.bean.supply;

/**
 * 可勾选的选项（资质、地区等），expandValue 存附带的值
 */
public class CommonParamBean {

    private String name;
    private boolean check;
    private String expandValue;

    /**
     * expandValue is not a constructor argument and stays null until setExpandValue is called.
     */
    public CommonParamBean(String name, boolean check) {
        this.name = name;
        this.check = check;
    }

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getExpandValue() {
        return expandValue;
    }

    public void setExpandValue(String expandValue) {
        this.expandValue = expandValue;
    }
}
