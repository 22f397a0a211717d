/*
 * Pairs a nursery type code with a company id. Both int fields read 0 until set, which is outside
 * the listed type codes 1 to 6.
 */
package com.ixrivo.hmmylib.bean.supply;

public class NurseryDto {
    private int nurseryType;//int苗圃类型：1代发者，2经纪人，3个体企业，4农业合作组织，5家庭农场，6农林公司
    private int companyId;//公司id

    public int getNurseryType() {
        return nurseryType;
    }

    public void setNurseryType(int nurseryType) {
        this.nurseryType = nurseryType;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }
}
