/*
 * Shows nearby seedling supplies as markers on a Baidu map centred on the user's location.
 * initView attaches the presenter, builds a default marker icon, configures the map and location
 * client, then asks for fine location permission. A granted request starts location, and a valid
 * fix centres the map and queries the presenter; a refused request queries with whatever longitude
 * and latitude the fields hold. onSuccess redraws one marker per item, with an avatar loaded
 * through Glide or the default icon. After the first fix, each finished pan reverse-geocodes the
 * map centre, and supply reloads once the centre is over 5000 m from the last query point.
 */
package com.ixrivo.tm.module.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.DistanceUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.ixrivo.hmmylib.bean.supply.SupplyHomeResult;
import com.ixrivo.hmmylib.bean.supply.SupplyItemBean;
import com.ixrivo.hmmylib.constant.PermissionConstant;
import com.ixrivo.hmmylib.permission.PermissionInterceptor;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.hmmylib.widget.swipe.util.HLog;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseMvpActivity;
import com.ixrivo.tm.module.home.contract.NearSupplyContract;
import com.ixrivo.tm.module.home.presenter.NearSupplyPresenter;
import com.ixrivo.tm.module.mall.view.SupplyDetailActivity;
import com.ixrivo.tm.util.IntentUtil;
import com.ixrivo.tm.util.LocateUtil;
import com.ixrivo.tm.widget.dialog.CustomAlertDialog;

import java.util.List;

public class NearSupplyActivity extends BaseMvpActivity<NearSupplyPresenter> implements NearSupplyContract.View, BaiduMap.OnMapStatusChangeListener , OnGetGeoCoderResultListener{


    @BindView(R.id.near_supply_mapview)
    MapView mapView;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.tv_locate_address)
    TextView tvLocateAddress;
    @BindView(R.id.near_supply_root)
    LinearLayout rootLayout;

    /**
     * Starts as the map's initial target, is replaced by each valid fix, and is where the locate
     * button animates back to.
     */
    private LatLng mLocationLatLng;
    //保存当前经纬度
    private LatLng lastPosition;
    //地图操作的中心点
    private Point mCenterPoint = null;
    /**
     * Delivers fixes asynchronously to myLocationListener once started by startLocation; stopped
     * in onDestroy.
     */
    private LocationClient mLocClient;
    private BaiduMap mBaiduMap;
    private NearSupplyPresenter nearSupplyPresenter;
    /**
     * Reverse-geocodes the map centre after pans; results arrive in onGetReverseGeoCodeResult.
     */
    private GeoCoder mSearch;
    /**
     * Both stay 0.0 until a valid fix arrives, so a permission-failure query made before any fix
     * sends 0,0 to the presenter.
     */
    private double longitude;
    private double latitude;
    /**
     * Seedling id of the marker whose info window is open, or 0 when none is open.
     */
    private int showingSeedId;
    /**
     * Bundle keys written onto each marker in addOverlay and read back in showInfoWindow.
     */
    private static final String KEY_MARKER_NAME = "keyName";
    private static final String KEY_MARKER_EXTRA = "keySeedId";
    private static final String KEY_MARKER_POSITION = "keyPosition";
    private static final String KEY_MARKER_ADDR = "keyAddr";

    private MyLocationListener myLocationListener = new MyLocationListener();

    /**
     * Set true by the first valid fix and never reset; it gates reverse geocoding after pans and
     * decides what the locate button does.
     */
    private boolean isLocationSuccess;
    /**
     * One shared frame for all avatar markers: each image load writes into its image view before
     * it is snapshotted into a marker icon.
     */
    private FrameLayout markerView;
    /**
     * Built once in initView and reused for every marker that has no photo URL or whose photo
     * fails to load.
     */
    private BitmapDescriptor defaultIcon;

    BaiduMap.OnMapTouchListener touchListener = new BaiduMap.OnMapTouchListener() {
        @Override
        public void onTouch(MotionEvent event) {
            int action = event.getAction();
        }
    };
    /**
     * Inflated on first use and reused for every info window, so its views hold the last marker's
     * data.
     */
    private View infoView;
    private ViewHolder viewHolder;

    public static void start(Context context) {
        Intent starter = new Intent(context, NearSupplyActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_near_supply;
    }

    /**
     * The presenter is attached before initMap and the permission request because both the
     * permission callbacks and the location listener call it.
     */
    @Override
    protected void initView() {
        //设置标题
        tvHeadTitle.setText("周边找苗");
        nearSupplyPresenter = new NearSupplyPresenter();
        nearSupplyPresenter.attachView(this);
        defaultIcon = BitmapDescriptorFactory
                .fromView(LayoutInflater.from(this).inflate(R.layout.map_default_market_view,rootLayout,false));
        initMap();
        requestLocationPermission();
    }

    /**
     * Sets map display, registers the geocoder, status and marker listeners, and configures the
     * location client without starting it; startLocation starts it only after permission is
     * granted.
     */
    private void initMap() {
        mBaiduMap = mapView.getMap();
        //设置普通地图
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        //设置边框缩放按钮的边距(左上右下)
        mapView.setPadding(10, 0, 0, 10);
        mapView.showZoomControls(false);
        //缩放地图范围 5 11 15 19
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(15f);
        mBaiduMap.setMapStatus(mapStatusUpdate);
        mBaiduMap.setOnMapTouchListener(touchListener);

        // Snapshots the status right after the zoom is set; mLocationLatLng acts as the locate
        // target until a real fix replaces it.
        mCenterPoint = mBaiduMap.getMapStatus().targetScreen;
        mLocationLatLng = mBaiduMap.getMapStatus().target;

        // 地理编码检索
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);

        // Pan and zoom endings reach onMapStatusChangeFinish, which reverse-geocodes only after a
        // fix.
        mBaiduMap.setOnMapStatusChangeListener(this);

        //定位服务的客户端
        mLocClient = new LocationClient(getApplicationContext());
        //注册监听函数 实现异步获取定位结果
        mLocClient.registerLocationListener(myLocationListener);

        // bd09ll matches the map's coordinates, so fixes go straight into LatLng; the address
        // option feeds getAddrStr shown in onReceiveLocation.
        LocationClientOption option = new LocationClientOption();
        //是否打开GPS 默认为false 是否使用gps
        option.setOpenGps(true);
        //设置坐标系 默认为gcj02
        option.setCoorType("bd09ll");
        //可选 是否需要地址信息 默认为不需要 即参数为false
        option.setIsNeedAddress(true);
        //可选 是否需要位置语义化结果 可以在BDLocation中得到数据
        option.setIsNeedLocationDescribe(true);
        //设置选项
        mLocClient.setLocOption(option);

        //初始化markerView
        initMarkerView();

        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
                    @Override
                    public boolean onMarkerClick(Marker marker) {
                        //获取marker中的数据
                        showInfoWindow(marker);
                        // Returning true consumes the tap so only showInfoWindow reacts to it.
                        return true;
                    }
                });

    }

    /**
     * Toggles a marker's info window: a second tap on the same marker hides it and resets
     * showingSeedId, while a tap on another marker replaces the window. When the marker has no
     * position string nothing is shown and showingSeedId keeps its previous value.
     */
    private void showInfoWindow(Marker marker) {
        Bundle extraInfo = marker.getExtraInfo();
        //标记Market苗单的ID
        int seedId = extraInfo.getInt(KEY_MARKER_EXTRA);
        //再次点击marker 就隐藏
        if (seedId == showingSeedId) {
            //隐藏弹窗
            mBaiduMap.hideInfoWindow();
            showingSeedId = 0;
            return;
        }
        //取出marker中的数据
        String position = extraInfo.getString(KEY_MARKER_POSITION);
        String addr = extraInfo.getString(KEY_MARKER_ADDR);
        String name = extraInfo.getString(KEY_MARKER_NAME);
        HLog.d("onMarkerClick(:)-->>" + seedId);
        // The navigate icon is hidden and the label changed only on first inflation, since the
        // same view is reused afterwards.
        if (infoView == null) {
            infoView = LayoutInflater.from(this).inflate(R.layout.view_infowindow, null);
            ImageView infoImageView = infoView.findViewById(R.id.img_navigate);
            TextView infoTextView = infoView.findViewById(R.id.tv_navigate);
            infoImageView.setVisibility(View.GONE);
            infoTextView.setText("查看");
        }
        LinearLayout llNavigation = infoView.findViewById(R.id.navigation_LL);
        // The listener is rebound on every call so the captured seedId is the marker just tapped,
        // not the one that first inflated the view.
        llNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SupplyDetailActivity.start(NearSupplyActivity.this,seedId);
            }
        });
        TextView address = infoView.findViewById(R.id.marker_address);
        // The address text view receives the breed name.
        address.setText(name);
        if (StringUtil.isNotEmpty(position)) {
            // The stored position string is parsed by LocateUtil into latitude and longitude; the
            // window is anchored there with a y offset of -80 pixels.
            LatLng ll = new LatLng(LocateUtil.get().getLatitude(position),LocateUtil.get().getLongitude(position));
            // 构造弹窗
            InfoWindow mInfoWindow = new InfoWindow(infoView, ll, -80);
            showingSeedId = seedId;
            // 显示弹窗
            mBaiduMap.showInfoWindow(mInfoWindow);
        }
    }

    private void initMarkerView() {
        if (markerView == null) {
            viewHolder = new ViewHolder();
            // Inflating with attachToRoot true returns rootLayout, so findViewById is needed to
            // reach market_frame, which now lives in the activity layout.
            markerView = (FrameLayout) LayoutInflater.from(this)
                    .inflate(R.layout.map_market_view,rootLayout, true)
                    .findViewById(R.id.market_frame);
            viewHolder.imageView = markerView.findViewById(R.id.img_avatar);

            // The holder is stored as the tag so returnPicView can fetch the avatar view back.
            markerView.setTag(viewHolder);
        }
    }

    /**
     * 检测地图权限
     */
    private void requestLocationPermission() {
        // Requests only fine location, routed through PermissionInterceptor with the locate hint
        // text.
        XXPermissions.with(this)
                .permission(Permission.ACCESS_FINE_LOCATION)
                .interceptor(new PermissionInterceptor(PermissionConstant.LOCATE_HINT))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // all is true only when every requested permission was granted, here the
                        // single fine-location permission.
                        if (all) {
                            tvLocateAddress.setVisibility(View.VISIBLE);
                            tvLocateAddress.setText("正在定位中...");
                            startLocation();
                        } else {
                            tvLocateAddress.setVisibility(View.VISIBLE);
                            tvLocateAddress.setText("定位失败");
                            nearSupplyPresenter.getNearSupply(longitude,latitude);
                        }

                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // A permanent denial opens the app's permission settings and issues no
                        // supply query; any other denial falls back to querying with the current
                        // fields.
                        if (never) {
                            ToastUtils.show("被永久拒绝授权，请手动授予权限");
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(NearSupplyActivity.this, permissions);
                        } else {
                            tvLocateAddress.setVisibility(View.VISIBLE);
                            tvLocateAddress.setText("定位失败");
                            nearSupplyPresenter.getNearSupply(longitude,latitude);
                        }
                    }
                });
    }

    /**
     * Enabling the location layer before starting the client lets the first fix be drawn as soon
     * as it arrives in MyLocationListener.
     */
    private void startLocation() {
        //设置为true 显示定位 当前位置 蓝色
        mBaiduMap.setMyLocationEnabled(true);
        //开启定位
        mLocClient.start();
    }

    private void showNoPermissionDialog() {
        CustomAlertDialog dialog = new CustomAlertDialog(this);
        dialog.title("没有权限");
        dialog.hint("获取您位置信息失败,无法为你进行周边找苗.是否去设置应用权限");
        dialog.show();
        dialog.setOnItemClickListener(new CustomAlertDialog.onItemClickListener() {
            @Override
            public void onConfirm() {
                IntentUtil.startAppDetailSetting(NearSupplyActivity.this);
            }
        });


    }

    @OnClick({R.id.img_back, R.id.img_locate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_locate:
                // With a fix, recentres on it; without one, asks again, and a grant there starts
                // location.
                if (isLocationSuccess) {
                    MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(mLocationLatLng);
                    mBaiduMap.animateMapStatus(mapStatusUpdate);
                } else {
                    requestLocationPermission();
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The MapView must receive the activity's lifecycle calls to resume and pause its
        // rendering.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the client and nulling mapView makes late fixes return early at the listener's
        // mapView null check.
        mLocClient.stop();
        mBaiduMap.setMyLocationEnabled(false);
        mBaiduMap.setOnMapStatusChangeListener(null);
        mapView.onDestroy();
        mapView = null;
    }

    /**
     * Clears old overlays and adds one marker per item; markers with photos appear only when their
     * image load finishes, so they can arrive out of list order.
     */
    @Override
    public void onSuccess(SupplyHomeResult result) {
        List<SupplyItemBean> list = result.getData().getInfoDto().getData();
        mBaiduMap.clear();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                addMarket(list.get(i));
            }
        }
    }

    /**
     * Prefers the company photo, then the member photo; with neither, or a failed load, the marker
     * uses defaultIcon.
     */
    private void addMarket(SupplyItemBean supplyItemBean) {
        if (supplyItemBean == null) return;
        String url = supplyItemBean.getCompanyPhotoUrl();
        if (StringUtil.isEmpty(url)) {
            url = supplyItemBean.getMemberPhotoUrl();
        }
        if (StringUtil.isNotEmpty(url)) {
            returnPicView(url, new ImageLoadListener() {
                @Override
                public void onLoadSuccess(FrameLayout frameLayout) {
                    BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(frameLayout);
                    addOverlay(supplyItemBean,bitmapDescriptor);
                }

                @Override
                public void onLoadFail() {
                    BitmapDescriptor bitmapDescriptor = defaultIcon;
                    addOverlay(supplyItemBean,bitmapDescriptor);
                }
            });
        } else {
            BitmapDescriptor bitmapDescriptor = defaultIcon;
            addOverlay(supplyItemBean,bitmapDescriptor);
        }
    }

    /**
     * The Bundle carries id, position, address and name so a tapped marker can rebuild its info
     * window without the list.
     */
    private void addOverlay(SupplyItemBean supplyItemBean, BitmapDescriptor bitmapDescriptor) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_MARKER_EXTRA, supplyItemBean.getSeedlingId());
        bundle.putString(KEY_MARKER_POSITION, supplyItemBean.getSeedlingPosition());
        bundle.putString(KEY_MARKER_ADDR, supplyItemBean.getSeedlingAddr());
        bundle.putString(KEY_MARKER_NAME, supplyItemBean.getBreedName());

        MarkerOptions option = new MarkerOptions()
                .position(new LatLng(LocateUtil.get().getLatitude(supplyItemBean.getSeedlingPosition()),
                        LocateUtil.get().getLongitude(supplyItemBean.getSeedlingPosition())))
                .extraInfo(bundle)
                .icon(bitmapDescriptor)
                .animateType(MarkerOptions.MarkerAnimateType.grow);
        Marker marker = (Marker) mBaiduMap.addOverlay(option);
        //置顶
        marker.setToTop();
    }

    /**
     * Circle-crops the image, writes it into the shared markerView and hands the frame to the
     * listener, which snapshots it at once; Glide calls back on the main thread, so each snapshot
     * is taken before another load overwrites the image.
     */
    private void returnPicView(String url, ImageLoadListener listener) {
        viewHolder = (ViewHolder) markerView.getTag();
        Glide.with(this).asBitmap().load(url).apply(RequestOptions.circleCropTransform())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        viewHolder.imageView.setImageBitmap(resource);
                        listener.onLoadSuccess(markerView);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        listener.onLoadFail();
                    }
                });
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    /**
     * Shows the geocoded address and reloads supply only when the centre is more than 5000 m from
     * lastPosition. Example: a 3 km pan only updates the label; a 6 km pan queries and moves
     * lastPosition there, so the next reload needs another 5 km from that point.
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {

        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) { //地址反编码
            PoiInfo info = new PoiInfo();
            info.address = result.getAddress();
            info.location = result.getLocation();
            info.name = result.getAddress();
            tvLocateAddress.setText(result.getAddress());

            if (lastPosition != null) {
                double distance = DistanceUtil.getDistance(lastPosition, new LatLng(info.location.latitude, info.location.longitude));
                HLog.d("onGetReverseGeoCodeResult(:)-->>" + distance);
                if (distance > 5000) {
                    nearSupplyPresenter.getNearSupply(info.location.longitude, info.location.latitude);
                    lastPosition = new LatLng(info.location.latitude, info.location.longitude);
                }
            }

        }
    }


    /**
     * Handles each fix: drops it after destroy, labels invalid fixes as failed, otherwise feeds
     * the location layer, updates the label, centres the map and queries supply for the new point.
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            //mapView 销毁后不在处理新接收的位置
            if (location == null || mapView == null) {
                return;
            }
            if (!LocateUtil.isValidFix(location.getLocType())) {
                tvLocateAddress.setText("定位失败");
                return;
            }
            longitude = location.getLongitude();
            latitude = location.getLatitude();
            MyLocationData locData = new MyLocationData.Builder()
                    //accuracy设置精度圈大小 设置后定位结果显示的精度圈将会改变
                    .accuracy(location.getRadius())
                    .latitude(latitude)
                    .longitude(longitude)
                    .build();
            //设置定位数据
            mBaiduMap.setMyLocationData(locData);
            int errorCode = location.getLocType();
            String addrStr = location.getAddrStr();
            HLog.d("onReceiveLocation(:)-->>" + "latitude:" + latitude + "---latitude:" + longitude + "---addrStr:" + addrStr + "---errorCode:" + errorCode);

            //设置地址
            tvLocateAddress.setText(addrStr);
            //将地图移动到我的位置
            mLocationLatLng = new LatLng(latitude, longitude);
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
                    .newLatLng(new LatLng(latitude, longitude));
            // This animation later fires onMapStatusChangeFinish, whose reverse geocode then
            // compares a centre near this fix with lastPosition.
            mBaiduMap.animateMapStatus(mapStatusUpdate);

            isLocationSuccess = true;
            // Set here so the reverse geocode caused by the animation finds a distance near 0 and
            // does not query a second time.
            lastPosition = new LatLng(latitude,longitude);
            nearSupplyPresenter.getNearSupply(longitude, latitude);
        }
    }


    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeStart(MapStatus status, int reason) {

    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        // Before the first fix, pans neither update the label nor reload supply.
        if (isLocationSuccess) {
            LatLng center = mapStatus.target;
            HLog.d("onMapStatusChangeFinish(:)-->>" + center.longitude + "---" + center.latitude);
            mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(center));

        }
    }

    /**
     * Holds markerView's avatar image view, stored as its tag.
     */
    private class ViewHolder {
        ImageView imageView;
    }

    /**
     * Success passes the filled marker frame for snapshotting; failure lets the caller fall back
     * to defaultIcon.
     */
    public interface ImageLoadListener {
        void onLoadSuccess(FrameLayout frameLayout);
        void onLoadFail();
    }
}
