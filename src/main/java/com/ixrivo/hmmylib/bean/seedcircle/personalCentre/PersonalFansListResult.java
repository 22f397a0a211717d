/*
 * Response whose data is a list of PersonalFansBean entries for the fans list.
 */
package com.ixrivo.hmmylib.bean.seedcircle.personalCentre;

import com.ixrivo.hmmylib.bean.BaseResult;

import java.util.List;

/**
 * 粉丝列表
 */
public class PersonalFansListResult extends BaseResult {

    private List<PersonalFansBean> data;

    public List<PersonalFansBean> getData() {
        return data;
    }
}
