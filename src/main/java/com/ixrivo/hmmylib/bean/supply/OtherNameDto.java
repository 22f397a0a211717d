/*
 * Links one breed id to one alias name.
 */
package com.ixrivo.hmmylib.bean.supply;

public class OtherNameDto {
    private int BreedId;              //苗木品种ID
    private String BreedAnotherName;  //苗木品种别名

    /**
     * Leaves BreedAnotherName null and BreedId at 0.
     */
    public OtherNameDto() {
    }

    /**
     * Sets only the alias; BreedId keeps its default of 0 until setBreedId is called.
     */
    public OtherNameDto(String breedAnotherName) {
        BreedAnotherName = breedAnotherName;
    }

    public int getBreedId() {
        return BreedId;
    }

    public void setBreedId(int breedId) {
        BreedId = breedId;
    }

    public String getBreedAnotherName() {
        return BreedAnotherName;
    }

    public void setBreedAnotherName(String breedAnotherName) {
        BreedAnotherName = breedAnotherName;
    }
}
