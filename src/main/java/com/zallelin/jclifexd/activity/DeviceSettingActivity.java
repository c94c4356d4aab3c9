/*
 * Shows the watch settings screen. It loads the stored unit and time-format choices, asks the
 * connected device for its current settings, and writes any change the user makes back to the
 * device. Each radio group and the lift-the-wrist switch lead to setDeviceInfo, which reads every
 * control again and sends the full parameter set in one SET_DEVICE_INFO command. Device replies
 * come through dataCallback, which sets the same controls while isReceiver is true, so those
 * programmatic changes are not sent back. Navigation buttons open other screens, and the camera
 * screen opens only after the camera permission is granted.
 */
package com.zallelin.jclifexd.activity;

import android.Manifest;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.DeviceBaseParameter;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.app.MyApplication;
import com.zallelin.jclifexd.model.EnableData;
import com.zallelin.jclifexd.utils.PermissionsUtil;
import com.zallelin.jclifexd.utils.ScreenUtils;
import com.zallelin.jclifexd.utils.SharedPreferenceUtils;
import com.zallelin.jclifexd.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DeviceSettingActivity extends BaseActivity {
    @BindView(R.id.bt_goal_back)
    Button btGoalBack;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.text_item_other)
    TextView textItemOther;
    @BindView(R.id.RadioButton_km)
    RadioButton RadioButtonKm;
    @BindView(R.id.RadioButton_mile)
    RadioButton RadioButtonMile;
    @BindView(R.id.RadioGroup_distance)
    RadioGroup RadioGroupDistance;
    @BindView(R.id.RadioButton_12)
    RadioButton RadioButton12;
    @BindView(R.id.RadioButton_24)
    RadioButton RadioButton24;
    @BindView(R.id.RadioGroup_timemode)
    RadioGroup RadioGroupTimemode;
    @BindView(R.id.bt_to_clock)
    Button btToClock;
    @BindView(R.id.bt_to_notify)
    Button btToNotify;
    @BindView(R.id.RadioButton_brightness0)
    RadioButton RadioButtonBrightness0;
    @BindView(R.id.RadioButton_brightness1)
    RadioButton RadioButtonBrightness1;
    @BindView(R.id.RadioButton_brightness2)
    RadioButton RadioButtonBrightness2;
    @BindView(R.id.RadioGroup_brightness)
    RadioGroup RadioGroupBrightness;
    @BindView(R.id.SwitchCompat_Lift_the_wrist)
    SwitchCompat SwitchCompatLiftTheWrist;
    @BindView(R.id.RadioButton_left)
    RadioButton RadioButtonLeft;
    @BindView(R.id.RadioButton_right)
    RadioButton RadioButtonRight;
    @BindView(R.id.RadioGroup_hand)
    RadioGroup RadioGroupHand;
    @BindView(R.id.SwitchCompat_findPhone)
    SwitchCompat SwitchCompatFindPhone;
    @BindView(R.id.bt_toCamera)
    Button btToCamera;
    @BindView(R.id.ll_brightness)
    LinearLayout llBrightness;
    @BindView(R.id.ll_wrist)
    LinearLayout llWrist;
    @BindView(R.id.tv_serchdevice)
    TextView tvSerchdevice;
    @BindView(R.id.ll_findphone)
    LinearLayout llFindphone;
    @BindView(R.id.bt_toWatchStyle)
    Button btToWatchStyle;
    @BindView(R.id.ll_hand)
    LinearLayout llHand;
    private static final String TAG = "DeviceSettingActivity";
    public static final String Enable_Type = "Enable_Typepublic ";
    public static final String KEY_Unit = "Unit";
    private boolean enable_Chronograph;

    private boolean enable_TimeMode;
    private boolean enable_DistanceUnit;
    boolean enable;
    private boolean enable_Lift_the_wrist;

    private boolean enable_Camera;
    // True while the UI is being updated from device data, so no settings are sent back
    private boolean isReceiver;
    public static final String KEY_Device = "Device";
    List<EnableData> enableDataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife can only bind after setContentView has inflated the layout, and it must bind
        // before init, because init uses the bound fields.
        setContentView(R.layout.activity_enable);
        ButterKnife.bind(this);
        // initData must run before init, because init checks the radio buttons from the two flags
        // loaded here.
        initData();
        init();
    }


    private void initData() {
        // Stored as true for miles and false for kilometres; when nothing is stored, kilometres is
        // assumed.
        enable_DistanceUnit = SharedPreferenceUtils.getBoolean("DistanceUnit", false);
        // true means 24-hour; when nothing is stored, 24-hour is assumed.
        enable_TimeMode = SharedPreferenceUtils.getBoolean("TimeMode", true);

    }


    private void init() {
        // The watch-style button and the brightness row are shown only when the connected device
        // reports that it supports them.
        btToWatchStyle.setVisibility(MyApplication.getZallelinDevice().needChangeWatchStyle()?View.VISIBLE:View.GONE);
        llBrightness.setVisibility(MyApplication.getZallelinDevice().needChangeBrightless()?View.VISIBLE:View.GONE);
        ivShare.setVisibility(View.GONE);
        btGoalBack.setText(R.string.Device_Setting);
        ScreenUtils.setTitleTypeface(btGoalBack);
        // These initial checks happen before the listeners below are attached, so restoring stored
        // values sends nothing to the device.
        RadioGroupTimemode.check( enable_TimeMode ? R.id.RadioButton_24 : R.id.RadioButton_12);
        RadioGroupDistance.check(enable_DistanceUnit ? R.id.RadioButton_mile : R.id.RadioButton_km);
        RadioGroupTimemode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Any id other than the 24-hour button, including the 12-hour one, stores false.
                boolean b = false;
                switch (i) {
                    case R.id.RadioButton_24:
                        b = true;
                        break;

                    default:
                        break;

                }
                SharedPreferenceUtils.setSpBoolean("TimeMode", b);
                setDeviceInfo();
            }
        });
        RadioGroupDistance.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // An id that matches neither button leaves disUnit false, which means kilometres.
                boolean disUnit =false;
                switch (i) {
                    case R.id.RadioButton_km:
                        disUnit =false;
                        break;
                    case R.id.RadioButton_mile:
                        disUnit =true;
                        break;

                }
                SharedPreferenceUtils.setSpBoolean("DistanceUnit", disUnit);
                setDeviceInfo();
            }
        });
        // Hand and brightness choices are not saved in preferences here; they live only in these
        // controls and on the device.
        RadioGroupHand.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                setDeviceInfo();
            }
        });
        RadioGroupBrightness.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                setDeviceInfo();
            }
        });
        // The find-phone switch only saves its state locally, while the lift-the-wrist switch also
        // triggers a send to the device (see registerSwitchListener).
        registerSwitchListener(SwitchCompatFindPhone, "KEY_Find_Phone", true);
        registerSwitchListener(SwitchCompatLiftTheWrist, "Lift_the_wrist", false);

        // This request is sent last, after every listener is attached; the GET_DEVICE_INFO case of
        // dataCallback fills the controls from the result.
        sendData(SendCmdState.GET_DEVICE_INFO);
    }

    /**
     * Maps the checked brightness button to the level value sent to the device: 0, 9 or 15. With
     * nothing checked, getCheckedRadioButtonId returns -1, which falls to default and gives 0.
     * setBrightnessLevelStatus performs the reverse mapping.
     */
    private int getBrightnessLevel(){
        int i=0;
        switch (RadioGroupBrightness.getCheckedRadioButtonId()) {
            case R.id.RadioButton_brightness0:
                i=0;
                break;
            case R.id.RadioButton_brightness1:
                i=9;
                break;
            case R.id.RadioButton_brightness2:
                i=15;
                break;

            default:
                break;

        }
        return i;
    }


    /**
     * Builds a complete parameter set from the current state of every control, so a change to one
     * setting resends all of them. Example: km, right hand, wrist on, middle brightness and
     * 12-hour give distanceUnit false, handleState false, rainHand true, brightness 9 and showHour
     * true.
     */
    private void setDeviceInfo(){
        // Returns early while dataCallback is applying device values, because each check or
        // setChecked there fires the listeners that call this method.
        if (isReceiver){
            return;
        }
        DeviceBaseParameter deviceBaseParameter=new DeviceBaseParameter();
        // true only when the mile button is checked; km or no selection gives false.
        boolean disUnit= RadioGroupDistance.getCheckedRadioButtonId() == R.id.RadioButton_km ? false : RadioGroupDistance.getCheckedRadioButtonId() == R.id.RadioButton_mile ? true : false;
        deviceBaseParameter.setDistanceUnit(disUnit);
        deviceBaseParameter.setHandleState( RadioGroupHand.getCheckedRadioButtonId() == R.id.RadioButton_left?true:false);
        deviceBaseParameter.setRainHandEnable(SwitchCompatLiftTheWrist.isChecked());
        deviceBaseParameter.setBrightnessLevel(getBrightnessLevel());
        // showHour is true for the 12-hour button, which matches dataCallback, where hourState 1
        // selects the 12-hour button.
        boolean hourMode=RadioGroupTimemode.getCheckedRadioButtonId()==R.id.RadioButton_12?true:false;
        deviceBaseParameter.setShowHour(hourMode);
        sendData(SendCmdState.SET_DEVICE_INFO,deviceBaseParameter);
    }


    /**
     * Restores the switch from the preference before attaching the listener, so this initial
     * setChecked writes nothing. Every later toggle saves the new state under key, and only the
     * Lift_the_wrist key also pushes the settings to the device.
     */
    private void registerSwitchListener(SwitchCompat switchView, final String key, boolean defaultState) {
        boolean state = SharedPreferenceUtils.getBoolean(key, defaultState);
        switchView.setChecked(state);
        switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                SharedPreferenceUtils.setSpBoolean(key, b);
                if (key.equals("Lift_the_wrist")){
                    setDeviceInfo();
                }
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @OnClick({ R.id.bt_to_clock, R.id.bt_to_notify, R.id.bt_toCamera,R.id.bt_toWatchStyle })
    public void onViewClicked(View view) {
        // Rapid repeated taps are ignored, so the target screen is not opened twice.
        if (Utils.isFastClick()) return;
        Class<?> classTo=null;
        switch (view.getId()){
            case R.id.bt_to_clock:
                classTo=ClockActivity.class;
                break;
            case R.id.bt_to_notify:
                classTo=NotifySettingActivity.class;
                break;
            case R.id.bt_toWatchStyle:
                classTo=WatchFaceStyleActivity.class;
                break;
            case R.id.bt_toCamera:
                // The camera screen is opened from the permission callback only once permission is
                // granted, and a refusal does nothing. classTo stays null on this path, so the
                // shared startActivity below is skipped.
                PermissionsUtil.requestPermissions(this, new PermissionsUtil.PermissionListener() {
                    @Override
                    public void granted(String s) {
                        startActivity(CameraActivity.class);
                    }

                    @Override
                    public void NeverAskAgain() {

                    }

                    @Override
                    public void disallow(String s) {

                    }
                }, Manifest.permission.CAMERA);
                break;
        }
        if (classTo!=null){
            startActivity(classTo);
        }
    }




    @Override
    public void dataCallback(Map<String, String> data, SendCmdState stateCode) {
        super.dataCallback(data, stateCode);
        switch (stateCode) {
            case GET_DEVICE_INFO:
                // Set before any control changes, because every check and setChecked below fires a
                // listener; it is cleared only after the last one.
                isReceiver = true;
                int hourState = Integer.parseInt(data.get("hourState"));
                int distanceUnit = Integer.parseInt(data.get("distanceUnit"));
                int handleEnable = Integer.parseInt(data.get("handleEnable"));
                int handleSign = Integer.parseInt(data.get("handleSign"));
                setBrightnessLevelStatus(Integer.parseInt(data.get("KBrightnessLevel")));
                RadioGroupTimemode.check(hourState==1 ?R.id.RadioButton_12 : R.id.RadioButton_24);
                RadioGroupDistance.check(distanceUnit==1 ? R.id.RadioButton_mile :  R.id.RadioButton_km);
                RadioGroupHand.check(handleSign==1 ? R.id.RadioButton_left :  R.id.RadioButton_right);
                SwitchCompatLiftTheWrist.setChecked(handleEnable==1);
                isReceiver = false;
                break;
        }
    }

    /**
     * Selects the brightness button for a device level. Values other than 0, 9 and 15 leave the
     * current selection unchanged. Example: 9 checks the middle button.
     */
    private void setBrightnessLevelStatus(int sign){
        switch (sign){
            case 0:
                RadioGroupBrightness.check(R.id.RadioButton_brightness0);
                break;
            case 9:
                RadioGroupBrightness.check(R.id.RadioButton_brightness1);
                break;
            case 15:
                RadioGroupBrightness.check(R.id.RadioButton_brightness2);
                break;
        }
    }

}
