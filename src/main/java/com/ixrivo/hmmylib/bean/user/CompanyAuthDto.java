/*
 * Wraps one CompanyInfoDto under the field companyInfoDto. The sample above shows its eighteen
 * fields nested under that key, matching the CompanyInfoDto class in the same package.
 */
package com.ixrivo.hmmylib.bean.user;

public class CompanyAuthDto {

    /**
     * companyInfoDto : {"addrCode":"string","companyId":0,"companyName":"string","memberId":0,"managementNature":"string","contactNumber":"string","companyPosition":"string","companyAddress":"string","mainBusiness":"string","legalPerson":"string","businessLicenceNum":"string","legalPersonIdCard":"string","detailHTML":"string","businessLicencePhotoUrl":"string","legalPersonIdCardFront":"string","legalPersonIdCardBack":"string","authorizationPhotoUrl":"string","ifAuthorization":0}
     */

    private CompanyInfoDto companyInfoDto;

    /**
     * Returns null until setCompanyInfoDto is called, because no constructor fills the field.
     */
    public CompanyInfoDto getCompanyInfoDto() {
        return companyInfoDto;
    }

    public void setCompanyInfoDto(CompanyInfoDto companyInfoDto) {
        this.companyInfoDto = companyInfoDto;
    }
}
