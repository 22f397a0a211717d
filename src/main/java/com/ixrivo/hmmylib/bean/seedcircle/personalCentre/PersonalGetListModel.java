/*
 * Outer request wrapper that only nests a PageBeanBean in its pageBean field.
 */
package com.ixrivo.hmmylib.bean.seedcircle.personalCentre;

/**
 * 个人中心关注/粉丝列表查询：{pageBean}
 */
public class PersonalGetListModel {

    private PageBeanBean pageBean;

    public void setPageBean(PageBeanBean pageBean) {
        this.pageBean = pageBean;
    }
}
