/*
 * Supplies fake list data for screens under test: a bean holding either an image resource or an
 * image URL with a title and view type, plus static helpers that draw random numbers, prices,
 * colours, photo URLs and video URLs from fixed tables. Each helper builds a new Random per call
 * and shares only the static arrays, so the results are independent and no call order is needed.
 */
package com.ixrivo.tm.test;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class DataBean {
    /**
     * Set only by the resource constructor; the URL constructor leaves it null, and imageUrl is
     * null in the opposite case.
     */
    public Integer imageRes;
    public String title;
    public String imageUrl;
    public int viewType;


    private static String[] contents = {"\u7eff\u841d\u76c6\u683d\u690d\u7269\u82b1\u5349\u6c34\u57f9\u540a\u5170\u89c2\u82b1\u5ba4\u5185\u5927\u53f6\u957f\u7eff\u7ba9...",
            "\u5c0f\u5bb6\u78a7\u7389",
            "\u7eff\u841d\u76c6\u683d\u690d\u7269\u82b1\u5349\u6c34\u7f57\u6c49\u677e\u5170\u89c2\u82b1\u5ba4\u5185\u5927\u53f6\u957f\u7eff\u7ba9\u7f57\u6c49\u677e\u5170\u89c2\u82b1\u5ba4\u5185\u5927\u53f6\u957f\u7eff\u7ba9\u57f9\u540a\u5170\u89c2\u82b1\u5ba4\u5185\u5927\u53f6\u957f\u7eff\u7ba9...",
            "\u7f57\u6c49\u677e\u5170\u89c2\u82b1\u5ba4\u5185\u5927\u53f6\u957f\u7eff\u7ba9...",
            "\u7eff\u841d\u76c6\u683d\u690d\u7269\u82b1\u5349\u6c34\u57f9\u540a\u7ea2\u53f6\u77f3\u6960...",
            "\u7f57\u6c49\u677e\u7cbe\u54c1\u592a\u957f\u4e86\u7edf\u4e00\u5eb7\u5e08\u5085\u57f9\u540a\u7ea2\u53f6\u77f3\u6960..."};

    private static String[] imgUrls = {"https://img.zcool.cn/community/011ad05e27a173a801216518a5c505.jpg",
            "https://img.zcool.cn/community/0148fc5e27a173a8012165184aad81.jpg",
            "https://img.zcool.cn/community/013c7d5e27a174a80121651816e521.jpg",
            "https://img.zcool.cn/community/01b8ac5e27a173a80120a895be4d85.jpg",
            "https://img.zcool.cn/community/01085d5e27a174a80120a8958791c4.jpg",
            "https://img.zcool.cn/community/01f8735e27a174a8012165188aa959.jpg"
    };



    public DataBean(Integer imageRes, String title, int viewType) {
        this.imageRes = imageRes;
        this.title = title;
        this.viewType = viewType;
    }

    public DataBean(String imageUrl, String title, int viewType) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.viewType = viewType;
    }

    /**
     * Returns 0 to 9999 inclusive.
     */
    public static int getRandNumber(){
        Random random = new Random();
        return random.nextInt(10000);
    }
    /**
     * Bound is num - 1, so the result lies in 0 to num - 2; a num of 1 or less makes nextInt throw
     * IllegalArgumentException. For example, num 6 gives 0 to 4.
     */
    public static int getRandNumber(int num){
        Random random = new Random();
        return random.nextInt(num - 1);
    }
    public static String getRandCount(){
        Random random = new Random();
        return String.valueOf(random.nextInt(10000));
    }
    /**
     * A whole number from 0 to 9999 with a fixed ".00" suffix, e.g. "4217.00".
     */
    public static String getRandPrice(){
        Random random = new Random();
        return String.valueOf(random.nextInt(10000)) + ".00";
    }

    public static ArrayList<String> getVideoList() {
        ArrayList<String> videoList = new ArrayList<>();
        videoList.add("https://vod-storage.example/sv/17b12a13-1727d270a57/17b12a13-1727d270a57.mp4?Expires=1591349530&OSSAccessKeyId=YOUR_OSS_ACCESS_KEY_ID&Signature=YOUR_OSS_SIGNATURE");
        videoList.add("https://news-media.example/20200601045648837-BB19204A853A5F13");
        videoList.add("https://news-media.example/20200601045710200-5316032B935DEC95");
        videoList.add("https://vod-storage.example/sv/e3d21c9-1727a02abbc/e3d21c9-1727a02abbc.mp4?Expires=1591188531&OSSAccessKeyId=YOUR_OSS_ACCESS_KEY_ID&Signature=YOUR_OSS_SIGNATURE");
        videoList.add("https://vod-storage.example/sv/27e55325-17279f8d6bd/27e55325-17279f8d6bd.mp4?Expires=1591187875&OSSAccessKeyId=YOUR_OSS_ACCESS_KEY_ID&Signature=YOUR_OSS_SIGNATURE");
        videoList.add("https://news-media.example/20200601045730519-B4F77CB2B1E854B7");
        videoList.add("https://news-media.example/20200601045743395-C2A1307D0C64FE55");
        videoList.add("https://news-media.example/20200601045803389-233FD6E3FED7B471");
        return videoList;
    }
    /**
     * Positions 0 to 4 index the list directly; larger ones wrap with % 4, e.g. 9 becomes 1 and 5
     * becomes 1. A negative position is passed through and makes get throw. Each call rebuilds the
     * eight-entry list.
     */
    public static String getRandomVideoUrl(int position){
        if(position > 4){
            position = position % 4;
        }
        return getVideoList().get(position);
    }





    public static String getPhoto() {
        String[] mImgUrls = imgUrls;
        // With six URLs this calls getRandNumber(5), i.e. nextInt(4), so the index is 0 to 3.
        String url = mImgUrls[getRandNumber(mImgUrls.length - 1)];
        return url;
    }



    public static List<String> getRandomPhoto() {
        List<String> photoList = new ArrayList<>();
        // getRandNumber(6) yields 0 to 4, so the list may be empty, and the same URL can appear
        // more than once.
        int photoCount = getRandNumber(6);
        for(int i = 0; i < photoCount; i ++){
            String[] mImgUrls = imgUrls;
            photoList.add(mImgUrls[getRandNumber(mImgUrls.length - 1)]);
        }

        return photoList;
    }



    /**
     * Builds six URL beans with no title and view type 1, reading imgUrls by index, so it depends
     * on that array holding at least six entries.
     */
    public static List<DataBean> getTestData() {
        List<DataBean> mList = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            mList.add(
                    new DataBean(
                            imgUrls[i],
                            null,
                            1
                    )
            );
        }

        return mList;
    }





    /**
     * A num of zero or less gives an empty list.
     */
    public static List<String> getColors(int num) {
        List<String> mList = new ArrayList<>();
        for(int i = 0; i < num; i++){
            mList.add(getRandColor());
        }
        return mList;
    }


    public static String getRandColor() {
        Random random = new Random();
        String r, g, b;
        String red   = Integer.toHexString(random.nextInt(256)).toUpperCase();
        String green = Integer.toHexString(random.nextInt(256)).toUpperCase();
        String blue  = Integer.toHexString(random.nextInt(256)).toUpperCase();

        // toHexString gives one digit for values below 16, so a leading zero keeps each channel
        // two digits wide; e.g. 10 becomes "A" then "0A", giving strings like "#0AFF3C".
        r = red.length()   == 1 ? "0" + red   : red;
        g = green.length() == 1 ? "0" + green : green;
        b = blue.length()  == 1 ? "0" + blue  : blue;

        return "#" + r + g + b;
    }
}
