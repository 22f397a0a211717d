/*
 * Carries one change to a seed-circle item: a type code from the four constants, plus praise,
 * attention and comment fields that the caller fills to suit that type.
 */
package com.ixrivo.hmmylib.bean.seedcircle;

public class SeedCirclePayLoad {
    public static final int TYPE_PRAISE = 0X00;
    public static final int TYPE_ATTENTION = 0X01;
    public static final int TYPE_COMMENT = 0X02; //新增评论
    public static final int TYPE_SHARE = 0X03;
    private int type;
    private boolean praise;  //是否点赞了某一条
    private int attention;    //按状态更新
    private SeedCircleResult.CommentListBean commentListBean;

    /**
     * Only type is set here; praise starts false, attention 0 and commentListBean null. Nothing
     * checks that type is one of the constants or matches the fields, so new
     * SeedCirclePayLoad(TYPE_COMMENT) without setCommentListBean still carries a null comment.
     */
    public SeedCirclePayLoad(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isPraise() {
        return praise;
    }

    public void setPraise(boolean praise) {
        this.praise = praise;
    }

    public int getAttention() {
        return attention;
    }

    public void setAttention(int attention) {
        this.attention = attention;
    }

    public SeedCircleResult.CommentListBean getCommentListBean() {
        return commentListBean;
    }

    public void setCommentListBean(SeedCircleResult.CommentListBean commentListBean) {
        this.commentListBean = commentListBean;
    }
}
