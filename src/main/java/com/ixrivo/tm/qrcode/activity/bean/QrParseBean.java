package com.ixrivo.tm.qrcode.activity.bean;

/**
 * 二维码解析结果：所属应用（appName 为本应用时按 serviceName 处理），
 * note 为其它应用的显示名称
 */
public class QrParseBean {

    private final String appName;
    private final String serviceName;
    private final String note;

    /**
     * serviceName may be null when the service lookup fails; appName and note come from the first
     * app record.
     */
    public QrParseBean(String appName, String serviceName, String note) {
        this.appName = appName;
        this.serviceName = serviceName;
        this.note = note;
    }

    public String getAppName() {
        return appName;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getNote() {
        return note;
    }
}
