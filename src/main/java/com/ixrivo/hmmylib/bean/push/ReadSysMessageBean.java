/*
 * Write-only request naming one message by its string id, together with the member, a read-status
 * code and the read time as a string; int fields stay 0 if unset.
 */
package com.ixrivo.hmmylib.bean.push;

/**
 * 标记已读/删除的一条系统消息
 */
public class ReadSysMessageBean {

    private int memberId;
    private int readStatus;
    private String readTime;
    private String siteMsgId;

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    public void setReadTime(String readTime) {
        this.readTime = readTime;
    }

    public void setSiteMsgId(String siteMsgId) {
        this.siteMsgId = siteMsgId;
    }
}
