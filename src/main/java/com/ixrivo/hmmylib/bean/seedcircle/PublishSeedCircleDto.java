/*
 * Bundles a post's SeedCircleDto with its list of SeedCirclePhotoDto image entries, so both travel
 * together as one request object; each stays null until its setter runs.
 */
package com.ixrivo.hmmylib.bean.seedcircle;

import java.util.List;

public class PublishSeedCircleDto {
    private SeedCircleDto dto;
    private List<SeedCirclePhotoDto> imgList;

    public SeedCircleDto getDto() {
        return dto;
    }

    public void setDto(SeedCircleDto dto) {
        this.dto = dto;
    }

    public List<SeedCirclePhotoDto> getImgList() {
        return imgList;
    }

    public void setImgList(List<SeedCirclePhotoDto> imgList) {
        this.imgList = imgList;
    }
}
