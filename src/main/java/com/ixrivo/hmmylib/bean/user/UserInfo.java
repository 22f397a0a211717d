/*
 * Holds the logged-in user's session data — tokens, profile, counts, verification statuses and
 * company list — in one shared instance reached through get(). The constructor is private, so
 * within this code only the nested enum holder builds that instance, once, when its constant is
 * initialised. copy() moves another UserInfo's fields into the shared instance. The count getters
 * clamp negative values to 0 on read.
 */
package com.ixrivo.hmmylib.bean.user;

import java.io.Serializable;
import java.util.List;

/**
 * 登录用户信息
 */

public class UserInfo implements Serializable {

    /**
     * 收藏数量
     */
    private int collectNumber;
    /**
     * 关注数量
     */
    private int attentionNumber;

    /**
     * copy() never touches tempCompanyAddress, so a value set here survives a copy.
     */
    public String getTempCompanyAddress() {
        return tempCompanyAddress;
    }

    public void setTempCompanyAddress(String tempCompanyAddress) {
        this.tempCompanyAddress = tempCompanyAddress;
    }

    /**
     * 粉丝数量
     */
    private int fansNumber;
    /**
     * 头像
     */
    private String headIcon;
    /**
     * 手机号
     */
    private String tel;
    /**
     * 昵称
     */
    private String nickName;
    /**
     * 公司列表
     */
    private List<CompanyDtosBean> companyList;

    /**
     * Clamps a negative count to 0 and writes the 0 back, so later reads also see 0; for example,
     * a stored -2 returns 0 and the field becomes 0. The attention and fans getters do the same.
     */
    public int getCollectNumber() {
        if (collectNumber < 0) {
            collectNumber = 0;
        }
        return collectNumber;
    }

    public int getDepositStatus() {
        return depositStatus;
    }

    public void setDepositStatus(int depositStatus) {
        this.depositStatus = depositStatus;
    }

    /**
     * Stores the value as given, negatives included; only the getter clamps.
     */
    public void setCollectNumber(int collectNumber) {
        this.collectNumber = collectNumber;
    }

    public int getAttentionNumber() {
        if (attentionNumber < 0) {
            attentionNumber = 0;
        }
        return attentionNumber;
    }

    public void setAttentionNumber(int attentionNumber) {
        this.attentionNumber = attentionNumber;
    }

    public int getFansNumber() {
        if (fansNumber < 0) {
            fansNumber = 0;
        }
        return fansNumber;
    }

    public void setFansNumber(int fansNumber) {
        this.fansNumber = fansNumber;
    }

    public List<CompanyDtosBean> getCompanyList() {
        return companyList;
    }

    public void setCompanyList(List<CompanyDtosBean> companyList) {
        this.companyList = companyList;
    }

    /**
     * Writes into the shared instance from get(), not into this object, so calling it on any
     * instance updates the shared one. A null argument changes nothing. The three counts and
     * tempCompanyAddress are not copied.
     */
    public void copy(UserInfo info) {
        if (info == null) {
            return;
        }
        UserInfo.get().setNickName(info.getNickName());
        get().setTel(info.getTel());
        get().setHeadIcon(info.getHeadIcon());
        get().setRealNameStatus(info.getRealNameStatus());
        // Copies the remark only when the status is 3; for any other status the shared instance
        // keeps whatever remark it already had.
        if(info.getRealNameStatus()==3){
            get().setRealNameRemark(info.getRealNameRemark());
        }
        get().setCompanyList(info.getCompanyList());
        get().setCompanyId(info.getCompanyId());
        get().setCompanyAuthStatus(info.getCompanyAuthStatus());
        // The company remark is copied only for status 3, the not-passed state per the field's own
        // comment; otherwise the earlier remark stays.
        if(info.getCompanyAuthStatus()==3){
            get().setCompanyAuthRemark(info.getCompanyAuthRemark());
        }
        get().setDepositStatus(info.getDepositStatus());
        get().setToken(info.getToken());
        get().setWyId(info.getWyId());
        get().setWyToken(info.getWyToken());

    }

    /**
     * Enum-based holder: the JVM initialises INSTANCE only once, on first use of Singleton, and
     * its constructor creates the single UserInfo, so get() needs no locking.
     */
    private enum Singleton {
        INSTANCE;
        private UserInfo userInfo = null;

        public UserInfo getUserInfo() {
            return userInfo;
        }

        Singleton() {
            userInfo = new UserInfo();
        }
    }

    /**
     * Private, so no code outside this class can call it; the enum holder is the only caller
     * shown.
     */
    private UserInfo() {
    }

    /**
     * 单例
     */
    public static UserInfo get() {
        // Returns the same instance on every call; it is created when Singleton is first touched.
        return Singleton.INSTANCE.getUserInfo();
    }

    public String getHeadIcon() {
        return headIcon;
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getWyToken() {
        return wyToken;
    }

    public void setWyToken(String wyToken) {
        this.wyToken = wyToken;
    }


    /**
     * 网易云token
     */
    private String wyToken;
    /**
     * 用户登录token值
     */
    private String token;
    /**
     * 网易云id
     */
    private int wyId;
    /**
     * 实名认证状态
     */

    private int realNameStatus;
    /**
     * 公司认证状态 0未设置,1审核中,2审核通过,3未通过
     */

    private int companyAuthStatus;
    //押金状态
    private int depositStatus;
    /**实名认证备注*/
    private String realNameRemark;
    public String getRealNameRemark() {
        return realNameRemark;
    }

    public void setRealNameRemark(String realNameRemark) {
        this.realNameRemark = realNameRemark;
    }
    /**企业认证备注*/
    private String companyAuthRemark;
    /**
     * 当前企业id
     */

    private int companyId;


    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getWyId() {
        return wyId;
    }

    public void setWyId(int wyId) {
        this.wyId = wyId;
    }

    public int getRealNameStatus() {
        return realNameStatus;
    }

    public void setRealNameStatus(int realNameStatus) {
        this.realNameStatus = realNameStatus;
    }

    public int getCompanyAuthStatus() {
        return companyAuthStatus;
    }

    public void setCompanyAuthStatus(int companyAuthStatus) {
        this.companyAuthStatus = companyAuthStatus;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getCompanyAuthRemark() {
        return companyAuthRemark;
    }

    public void setCompanyAuthRemark(String companyAuthRemark) {
        this.companyAuthRemark = companyAuthRemark;
    }

    private String  tempCompanyAddress;

}
