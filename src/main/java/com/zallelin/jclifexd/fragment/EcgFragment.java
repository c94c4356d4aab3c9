/*
 * Shows live ECG and PPG charts for a BLE wearable and turns the device's packets into readings
 * and a saved ECG recording. Packets arrive as BleData on RxBus, and resolveData dispatches each
 * one on its first byte. Raw ECG samples go into the NskAlgoSdk, whose type-9 callback fills
 * queueEcg and redraws the ECG chart. PPG samples fill queuePpg, which a 100 ms timer redraws.
 * Setup has a fixed order: onCreateView calls init, which reads the license (loadsetup) before
 * NskAlgoInit (setAlgos) and only then subscribes to packets. A measurement starts through
 * changeChartVisibility(true) and ends when a 0x9C control packet hides the charts, after a result
 * packet has first saved a HealthData record and the ECG file.
 */
package com.zallelin.jclifexd.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zallelin.blesdk.Util.ResolveUtil;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.activity.EcgLandscapeActivity;
import com.zallelin.jclifexd.activity.EcgReportActivity;
import com.zallelin.jclifexd.activity.MainActivity;
import com.zallelin.jclifexd.ble.BleManager;
import com.zallelin.jclifexd.daoManager.HealthDataDaoManager;
import com.zallelin.jclifexd.model.BleData;
import com.zallelin.jclifexd.model.HealthData;
import com.zallelin.jclifexd.utils.ChartDataUtil;
import com.zallelin.jclifexd.utils.DateUtil;
import com.zallelin.jclifexd.utils.ImageUtils;
import com.zallelin.jclifexd.utils.PermissionsUtil;
import com.zallelin.jclifexd.utils.RxBus;
import com.zallelin.jclifexd.utils.SchedulersTransformer;
import com.zallelin.jclifexd.utils.ScreenUtils;
import com.zallelin.jclifexd.utils.SharedPreferenceUtils;
import com.neurosky.AlgoSdk.NskAlgoProfile;
import com.neurosky.AlgoSdk.NskAlgoSdk;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lecho.lib.hellocharts.view.LineChartView;

public class EcgFragment extends BaseFragment {

    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Bundle key under which isInitSdk is written in onSaveInstanceState and read back in
     * onCreateView.
     */
    private static final String Key_InitSdk = "Key_InitSdk";
    private static final String TAG = "EcgFragment";
    /**
     * Action names for BleData posted by sendAction; none equals the ACTION_DATA_AVAILABLE filter
     * in subscribeEcg, so these posts never loop back into resolveData.
     */
    public static final String ecgValueAction = "ecgValueAction";
    public static final String hrValueAction = "hrValueAction";
    public static final String hrvValueAction = "hrvValueAction";
    public static final String ppgValue = "ppgValue";
    public static final String ppgValueAction = "ppgValueAction";
    @BindView(R.id.lineChartView_ecg)
    LineChartView lineChartViewEcg;
    @BindView(R.id.lineChartView_ppg)
    LineChartView lineChartViewPpg;
    @BindView(R.id.button3)
    ImageView button3;
    @BindView(R.id.button_hrv_level)
    ImageView buttonHrvLevel;
    @BindView(R.id.textView_ecg_hr)
    TextView textViewEcgHr;
    @BindView(R.id.textView_ecg_hrv)
    TextView textViewEcgHrv;
    @BindView(R.id.tv_ecg)
    TextView tvEcg;
    @BindView(R.id.tv_ppg)
    TextView tvPpg;
    @BindView(R.id.bt_startEcg)
    Button btStartEcg;
    @BindView(R.id.iv_change_display)
    ImageView ivChangeDisplay;

    Unbinder unbinder;
    // TODO: Rename and change types of parameters
    private String mParam1;
    private String mParam2;
    private OnFragmentInteractionListener mListener;
    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment EcgFragment.
     */
    // TODO: Rename and change types and number of parameters
    public static EcgFragment newInstance(String param1, String param2) {
        EcgFragment fragment = new EcgFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public EcgFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    private FileOutputStream fileOutputStream;
    private Dialog tipsDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        View view = inflater.inflate(R.layout.fragment_ecg, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The start tips dialog appears only on a fresh creation and only when
        // MainActivity.enterEcg is false, which means the fragment is not being opened straight
        // into a measurement.
        if(!MainActivity.enterEcg && savedInstanceState==null){
            showTipsDialog();

        }
        if (savedInstanceState != null) {
            isInitSdk = savedInstanceState.getBoolean(Key_InitSdk);
        }
        // init runs after ButterKnife.bind because it draws into lineChartViewEcg and may call
        // changeChartVisibility. subscribeEcg runs last, so any packet that reaches resolveData
        // finds nskAlgoSdk already created.
        init(isInitSdk);
        subscribeEcg();
        return view;
    }

    /**
     * Writes dataList as one comma-separated line to a .ecg file named from saveTime, creating the
     * folder and file when they are absent. Any exception is rethrown, so the calling Observable
     * ends in onError rather than onComplete.
     */
    private void createFile(List<Double> dataList) {
        //创建文件夹
        File destDir = new File(ImageUtils.ecgPath);
        if (!destDir.exists()) {
            destDir.mkdirs();
        }
        // The path is kept in a field because toEcgReportActivity later hands this same path to
        // the report screen.
        filePath = ImageUtils.ecgPath + DateUtil.getEcgFormatTimeString(saveTime) + ".ecg"; //保存路径
        fileOut = new File(filePath);

        try {
            if (!fileOut.exists()) {
                fileOut.createNewFile();
            }

            // Every exception is logged and rethrown, so onError fires and the report does not
            // open when nothing was written.
            fileOutputStream = new FileOutputStream(filePath);
            outStream = new OutputStreamWriter(fileOutputStream);
            StringBuffer stringBuffer = new StringBuffer();
            // Each value is written followed by a comma, so the list [12.0, -3.5] becomes
            // "12.0,-3.5," with a trailing comma and no newline.
            for (Double data : dataList) {
                String strData = data + ",";
                stringBuffer.append(strData);
            }
            outStream.write(stringBuffer.toString());
            outStream.flush();
            outStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        } catch (IOException e) {
            Log.i(TAG, "createFile: " + e.getMessage());
            throw new RuntimeException(e);
        } catch (Exception e) {
            Log.i(TAG, "createFile: " + e.getMessage());
            throw new RuntimeException(e);
        } finally {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                if (outStream != null) {
                    outStream.close();
                }
            } catch (IOException e) {
                Log.i(TAG, "createFile: " + e.getMessage());
            }
        }
    }

    private Disposable subscription;

    /**
     * Snapshots the ECG samples, writes them to a file inside an Observable and opens the report
     * only when the write completes.
     */
    private void startSaveFile(final String date) {
        Log.i(TAG, "startSaveFile: ");
        final List<Double> temp = new ArrayList<>();
        // The copy is taken synchronously before anything else runs, because resolveData calls
        // changeChartVisibility(false) straight after this method returns, and that clears
        // queueEcg.
        temp.addAll(queueEcg);
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                createFile(temp);
                emitter.onComplete();
            }
        }).compose(SchedulersTransformer.<Object>io2MainObservable())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object value) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        Log.i(TAG, "onComplete: ");
                        // Reached only when createFile returned without throwing, so filePath
                        // names a written file. date is the device time string built in
                        // resolveData.
                        toEcgReportActivity(date);
                    }
                });
    }

    /**
     * Set to true at the end of init and saved across recreation. init itself always runs,
     * whatever the restored value.
     */
    boolean isInitSdk;
    /**
     * 0x600 is 1536 samples. The same value sets the ECG chart's width in initLineChartView, and
     * the type-9 callback starts counting index once queueEcg reaches it.
     */
    int maxSize = 0x600;
    /**
     * The PPG list is trimmed against this cap in resolveData, case 0xab.
     */
    int maxPpgSize = 600;
    private NskAlgoSdk nskAlgoSdk;

    private int currentSelectedAlgo;
    private String filePath;
    /**
     * Creates a new SDK instance, registers its listeners, loads the license, initialises the
     * algorithms and draws the empty ECG chart.
     */
    private void init(boolean isInitSdk) {
        nskAlgoSdk = new NskAlgoSdk();

        // The uninit call comes before setAlgos calls NskAlgoInit, so init on a recreated view
        // starts again from scratch.
        NskAlgoSdk.NskAlgoUninit();
        nskAlgoSdk.setOnSignalQualityListener(new NskAlgoSdk.OnSignalQualityListener() {
            @Override
            public void onSignalQuality(int i) {
                // The latest signal quality is stored here; SignalQuality starts at 2 until the
                // first callback arrives.
                SignalQuality = i;
                Log.i(TAG, "onSignalQuality: " + i);
            }

            @Override
            public void onOverallSignalQuality(int i) {

            }
        });
        nskAlgoSdk.setOnECGAlgoIndexListener(new NskAlgoSdk.OnECGAlgoIndexListener() {
            @Override
            public void onECGAlgoIndex(int type, final int data) {
                switch (type) {
                    case 2://HR/HRV
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (SignalQuality < 3) {
                                    return;
                                }
                            }
                        });
                        break;
                    case 5://ecg PSD data for fatigue
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                        break;
                    // Each processed ECG voltage is broadcast, appended and counted. For example,
                    // at the 1540th sample index has been incremented five times, once for each
                    // size from 1536 to 1540.
                    case 9://ecg volatage value
                        sendAction(ecgValueAction, String.valueOf(data));
                        queueEcg.add((double) data);
                        int size1 = queueEcg.size();
                        if (size1 >= maxSize) {
                            index++;
                        }
                        // Redraws only at sizes 79, 158, 237 and so on, so the chart is rebuilt
                        // once per 79 samples rather than once per sample.
                        if (size1 % 79 == 0) {
                            setLineChartViewEcgValue();
                        }
                        break;
                }

            }
        });
        // loadsetup must come before setAlgos, because setAlgos passes the license field that
        // loadsetup fills to NskAlgoInit.
        loadsetup();
        setAlgos();
        initLineChartView();
        lineChartViewEcg.setLineChartData(ChartDataUtil.getEcgLineChartData(getActivity(), queueEcg, Color.RED, avgIndex, index));
        // When the fragment is opened straight into a measurement, the charts are shown and the
        // SDK is started at once, without pressing the start button.
        if(MainActivity.enterEcg){
            changeChartVisibility(true);

        }
        this.isInitSdk = true;
    }

    /**
     * Wraps an action name and a string value in a BleData and posts it on the shared RxBus for
     * other subscribers.
     */
    private void sendAction(String ecgValueAction, String voltage) {
        RxBus rxBus = RxBus.getInstance();
        BleData bleData = new BleData();
        bleData.setAction(ecgValueAction);
        bleData.setData(voltage);
        rxBus.post(bleData);
    }

    private String license = "";

    /**
     * Builds the algorithm bit mask, initialises the SDK with the app files directory and the
     * license, then sets up a user profile. If init or setBaudRate fails it returns early, and no
     * profile is created or activated.
     */
    private void setAlgos() {
        Log.i(TAG, "setAlgos: ");
        String storageDir = getActivity().getFilesDir().getAbsolutePath();
        // Bit mask of the algorithms and data types to enable
        currentSelectedAlgo |= 0x2000000;
        currentSelectedAlgo |= 0x1000000;
        currentSelectedAlgo |= 0x100000;
        currentSelectedAlgo |= 0x200000;
        currentSelectedAlgo |= 0x80000;
        currentSelectedAlgo |= 0x10000;
        currentSelectedAlgo |= 0x40000;
        currentSelectedAlgo |= 0x400000;
        currentSelectedAlgo |= 0x20000;

        int ret = NskAlgoSdk.NskAlgoInit(currentSelectedAlgo, storageDir, license);

        // NskAlgoInit returns 0 on success; any other code is logged and stops the setup here.
        if (ret == 0) {
            Log.i(TAG, "setAlgos: Algo SDK has been initialized successfully");

        } else {
            Log.i(TAG, "Failed to initialize the SDK, code = " + String.valueOf(ret));
            return;
        }
        if (!nskAlgoSdk.setBaudRate(6, 3)) {
            Log.i(TAG, "setAlgos: Failed to set the sampling rate");
            return;
        }
        /*********** user profile **********/

        NskAlgoProfile[] profiles = NskAlgoSdk.NskAlgoProfiles();
        // A default profile is created only when the SDK holds none. When profiles already exist,
        // none is activated here and activeProfile stays -1.
        if (profiles.length == 0) {
            Date dob;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                dob = sdf.parse("1995-1-1");
                NskAlgoProfile p = new NskAlgoProfile();
                p.name = "bob"; p.height = 170; p.weight = 80; p.gender = false; p.dob = dob;
                if (!NskAlgoSdk.NskAlgoProfileUpdate(p))
                    Log.d(TAG, "fail to setup the profile");

                //now we have one profile, will activate it
                profiles = NskAlgoSdk.NskAlgoProfiles();
                if (profiles.length > 0) {
                    //we just use the first one
                    int uid = profiles[0].userId;
                    activeProfile = uid;

                    NskAlgoSdk.NskAlgoProfileActive(uid);
                    /*********** user baseline **********/
                    String PREF_KEY = "ecgbaseline";
                    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
                    String baselineString =
                            sp.getString(PREF_KEY, null);
                    // The stored baseline is expected in bracketed ", "-separated form: "[1, -2,
                    // 3]" is trimmed to "1, -2, 3" and parsed into bytes {1, -2, 3}. A missing key
                    // skips the step, and a malformed entry throws NumberFormatException.
                    if(baselineString!=null){
                        baselineString = baselineString.substring(1, baselineString.length() - 1);
                        String str[] = baselineString.split(", ");
                        byte dataValues[] = new byte[str.length];
                        for (int i = 0; i < str.length; i++) {
                            dataValues[i] = Byte.parseByte(str[i]);
                        }
                        if (!NskAlgoSdk.NskAlgoProfileSetBaseline(uid, 65536, dataValues))
                            Log.d(TAG, "error in setting the profile baseline");

                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Draws the empty ECG chart using 8000 and -8000 and maxSize.
     */
    private void initLineChartView() {
        ChartDataUtil.initDataChartView(lineChartViewEcg, 0, 8000, maxSize, -8000);
    }

    private int activeProfile = -1;
    private int index = 0;

    /**
     * Draws only while isDraw is true, between onResume and onPause, so background packets update
     * the data but not the views.
     */
    private void setLineChartViewEcgValue() {
        if (isDraw) {
            int index1 = index;
            lineChartViewEcg.setLineChartData(ChartDataUtil.getEcgLineChartData(getActivity(), queueEcg, Color.RED, avgIndex, index1));
        }
    }

    private void setLineChartViewPpgValue(double max, double min) {
        if (isDraw) {
            lineChartViewPpg.setLineChartData(ChartDataUtil.getPpgChartData(lineChartViewPpg, getActivity(), queuePpg, Color.RED));

        }
    }

    /**
     * Listens on the RxBus for BleData whose action is ACTION_DATA_AVAILABLE and hands each
     * payload to resolveData on the Android main thread, where views may be updated. The
     * subscription is released in onDestroyView.
     */
    protected void subscribeEcg() {
        subscription = RxBus.getInstance().toObservable(BleData.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BleData>() {
                    @Override
                    public void accept(BleData bleData) throws Exception {
                        if (bleData.getAction().equals("com.zallelin.jclifexd.ACTION_DATA_AVAILABLE")) {
                            Log.i(TAG, "accept: " + Thread.currentThread().getId());
                            byte[] value = bleData.getValue();
                            resolveData(value);
                        }
                    }
                });
    }

    /**
     * Set when a result packet arrives, and used both as HealthData's file name and, through
     * createFile, in the .ecg file name, so the record and the file share one timestamp.
     */
    long saveTime = 0;

    int SignalQuality = 2;

    /**
     * Dispatches a device packet on its first byte: 0x83 live HR/HRV, 0x9C control and result,
     * 0xab PPG samples, 0x27 firmware version, 0xaa raw ECG samples. Any other first byte is
     * ignored.
     */
    private void resolveData(byte[] wearData) {
        switch (wearData[0]) {
            // Bytes 1 to 3 hold HR, HRV and energy. A zero HR or HRV leaves the last shown value
            // in place instead of showing 0.
            case (byte) 0x83:
                int hr = ResolveUtil.getValue(wearData[1], 0);
                int hrv = ResolveUtil.getValue(wearData[2], 0);
                int energy = ResolveUtil.getValue(wearData[3], 0);
                if (energy >= 0) {
                    if (hr > 0) {
                        textViewEcgHr.setText(String.valueOf(hr));
                        sendAction(hrValueAction, String.valueOf(hr));
                    }
                    if (hrv > 0) {
                        textViewEcgHrv.setText(String.valueOf(hrv));
                        sendAction(hrvValueAction, String.valueOf(hrv));
                    }

                }
                break;
            // Sub-code 0x0c clears the data, while 0xFF, 0x01 and 0x0b are ignored. Any other
            // sub-code stops the measurement, and 0x03 first saves the result.
            case (byte) 0x9C:
                if (wearData[1] == (byte) 0x0c) {
                    clearEcgPPgDatas();
                } else if (wearData[1] == (byte) 0xFF) {
                    // ignore
                } else if(wearData[1] == 0x01){
                    // ignore
                } else if(wearData[1] == 0x0b){
                    // ignore
                } else {
                    if (wearData[1] == 0x03) {
                        // saveTime is set before startSaveFile, so the .ecg file name and
                        // HealthData.fileName come from the same millisecond value.
                        saveTime = System.currentTimeMillis();
                        String address = SharedPreferenceUtils.getSpString("ADDRESS_02");
                        HealthData healthData = new HealthData();
                        // Bytes 10 to 15 are converted one by one with bcd2String and joined as
                        // "a.b.c d:e:f". This string becomes the record time and the report's
                        // ECGDATE extra.
                        String time = ResolveUtil.bcd2String(wearData[10]) + "." + ResolveUtil.bcd2String(wearData[11]) + "." + ResolveUtil.bcd2String(wearData[12]) + " "
                                + ResolveUtil.bcd2String(wearData[13]) + ":" + ResolveUtil.bcd2String(wearData[14]) + ":" + ResolveUtil.bcd2String(wearData[15]);
                        int resultHrv = ResolveUtil.getValue(wearData[2], 0);
                        int bloodvalue = ResolveUtil.getValue(wearData[3], 0);
                        int heart = ResolveUtil.getValue(wearData[4], 0);
                        int pressure = ResolveUtil.getValue(wearData[5], 0);
                        int min_blood = ResolveUtil.getValue(wearData[6], 0);
                        int max_blood = ResolveUtil.getValue(wearData[7], 0);
                        int mood = ResolveUtil.getValue(wearData[8], 0);
                        int breath = ResolveUtil.getValue(wearData[9], 0);
                        healthData.setAddress(address);
                        healthData.setTime(time);
                        healthData.setLowBloodPressure(min_blood);
                        healthData.setHighBloodPressure(max_blood);
                        healthData.setHrv(resultHrv);
                        healthData.setHeartRate(heart);
                        healthData.setBloodValue(bloodvalue);
                        healthData.setPressure(pressure);
                        healthData.setMoodValue(mood);
                        healthData.setBreathValue(breath);
                        healthData.setFileName(saveTime);
                        HealthDataDaoManager.insertData(healthData);
                        startSaveFile(time);

                    }
                    // Runs for 0x03 as well, after startSaveFile has already copied the samples,
                    // so clearing the lists here does not empty the saved file.
                    changeChartVisibility(false);
                }
                break;
            // Each pair of bytes after the first holds one sample. A 20-byte packet gives 20/2 - 1
            // = 9 samples, from bytes 1 to 18; the last byte is unused.
            case (byte) 0xab:
                double max = 0;
                double min = 33000;
                for (int i = 0; i < wearData.length / 2 - 1; i++) {
                    int value = ResolveUtil.getValue(wearData[2 * i + 1], 1) + (int) ResolveUtil.getValue(wearData[2 * i + 2], 0);
                    // Maps the combined value into the signed 16-bit range, so 0xFFFE (65534)
                    // becomes -2.
                    if (value >= 0x8000) {
                        value = value - 0x10000;
                    }
                    // One entry is removed before each add once the size exceeds 600, so queuePpg
                    // holds at most 601 samples.
                    if (queuePpg.size() > maxPpgSize) {
                        queuePpg.remove(0);
                    }
                    queuePpg.add((float) value);
                    sendAction(ppgValueAction, String.valueOf((float) value));
                    max = Math.max(max, (double) value);
                    min = Math.min(min, (double) value);
                }
                initPPgView(max, min);
                break;
            case (byte) 0x27:
                // The dots are removed from the version text, so "1.2.3" gives 123. Text that is
                // not numeric after this throws NumberFormatException.
                versionCode = Integer.parseInt(ResolveUtil.getDeviceVersion(wearData).replace(".",""));
                break;
            case (byte) 0xaa:
                // Feed the ECG baseline every 200 raw samples
                if (raw_data_index == 0 || raw_data_index % 0xc8 == 0
                        || raw_data_index / 0xc8 != (raw_data_index + wearData.length / 2 - 2) / 0xc8) {
                    short baseline = 200;
                    nskAlgoSdk.NskAlgoDataStream(7, new short[]{baseline}, 1);
                }
                for (int j = 0; j < wearData.length / 2 - 1; j++) {
                    int ecg = ResolveUtil.getValue(wearData[2 * j + 1], 1) + (int) ResolveUtil.getValue(wearData[2 * j + 2], 0);
                    if (ecg >= 0x8000) {
                        ecg = ecg - 0x10000;
                    }
                    raw_data_index++;
                    int temp = ecg;
                    // Each decoded sample is negated and streamed as type 6, one value per call.
                    // The SDK's type-9 callback then delivers the processed voltages to queueEcg.
                    nskAlgoSdk.NskAlgoDataStream(6, new short[]{(short) -temp}, 1);

                }
                break;
            default:
                break;
        }

    }
    int versionCode;
    /**
     * Opens the report with the file written by createFile and the device time string as extras.
     */
    private void toEcgReportActivity(String date) {
        Intent intent = new Intent(getActivity(), EcgReportActivity.class);
        intent.putExtra("ECGPATH", filePath);
        intent.putExtra("ECGDATE", date);
        startActivity(intent);
    }

    double maxPPG = 0;
    double minPPg = 33000;

    /**
     * Counts every raw ECG sample since the fragment was created; clearEcgPPgDatas does not reset
     * it, so the 200-sample baseline schedule continues across measurements.
     */
    int raw_data_index = 0;


    List<Double> integerList = new ArrayList<>();
    /**
     * Passed to ChartDataUtil with each ECG redraw and reset to 4 by clearEcgPPgDatas.
     */
    int avgIndex = 4;
    public void onButtonPressed(Uri uri) {
        // mListener is null after onDetach, so a press then has no effect.
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }



    private void showTipsDialog() {
        // The dialog is built once, then reused on later calls.
        if (tipsDialog == null) {
            tipsDialog = new Dialog(getActivity());
            tipsDialog.setContentView(R.layout.dialog_startecg_tips);
            tipsDialog.findViewById(R.id.bt_startecg_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tipsDialog.dismiss();
                }
            });
            tipsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Sets the dialog width to the full screen width.
            tipsDialog.getWindow().getAttributes().width = ScreenUtils.getScreenWidth(getActivity());
        }
        tipsDialog.show();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding releases the bound views, and the RxBus subscription is released with them, so
        // no packet after this point reaches resolveData.
        unbinder.unbind();
        unSubscribe(subscription);
        Log.i(TAG, "onDestroyView: ");
    }

    boolean isDraw;

    @Override
    public void onResume() {
        super.onResume();
        isDraw = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isDraw = false;
    }

    @OnClick({R.id.bt_startEcg, R.id.iv_change_display})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_startEcg:
                // Measurement starts only once WRITE_EXTERNAL_STORAGE is granted, because the
                // result is later written to ImageUtils.ecgPath. A denial does nothing.
                PermissionsUtil.requestPermissions((MainActivity) getActivity(), new PermissionsUtil.PermissionListener() {
                    @Override
                    public void granted(String permissionName) {
                        startMeasure();
                    }

                    @Override
                    public void NeverAskAgain() {

                    }

                    @Override
                    public void disallow(String permissionName) {

                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case R.id.iv_change_display:
                switchToLandscape();
                break;
        }
    }

    private void createFileAndInitSdk() {
        // Start the algorithm SDK
        nskAlgoSdk.NskAlgoStart(false);
    }

    OutputStreamWriter outStream;
    private File fileOut;
    private void startMeasure() {
        // Charts are shown and the ECG/PPG enable command is sent only while the BLE link is
        // connected; otherwise the press does nothing.
        if (BleManager.getInstance().isConnected()) {
            //开启ecg检测
            changeChartVisibility(true);
            sendData(SendCmdState.ENABLE_ECGPPG);
        }
    }
    /* *
     * @method describe： enabled or disabled ecg and ppg
     */
    public void changeChartVisibility(boolean visible) {
        // Returns when the fragment is not attached, so no view or activity is touched then.
        if (!isAdded()) return;
        if (!visible) {
            // Cancel the timer
            unSubscribe(ppgDisposable);
            //清空所有数据
            clearEcgPPgDatas();
            nskAlgoSdk.NskAlgoStop();
        } else {
            //初始化sdk
            startPPGTimer();

            createFileAndInitSdk();

        }
        tvEcg.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        tvPpg.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        ivChangeDisplay.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        lineChartViewEcg.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        lineChartViewPpg.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        btStartEcg.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
        // Cleared on every call, so the automatic start from init happens at most once per request
        // from MainActivity.
        MainActivity.enterEcg = false;
    }


    /* *
     * @method describe： 清空所有数据
     */
    private void clearEcgPPgDatas() {
        // Resets the chart counters and every sample list, redraws both charts empty (while isDraw
        // is true) and shows "--" for HR and HRV.
        index = 0;
        avgIndex = 4;
        fileEcgList.clear();
        queuePpg.clear();
        queueEcg.clear();
        integerList.clear();
        setLineChartViewPpgValue(8000, -8000);
        setLineChartViewEcgValue();
        textViewEcgHrv.setText("--");
        textViewEcgHr.setText("--");
    }

    private void switchToLandscape() {
        startActivity(EcgLandscapeActivity.class);
    }

    private void initPPgView(double max1, double min1) {
    }

    Disposable ppgDisposable;

    private void startPPGTimer() {
        // A timer that is still live is kept, so repeated starts never stack redraw timers.
        if (ppgDisposable != null && !ppgDisposable.isDisposed()) return;
        Observable.interval(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The handle is captured here so that changeChartVisibility(false) can
                        // dispose the timer later.
                        ppgDisposable = d;
                    }

                    @Override
                    public void onNext(Long value) {
                        // Redraws the PPG chart ten times a second from queuePpg, however fast PPG
                        // packets arrive.
                        setLineChartViewPpgValue(0,0);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    /**
     * Reads the license key from assets/license.txt into the license field and reads the lines of
     * assets/setupinfo.txt. A missing file is logged and leaves the license as "".
     */
    private void loadsetup() {
        String filename = "setupinfo.txt";

        String filenameLic = "license.txt";
        String license_prefix = "license key=\"";
        String license_postfix = "\"";

        AssetManager assetManager = getActivity().getAssets();

        try {
            //Open license file
            Pattern licensePattern = Pattern.compile(license_prefix + "(.+?)" + license_postfix);
            InputStream inputStream = assetManager.open(filenameLic);
            List<String> dataAssets = new ArrayList<String>();
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            try {
                line = null;
                // Reading stops at the end of the file or at the first empty line, whichever comes
                // first.
                while ((line = reader.readLine()) != null && !line.isEmpty()) {
                    Matcher matcher = licensePattern.matcher(line);
                    if (matcher.find()) {
                        // The matcher's region is the whole line, so the prefix and closing quote
                        // are cut from the line's two ends: the line license key="ABC" gives ABC.
                        // This assumes the line begins with the prefix and ends with the quote.
                        license = line.substring(matcher.regionStart() + license_prefix.length(),
                                matcher.regionEnd() - license_postfix.length());
                        break;
                    }
                }
            } catch (IOException e) {
            }
            inputStream.close();

        } catch (IOException e) {
            Log.e(TAG, "Cant load the license file");
        }

        try {
            //Open a specified file
            InputStream inputStream = assetManager.open(filename);
            List<String> dataAssets = new ArrayList<String>();
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            String line;

            try {
                line = null;
                while ((line = reader.readLine()) != null && !line.isEmpty()) {
                    dataAssets.add(line);
                }
            } catch (IOException e) {
            }
            inputStream.close();
        } catch (IOException e) {
            Log.e(TAG, "Cant load the setup file");
        }
        Log.d(TAG, "Finished reading data");
    }

    private short[] byteArray2ShortArray(byte[] data) {
        // Combines big-endian byte pairs into shorts; for an odd length the last byte is dropped.
        // For example, {0x01, 0xF4} gives 500, and {0xFF, 0x38} gives -200 because the high byte
        // keeps its sign.
        short[] retVal = new short[data.length / 2];
        for (int i = 0; i < retVal.length; i++)
            retVal[i] = (short) ((data[i * 2] << 8) | data[2 * i + 1] & 0xff);

        return retVal;
    }
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the flag under Key_InitSdk for onCreateView to restore.
        outState.putBoolean(Key_InitSdk, isInitSdk);
        Log.i(TAG, "onSaveInstanceState: ");
    }

    public interface OnFragmentInteractionListener {

        void onFragmentInteraction(Uri uri);
    }
    /**
     * queueEcg holds processed ECG voltages from the SDK. It is not trimmed, and it is cleared
     * only by clearEcgPPgDatas. queuePpg holds decoded PPG samples and is capped in resolveData.
     */
    List<Double> queueEcg = new ArrayList<>();
    List<Integer> fileEcgList = new ArrayList<>();
    List<Float> queuePpg = new ArrayList<>();
}
