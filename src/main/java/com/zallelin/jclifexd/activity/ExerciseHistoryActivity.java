/*
 * Shows the detail screen for one stored exercise record, found by the date string passed in the
 * DATE extra. After the record loads, initData works out the session's slot window and starts
 * three background loads. Step and heart samples come from their DAO tables, and GPS rows become
 * the track list and the per-split pace list. Each load's onComplete fills its chart, labels or
 * adapters. A scroll listener runs the chart animations and builds the heart range list once each.
 * For map modes the track is drawn only after both the GPS load and the map's load callback have
 * happened, in either order, through the handler.
 */
package com.zallelin.jclifexd.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.GroundOverlayOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.zallelin.jclifexd.NetWork.NetWorkUtil;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.adapter.HistoryHeartRangeAdapter;
import com.zallelin.jclifexd.adapter.PaceAdapter;
import com.zallelin.jclifexd.adapter.TrackRecordDetailBaiDUAdapter;
import com.zallelin.jclifexd.daoManager.GpsDataDaoManager;
import com.zallelin.jclifexd.daoManager.HeartDataDaoManager;
import com.zallelin.jclifexd.daoManager.PathRecordDaoManager;
import com.zallelin.jclifexd.daoManager.StepDetailDataDaoManager;
import com.zallelin.jclifexd.daoManager.UserInfoDaoManager;
import com.zallelin.jclifexd.model.GpsData;
import com.zallelin.jclifexd.model.HeartData;
import com.zallelin.jclifexd.model.PaceData;
import com.zallelin.jclifexd.model.PathRecord;
import com.zallelin.jclifexd.model.StepDetailData;
import com.zallelin.jclifexd.model.UserInfo;
import com.zallelin.jclifexd.utils.ChartDataUtil;
import com.zallelin.jclifexd.utils.CoordinateUtil;
import com.zallelin.jclifexd.utils.DateUtil;
import com.zallelin.jclifexd.utils.HealthDataUtils;
import com.zallelin.jclifexd.utils.MapUtil;
import com.zallelin.jclifexd.utils.ResolveData;
import com.zallelin.jclifexd.utils.SchedulersTransformer;
import com.zallelin.jclifexd.utils.ScreenUtils;
import com.zallelin.jclifexd.utils.SharedPreferenceUtils;
import com.zallelin.jclifexd.utils.Utils;
import com.zallelin.jclifexd.utils.WeakDataHolder;
import com.zallelin.jclifexd.view.ShareGpsView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.LineChartView;

/**
 * Also serves as the map's load listener. onMapLoaded and the GPS load's onComplete each post
 * AMAP_LOADED, and setupRecord draws only once both of their flags are set.
 */
public class ExerciseHistoryActivity extends BaseActivity implements AMap.OnMapLoadedListener {
    private static final String TAG = "ExerciseHistoryActivity";
    /**
     * Intent extra key. Its value is the record date string that finds the PathRecord and is also
     * passed to ScreenUtils when sharing.
     */
    public static final String pathRecordDate = "DATE";
    @BindView(R.id.LineChartView_heart)
    LineChartView LineChartViewHeart;
    @BindView(R.id.RecyclerView_pace)
    RecyclerView RecyclerViewPace;
    @BindView(R.id.ColumnChartView_stephz)
    ColumnChartView ColumnChartView_stephz;
    @BindView(R.id.RecyclerView_heartRange)
    RecyclerView RecyclerViewHeartRange;
    @BindView(R.id.button_title)
    Button buttonTitle;
    @BindView(R.id.bt_space_fast)
    TextView btSpaceFast;
    @BindView(R.id.bt_pace_low)
    TextView btPaceLow;
    @BindView(R.id.bt_speed)
    Button btSpeed;
    @BindView(R.id.bt_heart)
    Button btHeart;
    @BindView(R.id.bt_heart_range)
    Button btHeartRange;
    @BindView(R.id.bt_heart_report)
    Button btHeartReport;
    @BindView(R.id.ConstraintLayout)
    ConstraintLayout ConstraintLayout;
    @BindView(R.id.view_hidden)
    View viewHidden;
    @BindView(R.id.mapRecordDetail)
    MapView mapRecordDetail;
    @BindView(R.id.bt_trackhistory_space)
    Button btTrackHistorySpace;
    @BindView(R.id.bt_trackhistory_diatance)
    Button btTrackhistoryDiatance;
    @BindView(R.id.bt_trackhistory_avgHeart)
    Button btTrackhistoryAvgHeart;
    @BindView(R.id.bt_trackhistory_avghz)
    Button btTrackhistoryAvghz;
    @BindView(R.id.bt_trackhistory_stephz)
    Button btTrackhistoryStephz;
    @BindView(R.id.bt_no_heartdata)
    Button btNoHeartdata;
    @BindView(R.id.bt_trackhistory_mode)
    Button btTrackhistoryMode;
    @BindView(R.id.recyclerView_track_detail)
    RecyclerView recyclerViewTrackDetail;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.imageView6)
    ImageView imageView6;
    @BindView(R.id.imageView7)
    ImageView imageView7;
    @BindView(R.id.ScrollView)
    NestedScrollView ScrollView;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.tv_heart_level0)
    TextView tvHeartLevel0;
    @BindView(R.id.tv_heart_level1)
    TextView tvHeartLevel1;
    @BindView(R.id.tv_heart_level2)
    TextView tvHeartLevel2;
    @BindView(R.id.tv_heart_level3)
    TextView tvHeartLevel3;
    @BindView(R.id.iv_color)
    ImageView ivColor;
    @BindView(R.id.tv_pace_label)
    TextView tvPaceLabel;
    @BindView(R.id.iv_hr_levelHr_tooHigh)
    ImageView ivHrLevelHrTooHigh;
    @BindView(R.id.iv_hr_levelHr_good)
    ImageView ivHrLevelHrGood;
    @BindView(R.id.iv_hr_levelHr_general)
    ImageView ivHrLevelHrGeneral;
    @BindView(R.id.iv_hr_levelHr_excellent)
    ImageView ivHrLevelHrExcellent;
    @BindView(R.id.iv_report_hr_level)
    ImageView ivReportHrLevel;
    @BindView(R.id.view_divider)
    View viewDivider;
    @BindArray(R.array.track_historydetail_array)
    String[] detailArray;
    @BindArray(R.array.color_heartReport_array)
    int[] heartReportColor;
    @BindArray(R.array.mode_name)
    String[] modeName;
    @BindString(R.string.heart_tips_3)
    String heartTips3;
    @BindString(R.string.heart_tips_2)
    String heartTips2;
    @BindString(R.string.heart_tips_1)
    String heartTips1;
    @BindString(R.string.heart_tips_0)
    String heartTips0;
    /**
     * Message code that the handler turns into a setupRecord call. It is sent from both
     * onMapLoaded and the GPS load's onComplete.
     */
    private static final int AMAP_LOADED = 2;
    /**
     * One-shot flags so that each chart animation, and the heart range list, is triggered only
     * once. The scroll listener sets them, initStepChartView can also set the step flag, and
     * onDestroy resets all three.
     */
    Boolean isshoewStep = false;
    Boolean isshoewHeart = false;
    Boolean isshoewqujian = false;
    private java.lang.String mPathDate;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case AMAP_LOADED:
                    setupRecord();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Record loaded in onCreate. When it is null, init stops after styling the title and setting
     * the distance label, and nothing else is filled.
     */
    private PathRecord pathRecord;
    private AMap mAMap;
    private Polyline mOriginPolyline;
    private Marker mOriginStartMarker;
    private Marker mOriginEndMarker;
    /**
     * Track points: converted device samples, or the list parsed from a row's path line string.
     * getBounds and addOriginTrace read it, and the map click and startShoot hand it on through
     * WeakDataHolder.
     */
    private List<LatLng> mOriginLatLngList = new ArrayList<>();
    /**
     * isFinish means the GPS load finished with at least one point. isMapLoaded means the map
     * callback fired. isDrawMap means the trace is already added, so setupRecord draws at most
     * once.
     */
    boolean isFinish;
    boolean isMapLoaded;
    boolean isDrawMap;
    /**
     * Session start as a "date time" string. endTime is this plus the record duration, and both
     * bound every DAO query.
     */
    private String time;
    private String endTime;
    private String fastPaceString;
    private String lowPaceString;
    /**
     * Per-slot step counts and heart samples for the session window. The background loads fill
     * them, and the matching onComplete hands them to the charts.
     */
    private ArrayList<Integer> stepList;
    private ArrayList<Integer> heartList;
    /**
     * Splits in track order: full splits with distanceFinish true, then at most one closing split
     * with distanceFinish false. initGpsData builds the list and setPaceData reads it.
     */
    List<PaceData> paceList = new ArrayList<>();
    /**
     * Sample counts per heart zone, indexed by HealthDataUtils.getHeartRange. initHeartChartView
     * replaces the array; getHeartReport and the lazily built range list read it.
     */
    int[] heartRanges = new int[5];
    /**
     * Rounded mean of the non-zero heart samples. initHeartChartView sets it, and it stays 0 until
     * the heart load completes.
     */
    private int avgHeart;
    /**
     * Slot indexes of the session start and end, counted from midnight of the start day. The
     * session window is [startCount, endCount).
     */
    private int startCount;
    private int endCount;
    private float max = 0;
    private TrackRecordDetailBaiDUAdapter trackHistoryDetailAdapter;
    /**
     * Set as soon as any GPS row without a path line string is seen. After that, rows with path
     * lines no longer replace the track list.
     */
    boolean isDevice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercise_record_detail);
        ButterKnife.bind(this);
        mPathDate = getIntent().getStringExtra(pathRecordDate);
        pathRecord = PathRecordDaoManager.getPathRecord(mPathDate);
        // The MapView's onCreate is forwarded only when the record exists and its mode is a map
        // mode (0, 1 or 9). init relies on that before calling getMap.
        if (pathRecord != null && isEnableMap(pathRecord.getExerciseMode())) {
            mapRecordDetail.onCreate(savedInstanceState);
        }

        init();
    }


    /**
     * The map is set up before initData so that mAMap is non-null for map modes when later code
     * checks it. Gestures are off, the map language follows the device locale, and a tap opens
     * TrackHistoryActivity.
     */
    private void init() {
        ScreenUtils.setTitleTypeface(buttonTitle);
        tvPaceLabel.setText(ResolveData.getDetailDistanceLabel(this));
        if (pathRecord == null) {
            return;
        }

        if (mAMap == null && isEnableMap(pathRecord.getExerciseMode())) {
            mAMap = mapRecordDetail.getMap();
            UiSettings uiSettings = mAMap.getUiSettings();
            uiSettings.setScrollGesturesEnabled(false);
            uiSettings.setZoomGesturesEnabled(false);
            String language = getResources().getConfiguration().locale.getLanguage();
            mAMap.setMapLanguage(language);
            mAMap.setOnMapClickListener(new AMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    // Ignores taps that Utils.isFastClick reports as too close together.
                    if (Utils.isFastClick()) return;
                    Intent intent = new Intent(ExerciseHistoryActivity.this, TrackHistoryActivity.class);
                    // Stores the current track list in WeakDataHolder just before
                    // TrackHistoryActivity is started.
                    WeakDataHolder.getInstance().setData(mOriginLatLngList);
                    startActivity(intent);
                }
            });
            mAMap.setOnMapLoadedListener(this);
        }
        // Every mode above 10 shows the label at index 10 of modeName.
        btTrackhistoryMode.setText(modeName[pathRecord.getExerciseMode() <= 10 ? pathRecord.getExerciseMode() : 10]);
        initData();

    }

    /**
     * Mode 1 and any unlisted mode hide the step, pace, speed and distance views, then fall
     * through into case 0, where only mode 1 gets its distance button back. Mode 0 changes
     * nothing. Mode 9 hides the pace and speed views but keeps the distance button and the step
     * views.
     */
    private boolean isShowView(int mode) {
        switch (mode) {
            case 1:
            default:
                ivColor.setVisibility(View.GONE);
                ColumnChartView_stephz.setVisibility(View.GONE);
                btTrackhistoryAvghz.setVisibility(View.GONE);
                btTrackhistoryStephz.setVisibility(View.GONE);
                tvPaceLabel.setVisibility(View.GONE);
                btPaceLow.setVisibility(View.GONE);
                btSpaceFast.setVisibility(View.GONE);
                RecyclerViewPace.setVisibility(View.GONE);
                btSpeed.setVisibility(View.GONE);
                btTrackHistorySpace.setVisibility(View.GONE);
                btTrackhistoryDiatance.setVisibility(View.GONE);

            case 0:
                if (mode == 1) {
                    btTrackhistoryDiatance.setVisibility(View.VISIBLE);
                }
                break;
            case 9:
                tvPaceLabel.setVisibility(View.GONE);
                btPaceLow.setVisibility(View.GONE);
                btSpaceFast.setVisibility(View.GONE);
                RecyclerViewPace.setVisibility(View.GONE);
                ivColor.setVisibility(View.GONE);
                btSpeed.setVisibility(View.GONE);
                btTrackHistorySpace.setVisibility(View.GONE);
                break;
        }
        return false;
    }

    /**
     * The step and heart loads start before setRecyclerViewData runs. The heart load's onComplete
     * calls setHeart on the adapter that setRecyclerViewData builds, so that adapter must exist by
     * then.
     */
    private void initData() {
        int mode = pathRecord.getExerciseMode();
        isShowView(mode);
        time = pathRecord.getMDate();
        buttonTitle.setText(DateUtil.getShowDayTrack(this, time));
        String mDuration = pathRecord.getMDuration();
        // Duration is stored as a seconds string. For example, a start of 10:00:00 with "1800"
        // gives an end of 10:30:00.
        endTime = DateUtil.getFormatTimeString(DateUtil.getGpsDateLong(time) + Integer.valueOf(mDuration) * 1000);
        Log.i(TAG, "initData: " + endTime);
        // Both indexes are counted from midnight of the start day, the date part before the space.
        // A session that runs past midnight therefore gives an endCount beyond one day's range.
        startCount = DateUtil.get1MIndex(time, time.split(" ")[0] + " 00:00:00");
        endCount = DateUtil.get1MIndex(endTime, time.split(" ")[0] + " 00:00:00");
        initStepData();
        initHeartData();
        setRecyclerViewData();


        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                long l = System.currentTimeMillis();
                // Loads the GPS rows between start and end and builds the track and the splits.
                // The elapsed milliseconds are logged.
                List<GpsData> pathRecord = GpsDataDaoManager.getPathRecord(time, endTime);
                initGpsData(time, pathRecord);
                Log.i(TAG, "subscribe: " + (System.currentTimeMillis() - l));
                e.onComplete();
            }
        }).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {

            }

            @Override
            public void onError(Throwable e) {
                Log.i(TAG, "onError: " + e.getMessage());
            }

            @Override
            public void onComplete() {
                // paceList is complete at this point, so the pace views are filled before the map
                // decision.
                setPaceData();
                if (isEnableMap(mode)) {
                    // An empty track shows the placeholder view instead of the map. Otherwise
                    // isFinish is set and AMAP_LOADED is posted, which draws only if the map has
                    // already loaded.
                    if (mOriginLatLngList.size() == 0) {
                        mapRecordDetail.setVisibility(View.GONE);
                        viewHidden.setVisibility(View.VISIBLE);
                    } else {
                        isFinish = true;
                        Log.i(TAG, "onComplete: " + isMapLoaded);
                        Message msg = handler.obtainMessage();
                        msg.what = AMAP_LOADED;
                        handler.sendMessage(msg);
                    }
                } else {
                    mapRecordDetail.setVisibility(View.GONE);
                    viewHidden.setVisibility(View.VISIBLE);
                }

            }
        });


        // getLocalVisibleRect below is true while any part of the view is on screen, so each card
        // reacts the first time it scrolls into view.
        ScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Rect rect = new Rect();

                ColumnChartView_stephz.getHitRect(rect);
                LineChartViewHeart.getHitRect(rect);
                RecyclerViewHeartRange.getHitRect(rect);
                // Run each chart's animation once, the first time it scrolls into view
                if (!isshoewStep && ColumnChartView_stephz.getLocalVisibleRect(rect)) {
                    isshoewStep = true;
                    ChartDataUtil.settingXAnimator(ColumnChartView_stephz, 0);
                }
                if (!isshoewHeart && LineChartViewHeart.getLocalVisibleRect(rect)) {
                    isshoewHeart = true;
                    ChartDataUtil.settingXAnimator(LineChartViewHeart, 1);
                }
                if (!isshoewqujian && RecyclerViewHeartRange.getLocalVisibleRect(rect)) {
                    isshoewqujian = true;
                    // Builds the range list from heartRanges as it stands now. If
                    // initHeartChartView has already run, those are its counts.
                    initHeartRange(heartRanges);

                }

            }
        });
    }

    /**
     * Collects heart values for rows whose slot index falls in [startCount, endCount). The break
     * treats rows as sorted by time: the first row at or past endCount ends the scan.
     */
    private void initHeartData() {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                List<HeartData> heartData = HeartDataDaoManager.queryGpsData(time, endTime);
                heartList = new ArrayList<>();
                for (HeartData hearts : heartData) {
                    String date = hearts.getTime();
                    int heart = hearts.getHeart();
                    int index = DateUtil.get1MIndex(date, time.split(" ")[0] + " 00:00:00");
                    if (index < startCount) continue;
                    if (index >= endCount) break;
                    heartList.add(heart);
                }
                e.onComplete();
            }
        }).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {

            }

            @Override
            public void onError(Throwable e) {
                Log.i(TAG, "onError: heart " + e.getMessage());
            }

            @Override
            public void onComplete() {
                initHeartChartView(heartList);
                // Uses the avgHeart field that initHeartChartView just set. The number inside the
                // label is enlarged by getPaceSpannable.
                String avgString = getString(R.string.avg) + String.valueOf(avgHeart) + " " + getResources().getString(R.string.hr_laber);
                btTrackhistoryAvgHeart.setText(getPaceSpannable(avgString, String.valueOf(avgHeart)));
                // The detail adapter was built while avgHeart was still 0, so it receives the real
                // average here.
                trackHistoryDetailAdapter.setHeart(avgHeart);
                Log.i(TAG, "onComplete: heart");
            }
        });

    }

    /**
     * Spreads each step row's per-slot counts into a day-sized array, then copies the session
     * window. For example, a row at index 598 holding "5 7 9 11", with window [600, 602), stores 9
     * and 11, giving stepList [9, 11].
     */
    private void initStepData() {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                stepList = new ArrayList<>();
                // Queries whole days, from start day 00:00:00 through end day 23:59:00. The loop
                // below trims the result to the window.
                List<StepDetailData> stepDetailList = StepDetailDataDaoManager.queryData(time.split(" ")[0] + " 00:00:00", endTime.split(" ")[0] + " 23:59:00");
                // The array has at least 1440 entries, and more when endCount is larger, so every
                // index below endCount fits.
                int[] stepsAll = new int[endCount > 1440 ? endCount : 1440];
                for (StepDetailData stepDetailData : stepDetailList) {
                    // This local time is the row's date. The field is reached through
                    // ExerciseHistoryActivity.this.time on the index line.
                    String time = stepDetailData.getDate();
                    String stepString = stepDetailData.getMinterStep();
                    // Each row holds space-separated counts for consecutive slots, starting at the
                    // row's own index.
                    String[] steps = stepString.split(" ");
                    int index = DateUtil.get1MIndex(time, ExerciseHistoryActivity.this.time.split(" ")[0] + " 00:00:00");
                    for (int i = 0; i < steps.length; i++) {
                        int stepIndex = index + i;
                        if (stepIndex < startCount) continue;
                        if (stepIndex >= endCount) break;
                        stepsAll[stepIndex] = Integer.valueOf(steps[i]);
                    }

                }
                // Slots without data stay 0, so stepList always has endCount - startCount entries.
                for (int i = startCount; i < endCount; i++) {
                    stepList.add(stepsAll[i]);
                }
                e.onComplete();

            }
        }).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {

            }

            @Override
            public void onError(Throwable e) {
                Log.i(TAG, "onError: step " + e.getMessage());
            }

            @Override
            public void onComplete() {
                initStepChartView(stepList);
            }
        });
    }

    /**
     * Walks the GPS rows in order and builds mOriginLatLngList and paceList together. Device rows
     * add filtered points and accumulate distance into splits. Rows with a path line string
     * replace the track instead.
     */
    private void initGpsData(String time, List<GpsData> gpsData) {
        // The record distance is split into whole and fractional parts. For example, "2.35" gives
        // 2 and 0.35: after 2 full splits, a closing split is added once 350 more metres are
        // covered.
        float distance = Float.valueOf(pathRecord.getMDistance());
        int distanceWhole = (int) (distance / 1f);
        float distanceRoom = distance % 1f;
        long duration = Integer.valueOf(pathRecord.getMDuration());
        long lastTime = DateUtil.getGpsDateLong(time);
        LatLng lastGps = null;
        float pathLenthDiatance = 0;
        int lastPacerIndex = 0;
        long lastPacerTime = 0;
        boolean isPace = false;
        for (GpsData gps : gpsData) {
            String gpsTime = gps.getDate();
            long gpsTimeLong = DateUtil.getGpsDateLong(gpsTime);
            String pathlineString = gps.getPathLineString();
            // Rows without a path line string carry device samples: comma-separated latitude and
            // longitude strings, read pairwise. Point i is taken to be at the row time plus i
            // seconds.
            if (TextUtils.isEmpty(pathlineString)) {
                isDevice = true;
                if (pathLenthDiatance == 0) {
                    // Until any distance has accumulated, the split start follows this row's time.
                    lastPacerTime = DateUtil.getGpsDateLong(gpsTime);
                }
                String lat = gps.getLatitudeString();
                String lon = gps.getLongitudeString();
                String[] lats = lat.split(",");
                String[] lons = lon.split(",");
                for (int i = 0; i < lats.length; i++) {
                    // Each device point passes through CoordinateUtil.transformFromWGSToGCJ before
                    // it is compared or stored.
                    LatLng currentGps = CoordinateUtil.transformFromWGSToGCJ(new LatLng(Double.valueOf(lats[i]), Double.valueOf(lons[i])));
                    // Drop points that imply moving faster than 100 m/s since the last kept point
                    if (mOriginLatLngList.size() == 0 || (AMapUtils.calculateLineDistance(lastGps, currentGps) <= (gpsTimeLong + i * 1000 - lastTime) / 1000 * 100)) {
                        mOriginLatLngList.add(currentGps);
                        if (lastGps != null) {
                            // lastPacerTime marks where the current split started. It moves to
                            // the previous kept point's time only at the very start, or when a
                            // split was added since the last mark.
                            if (pathLenthDiatance == 0 || paceList.size() > lastPacerIndex) {
                                lastPacerTime = lastTime;
                                lastPacerIndex = paceList.size();
                            }
                            double diatance = AMapUtils.calculateLineDistance(lastGps, currentGps);
                            pathLenthDiatance += diatance;
                            // Closing split: once every whole split exists and the fractional
                            // distance is covered, its time is the duration minus the sum of the
                            // earlier getPace values. Its pace is that time * 1000 / distance
                            // covered. isPace then stops any further full splits.
                            if (paceList.size() == distanceWhole) {
                                if (pathLenthDiatance >= distanceRoom * 1000) {
                                    float paceLength = pathLenthDiatance;
                                    long time1 = 0;
                                    for (PaceData paceData : paceList) {
                                        time1 += paceData.getPace();
                                    }
                                    PaceData pace = new PaceData();
                                    time1 = duration - time1;
                                    long paceTime = time1;
                                    pace.setPace(paceTime * 1000f / paceLength);
                                    pace.setTime(paceTime);
                                    pace.setDistanceFinish(false);
                                    paceList.add(pace);
                                    isPace = true;
                                }
                            }
                            // Full split: the pace is the time from lastPacerTime to this point
                            // divided by the accumulated distance, and the overshoot carries into
                            // the next split. For example, 1012 m reached 300000 ms after the
                            // split start gives about 296.4, with 12 m carried.
                            if (pathLenthDiatance >= getPaceDistance() && !isPace) {
                                long paceTime = gpsTimeLong + i * 1000 - lastPacerTime;
                                PaceData pace = new PaceData();
                                pace.setPace(paceTime / pathLenthDiatance);
                                pace.setDistanceFinish(true);
                                paceList.add(pace);
                                pathLenthDiatance -= getPaceDistance();
                            }
                        }
                        // Only kept points advance lastTime and lastGps, so a dropped point widens
                        // the allowance for the next gap.
                        lastTime = gpsTimeLong + i * 1000;
                        lastGps = currentGps;
                    }

                }
                // After the last row, a closing split is added in the same way as above, but only
                // if none was added yet and no full split was added since the last mark.
                if (!isPace && gpsData.indexOf(gps) == gpsData.size() - 1 && paceList.size() == lastPacerIndex) {
                    float paceLength = pathLenthDiatance;
                    long time1 = 0;
                    for (PaceData paceData : paceList) {
                        time1 += paceData.getPace();
                    }
                    PaceData pace = new PaceData();
                    time1 = duration - time1;
                    long paceTime = time1;
                    pace.setPace(paceTime * 1000f / paceLength);
                    pace.setTime(paceTime);
                    pace.setDistanceFinish(false);
                    paceList.add(pace);
                }
            } else {

                // Each such row replaces the whole list with its parsed path line, so the last one
                // seen wins, unless device rows were seen earlier.
                if (!isDevice)
                    mOriginLatLngList = MapUtil.parseLatLngList(MapUtil.parseLocations(pathlineString));
            }

        }

    }

    /**
     * Split length in metres: 1609.3 when the DistanceUnit preference is true, otherwise 1000
     * (also the default when the preference is unset).
     */
    private float getPaceDistance() {
        boolean UnitType = SharedPreferenceUtils.getBoolean("DistanceUnit", false);
        return UnitType ? 1609.3f : 1000;
    }

    /**
     * Runs on each AMAP_LOADED message. It returns unless the GPS load finished with points and
     * the map has loaded, and isDrawMap turns any later qualifying call into a no-op. The markers
     * use the first and last points.
     */
    private void setupRecord() {
        if (mAMap == null) {
            return;
        }
        Log.i(TAG, "setupRecord: " + mOriginLatLngList.size());
        List<LatLng> originList = mOriginLatLngList;
        if (pathRecord != null) {
            if (isFinish && isMapLoaded) {
                if (originList.size() == 0 || isDrawMap) return;

                isDrawMap = true;
                addOriginTrace(originList.get(0), originList.get(originList.size() - 1), originList);


            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The MapView's onDestroy is called for the map modes, matching onCreate.
        if (pathRecord != null && isEnableMap(pathRecord.getExerciseMode())) {
            mapRecordDetail.onDestroy();
        }
        isshoewStep = false;
        isshoewHeart = false;
        isshoewqujian = false;
    }


    /**
     * Adds a green polyline 6 dip wide at z-index 2, plus start and end markers. A large ground
     * overlay at the end point sits underneath at z-index 1.
     */
    private void addOriginTrace(LatLng startPoint, LatLng endPoint, List<LatLng> originList) {
        Log.i(TAG, "addOriginTrace: ");
        mOriginPolyline = mAMap.addPolyline(new PolylineOptions().color(Color.GREEN)
                .width(ScreenUtils.dip2px(this, 6)).addAll(originList).zIndex(2f));
        mOriginStartMarker = mAMap.addMarker(new MarkerOptions().position(startPoint).icon(
                BitmapDescriptorFactory.fromResource(R.drawable.start)));
        mOriginEndMarker = mAMap.addMarker(new MarkerOptions().position(endPoint).icon(
                BitmapDescriptorFactory.fromResource(R.drawable.end)));
        int height = mapRecordDetail.getHeight();
        int width = mapRecordDetail.getWidth();
        Log.i(TAG, "addOriginTrace: " + height);
        // The camera fits every track point with padding of one third of the view height; a 600 px
        // view gives 200 px. Exceptions from the camera move or the overlay are only printed, and
        // the line and markers added earlier remain.
        try {
            int i = height / 3;
            mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(getBounds(), i));
            mAMap.addGroundOverlay(new GroundOverlayOptions().position(endPoint, 2000000, 2000000).image(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_marker_bg))).zIndex(1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the heart line chart and, in the same pass, fills the zone counts, the heart report
     * and the average.
     */
    private void initHeartChartView(List<Integer> heart) {
        List<PointValue> pointValues = new ArrayList<PointValue>();
        String userId = NetWorkUtil.getUserId();
        UserInfo userByUid = UserInfoDaoManager.getUserByUid(userId);
        // A missing user row is created with only the id and stored, so later lookups find it.
        if (null == userByUid) {
            userByUid = new UserInfo();
            userByUid.setUserId(userId);
            UserInfoDaoManager.insertUser(userByUid);
        }
        String[] split = userByUid.getBirthday().split("-");
        int age = Integer.parseInt(split[0]);
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        heartRanges = new int[5];
        float value = 0;
        float maxHeart = 0;
        float min = 300;
        float avgHeart = 0;
        int heartB = 0;
        int notZeroCount = 0;
        for (int i = 0; i < heart.size(); i++) {
            value = heart.get(i).intValue();
            maxHeart = Math.max(maxHeart, value);
            min = Math.min(min, value);
            // Values that HealthDataUtils maps to -1 are left out of the zone counts but are still
            // charted and included in the average.
            int heartRange = HealthDataUtils.getHeartRange(value);
            if (heartRange != -1)
                heartRanges[heartRange]++;
            if (value != 0) {
                notZeroCount++;
            }
            avgHeart += value;
            pointValues.add(new PointValue(i, value));
            int heartA = Math.max(heartB, (int) value);
            heartB = heartA;
        }
        getHeartReport(heartRanges, notZeroCount);
        // Zeros add nothing to the sum but are excluded from the divisor. For example, [0, 120,
        // 130] gives 250 / 2 = 125.
        this.avgHeart = notZeroCount != 0 ? (int) Math.rint(avgHeart / notZeroCount) : 0;
        // Rounds the maximum up to the next multiple of 10: 137 becomes 140, and 140 stays 140.
        // The chart receives this value plus 10.
        if (maxHeart % 10 != 0) {
            maxHeart = ((int) maxHeart / 10 + 1) * 10;
        }
        int heartCount;
        // The x range depends on the session slot count, which is the step series length. Above 5
        // entries it fits the heart samples.
        if (endCount - startCount > 5) {
            // With more than 5 slots, the x extent is the sample count minus 0.3. Otherwise it is
            // 20 minus the sample count.
            heartCount = heart.size();
            ChartDataUtil.initDataChartView(LineChartViewHeart, -0.5f, maxHeart + 10, heartCount - 0.3f, 40f);
        } else {
            ChartDataUtil.initDataChartView(LineChartViewHeart, -0.5f, maxHeart + 10, (20 - heart.size()), 40f);
        }
        LineChartViewHeart.setLineChartData(ChartDataUtil.getTrackHistoryHeartChart(this, pointValues));

    }

    private void setHeartRange(int[] heartRanges) {
        for (int i = 0; i < heartRanges.length; i++) {
            int value = heartRanges[i];
        }
    }

    private float getDistance(List<LatLng> locations) {
        float distance = 0F;
        if (null == locations)
            return distance;
        if (locations.size() == 0)
            return distance;
        for (int index = 0; index < locations.size() - 1; index++) {
            LatLng p1 = locations.get(index);
            LatLng p2 = locations.get(index + 1);
            double distance1 = AMapUtils.calculateLineDistance(p1, p2);
            distance += distance1;
        }
        return distance;
    }

    /**
     * 对地图进行调整和缩放
     */
    private LatLngBounds getBounds() {
        LatLngBounds.Builder b = new LatLngBounds.Builder();
        if (mOriginLatLngList == null) {
            return b.build();
        }
        for (int i = 0; i < mOriginLatLngList.size(); i++) {
            b.include(mOriginLatLngList.get(i));
        }
        return b.build();
    }

    /**
     * Finds the fastest (minimum) and slowest (maximum) pace among the full splits only, shows
     * both as labels, and hands the whole list with both extremes to PaceAdapter.
     */
    private void setPaceData() {
        float pace = 0;
        // 10000 marks "no full split seen". It is shown as 0 but passed to the adapter as 10000.
        float time1 = 10000;
        for (PaceData paceData : paceList) {
            if (paceData.isDistanceFinish()) {
                time1 = Math.min(time1, paceData.getPace());
                pace = Math.max(pace, paceData.getPace());
            }

        }
        lowPaceString = (getString(R.string.Slowst) + ResolveData.getShowPace(this, DateUtil.getPaceTime((int) pace)));
        fastPaceString = getString(R.string.Fast) + ResolveData.getShowPace(this, DateUtil.getPaceTime(time1 == 10000 ? 0 : (int) time1));
        btPaceLow.setText(lowPaceString);
        btSpaceFast.setText(fastPaceString);
        PaceAdapter paceAdapter = new PaceAdapter(paceList, pace, time1);
        RecyclerViewPace.setAdapter(paceAdapter);
        // Vertical scrolling is disabled so the list lays out fully inside the NestedScrollView.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        RecyclerViewPace.setLayoutManager(linearLayoutManager);
    }


    /**
     * Fills the detail grid with a flexbox layout and sets the distance and average-pace labels,
     * each with its number enlarged.
     */
    private void setRecyclerViewData() {
        // Built with avgHeart as it is now. The heart load later updates it through setHeart.
        trackHistoryDetailAdapter = new TrackRecordDetailBaiDUAdapter(this, pathRecord, avgHeart);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        recyclerViewTrackDetail.setLayoutManager(flexboxLayoutManager);
        recyclerViewTrackDetail.setAdapter(trackHistoryDetailAdapter);
        int mDuration = Integer.valueOf(pathRecord.getMDuration());
        int avgHz = (int) (TextUtils.isEmpty(pathRecord.getMStep()) ? 0 : Float.valueOf(pathRecord.getMStep())) * 60 / mDuration;
        float v = Float.valueOf(pathRecord.getMDistance());
        NumberFormat numberInstance = NumberFormat.getNumberInstance();
        numberInstance.setMaximumFractionDigits(2);
        numberInstance.setMinimumFractionDigits(2);
        numberInstance.setGroupingUsed(false);
        String distance = ResolveData.getShowDistance(String.valueOf(v));
        String mPace = ResolveData.getShowPace(this, pathRecord.getMAveragespeed());
        String engDistance = distance + ResolveData.getDistanceLabel(this);
        String speedString = ResolveData.getDetailPaceLabel(this, mPace);
        btTrackhistoryDiatance.setText(getPaceSpannable(engDistance, distance));
        btTrackHistorySpace.setText(getPaceSpannable(speedString, mPace));


    }

    /**
     * Sums the five zone counts and gives them with the total to HistoryHeartRangeAdapter, in a
     * list that does not scroll by itself.
     */
    private void initHeartRange(int[] count) {
        int total = 0;
        for (int i = 0; i < 5; i++) {
            total += count[i];
        }
        HistoryHeartRangeAdapter historyHeartRangeAdapter = new HistoryHeartRangeAdapter(this, count, total);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        RecyclerViewHeartRange.setAdapter(historyHeartRangeAdapter);
        RecyclerViewHeartRange.setLayoutManager(linearLayoutManager);

    }

    /**
     * Picks one of four tips from raw sample counts per zone. The first matching tier wins, and
     * only its icon is made visible. For example, counts [10, 25, 5, 0, 0] miss tiers 3 and 2,
     * then match tier 1 through 40 > 30 with 25 > 20.
     */
    private void getHeartReport(int[] heartRatioCount, int notZeroCount) {
        String heartReport = "";
        float range0 = heartRatioCount[0];
        float range1 = heartRatioCount[1];
        float range2 = heartRatioCount[2];
        float range3 = heartRatioCount[3];
        float range4 = heartRatioCount[4];
        if (range4 > 5 || (range3 + range4) > 20 || range3 > 20) {
            heartReport = heartTips3;
            ivHrLevelHrTooHigh.setVisibility(View.VISIBLE);
        } else if (range2 >= 20 && range2 <= 30 || range3 >= 10 && range3 <= 20 || range4 > 0 && range4 <= 5 && (range3 + range4) > 2 || (range2 + range3) >= 20) {
            heartReport = heartTips2;
            ivHrLevelHrExcellent.setVisibility(View.VISIBLE);
        } else if ((range0 + range1 + range2 + range3) > 30 && range1 > 20 || range3 > 0 && range3 < 10 && (range2 + range3) > 2 || range2 > 5 && range2 < 20 || (range1 + range2 + range3) > 30) {
            heartReport = heartTips1;
            ivHrLevelHrGood.setVisibility(View.VISIBLE);
        } else {
            // The lowest tier's icon appears only when at least one heart sample was non-zero.
            heartReport = heartTips0;
            if (notZeroCount != 0) {

                ivHrLevelHrGeneral.setVisibility(View.VISIBLE);
            }
        }
        tvResult.setText(heartReport);
        if (notZeroCount == 0) {
            getString(R.string.No_data);
        }

    }

    /**
     * Sets the average cadence label and then, if it is non-zero, the step column chart.
     */
    private void initStepChartView(List<Integer> stepsList) {
        int mDuration = Integer.valueOf(pathRecord.getMDuration());
        double v = (TextUtils.isEmpty(pathRecord.getMStep()) ? 0 : Float.valueOf(pathRecord.getMStep())) * 60.0;
        // Cadence is total steps times 60 over the duration in seconds, rounded. For example, 3000
        // steps over 1800 s gives 100.
        int avgHz = (int) Math.rint(v / mDuration);
        String avgString = getString(R.string.avg) + avgHz + " " + getString(R.string.Stride_label);
        btTrackhistoryAvghz.setText(getPaceSpannable(avgString, avgHz + ""));
        // A zero average leaves the label set but the chart unconfigured.
        if (avgHz == 0) {
            return;
        }
        float maxSteps = 0;
        for (Integer step : stepsList) {
            maxSteps = Math.max(step, maxSteps);
        }
        int stepSize = stepsList.size();
        if (stepSize > 12) {
            // More than 12 slots gives an x extent of duration minutes plus 0.5, otherwise 12. The
            // y top is 1.2 times the busiest slot, or 2 when all slots are zero.
            ChartDataUtil.initDataChartView(ColumnChartView_stephz, -0.5f, maxSteps != 0 ? maxSteps * 1.2f : 2f, mDuration / 60 + 0.5f, 0f);
        } else {
            ChartDataUtil.initDataChartView(ColumnChartView_stephz, -0.5f, maxSteps != 0 ? maxSteps * 1.2f : 2f, (12), 0f);
        }
        ColumnChartView_stephz.setColumnChartData(ChartDataUtil.getTrackStepColumnChart(this, mDuration, stepsList));
        if (mAMap == null && isEnableMap(pathRecord.getExerciseMode()) && !isshoewStep) {
            isshoewStep = true;
            ChartDataUtil.settingXAnimator(ColumnChartView_stephz, 0);
        }

    }


    private List<Float> string2List(String str) {
        List<Float> floatList = new ArrayList<>();
        if (TextUtils.isEmpty(str)) {
            return floatList;
        }
        String[] ss = str.split(",");
        for (String s : ss) {
            floatList.add(Float.valueOf(s));
        }
        return floatList;
    }

    @OnClick({R.id.imageView6, R.id.imageView7})
    public void onViewClicked(View view) {
        // Ignores taps that Utils.isFastClick reports as too close together. The back image
        // finishes the activity and the other image shares.
        if (Utils.isFastClick()) return;
        switch (view.getId()) {

            case R.id.imageView6:
                finish();
                break;
            case R.id.imageView7:
                startShoot();
                break;
        }
    }

    /**
     * Without track points or a map, only the scroll view is shared. Otherwise the map screenshot arrives
     * asynchronously and is shared with the GPS card and both pace strings. Those strings are set
     * by setPaceData.
     */
    private void startShoot() {
        // Stores the track list in WeakDataHolder before either sharing branch runs.
        WeakDataHolder.getInstance().setData(mOriginLatLngList);
        if (mOriginLatLngList == null || mOriginLatLngList.size() == 0 || mAMap == null) {
            ScreenUtils.shareFile(this, ScrollView, mPathDate);
            return;
        }
        // Builds the GPS card bitmap for the record start time before the screenshot is requested,
        // so the listener can capture it.
        Bitmap bitmapGps = new ShareGpsView(this, time).getBitmap();
        if (mAMap != null) {
            mAMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
                @Override
                public void onMapScreenShot(Bitmap bitmap) {
                    ScreenUtils.shareMapFile(ExerciseHistoryActivity.this, bitmap, bitmapGps, ScrollView, mPathDate, fastPaceString, lowPaceString);
                }

                @Override
                public void onMapScreenShot(Bitmap bitmap, int i) {

                }
            });
        }
    }


    private Spannable getDistanceSpannable(String contents, String distance) {
        int startIndex = contents.indexOf(distance);
        int endIndex = distance.length() + startIndex;
        SpannableString spannableString = new SpannableString(contents);
        setSizeSpannable(spannableString, startIndex, endIndex, 10);
        return spannableString;
    }

    /**
     * Enlarges the first occurrence of Pace within contents to 20 dip. For example, with "12.5"
     * inside "avg 12.5 km", characters 4 to 8 are enlarged.
     */
    private Spannable getPaceSpannable(String contents, String Pace) {
        int startIndex = contents.indexOf(Pace);
        int endIndex = Pace.length() + startIndex;
        SpannableString spannableString = new SpannableString(contents);
        setSizeSpannable(spannableString, startIndex, endIndex, 20);
        return spannableString;
    }

    /**
     * The size is in dip because the second AbsoluteSizeSpan argument is true.
     */
    private void setSizeSpannable(Spannable spe, int start, int end, int textZie) {
        spe.setSpan(new AbsoluteSizeSpan(textZie, true), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    }


    @Override
    public void onMapLoaded() {
        Log.i(TAG, "onMapLoaded: " + isFinish);
        isMapLoaded = true;
        Message msg = handler.obtainMessage();
        msg.what = AMAP_LOADED;
        handler.sendMessage(msg);

    }

    @OnClick(R.id.bt_heart_report)
    public void onViewClicked() {
        startActivity(HeartTipsActivity.class, "TipsType", 4);
    }

    private int getHeartRange(float value, int mSettingTarget) {
        if (value >= 0.5f * mSettingTarget && value <= 0.6f * mSettingTarget)
            return 0;
        if ((value >= 0.6f * mSettingTarget && value < 0.7f * mSettingTarget))
            return 1;
        else if ((value >= 0.7f * mSettingTarget && value < 0.8f * mSettingTarget))
            return 2;
        else if ((value >= 0.8f * mSettingTarget && value < 0.9f * mSettingTarget))
            return 3;
        else if (value >= 0.9f * mSettingTarget)
            return 4;
        return 0;
    }

    /**
     * Only modes 0, 1 and 9 get a MapView lifecycle, a map instance and the track draw.
     */
    private boolean isEnableMap(int exerciseMode) {
        return exerciseMode == 1 || exerciseMode == 0 || exerciseMode == 9;
    }
}
