/*
 * Lets the user pick a nearby place on a Gaode map and hands it back to the calling screen. A
 * single high-accuracy location fix centres the map and fills city. Each time the camera stops, a
 * marker is dropped at the new centre and an asynchronous POI search runs within 5000 m of it; the
 * OK button runs a keyword search in city instead. Both searches share the query field, so
 * onPoiSearched shows only results for the latest query, turning each POI with a title and snippet
 * into a list row. Tapping a row stores it in date, which the next-step button returns as the
 * result.
 */
package com.zallelin.jclifexd.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.adapter.SearchAdapter;
import com.zallelin.jclifexd.model.Search;
import com.zallelin.jclifexd.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class GaodeSeachAtivity extends BaseActivity implements LocationSource,
        AMapLocationListener, AMap.OnCameraChangeListener, PoiSearch.OnPoiSearchListener {
    @BindView(R.id.map_local)
    MapView mapView;
    /**
     * Map-supplied callback that draws the location dot. It is set in activate and cleared in
     * deactivate, so fixes that arrive after deactivate are not drawn.
     */
    private OnLocationChangedListener mListener;
    /**
     * Centre of the nearby search, set by a location fix, a map tap or the camera stopping. It
     * must be non-null before doSearchQuery builds its bound from it.
     */
    private LatLng latlng;
    private PoiSearch poiSearch;
    private PoiResult poiResult;
    @BindView(R.id.map_list)
    RecyclerView mapList;
    /**
     * The latest query sent. onPoiSearched compares each reply against it, so replies to
     * superseded searches are discarded.
     */
    private PoiSearch.Query query;
    @BindView(R.id.EditText_seach)
    EditText EditText_seach;
    /**
     * Search scope taken from the located province. It stays null until the first successful fix.
     */
    private String city;
    private SearchAdapter adapter;
    private AMapLocationClient mLocationClient;
    private AMap aMap;

    /**
     * The chosen place as "name,info" from the tapped row, e.g. "Park,1 Main Rd". It stays empty
     * until a row is tapped, and while empty the next-step button only shows a toast.
     */
    String date = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setType(1000);
        getWindow().setFlags(0x00000400, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        setContentView(R.layout.activity_newlocal);
        ButterKnife.bind(this);
        // MapView needs the lifecycle calls forwarded to it, starting here, before init calls
        // getMap.
        mapView.onCreate(savedInstanceState);
        init();
        adapter = new SearchAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mapList.setLayoutManager(manager);
        mapList.setAdapter(adapter);
        adapter.setOnItemClickListener(new SearchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Search device, int postion) {
                date = device.getName() + "," + device.getInfo();
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.create_nextstep, R.id.ok})
    public void onViewClicked(View view) {
        // Rapid repeat taps on any of the three buttons are ignored.
        if (Utils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.create_nextstep:
                if (TextUtils.isEmpty(date)) {
                    showToast(getResources().getString(R.string.select_location));
                    return;
                }
                // Returns the pick under the extra "date" with result code 6543, which the caller
                // receives in its onActivityResult.
                Intent   intent = new Intent();
                intent.putExtra("date", date);
                setResult(6543, intent);
                finish();
                break;
            case R.id.ok:
                if (TextUtils.isEmpty(EditText_seach.getText())) {
                    return;
                } else {
                    //搜索poi的结果
                    query = new PoiSearch.Query(EditText_seach.getText().toString(), "", city);
                    query.setPageSize(30);// 设置每页最多返回多少条poiitem
                    query.setPageNum(0);// 设置查第一页
                    // A keyword search limited to city, with no distance bound unlike
                    // doSearchQuery. Replacing query here means replies to any still-pending
                    // nearby search are dropped.
                    poiSearch = new PoiSearch(this, query);
                    poiSearch.setOnPoiSearchListener(this);
                    poiSearch.searchPOIAsyn();//异步搜索
                }
                break;
        }
    }

    /**
     * 初始化AMap对象
     */
    private void init() {
        // The guard keeps the listeners and location setup from being applied twice.
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.setOnCameraChangeListener(this);
            setUpMap();
        }
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        // Creates and starts the one-shot locator unless activate has already built one.
        if (mLocationClient == null) {
            mLocationClient = createLocationClient();
            mLocationClient.startLocation();//启动定位
        }
        // 自定义系统定位蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // 自定义定位蓝点图标
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.
                fromResource(R.drawable.map_right));
        // 自定义精度范围的圆形边框颜色
        myLocationStyle.strokeColor(Color.BLACK);
        // 设置圆形的填充颜色
        myLocationStyle.radiusFillColor(Color.argb(100, 0, 0, 180));
        // 自定义精度范围的圆形边框宽度
        myLocationStyle.strokeWidth(1.0f);
        aMap.setMyLocationStyle(myLocationStyle);
        // Registering this activity as the location source leads the map to call activate once
        // my-location is enabled below.
        aMap.setLocationSource(this);
        UiSettings mUiSettings = aMap.getUiSettings();
        mUiSettings.setMyLocationButtonEnabled(true);
        aMap.setMyLocationEnabled(true);
    }

    protected void doSearchQuery() {
        // The listener is re-registered on every search. A tap recentres the camera on the tapped
        // point and searches again around it.
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                //when click the map , then search
                latlng = new LatLng(latLng.latitude, latLng.longitude);
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latlng, 14), 1000, null);
                doSearchQuery();
            }
        });
        // Empty keyword and type, so the results are whatever POIs lie inside the bound set below.
        query = new PoiSearch.Query("", "", city);
        query.setPageSize(30);// 设置每页最多返回多少条poiitem
        query.setPageNum(0);// 设置查第一页
        LatLonPoint latLonPoint = new LatLonPoint(latlng.latitude, latlng.longitude);
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        // 设置搜索区域为以当前位置为圆心，其周围5000米范围
        poiSearch.setBound(new PoiSearch.SearchBound(latLonPoint, 5000, true));
        poiSearch.searchPOIAsyn();//异步搜索
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Only a fix with error code 0 moves the map; any other fix is logged with its code and
        // info.
        if (mListener != null && aMapLocation != null) {
            if (aMapLocation != null
                    && aMapLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(aMapLocation);// 显示系统小蓝点
                latlng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                // When this animation ends, onCameraChangeFinish runs and starts the nearby search
                // around the fix.
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latlng, 14), 1000, null);
                aMap.getUiSettings().setZoomControlsEnabled(false);
                // The province, not a city, becomes the scope for both kinds of search.
                city = aMapLocation.getProvince();
            } else {
                String errText = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
            }
        }
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;
        // Reuses the client built in setUpMap when there is one. After deactivate has cleared it,
        // a new client is built.
        if (mLocationClient == null) {
            mLocationClient = createLocationClient();
        }
        mLocationClient.startLocation();
    }

    private AMapLocationClient createLocationClient() {
        // The client reports to this activity's onLocationChanged. The options below make it stop
        // after a single high-accuracy fix.
        AMapLocationClient client = new AMapLocationClient(getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        //设置定位监听
        client.setLocationListener(this);
        //单次定位，高精度定位模式
        option.setOnceLocation(true);
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位参数
        client.setLocationOption(option);
        return client;
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Destroys and drops the client. setUpMap and activate build a new one when needed.
        mListener = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;

    }

    // 地图移动
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    // 地图移动结束
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Every camera stop, whether from dragging, a fix or a tap animation, replaces the marker
        // and reruns the nearby search. clear(true) removes earlier markers but keeps the
        // my-location overlay.
        latlng = cameraPosition.target;
        aMap.clear(true);
        MarkerOptions options = new MarkerOptions();
        options.position(latlng);
        aMap.addMarker(options);
        doSearchQuery();
    }

    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        // The code treats 1000 as success. It logs 27 as a network error, 32 as a key error and
        // any other code by its number.
        if (rcode == 1000) {
            if (result != null && result.getQuery() != null) {
                // Results from a query that has since been replaced are dropped and only logged.
                if (result.getQuery().equals(query)) {
                    poiResult = result;
                    List<Search> list = new ArrayList<>();
                    list.clear();
                    for (int i = 0; i < poiResult.getPois().size(); i++) {
                        // POIs missing a title or an address snippet are skipped. For example, 30
                        // results with 4 lacking a snippet give 26 rows, each unchecked.
                        if (!TextUtils.isEmpty(poiResult.getPois().get(i).getTitle()) && !TextUtils.isEmpty(poiResult.getPois().get(i).getSnippet())) {
                            Search device = new Search();
                            device.setCheck(false);
                            device.setName(poiResult.getPois().get(i).getTitle());
                            device.setInfo(poiResult.getPois().get(i).getSnippet());
                            list.add(device);
                        }
                    }
                    // Hands the adapter the complete new list for this query.
                    adapter.SetData(list);
                } else {
                    Log.e("GaodeSeachAtivity", "无结果");
                }
            }
        } else if (rcode == 27) {
            Log.e("GaodeSeachAtivity", "error_network");
        } else if (rcode == 32) {
            Log.e("GaodeSeachAtivity", "error_key");
        } else {
            Log.e("GaodeSeachAtivity", "error_other：" + rcode);
        }

    }

    @Override
    public void onPoiItemSearched(PoiItem item, int i) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        // Only restarts a client that already exists; before setup and after deactivate there is
        // none.
        if (mLocationClient != null) {
            mLocationClient.startLocation();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }

    }

    @Override
    protected void onDestroy() {
        // The location client is destroyed and dropped before the map view is torn down.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view keeps its state in the same bundle that onCreate later passes back to
        // mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }


}
