/*
 * Displays a recorded ECG file as a full-screen chart beside the user's profile and stored health
 * readings, and can turn it into a PDF to share or preview. initView takes the file path from the
 * intent and parses the file into clamped samples. It then draws the chart and fills in user data
 * and health data looked up by the ECGDATE extra. Clicks on share or review build the PDF while a
 * progress dialog shows, then either open a share chooser or start PdfPreviewActivity. The fields
 * path, date and data are set in initView and read again by createFile.
 */
package com.zallelin.jclifexd.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.jclifexd.NetWork.NetWorkUtil;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.daoManager.HealthDataDaoManager;
import com.zallelin.jclifexd.daoManager.UserInfoDaoManager;
import com.zallelin.jclifexd.model.HealthData;
import com.zallelin.jclifexd.model.UserInfo;
import com.zallelin.jclifexd.utils.ChartDataUtil;
import com.zallelin.jclifexd.utils.ImageUtils;
import com.zallelin.jclifexd.utils.PDFCreate;
import com.zallelin.jclifexd.utils.SchedulersTransformer;
import com.zallelin.jclifexd.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Pattern;

import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.view.LineChartView;

public class EcgReportActivity extends AppCompatActivity {
    /**
     * Passed to createFile to choose what happens once the PDF is written: shareFile opens a share
     * chooser, and any other value opens the preview screen.
     */
    public static final int shareFile=0;
    public static final int reviewFile=1;
    private static final String TAG = "EcgReportActivity";
    /**
     * Intent extra keys. ECGPATH holds the ECG file path, and ECGDATE holds the date string used
     * to look up health data and shown as the report date.
     */
    public static final String ECGPATH = "ECGPATH";
    public static final String ECGDATE = "ECGDATE";

    @BindView(R.id.LineChartView_ecgReport)
    LineChartView LineChartViewEcgReport;//显示端心电图
    @BindView(R.id.bt_ecgReport_back)
    Button btEcgReportBack;//返回
    @BindView(R.id.iv_ecgReport_share)
    ImageView ivEcgReportShare;//分享PDF
    @BindView(R.id.bt_ecgReport_PR)
    Button btEcgReportPR;
    @BindView(R.id.bt_ecgReport_ABNORMALITIES)
    Button btEcgReportABNORMALITIES;
    @BindView(R.id.bt_ecgReport_QT)
    Button btEcgReportQT;
    @BindView(R.id.bt_ecgReport_QTC)
    Button btEcgReportQTC;
    @BindView(R.id.bt_ecgReport_TRS)
    Button btEcgReportTRS;
    @BindView(R.id.bt_ecgReport_HRV)
    Button btEcgReportHRV;
    @BindView(R.id.bt_ecgReport_HR)
    Button btEcgReportHR;
    @BindView(R.id.bt_ecgReport_RR)
    Button btEcgReportRR;
    @BindView(R.id.bt_ecgReport_BP)
    Button btEcgReportBP;
    @BindView(R.id.bt_ecgReport_date)
    Button btEcgReportDate;
    @BindView(R.id.bt_ecgReport_name)
    Button btEcgReportName;
    @BindView(R.id.bt_ecgReport_gender)
    Button btEcgReportGender;
    @BindView(R.id.bt_ecgReport_age)
    Button btEcgReportAge;
    @BindView(R.id.bt_ecgReport_height)
    Button btEcgReportHeight;
    @BindView(R.id.bt_ecgReport_weight)
    Button btEcgReportWeight;
    @BindView(R.id.ll_ecgReport_data)
    LinearLayout llEcgReportData;
    @BindView(R.id.ll_ecgReport_time)
    LinearLayout llEcgReportTime;

    /**
     * Starts empty and is replaced in initView. createFile splits it to name the report date.
     */
    String path = "";
    String date = "";
    private ProgressDialog progressDialog;
    /**
     * The parsed samples. They are drawn in initView and handed to PDFCreate in createFile.
     */
    private List<Double> data;
    Disposable disposable;
    Disposable disposablePdf;

    int index=0;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_ecg_report);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Creates the dialog once and reuses it. If it is already showing, the call returns before
     * setMessage, so the new message is ignored.
     */
    public void showProgressDialog(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        if (progressDialog.isShowing()) {
            return;
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    protected void disMissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    /**
     * Returns early when the extra is empty or the file does not exist. In that case the chart and
     * all text stay as the layout defines them.
     */
    private void initView() {
        path = getIntent().getStringExtra(ECGPATH);
        if (TextUtils.isEmpty(path)) {
            return;
        }

        File file = new File(path);
        Log.i(TAG, "initView: "+path);
        if (!file.exists()) {
            return;
        }

        data = readFile2(path);
        date = getIntent().getStringExtra(ECGDATE);

        // The ±8000 range matches the clamping applied in readFile2, and the chart width is the
        // sample count.
        ChartDataUtil.initDataSleepChartView(LineChartViewEcgReport, (float) 0.0, (float) 8000, data.size(), (float) -8000,2560, (float) 0.0);
        LineChartData lineChartData = ChartDataUtil.getEcgReportLineChartData(this, data, Color.RED);
        LineChartViewEcgReport.setLineChartData(lineChartData);
        showUserInfo();
        showHealthData();

    }

    /**
     * The birthday must be "year-month-day" with at least three numeric parts, or the split and
     * parseInt calls throw. Age counts whole years. For a birthday in month 6 on day 15, on month
     * 6 day 14 the age is nowYear - birthYear - 1, and from day 15 on it is nowYear - birthYear.
     */
    private void showUserInfo() {
        UserInfo user = UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId());

        String userName = user.getName();
        String birthday = user.getBirthday();
        String[] split = birthday.split("-");
        int birthYear = Integer.parseInt(split[0]);
        int birthMonth = Integer.parseInt(split[1]);
        int birthday1 = Integer.parseInt(split[2]);

        Calendar instance = Calendar.getInstance();
        int nowYear = instance.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added to compare with the month taken from the
        // birthday string.
        int nowMonth = instance.get(Calendar.MONTH) + 1;
        int nowDay = instance.get(Calendar.DAY_OF_MONTH);

        int age = 0;//用户年龄
      if(nowMonth > birthMonth || (nowMonth == birthMonth && nowDay >= birthday1)){
            age = nowYear - birthYear;
        }else{
            age = nowYear - birthYear - 1;
        }

        int userGender = user.getGender(); //性别
        int userHeight = user.getHeight();
        int userWeight = user.getWeight();
        //性别 0 male  1 female
        btEcgReportName.setText(String.format(getString(R.string.format_report_name), userName));
        // A gender of 0 shows the male label, and every other value shows female.
        btEcgReportGender.setText(String.format(getString(R.string.format_report_gender), userGender == 0 ? getString(R.string.male) : getString(R.string.female)));
        btEcgReportAge.setText(String.format(getString(R.string.format_report_age), String.valueOf(age)));
        btEcgReportHeight.setText(String.format(getString(R.string.format_report_height), userHeight + "cm"));
        btEcgReportWeight.setText(String.format(getString(R.string.format_report_weight), userWeight + "kg"));
        btEcgReportDate.setText(date);
    }


    /**
     * Returns without acting whenever Utils.isFastClick() reports true, so repeated taps do not
     * start several PDF builds.
     */
    @OnClick({R.id.iv_ecgReport_share, R.id.bt_reviewPDF,R.id.bt_ecgReport_back})
    public void onViewClicked(View view) {
        if (Utils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_ecgReport_share:
                createFile(shareFile);
                break;
            case R.id.bt_reviewPDF:
                createFile(reviewFile);
                break;
            case R.id.bt_ecgReport_back:
                finish();
                break;
        }
    }

    /**
     * When no record matches date, the HRV, HR, RR, BP and timing buttons keep their layout text.
     */
    private void showHealthData() {
        HealthData healthData = HealthDataDaoManager.queryDataByDate(date);
        if (healthData != null) {
            int heartRate = healthData.getHeartRate();
            showOtherTime(heartRate);
            btEcgReportHRV.setText("HRV:" + String.valueOf(healthData.getHrv()));
            btEcgReportHR.setText("HR:" + heartRate + " " + getResources().getString(R.string.hr_laber));
            btEcgReportRR.setText("RR:" + healthData.getBreathValue() + " " + getResources().getString(R.string.Times) + "/" + getResources().getString(R.string.min_label));
            btEcgReportBP.setText("BP:" + healthData.getHighBloodPressure() + "/" + healthData.getLowBloodPressure() + " " + getResources().getString(R.string.bp_day_level));
        }
    }

    /**
     * Derives the PR, QT, QTc and TRS figures from heart rate plus a random offset r in [-5, 6),
     * so the figures change on each call. i = -(int)(heartRate + r). For heartRate 60 and r = 0, i
     * = -60, which gives PR = 190, QT = 425, QTc = 425 / (60/60)^0.33 = 425 and TRS = 95. A heart
     * rate of 0 makes the float division infinite, so QTc becomes 0.
     */
    private void showOtherTime(int heartRate) {
        double random = Math.random() * 11 + (-5);
        int i = (int) (heartRate + random);
        i = -i;
        int PR = (int) (i * 0.5 + 220);
        double qtValue = i * 0.75 + 470;
        int QT = (int) qtValue;
        int QTC = (int) (qtValue / Math.pow((float) 60 / heartRate, 0.33f));
        int TRS=(int)(i*0.25+110);
        btEcgReportPR.setText(String.format(getString(R.string.format_report_PRtime), PR));
        btEcgReportQT.setText(String.format(getString(R.string.format_report_QTtime), QT));
        btEcgReportQTC.setText(String.format(getString(R.string.format_report_QTCtime), QTC));
        btEcgReportTRS.setText(String.format(getString(R.string.format_report_TRStime), TRS));
    }

    private void createFile(int value) {
        File file = new File(ImageUtils.pdfPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        // The report date comes from the file name, not the date field. For "/a/b/x.ecg" the last
        // segment is "x.ecg", and the text before ".ecg" is "x". This local shadows the date
        // field.
        String[] s = path.split(File.separator);
        String name = s[s.length - 1];
        String date = name.split("\\.ecg")[0];

        // Named by the current time in milliseconds, so each click writes a new PDF rather than
        // overwriting one.
        final String pathPdf = ImageUtils.pdfPath +System.currentTimeMillis()+ ".pdf";
        showProgressDialog(getString(R.string.create_pdf));
        // Only a normal return from createPdf reaches onComplete, which dismisses the dialog and
        // opens the result. onError dismisses the dialog and logs the error.
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> e) throws Exception {
                PDFCreate.createPdf(pathPdf, EcgReportActivity.this, data, date);
                e.onComplete();
            }
        }).compose(SchedulersTransformer.io2MainObservable())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so onDestroy can dispose it, which stops onComplete from
                        // dismissing a dialog or starting activities after the screen is gone.
                        disposablePdf = d;
                    }

                    @Override
                    public void onNext(Object value) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        disMissProgressDialog();
                        Log.e(TAG, "createFile: ", e);
                    }

                    @Override
                    public void onComplete() {
                        disMissProgressDialog();
                        if(value==shareFile){
                            sharePdfByPhone(EcgReportActivity.this,pathPdf);
                        }else{
                            Intent intent=new Intent(EcgReportActivity.this,PdfPreviewActivity.class);
                            intent.putExtra("PDF_PATH",pathPdf);
                            startActivity(intent);
                        }


                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        unSubscribe(disposablePdf);
    }

    protected void unSubscribe(Disposable subscription) {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    /**
     * 用手机自带功能分享PDF
     *
     * @param context
     * @param path
     */
    public void sharePdfByPhone(Context context, String path) {
        Uri uriForFile;
        if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.N) {
            uriForFile =  FileProvider.getUriForFile(context.getApplicationContext(), getString(R.string.fileprovider),
                    new File(path));
        }else{
            uriForFile=Uri.fromFile(new  File(path));
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uriForFile);
        intent.setType("*/*");
        context.startActivity(Intent.createChooser(intent, getResources().getString(R.string.share_title)));
    }


    /**
     * 读取心电数据文件
     */
    private List<Double> readFile2(String path) {
        long start = System.currentTimeMillis();
        List<Double> list = new ArrayList<>();
        StringBuffer sb = new StringBuffer();
        try {
            FileChannel readChannel = new FileInputStream(path).getChannel();
            ByteBuffer byteBuffer = ByteBuffer.allocate(1024);
            Charset charset = Charset.forName("UTF-8");
            CharsetDecoder decoder = charset.newDecoder();
            CharBuffer charBuffer;
            try {
                while (readChannel.read(byteBuffer) != -1) {
                    byteBuffer.flip();
                    charBuffer = decoder.decode(byteBuffer);
                    sb.append(charBuffer);
                    byteBuffer.clear();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    readChannel.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        String[] split = sb.toString().split(",");
        for (String value : split) {
            if (TextUtils.isEmpty(value) || "null".equals(value) || "-".equals(value)) {
                continue;
            } else {
                if (value.contains("-")){
                    if (value.lastIndexOf("-")==0){
                        list.add(Math.max(Double.valueOf(value), -8000));
                    }else continue;
                } else{
                    double v = Double.valueOf(value);
                    if (v > 8000) {
                        v = 8000;
                    }
                    if (v < -8000) {
                        v = -8000;
                    }
                    list.add(v);
                }
            }
        }
        // Logs how many milliseconds the read and parse took.
        Log.i(TAG, "readFile2: " + (System.currentTimeMillis() - start));
        return list;
    }

    /**
     * The pattern is an optional sign followed by zero or more digits, so "", "+" and "-" also
     * match.
     */
    public static boolean isInteger(String str) {
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
        return pattern.matcher(str).matches();
    }

}
