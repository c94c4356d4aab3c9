/*
 * Sends locally collected health records to the app's server and writes them to the Google Fit
 * history API. The server methods send an UploadData or UploadGpsData request, usually built by
 * getUploadData or getUploadGpsData, through NetWorkUtil's API. The network work runs on an IO
 * thread and the results arrive on the main thread. When a first upload fails, the records are
 * copied into error tables through the DAO managers, and some TYPE values clear those tables after
 * a successful resend. createDataForRequest and createHeartDataForRequest turn stored step and
 * heart rows into fixed-length data points and hand each data set to insetData, which needs a
 * signed-in Google account.
 */
package com.zallelin.jclifexd.utils;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.zallelin.jclifexd.NetWork.NetWorkUtil;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.app.MyApplication;
import com.zallelin.jclifexd.daoManager.HeartDataDaoManager;
import com.zallelin.jclifexd.daoManager.PathRecordDaoManager;
import com.zallelin.jclifexd.daoManager.StepDataDaoManager;
import com.zallelin.jclifexd.daoManager.StepDetailDataDaoManager;
import com.zallelin.jclifexd.model.HeartData;
import com.zallelin.jclifexd.model.NetResultData;
import com.zallelin.jclifexd.model.PathRecord;
import com.zallelin.jclifexd.model.PathRecorderror;
import com.zallelin.jclifexd.model.StepData;
import com.zallelin.jclifexd.model.StepDataerror;
import com.zallelin.jclifexd.model.StepDetailData;
import com.zallelin.jclifexd.model.UploadData;
import com.zallelin.jclifexd.model.UploadGpsData;
import com.zallelin.jclifexd.model.UploadGpsDataError;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Every member is static and the class keeps no fields besides TAG, so the only state shared
 * between calls lives in the DAO-managed tables that the callbacks write and clear.
 */
public class UploadUtils {
    private static final String TAG = "UploadUtils";

    /**
     * Fire-and-forget upload that returns silently when there is no network. The response is
     * ignored and nothing is saved for a later retry.
     */
    public static void uploadData(UploadData uploadData) {
        if (!NetWorkUtil.isNetworkConnected(MyApplication.instance())) {
            return;
        }
        // The request runs on the IO scheduler and its callbacks arrive on the main thread, so the
        // observer methods below may touch the database and the UI but must not block.
        NetWorkUtil.getInstance().getZallelinApi()
                .uploadData(uploadData)
                .compose(SchedulersTransformer.io2MainObservable())
                .subscribe(new Observer<NetResultData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(NetResultData value) {
                    }

                    // A failure here is only logged, so the uploaded data is lost unless the
                    // caller keeps it.
                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "onError: " + e.getLocalizedMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * With TYPE 0, records whose upload fails are saved to the error table.
     * @param uploadData
     * @param list
     * @param TYPE
     */
    public static void uploadDatapath(UploadData uploadData, List<PathRecord> list, int TYPE) {
        // Unlike the step overload, this method does no connectivity check, so an offline call
        // reaches onError, where TYPE 0 saves the records for a later retry.
        NetWorkUtil.getInstance().getZallelinApi()
                .uploadData(uploadData)
                .compose(SchedulersTransformer.io2MainObservable())
                .subscribe(new Observer<NetResultData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NetResultData value) {
                        // TYPE 0 acts on any response. Other TYPE values act only on a successful
                        // response.
                        if (TYPE == 0 || value.getMsgCode() == 1) {
                            // A code other than 1 can only get here when TYPE is 0. For example,
                            // TYPE 0 with code 0 stores the whole list, while TYPE 1 with code 0
                            // does nothing.
                            if (value.getMsgCode() != 1) {
                                // Each PathRecord is copied field by field into a new
                                // PathRecorderror, so the caller's list itself is not changed or
                                // stored.
                                List<PathRecorderror> pathRecorderrorList = new ArrayList<>();
                                for (int i = 0; i < list.size(); i++) {
                                    PathRecorderror pathRecorderror = new PathRecorderror();
                                    pathRecorderror.setMDate(list.get(i).getMDate());
                                    pathRecorderror.setExerciseMode(list.get(i).getExerciseMode());
                                    pathRecorderror.setCalString(list.get(i).getCalString());
                                    pathRecorderror.setMDistance(list.get(i).getMDistance());
                                    pathRecorderror.setMAveragespeed(list.get(i).getMAveragespeed());
                                    pathRecorderror.setHeart((list.get(i).getHeart()));
                                    pathRecorderror.setMStep(list.get(i).getMStep());
                                    pathRecorderror.setMDuration(list.get(i).getMDuration());
                                    pathRecorderror.setAddress(list.get(i).getAddress());
                                    pathRecorderrorList.add(pathRecorderror);
                                }
                                // The whole batch is inserted in one call. An empty list still
                                // produces a call with an empty batch.
                                PathRecordDaoManager.insertPathError(pathRecorderrorList);
                            } else {
                                Log.i(TAG, "onsucess: 111111111" + value.toString());
                                // Only TYPE 1 clears the path error table on success. A successful
                                // TYPE 0 upload, or any other TYPE, only logs.
                                if (1 == TYPE) {
                                    PathRecordDaoManager.deleteAllError();
                                }

                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a first attempt (TYPE 0) saves records on a transport error. A
                        // failed resend leaves the existing error rows in place, because they are
                        // deleted only after success.
                        if (TYPE == 0) {
                            List<PathRecorderror> pathRecorderrorList = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                PathRecorderror pathRecorderror = new PathRecorderror();
                                pathRecorderror.setMDate(list.get(i).getMDate());
                                pathRecorderror.setExerciseMode(list.get(i).getExerciseMode());
                                pathRecorderror.setCalString(list.get(i).getCalString());
                                pathRecorderror.setMDistance(list.get(i).getMDistance());
                                pathRecorderror.setMAveragespeed(list.get(i).getMAveragespeed());
                                pathRecorderror.setHeart((list.get(i).getHeart()));
                                pathRecorderror.setMStep(list.get(i).getMStep());
                                pathRecorderror.setMDuration(list.get(i).getMDuration());
                                pathRecorderror.setAddress(list.get(i).getAddress());
                                pathRecorderrorList.add(pathRecorderror);
                            }
                            PathRecordDaoManager.insertPathError(pathRecorderrorList);
                            Log.i(TAG, "Error: 2222222222" + e.toString());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Overload for step data. It returns before sending when offline, and in that case the records
     * are not written to the step error table.
     */
    public static void uploadData(UploadData uploadData, List<StepData> list, int TYPE) {
        if (!NetWorkUtil.isNetworkConnected(MyApplication.instance())) {
            return;
        }
        NetWorkUtil.getInstance().getZallelinApi()
                .uploadData(uploadData)
                .compose(SchedulersTransformer.io2MainObservable())
                .subscribe(new Observer<NetResultData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NetResultData value) {
                        Log.i(TAG, "onsucess: 22222222222222" + value.toString());
                        // Success is judged by comparing the message text with a fixed string, not
                        // by msgCode. Any other text stores the list, whatever TYPE is.
                        if (!value.getMsgInfo().equals("成功")) {
                            // TYPE is not checked here, so a resend that the server rejects writes
                            // the same records into the error table again.
                            insertError(list);

                        } else {
                            // Only TYPE 1 clears the step error table after a successful response.
                            if (1 == TYPE) {
                                StepDataDaoManager.deleteErroe();
                                Log.i("sdsds", "已删除数据");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "onError: " + e.getLocalizedMessage());
                        // Transport errors also store the list for every TYPE, matching the
                        // rejected-response branch above.
                        insertError(list);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Converts each StepData into a new StepDataerror that carries the same address, calorie,
     * date, distance, time, label, step and goal values, then inserts them as one batch.
     */
    private static void insertError(List<StepData> list) {
        List<StepDataerror> stepDataerrorList = new ArrayList<>();
        stepDataerrorList.clear();
        for (int i = 0; i < list.size(); i++) {
            StepDataerror stepDataerror = new StepDataerror();
            stepDataerror.setAddress(list.get(i).getAddress());
            stepDataerror.setCal(list.get(i).getCal());
            stepDataerror.setDate(list.get(i).getDate());
            stepDataerror.setDistance(list.get(i).getDistance());
            stepDataerror.setExerciseTime(list.get(i).getExerciseTime());
            stepDataerror.setShowLabel(list.get(i).getShowLabel());
            stepDataerror.setStep(list.get(i).getStep());
            stepDataerror.setGoal(list.get(i).getGoal());
            stepDataerrorList.add(stepDataerror);
        }
        StepDataDaoManager.inserterrorData(stepDataerrorList);
    }

    /**
     * Builds a key-value map that describes a firmware update event and posts it. The response is
     * only logged, and no copy is kept if the upload fails.
     */
    public static void uploadOtaLogData(Context context, String deviceType, String firmVersion, String content) {
        Map<String ,Object> map=new HashMap<>();
        String userId = NetWorkUtil.getUserId();
        String appName = context.getString(R.string.app_name);
        // The timestamp is formatted in the device's default time zone at call time, for example
        // "2000-01-01 12:30:05" style with 24-hour hours.
        SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String day = dataFormat.format(new Date());
        map.put("uid",userId);
        map.put("exType","Ota");
        map.put("appName",appName);
        // The app version is sent as a fixed literal, not read from the installed package.
        map.put("appVersion", "1.1.9");
        map.put("deviceType",deviceType);
        // The OS field is "Android " followed by the numeric API level, for example "Android 28".
        map.put("osType","Android " + Build.VERSION.SDK_INT);
        map.put("content",content);
        map.put("fwVersion",firmVersion);
        map.put("day",day);

        // There is no connectivity check before this call; an offline call ends in onError, which
        // only logs.
        NetWorkUtil.getInstance().getZallelinApi()
                .uploadOtaLog(map)
                .compose(SchedulersTransformer.io2MainObservable())
                .subscribe(new Observer<NetResultData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NetResultData value) {
                        Log.i(TAG, "onNext: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "onError: " + e.getLocalizedMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * TYPE 0 marks a first attempt, which saves the batch as one error row when the call fails or
     * returns a code other than 1. Any other TYPE marks a resend: success clears all stored GPS
     * error rows, and failure changes nothing.
     */
    public static void uploadGpsData(UploadGpsData uploadData, int TYPE) {

        NetWorkUtil.getInstance().getZallelinApi()
                .uploadGpsData(uploadData)
                .compose(SchedulersTransformer.io2MainObservable())
                .subscribe(new Observer<NetResultData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NetResultData value) {
                        if (TYPE == 0) {
                            if (value.getMsgCode() != 1) {
                                UploadGpsDataError error = new UploadGpsDataError();
                                // The data total is serialised to a JSON string, so the whole
                                // batch fits in one column of a single error row.
                                error.setDataTotal(Utils.toJson(uploadData.getDataTotal()));
                                error.setDataType(uploadData.getDataType());
                                error.setMac(uploadData.getMac());
                                error.setUid(uploadData.getUid());
                                StepDetailDataDaoManager.inserGps(error);
                            }
                        } else {
                            // Any non-zero TYPE with code 1 deletes every stored GPS error row,
                            // not just the one that was resent.
                            if (value.getMsgCode() == 1) {
                                StepDetailDataDaoManager.deleteALLGps();
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same rule as onNext: only a first attempt saves its batch on a transport
                        // error.
                        if (TYPE == 0) {
                            UploadGpsDataError error = new UploadGpsDataError();
                            error.setDataTotal(Utils.toJson(uploadData.getDataTotal()));
                            error.setDataType(uploadData.getDataType());
                            error.setMac(uploadData.getMac());
                            error.setUid(uploadData.getUid());
                            StepDetailDataDaoManager.inserGps(error);
                        }

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fills only the device MAC, the data type and the current user id. The caller must add the
     * payload before passing the result to an upload method.
     */
    public static UploadData getUploadData(String mac, String dataType) {
        UploadData uploadData = new UploadData();
        uploadData.setMac(mac);
        uploadData.setDataType(dataType);
        uploadData.setUid(NetWorkUtil.getUserId());
        return uploadData;
    }

    /**
     * Same as getUploadData, with the data type fixed to "gps" so the result matches
     * uploadGpsData.
     */
    public static UploadGpsData getUploadGpsData(String mac) {
        UploadGpsData uploadGpsData = new UploadGpsData();
        uploadGpsData.setMac(mac);
        uploadGpsData.setDataType("gps");
        uploadGpsData.setUid(NetWorkUtil.getUserId());
        return uploadGpsData;
    }

    // Builds step, distance and calorie data sets and inserts them into the history API.
    public static void createDataForRequest(Context mContext) {
        // Exits before reading the database when no Google account is signed in. insetData checks
        // again for each data set.
        if (GoogleSignIn.getLastSignedInAccount(mContext) == null)
            return;
        // The three data sets share the same raw stream name and differ only in data type, so each
        // one carries a single metric.
        DataSet step_dataSet = DataSet.create(
                new DataSource.Builder()
                        .setAppPackageName(mContext)
                        .setDataType(DataType.TYPE_STEP_COUNT_DELTA)
                        .setStreamName("streamName")
                        .setType(DataSource.TYPE_RAW).build());
        DataSet distance_dataSet = DataSet.create(
                new DataSource.Builder()
                        .setAppPackageName(mContext)
                        .setDataType(DataType.TYPE_DISTANCE_DELTA)
                        .setStreamName("streamName")
                        .setType(DataSource.TYPE_RAW).build());
        DataSet calories_dataSet = DataSet.create(
                new DataSource.Builder()
                        .setAppPackageName(mContext)
                        .setDataType(DataType.TYPE_CALORIES_EXPENDED)
                        .setStreamName("streamName")
                        .setType(DataSource.TYPE_RAW).build());

        // Every stored step detail row is read and sent on each call, so repeated calls submit the
        // same intervals again.
        List<StepDetailData> stepDetailData = StepDetailDataDaoManager.queryAllDataAddress();
        for (StepDetailData data : stepDetailData) {
            // The stored values are strings. A value that is not numeric throws
            // NumberFormatException and aborts the method before any data set is inserted.
            int step = Integer.valueOf(data.getStep());
            float distance = Float.valueOf(data.getDistance());
            float calories = Float.valueOf(data.getCal());
            String date = data.getDate();
            // DateUtil converts the stored date string into epoch milliseconds, which becomes the
            // start of the interval.
            long startTime = DateUtil.getDefaultLongMi(date);

            Log.i(TAG, "createDataForRequest: " + date);
            // A start time in the future is clamped to now, so every interval starts at or before
            // the moment of the call.
            if (startTime > System.currentTimeMillis())
                startTime = System.currentTimeMillis();
            // Each point spans 9 minutes. For example, a start of 10:00:00 gives an end of
            // 10:09:00. A start clamped to now gives an end 9 minutes ahead.
            long endTime = startTime + 9 * 60 * 1000;

            DataPoint dataPoint = step_dataSet.createDataPoint().setTimeInterval(startTime,
                    endTime, TimeUnit.MILLISECONDS);
            //限制单条数据的数值大小
            if (step > 5400)
                step = 5400;
            // Steps are capped at 5400 per interval. For example, a stored 6000 is sent as 5400,
            // and 3000 is sent unchanged.
            dataPoint.setIntValues(step);
            step_dataSet.add(dataPoint);


            // Distance is sent in metres and capped at 5000: any value above 5000 is sent as
            // 5000.
            DataPoint dataPoint1 = distance_dataSet.createDataPoint().setTimeInterval(startTime,
                    endTime, TimeUnit.MILLISECONDS);
            //限制单条数据的数值大小，距离以米上传
            dataPoint1.setFloatValues(distance > 5000 ? 5000 : distance);
            // The log shows the raw distance before the cap is applied.
            Log.i(TAG, "createDataForRequest: " + (distance));
            distance_dataSet.add(dataPoint1);


            DataPoint dataPoint2 = calories_dataSet.createDataPoint().setTimeInterval(startTime,
                    endTime, TimeUnit.MILLISECONDS);
            //限制单条数据的数值大小
            if (calories > 300)
                calories = 300;
            // Calories are capped at 300 per interval. For example, 320.5 is sent as 300, and
            // 120.0 is sent unchanged.
            dataPoint2.setFloatValues(calories);
            calories_dataSet.add(dataPoint2);
        }

        // The three inserts are separate asynchronous requests, so a failure of one does not stop
        // the others from being sent.
        insetData(step_dataSet, mContext);
        insetData(distance_dataSet, mContext);
        insetData(calories_dataSet, mContext);

    }

    /**
     * Inserts one data set asynchronously into the signed-in account's fitness history. The
     * outcome is only logged and is never returned to the caller.
     */
    private static void insetData(final DataSet dataSet, Context mContext) {

        final GoogleSignInAccount googleSignInAccount = GoogleSignIn.getLastSignedInAccount(mContext);
        // Skips the request when nobody is signed in or the data set has no points, for example
        // when the database returned no rows.
        if (googleSignInAccount == null || dataSet.isEmpty())
            return;
        Fitness.getHistoryClient(mContext, googleSignInAccount).insertData(dataSet)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        Log.i(TAG, "onComplete: " + dataSet.getDataType());
                        if (!task.isSuccessful()) {
                            Log.i(TAG, "onComplete fail: " + dataSet.getDataType() + " " + task.getException());
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Log.i(TAG, "onFailure: " + dataSet.getDataType() + " " + e.getMessage());
            }
        }).addOnCanceledListener(new OnCanceledListener() {
            @Override
            public void onCanceled() {
                Log.i(TAG, "onCanceled: ");
            }
        });

    }

    /**
     * Heart rate is read from the heart data table. Unlike the step method, there is no sign-in
     * check before building the set; insetData drops it if nobody is signed in.
     */
    public static void createHeartDataForRequest(Context mContext) {
        DataSet dataSet = DataSet.create(
                new DataSource.Builder()
                        .setAppPackageName(mContext)
                        .setDataType(DataType.TYPE_HEART_RATE_BPM)
                        .setStreamName("streamName")
                        .setType(DataSource.TYPE_RAW).build());

        List<HeartData> heartData = HeartDataDaoManager.queryAllDataByAddress();
        for (HeartData data : heartData) {
            int heart = data.getHeart();
            // Each reading covers one minute from its stored time. Future times are not clamped
            // here, unlike in the step method.
            long startTime = DateUtil.getDefaultLongMi(data.getTime());
            DataPoint dataPoint = dataSet.createDataPoint().setTimeInterval(startTime,
                    startTime + 60 * 1000, TimeUnit.MILLISECONDS);
            // The integer heart rate is written as a float into the BPM field, for example 72
            // becomes 72.0.
            dataPoint.getValue(Field.FIELD_BPM).setFloat(heart);
            dataSet.add(dataPoint);
        }
        insetData(dataSet, mContext);
    }
}
