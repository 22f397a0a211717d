/*
 * Wraps one PushHistoryBean as record. The only constructor takes it up front, and setRecord can
 * replace it later.
 */
package com.ixrivo.hmmylib.bean.push;

public class PushHistoryDto {
    private PushHistoryBean record;

    public PushHistoryDto(PushHistoryBean record) {
        this.record = record;
    }

    public PushHistoryBean getRecord() {
        return record;
    }

    public void setRecord(PushHistoryBean record) {
        this.record = record;
    }
}
