// Stand-in for Baidu location's BDLocation: one fix as the stand-in LocationClient reports it.
package com.baidu.location;

public class BDLocation {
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
        return 161; // Baidu's code for a successful network fix
    }

    public String getAddrStr() {
        return addrStr;
    }

    public Address getAddress() {
        return address;
    }
}
