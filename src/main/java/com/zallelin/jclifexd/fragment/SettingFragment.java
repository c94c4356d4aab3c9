/*
 * Settings screen fragment that lists setting rows in a non-scrolling RecyclerView and shows the
 * user's avatar and name. Row and button clicks lead to other activities, the device firmware
 * update flow, a factory-reset command over Bluetooth, or logout. When the host activity
 * implements OnFragmentInteractionListener, it is asked to read battery and version when the view
 * is created and each time the fragment is shown again; it can push results back through
 * updateBattery, updateVersion and changeUpdateStatus, whose stored values checkVersion later
 * reads. onCreate reads the two arguments set by newInstance, onCreateView binds views before init
 * runs, and onDestroyView disposes the pending user-state request before unbinding.
 */
package com.zallelin.jclifexd.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.jclifexd.NetWork.NetWorkUtil;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.activity.AboutUsActivity;
import com.zallelin.jclifexd.activity.ActivitiesActivity;
import com.zallelin.jclifexd.activity.AutoHeartActivity;
import com.zallelin.jclifexd.activity.BPCalibrationActivity;
import com.zallelin.jclifexd.activity.BindDeviceActivity;
import com.zallelin.jclifexd.activity.BindDeviceListActivity;
import com.zallelin.jclifexd.activity.DeviceSettingActivity;
import com.zallelin.jclifexd.activity.FeedBackActivity;
import com.zallelin.jclifexd.activity.FileUpdateActivity;
import com.zallelin.jclifexd.activity.GoalActivity;
import com.zallelin.jclifexd.activity.LoginActivity;
import com.zallelin.jclifexd.activity.NotificationlistActivity;
import com.zallelin.jclifexd.activity.RankActivity;
import com.zallelin.jclifexd.activity.TeamperformanceActivity;
import com.zallelin.jclifexd.activity.ThirdDataActivity;
import com.zallelin.jclifexd.activity.UserInfoActivity;
import com.zallelin.jclifexd.adapter.RecyclerViewBaseAdapter;
import com.zallelin.jclifexd.adapter.SettingAdapter;
import com.zallelin.jclifexd.ble.BleManager;
import com.zallelin.jclifexd.daoManager.BindDeviceInfoDaoManager;
import com.zallelin.jclifexd.daoManager.GpsDataDaoManager;
import com.zallelin.jclifexd.daoManager.HealthDataDaoManager;
import com.zallelin.jclifexd.daoManager.HeartDataDaoManager;
import com.zallelin.jclifexd.daoManager.PathRecordDaoManager;
import com.zallelin.jclifexd.daoManager.SleepDataDaoManager;
import com.zallelin.jclifexd.daoManager.StepDataDaoManager;
import com.zallelin.jclifexd.daoManager.StepDetailDataDaoManager;
import com.zallelin.jclifexd.daoManager.UserInfoDaoManager;
import com.zallelin.jclifexd.model.QueryUserStatemsg;
import com.zallelin.jclifexd.model.UserInfo;
import com.zallelin.jclifexd.utils.ImageUtils;
import com.zallelin.jclifexd.utils.SharedPreferenceUtils;
import com.zallelin.jclifexd.utils.Utils;
import com.zallelin.jclifexd.view.HeadCircleView;
import com.zallelin.jclifexd.view.TipsDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Settings screen. Use the {@link SettingFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SettingFragment extends BaseFragment implements RecyclerViewBaseAdapter.OnItemClickListener {
    private static final String TAG = "SettingFragment";
    /**
     * Argument keys: the version key's value ends up in mParam1, and the battery key's value in
     * mParam2, which init hands to the adapter as the first battery text.
     */
    private static final String ARG_PARAM_Version = "param1";
    private static final String ARG_PARAM_BATTERY = "param2";


    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;
    private SettingAdapter settingAdapter;
    /**
     * Firmware file path set by updateVersion and sent to FileUpdateActivity by checkVersion; it
     * stays null until updateVersion has been called.
     */
    private String updateFilePath;
    private String deviceVersion;
    private String otaPath;
    private String updateFileName="firmware.zip";
    /**
     * Set only by changeUpdateStatus; checkVersion offers an update only while this is true.
     */
    private boolean isNeedUpdate;
    /**
     * Holds only the most recent group-rank state request, so onDestroyView can dispose it before
     * the view goes away.
     */
    private Disposable queryUserStateDisposable;

    @BindView(R.id.RecyclerView)
   RecyclerView RecyclerView_setting;
    @BindView(R.id.bt_setting_activity)
    Button btSettingActivity;
    @BindView(R.id.bt_setting_rank)
    Button btSettingRank;
    @BindView(R.id.bt_setting_status)
    Button btSettingStatus;
    @BindView(R.id.bt_group_rank)
    Button btGroupRank;
    Unbinder unbinder;
    @BindArray(R.array.array_setting)
     String [] arraySetting;
     AlertDialog alertDialogCharge;
    @BindView(R.id.iv_setting_icon)
    ImageView ivSettingIcon;
    @BindView(R.id.bt_setting_name)
    Button btSettingName;

    public SettingFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment SettingFragment.
     */
    public static SettingFragment newInstance(String param1, String param2) {
        SettingFragment fragment = new SettingFragment();
        Bundle args = new Bundle();
        // param1 is stored under the version key and param2 under the battery key, and both are
        // read back in onCreate.
        args.putString(ARG_PARAM_Version, param1);
        args.putString(ARG_PARAM_BATTERY, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built with the public constructor, which
        // leaves both params null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM_Version);
            mParam2 = getArguments().getString(ARG_PARAM_BATTERY);
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
         // Views and the settings string array must be bound before init, because init reads
         // arraySetting and RecyclerView_setting; the unbinder is released in onDestroyView.
         unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        // canScrollVertically returns false, so the list never scrolls on its own.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Item positions follow the order of array_setting, and onItemClick relies on that order
        // when it maps a position to an action.
        settingAdapter = new SettingAdapter(Arrays.asList(arraySetting));
        settingAdapter.setOnItemClickListener(this);
        RecyclerView_setting.setAdapter(settingAdapter);
        RecyclerView_setting.setLayoutManager(linearLayoutManager);

        // Shows the battery passed in the arguments at once, then asks the host for a fresh
        // reading; mListener is set only when onAttach found that the host implements the
        // interface.
        settingAdapter.setBattery(mParam2);
        if (mListener!=null){
            mListener.readBatteryAndVersion();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the avatar and name every time the fragment resumes.
        updateUserInfo();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    public void updateUserInfo() {
        // This method is public and can be called at any time, so it returns early when the
        // fragment is not attached, because getActivity would give no activity to work with.
        if(!isAdded()){
            return;
        }
        String uId = NetWorkUtil.getUserId();
        UserInfo userByUid = UserInfoDaoManager.getUserByUid(uId);
        // For a user with no stored record, an empty UserInfo keyed by the current user id is
        // inserted, so later reads find one.
        if(userByUid==null){
            userByUid=new UserInfo();
            userByUid.setUserId(NetWorkUtil.getUserId());
            UserInfoDaoManager.insertUser(userByUid);
        }
        Uri iconUri = ImageUtils.getIconUri(getActivity(), userByUid.getUserId());

        String name  = userByUid.getName();
        Bitmap bitmap = ImageUtils.findHeadBitmap(getActivity(), iconUri);
        // A local head bitmap wins; without one, the stored icon path is loaded through Glide with
        // a circle crop and falls back to user_icon on error. If neither exists, the image view
        // keeps whatever it showed before.
        if (bitmap == null) {
            // ivSettingIcon is null once onDestroyView has unbound the views; returning here also
            // skips the name update.
            if(ivSettingIcon==null){
                return;
            }
            if(!TextUtils.isEmpty(userByUid.getIconPath())) {
                Glide.with(getActivity()).load(userByUid.getIconPath())
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .error(R.drawable.user_icon)
                        .into(ivSettingIcon);
            }

        }else {
            HeadCircleView view = new HeadCircleView(bitmap);
            if(ivSettingIcon==null){
                return;
            }
            ivSettingIcon.setImageDrawable(view);
        }


        // A null or empty name is shown as blank text.
        if(TextUtils.isEmpty(name)) {
            name = "";
        }

        btSettingName.setText(name);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the host reference stops init and onHiddenChanged from calling into a detached
        // activity.
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing stops onNext of the last request from starting an activity after the view is
        // destroyed.
        if (queryUserStateDisposable != null) {
            queryUserStateDisposable.dispose();
        }
        unbinder.unbind();
    }

    /**
     * Implemented by the host activity so this fragment can ask it to
     * read the device battery and firmware version.
     */
    public interface OnFragmentInteractionListener {
        void readBatteryAndVersion();
    }

    @Override
    public void onItemClick(int position) {
        // Ignores rapid repeated taps, as judged by Utils.isFastClick.
        if (Utils.isFastClick()) {
            return;
        }
        // Positions match entries of array_setting; positions without a case, such as 1 and 10, do
        // nothing here.
        switch (position) {
            case 0:
                String address = SharedPreferenceUtils.getSpString("ADDRESS_02");
                int bindDeviceCount = BindDeviceInfoDaoManager.queryAllData().size();
                Class<?> aClass = null;
               // With no bound device in the database, opens the binding screen; with one or more,
               // opens the list of bound devices.
               if (bindDeviceCount==0){
                    aClass = BindDeviceActivity.class;
               }else {
                   aClass = BindDeviceListActivity.class;
               }
                startActivity(aClass);
                break;
            case 2:
                startActivity(UserInfoActivity.class);
                break;
            case 3:
                startActivity(GoalActivity.class);
                break;
            case 4:
                startActivity(AutoHeartActivity.class);
                break;
            case 5:
                startActivity(DeviceSettingActivity.class);
                break;
                case 6:
                startActivity(ThirdDataActivity.class);
                break;
            case 7:
                checkVersion();
                break;
            case 8:
                showResetDialog();
                break;
            case 9:
                startActivity(BPCalibrationActivity.class);
                break;
            case 11:
                startActivity(AboutUsActivity.class);
                break;
            case 12:
                startActivity(FeedBackActivity.class);
                break;
            case 13:
                exitLogin();
                break;
        }

    }

    private void exitLogin() {
        getActivity().finish();
        // The login flag is stored as false before the login screen is opened.
        SharedPreferenceUtils.setSpBoolean("lOGIN_02",false);
        startActivity(LoginActivity.class);
    }


    /**
     * Not connected shows a disconnected toast, and connected without a pending update shows an
     * up-to-date toast. With an update pending, a battery above 20 opens the update screen and
     * anything lower opens the low-battery dialog: for example, 21 opens FileUpdateActivity and 20
     * shows the charge dialog.
     */
    private void checkVersion() {
        boolean connected = BleManager.getInstance().isConnected();

        if (connected) {
            if (isNeedUpdate) {
                int battery = settingAdapter.getBattery();
                if (battery > 20) {
                    //显示带有文件地址的activity
                    showUpdateDialog(updateFilePath, battery);
                } else {
                    showChargeDialog();
                }

            } else {
                showToast(getString(R.string.Latest_Version_Already));
            }

        } else {
            showToast(getString(R.string.Bluetooth_Disconnected));
        }
    }

    private void showChargeDialog() {
        // A single-button notice: the cancel button is hidden, so the dialog only informs.
        TipsDialog tipsDialog = new TipsDialog(getActivity(), R.style.zallelinDialog_style);
        tipsDialog.setTitle(getString(R.string.low_battery_title));
        tipsDialog.setContent(getString(R.string.Low_battery_caution_content));
        tipsDialog.setConfimText(getString(R.string.low_battery_ok));
        tipsDialog.setButtonCancelGone();
        tipsDialog.show();
    }

    /**
     * 显示OTA界面
     *
     *  otaPath  下载后的文件地址
     * */
    private void showUpdateDialog(String otaPath, int currentPower) {
        // The extras carry the otaPath parameter (not the otaPath field), the version stored by
        // updateVersion and the battery level that checkVersion already checked.
        Intent intent = new Intent(getActivity(), FileUpdateActivity.class);
        intent.putExtra("key_url",otaPath);
        intent.putExtra("key_version",deviceVersion);
        intent.putExtra("key_battery",currentPower);
        startActivity(intent);


    }




    /**
     * 显示恢复出厂设置dialog
     * */
    private void showResetDialog() {
        // The connection is checked before the dialog opens, and the reset command goes out only
        // when the user confirms.
        boolean connected = BleManager.getInstance().isConnected();
        if (connected){
        TipsDialog resetDialog = new TipsDialog(getActivity(),R.style.zallelinDialog_style);
        resetDialog.setTipsConfimListener(new TipsDialog.TipsConfimListener() {
            @Override
            public void onConfim() {
                sendData(SendCmdState.SET_FACTORY);
            }
        });
        resetDialog.show();
        }else {
            showToast(getString(R.string.Bluetooth_Disconnected));
        }
    }


    /**
     * Empties seven local tables for GPS, heart, health, path record, sleep, step detail and step
     * data; device bindings and user info are left alone.
     */
    private void deleteAllData(){
        GpsDataDaoManager.deleteAll();
        HeartDataDaoManager.deleteAll();
        HealthDataDaoManager.deleteAll();
        PathRecordDaoManager.deleteAll();
        SleepDataDaoManager.deleteAll();
        StepDetailDataDaoManager.deleteAll();
        StepDataDaoManager.deleteAll();
    }
    @OnClick({R.id.bt_setting_activity, R.id.bt_setting_rank, R.id.bt_setting_status, R.id.bt_group_rank,R.id.iv_setting_icon,R.id.info_notification})
    public void onViewClicked(View view) {
        // A second guard against rapid taps, on top of the debouncing listener attached by the
        // binding class.
        if (Utils.isFastClick()) {
            return;
        }
        // bt_setting_status is bound for clicks but has no case here, so its clicks do nothing.
        switch (view.getId()) {
            case R.id.bt_setting_activity:
                // The activity and rank screens open only when Utils.checkNetWork reports a
                // connection; otherwise a toast is shown.
                if(Utils.checkNetWork(getActivity())){
                    startActivity(ActivitiesActivity.class);
                }else {
                    showToast(getActivity().getString(R.string.Network_not_availa));
                }
                break;
            case R.id.bt_setting_rank:
                if(Utils.checkNetWork(getActivity())){
                    startActivity(RankActivity.class);
                }else {
                    showToast(getActivity().getString(R.string.Network_not_availa));
                }

                break;
            case R.id.bt_group_rank:

                if(Utils.checkNetWork(getActivity())){
                    // The group-rank button first asks the server for the user's state, and onNext
                    // picks the screen to open.
                    QueryUserState();
                }else {
                    showToast(getActivity().getString(R.string.Network_not_availa));
                }
                break;
            case R.id.iv_setting_icon:
                Log.i(TAG, "onViewClicked: ");
                startActivity(UserInfoActivity.class);
                break;
           case R.id.info_notification:
                startActivity(NotificationlistActivity.class);
                break;
        }
    }

    private void QueryUserState() {
        // The request body holds only the current user id under the key uid.
        Map<String , Object> map  = new HashMap<>();
        map.put("uid",NetWorkUtil.getUserId());
        // Runs the request on the io scheduler and delivers results on the main thread, where
        // starting activities and showing toasts are allowed.
        NetWorkUtil.getInstance().getZallelinApi()
                .getqueryUserState(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QueryUserStatemsg>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        queryUserStateDisposable = d;
                    }

                    @Override
                    public void onNext(QueryUserStatemsg msg) {
                        Intent intent;

                        // A state equal to no opens ActivitiesActivity; any other value opens
                        // TeamperformanceActivity.
                        if(msg.getData().getState().equals("no")){
                            intent = new Intent(getActivity(), ActivitiesActivity.class);
                        }else{
                            intent = new Intent(getActivity(), TeamperformanceActivity.class);
                        }
                            startActivity(intent);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure is logged and reported to the user as network unavailable.
                        Log.e(TAG, "QueryUserState: ", e);
                        showToast(getString(R.string.Network_not_availa));
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    public void updateBattery(String hundredBatteryEvent) {
        // Before the fragment is attached, the battery text is only logged and not shown.
        if (isAdded()){
            settingAdapter.setBattery(hundredBatteryEvent);
        }

        Log.i(TAG, "updateBattery: "+hundredBatteryEvent);

    }
    public void updateVersion(String otaPath,String version){
        version.replace(".","");
        // Stored for checkVersion and showUpdateDialog, which pass them to FileUpdateActivity.
        updateFilePath =otaPath;
        deviceVersion =version;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again asks the host for fresh battery and version readings.
        if (!hidden&&mListener!=null){
            mListener.readBatteryAndVersion();
        }
    }

    public void changeUpdateStatus(boolean isNeedUpdate) {
        // Before init creates the adapter, the call is ignored entirely, so isNeedUpdate keeps its
        // old value and checkVersion reports the latest version.
        if (settingAdapter==null){
            return;
        }
        this.isNeedUpdate=isNeedUpdate;
        settingAdapter.setNeedUpdate(isNeedUpdate);
    }
}
