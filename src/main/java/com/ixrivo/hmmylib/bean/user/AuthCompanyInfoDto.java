/*
 * Wraps one AuthCompanyInfo under the single field dto, so the sample shape above nests all
 * company fields one level down inside a dto key.
 */
package com.ixrivo.hmmylib.bean.user;

public class AuthCompanyInfoDto {

    /**
     * dto : {"addrCode":"string","companyAddress":"string","companyId":0,"companyPosition":"string","contactNumber":"string","detailHTML":"string","mainBusiness":"string","managementNature":"string"}
     */

    private AuthCompanyInfo dto;

    /**
     * This is the only constructor, so there is no no-argument constructor, and a null argument is
     * stored as is.
     */
    public AuthCompanyInfoDto(AuthCompanyInfo dto) {
        this.dto = dto;
    }

    public AuthCompanyInfo getDto() {
        return dto;
    }

    public void setDto(AuthCompanyInfo dto) {
        this.dto = dto;
    }
}
