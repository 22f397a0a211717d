/*
 * Wraps one BreedDto in a field named dto, read and written by plain accessors.
 */
package com.ixrivo.hmmylib.bean.supply;

public class AddBreedNameDto {
    private BreedDto dto;

    public BreedDto getDto() {
        return dto;
    }

    public void setDto(BreedDto dto) {
        this.dto = dto;
    }
}
