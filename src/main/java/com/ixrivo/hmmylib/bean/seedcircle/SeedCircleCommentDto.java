/*
 * Wraps one SeedCircleCommentBean under the dto field; the constructor requires the bean, setDto
 * replaces it, and no getter is provided.
 */
package com.ixrivo.hmmylib.bean.seedcircle;

public class SeedCircleCommentDto {
    /**
     * "dto":{memberId":375826,"dynamicId":66,"commentContent":"测试评论","parentCommentId":0,"backMemberId":0}}
     */
    private SeedCircleCommentBean dto;

    public SeedCircleCommentDto(SeedCircleCommentBean dto) {
        this.dto = dto;
    }

    public void setDto(SeedCircleCommentBean dto) {
        this.dto = dto;
    }

}
