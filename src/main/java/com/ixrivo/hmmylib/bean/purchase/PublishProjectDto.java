/*
 * Wraps a single PurchaseProjectBean under the name record, with a plain getter and setter.
 */
package com.ixrivo.hmmylib.bean.purchase;

/**
 * 采购发布项目
 */
public class PublishProjectDto{
    private PurchaseProjectBean  record;

    public PurchaseProjectBean getRecord() {
        return record;
    }

    public void setRecord(PurchaseProjectBean record) {
        this.record = record;
    }
}
