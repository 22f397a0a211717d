package com.ixrivo.hmmylib.bean.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 供应历史项
 */
@Entity
public class SupplyHistory {


    @Id(autoincrement = true)
    private Long id;
    /**
     * 供应订单ID
     */
    private int seedlingId;
    /**
     * 会员id
     */
    private int memberId;
    /**
     * 造型名称
     */
    private String breedName;
    /**
     * 更新时间
     */
    private String refurbishTime;
    /**
     * 详细位置
     */
    private String  seedlingPosition;
    /**
     * 详细地址
     */
    private String seedlingAddr;
    /**
     * 供应订单照片地址，多个地址逗号分隔
     */
    private String photoUrl;
    /**
     * 单位
     */
    private String unitName;
    /**
     * 单价
     */
    private double price;

    @Generated(hash = 1378518512)
    public SupplyHistory(Long id, int seedlingId, int memberId, String breedName,
            String refurbishTime, String seedlingPosition, String seedlingAddr,
            String photoUrl, String unitName, double price) {
        this.id = id;
        this.seedlingId = seedlingId;
        this.memberId = memberId;
        this.breedName = breedName;
        this.refurbishTime = refurbishTime;
        this.seedlingPosition = seedlingPosition;
        this.seedlingAddr = seedlingAddr;
        this.photoUrl = photoUrl;
        this.unitName = unitName;
        this.price = price;
    }

    @Generated(hash = 816648868)
    public SupplyHistory() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getSeedlingId() {
        return seedlingId;
    }

    public void setSeedlingId(int seedlingId) {
        this.seedlingId = seedlingId;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getBreedName() {
        return breedName;
    }

    public void setBreedName(String breedName) {
        this.breedName = breedName;
    }

    public String getRefurbishTime() {
        return refurbishTime;
    }

    public void setRefurbishTime(String refurbishTime) {
        this.refurbishTime = refurbishTime;
    }

    public String getSeedlingPosition() {
        return seedlingPosition;
    }

    public void setSeedlingPosition(String seedlingPosition) {
        this.seedlingPosition = seedlingPosition;
    }

    public String getSeedlingAddr() {
        return seedlingAddr;
    }

    public void setSeedlingAddr(String seedlingAddr) {
        this.seedlingAddr = seedlingAddr;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
