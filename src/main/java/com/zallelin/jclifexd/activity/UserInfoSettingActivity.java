/*
 * Runs a step-by-step profile setup (avatar, nickname, gender, height, weight, birthday), or edits
 * one of those fields when launched with a mode extra. The profile is loaded from the local
 * database into fields in initData, and changeUserInfo shows the widgets for the current step held
 * in count. onClick either advances count or calls saveUserInfo. saveUserInfo copies the fields
 * back into the UserInfo, sends them to the device, updates the database, posts them to the server
 * and then finishes. Avatar changes go through a picker dialog, a permission request, camera or
 * gallery, and a crop, and then come back through onActivityResult for display and multipart
 * upload.
 */
package com.zallelin.jclifexd.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.SetPersonalInfo;
import com.zallelin.jclifexd.NetWork.NetWorkUtil;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.adapter.MyWheelAdapter;
import com.zallelin.jclifexd.daoManager.UserInfoDaoManager;
import com.zallelin.jclifexd.model.NetResultData;
import com.zallelin.jclifexd.model.UserInfo;
import com.zallelin.jclifexd.utils.ImageUtils;
import com.zallelin.jclifexd.utils.PermissionsUtil;
import com.zallelin.jclifexd.utils.SchedulersTransformer;
import com.zallelin.jclifexd.utils.ScreenUtils;
import com.zallelin.jclifexd.utils.SharedPreferenceUtils;
import com.zallelin.jclifexd.utils.StatusBarUtil;
import com.zallelin.jclifexd.utils.Utils;
import com.zallelin.jclifexd.view.EditTextWithDelete;
import com.zallelin.jclifexd.view.HeadCircleView;
import com.zallelin.jclifexd.view.widget.views.OnWheelChangedListener;
import com.zallelin.jclifexd.view.widget.views.WheelView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UserInfoSettingActivity extends BaseActivity {


    /**
     * Views are injected by ButterKnife.bind in onCreate, so none of them may be touched before
     * that call.
     */
    @BindView(R.id.tv_set_userinfo_tips)
    TextView tvSetUserinfoTips;
    @BindView(R.id.wheelView_setuserinfo_1)
    WheelView wheelViewSetuserinfo1;
    @BindView(R.id.wheelView_setuserinfo_2)
    WheelView wheelViewSetuserinfo2;
    /**
     * Third wheel, used only for the day column of the birthday step.
     */
    @BindView(R.id.wheelView_setuserinfo_3)
    WheelView wheelView3;
    @BindView(R.id.et_setuserinfo_name)
    EditTextWithDelete etSetuserinfoName;
    @BindView(R.id.bt_setuserinfo_next)
    Button btSetuserinfoNext;
    @BindView(R.id.iv_icon_usersetting)
    ImageView ivIconUsersetting;
    /**
     * The same radio pair serves both gender and hand, so what a check means depends on count.
     */
    @BindView(R.id.rb_female)
    RadioButton rbFemale;
    @BindView(R.id.rb_male)
    RadioButton rbMale;
    @BindView(R.id.rg_gender)
    RadioGroup rgGender;
    @BindView(R.id.tv_set_userinfo_title)
    TextView tvSetUserinfoTitle;

    @BindArray(R.array.height_labels)
    String[] heightLabels;
    @BindArray(R.array.weight_labels)
    String[] weightLabels;
    @BindArray(R.array.birthday_labels)
    String[] birthdayLabels;

    /**
     * Adapters for the first, second and third wheel. They are rebuilt on every step because each
     * step shows different lists, and saving reads the selected index back from them.
     */
    private MyWheelAdapter wheelAdapter;
    private MyWheelAdapter wheelAdapter2;
    private MyWheelAdapter wheelAdapter3;

    /**
     * Intent extra key; its value is one of the mode_ constants, and when absent the activity runs
     * the full wizard.
     */
    public static final String userinfo_mode = "userinfo_mode";
    /**
     * -1 means wizard mode, where steps advance in order. Any other value is the single step being
     * edited, and the button then saves directly.
     */
    private int mode;

    /**
     * Filled from the string-array resources in initData and shown in the second wheel on the
     * weight step.
     */
    List<String> weightLabelList = new ArrayList<>();
    /**
     * Stays empty in centimetre mode; in feet mode initHeightList fills it with the inch choices
     * "00" to "11".
     */
    List<String> heightLabelList = new ArrayList<>();
    List<String> birthdayLabelList = new ArrayList<>();

    /**
     * Year, month and day choices as zero-padded strings, so a stored birthday like "yyyy-MM-dd"
     * can be matched with indexOf; changeDayOfMonth replaces monthList and dayList when the
     * selection changes.
     */
    List<String> yearList = new ArrayList<>();
    List<String> dayList = new ArrayList<>();
    List<String> monthList = new ArrayList<>();

    /**
     * Height choices are centimetres "30" to "241", or feet "01" to "07"; weight choices are kg 5
     * to 255, or lb 10 to 562.
     */
    List<String> heightList = new ArrayList<>();
    List<String> weightList = new ArrayList<>();

    /**
     * Working copy of the profile. Steps and listeners edit these fields, and saveUserInfo writes
     * all of them back at once; height and weight are always stored in cm and kg, and heightLabel
     * holds the inch wheel index in feet mode.
     */
    int height, heightLabel, weight, weightLabel, age;
    String birthday;
    /**
     * 0 means male or left hand and 1 means female or right hand, matching the radio listener in
     * initView.
     */
    int gender, hand;

    private String name;

    //0 设置头像，1 设置昵称，2 设置性别，3 设置身高，4 设置体重 5 设置生日 6 左右手切换
    int count = 0;
    /**
     * Step indexes; each one also indexes titleArrays and the visibility rules in showVisibility.
     */
    public static final int mode_icon = 0;
    public static final int mode_nickname = 1;
    public static final int mode_gender = 2;
    public static final int mode_height = 3;
    public static final int mode_weight = 4;
    public static final int mode_birthday = 5;
    public static final int mode_hand = 6;
    /**
     * Positions passed to requestCameraAndStoragePermissions to pick camera or gallery.
     */
    int PositionCamera = 0;
    int PositionPicture = 1;

    private static final String TAG = "UserInfoSettingActivity";

    /**
     * Target of the camera capture; onActivityResult reads it back for request 5001, so it must be
     * set before the camera opens.
     */
    private Uri caremaUri;
    private Bitmap bm;
    private AlertDialog iconDialog;

    /**
     * Crop destination for the avatar, set by setHeadIcon from the user id; the crop calls in
     * onActivityResult rely on it having been set already.
     */
    Uri iconUri;
    private String nickName;
    private NumberFormat nf;
    /**
     * Units read from shared preferences: 0 is centimetres or kilograms, 1 is feet and inches or
     * pounds.
     */
    private int heightUnit;
    private int weightUnit;
    private boolean isFirst;
    AlertDialog unitDialog;
    /**
     * Stored height in whole feet and rounded leftover inches, computed by initHeightList to
     * preselect the two wheels in feet mode.
     */
    private int intFloot;
    private int intInch;
    private UserInfo userInfo;
    private HeadCircleView circleView;
    /**
     * Step tips and titles from resources, indexed by step number.
     */
    String[] tipsArrays;
    String[] titleArrays;
    /**
     * Initial wheel positions parsed from the stored birthday; indexOf gives -1 when the string is
     * not in the list.
     */
    private int yearItem;
    private int monthItem;
    private int dayItem;
    private int currentItem;

    /**
     * ButterKnife.bind must come before initData, which sets up bound views. initData must come
     * before initView, which uses the year list and name loaded there.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info_setting);
        // If a dark status bar theme cannot be applied, a translucent black status bar is used
        // instead.
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
        ButterKnife.bind(this);
        initData();
        initView();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Called on every step change; when the listener reports both permissions granted, the avatar
     * is reloaded through setHeadIcon.
     */
    private void requestPermissions() {
        PermissionsUtil.requestPermissions(this, new PermissionsUtil.PermissionListener() {
            @Override
            public void granted(String permission) {
                setHeadIcon();
            }

            @Override
            public void disallow(String permission) {

            }

            @Override
            public void NeverAskAgain() {

            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /**
     * Loads the profile and builds all wheel lists. If no record exists for the current user id,
     * an empty UserInfo is inserted so later updates have a row to write to.
     */
    private void initData() {
        etSetuserinfoName.setTypeface(Typeface.createFromAsset(getAssets(), "SourceHanSansCN-Regular.ttf"));

        nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(0);
        nf.setGroupingUsed(false);

        // A mode extra starts the activity directly on that step and turns the button into a
        // confirm that saves at once.
        mode = getIntent().getIntExtra(userinfo_mode, -1);
        if (mode != -1) {
            count = mode;
            btSetuserinfoNext.setText(getString(R.string.Confirm));
        }
        name = "";
        tipsArrays = getResources().getStringArray(R.array.set_userinfo_tips);
        titleArrays = getResources().getStringArray(R.array.set_userinfo_title);

        weightLabelList.addAll(Arrays.asList(weightLabels));
        birthdayLabelList.addAll(Arrays.asList(birthdayLabels));

        // getListData excludes the upper bound, so this yields 1900 through the current year, and
        // 1..13 yields months "01" to "12".
        yearList = getListData(1900, Calendar.getInstance().get(Calendar.YEAR) + 1);
        monthList = getListData(1, 13);

        String userId = NetWorkUtil.getUserId();
        userInfo = UserInfoDaoManager.getUserByUid(userId);
        if (userInfo == null) {
            userInfo = new UserInfo();
            userInfo.setUserId(userId);
            UserInfoDaoManager.insertUser(userInfo);
        }

        age = userInfo.getAge();
        gender = userInfo.getGender();
        hand = userInfo.getHand();
        name = userInfo.getName();
        height = userInfo.getHeight();
        weight = userInfo.getWeight();
        birthday = userInfo.getBirthday();

        heightLabel = userInfo.getHeightLabel();
        weightLabel = userInfo.getWeightLabel();
        nickName = userInfo.getName();

        initHeightList();
        initWeightList();
        // Requires a non-null birthday with at least three dash-separated parts, or the split or
        // indexing fails. The day list is sized from the stored year and month; for February of a
        // leap year, getMaxDayOfMonth(year, 1) gives 29, so the days are "01" to "29".
        String[] split = birthday.split("-");

        yearItem = yearList.indexOf(split[0]);
//        设置初始月item
        monthItem = monthList.indexOf(split[1]);
//        设置初始日item
        dayList = getListData(1, getMaxDayOfMonth(Integer.parseInt(split[0]), Integer.parseInt(split[1]) - 1) + 1);
        dayItem = dayList.indexOf(split[2]);
        if (!TextUtils.isEmpty(name)) etSetuserinfoName.setText(name);
    }

    /**
     * Picks the height unit from preferences and rebuilds the lists to match. In feet mode it also
     * splits the stored centimetres into feet and inches for preselection.
     */
    private void initHeightList() {
        heightUnit = SharedPreferenceUtils.getInteger("KEY_UNIT_HEIGHT_02", 0);

        heightList = heightUnit == 0 ? getListData(30, 242) : getListData(1, 8);

        if (heightUnit == 1) {
            heightLabelList = getListData(0, 12);

            // Example: 175 cm gives 175/100/0.3048 = 5.74, so intFloot is 5; the remainder 0.74 ×
            // 12 = 8.9 rounds half up to intInch 9.
            intFloot = (int) (height / 100f / 0.3048f);
            float intInchf = (height / 100f / 0.3048f - intFloot) * 12f;
            intInch = new BigDecimal(intInchf).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();

        }
    }

    private void initWeightList() {
        weightUnit = SharedPreferenceUtils.getInteger("KEY_UNIT_WEIGHT_02", 0);

        // Kilogram choices 5 to 255, or pound choices 10 to 562.
        weightList = weightUnit == 0 ? getListData(5, 256) : getListData(10, 563);
    }

    /**
     * Returns the integers from tempSize inclusive to lastSize exclusive as strings padded to two
     * digits; for example (1, 4) gives "01", "02", "03". Equal bounds give an empty list.
     */
    private List<String> getListData(int tempSize, int lastSize) {
        List<String> listData = new ArrayList<>();
        for (int i = tempSize; i < lastSize; i++) {
            // Padding only changes values below 10, so wheel entries like "05" match stored
            // strings such as a birthday month, but not an unpadded number.
            String firstTime = String.format("%02d", i);
            listData.add(firstTime);
        }
        return listData;
    }

    private void initView() {

        // Nickname length is capped at 10 characters in Chinese and 20 otherwise.
        if (Utils.isZh(this)) {
            etSetuserinfoName.setMaxLength(etSetuserinfoName, 10);
        } else {
            etSetuserinfoName.setMaxLength(etSetuserinfoName, 20);
        }

        wheelAdapter = new MyWheelAdapter(this, yearList, 0, 24, 14);
        wheelViewSetuserinfo1.setViewAdapter(wheelAdapter);

        if (!TextUtils.isEmpty(name)) etSetuserinfoName.setText(name);

        // The listener runs for both the gender step and the hand choice: on the gender step it
        // sets gender, and in any other step it sets hand.
        rgGender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_female:
                        if (count == mode_gender) {
                            gender = 1;
                        } else {
                            hand = 1;
                        }
                        break;
                    case R.id.rb_male:
                        if (count == mode_gender) {
                            gender = 0;
                        } else {
                            hand = 0;
                        }
                        break;
                }
            }
        });

        // Shows the first step: 0 in wizard mode, or the requested mode.
        changeUserInfo();
    }

    /**
     * The next button and the avatar are handled here. isFastClick drops rapid repeat taps, so a
     * double tap cannot skip two steps.
     */
    @OnClick({R.id.bt_setuserinfo_next, R.id.iv_icon_usersetting})
    public void onClick(View view) {
        if (Utils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.bt_setuserinfo_next:
                // In edit mode the single shown field is saved and the activity finishes.
                if (mode != -1) {
                    saveUserInfo();
                } else {
                    if (count == mode_birthday) {
                        // The last wizard step reads all three date wheels into birthday. It then
                        // opens the main screen, clears the first-run flag and saves; saveUserInfo
                        // rebuilds birthday the same way, since count is still mode_birthday.
                        birthday = yearList.get(wheelAdapter.getCurrentItem()) + "" + "-" + monthList.get(wheelAdapter2.getCurrentItem()) + "" + "-" + dayList.get(wheelAdapter3.getCurrentItem()) + "";

                        startActivity(new Intent(this, MainActivity.class));
                        SharedPreferenceUtils.setSpBoolean("KEY_Is_First_02", false);
                        saveUserInfo();
                    } else {
                        // The trimmed nickname is captured on every step, and an empty one blocks
                        // only the nickname step; the step counter then advances and the next
                        // screen is shown.
                        nickName = etSetuserinfoName.getText().toString().trim();
                        if (count == mode_nickname && TextUtils.isEmpty(nickName)) {
                            showToast(getString(R.string.fill_all_info));
                            return;
                        }
                        count++;
                        changeUserInfo();
                    }
                }
                break;
            case R.id.iv_icon_usersetting:
                showChangeIconDialog();
                break;
        }
    }

    /**
     * Cancelled results are ignored. 5001 crops the camera image and 5002 crops the gallery image,
     * both at twice the avatar view size, into iconUri; 5003 means the crop is done, so the avatar
     * is redrawn and uploaded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 5001:
                ImageUtils.cropImage(this, ivIconUsersetting.getWidth() * 2, ivIconUsersetting.getHeight() * 2, caremaUri, iconUri);
                break;
            case 5002:
                Uri uri = data.getData();
                ImageUtils.cropImage(this, ivIconUsersetting.getWidth() * 2, ivIconUsersetting.getHeight() * 2, uri, iconUri);
                break;
            case 5003:
                setHeadIcon();
                updateIcon();
                break;
        }
    }

    /**
     * Shows the avatar from the locally stored head image if one exists. Otherwise it loads the
     * remote icon URL through Glide with a circle crop, falling back to the default icon on error;
     * with neither, the view is left as it is.
     */
    private void setHeadIcon() {
        iconUri = ImageUtils.getIconUri(this, userInfo.getUserId());
        Log.i(TAG, "setHeadIcon: " + iconUri);
        Bitmap bitmap = ImageUtils.findHeadBitmap(this, iconUri);
        if (bitmap == null) {
            if (userInfo != null && !TextUtils.isEmpty(userInfo.getIconPath()))
                Glide.with(this).load(userInfo.getIconPath())
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .error(R.drawable.user_icon)
                        .into(ivIconUsersetting);
        } else {
            bm = bitmap;
            circleView = new HeadCircleView(bm);
            ivIconUsersetting.setImageDrawable(circleView);
        }
    }

    /**
     * Posts the profile only when the user id string is non-empty and a network is connected. The
     * activity finishes in both cases, and the post is asynchronous, so finish does not wait for
     * the server.
     */
    private void uploadUserInfo(String userInfoNum) {
        if (!TextUtils.isEmpty(userInfoNum) && NetWorkUtil.isNetworkConnected(UserInfoSettingActivity.this)) {
            Map<String, String> map = new HashMap<>();
            map.put("birthday", "" + birthday);
            map.put("uid", userInfoNum);
            map.put("nickname", TextUtils.isEmpty(nickName) ? "" : nickName);
            map.put("weight", "" + weight);
            map.put("stature", "" + height);
            // The server receives gender as a word, where 0 becomes "male" and anything else
            // "female".
            map.put("gender", gender == 0 ? "male" : "female");
            saveZallelinInfo(map);
            finish();
        } else finish();
    }

    /**
     * Fire-and-forget POST of the profile map. The response is not read and errors are only
     * logged.
     */
    private void saveZallelinInfo(Map<String, String> map) {

        NetWorkUtil.getInstance().getZallelinApi()
                .saveUserInfo(map)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribe(new Observer<NetResultData<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NetResultData<String> stringNetResultData) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Reads the wheel or text input that belongs to the current step into the working fields, then
     * writes every field to the UserInfo. The other fields keep the values loaded in initData or
     * set on earlier steps.
     */
    private void saveUserInfo() {
        switch (count) {
            case mode_birthday:
                birthday = yearList.get(wheelAdapter.getCurrentItem()) + "" + "-" + monthList.get(wheelAdapter2.getCurrentItem()) + "" + "-" + dayList.get(wheelAdapter3.getCurrentItem()) + "";
                break;
            // The weight wheel index maps to a weightList entry. In pound mode the pound value is
            // remembered in preferences and converted to kilograms for storage; in kilogram mode
            // the pound equivalent is stored for the next switch.
            case mode_weight:
                int weightIndex = wheelViewSetuserinfo1.getCurrentItem();
                weightLabel = wheelViewSetuserinfo2.getCurrentItem();
                weight = Integer.valueOf(weightList.get(weightIndex));
                if (weightUnit == 1) {
                    SharedPreferenceUtils.setSpInteger("KEY_En_WEIGHT_02", weight);
                    // Example: 150 lb × 0.454 = 68.1 rounds half up to 68 kg; in the other branch
                    // 68 kg / 0.454 = 149.8 rounds to 150 lb.
                    weight = new BigDecimal(weight * 0.454f).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                } else {
                    SharedPreferenceUtils.setSpInteger("KEY_En_WEIGHT_02", new BigDecimal(weight / 0.454f).setScale(0, BigDecimal.ROUND_HALF_UP).intValue());
                }
                break;
            case mode_gender:
                break;
            // In feet mode the inch index is treated as 0 when unset. Feet × 30.48 plus inches ×
            // 2.54 is truncated to centimetres, so 5 ft 9 in gives 152.4 + 22.86 = 175.26, or 175.
            case mode_height:
                int heightIndex = wheelViewSetuserinfo1.getCurrentItem();
                String heightStr = heightList.get(heightIndex);
                if (heightUnit == 1) {
                    if (heightLabel == -1) heightLabel = 0;
                    String heightLabel = heightLabelList.get(this.heightLabel);
                    float heightFt = Integer.valueOf(heightStr) * 30.48f;
                    float heightInch = Integer.valueOf(heightLabel) * 2.54f;
                    height = (int) (heightFt + heightInch);
                    Log.i(TAG, "onChanged: " + height);
                } else height = Integer.valueOf(heightStr);
                // Runs after the conversion, so the inch index used above is the one from the
                // listener, and the stored label is the second wheel's final position.
                heightLabel = wheelViewSetuserinfo2.getCurrentItem();
                break;
            case mode_nickname:
                // An empty nickname returns before anything is written, so nothing is saved or
                // sent and the activity stays open.
                if (TextUtils.isEmpty(etSetuserinfoName.getText())) {
                    showToast(getResources().getString(R.string.enternickname));
                    return;
                }

                nickName = etSetuserinfoName.getText().toString().trim();
                break;
        }

        userInfo.setBirthday(birthday);
        userInfo.setGender(gender);
        userInfo.setHeight(height);
        userInfo.setWeight(weight);
        userInfo.setName(nickName);
        userInfo.setHand(hand);
        userInfo.setHeightLabel(heightLabel);
        userInfo.setWeightLabel(weightLabel);

        // The order is device first, then local database, then the server upload, which also
        // finishes the activity.
        updateDeviceUserInfo();
        UserInfoDaoManager.updateUser(userInfo);
        uploadUserInfo(String.valueOf(userInfo.getUserId()));
    }

    /**
     * Builds the device command from the saved UserInfo. Age is the current year minus the birth
     * year, from the year part only, and the device sex code is the inverse of gender (0 becomes
     * 1).
     */
    private void updateDeviceUserInfo() {
        SetPersonalInfo personalInfo = new SetPersonalInfo();
        int nowYear = Calendar.getInstance().get(Calendar.YEAR);
        String birthday = userInfo.getBirthday();
        int birthYear = Integer.parseInt(birthday.split("-")[0]);
        float height = userInfo.getHeight();
        float weight = userInfo.getWeight();
        personalInfo.setAge(nowYear - birthYear);
        personalInfo.setHeight((int) height);
        personalInfo.setWeight((int) weight);
        personalInfo.setSex(userInfo.getGender() == 0 ? 1 : 0);
        sendData(SendCmdState.SET_PERSONAL_INFO, personalInfo);
    }

    /**
     * Updates visibility first, then fills the step's widgets, title, and permission-driven avatar
     * refresh. In wizard mode, height and weight first ask for a unit; weight waits for that
     * choice before showWeight runs.
     */
    private void changeUserInfo() {
        showVisibility();
        switch (count) {
            case mode_icon:
                showIcon();
                break;
            case mode_nickname:
                showNickName();
                break;
            case mode_gender:
                showGender();
                break;
            case mode_height:
                showHeight();
                if (mode == -1) showUnitDialog();
                break;
            case mode_weight:
                if (mode == -1) showUnitDialog();
                else showWeight();
                break;
            case mode_birthday:
                showBirthday();
                break;
        }
        changeTv();
        requestPermissions();
    }

    private void changeTv() {
        tvSetUserinfoTitle.setText(titleArrays[count]);
    }

    /**
     * Visibility per step: nickname input only on 1, avatar only on 0, radio group on 2 or 6,
     * first wheel on 3 to 5, and second and third wheels on 5. showHeight shows the second wheel
     * again in feet mode after this runs.
     */
    private void showVisibility() {
        etSetuserinfoName.setVisibility(count == 1 ? View.VISIBLE : View.GONE);
        ivIconUsersetting.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
        if (count == 2 || count == 6)
            rgGender.setVisibility(View.VISIBLE);
        else
            rgGender.setVisibility(View.GONE);

        if (count == 5 || count == 3 || count == 4) {
            wheelViewSetuserinfo1.setVisibility(View.VISIBLE);
        } else {
            wheelViewSetuserinfo2.setVisibility(View.GONE);
            wheelViewSetuserinfo1.setVisibility(View.GONE);
        }

        wheelView3.setVisibility(count == 5 ? View.VISIBLE : View.GONE);
        wheelViewSetuserinfo2.setVisibility(count == 5 ? View.VISIBLE : View.GONE);
    }

    private void showIcon() {
        tvSetUserinfoTips.setText(tipsArrays[0]);
    }

    private void showNickName() {
        tvSetUserinfoTips.setText(tipsArrays[1]);
    }

    private void showGender() {
        rgGender.check(gender == 0 ? R.id.rb_male : R.id.rb_female);
        tvSetUserinfoTips.setText(tipsArrays[2]);
    }

    /**
     * Kept as fields so showWeight can detach them from the wheels when the weight step reuses
     * them.
     */
    OnWheelChangedListener heightLabelListener;
    OnWheelChangedListener heightListener;

    /**
     * Sets up the height wheels: the first wheel holds centimetres or feet, and the second holds
     * inches in feet mode. Either wheel moving recomputes height, so the value is current even in
     * wizard mode, where saving does not read the height wheels.
     */
    private void showHeight() {
        // The inch wheel listener records the new inch index and then recomputes the total height
        // through the main listener.
        heightLabelListener = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheelView, int oldValue, int newValue) {
                heightLabel = wheelViewSetuserinfo2.getCurrentItem();
                heightListener.onChanged(wheelView, oldValue, newValue);
            }
        };

        heightListener = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheelView, int oldItem, int newItem) {
                // Ignores changes once the step has moved on, so a listener still attached cannot
                // overwrite height.
                if (count != mode_height) return;

                int heightIndex = wheelViewSetuserinfo1.getCurrentItem();
                String heightStr = heightList.get(heightIndex);
                if (heightUnit == 1) {
                    if (heightLabel == -1) heightLabel = 0;
                    String heightLabel = heightLabelList.get(UserInfoSettingActivity.this.heightLabel);
                    float heightFt = Integer.valueOf(heightStr) * 30.48f;
                    float heightInch = Integer.valueOf(heightLabel) * 2.54f;
                    height = (int) (heightFt + heightInch);
                    Log.i(TAG, "onChanged: " + heightFt + " " + heightInch);
                } else height = Integer.valueOf(heightStr);
            }
        };
        tvSetUserinfoTips.setText(tipsArrays[3]);

        wheelAdapter = new MyWheelAdapter(this, heightList, 0, 24, 14);
        wheelAdapter2 = new MyWheelAdapter(this, heightLabelList, 0, 24, 14);
        // In centimetre mode the stored height string is matched directly. In feet mode the padded
        // intFloot and intInch from initHeightList select the feet and inch entries instead.
        int heightPosition = heightList.indexOf("" + height);
        if (heightUnit == 1) {
            Log.i(TAG, "showHeight: " + intFloot + " " + intInch);
            heightPosition = heightList.indexOf(String.format("%02d", intFloot));
            heightLabel = heightLabelList.indexOf(String.format("%02d", intInch));

            wheelViewSetuserinfo1.setLabel(getString(R.string.ft));
            wheelViewSetuserinfo2.setVisibility(View.VISIBLE);
            wheelViewSetuserinfo2.setLabel(getString(R.string.inches));
        } else wheelViewSetuserinfo1.setLabel(getString(R.string.cm));
        wheelViewSetuserinfo1.setViewAdapter(wheelAdapter);
        wheelViewSetuserinfo1.setCurrentItem(heightPosition);

        wheelViewSetuserinfo2.setViewAdapter(wheelAdapter2);
        // Listeners are added after the initial positions are set.
        wheelViewSetuserinfo2.setCurrentItem(heightLabel);
        wheelViewSetuserinfo2.addChangingListener(heightLabelListener);
        wheelViewSetuserinfo1.addChangingListener(heightListener);

    }

    /**
     * Detaches the height listeners because the same two wheels now show weight and would
     * otherwise still fire on moves.
     */
    private void showWeight() {
        if (heightListener != null)
            wheelViewSetuserinfo1.removeChangingListener(heightListener);

        if (heightLabelListener != null)
            wheelViewSetuserinfo2.removeChangingListener(heightLabelListener);

        tvSetUserinfoTips.setText(tipsArrays[4]);

        wheelAdapter = new MyWheelAdapter(this, weightList, 0, 24, 14);
        wheelAdapter2 = new MyWheelAdapter(this, weightLabelList, 0, 16, 14);
        // In pound mode the pound value remembered at the last save is preferred. When it is 0 the
        // stored kilograms are converted, for example 68 / 0.454 = 149.8, or 150 lb.
        if (weightUnit == 1) {
            int i = SharedPreferenceUtils.getInteger("KEY_En_WEIGHT_02", 0);
            weight = i == 0 ? new BigDecimal(weight / 0.454f).setScale(0, BigDecimal.ROUND_HALF_UP).intValue() : i;
            wheelViewSetuserinfo1.setLabel(getString(R.string.lb));
        } else wheelViewSetuserinfo1.setLabel(getString(R.string.kg));
        // Unpadded lookup; indexOf gives -1 when the value is not in the list.
        int weightPosition = weightList.indexOf("" + weight);
        wheelViewSetuserinfo1.setViewAdapter(wheelAdapter);
        wheelViewSetuserinfo1.setCurrentItem(weightPosition);

        wheelViewSetuserinfo2.setViewAdapter(wheelAdapter2);
        wheelViewSetuserinfo2.setCurrentItem(weightLabel);

    }

    /**
     * In wizard mode the weight still shown on the wheels is read first, because the adapters are
     * replaced below and the selection would be lost. Pounds are converted to kilograms as in
     * saveUserInfo.
     */
    private void showBirthday() {
        tvSetUserinfoTips.setText(tipsArrays[5]);
        if (mode == -1) {
            int weightIndex = wheelViewSetuserinfo1.getCurrentItem();
            weight = Integer.valueOf(weightList.get(weightIndex));
            if (weightUnit == 1) {
                SharedPreferenceUtils.setSpInteger("KEY_En_WEIGHT_02", weight);
                weight = new BigDecimal(weight * 0.454f).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
            }
            weightLabel = wheelViewSetuserinfo2.getCurrentItem();
        }

        // Year, month and day wheels start at the positions parsed from the stored birthday in
        // initData.
        wheelAdapter = new MyWheelAdapter(this, yearList, yearItem, 24, 14);
        wheelViewSetuserinfo1.setLabel(getString(R.string.birthday_year));
        wheelAdapter2 = new MyWheelAdapter(this, monthList, monthItem, 24, 14);
        wheelViewSetuserinfo2.setLabel(getString(R.string.birthday_month));
        currentItem = yearItem;

        wheelViewSetuserinfo1.setViewAdapter(wheelAdapter);
        wheelViewSetuserinfo2.setViewAdapter(wheelAdapter2);

        wheelAdapter3 = new MyWheelAdapter(this, dayList, dayItem, 24, 14);
        wheelView3.setLabel(getString(R.string.birthday_day));
        wheelView3.setViewAdapter(wheelAdapter3);

        wheelViewSetuserinfo1.setCurrentItem(currentItem);

        // Moving the year or month rebuilds the month and day lists so no future or impossible
        // date can be chosen.
        wheelViewSetuserinfo1.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheelView, int i, int i1) {
                changeDayOfMonth();
            }
        });
        wheelViewSetuserinfo2.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheelView, int i, int i1) {
                changeDayOfMonth();
            }
        });
    }

    // 获取指定年月的天数
    private int getMaxDayOfMonth(int year, int month) {
        // clear() resets every field, so only the given year and zero-based month decide the
        // result; Calendar months start at 0, hence callers pass month - 1.
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        //因为Calendar月从0开始
        calendar.set(Calendar.MONTH, month);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Rebuilds the month and day wheels for the selected year, keeping the chosen index where
     * possible and otherwise clamping it to the last entry.
     */
    private void changeDayOfMonth() {
        final Calendar instance = Calendar.getInstance();
        int yearNow = instance.get(Calendar.YEAR);
        int monthNow = instance.get(Calendar.MONTH);
        int dayNow = instance.get(Calendar.DAY_OF_MONTH);
        String yearStr = yearList.get(wheelAdapter.getCurrentItem());
        // For the current year, months stop at the current month: Calendar months are zero-based,
        // so if the current month index is 3, the bound 3 + 2 = 5 gives "01" to "04".
        monthList = getListData(1, Integer.valueOf(yearStr) == yearNow ? monthNow + 2 : 13);

        int monthCurrentItem = wheelAdapter2.getCurrentItem();
        // If the old month index is beyond the shortened list, it clamps to the last month.
        int monthIndex = monthCurrentItem >= monthList.size() ? monthList.size() - 1 : monthCurrentItem;

        wheelAdapter2 = new MyWheelAdapter(this, monthList, monthIndex, 24, 14);
        wheelViewSetuserinfo2.setLabel(getString(R.string.birthday_month));
        wheelViewSetuserinfo2.setViewAdapter(wheelAdapter2);
        String monthStr = monthList.get(wheelAdapter2.getCurrentItem());

        int maxDayOfMonth = getMaxDayOfMonth(Integer.parseInt(yearStr), Integer.parseInt(monthStr) - 1);
        // For the current year and month, days stop at today; otherwise they run to the month's
        // length, such as 30 for a 30-day month.
        int dayOfMonth = yearNow == Integer.parseInt(yearStr) && Integer.parseInt(monthStr) - 1 == monthNow ?
                dayNow : maxDayOfMonth;
        dayList = getListData(1, dayOfMonth + 1);

        currentItem = wheelAdapter3.getCurrentItem();
        // The day index is clamped the same way, so switching from the 31st to February lands on
        // its last day.
        currentItem = currentItem >= dayList.size() ? dayList.size() - 1 : currentItem;
        wheelAdapter3 = new MyWheelAdapter(this, dayList, currentItem, 24, 14);
        wheelView3.setLabel(getString(R.string.birthday_day));
        wheelView3.setViewAdapter(wheelAdapter3);
    }

    private void showHand() {
        tvSetUserinfoTips.setText(tipsArrays[3]);
        rbFemale.setText("右手");
        rbMale.setText("左手");

        Drawable leftDrawable = getResources().getDrawable(R.drawable.usersetting_lefthand_selector);
        Drawable rightDrawable = getResources().getDrawable(R.drawable.usersetting_righthand_selector);
        leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
        rbMale.setCompoundDrawables(null, leftDrawable, null, null);

        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
        rbFemale.setCompoundDrawables(null, rightDrawable, null, null);

        rgGender.check(this.hand == 0 ? R.id.rb_male : R.id.rb_female);
    }

    /**
     * The picker dialog is built once and reused. Item 1 opens the camera and any other item opens
     * the gallery; cancel only dismisses.
     */
    private void showChangeIconDialog() {
        if (iconDialog == null) {
            iconDialog = new AlertDialog.Builder(UserInfoSettingActivity.this, R.style.appalertdialog)
                    .setItems(R.array.change_icon, (dialog, which) -> {
                        if (which == 1) requestCameraAndStoragePermissions(PositionCamera);
                        else requestCameraAndStoragePermissions(PositionPicture);
                    })
                    .setPositiveButton(getString(R.string.cancel), (dialog, which) -> {
                    })
                    .create();
        }
        iconDialog.show();
        ScreenUtils.setDialogButtonTextColor(iconDialog);
    }

    /**
     * Asks for metric or imperial and cannot be dismissed without choosing. The positive button
     * stores 0 (cm or kg), the negative stores 1 (ft or lb), then the lists and widgets for the
     * current step are rebuilt.
     */
    private void showUnitDialog() {
        String title = getString(R.string.Unit_Selection_title);
        String content = getString(count == mode_height ? R.string.height_unit_text : R.string.weight_unit_text);
        String negativeStr = getString(count == mode_height ? R.string.ft : R.string.lb);
        String positiveStr = getString(count == mode_height ? R.string.cm : R.string.kg);
        unitDialog = new AlertDialog.Builder(UserInfoSettingActivity.this, R.style.appalertdialog)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(positiveStr, (dialog, which) -> {

                    if (count == mode_height) {
                        SharedPreferenceUtils.setSpInteger("KEY_UNIT_HEIGHT_02", 0);
                        initHeightList();
                        showVisibility();
                        showHeight();
                    } else if (count == mode_weight) {
                        SharedPreferenceUtils.setSpInteger("KEY_UNIT_WEIGHT_02", 0);
                        initWeightList();
                        showVisibility();
                        showWeight();
                    }
                })
                .setNegativeButton(negativeStr, (dialog, which) -> {

                    if (count == mode_height) {
                        SharedPreferenceUtils.setSpInteger("KEY_UNIT_HEIGHT_02", 1);
                        initHeightList();
                        showVisibility();
                        showHeight();
                    } else if (count == mode_weight) {
                        SharedPreferenceUtils.setSpInteger("KEY_UNIT_WEIGHT_02", 1);
                        initWeightList();
                        showVisibility();
                        showWeight();
                    }
                })
                .setCancelable(false)
                .create();
        unitDialog.show();
    }

    /**
     * Uploads the cropped avatar file for this user, and does nothing if the file path is null or
     * the file does not exist.
     */
    private void updateIcon() {
        String userNum = userInfo.getUserId();
        File iconPath = ImageUtils.getIconPath(userNum);

        if (iconPath == null || (!iconPath.exists()))
            return;

        Map<String, RequestBody> imgMap = new HashMap<>();
        RequestBody uid = RequestBody.create(MediaType.parse("text/plain"), userNum);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), iconPath);
        // The image goes as multipart part "img", named after the file plus ".png", with the user
        // id as a separate plain-text part.
        MultipartBody.Part body = MultipartBody.Part.createFormData("img", iconPath.getName() + ".png", requestFile);
        imgMap.put("uid", uid);


        // The network call runs on the io scheduler and the result is observed on the main thread.
        // The response code is only logged.
        NetWorkUtil.getInstance().getZallelinApi()
                .updateIcon(body, imgMap)
                .map(new Function<NetResultData<String>, Object>() {
                    @Override
                    public Object apply(NetResultData<String> result) throws Exception {
                        int msgCode = result.getMsgCode();
                        Log.i(TAG, "apply: " + msgCode);
                        if (msgCode == 1) {
                            String data = result.getData();
                        }
                        return new Object();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        Log.i(TAG, "onNext: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    /**
     * Both permissions are requested together. Once granted, the camera path first creates the
     * capture Uri that request 5001 reads back; the gallery path's selection returns as request
     * 5002.
     */
    private void requestCameraAndStoragePermissions(int position) {
        PermissionsUtil.requestPermissions(this, new PermissionsUtil.PermissionListener() {
            @Override
            public void granted(String permission) {
                if (position == PositionCamera) {
                    caremaUri = ImageUtils.createImagePathUri(UserInfoSettingActivity.this, "head");
                    ImageUtils.openCameraImage(UserInfoSettingActivity.this, caremaUri);

                } else if (position == PositionPicture) {
                    ImageUtils.openLocalImage(UserInfoSettingActivity.this);

                }
            }

            @Override
            public void disallow(String permission) {

            }

            @Override
            public void NeverAskAgain() {

            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

}
