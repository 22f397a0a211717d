/*
 * Groups CategoryId, CategoryName, BreedName, status and AnotherName with a PageDto, each exposed
 * through plain accessors.
 */
package com.ixrivo.hmmylib.bean.supply;

public class GetProductNameDto {
    /**
     * Most fields start with a capital letter but status does not; the setters assign without this
     * since their lower-case parameters never shadow the fields.
     */
    private int CategoryId;
    private String CategoryName;
    private String BreedName;
    /**
     * The int fields CategoryId and status read as 0 when never set, which a receiver cannot tell
     * apart from an explicit 0.
     */
    private int status;
    private String AnotherName;
    private PageDto page;

    public int getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(int categoryId) {
        CategoryId = categoryId;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public String getBreedName() {
        return BreedName;
    }

    public void setBreedName(String breedName) {
        BreedName = breedName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAnotherName() {
        return AnotherName;
    }

    public void setAnotherName(String anotherName) {
        AnotherName = anotherName;
    }

    public PageDto getPage() {
        return page;
    }

    public void setPage(PageDto page) {
        this.page = page;
    }
}
