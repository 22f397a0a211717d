/*
 * Immutable pair of a nursery id and a nursery name, both set once by the constructor and read
 * through getters, since no setters exist.
 */
package com.ixrivo.hmmylib.bean.shop;

/**
 * 店铺关联的苗圃（id 与名称）
 */
public class ShopSimpleNurseryBean {

    private int nurseryId;
    private String nurseryName;

    public ShopSimpleNurseryBean(int nurseryId, String nurseryName) {
        this.nurseryId = nurseryId;
        this.nurseryName = nurseryName;
    }

    public int getNurseryId() {
        return nurseryId;
    }

    public String getNurseryName() {
        return nurseryName;
    }
}
