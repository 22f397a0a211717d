/*
 * Carries a list of ReadSysMessageBean entries under msges. The list is given to the constructor,
 * can be replaced by setMsges, and is stored by reference, not copied.
 */
package com.ixrivo.hmmylib.bean.push;

import java.util.List;

public class ReadSysMessageDto {
    public ReadSysMessageDto(List<ReadSysMessageBean> msges) {
        this.msges = msges;
    }

    private List<ReadSysMessageBean> msges;

    public List<ReadSysMessageBean> getMsges() {
        return msges;
    }

    public void setMsges(List<ReadSysMessageBean> msges) {
        this.msges = msges;
    }
}
