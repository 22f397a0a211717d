/*
 * Callback that takes a list position and a SeedNameBean.
 */
package com.ixrivo.tm.module.mall.adapter;

import com.ixrivo.hmmylib.bean.dao.SeedNameBean;

public interface InnerListener {

    void dismiss(int position, SeedNameBean seedName);
}
