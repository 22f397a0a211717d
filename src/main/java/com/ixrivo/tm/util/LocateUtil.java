/*
 * Gets the device position through the Baidu location SDK and keeps the last fix and its province,
 * city and district in shared app state. It also turns coordinates into addresses and area codes
 * into names. One instance is reached through get(). locateSilence or startLocation asks for
 * permission or starts a client, and MyLocationListener then saves the "longitude,latitude" string
 * to UserSp, updates UserConstant through changeLocation and passes the BDLocation to the stored
 * callback. reverseGeoCode sends coordinates to one shared GeoCoder whose listener forwards only
 * error-free results. The string helpers build and split the same "longitude,latitude" format, and
 * initProvinceMap must run before getProvinceByAdCode can find anything.
 */
package com.ixrivo.tm.util;

import android.content.res.AssetManager;

import androidx.fragment.app.FragmentActivity;

import com.baidu.location.Address;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.DistanceUtil;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.ixrivo.hmmylib.bean.home.AdCodeDicResult;
import com.ixrivo.hmmylib.constant.Constants;
import com.ixrivo.hmmylib.constant.PermissionConstant;
import com.ixrivo.hmmylib.constant.UserConstant;
import com.ixrivo.hmmylib.permission.PermissionInterceptor;
import com.ixrivo.hmmylib.util.GsonUtils;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.hmmylib.util.UserSp;
import com.ixrivo.hmmylib.widget.swipe.util.HLog;
import com.ixrivo.tm.app.HmmyApp;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

public class LocateUtil {

    /**
     * Set only by changeLocation, either from a fix that carried an address string or from a
     * manual choice, and never reset to false in this class.
     */
    private boolean locateSuccess;

    private DecimalFormat df;

    /**
     * Receives every fix from MyLocationListener; non-silent startLocation and setLocationCallback
     * replace it, while silent starts keep it.
     */
    private LocationInterface locationCallback;

    /**
     * Holds only the newest reverseGeoCode callback, so a result that arrives for an earlier
     * request goes to the latest caller.
     */
    private ReverseGeoCodeInterface reverseGeoCodeCallBack;

    /**
     * Static table from area code to province, empty until initProvinceMap fills it from the
     * province.txt asset.
     */
    private static HashMap<String, String> provinceMap = new HashMap<>();

    private LocateUtil() {

    }

    /**
     * Enum holder: the JVM builds INSTANCE, and with it the single LocateUtil, once on first use
     * of get(), so creation needs no locking.
     */
    private enum Singleton {
        INSTANCE;

        private LocateUtil util;

        Singleton() {
            util = new LocateUtil();
        }

        public LocateUtil getInstance() {
            return util;
        }
    }


    public static LocateUtil get() {
        return Singleton.INSTANCE.getInstance();
    }

    //计算距离
    public String calcDistance(LatLng startLatlong, LatLng endLatlong) {
        double distance = DistanceUtil.getDistance(startLatlong, endLatlong);
        if (df == null) {
            // The "#.00" pattern always keeps two decimals and drops a zero integer part, so
            // 1234.5 becomes "1234.50" and 0.456 becomes ".46".
            df = new DecimalFormat("#.00");
        }
        return df.format(distance);
    }

    /**
     * Writes the shared UserConstant region; after this isLocateSuccess reports true.
     */
    public void changeLocation(String province, String city, String area) {
        UserConstant.PROVINCE = province;
        UserConstant.CITY = city;
        UserConstant.DISTRICT = area;
        locateSuccess = true;
    }

    public boolean isLocateSuccess() {
        return locateSuccess;
    }

    public void setLocationCallback(LocationInterface locationCallback) {
        this.locationCallback = locationCallback;
    }

    public void locateSilence(FragmentActivity context) {
        HLog.e("locateSilence(:)-->>");
        // If fine location is already granted, the fix starts at once in silent mode, keeping the
        // current callback.
        if (XXPermissions.isGranted(context, "android.permission.ACCESS_FINE_LOCATION")) {
            startLocation(null, true);
        } else if (UserSp.getBoolean("key_has_request_locate", true)) {
            PermissionUtil.get(context)
                    .permission("android.permission.ACCESS_FINE_LOCATION")
                    .interceptor(new PermissionInterceptor(PermissionConstant.LOCATE_HINT))
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                startLocation(null,true);
                            } else {
                                // A partial grant counts as a refusal: the flag is cleared and the
                                // refusal time stored, the same as in onDenied.
                                UserSp.putBoolean("key_has_request_locate", false);
                                UserSp.putLong("key_last_reject_locate_time", System.currentTimeMillis());
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            UserSp.putBoolean("key_has_request_locate", false);
                            UserSp.putLong("key_last_reject_locate_time", System.currentTimeMillis());
                        }
                    });
        }
    }


    public void startLocation(LocationInterface locationCallback) {
        startLocation(locationCallback, false);
    }

    /**
     * With silence set, the existing locationCallback is kept instead of being replaced by the
     * argument, which is why locateSilence can pass null.
     */
    public void startLocation(LocationInterface locationCallback, boolean silence) {
        if (!silence) {
            setLocationCallback(locationCallback);
        }
        // Each call builds a new LocationClient and listener, so repeated calls register separate
        // clients.
        LocationClient mLocationClient = new LocationClient(HmmyApp.getApp());
        LocationClientOption option = new LocationClientOption();
        MyLocationListener myLocationListener = new MyLocationListener();
        mLocationClient.registerLocationListener(myLocationListener);

        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // Fixes come back in bd09ll coordinates, so the saved "longitude,latitude" string is in
        // that system too.
        option.setCoorType("bd09ll");
        // Address data is needed because onReceiveLocation reads getAddress() for province, city
        // and district.
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        option.setIgnoreKillProcess(true);
        option.setIsNeedLocationDescribe(true);
        option.setOpenGps(true);

        mLocationClient.setLocOption(option);

        mLocationClient.start();
    }

    //地址解析
    private GeoCoder geoCoder;

    public interface ReverseGeoCodeInterface {
        void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult);
    }

    /**
     * Parameters come as longitude then latitude, the reverse of the LatLng constructor used
     * below.
     */
    public void reverseGeoCode(String longitude, String latitude, ReverseGeoCodeInterface callBack) {
        this.reverseGeoCodeCallBack = callBack;

        double dLongitude = 0;
        double dLatitude = 0;
        // A null or non-numeric argument is only logged, and that coordinate stays at 0.
        try {
            dLongitude = Double.valueOf(longitude);
            dLatitude = Double.valueOf(latitude);
        } catch (Exception e) {
            HLog.d("reverseGeoCode(:)-->>" + e.getMessage());
        }
        // The GeoCoder and its listener are created once and reused; the listener reads the field
        // reverseGeoCodeCallBack when a result arrives instead of capturing callBack.
        if (geoCoder == null) {
            geoCoder = GeoCoder.newInstance();
            geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                @Override
                public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

                }

                @Override
                public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                    HLog.d("reverseGeoCode(:)-->>" + reverseGeoCodeResult);
                    // Null results and any error code are dropped without a callback, so the
                    // caller gets no failure notice.
                    if (reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
                        if (reverseGeoCodeCallBack != null) {
                            reverseGeoCodeCallBack.onGetReverseGeoCodeResult(reverseGeoCodeResult);
                        }
                    }
                }
            });
        }
        LatLng latLng = new LatLng(dLatitude, dLongitude);
        ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption().location(latLng);
        geoCoder.reverseGeoCode(reverseGeoCodeOption);
    }


    /**
     * Inner, non-static class so it can call changeLocation and read the outer locationCallback.
     */
    public class MyLocationListener extends BDAbstractLocationListener {


        @Override
        public void onReceiveLocation(BDLocation location) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            float radius = location.getRadius();
            String coorType = location.getCoorType();
            int errorCode = location.getLocType();
            String addrStr = location.getAddrStr();
            Address address = location.getAddress();

            // The "longitude,latitude" string is saved only for a successful fix, so a failed fix
            // keeps the last good position.
            if (isValidFix(errorCode)) {
                UserSp.putString("hmmy_last_position", LocateUtil.get().connectLonglat(longitude, latitude));
            }

            HLog.d("onReceiveLocation(:)-->>" + "latitude:" + latitude + "---" + "longitude:" + longitude + "--" +
                    "radius:" + radius + "---" + "addrStr:" + addrStr + "---" + "errorCode:" + errorCode);

            HLog.d("onReceiveLocation(:)-->> " + "address:" + address.province + address.city + address.district);

            // The region changes only when an address string came back, but the callback below
            // runs for every fix, valid or not.
            if (StringUtil.isNotEmpty(addrStr)) {
                changeLocation(address.province, address.city, address.district);
            }
            if (locationCallback != null) {
                locationCallback.onLocationResult(location);
            }
        }


    }


    /**
     * Whether a fix of this loc type holds a real position: GPS, network, offline, cached, or
     * offline after a failed network request.
     */
    public static boolean isValidFix(int locType) {
        return locType == BDLocation.TypeGpsLocation || locType == BDLocation.TypeNetWorkLocation
                || locType == BDLocation.TypeOffLineLocation || locType == BDLocation.TypeCacheLocation
                || locType == BDLocation.TypeOffLineLocationNetworkFail;
    }

    public interface LocationInterface {
        void onLocationResult(BDLocation bdLocation);
    }


    /**
     * If either part is empty the result is "0,0", which getLongitude and getLatitude parse back
     * to 0.
     */
    public String connectLonglat(String longitude, String latitude) {
        if (StringUtil.isNotEmpty(longitude) && StringUtil.isNotEmpty(latitude)) {
            return longitude + "," + latitude;
        } else {
            return "0,0";
        }
    }

    /**
     * Uses Double's string form, so 116.4 and 39.9 give "116.4,39.9".
     */
    public String connectLonglat(double longitude, double latitude) {
        return longitude + "," + latitude;
    }

    /**
     * Takes the text before the first comma; a null or unparsable input returns 0 instead of
     * throwing.
     */
    public double getLongitude(String location) {
        double longitude = 0L;
        try {
            longitude = Double.valueOf(location.split(",")[0]);
        } catch (Exception e) {
            HLog.d("parse address fail(:)-->>" + e.getMessage());
        }

        return longitude;
    }

    /**
     * With no comma the whole string comes back; only a null input falls back to "".
     */
    public String getLongitudeString(String location) {
        String longitude = "";
        try {
            longitude = String.valueOf(location.split(",")[0]);
        } catch (Exception e) {
            HLog.d("parse address fail(:)-->>" + e.getMessage());
        }

        return longitude;
    }


    /**
     * Takes the text after the first comma; an input with no comma, such as "116.4", has no index
     * 1, so the result is 0.
     */
    public double getLatitude(String location) {
        double latitude = 0L;
        try {
            latitude = Double.valueOf(location.split(",")[1]);
        } catch (Exception e) {
            HLog.d("parse address fail(:)-->>" + e.getMessage());
        }
        return latitude;
    }

    /**
     * Splits the same way as getLatitude; a missing second part or a null input returns "".
     */
    public String getLatitudeString(String location) {
        String latitude = "";
        try {
            latitude = String.valueOf(location.split(",")[1]);
        } catch (Exception e) {
            HLog.d("parse address fail(:)-->>" + e.getMessage());
        }
        return latitude;
    }

    /**
     * Tries the exact code first, then its first four digits plus "00": a miss on "110105" looks
     * up "110100". Codes shorter than four characters, or an empty AD_CODE_MAP, give "".
     */
    public String getDescByAdCode(String adCode) {
        if (StringUtil.isEmpty(adCode)) {
            return "";
        }
        if (Constants.AD_CODE_MAP.size() < 1) {
            return "";
        }
        String desc = Constants.AD_CODE_MAP.get(adCode);
        if (StringUtil.isNotEmpty(desc)) {
            return desc;
        } else {
            if (adCode.length() >= 4) {
                String searchCode = adCode.substring(0, 4);
                return Constants.AD_CODE_MAP.get(searchCode + "00");
            } else {
                return "";
            }
        }

    }


    /**
     * The table is cleared before loading, so a missing or unparsable asset leaves it empty, not
     * stale.
     */
    public static void initProvinceMap() {
        provinceMap.clear();
        String json = getJson("province.txt");

        AdCodeDicResult result = GsonUtils.convertObj(json, AdCodeDicResult.class);
        if (result != null) {
            provinceMap.putAll(result.getData());
        }
    }

    /**
     * Joins lines without their line breaks; on IOException the trace is printed and whatever was
     * read so far is returned, possibly "".
     */
    public static String getJson(String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = HmmyApp.getApp().getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * initProvinceMap must run first; codes of three or more characters are looked up exactly, and
     * an unknown code gets null from the HashMap, not "".
     */
    public String getProvinceByAdCode(String adCode) {
        if (StringUtil.isEmpty(adCode)) {
            return "";
        }
        if (provinceMap.size() < 1) {
            return "";
        }
        if (adCode.length() >= 3) {
            return provinceMap.get(adCode);
        } else {
            return "";
        }
    }

}
