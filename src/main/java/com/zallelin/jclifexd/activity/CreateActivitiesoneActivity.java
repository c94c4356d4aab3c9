/*
 * Collects the first page of an activity-creation form and hands it on to
 * CreateActivitiestwoActivity. The page gathers a poster image, a title, a sport type, start, end
 * and sign-up times, and an address, all in the shared `createdmode` object. Bottom dialogs and a
 * time picker write into that object. The poster goes through camera or album, then crop, then
 * upload, and only the URL from a successful upload is stored. A one-shot location fix taken at
 * startup decides which address search screen opens. The next-step button checks every field
 * before passing `createdmode` along and closing this screen.
 */
package com.zallelin.jclifexd.activity;

import android.Manifest;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.zallelin.jclifexd.NetWork.NetWorkUtil;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.daoManager.UserInfoDaoManager;
import com.zallelin.jclifexd.model.Createdmode;
import com.zallelin.jclifexd.model.NetResultData;
import com.zallelin.jclifexd.utils.CoordinateUtil;
import com.zallelin.jclifexd.utils.DateUtil;
import com.zallelin.jclifexd.utils.ImgUtil;
import com.zallelin.jclifexd.utils.ScreenUtils;
import com.zallelin.jclifexd.utils.StatusBarUtil;
import com.zallelin.jclifexd.utils.Utils;
import com.zallelin.jclifexd.view.BottomDialog;
import com.yalantis.ucrop.UCrop;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CreateActivitiesoneActivity extends BaseActivity {

    /**
     * Buttons double as labels: each shows the value picked for its field once a dialog or search
     * screen has set it.
     */
    @BindView(R.id.area_value)
    Button area_value;
    @BindView(R.id.endtime_value)
    Button endtime_value;
    @BindView(R.id.over_value)
    Button over_value;
    @BindView(R.id.starttime_value)
    Button starttime_value;
    @BindView(R.id.typr_value)
    Button typr_value;
    /**
     * Three bottom dialogs are built once in onCreate and reused; their inner views are re-bound
     * each time they are opened.
     */
    BottomDialog sportdailog;
    BottomDialog chosepic;
    BottomDialog starttime;
    @BindView(R.id.poster_img)
    ImageView poster_img;
    @BindView(R.id.info_poster)
    TextView info_poster;
    @BindView(R.id.team_name)
    EditText team_name;
    /**
     * Holds every value this page collects; the time handlers, sport dialog, upload callback and
     * address result all write into it, and the next-step check reads it back.
     */
    Createdmode createdmode;
    TimePickerDialog timePickerDialog;
    /**
     * Stays null until a fix with error code 0 arrives, and the address button refuses to open a
     * search screen until then.
     */
    AMapLocation aMapLocation = null;
    AMapLocationClient aMapLocationClient;
    /**
     * Scratch value for the time dialog: a calendar event sets the day as year-MM-dd, and the time
     * picker appends " HH:mm:00", so month 3, day 5 and 9:07 end in "-03-05 09:07:00" after the
     * year.
     */
    String time = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, so this order is
        // required.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_creteone);
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
        // Binding has to follow setContentView so the annotated view ids can be found in the
        // inflated layout.
        ButterKnife.bind(this);
        sportdailog=new BottomDialog(this,R.layout.dialog_spotype);
        chosepic=new BottomDialog(this,R.layout.dialog_chosepic);
        starttime=new BottomDialog(this,R.layout.dialog_starttime);
        createdmode=new Createdmode();
        // Kept in a field so the listener can stop the same client once a fix arrives, and
        // onDestroy can release it.
        aMapLocationClient=new AMapLocationClient(this);
        // Only a fix with error code 0 is kept and stops further updates; failed fixes leave
        // `aMapLocation` as it was and location keeps running.
        aMapLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                if (amapLocation.getErrorCode() == 0){
                    aMapLocation=amapLocation;
                    aMapLocationClient.stopLocation();
                }

            }
        });

        aMapLocationClient.startLocation();
    }

    @Override
    protected void onDestroy() {
        // Releases the location client so it does not keep running after the screen is gone.
        if (aMapLocationClient != null) {
            aMapLocationClient.onDestroy();
        }
        super.onDestroy();
    }

    @OnClick({R.id.area_value, R.id.iv_back, R.id.over_value, R.id.typr_value, R.id.endtime_value, R.id.create_nextstep, R.id.starttime_value,R.id.poster_img})
    public void onViewClicked(View view) {
        // Taps arriving too quickly after the previous one are dropped, so a double tap cannot
        // open a dialog twice or launch two screens.
        if (Utils.isFastClick()){
            return;
        }
        switch (view.getId()) {
            case R.id.area_value:
                // Points outside China, or points that Utils.isTAiwan or Utils.isXianggan accept,
                // go to the Google search screen; all others go to GaodeSeachAtivity. Both are
                // started with request 6543.
                if (aMapLocation!=null){
                    Log.e("adad",aMapLocation.getLatitude()+"*******"+aMapLocation.getLongitude());
                    if (CoordinateUtil.outOfChina(aMapLocation.getLatitude(), aMapLocation.getLongitude())) {
                        startGoogle();
                    } else {
                        LatLng latLng=new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                        if (Utils.isTAiwan(latLng)||Utils.isXianggan(latLng)){
                            startGoogle();
                        }else {
                            startActivityForResult(new Intent(this, GaodeSeachAtivity.class), 6543);
                        }

                    }
                }else {
                    showToast(getResources().getString(R.string.position_acquisition));
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            // The sign-up time is checked against both the start and the end, so both must be set
            // before its dialog opens.
            case R.id.over_value:
                if (TextUtils.isEmpty(createdmode.getStart())){
                    showToast(getResources().getString(R.string.select_starttime));
                    return;
                }
                if (TextUtils.isEmpty(createdmode.getEnd())){
                    showToast(getResources().getString(R.string.select_endtime));
                    return;
                }
                // The one time dialog is shared by three fields; the type passed next (0 start, 1
                // end, 2 sign-up) decides which field the picked time is written to.
                ShoewTimeDialog();
                getviewstartTime(2);
                break;
            case R.id.typr_value:
                // Tapping again while the dialog is showing closes it instead of reopening it.
                if (sportdailog.isshoeww()){
                    sportdailog.dismiss();
                }else {
                    sportdailog.show();
                    sportdailog.setWithandHeight(this,ScreenUtils.dip2px(this,300));
                    getviewByptype();

                }
                break;
            case R.id.endtime_value:
                ShoewTimeDialog();
                getviewstartTime(1);
                break;
            case R.id.poster_img:
                if (chosepic.isshoeww()){
                    chosepic.dismiss();
                }else {
                    chosepic.show();
                    chosepic.setWithandHeight(this,ScreenUtils.dip2px(this,250));
                    getviewByphotograph();
                }
                break;
            // Fields are checked in a fixed order and the first empty one shows its own message.
            // The poster URL only exists after a successful upload, so a preview alone does not
            // pass.
            case R.id.create_nextstep:
                if (TextUtils.isEmpty(createdmode.getImgUrl())){
                    showToast(getResources().getString(R.string.campaign_poster));
                    return;
                }
                // The title is read from the text box only at this point, so edits are picked up
                // only when the user moves on.
                createdmode.setTitle(team_name.getText().toString());
                if (TextUtils.isEmpty(createdmode.getTitle())){
                    showToast(getResources().getString(R.string.activity_name));
                    return;
                }
                if (TextUtils.isEmpty(createdmode.getSportType())){
                    showToast(getResources().getString(R.string.select_type));
                    return;
                }
                if (TextUtils.isEmpty(createdmode.getStart())){
                    showToast(getResources().getString(R.string.select_starttime));
                    return;
                }
                if (TextUtils.isEmpty(createdmode.getEnd())){
                    showToast(getResources().getString(R.string.select_endtime));
                    return;
                }
                if (TextUtils.isEmpty(createdmode.getSignupTime())){
                    showToast(getResources().getString(R.string.select_registration));
                    return;
                }
                if (TextUtils.isEmpty(createdmode.getAddress())){
                    showToast(getResources().getString(R.string.choice_location));
                    return;
                }
                Intent intent= new Intent(this, CreateActivitiestwoActivity.class);
                // Passing the model as an extra requires Createdmode to be Serializable or
                // Parcelable. Finishing afterwards means Back on the next page does not return
                // here.
                intent.putExtra("createdmode",createdmode);
                startActivity(intent);
                finish();
                break;
            case R.id.starttime_value:
                ShoewTimeDialog();
                getviewstartTime(0);
                break;
        }
    }

    private void startGoogle() {
        Intent intent = new Intent(this, GoogleSeachAtivity.class);
        // Coordinates are sent as strings built by concatenating an empty string, so the search
        // screen must read them back as string extras.
        intent.putExtra("Latitude", aMapLocation.getLatitude() + "");
        intent.putExtra("Longitude", aMapLocation.getLongitude() + "");
        startActivityForResult(intent, 6543);
    }

    /**
     * Toggles the shared time dialog with a 420dp height. Callers re-bind its views straight
     * after, whether it opened or closed.
     */
    private void ShoewTimeDialog() {
        if (starttime.isshoeww()){

            starttime.dismiss();
        }else {
            starttime.show();
            starttime.setWithandHeight(this,ScreenUtils.dip2px(this,420));
        }
    }

    /**
     * Re-binds every control in the time dialog each time it opens. Since setOnClickListener
     * replaces the previous listener, only the latest `type` is in effect. The day comes from the
     * month-change or date-select events, and the confirm button then opens a 24-hour time picker
     * that finishes the value.
     */
    private void getviewstartTime(final int type) {
        // Cleared on each opening so a day picked for a different field is not carried over; until
        // a calendar event fires, it holds no day part.
        time="";
        final CalendarView secelt_run = starttime.getmView().findViewById(R.id.CalendarView_create);
        final Button bt_data = starttime.getmView().findViewById(R.id.bt_data_month_date);
        Button button1 = starttime.getmView().findViewById(R.id.statime_submit);
        ImageView view1 = starttime.getmView().findViewById(R.id.bt_data_month_preMonth);
        ImageView view2 = starttime.getmView().findViewById(R.id.bt_data_month_nextMonth);
        view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                secelt_run.scrollToPre();
            }
        });
        view2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                secelt_run.scrollToNext();
            }
        });
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against opening two time pickers from a quick double tap on confirm.
                if (Utils.isFastClick()){
                    return;
                }
                timePickerDialog = new TimePickerDialog(CreateActivitiesoneActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // Zero-pads both parts, so hour 9 and minute 7 become "09:07" and the
                        // stored value reads "... 09:07:00".
                        String timeText=String.format("%1$02d:%2$02d",hourOfDay,minute);
                        time=time+" "+timeText+":00";
                        switch (type){
                            case 0:
                                // A new start is checked against an existing end with
                                // DateUtil.getTimeExpend. A false result clears `time`, closes
                                // both dialogs and shows an error, leaving the earlier start in
                                // place.
                                if (!TextUtils.isEmpty(createdmode.getEnd())){
                                    if (!DateUtil.getTimeExpend(CreateActivitiesoneActivity.this.time, createdmode.getEnd())) {
                                        CreateActivitiesoneActivity.this.time = "";
                                        timePickerDialog.cancel();
                                        starttime.dismiss();
                                        showToast(getString(R.string.star_timeerror));
                                        return;
                                    }
                                }

                                createdmode.setStart(CreateActivitiesoneActivity.this.time);
                                starttime.dismiss();
                                starttime_value.setText(DateUtil.getCreaetime(CreateActivitiesoneActivity.this,createdmode.getStart()));
                                break;
                            case 1:
                                // Mirrors the start check with the arguments swapped: the existing
                                // start comes first and the new end second.
                                if (!TextUtils.isEmpty(createdmode.getStart())) {
                                    if (!DateUtil.getTimeExpend(createdmode.getStart(), CreateActivitiesoneActivity.this.time)) {
                                        CreateActivitiesoneActivity.this.time = "";
                                        timePickerDialog.cancel();
                                        starttime.dismiss();
                                        showToast(getString(R.string.end_timeerror));
                                        return;
                                    }
                                }
                                createdmode.setEnd(CreateActivitiesoneActivity.this.time);
                                starttime.dismiss();
                                endtime_value.setText(DateUtil.getCreaetime(CreateActivitiesoneActivity.this,createdmode.getEnd()));
                                break;
                            case 2:

                                // A sign-up time is stored only when DateUtil.getInTime accepts it
                                // against the stored start and end; otherwise nothing is saved and
                                // the deadline message is shown.
                                if (DateUtil.getInTime(createdmode.getStart(),createdmode.getEnd(),CreateActivitiesoneActivity.this.time)){
                                    createdmode.setSignupTime(CreateActivitiesoneActivity.this.time);
                                    starttime.dismiss();
                                    over_value.setText(DateUtil.getCreaetime(CreateActivitiesoneActivity.this,createdmode.getSignupTime()));
                                }else {
                                    CreateActivitiesoneActivity.this.time = "";
                                    timePickerDialog.cancel();
                                    starttime.dismiss();
                                    showToast(getString(R.string.deadline));
                                    return;
                                }
                                break;
                        }

                    }
                },Integer.valueOf(DateUtil.getHour()), Integer.valueOf(DateUtil.getMintes()),true);
                timePickerDialog.show();
                // Called after show(), when the dialog's buttons exist and can be recoloured.
                ScreenUtils.setButtonTextColor(timePickerDialog);
            }
        });
        secelt_run.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                // Paging to a month picks its first day, so confirming without tapping a day uses
                // day 01 of the shown month.
                if (Utils.isZh(CreateActivitiesoneActivity.this)){
                    bt_data.setText(year+getResources().getString(R.string.Yearly)+String.format("%02d",month) +getResources().getString(R.string.Monthly)+String.format("%02d",1)+getResources().getString(R.string.Daily));
                }else {
                    bt_data.setText(String.format("%02d",month) +"/"+String.format("%02d",1)+"/"+year );
                }
                // Same year-MM-dd form as the date-select handler, so the time picker can append
                // to either one.
                time=year+"-"+String.format("%02d",month) +"-"+String.format("%02d",1);


            }
        });
        secelt_run.setOnDateSelectedListener(new CalendarView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Calendar calendar, boolean isClick) {
                if (Utils.isZh(CreateActivitiesoneActivity.this)){
                    bt_data.setText(calendar.getYear()+getResources().getString(R.string.Yearly)+String.format("%02d",calendar.getMonth()) +getResources().getString(R.string.Monthly)+String.format("%02d",calendar.getDay())+getResources().getString(R.string.Daily));
                }else {
                    bt_data.setText(String.format("%02d",calendar.getMonth()) +"/"+String.format("%02d",calendar.getDay())+"/"+calendar.getYear() );
                }
                time=calendar.getYear()+"-"+String.format("%02d",calendar.getMonth()) +"-"+String.format("%02d",calendar.getDay());

            }
        });
    }

    /**
     * Each opening re-binds the two choice icons and the confirm button. A tap stores "running" or
     * "cycling" at once and swaps both icons so only one looks checked.
     */
    private void getviewByptype() {
        final ImageView secelt_run = sportdailog.getmView().findViewById(R.id.secelt_run);
        final ImageView secelt_riding = sportdailog.getmView().findViewById(R.id.secelt_riding);
        secelt_run.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createdmode.setSportType("running");
                secelt_run.setImageDrawable(getResources().getDrawable(R.drawable.running_check));
                secelt_riding.setImageDrawable(getResources().getDrawable(R.drawable.cycling_uncheck));
            }
        });
        secelt_riding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createdmode.setSportType("cycling");
                secelt_run.setImageDrawable(getResources().getDrawable(R.drawable.running_uncheck));
                secelt_riding.setImageDrawable(getResources().getDrawable(R.drawable.cycling_check));
            }
        });
        sportdailog.getmView().findViewById(R.id.spotype_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming with no type chosen keeps the dialog open and asks again. Any stored
                // value other than "running" is labelled as riding.
                if (!TextUtils.isEmpty(createdmode.getSportType())&&sportdailog!=null){
                    sportdailog.dismiss();
                    if (createdmode.getSportType().equals("running")){
                        typr_value.setText(getResources().getString(R.string.run));
                    }else{
                        typr_value.setText(getResources().getString(R.string.riding));
                    }
                }else {
                    showToast(getResources().getString(R.string.select_type));
                }
            }
        });
    }

    /**
     * Both the camera and the album buttons close the picker after starting their flow; the result
     * comes back through onActivityResult.
     */
    private void getviewByphotograph() {
        chosepic.getmView().findViewById(R.id.photograph).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photograph();
                chosepic.dismiss();
            }
        });
        chosepic.getmView().findViewById(R.id.album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAlbum();
                chosepic.dismiss();
            }
        });
        chosepic.getmView().findViewById(R.id.chosepic_cance).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chosepic!=null){
                    chosepic.dismiss();
                }
            }
        });

    }
    private void photograph(){
        // The runtime check applies only from Android M on. Without camera permission the system
        // is asked with request code 3, and the camera is not opened in this call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissionList = new ArrayList<>();
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.CAMERA);
            }
            if (permissionList.size() == 0) {
                ImgUtil.openCamera(CreateActivitiesoneActivity.this);
            } else {
                String[] permissions = permissionList.toArray(new String[permissionList.size()]);//将List转为数组
                requestPermissions(permissions, 3);//申请权限
            }
        }else {
            ImgUtil.openCamera(CreateActivitiesoneActivity.this);
        }
    }
    private void openAlbum() {
        // Without storage write permission the system is asked with request code 4, and the album
        // is not opened in this call.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 4);
        } else {
            ImgUtil.openAlbum(this);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 crops the camera image at ImgUtil.imageUri, request 2 crops the URI returned
        // by the album, and the crop result then previews and uploads. The crop gets twice the
        // poster view's current pixel size.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    ImgUtil.startUCrop(CreateActivitiesoneActivity.this, ImgUtil.imageUri, poster_img.getWidth() * 2, poster_img.getHeight() * 2);
                    break;
                case 2:
                    if (data != null) {
                        try {
                            ImgUtil.startUCrop(CreateActivitiesoneActivity.this, data.getData(), poster_img.getWidth() * 2, poster_img.getHeight() * 2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case UCrop.REQUEST_CROP:
                    // Both Glide caches are skipped, so a newly cropped file at a reused URI is
                    // loaded fresh instead of from cache.
                    final Uri resultUri = UCrop.getOutput(data);
                    RequestOptions options=RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtils.dip2px(CreateActivitiesoneActivity.this,11)));
                    Glide.with(this).load(resultUri).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).apply(options).into(poster_img);
                    info_poster.setVisibility(View.GONE);
                    // With no network the preview still shows but no upload starts, so `imgUrl`
                    // stays empty and the next-step check blocks.
                    if (NetWorkUtil.isNetworkConnected(this)){
                        String path = ImgUtil.getPath(CreateActivitiesoneActivity.this, resultUri);
                        updateIcon(path);
                    }else {
                        showToast(getString(R.string.Network_not_availa));
                    }
                    break;


            }
        }else if ((6543 == resultCode) && data.getStringExtra("date")!=null ) {
            area_value.setText(data.getStringExtra("date"));
            createdmode.setAddress(data.getStringExtra("date"));
        }

    }

    /**
     * 海报上传
     *
     * @param path 图片路径
     */
    private void updateIcon(final String path) {
        // The user id comes from the local user record found for NetWorkUtil's current id. It is
        // sent as a plain-text "uid" part next to the image.
        final String id = UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId()).getUserId();
        File file = new File(path);
        // A path that does not resolve to an existing file ends the upload quietly, with no
        // message.
        if (!file.exists()) {
            return;
        }
        Map<String, RequestBody> requestBodyMap = new HashMap<>();
        requestBodyMap.put("uid", RequestBody.create(MediaType.parse("text/plain"), id));
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The file part is named "img", and ".png" is appended to the existing file name whatever
        // its extension.
        MultipartBody.Part body = MultipartBody.Part.createFormData("img", file.getName()+".png", requestFile);
        // The mapping step sits upstream of observeOn, so it runs on the io scheduler, and
        // `imgUrl` is set from that background thread.
        NetWorkUtil.getInstance().getZallelinApi().uploadPoster(body, requestBodyMap)
                .map(new Function<NetResultData<String>, Object>() {
                    @Override
                    public Object apply(NetResultData<String> stringNetResultData) throws Exception {
                        // Only msgCode 1 stores the returned URL. Other codes and stream errors
                        // leave `imgUrl` as it was and are reported in onError.
                        if (stringNetResultData.getMsgCode() == 1) {
                            Log.e("TAG",stringNetResultData.getData() );
                            createdmode.setImgUrl(stringNetResultData.getData());
                        } else {
                            throw new Exception("msgCode " + stringNetResultData.getMsgCode());
                        }
                        return new Object();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Object object) {
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.e("TAG", "onError: " + e.getMessage());
                        showToast(getString(R.string.campaign_poster));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
