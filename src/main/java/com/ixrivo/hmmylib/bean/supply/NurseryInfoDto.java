/*
 * Carries one nursery's profile: ids for the nursery, the member and the company, a type code,
 * address and coordinate strings, descriptive texts, a single photo path plus a list of photo
 * paths, and contact details. Every member is a plain field with a getter and setter. Nothing here
 * computes, converts or checks a value, so whatever is set is returned unchanged.
 */
package com.ixrivo.hmmylib.bean.supply;

import java.util.List;

public class NurseryInfoDto {

    /**
     * Fields start with a capital letter, so each setter assigns straight to the field without
     * this, because the lower-case parameter name differs from the field. A field renamed to match
     * its parameter would need this in the setter, or the assignment would only change the
     * parameter.
     */
    private int NurseryId;            //      苗圃id
    private String NurseryName;       //      苗圃名称
    private int MemberId;             //      用户id
    private int CompanyId;            //      公司id
    private int NurseryType;          //      苗圃类型
    private String NurseryAddr;       //      地址详情
    /**
     * Kept as one string rather than separate numeric latitude and longitude; this class neither
     * parses nor validates its format.
     */
    private String NurseryPosition;   //      基地地址经纬度
    private String MajorBusiness;     //      经营范围
    /**
     * Area is a String, not a number, so it is passed on as given without numeric checks.
     */
    private String NurseryArea;       //      基地占地面积
    private String NurseryIntro;      //      基地简介
    private String PhotoUrl;          //      基地图片
    /**
     * Time is held as text; no date parsing or ordering happens here.
     */
    private String CreateNurseryTime; //      入驻时间
    private String Linkman;           //      联系人
    private String ContactTel;        //      联系人电话

    /**
     * Stored apart from PhotoUrl, and the two are independent: setting the list does not change
     * the single path, and setting the path does not change the list.
     */
    private List<String> PhotoUrlList;//关联多图地址

    public List<String> getPhotoUrlList() {
        return PhotoUrlList;
    }

    public void setPhotoUrlList(List<String> photoUrlList) {
        PhotoUrlList = photoUrlList;
    }

    public int getNurseryId() {
        return NurseryId;
    }

    public void setNurseryId(int nurseryId) {
        NurseryId = nurseryId;
    }

    public String getNurseryName() {
        return NurseryName;
    }

    public void setNurseryName(String nurseryName) {
        NurseryName = nurseryName;
    }

    public int getMemberId() {
        return MemberId;
    }

    public void setMemberId(int memberId) {
        MemberId = memberId;
    }

    public int getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(int companyId) {
        CompanyId = companyId;
    }

    public int getNurseryType() {
        return NurseryType;
    }

    public void setNurseryType(int nurseryType) {
        NurseryType = nurseryType;
    }

    public String getNurseryAddr() {
        return NurseryAddr;
    }

    public void setNurseryAddr(String nurseryAddr) {
        NurseryAddr = nurseryAddr;
    }

    public String getNurseryPosition() {
        return NurseryPosition;
    }

    public void setNurseryPosition(String nurseryPosition) {
        NurseryPosition = nurseryPosition;
    }

    public String getMajorBusiness() {
        return MajorBusiness;
    }

    public void setMajorBusiness(String majorBusiness) {
        MajorBusiness = majorBusiness;
    }

    public String getNurseryArea() {
        return NurseryArea;
    }

    public void setNurseryArea(String nurseryArea) {
        NurseryArea = nurseryArea;
    }

    public String getNurseryIntro() {
        return NurseryIntro;
    }

    public void setNurseryIntro(String nurseryIntro) {
        NurseryIntro = nurseryIntro;
    }

    public String getPhotoUrl() {
        return PhotoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        PhotoUrl = photoUrl;
    }

    public String getCreateNurseryTime() {
        return CreateNurseryTime;
    }

    public void setCreateNurseryTime(String createNurseryTime) {
        CreateNurseryTime = createNurseryTime;
    }

    public String getLinkman() {
        return Linkman;
    }

    public void setLinkman(String linkman) {
        Linkman = linkman;
    }

    public String getContactTel() {
        return ContactTel;
    }

    public void setContactTel(String contactTel) {
        ContactTel = contactTel;
    }
}
