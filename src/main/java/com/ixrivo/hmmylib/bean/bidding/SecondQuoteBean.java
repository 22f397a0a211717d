/*
 * Carries one quote id, its status note and the member id together; the only constructor takes all
 * three, so every instance starts with each field assigned, and the setters allow later changes.
 */
package com.ixrivo.hmmylib.bean.bidding;

public class SecondQuoteBean {
    private String bidsDetailQuoteId;
    private String quoteStatusNote;
    /**
     * 交易人id
     */
    private int memberId;

    /**
     * Arguments are stored as given, with no null or range checks on the two strings.
     */
    public SecondQuoteBean(String bidsDetailQuoteId, String quoteStatusNote, int memberId) {
        this.bidsDetailQuoteId = bidsDetailQuoteId;
        this.quoteStatusNote = quoteStatusNote;
        this.memberId = memberId;
    }

    public String getBidsDetailQuoteId() {
        return bidsDetailQuoteId;
    }

    public void setBidsDetailQuoteId(String bidsDetailQuoteId) {
        this.bidsDetailQuoteId = bidsDetailQuoteId;
    }

    public String getQuoteStatusNote() {
        return quoteStatusNote;
    }

    public void setQuoteStatusNote(String quoteStatusNote) {
        this.quoteStatusNote = quoteStatusNote;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }
}
