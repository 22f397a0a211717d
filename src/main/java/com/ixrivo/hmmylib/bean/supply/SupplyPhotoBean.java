/*
 * Holds one photo record of a supply listing as plain data, including whether it is the cover
 * image. The only constructor takes the photo URL, so every instance starts with that URL and all
 * other fields at their defaults (null, 0, false) until their setters are called. SupplyPhotoDto's
 * copying constructor reads each field here except the cover flag.
 */
package com.ixrivo.hmmylib.bean.supply;

public class SupplyPhotoBean {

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
     * isCover : 是否是封面图
     */


    private String photoUrl;
    private boolean isCover;

    /**
     * Declaring this constructor means Java adds no no-argument one, so code that builds the bean
     * must supply a URL, which may still be null.
     */
    public SupplyPhotoBean(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    /**
     * Under JavaBeans naming this pair forms a property called cover, not isCover, even though the
     * field keeps the is prefix.
     */
    public boolean isCover() {
        return isCover;
    }

    public void setCover(boolean cover) {
        isCover = cover;
    }

    private String seedlingPhotoId;
    private String photoDesc;
    private int seedlingId;
    /**
     * Kept as a bare int with no check, so any value is accepted and an unset one reads 0.
     */
    private int shootType;
    private int uploaderId;
    private String uploadTime;
    private String shootTime;
    private String shootAddr;
    private String shootPosition;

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
