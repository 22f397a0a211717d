/*
 * Holds one seed-circle post as plain fields: the text or video, its images and its comments, with
 * two nested beans for those lists. Most fields have only getters, so they are filled by something
 * that writes fields directly, such as a reflective JSON reader. The counters and the fav and
 * concern flags also have setters, so those can change on an object already built. The comment
 * list is the one collection handed out for change: getCommentList replaces a null with an empty
 * list and returns the list itself.
 */
package com.ixrivo.hmmylib.bean.seedcircle;

import java.util.ArrayList;
import java.util.List;

/**
 * 苗木圈动态（图文或视频）
 */
public class SeedCircleResult {

    private String dynamicId;
    private int memberId;
    private String nickName;
    private String memberName;
    private String photolUrl;
    private String dynamicContent;
    private String mapAddress;
    private String createTime;
    private int favCount;
    private boolean isFav;
    private boolean isConcern;
    private int commentCount;
    private int sharedCount;
    private String videoId;
    private String videoCoverUrl;
    private String breedName;
    private int seedlingId;
    /**
     * No default here, unlike commentList, so getImgList returns null when the field was never
     * set. Callers must check it before iterating.
     */
    private List<ImgListBean> imgList;
    /**
     * The empty default covers data that has no commentList at all. An explicit null written over
     * it is caught in getCommentList instead.
     */
    private List<CommentListBean> commentList = new ArrayList<>();

    public String getDynamicId() {
        return dynamicId;
    }

    public int getMemberId() {
        return memberId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getPhotolUrl() {
        return photolUrl;
    }

    public String getDynamicContent() {
        return dynamicContent;
    }

    public String getMapAddress() {
        return mapAddress;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getFavCount() {
        return favCount;
    }

    public void setFavCount(int favCount) {
        this.favCount = favCount;
    }

    /**
     * isIsFav and isFav below read the same field, and setIsFav is its only writer, so both
     * getters always agree.
     */
    public boolean isIsFav() {
        return isFav;
    }

    public void setIsFav(boolean isFav) {
        this.isFav = isFav;
    }

    /**
     * The concern flag pairs up the same way: isIsConcern and isConcern read one field, and both
     * setIsConcern and setConcern write it.
     */
    public boolean isIsConcern() {
        return isConcern;
    }

    public void setIsConcern(boolean isConcern) {
        this.isConcern = isConcern;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getSharedCount() {
        return sharedCount;
    }

    public void setSharedCount(int sharedCount) {
        this.sharedCount = sharedCount;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoCoverUrl() {
        return videoCoverUrl;
    }

    public String getBreedName() {
        return breedName;
    }

    public int getSeedlingId() {
        return seedlingId;
    }

    public List<ImgListBean> getImgList() {
        return imgList;
    }

    public List<CommentListBean> getCommentList() {
        // A post sent with "commentList": null still gets a list that a new comment is added to.
        if (commentList == null) commentList = new ArrayList<>();
        // The list itself is returned, not a copy, so adding a comment here changes this post's
        // comments for every holder of the object.
        return commentList;
    }

    public boolean isFav() {
        return isFav;
    }

    public boolean isConcern() {
        return isConcern;
    }

    public void setConcern(boolean concern) {
        isConcern = concern;
    }

    public static class ImgListBean {
        private String dynamicImgUrl;

        public String getDynamicImgUrl() {
            return dynamicImgUrl;
        }
    }

    /**
     * Every field but dynamicCommentId has a setter, so a comment built locally field by field
     * keeps a null dynamicCommentId.
     */
    public static class CommentListBean {
        private String dynamicCommentId;
        private String dynamicId;
        private String commentContent;
        private int memberId;
        private String memberName;
        private String memberIcon;
        private String parentCommentId;
        private String backMemberName;
        private String commentTime;

        public String getDynamicCommentId() {
            return dynamicCommentId;
        }

        public String getDynamicId() {
            return dynamicId;
        }

        public void setDynamicId(String dynamicId) {
            this.dynamicId = dynamicId;
        }

        public String getCommentContent() {
            return commentContent;
        }

        public void setCommentContent(String commentContent) {
            this.commentContent = commentContent;
        }

        public int getMemberId() {
            return memberId;
        }

        public void setMemberId(int memberId) {
            this.memberId = memberId;
        }

        public String getMemberName() {
            return memberName;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public String getMemberIcon() {
            return memberIcon;
        }

        public void setMemberIcon(String memberIcon) {
            this.memberIcon = memberIcon;
        }

        public String getParentCommentId() {
            return parentCommentId;
        }

        public void setParentCommentId(String parentCommentId) {
            this.parentCommentId = parentCommentId;
        }

        public String getBackMemberName() {
            return backMemberName;
        }

        public void setBackMemberName(String backMemberName) {
            this.backMemberName = backMemberName;
        }

        public String getCommentTime() {
            return commentTime;
        }

        public void setCommentTime(String commentTime) {
            this.commentTime = commentTime;
        }
    }
}
