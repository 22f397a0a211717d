/*
 * Wraps one AddShopBean under the single property dto, which is set at construction and can be
 * replaced later by setDto.
 */
package com.ixrivo.hmmylib.bean.shop;

public class AddShopDto {
    private AddShopBean dto;

    public AddShopDto(AddShopBean dto) {
        this.dto = dto;
    }

    public AddShopBean getDto() {
        return dto;
    }

    public void setDto(AddShopBean dto) {
        this.dto = dto;
    }
}
