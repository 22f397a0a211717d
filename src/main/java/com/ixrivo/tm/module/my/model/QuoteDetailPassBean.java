/*
 * Serializable value holder for a quote id, two purchase ids, a status and an isProject flag. The
 * constructor fixes the first four values. isProject is set afterwards through a chaining setter,
 * and every value is read back through plain getters.
 */
package com.ixrivo.tm.module.my.model;

import java.io.Serializable;

public class QuoteDetailPassBean implements Serializable {


    private String quoteId;
    private int purchaseId;
    /**
     * 采购detailid
     */
    private int purchaseDetailId;
    private int status;

    private int isProject;

    public QuoteDetailPassBean(String quoteId, int purchaseId, int purchaseDetailId, int status) {
        this.quoteId = quoteId;
        this.purchaseId = purchaseId;
        this.purchaseDetailId = purchaseDetailId;
        this.status = status;
    }

    /**
     * Returns this so the call can be chained onto the constructor, as in new
     * QuoteDetailPassBean(...).setIsProject(1). isProject stays 0 if this is never called.
     */
    public QuoteDetailPassBean setIsProject(int isProject) {
        this.isProject = isProject;
        return this;
    }

    public String getQuoteId() {
        return quoteId;
    }

    public int getPurchaseId() {
        return purchaseId;
    }

    public int getPurchaseDetailId() {
        return purchaseDetailId;
    }

    public int getStatus() {
        return status;
    }

    public int getIsProject() {
        return isProject;
    }
}
