/*
 * Drives a home screen that shows today's activity figures, a step ring measured against the
 * stored goal, last night's sleep ring and duration, a recorded-day count, the user's avatar and
 * name, and a device connection icon. init rebuilds the figure tiles and the rings from cached
 * LastActivityData and the sleep tables whenever the view is created, resumed or unhidden.
 * saveLastData writes the shown figures back under today's date. Other code pushes live values
 * through updateActivityData, updateConnectStatus, updateGoal and saveFinish. Sleep records become
 * a 288-slot array for the ring and a 1440-entry array that inintSleepData groups into segments.
 */
package com.zallelin.jclifexd.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.StepModel;
import com.zallelin.jclifexd.NetWork.NetWorkUtil;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.activity.ActivityHistoryActivity;
import com.zallelin.jclifexd.activity.BindDeviceActivity;
import com.zallelin.jclifexd.activity.BindDeviceListActivity;
import com.zallelin.jclifexd.activity.ExerciseRecordListActivity;
import com.zallelin.jclifexd.activity.HeartHistoryActivity;
import com.zallelin.jclifexd.activity.HistoryActivity;
import com.zallelin.jclifexd.activity.SleepHistoryActivity;
import com.zallelin.jclifexd.activity.UserInfoActivity;
import com.zallelin.jclifexd.adapter.HomePageAdapter;
import com.zallelin.jclifexd.adapter.RecyclerViewBaseAdapter;
import com.zallelin.jclifexd.app.MyApplication;
import com.zallelin.jclifexd.ble.BleManager;
import com.zallelin.jclifexd.daoManager.BindDeviceInfoDaoManager;
import com.zallelin.jclifexd.daoManager.HeartDataDaoManager;
import com.zallelin.jclifexd.daoManager.LastActivityDataDaoManager;
import com.zallelin.jclifexd.daoManager.PathRecordDaoManager;
import com.zallelin.jclifexd.daoManager.SleepDataDaoManager;
import com.zallelin.jclifexd.daoManager.StepDataDaoManager;
import com.zallelin.jclifexd.daoManager.UserInfoDaoManager;
import com.zallelin.jclifexd.model.Device1810;
import com.zallelin.jclifexd.model.Device181003;
import com.zallelin.jclifexd.model.HeartData;
import com.zallelin.jclifexd.model.LastActivityData;
import com.zallelin.jclifexd.model.PathRecord;
import com.zallelin.jclifexd.model.SleepData;
import com.zallelin.jclifexd.model.Sleepfordata;
import com.zallelin.jclifexd.model.StepData;
import com.zallelin.jclifexd.model.UserInfo;
import com.zallelin.jclifexd.utils.BleSendSingleton;
import com.zallelin.jclifexd.utils.DateUtil;
import com.zallelin.jclifexd.utils.ImageUtils;
import com.zallelin.jclifexd.utils.ResolveData;
import com.zallelin.jclifexd.utils.ScreenUtils;
import com.zallelin.jclifexd.utils.SharedPreferenceUtils;
import com.zallelin.jclifexd.utils.Utils;
import com.zallelin.jclifexd.view.CircleProgress;
import com.zallelin.jclifexd.view.HeadCircleView;
import com.zallelin.jclifexd.view.SleepCircleProgress;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Implements the adapter's click callback, so taps on the five figure tiles arrive in onItemClick
 * with the tile position.
 */
public class HomePageFragment extends BaseFragment implements RecyclerViewBaseAdapter.OnItemClickListener {

    private static final String TAG = "HomePageFragment";
    public static final String ACTION_UPDATE_GOA = "ACTION_UPDATE_GOA";

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    Unbinder unbinder;

    private OnFragmentInteractionListener mListener;
    /**
     * Bound to the tv_health_heart view; onViewClicked opens ActivityHistoryActivity when it is
     * clicked.
     */
    @BindView(R.id.tv_health_heart)
    ImageView ivDataDay;

    @BindView(R.id.CircleProgress_homepage)
    CircleProgress CircleProgressHomepage;
    @BindView(R.id.iv_icon_homepage)
    ImageView ivIconHomepage;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.iv_syc_homepage)
    ImageView ivSycHomepage;
    @BindView(R.id.iv_product_homepage)
    ImageView ivProductHomepage;
    @BindView(R.id.tv_homepage_date)
    TextView tvHomepageDate;
    @BindView(R.id.view_divider)
    View viewDivider;
    @BindView(R.id.rl_homepage_top)
    RelativeLayout rlHomepageTop;
    @BindView(R.id.RecyclerView_home)
    RecyclerView RecyclerViewHome;
    @BindView(R.id.tv_homepage_title)
    TextView tvHomepageTitle;
    @BindView(R.id.iv_health)
    ImageView ivHealth;
    @BindView(R.id.SleepCircleProgress)
    SleepCircleProgress SleepCircleProgress;
    /**
     * Replaced on every init call. Its five values follow the itemNames order (calories, distance,
     * heart rate, active minutes, exercise minutes), and saveLastData and updateActivityData rely
     * on that order.
     */
    private HomePageAdapter homePageAdapter;
    @BindView(R.id.tv_home_sleepTime)
    TextView tvHomeSleepTime;
    @BindView(R.id.tv_home_recordDay)
    TextView tvHomeRecordDay;
    @BindView(R.id.tv_email_alert)
    TextView tvEmailAlert;
    @BindView(R.id.ll_sleep)
    LinearLayout llSleep;
    @BindView(R.id.ll_exercise)
    LinearLayout llExercise;
    private Disposable subscription;

    public HomePageFragment() {

    }

    public static HomePageFragment newInstance(String param1, String param2) {
        HomePageFragment fragment = new HomePageFragment();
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
        View view = inflater.inflate(R.layout.fragment_home_page, container, false);
        // Binding must come before init because init writes to the bound views; onDestroyView
        // releases it.
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    /**
     * Runs from onCreateView, onResume and onHiddenChanged(false), so it runs twice on first
     * display. Each run builds a new adapter and layout manager and replaces the previous ones.
     */
    private void init() {
        Log.i(TAG, "init: ");
        ScreenUtils.setBigTitleTypeface(tvHomepageTitle);
        ScreenUtils.setBigTitleTypeface(tvUsername);
        // An empty stored address means no device is paired; in that case the cached activity
        // values are ignored below.
        String address = SharedPreferenceUtils.getSpString("ADDRESS_02");
        HeartData lastHeartData = HeartDataDaoManager.getLastHeartData();
        if (lastHeartData != null) {
            lastHeart = lastHeartData.getHeart();
        }
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getActivity());
        LastActivityData lastActivityData = LastActivityDataDaoManager.getLastActivityData();

        List<String> itemNames = new ArrayList<>();
        itemNames.add(getString((R.string.cal_laber)));
        itemNames.add(ResolveData.getDistanceLabel());
        itemNames.add(getString(R.string.hr_laber));
        itemNames.add(getString(R.string.Active_Minutes));
        itemNames.add(getString(R.string.Exercise_Minutes));


        homePageAdapter = new HomePageAdapter(itemNames);

        // Default row used when nothing from today is cached; a heart value of 0 is shown as "--".
        String[] strings = {"0", "0", lastHeart == 0 ? "--" : String.valueOf(lastHeart), "00:00", "0"};

        // Three cases. With no cache or no address, the ring resets to 0 steps against the goal
        // (10000 if unset). A cache stamped with today's date restores every tile and the step
        // count. A cache from another day keeps the defaults in the tiles and leaves the ring
        // untouched.
        if (lastActivityData == null || TextUtils.isEmpty(address)) {
            int goa = SharedPreferenceUtils.getInteger("KEY_Step_goal_02", 10000);
            CircleProgressHomepage.updateGoal(0, goa);
        } else if (lastActivityData.getDate().equals(DateUtil.getDefaultFormatTime(new Date()))) {
            // Here the heart tile shows lastHeart even when it is 0. The cached step must be a
            // decimal integer string, or Integer.valueOf throws.
            strings = new String[]{lastActivityData.getCal(), lastActivityData.getDistance(), String.valueOf(lastHeart), lastActivityData.getActivityTime(), lastActivityData.getExerciseTime()};
            int goa = SharedPreferenceUtils.getInteger("KEY_Step_goal_02", 10000);
            CircleProgressHomepage.updateGoal(Integer.valueOf(lastActivityData.getStep()), goa);
        }
        homePageAdapter.setDatas(strings);
        homePageAdapter.setOnItemClickListener(this);
        RecyclerViewHome.setLayoutManager(flexboxLayoutManager);
        RecyclerViewHome.setAdapter(homePageAdapter);

        // The sleep ring and duration are recomputed from the database on every init.
        getSleepData();
        changeUi();
    }

    /**
     * Fills the record-day label. For Device1810 or Device181003 it counts goal days through
     * showGoalDays; otherwise it counts the distinct dates among all path records.
     */
    private void findSportRecordData() {
        if (MyApplication.getZallelinDevice() instanceof Device1810 || MyApplication.getZallelinDevice() instanceof Device181003) {
            showGoalDays();
        } else {
            List<PathRecord> allPathRecord = PathRecordDaoManager.getAllPathRecord();
            List<String> dates = new ArrayList<>();
            for (PathRecord pathRecord : allPathRecord) {
                // The date is the text before the first space of mDate, so records sharing that
                // prefix count as one day.
                String date = pathRecord.getMDate().split(" ")[0];
                if (!dates.contains(date)) {
                    dates.add(date);
                }
            }
            tvHomeRecordDay.setText(String.format(getString(R.string._7), dates.size()));
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // The icon follows the live BLE state first; the counts, tiles and user info are then
        // refreshed.
        updateConnectStatus(BleManager.getInstance().isConnected());
        findSportRecordData();
        init();
        updateUserInfo();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.i(TAG, "onSaveInstanceState: ");
        // Persists the figures currently shown, so that init can restore them if the fragment is
        // recreated the same day.
        saveLastData();
    }


    /**
     * Stores tiles 0, 1, 3 and 4 and the ring's last step count in the LastActivityData record,
     * reusing it when one exists. The heart tile at index 2 is not saved. Nothing is stored when
     * no address is paired.
     */
    private void saveLastData() {
        String[] datas = homePageAdapter.getDatas();
        LastActivityData lastActivityData = LastActivityDataDaoManager.getLastActivityData();
        String address = SharedPreferenceUtils.getSpString("ADDRESS_02");
        if (TextUtils.isEmpty(address)) {
            return;
        }
        if (lastActivityData == null) {
            lastActivityData = new LastActivityData();
        }
        lastActivityData.setAddress(address);
        lastActivityData.setCal(datas[0]);
        lastActivityData.setDistance(datas[1]);
        lastActivityData.setActivityTime(datas[3]);
        lastActivityData.setExerciseTime(datas[4]);
        lastActivityData.setStep(String.valueOf(CircleProgressHomepage.getLastStep()));
        // init compares this stamp with today's date to decide whether to restore these values.
        lastActivityData.setDate(DateUtil.getDefaultFormatTime(new Date()));
        LastActivityDataDaoManager.insertLastActivityData(lastActivityData);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only when becoming visible: it sends a SET_STEP_MODEL command with step state true, then
        // refreshes the same views as onResume.
        if (!hidden) {
            Log.i(TAG, "onHiddenChanged: home " + hidden);
            StepModel stepModel = new StepModel();
            stepModel.setStepState(true);
            sendData(SendCmdState.SET_STEP_MODEL, stepModel);
            findSportRecordData();
            init();
            updateUserInfo();
        }
    }


    /**
     * Shows the avatar and nickname for the current user id. It inserts an empty UserInfo for that
     * id when none exists, so later lookups find a record.
     */
    public void updateUserInfo() {
        // getActivity and getString need an attached fragment, so nothing runs before attachment.
        if (!isAdded()) {
            return;
        }
        UserInfo user = UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId());
        if (user == null) {
            user = new UserInfo();
            user.setUserId(NetWorkUtil.getUserId());
            UserInfoDaoManager.insertUser(user);
        }
        Uri iconUri = ImageUtils.getIconUri(getActivity(), user.getUserId());
        String nickName = user.getName();
        Bitmap bitmap = ImageUtils.findHeadBitmap(getActivity(), iconUri);
        // The bound view is null after onDestroyView unbinds, so the method stops before touching
        // any view.
        if (ivIconHomepage == null) return;
        // A locally found bitmap takes priority. Otherwise a non-empty remote icon path is loaded
        // with Glide, circle-cropped, with source data cached on disk and user_icon shown on
        // error. If neither exists, the image view keeps its previous content.
        if (bitmap != null) {
            HeadCircleView headCircleView = new HeadCircleView(bitmap);
            ivIconHomepage.setImageDrawable(headCircleView);
        } else if (user != null && !TextUtils.isEmpty(user.getIconPath())) {
            Glide.with(getActivity()).load(user.getIconPath()).diskCacheStrategy(DiskCacheStrategy.DATA).apply(RequestOptions.bitmapTransform(new CircleCrop())).error(R.drawable.user_icon).into(ivIconHomepage);
        }
        nickName = TextUtils.isEmpty(nickName) ? "" : nickName;

        tvUsername.setText(nickName);
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.i(TAG, "onAttach: ");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // saveLastData reads the bound progress view, so it must run before unbind clears the
        // bound fields.
        saveLastData();
        unbinder.unbind();
    }

    @Override
    public void onItemClick(int position) {
        // Positions follow the itemNames order. Calories sends type 1, distance type 2, active
        // minutes type 4 and exercise minutes type 3; heart rate opens HeartHistoryActivity
        // instead, and any other position sends type 0. Rapid repeated taps are dropped.
        if (Utils.isFastClick()) {
            return;
        }
        Intent intent = new Intent(getActivity(), HistoryActivity.class);
        int dataType = 0;
        switch (position) {
            case 0:
                dataType = 1;
                break;
            case 1:
                dataType = 2;
                break;
            case 2:
                Intent intent1 = new Intent(getActivity(), HeartHistoryActivity.class);
                startActivity(intent1);
                return;

            case 3:
                dataType = 4;
                break;
            case 4:
                dataType = 3;
                break;
        }
        intent.putExtra("DATA_TYPE", dataType);
        startActivity(intent);
    }

    /**
     * Last stored heart value, with 0 meaning none. The default row shows it as "--", and
     * updateActivityData uses it in place of a live reading of 0.
     */
    int lastHeart = 0;

    @OnClick({R.id.iv_icon_homepage, R.id.iv_syc_homepage,
            R.id.iv_product_homepage, R.id.ll_sleep, R.id.ll_exercise, R.id.CircleProgress_homepage, R.id.tv_health_heart, R.id.tv_email_alert})
    public void onViewClicked(View view) {
        if (Utils.isFastClick()) {
            return;
        }
        switch (view.getId()) {


            case R.id.iv_icon_homepage:
                startActivity(UserInfoActivity.class);
                break;
            case R.id.iv_syc_homepage:
                // Sync needs Bluetooth. When it is off, only enableBle is called and setTime is
                // not reached on this path.
                if (isBleEnable()) {
                    setTime();
                } else {
                    enableBle();
                }
                break;
            case R.id.ll_sleep:
                startActivity(SleepHistoryActivity.class);
                break;
            case R.id.ll_exercise:
                startActivity(ExerciseRecordListActivity.class);
                break;
            case R.id.tv_health_heart:
                startActivity(ActivityHistoryActivity.class);
                break;
            case R.id.CircleProgress_homepage:
                startActivity(HistoryActivity.class);
                break;
            case R.id.tv_email_alert:

                break;

            case R.id.iv_product_homepage:
                SharedPreferenceUtils.getSpString("ADDRESS_02");
                // With no bound-device rows the pairing screen opens; otherwise the list of bound
                // devices opens.
                if (BindDeviceInfoDaoManager.queryAllData().size() == 0) {
                    startActivity(BindDeviceActivity.class);
                } else {
                    startActivity(BindDeviceListActivity.class);
                }

                break;

        }
    }

    boolean disallow;


    /**
     * Without a paired address it only shows a toast. When connected, it starts a data sync and
     * shows a synchronizing dialog. When not connected, it starts a connection to the stored
     * address instead and does not sync. Within this class, saveFinish and
     * updateConnectStatus(false) dismiss the dialog.
     */
    public void setTime() {
        String address = SharedPreferenceUtils.getSpString("ADDRESS_02");
        if (TextUtils.isEmpty(address)) {
            showToast(getString(R.string.pair_device));
            return;
        }
        if (BleManager.getInstance().isConnected()) {
            BleSendSingleton.getInstance().startSycData();
            showProgressDialog(getString(R.string.Data_Synchronizing));
        } else {
            connect(address);
        }

    }

    /**
     * Builds last night's sleep display from records queried with yesterday's date and the date
     * after it. A 288-slot array drives the ring; a minute-level array is passed to inintSleepData
     * for the span and total duration.
     */
    private void getSleepData() {
        String yesToday = DateUtil.getYesterdayDateString(DateUtil.getDefaultFormatTime(new Date()));
        List<SleepData> list = SleepDataDaoManager.queryData(yesToday, DateUtil.getTomorrowDateString(yesToday));
        // -1 marks an empty slot in both arrays.
        int[] sleepState = new int[288];
        for (int i = 0; i < sleepState.length; i++) {
            sleepState[i] = -1;
        }
        // With no records, the ring gets an all-empty array and the label shows getPointSleepTime
        // for 0.
        if (list.size() == 0) {
            SleepCircleProgress.setSleepTime(sleepState, -1, -1);
            tvHomeSleepTime.setText(DateUtil.getPointSleepTime((getActivity()), 0));
            return;
        }
        for (SleepData sleepData : list) {
            String time = sleepData.getTime();
            String sleepLabel = sleepData.getDateString();
            // The slot comes from DateUtil.get5MIndex measured against yesterday 12:00:00. The
            // first record whose slot reaches 288 ends the loop, so the records after it are
            // dropped.
            int index = DateUtil.get5MIndex(time, yesToday + " 12:00:00");
            if (index >= 288) {
                break;
            }
            // A stored label of 0 is drawn as a random value from 5 to 19; any other label is
            // stored as it is. Labels must parse as integers.
            if (Integer.valueOf(sleepLabel) == 0) {
                sleepState[index] = (int) (5 + Math.random() * 15);
            } else {
                sleepState[index] = Integer.valueOf(sleepLabel);
            }

        }


        // The overloaded getSleepData returns segment start and end slots. The ring receives the
        // first and the last, or -1 and -1 when fewer than two were found.
        List<Integer> sleepData = getSleepData(sleepState);

        if (sleepData.size() >= 2) {
            SleepCircleProgress.setSleepTime(sleepState, sleepData.get(0), sleepData.get(sleepData.size() - 1));
        } else {
            SleepCircleProgress.setSleepTime(sleepState, -1, -1);
        }

        // One entry per minute: 24 × 60 = 1440.
        int[] sleepStipe = new int[24 * 60];
        for (int i = 0; i < sleepStipe.length; i++) {
            sleepStipe[i] = -1;
        }

        // newdata inserts marker records into list itself, so list1 is the same list. The slot
        // array above was built before that insertion.
        List<SleepData> list1 = newdata(list);
        int index = 0;
        int before = 0;
        String label = "";
        // Each record fills the minutes from the previous record's position up to its own with the
        // previous label. Example: a record at minute 100 labelled 10 fills 100 to 104. The next,
        // at 103 labelled 20, gives add 3, so 100 to 102 keep 10; as the last record it then
        // overwrites 103 to 107 with 20.
        for (SleepData sleepData1 : list1) {
            index++;
            int pastMin = DateUtil.get5MIndexer(sleepData1.getTime(), yesToday + " 12:00:00");
            // before is 0 for the first record, and also when the previous record sat at minute 0.
            // The first record fills five minutes from its own position.
            if (before == 0) {
                label = sleepData1.getDateString();
                for (int i = 0; i < 5; i++) {
                    sleepStipe[pastMin + i] = Integer.valueOf(sleepData1.getDateString());
                }

            } else {
                int add = pastMin - before;
                // For gaps over 30 minutes, the previous record keeps five minutes. Then add + 5
                // entries after those are cleared to -1, stopping at the array end.
                if (add > 30) {
                    for (int i = 0; i < 5; i++) {
                        sleepStipe[before + i] = Integer.valueOf(label);
                    }
                    for (int i = 0; i < add + 5 && before + 5 + i < sleepStipe.length; i++) {
                        sleepStipe[before + 5 + i] = -1;
                    }
                } else if (30 >= add && add > 5) {
                    // For gaps of 6 to 30 minutes, the previous record keeps five minutes, and
                    // everything after them up to and including pastMin becomes 500.
                    for (int i = 0; i < 5; i++) {
                        sleepStipe[before + i] = Integer.valueOf(label);
                    }
                    before = before + 5;
                    int lastAdd = pastMin - before;
                    // 500 marks a short gap between two records
                    for (int i = 0; i < lastAdd + 1; i++) {
                        sleepStipe[before + i] = 500;
                    }
                } else {
                    // For gaps of 5 minutes or less, the previous label fills exactly up to the
                    // current record's minute.
                    for (int i = 0; i < add; i++) {
                        sleepStipe[before + i] = Integer.valueOf(label);
                    }
                }
                label = sleepData1.getDateString();

                // The last record also gets its own five minutes, skipped when its label is empty
                // and clipped at 1440.
                if (index == list1.size()) {
                    for (int i = 0; i < 5; i++) {
                        if(!TextUtils.isEmpty(label) && pastMin + i < 1440) {
                            sleepStipe[pastMin + i] = Integer.valueOf(label);
                        }
                    }
                }
            }
            before = pastMin;
        }

        inintSleepData(sleepStipe, true);
    }


    /**
     * Total sleep minutes from the most recent inintSleepData call; it is reset at the start of
     * each aggregation.
     */
    int duration = 0;

    /**
     * Groups the per-minute sleep values into segments and shows the sleep span and total duration.
     */
    @SuppressLint("StringFormatMatches")
    private void inintSleepData(int[] sleepData, boolean status) {
        // With status true, each stored value is divided by 5 before ResolveData.getSleepLeveler
        // maps it to a level, so a 500 marker enters the mapping as 100. Entries of -1 stay empty.
        for (int i = 0; i < sleepData.length; i++) {
            if (sleepData[i] != -1) {
                sleepData[i] = ResolveData.getSleepLeveler(status ? sleepData[i] / 5.0f : sleepData[i]);
            }
        }
        int next;
        int index = 0;
        List<Sleepfordata> data = null;
        List<List<Sleepfordata>> all = new ArrayList<>();
        // Scans the array once; the final element is never examined because the body needs a
        // following element. A new segment starts at each change from -1 to a filled entry. Filled
        // entries before the first such change are not grouped, because data is still null then.
        for (int i = 0; i < sleepData.length; i = next) {
            next = i + 1;
            if (next != sleepData.length) {
                if (sleepData[i] == -1 && sleepData[next] != -1) {   //有数据过来
                    if (data != null) {
                        if (data.size() > 0) {
                            all.add(data);
                        }
                        data = new ArrayList<>();
                    } else {
                        data = new ArrayList<>();
                    }
                    index = 0;
                }
                Sleepfordata sleepfordata = null;
                // Inside a segment, a run of the same level extends the current Sleepfordata by
                // raising its count and moving its end time. A different level closes it and opens
                // a new one with count 1. Example: levels 2, 2, 3 after a -1 give one entry of
                // count 2 and one of count 1.
                if (sleepData[i] != -1 && data != null) {//数据中途间隔不断
                    if (index == 0) {
                        sleepfordata = new Sleepfordata();
                        sleepfordata.setIndex(sleepData[i]);
                        sleepfordata.setBegintime(DateUtil.getCountTimeer(i));
                        sleepfordata.setCount(1);
                        data.add(sleepfordata);
                        index++;
                    } else {
                        if (data == null || data.size() == 0) {
                            continue;
                        }
                        if (sleepData[i] == data.get(index - 1).getIndex()) {
                            data.get(index - 1).setEndtime(DateUtil.getCountTimeer(i));
                            data.get(index - 1).setCount(data.get(index - 1).getCount() + 1);

                        } else {
                            data.get(index - 1).setEndtime(DateUtil.getCountTimeer(i));
                            sleepfordata = new Sleepfordata();
                            sleepfordata.setIndex(sleepData[i]);
                            sleepfordata.setBegintime(DateUtil.getCountTimeer(i));
                            sleepfordata.setCount(1);
                            data.add(sleepfordata);
                            index++;
                        }
                    }
                }
            }
        }
        // Adds the segment still open when the scan ends.
        all.add(data);
        // set the end time of the last entry of each segment
        for (int i = 0; i < all.size(); i++) {
            String encTime = all.get(i).get(all.get(i).size() - 1).getBegintime();
            if (TextUtils.isEmpty(encTime)) {
                continue;
            }
            // The last entry's end time is derived by DateUtil.addfive_or_one from its count and
            // its begin time. Segments whose last entry has an empty begin time are skipped.
            int count = all.get(i).get(all.get(i).size() - 1).getCount();
            all.get(i).get(all.get(i).size() - 1).setEndtime(DateUtil.addfive_or_one(1 * count, encTime));
        }
        duration = 0;
        if (all.size() != 0) {
            for (int i = 0; i < all.size(); i++) {
                for (int j = 0; j < all.get(i).size(); j++) {
                    // Each count is one filled minute, so duration counts filled minutes across
                    // all segments, not the clock span from first to last.
                    duration += (all.get(i).get(j).getCount());
                }
            }
            // The ring span runs from the first entry's begin time to the end time of the last
            // segment's last entry.
            SleepCircleProgress.setSleepTimeer(all.get(0).get(0).getBegintime(), all.get(all.size() - 1).get(all.get(all.size() - 1).size() - 1).getEndtime());
            tvHomeSleepTime.setText(String.format(getActivity().getString(R.string.time_format_top),
                    Integer.valueOf(DateUtil.formatHour(duration)),
                    Integer.valueOf(DateUtil.formatMinte(duration))));
        } else {
            SleepCircleProgress.setSleepTimeer("", "");
            tvHomeSleepTime.setText(getActivity().getString(R.string.no_sleep_time));
        }
    }

    /**
     * Inserts a record labelled "500" between two consecutive records whose gap is over 5 and at
     * most 30 minutes. Its time comes from DateUtil.addfive applied to the earlier record's time
     * with the yy.MM.dd HH:mm:ss pattern. The insert shifts the later record, so the loop next
     * compares the marker with it. The same list is modified and returned.
     */
    private List<SleepData> newdata(List<SleepData> list) {
        int t;
        for (int i = 0; i < list.size(); i = t) {
            t = i + 1;
            if (t != list.size()) {
                SleepData sleepData1 = list.get(i);
                SleepData sleepData2 = list.get(t);
                long min = DateUtil.getGapMinutes(sleepData1.getTime(), sleepData2.getTime());
                if (min > 5 && min <= 30) {
                    SleepData sleepData = new SleepData();
                    sleepData.setDateString("500");
                    sleepData.setTime(DateUtil.addfive((int) min, sleepData1.getTime(), "yy.MM.dd HH:mm:ss"));
                    list.add(t, sleepData);
                }
            }
        }
        return list;
    }

    /**
     * Returns the start and end indexes of the sleep segments; a segment ends after six empty slots.
     */
    private List<Integer> getSleepData(int[] data) {
        List<Integer> timeList = new ArrayList<>();
        int lastTime = -1;
        // number of consecutive empty slots
        int end = 0;
        // Example: with slots 10 to 20 filled and the rest -1, the result is [10, 21]. 10 is added
        // at the first filled slot; 21 is j - 5 at j = 26, the first empty slot, once six empties
        // have run. A segment still open at the last slot adds 287.
        for (int j = 0; j < data.length; j++) {
            if (data[j] != -1) {
                end = 0;
                if (lastTime == -1) {
                    timeList.add(j);
                    lastTime = j;
                }
            } else {
                end++;
            }
            if (end == 6 && lastTime != -1) {
                timeList.add(j - 5);
                lastTime = -1;
                end = 0;
            }
            if (j == data.length - 1 && lastTime != -1) {
                timeList.add(j);
            }
        }

        return timeList;
    }

    /**
     * Shows the connecting dialog before BleManager starts the connection; in this class,
     * updateConnectStatus(false) and saveFinish dismiss it.
     */
    private void connect(String connectAddress) {
        showProgressDialog(getString(R.string.connectting));
        BleManager.getInstance().connectDevice(connectAddress);

    }

    /**
     * Reads the keys totalSteps, calories, distance, time, heartValue and ExerciseTime.
     * heartValue, ExerciseTime and totalSteps must parse as integers, or Integer.valueOf throws. A
     * heart value of 0 is replaced by lastHeart, and the values go in the itemNames order that
     * saveLastData reads back.
     */
    public void updateActivityData(Map<String, String> map) {

        String totalSteps = map.get("totalSteps");
        String calories = map.get("calories");
        String distance = map.get("distance");
        String time = map.get("time");
        String hr = map.get("heartValue");
        String sport = map.get("ExerciseTime");
        Log.i(TAG, "updateActivityData: " + calories);
        String[] strings = {calories, ResolveData.getShowDistance(distance),
                Integer.valueOf(hr) == 0 ? String.valueOf(lastHeart) : hr, DateUtil.getActivityTime(time), DateUtil.getActivityShowTime(Integer.valueOf(sport))};
        homePageAdapter.setDatas(strings);

        int goa = SharedPreferenceUtils.getInteger("KEY_Step_goal_02", 10000);
        CircleProgressHomepage.updateGoal(Integer.valueOf(totalSteps), goa);
    }


    /**
     * A disconnect dismisses any open progress dialog; the device icon follows the state either
     * way.
     */
    public void updateConnectStatus(boolean status) {
        if (!status) {
            disMissProgressDialog();
        }
        ivProductHomepage.setImageResource(status ? R.drawable.device_connect : R.drawable.device_disconnect);
    }


    /**
     * Changes only the ring's goal, using the stored goal or 10000, and leaves the step count as
     * it is.
     */
    public void updateGoal() {
        int goa = SharedPreferenceUtils.getInteger("KEY_Step_goal_02", 10000);
        CircleProgressHomepage.updateGoal(goa);

    }


    /**
     * Recomputes the sleep ring and duration from the database, then dismisses the progress dialog
     * opened by setTime or connect.
     */
    public void saveFinish() {
        getSleepData();
        disMissProgressDialog();
    }


    /**
     * Counts every stored StepData whose step parses to 2000 or more; a step string that is not
     * numeric makes parseInt throw.
     */
    private void showGoalDays() {
        int count = 0;
        List<StepData> stepDataList = StepDataDaoManager.queryAllData();
        for (StepData stepData : stepDataList) {
            if (Integer.parseInt(stepData.getStep()) >= 2000) {
                count++;
            }

        }
        tvHomeRecordDay.setText(String.format(getString(R.string._7), count));
    }

    public void changeDevice() {
        changeUi();
    }

    private void changeUi() {
    }

    @OnClick(R.id.CircleProgress_homepage)
    public void onViewClicked() {

    }
}
