/*
 * Wraps one NurseryInfoDto in a field named dto, read and written by plain accessors.
 */
package com.ixrivo.hmmylib.bean.supply;

public class AddNurseryDto {
    private NurseryInfoDto dto;

    public NurseryInfoDto getDto() {
        return dto;
    }

    public void setDto(NurseryInfoDto dto) {
        this.dto = dto;
    }
}
