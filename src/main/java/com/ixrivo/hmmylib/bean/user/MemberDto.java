/*
 * Filter body for a member list. memberId is fixed by the constructor and has no getter or setter.
 * The time bounds are strings, and the three status filters are boxed Integers.
 */
package com.ixrivo.hmmylib.bean.user;

/**
 * 推荐注册列表的筛选条件；null 表示不限
 */
public class MemberDto {

    private int memberId;
    private String startTime;
    private String endTime;
    /**
     * Integer keeps null apart from 0; an int field here would default to 0 and always be sent.
     */
    private Integer checkRealName;
    private Integer realNameStatus;
    private Integer storeId;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public Integer getCheckRealName() {
        return checkRealName;
    }

    public void setCheckRealName(Integer checkRealName) {
        this.checkRealName = checkRealName;
    }

    public Integer getRealNameStatus() {
        return realNameStatus;
    }

    public void setRealNameStatus(Integer realNameStatus) {
        this.realNameStatus = realNameStatus;
    }

    public Integer getStoreId() {
        return storeId;
    }

    public void setStoreId(Integer storeId) {
        this.storeId = storeId;
    }

    /**
     * The only constructor, so every instance needs a memberId, which cannot change afterwards.
     */
    public MemberDto(int memberId) {
        this.memberId = memberId;
    }
}
