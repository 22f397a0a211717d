package com.ixrivo.tm.qrcode.event;

/**
 * 扫码结果，交给网页
 */
public class OnScanResultEvent {

    private String qrString;

    /**
     * Holds the scanned string as given; it is not checked or trimmed.
     */
    public OnScanResultEvent(String qrString) {
        this.qrString = qrString;
    }

    public String getQrString() {
        return qrString;
    }
}
