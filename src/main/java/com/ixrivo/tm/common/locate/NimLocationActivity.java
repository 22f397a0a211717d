/*
 * Lets the user pick a point on a Baidu map and hands it back, either through a static callback or
 * as an activity result. A device location fix, a drag of the map, a tap on a list row or a search
 * suggestion can each move the chosen point. Map moves that should refresh the place list start a
 * reverse geocode, and its answer rebuilds the candidate list and the editable address field.
 * Three shared flags tie these paths together: isFirstLoc holds back map-move handling until the
 * first fix, isUserMoved records a finger lift, and isNeedReverCodeWhenMapStatusChange decides
 * whether the next finished map move geocodes again. The send button reports chooseLatLng and the
 * address text, then closes the screen.
 */
package com.ixrivo.tm.common.locate;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.ixrivo.hmmylib.constant.PermissionConstant;
import com.ixrivo.hmmylib.permission.PermissionInterceptor;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.hmmylib.util.UserSp;
import com.ixrivo.hmmylib.widget.swipe.util.EventManager;
import com.ixrivo.hmmylib.widget.swipe.util.HLog;
import com.ixrivo.tm.R;
import com.ixrivo.tm.common.event.OnSearchLocateEvent;
import com.ixrivo.tm.util.GpsUtil;
import com.ixrivo.tm.util.LocateUtil;
import com.ixrivo.tm.widget.dialog.CustomAlertDialog;
import com.ixrivo.tm.widget.dialog.DialogUtil;
import com.netease.nim.uikit.api.model.location.LocationProvider;
import com.netease.nim.uikit.location.adapter.LocationAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity itself serves as the list-tap, geocode, map-status and click listener, and initUI
 * registers it for each of these roles.
 */
public class NimLocationActivity extends AppCompatActivity implements AdapterView.OnItemClickListener,
		OnGetGeoCoderResultListener, BaiduMap.OnMapStatusChangeListener, View.OnClickListener {
	private static final String TAG = "locate";

	/**
	 * onActivityResult matches this code, and a RESULT_OK reply under it must carry a
	 * SuggestionInfo in the "LatLng" extra.
	 */
	private static final int REQUEST_CODE = 291;
	/**
	 * These two extra keys carry the preset coordinates as strings from startForResult, and initUI
	 * parses them back into doubles.
	 */
	private static final String KEY_LONGITUDE = "key_longitude";
	private static final String KEY_LATITUDE = "key_latitude";
	/**
	 * The field is static, so one value is shared by every instance; it stays set until onDestroy
	 * clears it. When it is non-null, send reports through it instead of setResult.
	 */
	private static LocationProvider.Callback callback;
	/**
	 * While this is true, the back button closes the search overlay instead of finishing the
	 * activity.
	 */
	private boolean isShowSearchFragment;
	private LocateSearchFragment locateSearchFragment;
	private FrameLayout fl_back;
	private FrameLayout fl_search;
	private EditText etSearch;
	private EditText et_final_name;
	/************************* view *****************************************/
	private ProgressBar pb_location_load_bar;
	private TextView tv_send;
	private ListView lv_location_position;
	private ImageView img_location_back_origin;
	private ImageView imgLocate;
	/************************* BaiduMap *****************************************/
	protected MapView bmapView;
	private BaiduMap mBaiduMap;
	private BitmapDescriptor defaultIcon;
	private LocationClient mLocClient;
	private GeoCoder mSearch;
	private LocationAdapter locatorAdapter;
	/************************* data *****************************************/
	private List<PoiInfo> datas;
	/**
	 * 初始的经纬度
	 */
	private LatLng mLoactionLatLng;
	/**
	 * 选择的位置的经纬度值
	 */
	private LatLng chooseLatLng;
	/**
	 * 是否传递了选择的经纬度进来(如果传进来的经纬度为0,false)
	 */
	private boolean hasChooseValue;
	/**
	 * Holds the adcode from the last successful reverse geocode, as a string. It stays null until
	 * one arrives, so an earlier send puts null in the result.
	 */
	private String adCode;
	/**
	 * 记录地图状态变化是否要进行逆地址编码
	 */
	private boolean isNeedReverCodeWhenMapStatusChange = true;
	/**
	 * 最后的实际地址
	 */
	private String mLocationValue;
	/**
	 * initUI registers this listener with mLocClient, and every location fix arrives through it.
	 */
	private MyLocationListener myLocationListener = new MyLocationListener();
	/**
	 * Stays true until the first location fix, and until then onMapStatusChangeFinish ignores map
	 * moves that no finger lift has preceded.
	 */
	private boolean isFirstLoc = true;
	/**
	 * 用户是否拖动过地图
	 */
	private boolean isUserMoved;
	/**
	 * Passed to GpsUtil.openGPS; when that screen returns, onActivityResult asks for permission
	 * again whatever the result code is.
	 */
	private static final int REQUEST_CODE_GPS = 987;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_location);
		// Registration happens before initUI so that OnSearchLocateEvent reaches onThreadMain;
		// onDestroy unregisters it.
		EventManager.register(this);
		initUI();
	}

	public static void start(Context context, LocationProvider.Callback callback) {
		// The callback goes into a static field because an Intent cannot carry it; initUI checks
		// the field to choose the button label.
		NimLocationActivity.callback = callback;
		Intent intent = new Intent(context, NimLocationActivity.class);
		context.startActivity(intent);
	}

	/**
	 * Coordinates travel as strings. A value of "0", a missing value or one that does not parse
	 * leaves the screen with no preset choice.
	 */
	public static void startForResult(Activity activity,String longitude,String latitude,int requestCode){
		Intent intent = new Intent(activity, NimLocationActivity.class);
		intent.putExtra(KEY_LONGITUDE, longitude);
		intent.putExtra(KEY_LATITUDE, latitude);
		activity.startActivityForResult(intent,requestCode);
	}

	private void showSearchFragment() {
		// The text is read untrimmed here, while the keyboard search action trims it first.
		String keyword = etSearch.getText().toString();
		if (StringUtil.isEmpty(keyword)) {
			ToastUtils.show("请输入搜索地点");
			return;
		}
		doSearch(keyword);
	}

	private void doSearch(String keyword) {//地址搜索
		FragmentTransaction t = getSupportFragmentManager()
				.beginTransaction();
		// The fragment is created and added once, tagged with its class name; later searches reuse
		// it through setInputString, and show undoes an earlier hide.
		if (locateSearchFragment == null) {
			locateSearchFragment = LocateSearchFragment.newInstance(keyword);
			t.add(R.id.locate_fragment_container, locateSearchFragment, locateSearchFragment
					.getClass().getName());
		} else {
			locateSearchFragment.setInputString(keyword);
		}
		t.show(locateSearchFragment);
		t.commit();
		isShowSearchFragment = true;
	}

	private void hideSearchFragment() {
		// The fragment is hidden rather than removed so doSearch can reuse it; the flag is cleared
		// even if the fragment was never created.
		if (locateSearchFragment != null) {
			FragmentTransaction t = getSupportFragmentManager()
					.beginTransaction();
			t.hide(locateSearchFragment);
			t.commit();
		}
		isShowSearchFragment = false;
	}


	/**
	 * 初始化布局
	 */
	private void initUI() {
		// 初始化view
		lv_location_position = (ListView) findViewById(R.id.lv_location_position);
		pb_location_load_bar = (ProgressBar) findViewById(R.id.pb_location_load_bar);
		img_location_back_origin = (ImageView) findViewById(R.id.img_location_back_origin);
		imgLocate = (ImageView) findViewById(R.id.img_location_point);
		fl_back = (FrameLayout) findViewById(R.id.fl_back);
		et_final_name = (EditText) findViewById(R.id.et_final_name);
		fl_search = (FrameLayout) findViewById(R.id.fl_search);
		tv_send = (TextView) findViewById(R.id.tv_send);
		bmapView = (MapView) findViewById(R.id.bmapView);
		etSearch = (EditText) findViewById(R.id.et_search);
		etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Returning true consumes only the search action; any other action returns false
				// and keeps its default handling.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					String keyword = etSearch.getText().toString().trim();
					if (StringUtil.isEmpty(keyword)) {
						ToastUtils.show("请输入搜索地点");
						return true;
					}
					doSearch(keyword);
					return true;
				}
				return false;
			}
		});

		// No callback means the screen was started for a result, so the button gets a confirm
		// label.
		if (callback == null) {
			tv_send.setText("确定");
		}

		// 初始化显示
		defaultIcon = BitmapDescriptorFactory.fromResource(R.mipmap.map_locate);
		mBaiduMap = bmapView.getMap();
		mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
//		设置默认缩放级别
		bmapView.setPadding(10, 0, 0, 10);
		bmapView.showZoomControls(false);
		MapStatusUpdate u = MapStatusUpdateFactory.zoomTo(15);
		mBaiduMap.setMapStatus(u);

		mBaiduMap.setOnMapTouchListener(touchListener);

		// Before any fix, the map's default centre serves as the origin for the back-to-origin
		// button.
		mLoactionLatLng = mBaiduMap.getMapStatus().target;

		mSearch = GeoCoder.newInstance(); // 初始化地址编码
		mSearch.setOnGetGeoCodeResultListener(this); // 设置地址编码监听
		mBaiduMap.setOnMapStatusChangeListener(this); // 设置百度地图监听
		mLocClient = new LocationClient(getApplicationContext());
		mLocClient.registerLocationListener(myLocationListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");// 设置坐标类型
		// Fixes repeat every 5000 ms. Only the first fix moves the map; later ones update the
		// location dot and mLoactionLatLng.
		option.setScanSpan(5000);
		mLocClient.setLocOption(option);

//		读取传入的经纬度
		String longitude = getIntent().getStringExtra(KEY_LONGITUDE);
		String latitude = getIntent().getStringExtra(KEY_LATITUDE);
		double lo = 0;
		double la = 0;
		// A missing extra makes parseDouble throw, and the exception is caught. For example, a
		// longitude of "116.4" with a missing latitude leaves lo at 116.4 and la at 0.
		try {
			lo = Double.parseDouble(longitude);
			la = Double.parseDouble(latitude);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 开启定位图层
		mBaiduMap.setMyLocationEnabled(true);
		// A zero in either coordinate counts as no choice, so the example above starts from the
		// map centre instead.
		if (lo == 0 || la == 0) {
			chooseLatLng = mLoactionLatLng;
			hasChooseValue = false;
		} else {
			chooseLatLng = new LatLng(la, lo);
			hasChooseValue = true;
			// This centring move does not geocode, because isFirstLoc is still true and no finger
			// has lifted from the map yet.
			mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(chooseLatLng));
		}
		// 请求定位
		requestLocationPermission();

		// The adapter shares this list, so later code changes it in place and then calls
		// notifyDataSetChanged.
		datas = new ArrayList<PoiInfo>();
		locatorAdapter = new LocationAdapter(this, datas);
		lv_location_position.setAdapter(locatorAdapter);

		// 设置监听
		lv_location_position.setOnItemClickListener(this);
		img_location_back_origin.setOnClickListener(this);
		fl_back.setOnClickListener(this);
		fl_search.setOnClickListener(this);
		tv_send.setOnClickListener(this);

	}

	/**
	 * 请求定位权限
	 */
	private void requestLocationPermission() {
		// With GPS on, location requests start only after the fine-location permission is fully
		// granted. With GPS off, a dialog offers the GPS settings, and the return through
		// REQUEST_CODE_GPS runs this method again to re-check.
		if(GpsUtil.isOPen(this)){
			XXPermissions.with(this)
					.permission(Manifest.permission.ACCESS_FINE_LOCATION)
					.interceptor(new PermissionInterceptor(PermissionConstant.LOCATE_HINT))
					.request(new OnPermissionCallback() {
						@Override
						public void onGranted(List<String> permissions, boolean all) {
							if (all) {
								if (mLocClient != null) {
									mLocClient.start();
								}
							} else {
								ToastUtils.show("获取权限失败");
							}
						}

						@Override
						public void onDenied(List<String> permissions, boolean never) {
							if (never) {
								ToastUtils.show("被永久拒绝授权，请手动授予权限");
								// After a permanent denial, the user is sent to the app's
								// permission settings page.
								XXPermissions.startPermissionActivity(NimLocationActivity.this, permissions);
							} else {
								ToastUtils.show("获取权限失败");
							}
						}
					});
		}else{
			final CustomAlertDialog dialog = new CustomAlertDialog(this);
			dialog.title("位置信息");
			dialog.hint("位置信息(GPS)没有打开,无法为您精准定位,是否立即去开启？");
			dialog.show();
			dialog.setOnItemClickListener(new CustomAlertDialog.onItemClickListener() {
				@Override
				public void onConfirm() {
					GpsUtil.openGPS(NimLocationActivity.this,REQUEST_CODE_GPS);
				}
			});
		}
	}
	private void showNoPermissionDialog(){
		DialogUtil.showNoPermissionDialog(this,"没有权限","获取您位置信息失败,无法为你进行位置选择!是否去设置应用权限");
	}

	private void hideSoftKeyboard(Activity activity) {
		View view = activity.getCurrentFocus();
		// The keyboard is hidden only when some view has focus, because the window token comes
		// from that view.
		if (view != null) {
			InputMethodManager imm =
					(InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}

	}

	/**
	 * 地址选择监听
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onThreadMain(OnSearchLocateEvent event) {
		// The back button posts a null suggestion, which only closes the search overlay and the
		// keyboard; a non-null one is a picked place.
		hideSearchFragment();
		hideSoftKeyboard(this);
		SuggestionResult.SuggestionInfo suggestionInfo = event.getSuggestionInfo();
		if (suggestionInfo != null) {
			img_location_back_origin.setImageResource(R.drawable.back_origin_normal);
			locatorAdapter.setSelectItemIndex(0);
			// Setting the flag true lets the coming centring move geocode again after the first
			// fix, and that answer clears datas, which replaces the row inserted below.
			isNeedReverCodeWhenMapStatusChange = true;
			//虚拟一个PoiInfo
			PoiInfo po = new PoiInfo();
			// The row's address joins city and district with no separator, and its name is the
			// suggestion key.
			po.setAddress(suggestionInfo.city + suggestionInfo.district);
			po.setName(suggestionInfo.key);
			po.setLocation(suggestionInfo.pt);
			datas.add(0, po);
			locatorAdapter.notifyDataSetChanged();
			// 清空地图
			mBaiduMap.clear();
			addMarket(suggestionInfo.pt);
			// 设置最终地址
			mLocationValue = suggestionInfo.key;
			setFinalAddress();
			// 逻辑经纬度
			chooseLatLng = suggestionInfo.pt;
			// 以选择的地点为中心点
			MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(suggestionInfo.pt);
			mBaiduMap.animateMapStatus(msu);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The back-to-origin icon is reset for every returning request, whatever its code.
		img_location_back_origin.setImageResource(R.drawable.back_origin_normal);
		if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
			locatorAdapter.setSelectItemIndex(0);
			isNeedReverCodeWhenMapStatusChange = true;
			//虚拟一个PoiInfo
			SuggestionResult.SuggestionInfo suggestionInfo = data.getParcelableExtra("LatLng");
			PoiInfo po = new PoiInfo();
			po.setAddress(suggestionInfo.city + suggestionInfo.district);
			po.setName(suggestionInfo.key);
			po.setLocation(suggestionInfo.pt);
			datas.add(0, po);
			locatorAdapter.notifyDataSetChanged();
			// 清空地图
			mBaiduMap.clear();
			addMarket(suggestionInfo.pt);
			// 设置最终地址
			mLocationValue = suggestionInfo.key;
			setFinalAddress();
			// 逻辑经纬度
			chooseLatLng = suggestionInfo.pt;
			HLog.d("onActivityResult(:)-->>" + isNeedReverCodeWhenMapStatusChange);
			// 以选择的地点为中心点
			MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(suggestionInfo.pt);
			mBaiduMap.animateMapStatus(msu);
		} else if(requestCode==REQUEST_CODE_GPS){
			requestLocationPermission();
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.img_location_back_origin) { // 返回初始点
			// The selected icon marks that the map is back at the origin, and the flag set to true
			// makes the move's finish geocode that point.
			if (mLoactionLatLng != null) {
				img_location_back_origin.setImageResource(R.drawable.back_origin_select);
				isNeedReverCodeWhenMapStatusChange = true;
				MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(mLoactionLatLng);
				mBaiduMap.animateMapStatus(msu);
			}
		} else if (id == R.id.fl_back) { // 退出选择位置页面
			if (isShowSearchFragment) {
				// onThreadMain receives this event with a null suggestion and hides the search
				// overlay, so the screen stays open.
				EventManager.post(new OnSearchLocateEvent(null));
			} else {
				finish();
			}
		} else if (id == R.id.fl_search) { // 地点搜索
			showSearchFragment();
		} else if (id == R.id.tv_send) { // 发送位置
			if (callback != null) {
				// The callback takes longitude before latitude, plus the trimmed text of the
				// address field.
				callback.onSuccess(chooseLatLng.longitude,
						chooseLatLng.latitude, et_final_name.getText().toString().trim());
			} else {
				Intent intent = new Intent();
				// Result values are strings. If chooseLatLng is null, RESULT_OK is still returned,
				// with an empty intent.
				if (chooseLatLng != null) {
					intent.putExtra("latitude", "" + chooseLatLng.latitude);
					intent.putExtra("longitude", "" + chooseLatLng.longitude);
					intent.putExtra("adCode", adCode);

					HLog.d("onClick(adCode)-->>" + adCode);
					intent.putExtra("address", et_final_name.getText().toString().trim());
					Log.d(TAG, "setResult(:)  choose--longitude:" + chooseLatLng.longitude + "---latitude:" + chooseLatLng.latitude);
				}
				setResult(Activity.RESULT_OK, intent);
			}
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventManager.unregister(this);
		// Stopping the client and nulling bmapView make any late fix return early in
		// onReceiveLocation.
		mLocClient.stop();
		// 关闭定位图层
		mBaiduMap.setMyLocationEnabled(false);
		mBaiduMap.setOnMapStatusChangeListener(null);
		bmapView.onDestroy();
		bmapView = null;
		// The static callback is cleared so it does not carry over to the next time this screen
		// opens.
		callback = null;

		Log.i(TAG, "onDestroy---");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The MapView needs these lifecycle calls passed on from the activity.
		bmapView.onResume();

		Log.i(TAG, "onResume---");
	}

	@Override
	protected void onPause() {
		super.onPause();
		bmapView.onPause();

		Log.i(TAG, "onPause---");
	}

	/**
	 * listview item点击事件
	 *
	 * @param parent
	 * @param view
	 * @param position
	 * @param id
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		// With the flag false, the centring move does not geocode; otherwise the answer would
		// rebuild the list and drop the row just selected.
		isNeedReverCodeWhenMapStatusChange = false;
		locatorAdapter.setSelectItemIndex(position);
		locatorAdapter.notifyDataSetChanged();

		PoiInfo po = (PoiInfo) locatorAdapter.getItem(position);// 点击条目对应的位置信息
		LatLng la = po.location;// 点击条目对应的位置经纬度
		mLocationValue = po.name; // 设置点击条目的名称
		setFinalAddress();// 像初始化最终地址
		addMarket(la); // 将点击的位置加入到地图中心
		MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(la); // 更新地图中心点
		mBaiduMap.animateMapStatus(msu);
		Log.d(TAG, "onItemClick(:)-->>" + la.longitude + "---la-->" + la.latitude);

		img_location_back_origin.setImageResource(R.drawable.back_origin_normal);
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult paramGeoCodeResult) {
		if (paramGeoCodeResult != null
				&& paramGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
		}
	}

	/**
	 * 将地图的中心点的位置放入到地图中心
	 *
	 * @param la 经纬度
	 */
	private void addMarket(LatLng la) {
		// The fixed centre pin is hidden first, even when la is null and no marker gets drawn.
		imgLocate.setVisibility(View.GONE);
		if (la == null) {
			return;
		}

		OverlayOptions option = new MarkerOptions().position(la)
				.icon(defaultIcon)
				.animateType(MarkerOptions.MarkerAnimateType.jump);// 设置跳动动画
		Marker marker = (Marker) mBaiduMap.addOverlay(option);
		marker.setToTop();// 使地图中心点一直属于Overlay层
	}

	/**
	 * 将逆地址编码之后的地址写入TextView
	 */
	private void setFinalAddress() {
		et_final_name.setText(mLocationValue);
		// mLocationValue must be non-null here, because its length sets the cursor at the end of
		// the text.
		et_final_name.setSelection(mLocationValue.length());
	}

	/**
	 * 逆地址编码
	 *
	 * @param paramReverseGeoCodeResult 逆地址编码实体
	 */
	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult paramReverseGeoCodeResult) {
		// On a null or failed result nothing here runs, so the progress bar and the send button
		// stay as onMapStatusChangeFinish left them.
		if (paramReverseGeoCodeResult != null
				&& paramReverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
			HLog.d(TAG, "onGetReverseGeoCodeResult(:)-->>" + paramReverseGeoCodeResult.error);
			tv_send.setEnabled(true);
			PoiInfo po = new PoiInfo();
			adCode = "" + paramReverseGeoCodeResult.getAdcode();
			// The adcode and address are also saved to UserSp under fixed keys.
			UserSp.putString("key_last_addrCode", "" + paramReverseGeoCodeResult.getAdcode());
			UserSp.putString("key_last_address", paramReverseGeoCodeResult.getAddress());
			po.address = paramReverseGeoCodeResult.getAddress();
			po.location = paramReverseGeoCodeResult.getLocation();
			po.name = paramReverseGeoCodeResult.getAddress();
			mLocationValue = paramReverseGeoCodeResult.getAddress();
			addMarket(new LatLng(po.location.latitude, po.location.longitude));// 添加覆盖物
			// The list is rebuilt with the full address first, if it is non-empty, then the POIs.
			// For example, one address and 10 POIs give 11 rows with row 0 selected.
			datas.clear();
			// An empty address skips setFinalAddress, so the field keeps its earlier text.
			if (!TextUtils.isEmpty(mLocationValue)) {
				datas.add(po);
				setFinalAddress();
				Log.d(TAG, "onGetReverseGeoCodeResult(:)-->>" + po.location.longitude + "---la-->" + po.location.latitude);
			}

			if (paramReverseGeoCodeResult.getPoiList() != null && paramReverseGeoCodeResult.getPoiList().size() > 0) {
				datas.addAll(paramReverseGeoCodeResult.getPoiList());
			}

			// 更新ui
			locatorAdapter.notifyDataSetChanged();
			lv_location_position.setSelection(0);
			locatorAdapter.setSelectItemIndex(0);
			pb_location_load_bar.setVisibility(View.GONE);
		}
	}

	@Override
	public void onMapStatusChangeStart(MapStatus paramMapStatus, int reason) {
		// Each move begins by showing the centre pin and clearing overlays, so no old marker is
		// left behind while the pin marks the centre.
		imgLocate.setVisibility(View.VISIBLE);
		mBaiduMap.clear();
	}

	@Override
	public void onMapStatusChangeFinish(MapStatus paramMapStatus) {
		// The first location fix sets isFirstLoc to false. Before that fix, only moves that follow
		// a finger lift on the map update chooseLatLng or start a reverse geocode.
		if (!isFirstLoc || isUserMoved) {
			LatLng tempLa = paramMapStatus.target;
			Log.i(TAG, "onMapStatusChangeFinish---" + tempLa.longitude + "---" + tempLa.latitude);
			// chooseLatLng follows the map centre even when no geocode follows.
			chooseLatLng = tempLa;
			if (isNeedReverCodeWhenMapStatusChange) {
				mBaiduMap.clear();
				// Send stays disabled until a successful reverse geocode enables it again.
				tv_send.setEnabled(false);
				searchPoi();
			}
		}
	}

	BaiduMap.OnMapTouchListener touchListener = new BaiduMap.OnMapTouchListener() {
		@Override
		public void onTouch(MotionEvent motionEvent) {
			// Only a finger lift counts. isUserMoved is never reset after this, and the flag makes
			// the drag's finish geocode.
			if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
				isUserMoved = true;
				isNeedReverCodeWhenMapStatusChange = true;
				img_location_back_origin.setImageResource(R.drawable.back_origin_normal);
			}
		}
	};

	/**
	 * 显示加载进度并进行逆地址编码
	 */
	public void searchPoi() {
		// The lookup is asynchronous, and the answer arrives in onGetReverseGeoCodeResult, which
		// hides the bar again. chooseLatLng must be non-null here.
		mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(chooseLatLng));
		pb_location_load_bar.setVisibility(View.VISIBLE);
		Log.d(TAG, "searchPoi(:)-->>" + chooseLatLng.longitude + "---la-->" + chooseLatLng.latitude);
	}

	@Override
	public void onMapStatusChange(MapStatus paramMapStatus) {
	}

	/**
	 * Left empty; the overload that takes a reason shows the pin and clears the overlays.
	 */
	@Override
	public void onMapStatusChangeStart(MapStatus paramMapStatus) {
	}

	/**
	 * 实现实位回调监听
	 */
	public class MyLocationListener extends BDAbstractLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			//mapView 销毁后不在处理新接收的位置
			if (location == null || bmapView == null)
				return;
			// Every fix updates the location dot and the origin, but only the first fix moves the
			// map or geocodes.
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(location.getRadius())
					.latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();
			mBaiduMap.setMyLocationData(locData);
			Double latitude = location.getLatitude();
			Double longitude = location.getLongitude();
			LatLng currentLatLng = new LatLng(latitude, longitude);
			mLoactionLatLng = new LatLng(latitude, longitude);
			if (isFirstLoc) {
				isFirstLoc = false;
				// The position is saved only when LocateUtil accepts the fix type.
				if (LocateUtil.isValidFix(location.getLocType())) {
					UserSp.putString("hmmy_last_position",LocateUtil.get().connectLonglat(longitude,latitude));
				}
				if (hasChooseValue) {//选择的选择了地点
					// The geocode is requested directly, and the flag is set false so the
					// animation's finish does not request a second one.
					isNeedReverCodeWhenMapStatusChange = false;
					LatLng la = chooseLatLng;
					MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(la);
					mBaiduMap.animateMapStatus(msu);
					mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(chooseLatLng));
					Log.d(TAG, "onReceiveLocation(:)  choose--longitude:" + chooseLatLng.longitude + "---latitude:" + chooseLatLng.latitude);
				} else {//定位成功
					isNeedReverCodeWhenMapStatusChange = false;
					MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(currentLatLng);
					mBaiduMap.animateMapStatus(msu);
					mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(currentLatLng));
					Log.d(TAG, "onReceiveLocation(:) currentLatLng:" + currentLatLng.longitude + "---latitude:" + currentLatLng.latitude);
					// chooseLatLng is set after the request, which already used currentLatLng
					// directly.
					chooseLatLng = currentLatLng;
				}
			}
		}
	}
}
