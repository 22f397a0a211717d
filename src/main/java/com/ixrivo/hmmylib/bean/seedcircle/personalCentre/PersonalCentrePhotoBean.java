/*
 * Holds one seedling photo entry for PersonalCentreDataResult's photo list; the seedling
 * identifier and the photo URL are both Strings, null until set.
 */
package com.ixrivo.hmmylib.bean.seedcircle.personalCentre;

public class PersonalCentrePhotoBean {
    /**
     * "seedlingId": "123461",
     * "photoUrl": "http://files.example/qrc/Breed/201805/131413326.jpg"
     */
    private String seedlingId;
    private String photoUrl;

    public String getSeedlingId() {
        return seedlingId;
    }

    public void setSeedlingId(String seedlingId) {
        this.seedlingId = seedlingId;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }
}
