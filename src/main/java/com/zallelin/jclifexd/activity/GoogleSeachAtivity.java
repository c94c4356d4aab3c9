/*
 * Lets the user pick a nearby place or a searched address on a Google map and returns the choice
 * to the calling activity. onCreate reads a starting coordinate from the intent, binds the views
 * and starts the map. Once the map is ready, onMapReady drops a marker there and queries nearby
 * food places, and every map tap repeats both steps for the tapped point. Typing text and pressing
 * ok runs an address search instead, and both searches fill the same SearchAdapter. Tapping a row
 * stores its name and info in date, which create_nextstep hands back as the activity result.
 */
package com.zallelin.jclifexd.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.zallelin.jclifexd.NetWork.NetWorkUtil;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.adapter.SearchAdapter;
import com.zallelin.jclifexd.model.Search;
import com.zallelin.jclifexd.model.googleinfo.ResultRoot;
import com.zallelin.jclifexd.model.googleinfo.SeachResultRoot;
import com.zallelin.jclifexd.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoogleSeachAtivity extends BaseActivity implements OnMapReadyCallback,GoogleApiClient.ConnectionCallbacks {
    @BindView(R.id.googlemap_local)
    MapView mapView;
    @BindView(R.id.map_list)
    RecyclerView mapList;
    @BindView(R.id.EditText_seach)
    EditText EditText_seach;
    /**
     * Null until onMapReady runs, and Settingmarlet dereferences it, so markers are placed only
     * after the map callback.
     */
    GoogleMap mygoogleMap;
    private LatLng latlng;
    private SearchAdapter adapter;
    private GoogleApiClient mGoogleApiClient;
    /**
     * Holds the chosen row as "name,info", e.g. "Cafe,5 Main St". It stays empty until a row is
     * tapped and is not reset when the list reloads, so an earlier pick can still be returned.
     */
    String date = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);
        setContentView(R.layout.activity_googlelocal);

        // Both extras must be present as decimal strings such as "22.54", because Double.valueOf
        // throws on null or unparsable text.
        Double Latitude = Double.valueOf(getIntent().getStringExtra("Latitude"));
        Double Longitude = Double.valueOf(getIntent().getStringExtra("Longitude"));
        // latlng is set before init because init can lead to onMapReady, which reads it.
        latlng = new LatLng(Latitude,Longitude);
        // Binding must come before mapView.onCreate, since mapView is null until the views are
        // bound.
        ButterKnife.bind(this);
        mapView.onCreate(savedInstanceState);
        init();

        adapter = new SearchAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mapList.setLayoutManager(manager);
        mapList.setAdapter(adapter);

        adapter.setOnItemClickListener(new SearchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Search seach,int position) {
                date=seach.getName()+","+seach.getInfo();
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.create_nextstep, R.id.ok})
    public void onViewClicked(View view) {
        // A click that Utils.isFastClick flags is ignored entirely, on top of the debouncing
        // already done by the binding's listeners.
        if (Utils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.create_nextstep:
                // Without a selected row a toast is shown and the activity stays open.
                if(TextUtils.isEmpty(date)){
                    showToast(getResources().getString(R.string.select_location));
                    return;
                }
            Intent intent=new Intent();
            intent.putExtra("date",date);
            // The caller receives result code 6543 with the "date" extra, while iv_back finishes
            // without setting any result.
            setResult(6543,intent);
            finish();
            break;
            case R.id.ok:
                // An empty search field sends no request.
                if(TextUtils.isEmpty(EditText_seach.getText())){
                    return;
                }
                Seachinfo(EditText_seach.getText().toString());
                break;
        }
    }

    /**
     * Starts the MapView and initializes the Maps library. The map is requested asynchronously
     * only when Google Play services report SUCCESS; otherwise an error dialog is shown and
     * onMapReady is never requested.
     */
    private void init() {
        mapView.onResume();
        try {
            MapsInitializer.initialize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        int isAvailable = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (isAvailable == ConnectionResult.SUCCESS) {
            mapView.getMapAsync(this);
        } else {
            GooglePlayServicesUtil.getErrorDialog(isAvailable, this, 0).show();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }
    @Override
    protected void onPause() {
        // The map is paused and destroyed before the activity's own super calls run.
        mapView.onPause();
        super.onPause();
    }
    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }
    @Override
    public void onMapReady(GoogleMap Googlemap) {
        mygoogleMap=Googlemap;
        mygoogleMap.getUiSettings().setAllGesturesEnabled(true);
        // The first marker and nearby search use the coordinate passed in the intent.
        Settingmarlet(latlng);
        GetmapInfo(latlng);
        // Each tap replaces the marker and reloads the list with places near the tapped point.
        mygoogleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {

            @Override
            public void onMapClick(LatLng lng) {
                Settingmarlet(lng);
                GetmapInfo(lng);
            }
        });
    }

    /**
     * Requests places near lng, ranked by distance and limited to type food. The location is sent
     * as "lat,lng", so 22.54 and 114.05 become "22.54,114.05".
     */
    private void GetmapInfo(LatLng lng){
        Map<String, Object> params = new HashMap<>();
        params.put("location",lng.latitude+","+lng.longitude);
        params.put("rankby","distance");
        params.put("type","food");
        params.put("key",getString(R.string.API_KEY));
        // The request runs on the io scheduler and results are observed on the main thread, so the
        // adapter is always updated on the UI thread.
        NetWorkUtil.getInstance().getZallelinApi().googleSeach(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultRoot>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                    @Override
                    public void onNext(ResultRoot result) {
                        // Entries lacking a name or vicinity are dropped. The remaining list
                        // replaces the adapter's data even when it is empty. An error clears
                        // the list.
                        if (result!= null) {
                            List<Search> result1 = new ArrayList<>();
                            result1.clear();
                            for (int i = 0; i <result.getResults().size() ; i++) {
                                if(TextUtils.isEmpty(result.getResults().get(i).getName())||
                                        TextUtils.isEmpty(result.getResults().get(i).getVicinity())){

                                }
                                else {
                                    Search search=new Search();
                                    search.setCheck(false);
                                    search.setName(result.getResults().get(i).getName());
                                    search.setInfo(result.getResults().get(i).getVicinity());
                                    result1.add(search);
                                }

                            }
                            adapter.SetData(result1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        adapter.SetData(new ArrayList<Search>());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Searches the typed text through the address parameter. Each result's first address component
     * long name becomes the row name and its formatted address the row info, and results missing
     * either are skipped.
     */
    private void Seachinfo(String address){
        Map<String, Object> params = new HashMap<>();
        params.put("address", address);
        params.put("key",getString(R.string.API_KEY));
        NetWorkUtil.getInstance().getZallelinApi().googleInputSeach(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SeachResultRoot>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                    @Override
                    public void onNext(SeachResultRoot listResultApiResponse) {
                        if (listResultApiResponse!= null) {
                           List<Search> result1 = new ArrayList<>();
                            result1.clear();
                            for (int i = 0; i <listResultApiResponse.getResults().size() ; i++) {
                                if(TextUtils.isEmpty(listResultApiResponse.getResults().get(i).getAddress_components().get(0).getLong_name())||
                                        TextUtils.isEmpty(  listResultApiResponse.getResults().get(i).getFormatted_address()) ){

                                }
                                else {
                                    Search search=new Search();
                                    search.setCheck(false);
                                    search.setName(listResultApiResponse.getResults().get(i).getAddress_components().get(0).getLong_name());
                                    search.setInfo(listResultApiResponse.getResults().get(i).getFormatted_address());
                                    result1.add(search);
                                }
                            }
                            // The list is replaced even when no result survives filtering.
                            adapter.SetData(result1);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * Clears the map first so only one marker is ever shown, then centers the camera on lng at
     * zoom 16.
     */
    private void Settingmarlet(LatLng lng){
        mygoogleMap.clear();
        Bitmap bitmap= BitmapFactory.decodeResource(getResources(),
                R.drawable.map_right);
        // The decoded bitmap is copied into a mutable ARGB_8888 bitmap before it is used as the
        // marker icon.
        bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        mygoogleMap.addMarker(new MarkerOptions().position(lng)
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap)));
        mygoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(lng, 16));
        getLocationList();
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }
    /**
     * Builds the GoogleApiClient lazily, registering this activity for connection callbacks;
     * without fine location permission the method returns and no client is built.
     */
    private void getLocationList() {
        // 检测是否有位置权限
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Settingmarlet calls this on every tap, and this check keeps later calls reusing the
        // first client.
        if (mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .addApi(LocationServices.API)
                    .build();
        }
    }
}
