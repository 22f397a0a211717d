/*
 * Holds one image URL for a post's image list; because only a one-argument constructor is
 * declared, Java generates no no-argument constructor, so every creation must supply the URL.
 */
package com.ixrivo.hmmylib.bean.seedcircle;

public class SeedCirclePhotoDto {
    public SeedCirclePhotoDto(String dynamicImgUrl) {
        DynamicImgUrl = dynamicImgUrl;
    }

    /**
     * "imgList":[{dynamicImgUrl:"http://files.example/qrc/Breed/201811/121127355.jpg"}]
     */

    private String DynamicImgUrl;

    public String getDynamicImgUrl() {
        return DynamicImgUrl;
    }

    public void setDynamicImgUrl(String dynamicImgUrl) {
        DynamicImgUrl = dynamicImgUrl;
    }
}
