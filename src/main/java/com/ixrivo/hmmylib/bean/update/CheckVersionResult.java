/*
 * BaseResult subclass whose payload is a private CustomResult field named data.
 */
package com.ixrivo.hmmylib.bean.update;

import com.ixrivo.hmmylib.bean.BaseResult;

/**
 * 版本检查结果，整体转成 json 交给更新模块解析
 */
public class CheckVersionResult extends BaseResult {

    private CustomResult data;
}
