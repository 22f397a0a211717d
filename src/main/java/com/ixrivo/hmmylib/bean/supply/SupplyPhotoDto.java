/*
 * Carries a photo record of a supply listing with the same fields as SupplyPhotoBean, minus the
 * cover flag. It is built either from a URL alone or by copying a SupplyPhotoBean field by field;
 * after that, each field has a plain getter and setter with no checks. There is no no-argument
 * constructor, so one of the two must be used.
 */
package com.ixrivo.hmmylib.bean.supply;

public class SupplyPhotoDto {

    /**
     * seedlingPhotoId : 照片Id
     * photoDesc : 照片描述
     * seedlingId : 图片关联的供应id
     * photoUrl : 照片访问的URI
     * shootType : 拍摄种类
     * uploaderId : 上传者Id
     * uploadTime : 上传时间
     * shootTime : 拍摄时间
     * shootAddr : 拍摄地点
     * shootPosition : 苗木所在的地理位置
     */


    private String seedlingPhotoId;
    private String photoDesc;
    private int seedlingId;
    private String photoUrl;
    private int shootType;
    private int uploaderId;
    private String uploadTime;
    private String shootTime;
    private String shootAddr;
    private String shootPosition;

    /**
     * Leaves every field except photoUrl at its default: null for the Strings and 0 for
     * seedlingId, shootType and uploaderId.
     */
    public SupplyPhotoDto(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    /**
     * A null bean is skipped rather than dereferenced, giving an object whose fields are all null
     * or 0, photoUrl included. Otherwise each of the ten fields takes the bean's value at this
     * moment; later changes to the bean are not reflected, though both objects refer to the same
     * String instances. The bean's cover flag is not read, so it is dropped in the copy.
     */
    public SupplyPhotoDto(SupplyPhotoBean photoBean) {
        if (photoBean != null) {
            this.seedlingPhotoId = photoBean.getSeedlingPhotoId();
            this.photoDesc = photoBean.getPhotoDesc();
            this.seedlingId = photoBean.getSeedlingId();
            this.photoUrl = photoBean.getPhotoUrl();
            this.shootType = photoBean.getShootType();
            this.uploaderId = photoBean.getUploaderId();
            this.uploadTime = photoBean.getUploadTime();
            this.shootTime = photoBean.getShootTime();
            this.shootAddr = photoBean.getShootAddr();
            this.shootPosition = photoBean.getShootPosition();
        }
    }

    public String getSeedlingPhotoId() {
        return seedlingPhotoId;
    }

    public void setSeedlingPhotoId(String seedlingPhotoId) {
        this.seedlingPhotoId = seedlingPhotoId;
    }

    public String getPhotoDesc() {
        return photoDesc;
    }

    public void setPhotoDesc(String photoDesc) {
        this.photoDesc = photoDesc;
    }

    public int getSeedlingId() {
        return seedlingId;
    }

    public void setSeedlingId(int seedlingId) {
        this.seedlingId = seedlingId;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public int getShootType() {
        return shootType;
    }

    public void setShootType(int shootType) {
        this.shootType = shootType;
    }

    public int getUploaderId() {
        return uploaderId;
    }

    public void setUploaderId(int uploaderId) {
        this.uploaderId = uploaderId;
    }

    public String getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }

    public String getShootTime() {
        return shootTime;
    }

    public void setShootTime(String shootTime) {
        this.shootTime = shootTime;
    }

    public String getShootAddr() {
        return shootAddr;
    }

    public void setShootAddr(String shootAddr) {
        this.shootAddr = shootAddr;
    }

    public String getShootPosition() {
        return shootPosition;
    }

    public void setShootPosition(String shootPosition) {
        this.shootPosition = shootPosition;
    }
}
