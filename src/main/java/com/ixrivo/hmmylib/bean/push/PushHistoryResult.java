/*
 * Response whose data is a list of SysMessageBean entries for one page of system messages.
 */
package com.ixrivo.hmmylib.bean.push;

import com.ixrivo.hmmylib.bean.BaseResult;

import java.util.List;

/**
 * 系统消息列表
 */
public class PushHistoryResult extends BaseResult {

    private List<SysMessageBean> data;

    public List<SysMessageBean> getData() {
        return data;
    }
}
