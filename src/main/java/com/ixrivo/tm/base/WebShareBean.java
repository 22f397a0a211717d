/*
 * Share data for an article, built through the nested Build class. get() returns a fresh builder,
 * each builder setter returns it for chaining, and build() copies its fields into a new bean. Only
 * url can change after building, and any field never set stays null.
 */
package com.ixrivo.tm.base;

import android.graphics.Bitmap;

/**
 * 文章分享指定实体(可以根据实际需求扩展属性)
 */

public class WebShareBean {


    private String type;
    private String id;
    //标题
    private String title;
    //内容
    private String desc;
    //位图
    private Bitmap bitmap;

    private String url;

    public String getUrl() {
        return url;
    }

    /**
     * The only setter; every other field is fixed at build time.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Entry point for chaining, e.g. WebShareBean.get().title(t).url(u).build().
     */
    public static Build get() {
        return new Build();
    }

    /**
     * Private, so instances come only from Build.build().
     */
    private WebShareBean(Build build) {
        type = build.type;
        id = build.id;
        title = build.title;
        desc = build.desc;
        bitmap = build.bitmap;
        url = build.url;
    }

    public static final class Build {
        private String id;
        private String type;
        private String title;
        private String desc;
        private Bitmap bitmap;
        private String url;

        public Build() {
        }

        public Build id(String val) {
            id = val;
            return this;
        }

        public Build type(String val) {
            type = val;
            return this;
        }

        public Build title(String val) {
            title = val;
            return this;
        }

        public Build desc(String val) {
            desc = val;
            return this;
        }

        public Build bitmap(Bitmap val) {
            bitmap = val;
            return this;
        }

        public Build url(String val) {
            url = val;
            return this;
        }

        public WebShareBean build() {
            return new WebShareBean(this);
        }
    }
}
