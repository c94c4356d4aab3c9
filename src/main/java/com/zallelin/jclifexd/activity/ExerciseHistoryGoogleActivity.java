/*
 * Shows one stored exercise record, found by the "DATE" intent extra, as a Google map track,
 * summary tiles, a per-minute step column chart, a heart-rate line chart with band counts and a
 * rating, and a per-kilometre pace list. onCreate binds the views, asks for the map asynchronously
 * and runs init, which fills the summary tiles and starts three RxJava loads that read steps,
 * heart readings and GPS points from the DAO managers over the record's time window and fill their
 * views in onComplete. The heart load's completion passes the average to the detail adapter, and
 * the GPS load builds the pace list and the simplified track. Drawing the track needs both the map
 * from onMapReady and the finished GPS load; each posts the same handler message, and setupRecord
 * draws nothing until both are in place. All subscriptions go into one CompositeDisposable that
 * onDestroy clears.
 */
package com.zallelin.jclifexd.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.zallelin.jclifexd.NetWork.NetWorkUtil;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.adapter.HistoryHeartRangeAdapter;
import com.zallelin.jclifexd.adapter.PaceAdapter;
import com.zallelin.jclifexd.adapter.TrackRecordDetailAdapter;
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
import com.zallelin.jclifexd.utils.MapUtil;
import com.zallelin.jclifexd.utils.DouglasPeuckerGoogleUtil;
import com.zallelin.jclifexd.utils.HealthDataUtils;
import com.zallelin.jclifexd.utils.ResolveData;
import com.zallelin.jclifexd.utils.SchedulersTransformer;
import com.zallelin.jclifexd.utils.ScreenUtils;
import com.zallelin.jclifexd.utils.Utils;
import com.zallelin.jclifexd.view.ShareGpsView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.LineChartView;

/**
 * Registered as the map callback by getMapAsync in onCreate, so onMapReady receives the map once
 * it is created.
 */
public class ExerciseHistoryGoogleActivity extends BaseActivity implements OnMapReadyCallback {


    @BindView(R.id.button_title)
    Button buttonTitle;
    @BindView(R.id.recyclerView_track_detail)
    RecyclerView recyclerViewTrackDetail;
    @BindView(R.id.imageView7)
    ImageView imageView7;

    @BindView(R.id.bt_trackhistory_avghz)
    Button btTrackhistoryAvghz;

    @BindView(R.id.tv_result)
    TextView tvResult;

    @BindView(R.id.ColumnChartView_stephz)
    ColumnChartView ColumnChartView_stephz;
    @BindView(R.id.LineChartView_heart)
    LineChartView LineChartViewHeart;

    @BindView(R.id.RecyclerView_pace)
    RecyclerView RecyclerViewPace;

    @BindView(R.id.bt_trackhistory_diatance)
    Button btTrackhistoryDiatance;

    @BindView(R.id.bt_space_fast)
    TextView btSpaceFast;
    @BindView(R.id.bt_pace_low)
    TextView btPaceLow;

    @BindView(R.id.bt_trackhistory_avgHeart)
    Button btTrackhistoryAvgHeart;
    @BindView(R.id.RecyclerView_heartRange)
    RecyclerView RecyclerViewHeartRange;

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    @BindView(R.id.bt_trackhistory_space)
    Button btTrackHistorySpace;
    @BindView(R.id.imageView6)
    ImageView imageView6;

    @BindArray(R.array.track_historydetail_array)
    String[] detailArray;

    @BindArray(R.array.color_heartReport_array)
    int[] heartReportColor;

    /**
     * The four heart tips are the rating texts getHeartReport picks from, 0 for the general tier
     * up to 3 for the over-limit tier.
     */
    @BindString(R.string.heart_tips_0)
    String heartTips0;
    @BindString(R.string.heart_tips_1)
    String heartTips1;
    @BindString(R.string.heart_tips_2)
    String heartTips2;
    @BindString(R.string.heart_tips_3)
    String heartTips3;
    private SupportMapFragment mapFragment;
    @BindView(R.id.iv_color)
    ImageView ivColor;
    private static final String TAG = "ExerciseHistoryActivity";
    GoogleMap googleMap;
    FragmentManager fragmentManager;
    /**
     * AMAP_LOADED messages from both onMapReady and the GPS load's onComplete land here;
     * setupRecord returns early until the GPS data is finished, and addOriginTrace returns while
     * the map is null, so a message handled after both are ready draws the track.
     */
    private Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == AMAP_LOADED) {
                setupRecord();
            }
        }
    };
    private static final int AMAP_LOADED = 2;
    private PathRecord pathRecord;
    private ArrayList<Integer> stepList;
    private ArrayList<Integer> heartList;
    /**
     * time is the record's start as a date part and a clock part split by a space; endTime adds
     * the duration to it. startCount and endCount are the minute slots of start and end counted
     * from the start day's midnight, so a workout from 23:50 lasting 20 minutes gives 1430 and
     * 1450, past the 1440 slots of one day.
     */
    private String time;
    private String endTime;
    private int startCount;
    private int endCount;
    /**
     * Average of the nonzero heart readings, set by initHeartChartView and then shown and handed
     * to the detail adapter in the heart load's onComplete.
     */
    private int avgHeart;


    /**
     * Every accepted track point goes into mOriginLatLngList, which also frames the camera in
     * getBounds; mShowList holds its Douglas-Peucker simplification, which is drawn and handed to
     * the full track screen.
     */
    private List<LatLng> mOriginLatLngList = new ArrayList<>();//原始数据
    private ArrayList<LatLng> mShowList = new ArrayList<>();//过滤后点
    /**
     * Set once a chart's x-axis animation has started, so scrolling or the no-track case in
     * initStepChartView starts it just once.
     */
    Boolean isshoewStep = false;
    Boolean isshoewHeart = false;
    /**
     * Filled during the GPS load: one finished entry per completed kilometre, and the remainder as
     * an entry marked unfinished.
     */
    List<PaceData> paceList = new ArrayList<>();
    @BindView(R.id.bt_speed)
    Button btSpeed;
    @BindView(R.id.tv_pace_label)
    TextView tvPaceLabel;
    private float max = 0;
    @BindView(R.id.bt_heart)
    Button btHeart;
    @BindView(R.id.bt_heart_range)
    Button btHeartRange;
    @BindView(R.id.bt_no_heartdata)
    Button btNoHeartdata;
    @BindView(R.id.bt_heart_report)
    Button btHeartReport;
    @BindView(R.id.iv_hr_levelHr_excellent)
    ImageView ivHrLevelHrExcellent;
    @BindView(R.id.iv_hr_levelHr_good)
    ImageView ivHrLevelHrGood;
    @BindView(R.id.iv_hr_levelHr_general)
    ImageView ivHrLevelHrGeneral;
    @BindView(R.id.iv_hr_levelHr_tooHigh)
    ImageView ivHrLevelHrTooHigh;
    @BindView(R.id.bt_trackhistory_mode)
    Button btTrackhistoryMode;
    @BindView(R.id.bt_trackhistory_stephz)
    Button btTrackhistoryStephz;
    @BindArray(R.array.mode_name)
    String[] modeName;
    /**
     * Key used to look up the record, later passed along with the shared image.
     */
    private String mPathDate;
    /**
     * Built by setPaceData and read by the share action.
     */
    private String lowPaceString;
    private String fastPaceString;
    /**
     * Set true only when the GPS load completes; setupRecord draws nothing before that.
     */
    boolean isFinish;
    /**
     * Forwarded to the coordinate conversion for every stored GPS point.
     */
    private boolean transformer;
    /**
     * Holds the three loads' subscriptions so onDestroy can dispose them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercise_record_google);
        ButterKnife.bind(this);
        fragmentManager = getSupportFragmentManager();
        mapFragment = ((SupportMapFragment) fragmentManager.findFragmentById(R.id.map));
        // The map arrives later through onMapReady; nothing in this method waits for it.
        mapFragment.getMapAsync(this);
        mPathDate = getIntent().getStringExtra("DATE");
        transformer = getIntent().getBooleanExtra("isTransFormer", false);
        // A missing record makes init return after styling the title, leaving the rest of the
        // screen unfilled.
        pathRecord = PathRecordDaoManager.getPathRecord(mPathDate);
        init();
    }

    private void init() {
        ScreenUtils.setTitleTypeface(buttonTitle);
        if (pathRecord == null) {
            return;
        }
        // Modes above 10 all show the name at index 10 of the mode_name array.
        btTrackhistoryMode.setText(modeName[pathRecord.getExerciseMode()<=10?pathRecord.getExerciseMode():10]);
        time = pathRecord.getMDate();
        buttonTitle.setText(DateUtil.getShowDay(this, time));
        String mDuration = pathRecord.getMDuration();
        // End time is start plus the duration string read as seconds, e.g. a start at 08:00:00
        // with "1500" gives 08:25:00.
        endTime = DateUtil.getFormatTimeString(DateUtil.getGpsDateLong(time) + Integer.valueOf(mDuration) * 1000);

        startCount = DateUtil.get1MIndex(time, time.split(" ")[0] + " 00:00:00");
        endCount = DateUtil.get1MIndex(endTime, time.split(" ")[0] + " 00:00:00");

        // The step and heart loads read time, endTime, startCount and endCount, so they must start
        // after those are set; setRecyclerViewData creates the detail adapter that the heart
        // load's onComplete writes to.
        initStepData();
        initHeartData();
        setRecyclerViewData();
        initGpsData();

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // getLocalVisibleRect returns true while any part of the chart is on screen, which
                // starts that chart's x-axis animation the first time it happens.
                Rect rect = new Rect();
                ColumnChartView_stephz.getHitRect(rect);
                LineChartViewHeart.getHitRect(rect);
                if (!isshoewStep && ColumnChartView_stephz.getLocalVisibleRect(rect)) {
                    isshoewStep = true;
                    ChartDataUtil.settingXAnimator(ColumnChartView_stephz, 0);
                }

                if (!isshoewHeart && LineChartViewHeart.getLocalVisibleRect(rect)) {
                    isshoewHeart = true;
                    ChartDataUtil.settingXAnimator(LineChartViewHeart, 1);
                }

            }
        });

    }

    /**
     * Reads the record's GPS rows, keeps the accepted points, splits the walked distance into
     * per-kilometre pace entries and simplifies the track; onComplete then fills the pace views,
     * marks the load finished and asks for the track to be drawn.
     */
    private void initGpsData() {
        isShowView(pathRecord.getExerciseMode());
        Observable.create(new ObservableOnSubscribe<String>() {

            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                time = pathRecord.getMDate();
                // The stored distance is read in kilometres: its whole part is the number of
                // full-kilometre entries and its fraction the length of the last partial one, e.g.
                // "3.45" gives kmCount 3 and restMeter 0.45, so the partial entry closes after 450
                // m.
                float distanceFloat = Float.valueOf(pathRecord.getMDistance());
                int kmCount = (int) (distanceFloat / 1);
                float restMeter = distanceFloat % 1;
                String date = time.split(" ")[0];
                String mDuration = pathRecord.getMDuration();
                long durationSencond = Integer.valueOf(mDuration);
                String endTimeString = DateUtil.getFormatTimeString(DateUtil.getGpsDateLong(time) + Integer.valueOf(mDuration) * 1000);
                // Rows are fetched between start and end computed here from pathRecord; the local
                // startCount and endCount shadow the fields with the same values.
                List<GpsData> gpsDatas = GpsDataDaoManager.getPathRecord(time, endTimeString);
                int startCount = DateUtil.get1MIndex(time, time.split(" ")[0] + " 00:00:00");
                int endCount = DateUtil.get1MIndex(endTimeString, time.split(" ")[0] + " 00:00:00");
                LatLng lastLatLng = null;
                int lastIndex = 0;
                float lastMeter = 0;
                long lastMeterStartTime = 0;
                long lastMeterTime = 0;
                int count = 0;
                // Each row holds a start date and comma-separated latitude and longitude lists;
                // rows stored as path lines add their points but skip the distance and pace work.
                for (GpsData gpsData : gpsDatas) {
                    // A run recorded on the phone is stored as a path line, as the AMap detail reads it.
                    if (!TextUtils.isEmpty(gpsData.getPathLineString())) {
                        for (com.amap.api.location.AMapLocation point : MapUtil.parseLocations(gpsData.getPathLineString())) {
                            mOriginLatLngList.add(new LatLng(point.getLatitude(), point.getLongitude()));
                        }
                        continue;
                    }
                    String startTimeString = gpsData.getDate();
                    int index = DateUtil.get1MIndex(startTimeString, time.split(" ")[0] + " 00:00:00");
                    // Rows before the workout's first minute are ignored.
                    if (index < startCount) {
                        continue;
                    }
                    if (index <= endCount) {
                        // A new kilometre's timer starts at this row's time when nothing has been
                        // walked yet or an entry was added since the last reset; lastIndex records
                        // the pace list size at that moment.
                        if(lastMeter==0||paceList.size()>lastIndex){
                            lastMeterStartTime = DateUtil.getGpsDateLong(startTimeString);
                            lastIndex = paceList.size();
                        }


                        // Elapsed milliseconds since the current kilometre's timer started,
                        // measured at this row's start time.
                        lastMeterTime = DateUtil.getGpsDateLong(startTimeString) - lastMeterStartTime;






                        // Latitudes and longitudes are parallel lists paired by position, so the
                        // longitude list needs at least as many values as the latitude list.
                        String latLongStrings = gpsData.getLatitudeString();
                        String[] latLongs = latLongStrings.split(",");
                        String longStrings = gpsData.getLongitudeString();
                        String[] longStride = longStrings.split(",");
                        for (int i = 0; i < latLongs.length; i++) {


                            LatLng currentLatLng = CoordinateUtil.transformFromWGSToGCJGoogle(Double.valueOf(latLongs[i]), Double.valueOf(longStride[i]),transformer);
                            //过滤逻辑
                            if (mOriginLatLngList.size() != 0) {
                                LatLng lastLat9Lng = mOriginLatLngList.get(mOriginLatLngList.size() - 1);
                                float[] results = new float[3];
                                Location.distanceBetween(lastLat9Lng.latitude, lastLat9Lng.longitude, currentLatLng.latitude, currentLatLng.longitude, results);
                                // A point more than 5000 m from the last stored point is dropped;
                                // the continue also skips updating lastLatLng, so the next
                                // distance is measured from the last accepted point.
                                if (results[0] > 5000) {
                                    continue;
                                }
                            }
                            mOriginLatLngList.add(currentLatLng);
                            if (lastLatLng != null) {
                                float[] results = new float[3];
                                Location.distanceBetween(lastLatLng.latitude, lastLatLng.longitude, currentLatLng.latitude, currentLatLng.longitude, results);
                                lastMeter += results[0];
                                // Once all full kilometres are recorded, the partial entry is
                                // added when the walked distance reaches the fraction; its time is
                                // the duration minus the sum of the earlier paces.
                                if (paceList.size() == kmCount) {
                                    if (lastMeter >= restMeter * 1000) {
                                        long time = 0;
                                        for (PaceData a : paceList) {
                                            time += a.getPace();
                                        }
                                        PaceData data = new PaceData();
                                        // Example: a duration of 1500 s and earlier paces 420, 430
                                        // and 440 leave 210 s; over 450 m that is 210 * 1000 /
                                        // 450, about 467 s per km.
                                        long a = durationSencond - time;
                                        data.setPace(a * 1000f / lastMeter);
                                        data.setTime(a);
                                        data.setDistanceFinish(false);
                                        paceList.add(data);
                                        // count marks the partial entry as added, which stops
                                        // further kilometre entries and the end-of-data entry
                                        // below.
                                        count = 1;
                                    }
                                }
                                if (lastMeter >= 1000&&count==0) {
                                    lastMeterTime = DateUtil.getGpsDateLong(startTimeString) - lastMeterStartTime;
                                    PaceData paceData = new PaceData();
                                    // Milliseconds per metre equal seconds per kilometre, e.g.
                                    // 420000 ms over 1000 m gives a pace of 420.
                                    paceData.setPace(lastMeterTime / lastMeter);
                                    paceData.setDistanceFinish(true);
                                    paceList.add(paceData);
                                    // Resetting lastMeter makes the next row restart the kilometre
                                    // timer.
                                    lastMeter = 0;
                                }

                            }
                            lastLatLng = currentLatLng;
                        }
                        // On the last row, if no partial entry was made and no entry was added
                        // since the timer's last reset, the elapsed milliseconds divided by 1000,
                        // i.e. whole seconds, become an unfinished entry.
                        if (gpsDatas.indexOf(gpsData) == gpsDatas.size() - 1 &&count==0&& paceList.size()==lastIndex) {
                            lastMeterTime = DateUtil.getGpsDateLong(startTimeString) - lastMeterStartTime;
                            PaceData paceData = new PaceData();
                            paceData.setPace(lastMeterTime / 1000);
                            paceData.setDistanceFinish(false);
                            paceList.add(paceData);
                        }
                    } else {
                        // The first row past the end minute closes the current kilometre as a
                        // finished entry from the time and distance gathered so far, and ends the
                        // scan.
                        PaceData paceData = new PaceData();
                        paceData.setPace(lastMeterTime / lastMeter);
                        paceData.setDistanceFinish(true);
                        paceList.add(paceData);
                        break;
                    }

                }
                // The simplified track is built only when points exist; an empty result later
                // hides the map.
                if (mOriginLatLngList.size() != 0)
                    mShowList.addAll(DouglasPeuckerGoogleUtil.DouglasPeucker(mOriginLatLngList, 1.35d));
                Log.i(TAG, "subscribe: e" + mOriginLatLngList.size());
                e.onComplete();
            }
        }).compose(SchedulersTransformer.applySchedulers())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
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
                        String date = pathRecord.getMDate().split(" ")[0];
                        // Pace views are filled here, after paceList is complete.
                        setPaceData();
                        isFinish = true;
                        // isFinish is set before the message is sent, so setupRecord can draw at
                        // once if the map is already there.
                        Message message = handler.obtainMessage();
                        message.what = AMAP_LOADED;
                        handler.sendMessage(message);
                        // With no simplified points the map fragment is hidden;
                        // commitAllowingStateLoss lets the commit go through even after the
                        // activity state has been saved.
                        if (mShowList.size() == 0) {
                            getSupportFragmentManager().beginTransaction()
                                    .hide(mapFragment).commitAllowingStateLoss();
                        }
                    }
                });
    }

    /**
     * Builds stepList, one step count per minute of the workout, and passes it to
     * initStepChartView on completion.
     */
    private void initStepData() {
        Observable.create(new ObservableOnSubscribe<String>() {

            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                stepList = new ArrayList<Integer>();
                // Rows from the start day's midnight to the end day's 23:59 are fetched, since
                // each row covers a run of minutes that can begin before the workout.
                List<StepDetailData> stepDetailDatas = StepDetailDataDaoManager.queryData(time.split(" ")[0] + " 00:00:00", endTime.split(" ")[0] + " 23:59:00");
                // One slot per minute of a day, grown to endCount when the workout runs past
                // midnight; minutes without data stay 0.
                int[] array = new int[endCount > 1440 ? endCount : 1440];
                for (StepDetailData stepDetailData : stepDetailDatas) {
                    String date = stepDetailData.getDate();
                    String minterStep = stepDetailData.getMinterStep();
                    String[] steps = minterStep.split(" ");
                    // Each row's steps are a space-separated list, one value per minute from the
                    // row's date; a row at 08:00 (slot 480) with "5 7 9" and a workout over slots
                    // 481 to 483 writes 7 to slot 481 and 9 to slot 482, and values at or past
                    // endCount are cut off.
                    int dataStartIndex = DateUtil.get1MIndex(date, time.split(" ")[0] + " 00:00:00");
                    for (int i = 0; i < steps.length; i++) {
                        int index = dataStartIndex + i;
                        if (index < startCount) {
                            continue;
                        } else if (index >= endCount) {
                            break;
                        }
                        array[index] = Integer.valueOf(steps[i]);
                    }

                }
                // Copies the workout's slots in order, so stepList has endCount - startCount
                // entries.
                for (int i = startCount; i < endCount; i++) {
                    stepList.add(array[i]);
                }
                e.onComplete();
            }
        }).compose(SchedulersTransformer.applySchedulers())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(String s) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        initStepChartView(stepList);
                    }
                });

    }

    /**
     * Collects the heart readings inside the workout window into heartList and, on completion,
     * draws the chart and shows the average.
     */
    private void initHeartData() {
        Observable.create(new ObservableOnSubscribe<String>() {

            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                List<HeartData> heartDatas = HeartDataDaoManager.queryGpsData(time, endTime);
                heartList = new ArrayList<Integer>();
                for (HeartData heartData : heartDatas) {
                    String dateString = heartData.getTime();
                    int heart = heartData.getHeart();
                    int index = DateUtil.get1MIndex(dateString, time.split(" ")[0] + " 00:00:00");
                    if (index < startCount) {
                        continue;
                    }
                    // The break assumes readings come back in time order; nothing after the first
                    // reading at or past endCount is read.
                    if (index >= endCount) {
                        break;
                    }
                    heartList.add(heart);
                }

                e.onComplete();
            }
        }).compose(SchedulersTransformer.applySchedulers())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(String s) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        initHeartChartView(heartList);
                        // avgHeart is set inside initHeartChartView, so this text must be built
                        // after that call; the number is enlarged by getPaceSpannable.
                        String avgBpmlText = getString(R.string.avg) + String.valueOf(avgHeart) + " BPM";
                        btTrackhistoryAvgHeart.setText(getPaceSpannable(avgBpmlText, String.valueOf(avgHeart)));
                        trackHistoryDetailAdapter.setHeart(avgHeart);
                        Log.i(TAG, "onComplete: heart");
                    }
                });
    }

    /**
     * Hides views by exercise mode: mode 0 keeps everything, mode 9 hides only the pace section,
     * and any other mode also hides the step chart, cadence, speed and average pace tiles. It
     * always returns false.
     */
    private boolean isShowView(int mode) {
        switch (mode) {
            case 0:
                break;
            case 9:
                tvPaceLabel.setVisibility(View.GONE);
                btPaceLow.setVisibility(View.GONE);
                btSpaceFast.setVisibility(View.GONE);
                RecyclerViewPace.setVisibility(View.GONE);
                break;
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
                break;
        }

        return false;
    }

    private void setupRecord() {

        // Returns until the record exists and the GPS load has finished; an empty track draws
        // nothing.
        if (pathRecord == null || !isFinish) {
            return;
        }

        if (mShowList.size() == 0) {
            return;
        }

        addOriginTrace(mShowList.get(0), mShowList.get(mShowList.size() - 1), mShowList);
        // A missing network only raises a toast; the trace is still added.
        if (!NetWorkUtil.isNetworkConnected(this)) {
            showToast(getString(R.string.Network_not_availa_map));
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing disposes the running loads so their onComplete callbacks do not touch the views
        // of a destroyed activity.
        disposables.clear();
        super.onDestroy();
        isshoewStep = false;
        isshoewHeart = false;
    }

    /**
     * 添加原始轨迹线路以及起终点图标
     */
    private void addOriginTrace(LatLng startPoint, LatLng endPoint, List<LatLng> originList) {
        // Returns while the map is not ready; the AMAP_LOADED message later posted by onMapReady
        // calls it again.
        if (googleMap == null) return;
        // One green line runs through the simplified points, with icons on its first and last
        // point.
        PolylineOptions polylineOptions = new PolylineOptions().color(Color.GREEN).addAll(originList);
        googleMap.addPolyline(polylineOptions);
        //起始点图标
        googleMap.addMarker(new MarkerOptions().position(startPoint).icon(BitmapDescriptorFactory.fromResource(R.drawable.start)));
        //结束点图标
        googleMap.addMarker(new MarkerOptions().position(endPoint).icon(BitmapDescriptorFactory.fromResource(R.drawable.end)));


        try {
            // The camera fits every accepted point, not only the simplified ones, with 80 px
            // padding; moving by bounds can throw if the map view has no size yet, and the catch
            // keeps the trace on the map.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(getBounds(), 80));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Counts readings per heart band, derives the rating, band list and average, and sets the line
     * chart with one point per reading.
     */
    private void initHeartChartView(List<Integer> list) {
        List<PointValue> pointValues = new ArrayList<>();

        // The current user's record is loaded, and a new record holding only the user id is
        // inserted when none is stored.
        String userIds = NetWorkUtil.getUserId();
        UserInfo userInfo = UserInfoDaoManager.getUserByUid(userIds);
        if (userInfo == null) {
            userInfo = new UserInfo();
            userInfo.setUserId(userIds);
            UserInfoDaoManager.insertUser(userInfo);
        }
        String userbirthday = userInfo.getBirthday();
        String[] times = userbirthday.split("-");
        int paramInt = Integer.parseInt(times[0]);
        int year = Calendar.getInstance().get(Calendar.YEAR);

        // Five bands, indexed by the value HealthDataUtils.getHeartRange returns; a result of -1
        // is not counted.
        int[] heartRangeCount = new int[5];

        int count = 0;
        float avg = 0;
        float maxDay = 0;
        for (int i = 0; i < list.size(); i++) {
            float value = list.get(i);
            int heartRange = HealthDataUtils.getHeartRange((float) value);
            if (heartRange != -1) {
                heartRangeCount[heartRange] += 1;
            }

            // Zero readings add nothing to the sum and are left out of count, so the average skips
            // them: readings 0, 100 and 120 give 220 / 2 = 110.
            if (value != 0) {
                count += 1;
            }
            avg += value;
            pointValues.add(new PointValue(i, value));
            maxDay = Math.max(maxDay, value);
        }
        getHeartReport(heartRangeCount, count);
        initHeartRange(heartRangeCount);
        // With no nonzero readings the average is 0 instead of a division by zero.
        avgHeart = count != 0 ? (int) (avg / count) : 0;

        float widthColor = 0.5f;
        // The y-axis top is stepped from the highest reading: below 120 gives 130, below 150 gives
        // 160, below 180 gives 190, otherwise 220, e.g. a peak of 135 gives 160.
        if (maxDay < 120) {
            maxDay = 130;
        } else if (maxDay < 150) {
            maxDay = 160;
        } else if (maxDay < 180) {
            maxDay = 190;
        } else {
            maxDay = 220;
        }
        ChartDataUtil.initDataChartView(LineChartViewHeart, 0 - widthColor, maxDay, list.size() - 0.7f, 0);
        LineChartView lineChartView = LineChartViewHeart;
        lineChartView.setLineChartData(ChartDataUtil.getTrackHistoryHeartChart(this,pointValues));
    }

    /**
     * Picks one of four ratings from the band counts, checked from the over-limit tier down, and
     * shows the matching icon and text.
     */
    private void getHeartReport(int[] heartRangeCount, int count) {

        float totalHeart = heartRangeCount[0];
        float fatBurn = heartRangeCount[1];
        float aerobicTraining = heartRangeCount[2];
        float anaerobicTraining = heartRangeCount[3];
        float poweringTheLimit = heartRangeCount[4];
        String result = "";
        // Over-limit wins first: more than 5 readings in band 4, more than 20 in bands 3 and 4
        // together, or more than 20 in band 3.
        if (poweringTheLimit > 5 || anaerobicTraining + poweringTheLimit > 20 || anaerobicTraining > 20) {//过度警戒
            result = heartTips3;
            ivHrLevelHrTooHigh.setVisibility(View.VISIBLE);
        } else if (aerobicTraining >= 20 && aerobicTraining <= 30 || anaerobicTraining >= 10 && anaerobicTraining <= 20 || poweringTheLimit > 0 && poweringTheLimit <= 5 && anaerobicTraining + poweringTheLimit > 2 || aerobicTraining + anaerobicTraining >= 20) { //极健康
            // The top rating needs, among other cases, 20 to 30 readings in band 2, 10 to 20 in
            // band 3, or 20 or more in bands 2 and 3 together; counts 0, 10, 25, 0, 0 land here
            // through band 2.
            result = heartTips2;
            ivHrLevelHrExcellent.setVisibility(View.VISIBLE);
        } else if (totalHeart + fatBurn + aerobicTraining + anaerobicTraining > 30 && fatBurn > 20 || anaerobicTraining > 0 && anaerobicTraining < 10 && aerobicTraining + anaerobicTraining > 2 || aerobicTraining > 5 && aerobicTraining < 20 || fatBurn + aerobicTraining + anaerobicTraining > 30) {  //良
            // The good rating covers cases such as more than 20 in band 1 with more than 30 in
            // bands 0 to 3, 6 to 19 in band 2, or more than 30 in bands 1 to 3.
            result = heartTips1;
            ivHrLevelHrGood.setVisibility(View.VISIBLE);
        } else { //一般
            result = heartTips0;
            // The general tier shows its icon only when there are nonzero readings.
            if (count != 0) {
                ivHrLevelHrGeneral.setVisibility(View.VISIBLE);
            }
        }

        // Without nonzero readings the text becomes the no-data string whatever tier matched.
        if (count == 0) {
            result = getString(R.string.No_data);
        }

        tvResult.setText(result);

    }


    private float getDistance(List<LatLng> list) {
        if (list == null || list.size() == 0) {
            return 0;
        }
        float distance = 0;
        for (int i = 0; i < list.size() - 1; i++) {
            LatLng starLatLng = list.get(i);
            LatLng endLatLng = list.get(i + 1);
            float[] results = new float[3];
            Location.distanceBetween(starLatLng.latitude, starLatLng.longitude, endLatLng.latitude, endLatLng.longitude, results);
            distance += results[0];
        }
        return distance / 1000;
    }

    private LatLngBounds getBounds() {
        // Includes every accepted point; setupRecord reaches this only with a non-empty track,
        // which the bounds builder needs in order to build.
        LatLngBounds.Builder b = LatLngBounds.builder();
        if (mOriginLatLngList == null) {
            return b.build();
        }
        LatLng latLng;
        for (int i = 0; i < mOriginLatLngList.size(); i++) {
            latLng = mOriginLatLngList.get(i);
            b.include(latLng);
        }
        return b.build();
    }


    private void setPaceData() {
        // Only finished entries count; fastPace starts at 10000, and if no entry is finished it
        // stays there, the fastest is shown as 0 and the adapter still receives 10000. Paces 420
        // and 450 give fastest 420 and slowest 450.
        float lowPace = 0;
        float fastPace = 10000;
        for (PaceData paceDatas : paceList) {
            if (paceDatas.isDistanceFinish()) {
                fastPace = Math.min(fastPace, paceDatas.getPace());
                lowPace = Math.max(lowPace, paceDatas.getPace());
            }
        }
        lowPaceString = getString(R.string.Slowst) + DateUtil.getPaceTime((int) lowPace);
        fastPaceString = getString(R.string.Fast) + DateUtil.getPaceTime(fastPace == 10000 ? 0 : (int) fastPace);
        btPaceLow.setText(lowPaceString);
        btSpaceFast.setText(fastPaceString);
        PaceAdapter paceAdapter = new PaceAdapter(paceList, lowPace, fastPace);
        RecyclerViewPace.setAdapter(paceAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        RecyclerViewPace.setLayoutManager(layoutManager);

    }

    private TrackRecordDetailAdapter trackHistoryDetailAdapter;

    /**
     * Creates the detail tile adapter over the accepted-point list, the record and the current
     * avgHeart, and fills the distance and average pace tiles.
     */
    private void setRecyclerViewData() {
        trackHistoryDetailAdapter = new TrackRecordDetailAdapter(mOriginLatLngList, this, pathRecord, avgHeart);
        // Vertical scrolling is turned off so the outer NestedScrollView does the scrolling.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        recyclerViewTrackDetail.setLayoutManager(layoutManager);
        recyclerViewTrackDetail.setAdapter(trackHistoryDetailAdapter);
        String distanceMeterString = pathRecord.getMDistance();
        float distanceFloat = Float.valueOf(distanceMeterString);
        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setMaximumFractionDigits(2);
        numberFormat.setMinimumFractionDigits(2);
        numberFormat.setGroupingUsed(false);

        // The distance string goes through Float and back, so a value like "3.450" becomes "3.45"
        // before ResolveData formats it.
        String showDistance = ResolveData.getShowDistance(String.valueOf(distanceFloat));
        String showPace = ResolveData.getShowPace(this, pathRecord.getMAveragespeed());

        String distanceShow = showDistance + ResolveData.getDistanceLabel();
        String paceShow = ResolveData.getDetailPaceLabel(this, showPace);

        // The number inside each label is enlarged by getPaceSpannable.
        btTrackhistoryDiatance.setText(getPaceSpannable(distanceShow, showDistance));
        btTrackHistorySpace.setText(getPaceSpannable(paceShow, showPace));
    }

    private void initHeartRange(int[] heartRangeInt) {
        // The sum of the five band counts is passed with them as the total, e.g. counts 0, 10, 25,
        // 0, 0 give 35.
        int heartRange = 0;
        for (int i = 0; i < 5; i++) {
            heartRange += heartRangeInt[i];
        }
        HistoryHeartRangeAdapter historyHeartRangeAdapter = new HistoryHeartRangeAdapter(this, heartRangeInt, heartRange);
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
     * Shows the average cadence from the record totals and sets the column chart from the
     * per-minute list.
     */
    private void initStepChartView(List<Integer> list) {

        int paceMinute = Integer.valueOf(pathRecord.getMDuration());
        float step = TextUtils.isEmpty(pathRecord.getMStep()) ? 0 : Float.valueOf(pathRecord.getMStep());
        // Cadence is total steps * 60 / duration in seconds, truncated: 3000 steps over 1500 s
        // give 120. An empty step string counts as 0.
        int size = (int) (step * 60 / paceMinute);
        String avgHzText = getString(R.string.avg) + size + "steps/m";
        btTrackhistoryAvghz.setText(getPaceSpannable(avgHzText, size + ""));

        // A cadence of 0 leaves the chart without data.
        if (size == 0) {
            return;
        }

        int max = 0;
        for (Integer count : list) {
            max = Math.max(count, max);
        }

        // The y-axis top is 1.2 times the highest minute, or 2 when all are 0. More than five
        // minutes use an x-axis end of duration / 60 + 0.5 with whole-minute division (1500 s
        // gives 25.5); shorter lists use 20 - size, so 3 minutes give 17.
        if (list.size() > 5) {
            ChartDataUtil.initDataChartView(ColumnChartView_stephz, 0 - 0.5f, max != 0 ? (max * 1.2f) : 2, paceMinute / 60 + 0.5f, 0);
        } else {
            ChartDataUtil.initDataChartView(ColumnChartView_stephz, 0 - 0.5f, max != 0 ? (max * 1.2f) : 2, 20 - list.size(), 0);
        }


        ColumnChartView_stephz.setColumnChartData(ChartDataUtil.getTrackStepColumnChart(this, paceMinute, list));
        // With no track points at this moment, the animation starts here instead of waiting for
        // the scroll listener.
        if (mShowList.size() == 0 && !isshoewStep) {
            isshoewStep = true;
            ChartDataUtil.settingXAnimator(ColumnChartView_stephz, 0);
        }
    }


    private List<Float> string2List(String strings) {
        List<Float> floats = new ArrayList<>();
        if (TextUtils.isEmpty(strings))
            return floats;
        String[] s = strings.split(",");
        for (String ss : s) {
            floats.add(Float.valueOf(ss));
        }
        return floats;
    }

    @OnClick({R.id.imageView7, R.id.imageView6})
    public void onViewClicked(View view) {
        // Repeated fast taps are ignored.
        if (Utils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.imageView6:
                finish();
                break;
            case R.id.imageView7:
                // The share image combines a header bitmap built from the record's date, a map
                // snapshot and the scroll view, along with both pace texts.
                ShareGpsView shareGpsView = new ShareGpsView(this, DateUtil.getShowDayTrack(this, time));
                Bitmap bitmapGps = shareGpsView.getBitmap();
                // Without a map nothing is shared.
                if (googleMap != null) {
                    googleMap.snapshot(new GoogleMap.SnapshotReadyCallback() {
                        @Override
                        public void onSnapshotReady(final Bitmap bitmapA) {
                            ScreenUtils.shareMapFile(ExerciseHistoryGoogleActivity.this, bitmapA, bitmapGps, scrollView,mPathDate,fastPaceString,lowPaceString);
                        }
                    });
                }
                break;
        }
    }

    private Spannable getDistanceSpannable(String string, String id) {
        int start = string.indexOf(id);
        int end = start + id.length();
        SpannableString content = new SpannableString(string);
        setSizeSpannable(content, start, end, 10);
        return content;
    }

    private Spannable getPaceSpannable(String string, String id) {
        // Returns the text with the first occurrence of id set to 20 dp; id must appear in string,
        // e.g. for "Avg 120 BPM" and "120" the span covers indices 4 to 7.
        int start = string.indexOf(id);
        int end = start + id.length();
        SpannableString content = new SpannableString(string);
        setSizeSpannable(content, start, end, 20);
        return content;
    }

    private void setSizeSpannable(Spannable spannable, int start, int end, int sp) {
        // A dip flag of true makes the size density-independent pixels; SPAN_INCLUSIVE_INCLUSIVE
        // extends the span over text inserted at either end.
        AbsoluteSizeSpan spSize = new AbsoluteSizeSpan(sp, true);
        spannable.setSpan(spSize, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }

    @OnClick(R.id.bt_heart_report)
    public void onViewClicked() {
        startActivity(HeartTipsActivity.class, "TipsType", 4);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        UiSettings mUiSettings = googleMap.getUiSettings();
        mUiSettings.setZoomControlsEnabled(false);// 设置是否显示缩放按钮
        mUiSettings.setCompassEnabled(false);// 设置是否显示罗盘
        mUiSettings.setMyLocationButtonEnabled(false);// 设置是否可以显示定位按钮
        // Scroll and zoom gestures are off, so the preview stays framed on the track.
        mUiSettings.setScrollGesturesEnabled(false);// 设置地图是否可以手势滑动
        mUiSettings.setZoomGesturesEnabled(false);// 设置是否可以通过手势改变地图缩放等级的
        // Tapping the preview opens the full track screen with the simplified points, which travel
        // in the intent as an ArrayList of parcelable LatLng.
        googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                if (Utils.isFastClick()) return;
                Intent intent = new Intent(ExerciseHistoryGoogleActivity.this, TrackHistoryGoogleActivity.class);
                intent.putExtra("track", mShowList);
                startActivity(intent);

            }
        });
        // Posting AMAP_LOADED lets the track be drawn if the GPS load finished before the map.
        Message message = handler.obtainMessage();
        message.what = AMAP_LOADED;
        handler.sendMessage(message);
    }

    private int getHeartRange(float heart, int heartValue) {
        int range = 0;
        if (heart >= heartValue * 0.5f && heart <= heartValue * 0.6f) {
            range = 0;
        } else if (heart >= heartValue * 0.6f && heart < heartValue * 0.7f) {
            range = 1;
        } else if (heart >= heartValue * 0.7f && heart < heartValue * 0.8f) {
            range = 2;
        } else if (heart >= heartValue * 0.8f && heart < heartValue * 0.9f) {
            range = 3;
        } else if (heart >= heartValue * 0.9f) {
            range = 4;
        } else {
            range = 0;
        }
        return range;

    }
}
