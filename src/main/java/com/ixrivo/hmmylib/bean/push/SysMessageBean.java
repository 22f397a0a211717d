/*
 * Holds one site message with its title, content, extra content, type, read status, and send and
 * read times. It has paired getters and setters and no logic, so values come back exactly as they
 * were set.
 */
package com.ixrivo.hmmylib.bean.push;

public class SysMessageBean {
    private String extContent;
    /**
     * Typed Object rather than int, so it may be null or any type, and callers must check it
     * before casting.
     */
    private Object memberId;
    /**
     * An int that reads 0 when never set; this class gives no meaning to particular values.
     */
    private int readStatus;
    private String siteMsgId;
    private String msgContent;
    /**
     * Object-typed while sendTime is a String, so the two times need different handling; null
     * means nothing was stored.
     */
    private Object readTime;
    private String sendTime;
    private String msgTitle;
    /**
     * An int that defaults to 0, with no set of allowed values enforced here.
     */
    private int msgType;
    /**
     * Also Object-typed; no date formatting happens in this class despite the name.
     */
    private Object dateFormatTime;

    public String getExtContent() {
        return extContent;
    }

    public void setExtContent(String extContent) {
        this.extContent = extContent;
    }

    public Object getMemberId() {
        return memberId;
    }

    public void setMemberId(Object memberId) {
        this.memberId = memberId;
    }

    public int getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    public String getSiteMsgId() {
        return siteMsgId;
    }

    public void setSiteMsgId(String siteMsgId) {
        this.siteMsgId = siteMsgId;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public Object getReadTime() {
        return readTime;
    }

    public void setReadTime(Object readTime) {
        this.readTime = readTime;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public Object getDateFormatTime() {
        return dateFormatTime;
    }

    public void setDateFormatTime(Object dateFormatTime) {
        this.dateFormatTime = dateFormatTime;
    }
}
