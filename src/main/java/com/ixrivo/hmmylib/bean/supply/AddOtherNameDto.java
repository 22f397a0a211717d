/*
 * Wraps one OtherNameDto in a field named dto, read and written by plain accessors.
 */
package com.ixrivo.hmmylib.bean.supply;

public class AddOtherNameDto {
    private OtherNameDto dto;

    public OtherNameDto getDto() {
        return dto;
    }

    public void setDto(OtherNameDto dto) {
        this.dto = dto;
    }
}
