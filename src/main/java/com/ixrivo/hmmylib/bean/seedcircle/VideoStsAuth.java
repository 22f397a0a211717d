/*
 * Exposes an AliStsPlayAuth payload only through getDataBean; no setter exists.
 */
package com.ixrivo.hmmylib.bean.seedcircle;

import com.ixrivo.hmmylib.bean.BaseResult;

public class VideoStsAuth extends BaseResult {

    private AliStsPlayAuth data;

    public AliStsPlayAuth getDataBean() {
        return data;
    }

}
