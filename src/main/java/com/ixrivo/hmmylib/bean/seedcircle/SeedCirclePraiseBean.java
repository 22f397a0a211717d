/*
 * Holds the post and member identifiers of a praise; DynamicId is a String while MemberId is an
 * int that reads 0 until set.
 */
package com.ixrivo.hmmylib.bean.seedcircle;

public class SeedCirclePraiseBean {
    /**
     * dto":{"dynamicId":66,"memberId":375826}}
     */

    private String DynamicId;
    private int MemberId;

    public String getDynamicId() {
        return DynamicId;
    }

    public void setDynamicId(String dynamicId) {
        DynamicId = dynamicId;
    }

    public int getMemberId() {
        return MemberId;
    }

    public void setMemberId(int memberId) {
        MemberId = memberId;
    }
}
