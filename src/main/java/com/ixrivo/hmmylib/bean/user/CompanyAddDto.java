/*
 * Wraps one CompanyBaseInfo under the field companyInfoDto, so the sample above nests the company
 * fields one level down under that key.
 */
package com.ixrivo.hmmylib.bean.user;

public class CompanyAddDto {

    /**
     * companyInfoDto : {"companyId":0,"memberId":0,"companyName":"string","contactNumber":"string","managementNature":"string","companyAddress":"string","companyPosition":"string","mainBusiness":"string","addrCode":"string","companyType":0,"detailHTML":"string","companyDetailType":0}
     */

    private CompanyBaseInfo companyInfoDto;

    /**
     * Returns null until setCompanyInfoDto is called, since no constructor fills the field.
     */
    public CompanyBaseInfo getCompanyInfoDto() {
        return companyInfoDto;
    }

    public void setCompanyInfoDto(CompanyBaseInfo companyInfoDto) {
        this.companyInfoDto = companyInfoDto;
    }
}
