// Stand-in data for the Baidu location/geocode/suggestion stand-ins: the few places their answers are computed from.
package com.baidu.mapapi;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class StubPlaces {

    public static final class Place {
        public final String name;
        public final String address;
        public final String province;
        public final String city;
        public final String district;
        public final int adcode;
        public final LatLng pt;

        Place(String name, String province, String city, String district, String street, int adcode,
              double lat, double lng) {
            this.name = name;
            this.province = province;
            this.city = city;
            this.district = district;
            // The province is dropped when it equals the city, so Tiananmen's address starts
            // "北京市东城区".
            this.address = (province.equals(city) ? "" : province) + city + district + street;
            this.adcode = adcode;
            this.pt = new LatLng(lat, lng);
        }
    }

    public static final List<Place> ALL = Collections.unmodifiableList(Arrays.asList(
            new Place("浏阳市人民政府", "湖南省", "长沙市", "浏阳市", "白沙西路", 430181, 28.1637, 113.6433),
            new Place("浏阳文庙", "湖南省", "长沙市", "浏阳市", "圭斋路", 430181, 28.1569, 113.6345),
            new Place("柏加镇", "湖南省", "长沙市", "浏阳市", "柏加镇", 430181, 28.0815, 113.3923),
            new Place("长沙火车站", "湖南省", "长沙市", "芙蓉区", "车站中路", 430102, 28.1942, 113.0130),
            new Place("橘子洲", "湖南省", "长沙市", "岳麓区", "橘子洲头", 430104, 28.1722, 112.9577),
            new Place("西湖", "浙江省", "杭州市", "西湖区", "龙井路", 330106, 30.2430, 120.1500),
            new Place("天安门", "北京市", "北京市", "东城区", "东长安街", 110101, 39.9087, 116.3975)));

    /** Default device position, in Liuyang. */
    public static final LatLng HOME = ALL.get(0).pt;

    private StubPlaces() {
    }

    /** The places within maxMeters of the point, nearest first. */
    public static List<Place> near(LatLng point, double maxMeters) {
        List<Place> list = new ArrayList<>();
        for (Place p : ALL) {
            if (DistanceUtil.getDistance(point, p.pt) <= maxMeters) {
                list.add(p);
            }
        }
        Collections.sort(list, (a, b) -> Double.compare(DistanceUtil.getDistance(point, a.pt),
                DistanceUtil.getDistance(point, b.pt)));
        return list;
    }

    /** The nearest place within 100 km (the district the point lies in), or null. */
    public static Place locate(LatLng point) {
        List<Place> list = near(point, 100000);
        return list.isEmpty() ? null : list.get(0);
    }
}
