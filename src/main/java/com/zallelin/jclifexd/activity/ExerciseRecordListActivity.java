/*
 * Shows the user's stored exercise track records as an expandable list grouped by date, with the
 * total exercise time in the header. init reads every PathRecord from the local database, groups
 * the records by the first five characters of their date, sums their durations and hands the
 * groups to TrackRecordAdapter through initDatas. Tapping a record's map runs a chain: storage
 * permission, then a network check, then a location-service check, then an optional asynchronous
 * reverse geocode. That chain picks which history page to open and whether its coordinates are
 * transformed. The fields historyActivity, mDate and myLatLng carry state between those steps.
 * Pull-to-refresh re-syncs data from the connected band, and syncGpsDataFinished rebuilds the
 * list.
 */
package com.zallelin.jclifexd.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.baoyz.widget.PullRefreshLayout;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.DeviceBean;
import com.zallelin.jclifexd.NetWork.NetWorkUtil;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.adapter.RecyclerViewBaseAdapter;
import com.zallelin.jclifexd.adapter.TrackRecordAdapter;
import com.zallelin.jclifexd.app.MyApplication;
import com.zallelin.jclifexd.ble.BleManager;
import com.zallelin.jclifexd.daoManager.PathRecordDaoManager;
import com.zallelin.jclifexd.daoManager.UserInfoDaoManager;
import com.zallelin.jclifexd.minterface.OnScrollToListener;
import com.zallelin.jclifexd.model.Device166806x;
import com.zallelin.jclifexd.model.Device1810;
import com.zallelin.jclifexd.model.Device181003;
import com.zallelin.jclifexd.model.Device1810xa;
import com.zallelin.jclifexd.model.ItemData;
import com.zallelin.jclifexd.model.PathRecord;
import com.zallelin.jclifexd.model.UploadData;
import com.zallelin.jclifexd.model.UploadGpsData;
import com.zallelin.jclifexd.utils.CoordinateUtil;
import com.zallelin.jclifexd.utils.DateUtil;
import com.zallelin.jclifexd.utils.PermissionsUtil;
import com.zallelin.jclifexd.utils.ScreenUtils;
import com.zallelin.jclifexd.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ExerciseRecordListActivity extends BaseActivity implements
        RecyclerViewBaseAdapter.OnItemClickListener,
        PullRefreshLayout.OnRefreshListener, GeocodeSearch.OnGeocodeSearchListener {
    private static final String TAG = "ExerciseRecordListActiv";
    public static boolean needAutoSyc = true;
    List<UploadGpsData.DataTotalBean.DataDetailBean> listHealth = new ArrayList<>();
    List<UploadData.DataTotalBean> dataListSportType = new ArrayList<>();
    @BindView(R.id.RecyclerView_exercise_Record)
    RecyclerView RecyclerViewExerciseRecord;
    @BindView(R.id.bt_goal_back)
    Button btGoalBack;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_track_totalTime)
    TextView tvTrackTotalTime;
    @BindView(R.id.tv_refresh_tips)
    TextView tvRefreshTips;
    @BindView(R.id.iv_refresh_tips)
    ImageView ivRefreshTips;
    @BindView(R.id.rl_refresh_tips)
    RelativeLayout rlRefreshTips;
    /**
     * Target page for the next toHistoryActivity call; startRecordHistoryActivity sets a default
     * and onRegeocodeSearched may replace it.
     */
    Class historyActivity;
    /**
     * Date of the record being opened, passed to the history page as the "DATE" extra.
     */
    String mDate;
    /**
     * Location of the record being opened, kept so onRegeocodeSearched can fall back to coordinate
     * checks when reverse geocoding fails.
     */
    LatLng myLatLng;
    boolean isUpload;
    private TrackRecordAdapter myAdapter;
    /**
     * Request code used when opening the system location settings from showEnableGps.
     */
    private int GPS_REQUEST_CODE = 330;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercise_record);
        ButterKnife.bind(this);
        ivShare.setVisibility(View.GONE);
        ivShare.setImageDrawable(getResources().getDrawable(R.drawable.data_health));
        // For these four device models, the pull-to-refresh hint is hidden; INVISIBLE keeps its
        // space in the layout.
        if (MyApplication.getZallelinDevice() instanceof Device1810 ||
                MyApplication.getZallelinDevice() instanceof Device181003 ||
                MyApplication.getZallelinDevice() instanceof Device166806x ||
                MyApplication.getZallelinDevice() instanceof Device1810xa) {
            tvRefreshTips.setVisibility(View.INVISIBLE);
            ivRefreshTips.setVisibility(View.INVISIBLE);
        }
        init();
    }

    /**
     * Also called again after a GPS sync finishes, so it rebuilds the grouping and replaces the
     * adapter each time rather than updating the old one.
     */
    private void init() {
        btGoalBack.setText(R.string.Workout_History);
        ScreenUtils.setTitleTypeface(btGoalBack);
        List<PathRecord> pathRecordList = PathRecordDaoManager.getAllPathRecord();
        HashMap<String, List<PathRecord>> map = new HashMap<>();
        int totalTime = 0;
        for (PathRecord pathrecord : pathRecordList) {
            // Records that share their first five date characters end up in the same list group;
            // substring throws if a date is shorter than five characters.
            String date = pathrecord.getMDate().substring(0, 5);
            List<PathRecord> pathRecords = map.get(date);
            if (pathRecords == null) {
                pathRecords = new ArrayList<>();
                map.put(date, pathRecords);
            }
            pathRecords.add(pathrecord);

            // Durations are stored as strings, so a non-numeric value makes parseInt throw and
            // stops the list from loading.
            totalTime = totalTime + Integer.parseInt(pathrecord.getMDuration());
        }
        Log.i(TAG, "init: path finish ");
        ScreenUtils.setTitleTypeface(tvTrackTotalTime);
        tvTrackTotalTime.setText(DateUtil.getSportTime(totalTime));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        RecyclerViewExerciseRecord.setLayoutManager(layoutManager);
        RecyclerViewExerciseRecord.getItemAnimator().setAddDuration(100);
        RecyclerViewExerciseRecord.getItemAnimator().setRemoveDuration(100);
        RecyclerViewExerciseRecord.getItemAnimator().setMoveDuration(200);
        RecyclerViewExerciseRecord.getItemAnimator().setChangeDuration(100);
        myAdapter = new TrackRecordAdapter(this);
        RecyclerViewExerciseRecord.setAdapter(myAdapter);
        myAdapter.setOnScrollToListener(new OnScrollToListener() {
            @Override
            public void scrollTo(int Position) {
                RecyclerViewExerciseRecord.smoothScrollToPosition(Position);
            }
        });
        initDatas(map);
        myAdapter.setMapClickListener(new TrackRecordAdapter.onMapItemClickListener() {
            @Override
            public void onClick(PathRecord pathRecord, LatLng myLatLng) {
                int mode = pathRecord.getExerciseMode();
                Log.i(TAG, "onClick: " + mode);
                // these exercise modes do not open the track history
                switch (mode) {
                    case 5:
                    case 6:
                    case 7:
                    case 10:
                        break;
                    default:

                        startHistoryActivity(pathRecord, myLatLng);
                        break;
                }
            }
        });
    }


    /**
     * Turns each date group into a top-level ItemData with a random UUID. It then sorts the groups
     * with ItemData's own ordering and pre-expands the first one before filling the adapter.
     */
    private void initDatas(HashMap<String, List<PathRecord>> map) {
        List<ItemData> itemDates = new ArrayList<ItemData>();
        Log.i(TAG, "initDatas: path2");
        for (Map.Entry<String, List<PathRecord>> entry : map.entrySet()) {
            ItemData itemData = new ItemData();
            itemData.setUuid(UUID.randomUUID().toString());
            itemData.setmDate(entry.getKey());
            itemData.setPathRecordList(entry.getValue());
            itemDates.add(itemData);
        }
        // With no records the adapter is left empty, and the code returns before get(0) could fail
        // on an empty list.
        if (itemDates.size() == 0) return;
        // HashMap iteration order is arbitrary, so sorting is what decides which group comes first
        // and gets expanded.
        Collections.sort(itemDates);
        Log.i(TAG, "initDatas: path2 finish ");
        ItemData FDate = itemDates.get(0);
        FDate.setExpand(true);
        List<ItemData> result = myAdapter.getChildrenByPath(FDate.getPathRecordList(), FDate.getTreeDepth());
        // The expanded group's children are inserted directly after it at index 1, so the flat
        // list shows them nested under the first group. For example, groups [A, B] with two
        // children c1 and c2 of A become [A, c1, c2, B].
        itemDates.addAll(1, result);
        FDate.setChildren(result);
        myAdapter.addAll(itemDates, 0);
    }


    /**
     * Needs WRITE_EXTERNAL_STORAGE before opening a track; if it is denied or "never ask again" is
     * chosen, nothing happens.
     */
    private void startHistoryActivity(PathRecord pathRecord, LatLng myLatLng) {
        PermissionsUtil.requestPermissions(this, new PermissionsUtil.PermissionListener() {
            @Override
            public void granted(String permission) {
                // Drops the tap if it follows another too quickly, so one tap cannot start two
                // history pages.
                if (Utils.isFastClicktwo()) return;
                if (com.zallelin.jclifexd.utils.Utils.checkNetWork(ExerciseRecordListActivity.this)) {
                    startRecordHistoryActivity(myLatLng, pathRecord);
                } else {
                    showToast(getString(R.string.Network_not_availa));
                }
            }

            @Override
            public void disallow(String permission) {

            }

            @Override
            public void NeverAskAgain() {

            }
        }, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);


    }


    @OnClick({R.id.iv_back, R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                // The share icon, hidden in onCreate, opens the growth record page for the
                // logged-in user, passing the user id and the name from the local user table.
                Intent intent = new Intent(this, GrowthMianRecordActivity.class);
                intent.putExtra("my", "my");
                intent.putExtra("uid", NetWorkUtil.getUserId());
                intent.putExtra("uname", UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId()).getName());

                startActivity(intent);
                break;
        }
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onRefresh() {
        // Stops the hint animation and hides the hint as soon as the user pulls, even if the
        // refresh then fails.
        ivRefreshTips.clearAnimation();
        rlRefreshTips.setVisibility(View.INVISIBLE);
        if (!BleManager.getInstance().isConnected()) {
            ScreenUtils.showSetSuccessFul(tvTrackTotalTime, getString(R.string.Bluetooth_Disconnected));
            return;
        }
        // The buffers are cleared before the fetch starts at index 0, so data from an earlier
        // refresh is not merged into the new one.
        listHealth.clear();
        dataListSportType.clear();
        getSportData(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Not cancelable, so the user must pick one button; the positive one opens the system location
     * settings for a result.
     */
    private void showEnableGps() {
        new AlertDialog.Builder(this, R.style.appalertdialog)
                .setTitle(R.string.open_gps_setting_title)
                .setMessage(R.string.open_gps_setting_content)
                .setNegativeButton(getString(R.string.access_no), null)
                .setPositiveButton(getString(R.string.access_now),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {

                                Intent intent = new Intent(
                                        Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivityForResult(intent,
                                        GPS_REQUEST_CODE);
                            }
                        }).setCancelable(false).show();
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    /**
     * Called by the geocoder started in startRecordHistoryActivity. When the result code is 1000,
     * the returned address decides the page. Otherwise the stored myLatLng is tested against the
     * China, Taiwan and Hong Kong regions.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        boolean isTransFormer = true;
        if (i == 1000) {
            // A missing address or any country name other than the fixed Chinese string sends the
            // user to the Google map page, with transformation left on.
            if (regeocodeResult.getRegeocodeAddress() == null || !regeocodeResult.getRegeocodeAddress().getCountry().equals("中国")) {
                historyActivity = ExerciseHistoryGoogleActivity.class;
            } else if (!"1852".equals(regeocodeResult.getRegeocodeAddress().getCityCode())) {
                historyActivity = ExerciseHistoryActivity.class;
            } else {
                // city code 1852: Google map page without coordinate transformation
                historyActivity = ExerciseHistoryGoogleActivity.class;
                isTransFormer = false;
            }
        } else {
            if (CoordinateUtil.outOfChina(myLatLng.latitude, myLatLng.longitude)) {
                historyActivity = ExerciseHistoryGoogleActivity.class;
            } else if (!Utils.isTAiwan(myLatLng) && !Utils.isXianggan(myLatLng)) {
                historyActivity = ExerciseHistoryActivity.class;
            } else {
                // Taiwan / Hong Kong: Google map page without coordinate transformation
                historyActivity = ExerciseHistoryGoogleActivity.class;
                isTransFormer = false;
            }
        }
        toHistoryActivity(isTransFormer);
    }

    /**
     * Relies on historyActivity and mDate being set beforehand; the flag is sent as the
     * "isTransFormer" extra.
     */
    private void toHistoryActivity(boolean isAutoFromerGoogle) {
        Intent intent = new Intent(this, historyActivity);
        intent.putExtra("DATE", mDate);
        intent.putExtra("isTransFormer", isAutoFromerGoogle);
        startActivity(intent);
    }

    /**
     * Location services must be enabled, otherwise only the GPS dialog is shown. When a location
     * is known, the page choice is deferred to the asynchronous reverse geocode. Without a
     * location, the device language decides directly.
     */
    private void startRecordHistoryActivity(LatLng myLatLng, PathRecord pathRecord) {
        if (PermissionsUtil.isLocServiceEnable(this)) {
            // Default target, used unless onRegeocodeSearched or the no-location branch replaces
            // it.
            historyActivity = ExerciseHistoryGoogleActivity.class;
            mDate = pathRecord.getMDate();
            if (myLatLng != null) {
                this.myLatLng = myLatLng;
                GeocodeSearch geocodeSearch = new GeocodeSearch(this);
                geocodeSearch.setOnGeocodeSearchListener(this);
                LatLonPoint latLonPoint = new LatLonPoint(myLatLng.latitude, myLatLng.longitude);
                // Searches within 200 meters of the point, with the point given in AMap's
                // coordinate system.
                RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
                geocodeSearch.getFromLocationAsyn(regeocodeQuery);
            } else {
                if (Utils.isZh(ExerciseRecordListActivity.this)) {
                    historyActivity = ExerciseHistoryActivity.class;
                    toHistoryActivity(true);
                } else {
                    historyActivity = ExerciseHistoryGoogleActivity.class;
                    toHistoryActivity(true);
                }
            }
        } else {
            showEnableGps();
        }

    }

    @Override
    public void dataCallback(DeviceBean device, SendCmdState state) {
        super.dataCallback(device, state);
    }

    @Override
    protected void onDisconnect() {
        super.onDisconnect();
        ScreenUtils.showSetSuccessFul(RecyclerViewExerciseRecord, getString(R.string.disonnected));
    }

    /**
     * A finished GPS sync closes the progress dialog and reloads the list from the database, so
     * newly synced tracks appear.
     */
    @Override
    protected void syncGpsDataFinished() {
        super.syncGpsDataFinished();
        disMissProgressDialog();
        init();
    }
}
