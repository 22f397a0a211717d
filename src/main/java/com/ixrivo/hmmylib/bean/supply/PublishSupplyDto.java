/*
 * Wraps one SeedlingInfoInsertDto under the field dto, which stays null until setDto is called.
 */
package com.ixrivo.hmmylib.bean.supply;

public class PublishSupplyDto {
    private SeedlingInfoInsertDto dto; //参数结构

    public SeedlingInfoInsertDto getDto() {
        return dto;
    }

    public void setDto(SeedlingInfoInsertDto dto) {
        this.dto = dto;
    }
}
