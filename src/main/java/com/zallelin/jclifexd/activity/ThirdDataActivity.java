/*
 * Lets the user link Google Fit recording and, for Device1755 or Device1860 watches, start a
 * Strava upload of exercise records. The Google Fit path runs connectGoogle, then signIn or
 * Subscribe, then a permission request, then subscriptionData; onActivityResult resumes the chain
 * each time a sign-in or permission screen returns OK. The Strava path runs onViewClicked, then an
 * optional first-use dialog, then findtime. findtime asks the server for the last upload time,
 * compares it with local PathRecords and only then opens StravaWebActivity. Updates to the Strava
 * label and image arrive as RxBus Messages through a subscription made in onCreate and ended in
 * onDestroy.
 */
package com.zallelin.jclifexd.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.zallelin.jclifexd.NetWork.NetWorkUtil;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.app.MyApplication;
import com.zallelin.jclifexd.daoManager.PathRecordDaoManager;
import com.zallelin.jclifexd.model.Device1755;
import com.zallelin.jclifexd.model.Device1860;
import com.zallelin.jclifexd.model.PathRecord;
import com.zallelin.jclifexd.model.gomore.GomoreInfo;
import com.zallelin.jclifexd.utils.PermissionsUtil;
import com.zallelin.jclifexd.utils.RxBus;
import com.zallelin.jclifexd.utils.SharedPreferenceUtils;
import com.zallelin.jclifexd.utils.Utils;
import com.zallelin.jclifexd.view.BottomDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThirdDataActivity extends BaseActivity {
    private static final  String TAG = "ThirdDataActivity";
    @BindView(R.id.button_googleFit)
    Button buttonGoogleFit;
    @BindView(R.id.button_strava)
    TextView buttonStrava;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.llbb)
    RelativeLayout llbb;
    /**
     * Cached sign-in account, read again from GoogleSignIn before each use.
     */
    private GoogleSignInAccount account;
    /**
     * Built once in init. The same options are passed to both hasPermissions and
     * requestPermissions, so the check matches what is requested.
     */
    private FitnessOptions fitnessOptions;
    /**
     * Request codes passed to startActivityForResult and requestPermissions so onActivityResult
     * can tell which screen returned.
     */
    private int GOOGLE_SIGN_IN = 122;
    private int strava = 124;
    /**
     * Static, so it is shared by all instances. findtime runs only while it is 0, and the Strava
     * result in onActivityResult sets it back to 0.
     */
    public static int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        ThirdDataActivity.count = count;
    }

    private int GOOGLE_FIT_PERMISSIONS_REQUEST_CODE = 123;
    BottomDialog sportdailog;
    /**
     * Set by findtime to 1 when the server returned a last time and to 0 when it did not.
     */
    int status=0;
    String begintime=null;
    String uptime;
    /**
     * Set when showAnimation(0) starts the upload animation, and stopped when a bus message with
     * what 2 arrives.
     */
    AnimationDrawable anim=null;
    private Disposable busDisposable;
    @SuppressLint({"HandlerLeak", "CheckResult"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_data);
        ButterKnife.bind(this);
        sportdailog=new BottomDialog(this, R.layout.dialog_third);

        init();
        // The Strava row and the bus subscription exist only for these two device types.
        if(MyApplication.getZallelinDevice() instanceof Device1755||MyApplication.getZallelinDevice() instanceof Device1860){
            llbb.setVisibility(View.VISIBLE);
            // observeOn(mainThread) lets the handler touch views. what 0 resets the label, 1 shows
            // message.obj as the label, and 2 reports a successful submit and restores the share
            // image.
            busDisposable = RxBus.getInstance().toObservable(Message.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Message>() {
                @Override
                public void accept(Message message) throws Exception {
                    switch (message.what){
                        case 0:
                            // The label changes only while this activity is the running one.
                            if(Utils.getRunningActivityName(ThirdDataActivity.this).contains("ThirdDataActivity")){
                                buttonStrava.setText("Strava");
                            }
                            break;
                        case 1:
                            if(Utils.getRunningActivityName(ThirdDataActivity.this).contains("ThirdDataActivity")){
                                buttonStrava.setText(message.obj.toString());
                            }
                            break;
                        case 2:
                            showToast(getString(R.string.submit_successfully));
                            // anim is null when no upload animation was started here; the image is
                            // restored in both cases.
                            if(anim!=null){
                                anim.stop();
                                img.setImageDrawable(getResources().getDrawable(R.drawable.share_strava));
                            }else {
                                img.setImageDrawable(getResources().getDrawable(R.drawable.share_strava));
                            }

                            break;
                    }
                }
            });
        }

    }


    @Override
    protected void onDestroy() {
        // Disposing stops the bus from delivering into views of a destroyed activity.
        if (busDisposable != null && !busDisposable.isDisposed()) {
            busDisposable.dispose();
        }
        super.onDestroy();
    }

    private void init() {
        fitnessOptions = FitnessOptions.builder()
                .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.TYPE_DISTANCE_DELTA, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.TYPE_CALORIES_EXPENDED, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.TYPE_HEART_RATE_BPM, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.TYPE_HEART_RATE_BPM, FitnessOptions.ACCESS_READ)
                .addDataType(DataType.TYPE_HEART_POINTS, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.TYPE_HEART_POINTS, FitnessOptions.ACCESS_READ)
                .build();

        account = GoogleSignIn.getLastSignedInAccount(this);

        // The button shows Connected only if an account exists and every grant in fitnessOptions
        // is already held; otherwise it keeps its layout text.
        if (account != null && GoogleSignIn.hasPermissions(account, fitnessOptions)) {
            buttonGoogleFit.setText("Connected");
        }
    }

    @OnClick({R.id.button_googleFit, R.id.llbb})
    public void onViewClicked(View view) {
        // Taps that Utils.isFastClick flags are dropped before dispatch.
        if(Utils.isFastClick()){
            return;
        }
        switch (view.getId()) {
            case R.id.button_googleFit:
                connectGoogle();
                break;
            case R.id.llbb:
                // The first-use dialog appears until the user takes its refresh option, which is
                // the only path that sets this flag.
                if(!SharedPreferenceUtils.getBoolean("shsowdialog",false)){
                    ishsowdiag();
                }else {
                    if(Utils.checkNetWork(this)){
                        // An upload starts only when count is 0 and the label does not already
                        // show the synchronizing text; otherwise the user is told a sync is in
                        // progress.
                        if(getCount()==0&&!buttonStrava.getText().toString().equals(getString(R.string.Data_Synchronizing))){
                            findtime();
                        }else {
                            showToast(getResources().getString(R.string.Data_Synchronizing));
                        }
                    }else {
                        showToast(getString(R.string.Network_not_availa));
                    }
                }
                break;
        }
    }

    /**
     * The dialog's buttons work as follows. refresh opens ExerciseRecordListActivity and stops the
     * dialog from showing again. start runs the same network and sync checks as the direct path.
     * cancel only closes the dialog.
     */
    private void ishsowdiag() {
        sportdailog.show();
        Button refresh= (Button) sportdailog.getmView().findViewById(R.id.refresh);
        Button start= (Button) sportdailog.getmView().findViewById(R.id.start);
        Button cancel= (Button) sportdailog.getmView().findViewById(R.id.cancel);
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sportdailog.dismiss();
                startActivity(ExerciseRecordListActivity.class);
                SharedPreferenceUtils.setSpBoolean("shsowdialog",true);
            }
        });
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sportdailog.dismiss();
                if(Utils.checkNetWork(ThirdDataActivity.this)){
                    if(getCount()==0&&!buttonStrava.getText().toString().equals(getString(R.string.Data_Synchronizing))){
                        findtime();
                    }else {
                        showToast(getResources().getString(R.string.Data_Synchronizing));
                    }
                }else {
                    showToast(getString(R.string.Network_not_availa));
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sportdailog.dismiss();
            }
        });
    }

    private void findtime() {
        String bleaddress=SharedPreferenceUtils.getSpString("ADDRESS_02");
        Map<String,Object> map=new HashMap<>();
        map.put("uid", NetWorkUtil.getUserId());
        // A missing stored address is sent as an empty string, so the map never holds null.
        map.put("mac",bleaddress==null?"":bleaddress);
        // The request runs on the io scheduler and its results come back on the main thread, so
        // onNext and onError can show toasts.
        NetWorkUtil.getInstance().getZallelinApi().queryLastTime(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GomoreInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GomoreInfo gomoreInfo) {
                        List<PathRecord> pathRecordsall =PathRecordDaoManager.getAllPathRecordByMode();
                        // With no local records there is nothing to upload, whatever the server
                        // returns.
                        if(pathRecordsall.size()!=0){
                            if(gomoreInfo.getData()==null){
                                status=0;
                                // No server time means uptime is the first local record's date
                                // reshaped, for example "yy.mm.dd" becomes "20yy-mm-dd".
                                uptime="20"+pathRecordsall.get(0).getMDate().replace(".","-");
                            }else {
                                status=1;
                                // Turns the server time into the local date style: "yyyy-mm-dd
                                // hh:mm:ss" gives "yyyy.mm.dd hh:mm:ss", then dropping two
                                // characters and the time part leaves "yy.mm.dd".
                                begintime=gomoreInfo.getData().replace("-",".").substring(2).split(" ")[0];
                                // The range query needs the newest local record's date as its end.
                                if(begintime!=null&&PathRecordDaoManager.getLastPathRecord()!=null&&PathRecordDaoManager.getLastPathRecord().getMDate()!=null){
                                    String endtime=PathRecordDaoManager.getLastPathRecord().getMDate();
                                    // Records from the server's last date up to the newest local
                                    // record. The first one's date becomes uptime, or the server
                                    // time when there are none.
                                    List<PathRecord> pathRecords=PathRecordDaoManager.getAllPathRecordByModefortime(begintime,endtime);
                                    uptime=pathRecords.isEmpty()?gomoreInfo.getData():"20"+pathRecords.get(0).getMDate().replace(".","-");
                                }
                            }

                            // Upload is skipped only when the server time equals uptime exactly.
                            // An empty range sets uptime to the server time, so that case lands
                            // here, while a missing server time always leads to Strava login.
                            if(gomoreInfo.getData()!=null&&gomoreInfo.getData().equals(uptime)){
                                showToast(getResources().getString(R.string.notnewdata));
                            }else {
                                stravaLogin();
                            }
                        }else {
                            showToast(getString(R.string.notnewdata));
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every request error is reported to the user as a connection timeout.
                        showToast(getString(R.string.connection_timeout));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void stravaLogin() {
        Intent wePayIntent = new Intent(this, StravaWebActivity.class);
        // The result comes back to onActivityResult.
        startActivityForResult(wePayIntent, strava);
    }

    /**
     * Exceptions from this chain are only printed, so a failure gives the user no feedback.
     */
    public void connectGoogle() {
        try {
            account = GoogleSignIn.getLastSignedInAccount(this);
            if (account == null) {
                signIn();
            } else {
                Subscribe();
            }
        } catch (
                Exception e) {
            e.printStackTrace();
        }

    }

    private void signIn() {
        // Sign-in asks only for email; the fitness scopes are requested later by Subscribe.
        GoogleSignInClient googleSignInClient = GoogleSignIn.getClient(this, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build());
        Intent signInIntent = googleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, GOOGLE_SIGN_IN);
    }

    private void Subscribe() {
        // Read again because this also runs after the sign-in screen returns, when the cached
        // field may still be null.
        account = GoogleSignIn.getLastSignedInAccount(this);
        if (account == null) {
            return;
        }
        if (!GoogleSignIn.hasPermissions(account, fitnessOptions)) {
            // The grant result returns to onActivityResult under
            // GOOGLE_FIT_PERMISSIONS_REQUEST_CODE, which then calls subscriptionData.
            GoogleSignIn.requestPermissions(
                    this,
                    GOOGLE_FIT_PERMISSIONS_REQUEST_CODE,
                    account,
                    fitnessOptions);
        } else {
            subscriptionData();
        }
    }

    private void subscriptionData() {
        // Steps and distance are subscribed at once. Heart rate waits for the BODY_SENSORS runtime
        // permission, and a refusal leaves it unsubscribed without any message.
        subscribe(DataType.TYPE_STEP_COUNT_DELTA);
        subscribe(DataType.TYPE_DISTANCE_DELTA);
        PermissionsUtil.requestPermissions(this, new PermissionsUtil.PermissionListener() {
            @Override
            public void granted(String permission) {
                subscribe(DataType.TYPE_HEART_RATE_BPM);
            }

            @Override
            public void disallow(String permission) {

            }

            @Override
            public void NeverAskAgain() {

            }
        }, Manifest.permission.BODY_SENSORS);
    }

    private void subscribe(final DataType dataType) {
        // Without a signed-in account the subscription is skipped.
        if (GoogleSignIn.getLastSignedInAccount(this) == null) {
            return;
        }
        // The outcome of the recording subscription is only logged.
        Fitness.getRecordingClient(this,
                GoogleSignIn.getLastSignedInAccount(this))
                .subscribe(dataType)
                .addOnSuccessListener(
                        new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                Log.i(TAG, "onSuccess: " + dataType.getName());
                            }
                        })
                .addOnFailureListener(
                        new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                Log.i(TAG, "onFailure: " + e.getMessage());
                            }
                        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results continue the Google chain, so a cancelled sign-in or permission screen
        // ends it.
        if (resultCode == RESULT_OK) {
            if (requestCode == GOOGLE_FIT_PERMISSIONS_REQUEST_CODE) {
                subscriptionData();
            } else if (requestCode == GOOGLE_SIGN_IN) {
                Subscribe();
            }

        } else if(resultCode==strava){
            //strava
            buttonStrava.setText(getString(R.string.Data_Synchronizing));
            setCount(0);
            showAnimation(0);
        }
    }

    /**
     * Nothing happens unless this activity is running. Index 0 starts the animation and stores it
     * in anim; any other index posts a what 2 Message, which the onCreate subscriber handles.
     */
    private void showAnimation(int index){
        if(Utils.getRunningActivityName(this).contains("ThirdDataActivity")) {
            if (index == 0) {
                img.setImageResource(R.drawable.btn_anim);
                 // The cast requires btn_anim to be a frame animation drawable; any other drawable
                 // type throws ClassCastException here.
                 anim = (AnimationDrawable) img.getDrawable();
                anim.start();
            } else {
                Message message = new Message();
                message.what = 2;
                RxBus.getInstance().post(message);
            }
        }
    }


}
