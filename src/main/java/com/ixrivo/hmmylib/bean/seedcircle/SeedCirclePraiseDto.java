/*
 * Wraps a SeedCirclePraiseBean as dto, which stays null until setDto is called.
 */
package com.ixrivo.hmmylib.bean.seedcircle;

public class SeedCirclePraiseDto {
    /**
     * dto":{"dynamicId":66,"memberId":375826}}
     */

    private SeedCirclePraiseBean dto;

    public void setDto(SeedCirclePraiseBean dto) {
        this.dto = dto;
    }
}
