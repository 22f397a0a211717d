/*
 * Wraps a single PurchaseHomeBean in record, which stays null until setRecord is called.
 */
package com.ixrivo.hmmylib.bean.purchase;

public class PurchaseHomeDto {
    private PurchaseHomeBean record;

    public PurchaseHomeBean getRecord() {
        return record;
    }

    public void setRecord(PurchaseHomeBean record) {
        this.record = record;
    }
}
