/*
 * Holds one parameter entry for a bid detail as plain fields with getters and setters and no
 * logic. The entry points back to its detail through inviteBidsDetailId, an int like the field of
 * the same name in BidDetailsBean.
 */
package com.ixrivo.hmmylib.bean.bidding;

public class BidParameterDto {
    /**
     * An int flag whose values this class does not interpret; declared apart from the other fields
     * but behaves like them.
     */
    private int isRangeValue;

    public int getIsRangeValue() {
        return isRangeValue;
    }

    public void setIsRangeValue(int isRangeValue) {
        this.isRangeValue = isRangeValue;
    }

    /**
     * A String id, unlike the int inviteBidsDetailId beside it.
     */
    private String bidsDetailParameterId;
    private int inviteBidsDetailId;
    private String parameterTypeName;
    /**
     * Stored as given; nothing here maps its values to a meaning.
     */
    private int parameterValueType;
    private int seedlingParameterTypeId;
    /**
     * Both bounds are kept as unparsed Strings, with no check that both are set or that one lies
     * below the other.
     */
    private String valueRange1;
    private String valueRange2;
    /**
     * Free-form String applied to neither bound by this class; it is only stored and returned.
     */
    private String valueUnit;

    public String getBidsDetailParameterId() {
        return bidsDetailParameterId;
    }

    public void setBidsDetailParameterId(String bidsDetailParameterId) {
        this.bidsDetailParameterId = bidsDetailParameterId;
    }

    public int getInviteBidsDetailId() {
        return inviteBidsDetailId;
    }

    public void setInviteBidsDetailId(int inviteBidsDetailId) {
        this.inviteBidsDetailId = inviteBidsDetailId;
    }

    public String getParameterTypeName() {
        return parameterTypeName;
    }

    public void setParameterTypeName(String parameterTypeName) {
        this.parameterTypeName = parameterTypeName;
    }

    public int getParameterValueType() {
        return parameterValueType;
    }

    public void setParameterValueType(int parameterValueType) {
        this.parameterValueType = parameterValueType;
    }

    public int getSeedlingParameterTypeId() {
        return seedlingParameterTypeId;
    }

    public void setSeedlingParameterTypeId(int seedlingParameterTypeId) {
        this.seedlingParameterTypeId = seedlingParameterTypeId;
    }

    public String getValueRange1() {
        return valueRange1;
    }

    public void setValueRange1(String valueRange1) {
        this.valueRange1 = valueRange1;
    }

    public String getValueRange2() {
        return valueRange2;
    }

    public void setValueRange2(String valueRange2) {
        this.valueRange2 = valueRange2;
    }

    public String getValueUnit() {
        return valueUnit;
    }

    public void setValueUnit(String valueUnit) {
        this.valueUnit = valueUnit;
    }
}
