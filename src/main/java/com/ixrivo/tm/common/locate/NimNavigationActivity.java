/*
 * Shows one marked location on a Baidu map and hands navigation to any installed app that accepts
 * a geo URI. start packs the longitude, latitude and address into the Intent. onCreate reads them
 * back, fills the address label, wires the back and navigate buttons, adds a marker and centres
 * the map on it. onResume, onPause and onDestroy are forwarded to the MapView so the map follows
 * the activity's lifecycle.
 */
package com.ixrivo.tm.common.locate;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.tm.R;

/**
 * 在地图上标出一个地点（供应地、用苗地、苗圃），“导航”交给手机上的地图应用
 */
public class NimNavigationActivity extends AppCompatActivity {

    private static final String KEY_LONGITUDE = "key_longitude";
    private static final String KEY_LATITUDE = "key_latitude";
    private static final String KEY_ADDRESS = "key_address";

    private MapView mapView;
    private double longitude;
    private double latitude;
    private String address;

    public static void start(Context context, double longitude, double latitude, String address) {
        Intent intent = new Intent(context, NimNavigationActivity.class);
        intent.putExtra(KEY_LONGITUDE, longitude);
        intent.putExtra(KEY_LATITUDE, latitude);
        intent.putExtra(KEY_ADDRESS, address);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nim_navigation);
        // Missing extras fall back to 0, so an activity launched without start puts its marker at
        // latitude 0, longitude 0.
        longitude = getIntent().getDoubleExtra(KEY_LONGITUDE, 0);
        latitude = getIntent().getDoubleExtra(KEY_LATITUDE, 0);
        address = getIntent().getStringExtra(KEY_ADDRESS);

        ((TextView) findViewById(R.id.tv_navigation_address)).setText(address);
        findViewById(R.id.fl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_navigation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigate();
            }
        });

        mapView = findViewById(R.id.bmapView);
        mapView.showZoomControls(false);
        BaiduMap baiduMap = mapView.getMap();
        // LatLng takes latitude first, which is the reverse of the argument order in start.
        LatLng target = new LatLng(latitude, longitude);
        baiduMap.addOverlay(new MarkerOptions().position(target)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_locate)));
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(target));
    }

    /**
     * 用地图应用导航到目的地；没有可用的地图应用时提示
     */
    private void navigate() {
        // A null address becomes an empty label so the query never carries the text null, and
        // Uri.encode escapes spaces, parentheses and other reserved characters in it.
        String label = address == null ? "" : address;
        // Example: latitude 30.5, longitude 114.3 and label "A B" give
        // geo:30.5,114.3?q=30.5,114.3(A%20B), so the point appears both as the geo target and as
        // the labelled query.
        Uri uri = Uri.parse("geo:" + latitude + "," + longitude + "?q=" + latitude + "," + longitude + "(" + Uri.encode(label) + ")");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // resolveActivity returns null when no activity handles the intent; checking it first
        // shows the toast instead of letting startActivity throw ActivityNotFoundException.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            ToastUtils.show("请先安装地图应用");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }
}
