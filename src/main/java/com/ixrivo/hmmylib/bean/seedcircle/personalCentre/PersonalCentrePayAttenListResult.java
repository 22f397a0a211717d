/*
 * Response whose data is a list of PersonalCentrePayAttenBean entries, one page of the follow
 * list.
 */
package com.ixrivo.hmmylib.bean.seedcircle.personalCentre;

import com.ixrivo.hmmylib.bean.BaseResult;

import java.util.List;

/**
 * 关注列表
 */
public class PersonalCentrePayAttenListResult extends BaseResult {

    private List<PersonalCentrePayAttenBean> data;

    public List<PersonalCentrePayAttenBean> getData() {
        return data;
    }
}
