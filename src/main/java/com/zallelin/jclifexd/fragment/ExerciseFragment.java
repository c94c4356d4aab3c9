/*
 * Shows a month calendar in which each day is marked with step, exercise, heart-rate and sleep
 * records, and lists exercise modes that launch a workout screen. Data flows from showDate to
 * findAllData, which reads the chosen category codes from preferences; if code 2 is among them,
 * mergeSleepData first fills markHashMap from one io-thread query per day. updateCalendar then
 * merges every source into mapExerciseRecode and hands it to the calendar. showDetail reads that
 * same map to fill a popup placed next to the tapped day, and the popup buttons open the matching
 * history screens.
 */
package com.zallelin.jclifexd.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocationClient;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.haibin.calendarview.ExerciseRecodeData;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.activity.ActivityHistoryActivity;
import com.zallelin.jclifexd.activity.BreathStartActivity;
import com.zallelin.jclifexd.activity.CountDownActivity;
import com.zallelin.jclifexd.activity.ExerciseModeActivity;
import com.zallelin.jclifexd.activity.HeartHistoryActivity;
import com.zallelin.jclifexd.activity.SleepHistoryActivity;
import com.zallelin.jclifexd.adapter.ExerciseModeAdapter;
import com.zallelin.jclifexd.adapter.RecyclerViewBaseAdapter;
import com.zallelin.jclifexd.app.MyApplication;
import com.zallelin.jclifexd.ble.BleManager;
import com.zallelin.jclifexd.daoManager.HeartDataDaoManager;
import com.zallelin.jclifexd.daoManager.PathRecordDaoManager;
import com.zallelin.jclifexd.daoManager.SleepDataDaoManager;
import com.zallelin.jclifexd.daoManager.StepDataDaoManager;
import com.zallelin.jclifexd.model.Device1810;
import com.zallelin.jclifexd.model.Device181003;
import com.zallelin.jclifexd.model.HeartData;
import com.zallelin.jclifexd.model.PathRecord;
import com.zallelin.jclifexd.model.SleepData;
import com.zallelin.jclifexd.model.SleepShowData;
import com.zallelin.jclifexd.model.StepData;
import com.zallelin.jclifexd.utils.DateUtil;
import com.zallelin.jclifexd.utils.ResolveData;
import com.zallelin.jclifexd.utils.RxBus;
import com.zallelin.jclifexd.utils.ScreenUtils;
import com.zallelin.jclifexd.utils.SharedPreferenceUtils;
import com.zyyoona7.popup.EasyPopup;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExerciseFragment extends BaseFragment implements RecyclerViewBaseAdapter.OnItemClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String TAG = "ExerciseFragment";

    private String mParam1;
    private String mParam2;

    @BindView(R.id.RL_EXERCISE_MODE)
    RelativeLayout RLEXERCISEMODE;
    @BindView(R.id.bt_sleep_month_date)
    Button btSleepMonthDate;
    @BindView(R.id.bt_sleep_month_next)
    ImageView btSleepMonthNext;
    @BindView(R.id.bt_sleep_month_pre)
    ImageView btSleepMonthPre;
    @BindView(R.id.iv_exercise)
    ImageView ivExercise;
    @BindView(R.id.iv_exercise_record)
    ImageView ivExerciseRecord;
    @BindView(R.id.ll_bottom_sheet)
    LinearLayout llBottomSheet;
    @BindView(R.id.ll_exercise_date)
    LinearLayout llExerciseDate;
    @BindView(R.id.RecyclerView_exercise)
    RecyclerView RecyclerViewExercise;
    @BindView(R.id.CalendarView_sleep_Month)
    CalendarView CalendarViewSleepMonth;
    private AMapLocationClient aMapLocationClient;

    @BindView(R.id.CalendarLayout_exercise)
    CalendarLayout CalendarLayoutExercise;
    /**
     * Day strings of the month on screen: element 0 and the last element bound every range query,
     * and element 0 is the base for moving to the next or previous month.
     */
    private String[] monthDates;
    @BindView(R.id.bt_exercise_mode)
    Button btExerciseMode;
    ExerciseModeAdapter homePageAdapter;
    @BindView(R.id.bt_exercise_title)
    Button btExerciseTitle;
    @BindArray(R.array.mode_name)
    String[] modeName;


    private OnFragmentInteractionListener mListener;
    /**
     * Sleep summaries per day string, written from io threads in getDayObservable and read on the
     * main thread by updateCalendar, so clearing and writing lock on the map itself.
     */
    private HashMap<String, SleepShowData> markHashMap = new HashMap<>();
    /**
     * Per-day records shown by the calendar and the popup, keyed by a four-digit year, two-digit
     * month and two-digit day joined by dots; updateCalendar replaces the map on every reload.
     */
    private Map<String, ExerciseRecodeData> mapExerciseRecode = new HashMap<>();
    Unbinder unbinder;

    public static final String KEY_QUERYDATE = "KEY_QUERYDATE";
     private TextView tvDetailDate;
     private Button btDetailStep;
     private Button btDetailHeart;
     private Button btDetailSleep;
     private Button btDetailExerciseMode;
     private ConstraintLayout constraintLayout;
     /**
      * Created on the first tap and reused afterwards, so its child views are looked up only once
      * and its listeners are re-set on every show.
      */
     private EasyPopup mCirclePop;
     private String thisMonth;
     private int position;
     private Disposable rxBusDisposable;
     /**
      * Holds the running month-wide sleep query so that a new load can cancel it before clearing
      * markHashMap.
      */
     private Disposable sleepDisposable;


    public ExerciseFragment() {
        // Required empty public constructor
    }

    public static ExerciseFragment newInstance(String param1, String param2) {
        ExerciseFragment fragment = new ExerciseFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
      View view=  inflater.inflate(R.layout.fragment_exercise, container, false);
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    /**
     * Must run after ButterKnife.bind, since every listener below is attached to a bound view.
     */
    private void init() {
       CalendarViewSleepMonth.setOnViewChangeListener(new CalendarView.OnViewChangeListener() {
           @Override
           public void onViewChange(boolean isMonthView) {
               ivExercise.setImageResource(isMonthView?R.drawable.exercise_up:R.drawable.exercisef_down);
           }
       });
        // The calendar reports the tapped cell's column and its float touch position; the position
        // is truncated to whole pixels before showDetail places the popup.
        CalendarViewSleepMonth.setOnItemSelectedListener(new CalendarView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(Calendar date,int column, float x, float y) {
               Log.i(TAG, "onItemSelected: "+x+" "+y);
                showDetail(date,column, (int) x, (int) y);
            }
        });
        ScreenUtils.setTitleTypeface(btExerciseTitle);
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getActivity());
        List<String> modes = Arrays.asList(modeName);
       homePageAdapter=new ExerciseModeAdapter(modes);
        RecyclerViewExercise.setLayoutManager(layoutManager);
        RecyclerViewExercise.setAdapter(homePageAdapter);
        homePageAdapter.setOnItemClickListener(this);


        //初始化月数据
        thisMonth = DateUtil.getMonthString("", 0);
        // The first load runs here through showDate, so data is read as soon as the view is
        // created.
        monthDates = DateUtil.getThisMonth();
        showDate();
        // A "reloadSPORT" string posted on the bus refreshes the mode list on the main thread; any
        // other string is ignored. The subscription is disposed in onDestroyView.
        rxBusDisposable = RxBus.getInstance().toObservable(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        if (s != null ) {
                            if (s.equals("reloadSPORT") ) {
                                if (homePageAdapter!=null){
                                    homePageAdapter.UPData();
                                }


                            }
                        }
                    }
                });

    }

    /**
     * Looks up the tapped day in mapExerciseRecode, picks a background and anchor so the popup
     * stays on screen, then fills in step, average heart rate, sleep and exercise-mode text, or
     * "--" for every field when the day has no record.
     */
    private void showDetail(Calendar date,int column ,int mX, int mY){
        // Pads month and day to two digits so the key matches the keys updateCalendar builds by
        // putting "20" in front of a two-digit-year date.
        String key=date.getYear()+"."+String.format("%02d",date.getMonth())+"."+String.format("%02d",date.getDay());
        if (null == mCirclePop) {
            mCirclePop = EasyPopup.create()
                    .setContentView(getContext(), R.layout.dialog_exercise_detail)
                    //点击弹窗外部可关闭
                    .setFocusAndOutsideEnable(true)
                    //是否允许背景变暗,默认true
                    .setBackgroundDimEnable(true)
                    //变暗的透明度(0-1)，0为完全透明
                    .setDimValue(0.4f)
                    .apply();
            tvDetailDate = mCirclePop.findViewById(R.id.textView_date);
            btDetailStep=mCirclePop.findViewById(R.id.button_step);
            btDetailHeart=mCirclePop.findViewById(R.id.button_hr);
            btDetailSleep=mCirclePop.findViewById(R.id.button_sleep);
            btDetailExerciseMode=mCirclePop.findViewById(R.id.button_exercise);
            constraintLayout=mCirclePop.findViewById(R.id.ConstraintLayout_bg);
        }

        // Re-bound on each tap because the popup is reused and every button has to carry the newly
        // tapped date.
        setListener(key);
        // Estimates the popup's lower edge as the touch y plus the popup, title and month-button
        // heights plus 20dp. If that passes the screen height, the other branch is used.
        int rightMargin = mY + (mCirclePop.getHeight()) + btExerciseTitle.getHeight()+btSleepMonthDate.getHeight()+ScreenUtils.dip2px(getContext(),20);
        int height = ScreenUtils.getScreenHeight(getContext());
        Log.i(TAG, "showDetail: "+rightMargin+" "+height);
        int imgRes;
        if (rightMargin > height) {
            //碰撞到底部 做弹窗优化
            int gravity=0;
            // Columns below 3 shift left by half the month button's width, columns above 3 shift
            // by its full width, and column 3 keeps the touch x; each case has its own background
            // drawable.
            if (column < 3) {
                imgRes = R.drawable.bg_exercise_detail_down;
                mX=mX-(btSleepMonthDate.getWidth()/2);
                gravity=0;
            } else if (column>3){
                imgRes = R.drawable.bg_exercise_detail_rightdown;
                mX=mX-btSleepMonthDate.getWidth();
                gravity=1;
            } else {
                imgRes = R.drawable.bg_exercise_centerdown;
                gravity=1;
            }
            // The vertical offset adds 33dp to the touch y, measured from the month button.
            mCirclePop.showAtAnchorView(btSleepMonthDate,4,gravity,mX,mY+ ScreenUtils.dip2px(getContext(),33));
        } else {
             int verticalGravity=0;
             View view=null;
            int horizontalGravity=0;
            // Away from the bottom, left columns anchor to the calendar itself. Right and middle
            // columns anchor to the month button, and right columns shift left by its width.
            if (column < 3) {
                imgRes = R.drawable.bg_exercise_detail;
                verticalGravity=3;
                horizontalGravity=3;
                view=CalendarViewSleepMonth;
            } else if (column>3){
                imgRes = R.drawable.bg_exercise_detail_right;
                view=btSleepMonthDate;
                verticalGravity=2;
                horizontalGravity=1;
                mX=mX-btSleepMonthDate.getWidth();

            } else {
                imgRes = R.drawable.bg_exercise_center;
                view=btSleepMonthDate;
                verticalGravity=2;
                horizontalGravity=1;
            }
            mCirclePop.showAtAnchorView(view,verticalGravity,horizontalGravity,mX,mY);
        }
        constraintLayout.setBackgroundResource(imgRes);

        tvDetailDate.setText(key);
        ExerciseRecodeData recodeData = mapExerciseRecode.get(key);
        if (recodeData != null) {
           String step= recodeData.getStepValues();
           String values= recodeData.getSleepValues();
            int totalHrValue = recodeData.getTotalHrValue();
            int  countHrValue = recodeData.getCountHeartValue();
            int exerciseMode = recodeData.getExerciseMode();
            // Average heart rate uses integer division of the summed readings by their count:
            // readings 70, 80 and 81 sum to 231 over 3, so the popup shows 77. A count of 0 shows
            // "--" instead of dividing.
            btDetailHeart.setText(countHrValue==0?"--":""+totalHrValue/countHrValue);
            btDetailStep.setText(step);
            btDetailSleep.setText(values);
            // A mode of -1, or an index past the end of the mode-name array, shows "--" rather
            // than reading outside the array.
            btDetailExerciseMode.setText(exerciseMode!=-1&&exerciseMode<modeName.length?modeName[exerciseMode]:"--");
        }else {
            btDetailStep.setText("--");
            btDetailHeart.setText("--");
            btDetailExerciseMode.setText("--");
            btDetailSleep.setText("--");
        }
    }

    /**
     * Every listener captures the date string it is given. The sleep and heart screens receive it
     * without its first two characters, so a four-digit-year key becomes the two-digit-year form.
     */
    private void setListener(final String date){
        btDetailStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(ActivityHistoryActivity.class,KEY_QUERYDATE,date);
            }
        });
        btDetailSleep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(SleepHistoryActivity.class,KEY_QUERYDATE,date.substring(2));
            }
        });
        btDetailHeart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(HeartHistoryActivity.class,"DATA_DATE",date.substring(2));
            }
        });
        btDetailExerciseMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i(TAG, "onClick: "+date);
            }
        });

    }

    /**
     * Updates the month label and the next-month button state, then reloads every data source for
     * monthDates.
     */
    private void showDate(){
        String monthDate = DateUtil.getShowMonthDate(getActivity(), monthDates[0]);
        // When the formatted month text contains one month-name form, it is swapped for the other
        // before display; all other text is shown unchanged.
        btSleepMonthDate.setText(monthDate.contains("мая")?monthDate.replace("мая","май"):monthDate);
        // Whether the next-month button is enabled is decided by DateUtil from the displayed month
        // text.
        btSleepMonthNext.setEnabled(DateUtil.monthEnable(getActivity(), monthDate));
        findAllData();
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (rxBusDisposable != null) {
            rxBusDisposable.dispose();
        }
        unbinder.unbind();
    }

    @OnClick({R.id.RL_EXERCISE_MODE, R.id.bt_sleep_month_next, R.id.bt_sleep_month_pre,R.id.iv_exercise_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.RL_EXERCISE_MODE:
                // The mode header toggles the calendar between expanded and shrunk.
                if(!CalendarLayoutExercise.isExpand()){
                    CalendarLayoutExercise.expand();
                }else {
                    CalendarLayoutExercise.shrink();

                }
                break;
            case R.id.bt_sleep_month_next:
                // thisMonth and monthDates both move by one month before the calendar scrolls, so
                // showDate loads the same month the calendar shows. The calendar is expanded first
                // so the scroll steps a whole month.
                thisMonth = DateUtil.getMonthString(thisMonth, 1);
                monthDates = DateUtil.getNextMonth(monthDates[0]);
                if (!CalendarLayoutExercise.isExpand()){
                    CalendarLayoutExercise.expand();
                }
                CalendarViewSleepMonth.scrollToNext();
                showDate();
                break;
            case R.id.bt_sleep_month_pre:
                thisMonth = DateUtil.getMonthString(thisMonth, -1);
                monthDates = DateUtil.getLastMonth(monthDates[0]);
                if (!CalendarLayoutExercise.isExpand()){
                    CalendarLayoutExercise.expand();
                }
                CalendarViewSleepMonth.scrollToPre();
                showDate();
                break;

            // The request code is 0, but onActivityResult checks only the result code.
            case R.id.iv_exercise_record:
                Intent intent=new Intent(getContext(),ExerciseModeActivity.class);
                startActivityForResult(intent,0);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
       // Any successful result, whatever its request code, reloads the calendar data.
       if (resultCode== Activity.RESULT_OK){
           Log.i(TAG, "onActivityResult: " );
           findAllData();
       }
    }

    @Override
    public void onItemClick(int position) {

        // The radio buttons are found by view tags equal to their adapter positions. The tapped
        // item is checked and every other item is unchecked, so exactly one stays selected.
        for (int i = 0; i < homePageAdapter.getItemCount(); i++) {
            if (position==i){
                RadioButton radioButton=RecyclerViewExercise.findViewWithTag(position);
                radioButton.setChecked(true);
            }else {
                RadioButton radioButton=RecyclerViewExercise.findViewWithTag(i);
                radioButton.setChecked(false);
            }
        }
        if (BleManager.getInstance().isConnected()) {
            // Position 6 opens the breathing screen. Every other item opens the countdown with
            // its own mode, and only while the band is connected.
            if (position==6){
                startActivity(BreathStartActivity.class);
            }else {
                startActivity(CountDownActivity.class, "key_ExerciseMode", position);
            }
        }
        else {
            showToast(getString(R.string.Bluetooth_Disconnected));
        }
    }

    private boolean isHideExerciMode(){
         return"com.zallelin.jclifexd".equals("com.zallelin.fomofit")&&(MyApplication.getZallelinDevice() instanceof Device1810||MyApplication.getZallelinDevice() instanceof Device181003);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
      // Reloads when the fragment is shown again after a hide, so data recorded while it was
      // hidden shows up.
      if (!hidden){
          findAllData();
      }
    }

    /**
     * 勾选的数据
     */

    private void findAllData(){
            // The preference holds comma-separated category codes, read with a default of
            // "0,1,2,3". Code 0 loads steps, 1 exercise records, 2 sleep and 3 heart rate.
            String mode = SharedPreferenceUtils.getString("KEY_Exercise_Mode_02","0,1,2,3");
        List<Integer> list = new ArrayList<>();
        Log.i(TAG, "findAllData: "+mode);
        // Cancels a still-running sleep load first, so its io threads stop adding days from a
        // month that is no longer shown.
        if (sleepDisposable != null) {
            sleepDisposable.dispose();
        }
        synchronized (markHashMap) {
            markHashMap.clear();
        }
        if (!TextUtils.isEmpty(mode)) {
            String[] split = mode.split(",");
            // Integer.valueOf throws on any piece that is not a plain integer, for example an
            // empty piece from a leading comma.
            for (String s : split) {
                list.add(Integer.valueOf(s));
            }
            // Sleep needs the slower per-day queries, so updateCalendar runs only after they
            // finish. Without code 2 it runs at once with an empty markHashMap.
            if (list.contains(2)) {
                mergeSleepData(list);
            } else {
                updateCalendar(list);
            }

        }else {
            // An empty preference clears the calendar marks by passing an empty map.
            CalendarViewSleepMonth.setExerciseRecodeData(new HashMap<String,ExerciseRecodeData >());
        }
    }


    /**
     * Runs one sleep query per day of the shown month on io threads and merges them. onComplete
     * fires only after every day has finished, so the calendar is rebuilt once markHashMap holds
     * the whole month. On error the dialog is closed and the calendar is rebuilt from the days
     * that finished.
     */
    private void mergeSleepData(final List<Integer> listChecked){
        List<Observable<Integer>> list = new ArrayList<>();
        for (String currentDay : monthDates) {
            final Observable<Integer> mObservable = getDayObservable(currentDay);
            list.add(mObservable);
        }
        showLoadingDialog();
        // Each day observable already subscribes on an io thread, so merge runs the days at the
        // same time and completes only when all of them have completed.
        Observable<Integer> observable=Observable.merge(list);
        observable.subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                               @Override
                               public void onSubscribe(Disposable d) {
                                   // Stored so that findAllData can cancel this load on the next
                                   // reload.
                                   sleepDisposable = d;
                               }

                               @Override
                               public void onNext(Integer integer) {
                                   // The day observables only call onComplete and never emit an
                                   // item, so this is not reached.
                                   Log.i(TAG, "onNext: " + integer);
                               }

                               @Override
                               public void onError(Throwable e) {
                                   disMissLoadingDialog();
                                   Log.i(TAG, "onError: "+e.getMessage());
                                   updateCalendar(listChecked);
                               }

                               @Override
                               public void onComplete() {
                                   disMissLoadingDialog();
                                   updateCalendar(listChecked);
                               }
                           });
    }

    private void initHeartData(Map<String,ExerciseRecodeData> map){
        // Queries heart-rate rows from the first to the last day string of the shown month.
        List<HeartData> heartDatas = HeartDataDaoManager.queryExerciseData(monthDates[0], monthDates[monthDates.length - 1]);
        for (HeartData heartData : heartDatas) {
            // The text before the first space of the time gets "20" put in front, turning a
            // two-digit year into a key in the same form as showDetail's.
            String date = "20"+heartData.getTime().split(" ")[0];
            ExerciseRecodeData recode = map.get(date);
            if (recode==null){
                recode= new ExerciseRecodeData();
            }
            // Each reading is added to the running total and count for its day, and showDetail
            // divides them to get the average.
            recode.setTotalHrValue(recode.getTotalHrValue()+heartData.getHeart());
            recode.setCountHeartValue(recode.getCountHeartValue()+1);
            //心率有数据
            recode.setHeartStatus(1);
            map.put(date,recode);
        }
    }

    private void initStepData(Map<String,ExerciseRecodeData> map){
        List<StepData> stepDatas = StepDataDaoManager.queryData(monthDates[0], monthDates[monthDates.length - 1]);

        // Step goal defaults to 10000. A day at or above the goal gets status 1 and a day below it
        // gets 2; with the default, 9500 steps gives 2.
        int stepGoal = SharedPreferenceUtils.getInteger("KEY_Step_goal_02",10000);
        for (StepData stepData : stepDatas) {
            String date = "20"+stepData.getDate().split(" ")[0];
            int    step = Integer.parseInt(stepData.getStep());
            // Days with zero steps get no record at all. Integer.parseInt throws if the stored
            // step text is not a number.
            if (step!=0){
                //1有数据
                ExerciseRecodeData recode = map.get(date);
                if (recode==null){
                    recode= new ExerciseRecodeData();
                }
                recode.setStepValues(stepData.getStep());
                recode.setStepStatus(step>=stepGoal?1:2);
                map.put(date,recode);
            }
        }

    }
    /**
     * Marks each day that has a path record. updateCalendar calls this first, on a fresh map, so
     * each record it creates here is new.
     */
    private void initExerciseData(Map<String,ExerciseRecodeData> map){
        List<PathRecord> pathRecords = PathRecordDaoManager.getPathRecord(monthDates[0], monthDates[monthDates.length - 1]);
        for (PathRecord pathRecord : pathRecords) {
            String date = "20"+pathRecord.getMDate().split(" ")[0];
            ExerciseRecodeData recode = map.get(date);
            if (recode==null){
                recode= new ExerciseRecodeData();
                // The mode is set only when the day's record is created, so the day's first path
                // record in query order decides the mode shown.
                recode.setExerciseMode(pathRecord.getExerciseMode());
            }
            recode.setExercise(1);
            map.put(date,recode);
        }


    }

    /**
     * The order of sources matters: exercise creates records first, then heart and steps add to
     * them or create their own, and sleep from markHashMap is added last.
     */
    private void updateCalendar(final List<Integer> listChecked){
         mapExerciseRecode = new HashMap<>();
            if (listChecked.contains(1)) {
                initExerciseData(mapExerciseRecode);
            }
            if (listChecked.contains(3)) {
                initHeartData(mapExerciseRecode);
            }
            if (listChecked.contains(0)) {
                initStepData(mapExerciseRecode);

            }
            // The sleep goal is stored in hours, with a default of 8, and is turned into minutes
            // (480) to compare with the summed minutes. A day with 450 minutes gets status 2; 480
            // or more gets 1.
            float sleepGoal = SharedPreferenceUtils.getFloat("KEY_Sleep_goal_02",8)*60;
            // markHashMap keys are the month's day strings; "20" is put in front to match the
            // four-digit-year keys of the other sources.
            for (Map.Entry<String, SleepShowData> entry : markHashMap.entrySet()) {
                String date = "20"+entry.getKey();
                float sleepTime = entry.getValue().getTotalTime();
                ExerciseRecodeData recode = mapExerciseRecode.get(date);
                if (recode==null){
                    recode= new ExerciseRecodeData();
                }
                recode.setSleepValues(DateUtil.getPointSleepTime(getActivity(),sleepTime));
                recode.setSleepStatus(sleepTime>=sleepGoal?1:2);
                mapExerciseRecode.put(date,recode);
        }
            // This runs on the main thread both after completion and after an error, so the
            // calendar is always refreshed from whatever days were stored.
            CalendarViewSleepMonth.setExerciseRecodeData(mapExerciseRecode);
    }
    /**
     * 返回统计某一天睡眠数据的Observable
     */
    private Observable<Integer> getDayObservable(final String date){

        Observable<Integer>create =  Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) {
                // Reads the rows for the day and the next day, because getSleepData counts slots
                // from noon of this date across midnight.
                String tomorrowDateString = DateUtil.getTomorrowDateString(date);
                List<SleepData> sleepDataList = SleepDataDaoManager.queryData(date, tomorrowDateString);
                int[] sleepData = getSleepData(sleepDataList, date);
                float[] showSleepData = getShowSleepData(sleepData);
                List<Integer> integerList = getSleepTime(sleepData);
                int totalTime=0;

                // getSleepTime returns start and end slots in pairs. Each pair adds its length in
                // slots: pairs 10 to 40 and 100 to 130 give 60 slots, which totalTime*5 turns into
                // 300 minutes.
                if (integerList.size() >= 2) {
                    int SleepParts = integerList.size() / 2;
                    for (int i = 0; i < SleepParts; i++) {
                        int level = integerList.get(i * 2);
                        int level1 = integerList.get(i * 2 + 1) ;
                        totalTime=totalTime+(level1-level);
                    }
                }
                // Counts smoothed slots by level. Every non-zero value is cast to int and mapped
                // by ResolveData.getSleepLevel to index 0, 1 or 2; an index outside 0 to 2 would
                // throw.
                int[] SleepLevels = new int[3];
                for (float sleepDatum : showSleepData) {
                    if (sleepDatum != 0) {
                        int sleepStatus = (int) sleepDatum;
                        if (sleepDatum != 0) {
                            SleepLevels[ResolveData.getSleepLevel(sleepStatus)]++;
                        }
                    }
                }
                // Each slot is five minutes, so slot counts are multiplied by 5 to give minutes.
                float deepTime=SleepLevels[0]*5;
                float lightTime=SleepLevels[1]*5;
                float awakeTime=SleepLevels[2]*5;
                 int level = ResolveData.getSleepQualityLevel(deepTime,lightTime);
                SleepShowData sleepShowData = new SleepShowData();
                sleepShowData.setAwakeTime(awakeTime);
                sleepShowData.setDate(date);
                sleepShowData.setDeepTime(deepTime);
                sleepShowData.setLightTime(lightTime);
                sleepShowData.setTotalTime(totalTime*5);
                sleepShowData.setSleepLevel(level);
                 // Days whose quality level comes out as 0 are left out of markHashMap, so
                 // updateCalendar gives them no sleep value.
                 if (level!=0 ) {
                    synchronized (markHashMap) {
                        // The disposed check runs inside the lock, so once a load is cancelled, a
                        // day that finishes late cannot write into the map that findAllData has
                        // just cleared.
                        if (!emitter.isDisposed()) {
                            markHashMap.put(date, sleepShowData);
                        }
                    }
                }

               emitter.onComplete();
            }
        });
        Observable<Integer> mObservable =create.subscribeOn(Schedulers.io());
        return mObservable;
    }
    /**
     * Builds 288 five-minute slots, 24 hours times 12, starting at noon of nowDate. -1 marks a
     * slot with no reading.
     */
    private int[] getSleepData(final List<SleepData> sleepDataList, String nowDate){

        int [] sleepDatas=new int[24*12];
        for (int i = 0; i < sleepDatas.length; i++) {
            sleepDatas[i]=-1;
        }
        for (SleepData sleepData : sleepDataList) {
            String time = sleepData.getTime();
            String value = sleepData.getDateString();
            // The value parsed into the slot comes from the row's date-string field. A later row
            // with the same index overwrites an earlier one.
            int fiveMinuteCounts = DateUtil.get5MIndex(time, nowDate+" "+"12:00:00");//以当天12:00为起点、5分钟为单位的索引
            // The first row that falls past the 24-hour window ends the loop, so any rows after it
            // are skipped even if they fall inside the window.
            if (fiveMinuteCounts>=24*12){
                break;
            }
            sleepDatas[fiveMinuteCounts]=Integer.valueOf(value);
        }
        return sleepDatas;

    }
    private float[] getShowSleepData(int[] originData){//每个点取其后5个点中有效值的平均
        float [] data=new float[originData.length];
        // Each output slot averages the valid values in itself and the next four slots; the window
        // gets shorter near the end of the array. For 3, -1, 1, -1, 2 the result is (3+1+2)/3 = 2,
        // and a window with no valid value gives 0.
        for (int i = 0; i < data.length; i++) {
            float sum=0;
            float count=0;
            for (int j = 0; j < 5; j++) {
                if (j+i>=data.length){
                    data[i]=count==0?0:(sum/count);
                    break;
                }
                int value =originData[i+j];
                if (value!=-1){

                    sum=sum+value;
                    count++;

                }
                if (j==4){
                    data[i]=count==0?0:(sum/count);
                    break;
                }
            }
        }

        return data;
    }
    /**
     * Returns alternating start and end indexes of sleep segments. A segment starts at the first
     * valid slot and ends at the first missing slot of a run of six, so gaps shorter than 30
     * minutes do not split it.
     */
    private List<Integer> getSleepTime(int sleepData[]) {

        List<Integer> showSleepDayData = new ArrayList<>();
        int start = -1;
        int continueNumber = 0;
        for (int i = 0; i < sleepData.length; i++) {
            int sleepDatum = sleepData[i];
            if (sleepDatum != -1) {
                // Only the first valid slot after a closed segment opens a new one; start stays
                // fixed while the segment continues.
                if (start == -1) {
                    showSleepDayData.add(i);
                    start = i;
                }
                continueNumber = 0;
            } else {
                continueNumber++;
                // The counter is checked for exactly 6 and is reset by any valid slot. After six
                // missing slots it adds i-5, the first missing slot of the run: valid slots 10 to
                // 20 followed by missing 21 to 26 close the segment at 21, which gives 11 slots.
                if (continueNumber == 6) {
                    if (start != -1) {
                        showSleepDayData.add(i - 5);
                        start = -1;
                        continueNumber = 0;
                    }
                }
            }
            // A segment still open at the last slot is closed there, so the list always has an
            // even length and getDayObservable can read it in pairs.
            if (i == sleepData.length - 1 &&start!=-1){
                showSleepDayData.add(i);
            }
        }
        return showSleepDayData;
    }


    @OnClick(R.id.iv_exercise_record)
    public void onViewClicked() {
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
