/*
 * Builds object names and public addresses for images kept in Alibaba Cloud OSS, plus URLs that
 * ask OSS to resize an image. Object names come from the device id and the current time, or from
 * the user's id and a cleaned tail of a source path. UploadBean objects carry the object keys that
 * getPhotoUrl turns into addresses, and getPhotoString joins a list of addresses with commas. All
 * methods are static and share no state.
 */
package com.ixrivo.tm.common.oss;

import com.ixrivo.hmmylib.bean.user.UserInfo;
import com.ixrivo.hmmylib.constant.OssConstants;
import com.ixrivo.hmmylib.util.UserSp;
import com.ixrivo.hmmylib.widget.swipe.util.HLog;

import java.util.ArrayList;
import java.util.List;

public class OssUtil {


    /**
     * 按文件时间戳生成唯一后缀
     */
    public static String getSuffixByTime() {
        return UserSp.getDeviceid() + "-" + System.currentTimeMillis() + ".png";
    }

    /**
     * Keeps the last path segment, removes every character that is not a letter, digit, underscore
     * or dot, and keeps at most its last 20 characters. For example, "/a/b/my photo(1).jpg"
     * becomes "myphoto1.jpg", and the result is "<wyId>-myphoto1.jpg".
     */
    public static String getSuffixByMemberId(String url) {
        String[] split = url.split("/");
        String name = split[split.length - 1];//取文件名
        name = name.replaceAll("[^\\w.]", "");//清除特殊符号
        int length = name.length();
        // The tail is kept rather than the head so the extension survives. A 25-character name
        // keeps characters 5 to 24.
        if (length > 20) {
            name = name.substring(length - 20, length);
        }
        HLog.d("getSuffixByMemberId(:)->>" + name);
        return UserInfo.get().getWyId() + "-" + name;
    }


    /**
     * 获取图片缩放的url
     */
    public static String getScaleUrl(String url, int w, int h) {

        /**
         * <--- + "?param=value" 表示OSS服务的处理命令
         */
        return url + "?x-oss-process=image/resize,m_fill,h_" + h + ",w_" + w;
    }

    /**
     * 缩放保持宽高比
     */
    public static String getScaleUrl(String url, int w) {

        return url + "?x-oss-process=image/resize,m_fill,w_" + w;
    }



    /**
     * 通过UploadBean获取图片url
     */
    public static String getPhotoUrl(String bucketName, UploadBean bean) {

        // Virtual-host style address: bucket name as subdomain of the OSS endpoint, then the
        // object key. An endpoint set with its scheme (an IP endpoint) is addressed path-style,
        // as the OSS client does.
        if (OssConstants.ENDPOINT.startsWith("http")) {
            return OssConstants.ENDPOINT + "/" + bucketName + "/" + bean.getObjKey();
        }
        return "https://" + bucketName + "." + OssConstants.ENDPOINT + "/" + bean.getObjKey();
    }

    /**
     * 通过文件名从待上传list返回对应的图片url
     */
    public static String getPhotoUrl(String bucketName, List<UploadBean> list, String key) {
        // Index starts at 0, so if no bean's key matches, the first bean's URL is returned. With
        // duplicate keys the first match wins. An empty list throws IndexOutOfBoundsException at
        // list.get.
        int index = 0;
        for (int i = 0; i < list.size(); i++) {
            UploadBean bean = list.get(i);
            if (bean.getKey().equals(key)) {
                index = i;
                break;
            }

        }
        return getPhotoUrl(bucketName, list.get(index));
    }

    public static List<String> getPhotoListUrl(String bucketName, List<UploadBean> list) {
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            UploadBean bean = list.get(i);
            String url = getPhotoUrl( bucketName, bean);
            urls.add(url);
        }
        return urls;
    }


    /**
     * Joins the addresses with commas and no trailing comma. For example, ["a","b"] gives "a,b"
     * and an empty list gives "".
     */
    public static String getPhotoString(List<String> logoUrls) {

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < logoUrls.size(); i++) {
            String str = logoUrls.get(i);
            if (i == logoUrls.size() - 1) {
                builder.append(str);
            } else {
                builder.append(str).append(",");
            }
        }

        return builder.toString();
    }


}
