/*
 * Holds two boolean approval flags and an HTML-named string as a plain mutable bean with no
 * checks, where each setter simply overwrites its field.
 */
package com.ixrivo.hmmylib.bean.user;

public class AuthAndCompanyBean {

    /**
     * An unset boolean defaults to false, so a missing value reads the same as an explicit false.
     */
    private boolean companyApprove;
    private boolean memberApprove;
    /**
     * Stays null until setDetailHTML runs, and the getter returns it unchanged.
     */
    private String detailHTML;

    public String getDetailHTML() {
        return detailHTML;
    }

    public void setDetailHTML(String detailHTML) {
        this.detailHTML = detailHTML;
    }

    public boolean isCompanyApprove() {
        return companyApprove;
    }

    public void setCompanyApprove(boolean companyApprove) {
        this.companyApprove = companyApprove;
    }

    public boolean isMemberApprove() {
        return memberApprove;
    }

    public void setMemberApprove(boolean memberApprove) {
        this.memberApprove = memberApprove;
    }
}
