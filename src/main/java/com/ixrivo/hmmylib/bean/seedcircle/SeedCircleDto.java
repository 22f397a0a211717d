/*
 * Holds the fields of one seed-circle post: text content, map position, seedling and breed, owning
 * member and company, type and status codes, and video details. PublishSeedCircleDto pairs it with
 * an image list. Each field is set on its own through its setter, and nothing here checks
 * combinations or ranges.
 */
package com.ixrivo.hmmylib.bean.seedcircle;

public class SeedCircleDto {
    /**
     * Field names start with a capital letter, so each setter assigns the bare field name without
     * this.; if a field were renamed to match its setter parameter, that line would assign the
     * parameter to itself and the field would never change.
     */
    private String AppName;
    /**
     * The int fields default to 0 and cannot be null, so a reader sees 0 for any of them never
     * set; the String fields default to null instead.
     */
    private int SeedlingId;
    private String BreedName;
    private int SharedCount;
    private String MapAddress;
    private String DynamicContent;
    private int MemberId;
    private int CompanyId;
    private String MapLocaltion;
    private int DynamicType;
    private int DynamicStatus;
    /**
     * The three video fields are plain Strings with no link enforced between them or to
     * DynamicType, so a caller must set each one itself.
     */
    private String VideoCoverUrl;
    private String VideoSource;
    private String VideoId;
    private int SubDynamicType;

    public int getSubDynamicType() {
        return SubDynamicType;
    }

    public void setSubDynamicType(int subDynamicType) {
        SubDynamicType = subDynamicType;
    }

    public String getVideoId() {
        return VideoId;
    }

    public void setVideoId(String videoId) {
        VideoId = videoId;
    }

    public String getVideoSource() {
        return VideoSource;
    }

    public void setVideoSource(String videoSource) {
        VideoSource = videoSource;
    }

    public String getVideoCoverUrl() {
        return VideoCoverUrl;
    }

    public void setVideoCoverUrl(String videoCoverUrl) {
        VideoCoverUrl = videoCoverUrl;
    }

    public String getAppName() {
        return AppName;
    }

    public void setAppName(String appName) {
        AppName = appName;
    }

    public int getSeedlingId() {
        return SeedlingId;
    }

    public void setSeedlingId(int seedlingId) {
        SeedlingId = seedlingId;
    }

    public String getBreedName() {
        return BreedName;
    }

    public void setBreedName(String breedName) {
        BreedName = breedName;
    }

    public int getSharedCount() {
        return SharedCount;
    }

    public void setSharedCount(int sharedCount) {
        SharedCount = sharedCount;
    }

    public String getMapAddress() {
        return MapAddress;
    }

    public void setMapAddress(String mapAddress) {
        MapAddress = mapAddress;
    }

    public String getDynamicContent() {
        return DynamicContent;
    }

    public void setDynamicContent(String dynamicContent) {
        DynamicContent = dynamicContent;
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

    public String getMapLocaltion() {
        return MapLocaltion;
    }

    public void setMapLocaltion(String mapLocaltion) {
        MapLocaltion = mapLocaltion;
    }

    public int getDynamicType() {
        return DynamicType;
    }

    public void setDynamicType(int dynamicType) {
        DynamicType = dynamicType;
    }

    public int getDynamicStatus() {
        return DynamicStatus;
    }

    public void setDynamicStatus(int dynamicStatus) {
        DynamicStatus = dynamicStatus;
    }
}
