/*
 * Extends BaseResult with one PersonalCentreDataResult as its data payload, null until setData
 * assigns one.
 */
package com.ixrivo.hmmylib.bean.seedcircle.personalCentre;

import com.ixrivo.hmmylib.bean.BaseResult;

public class PersonalCentreResult extends BaseResult{

    private PersonalCentreDataResult data;

    public PersonalCentreDataResult getData() {
        return data;
    }

    public void setData(PersonalCentreDataResult data) {
        this.data = data;
    }
}
