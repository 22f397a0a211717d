package com.ixrivo.tm.qrcode.activity.contract;

import com.ixrivo.tm.base.BaseView;
import com.ixrivo.tm.qrcode.activity.bean.QrParseBean;

/**
 * 扫码结果中应用码、服务码的解析
 */
public interface QrScanContract {

    interface View extends BaseView {
        void parseQrSuccess(QrParseBean bean);

        /**
         * message is always the same fixed text, whatever the cause.
         */
        void parseFail(String message);
    }

    interface Presenter {
        void parseCode(String client, String service);
    }
}
