/*
 * Wraps Glide behind one eagerly created PicLoader, whose single ImageBuilder loads through the
 * RequestManager most recently set by with(). Callers must call with() right before each load,
 * because every with() call also replaces the manager behind builders handed out earlier. Builder
 * methods choose between plain, thumbnail, placeholder, circle-cropped, rounded and resized loads.
 * Every load except loadThumbnail turns animation off. loadThumbnail and clearMemory go to Glide
 * directly.
 */
package com.ixrivo.tm.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ixrivo.tm.R;

/**
 * 图片加载:用于加载图片，提供多种方法
 *
 */
public class PicLoader {

    /**
     * Replaced on each with() call and read by all ImageBuilder methods except loadThumbnail and
     * clearMemory.
     */
    private RequestManager requestManager;
    private static final PicLoader instance;
    /**
     * Created by the first with() call and returned by every later one, so all callers share one
     * builder.
     */
    private ImageBuilder builder;

    static {
        instance = new PicLoader();

    }

    /**
     * Private, so get() is the only way to reach the single instance.
     */
    private PicLoader() {

    }


    public static PicLoader get() {
        return instance;
    }

    public ImageBuilder with(Context context) {
        if (builder == null) {
            builder = new ImageBuilder();
        }
        // Glide.with(context) ties the loads to the lifecycle of that context's activity, when it
        // has one.
        requestManager = Glide.with(context);
        return builder;
    }

    public ImageBuilder with(Fragment fragment) {
        if (builder == null) {
            builder = new ImageBuilder();
        }
        // Loads made through this manager follow the fragment's lifecycle.
        requestManager = Glide.with(fragment);
        return builder;
    }

    public class ImageBuilder {


        /**
         * 默认：仅加载网络图片
         *
         * @param imageUrl  图片地址
         * @param targetImg 显示图片
         */
        public void loadImage(ImageView targetImg, String imageUrl) {

            // A String url selects this method over the Object overload, because String is the
            // more specific type.
            requestManager.load(imageUrl)
                    .dontAnimate()
                    .into(targetImg);
        }

        /**
         * Uses its own Glide.with(context) instead of the shared manager, so the last with() call
         * does not affect it. The image is decoded as a bitmap, sized to width_height by
         * width_height pixels and center-cropped.
         */
        public void loadThumbnail(Context context, int width_height, ImageView img, Uri uri) {

            RequestOptions myOptions = new RequestOptions()
                    .override(width_height, width_height);

            Glide.with(context)
                    .asBitmap()
                    .load(uri)
                    .apply(myOptions.centerCrop())
                    .into(img);
        }

        /**
         * Reached for arguments that are neither String nor int, such as a Uri. It loads at full
         * size, without a thumbnail.
         */
        public void loadImage(final ImageView targetImg, Object imageResId) {

            loadImage(targetImg, imageResId, false);

        }

        public void loadImage(final ImageView targetImg, Object imageResId, boolean isThumbnail) {

            if (isThumbnail) {
                // Decodes in RGB_565, which uses half the memory per pixel of ARGB_8888, and shows
                // a copy at 0.3 of the size first while the full image loads.
                requestManager.asBitmap()
                        .format(DecodeFormat.PREFER_RGB_565)
                        .thumbnail(0.3f)
                        .load(imageResId)
                        .dontAnimate()
                        .into(targetImg);
            } else {

                requestManager.load(imageResId)
                        .dontAnimate()
                        .into(targetImg);
            }
        }

        public void loadBitmap(ImageView cover, Bitmap bitmap) {
            requestManager.load(bitmap)
                    .dontAnimate()
                    .into(cover);
        }

        /**
         * 加载本地图片资源
         *
         * @param cover
         * @param resId
         */
        public void loadImage(ImageView cover, int resId) {
            // An int argument selects this method over the Object overload.
            requestManager.load(resId).dontAnimate().into(cover);
        }

        /**
         * 加载网络资源,有默认加载中画面
         */
        public void loadImage(ImageView cover, String url, boolean isLoadIng) {

            // A String url with a boolean lands here, not in the Object overload, so the flag
            // means "show a loading image", not "use a thumbnail". When true, img_loading serves
            // as both the placeholder and the error image.
            if (isLoadIng) {
                loadImage(cover, url, R.drawable.img_loading, R.drawable.img_loading);
            } else {
                loadImage(cover, url);
            }

        }

        /**
         * 加载网络资源,带有占位图片效果
         *
         * @param loadingPicId 加载中占位图
         * @param errorPicId   加载异常占位图
         */
        public void loadImage(ImageView cover, String url, int loadingPicId, int errorPicId) {
            requestManager.load(url)
                    .placeholder(loadingPicId)
                    .error(errorPicId)
                    .dontAnimate()
                    .into(cover);
        }

        /**
         * 加载图片，设置大小
         *
         * @param cover
         * @param drawableRes
         * @param x           单位px
         * @param y           单位px
         */
        public void loadImage(ImageView cover, int drawableRes, int x, int y) {
            // override fixes the decoded size at x by y pixels, whatever the ImageView's size.
            requestManager.load(drawableRes)
                    .dontAnimate()
                    .override(x, y)
                    .into(cover);
        }


        public void loadCircleImage(ImageView cover, String url) {
            // circleCropTransform crops the image to a centered circle before display.
            requestManager.load(url)
                    .apply(RequestOptions.circleCropTransform())
                    .dontAnimate()
                    .into(cover);
        }

        public void loadCircleImage(ImageView cover, int resource) {
            requestManager.load(resource).apply(RequestOptions.circleCropTransform()).dontAnimate().into(cover);
        }

        /**
         * @param cover
         * @param url
         * @param isDefault true 使用默认封面
         */
        public void loadCircleImage(ImageView cover, String url, boolean isDefault) {

            // When true, default_icon shows both while loading and on failure.
            if (isDefault) {
                requestManager.load(url)
                        .apply(RequestOptions.circleCropTransform())
                        .placeholder(R.drawable.default_icon)
                        .error(R.drawable.default_icon)
                        .dontAnimate()
                        .into(cover);
            } else {
                requestManager.load(url)
                        .apply(RequestOptions.circleCropTransform())
                        .dontAnimate()
                        .into(cover);
            }


        }

        public void loadCircleImage(ImageView cover, String url, int loadingPicId, int errorPicId) {
            requestManager.load(url)
                    .apply(RequestOptions.circleCropTransform())
                    .placeholder(loadingPicId)
                    .error(errorPicId)
                    .dontAnimate()
                    .into(cover);
        }

        /**
         * 加载带有圆角效果图片。
         *
         * @param cover
         * @param resource
         * @param radius   半径
         */
        public void loadRoundImage(ImageView cover, int resource, int radius) {
            // RoundedCorners takes its radius in pixels. Because bitmapTransform sets a
            // transformation, Glide adds no scale-type crop of its own for the ImageView.
            Transformation<Bitmap> transformation = new RoundedCorners(radius);
            RequestOptions options = RequestOptions.bitmapTransform(transformation);
            requestManager.load(resource)
                    .apply(options)
                    .placeholder(R.drawable.img_loading)
                    .error(R.drawable.img_loading)
                    .dontAnimate()
                    .into(cover);
        }

        /**
         * @param cover
         * @param uri
         * @param radius       半径
         * @param isLoadingIng true 使用默认封面
         */
        public void loadRoundImage(ImageView cover, String uri, int radius, boolean isLoadingIng) {
            Transformation<Bitmap> transformation = new RoundedCorners(radius);
            RequestOptions options = RequestOptions.bitmapTransform(transformation);

            // true uses img_loading as both placeholder and error image, as in the int overload.
            if (isLoadingIng) {
                requestManager.load(uri)
                        .apply(options)
                        .placeholder(R.drawable.img_loading)
                        .error(R.drawable.img_loading)
                        .dontAnimate()
                        .into(cover);
            } else {
                requestManager.load(uri)
                        .apply(options)
                        .dontAnimate()
                        .into(cover);
            }
        }


        /**
         * @param cover        ImageView
         * @param uri          图片地址 url
         * @param radius       圆角半径
         * @param loadingPicId 占位图
         */
        public void loadRoundImage(ImageView cover, String uri, int radius, int loadingPicId) {

            Transformation<Bitmap> transformation = new RoundedCorners(radius);
            RequestOptions options = RequestOptions.bitmapTransform(transformation);

            // 0 is never a valid resource id, so it means "no placeholder" and the plain chain
            // runs.
            if (loadingPicId != 0) {
                requestManager.load(uri)
                        .apply(options)
                        .placeholder(loadingPicId)
                        .error(loadingPicId)
                        .dontAnimate()
                        .into(cover);
            } else {
                requestManager.load(uri)
                        .apply(options)
                        .dontAnimate()
                        .into(cover);
            }
        }


        /**
         * @param cover        ImageView
         * @param uri          图片地址 url
         * @param radius       圆角半径
         */
        public void loadRoundImage(ImageView cover, String uri, int radius) {
            // Defaults to the img_loading placeholder through the boolean overload.
            loadRoundImage(cover, uri , radius,true);
        }



        /**
         * 清理内存
         *
         * @param context
         */
        public void clearMemory(Context context) {
            //在主线程中调用.
            Glide.get(context).clearMemory();
        }
    }


}
