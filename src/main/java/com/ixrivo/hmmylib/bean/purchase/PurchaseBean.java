/*
 * List item for purchase and project listings that carries server data and also tells a multi-type
 * list adapter which layout to use. Most fields are read-only and filled by deserialization; only
 * quoteCount, isQuote and myQuote have setters, so callers can change those in place. Detail data
 * arrives in several shapes: parameter strings, a parameter map, parameter objects, detail beans
 * and simple breed entries.
 */
package com.ixrivo.hmmylib.bean.purchase;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 求购/工程单列表项；itemType 0 为求购，1 为工程项目
 */
public class PurchaseBean implements MultiItemEntity {

    private int purchaseId;
    private int purchaseDetailId;
    private String purchaseTitle;
    private String breedName;
    private int purchaseCount;
    private String unitName;
    /**
     * quoteCount and detailQuoteCount are separate fields; nothing here derives one from the other
     * or from the success and wait counts.
     */
    private int quoteCount;
    private int detailQuoteCount;
    private int quoteSuccessCount;
    private int quoteWaitCount;
    /**
     * As a LinkedHashMap, its iteration follows insertion order.
     */
    private LinkedHashMap<String, String> paramMap;
    private List<String> detailParameterDtos;
    private List<PurchaseParamBean> purchaseDetailParameterDtos;
    private List<PurchaseDetailBean> purchaseDetailDtos;
    private List<SimpleBreedBean> purchaseDetails;
    private String publishTime;
    /**
     * isQuote and myQuote are int flags with setters; unset, they are 0.
     */
    private int isQuote;
    private int myQuote;
    private int memberId;
    private int sortNumber;
    private String buyerName;
    private int quoteLvl;
    /**
     * quoteEndTime and publishTime are raw strings; no date parsing happens in this class.
     */
    private String quoteEndTime;
    private String addrCode;
    private String useSeedlingAddr;
    /**
     * Drives getItemType; only the value 1 counts as a project.
     */
    private int engineeringProject;
    private String quoteId;
    private String linkTel;
    private String remark;

    public int getPurchaseId() {
        return purchaseId;
    }

    public int getPurchaseDetailId() {
        return purchaseDetailId;
    }

    public String getPurchaseTitle() {
        return purchaseTitle;
    }

    public String getBreedName() {
        return breedName;
    }

    public int getPurchaseCount() {
        return purchaseCount;
    }

    public String getUnitName() {
        return unitName;
    }

    public int getQuoteCount() {
        return quoteCount;
    }

    public void setQuoteCount(int quoteCount) {
        this.quoteCount = quoteCount;
    }

    public int getDetailQuoteCount() {
        return detailQuoteCount;
    }

    public int getQuoteSuccessCount() {
        return quoteSuccessCount;
    }

    public int getQuoteWaitCount() {
        return quoteWaitCount;
    }

    public LinkedHashMap<String, String> getParamMap() {
        return paramMap;
    }

    public List<String> getDetailParameterDtos() {
        return detailParameterDtos;
    }

    public List<PurchaseParamBean> getPurchaseDetailParameterDtos() {
        return purchaseDetailParameterDtos;
    }

    public List<PurchaseDetailBean> getPurchaseDetailDtos() {
        return purchaseDetailDtos;
    }

    public List<SimpleBreedBean> getPurchaseDetails() {
        return purchaseDetails;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public int getIsQuote() {
        return isQuote;
    }

    public void setIsQuote(int isQuote) {
        this.isQuote = isQuote;
    }

    public int getMyQuote() {
        return myQuote;
    }

    public void setMyQuote(int myQuote) {
        this.myQuote = myQuote;
    }

    public int getMemberId() {
        return memberId;
    }

    public int getSortNumber() {
        return sortNumber;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public int getQuoteLvl() {
        return quoteLvl;
    }

    public String getQuoteEndTime() {
        return quoteEndTime;
    }

    public String getAddrCode() {
        return addrCode;
    }

    public String getUseSeedlingAddr() {
        return useSeedlingAddr;
    }

    public int getEngineeringProject() {
        return engineeringProject;
    }

    public String getQuoteId() {
        return quoteId;
    }

    public String getLinkTel() {
        return linkTel;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Maps engineeringProject to the adapter view type: 1 gives 1, while 0, 2 or any other value
     * gives 0, so unknown values fall back to the purchase layout.
     */
    @Override
    public int getItemType() {
        return engineeringProject == 1 ? 1 : 0;
    }
}
