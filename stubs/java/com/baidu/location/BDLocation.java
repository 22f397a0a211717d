// Stand-in for Baidu location's BDLocation: one fix as the stand-in LocationClient reports it.
package com.baidu.location;

/**
 * Holds one fix; the radius is fixed at 30 and the type is always TypeNetWorkLocation (161), where
 * Baidu reports both for each fix.
 */
public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeNetWorkException = 63;
    public static final int TypeCacheLocation = 65;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeOffLineLocationNetworkFail = 68;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private final double latitude;
    private final double longitude;
    private final String coorType;
    private final String addrStr;
    private final Address address;

    BDLocation(double latitude, double longitude, String coorType, String addrStr, Address address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.coorType = coorType;
        this.addrStr = addrStr;
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return 30f;
    }

    public String getCoorType() {
        return coorType;
    }

    public int getLocType() {
        return TypeNetWorkLocation;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public Address getAddress() {
        return address;
    }
}
