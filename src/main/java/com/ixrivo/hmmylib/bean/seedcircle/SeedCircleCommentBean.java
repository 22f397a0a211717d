/*
 * Holds the fields of one comment: member, post and parent-comment identifiers, the comment text,
 * and display names and an icon. Every identifier except MemberId is a String, and MemberId is a
 * primitive int that reads 0 until set.
 */
package com.ixrivo.hmmylib.bean.seedcircle;

public class SeedCircleCommentBean {
    /**
     * "dto":{memberId":375826,"dynamicId":66,"commentContent":"测试评论","parentCommentId":0,"backMemberId":0}}
     */
    private String memberIcon;
    /**
     * The capitalised fields differ from their lower-case setter parameters, which is why the
     * setters below can assign without this.; renaming a field to match its parameter would turn
     * those assignments into self-assignments that leave the field null.
     */
    private String BackMemberName;
    private String memberName;
    private String ParentCommentId;
    private String DynamicCommentId;
    private String CommentContent;
    private String DynamicId;
    private int MemberId;


    public String getMemberIcon() {
        return memberIcon;
    }

    public void setMemberIcon(String memberIcon) {
        this.memberIcon = memberIcon;
    }

    public String getBackMemberName() {
        return BackMemberName;
    }

    public void setBackMemberName(String backMemberName) {
        BackMemberName = backMemberName;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getParentCommentId() {
        return ParentCommentId;
    }

    public void setParentCommentId(String parentCommentId) {
        ParentCommentId = parentCommentId;
    }

    public String getDynamicCommentId() {
        return DynamicCommentId;
    }

    public void setDynamicCommentId(String dynamicCommentId) {
        DynamicCommentId = dynamicCommentId;
    }

    public String getCommentContent() {
        return CommentContent;
    }

    public void setCommentContent(String commentContent) {
        CommentContent = commentContent;
    }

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
