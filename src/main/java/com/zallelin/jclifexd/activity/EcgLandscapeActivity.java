/*
 * Shows live ECG and PPG traces with heart-rate and HRV readouts on a landscape screen, driven by
 * BleData events from RxBus. init sets up the ECG chart and then subscribes. Events are handled on
 * the main thread and routed by their action string. ECG samples pile up in queueEcg, and index
 * counts the samples that arrive once that list has reached maxSize. PPG samples go into a sliding
 * window. Each trace is redrawn only every Nth sample. A raw data-available packet can blank both
 * traces and readouts or close the screen, and onDestroy disposes the subscription.
 */
package com.zallelin.jclifexd.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.model.BleData;
import com.zallelin.jclifexd.utils.ChartDataUtil;
import com.zallelin.jclifexd.utils.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.view.LineChartView;

public class EcgLandscapeActivity extends AppCompatActivity {

    @BindView(R.id.textView_ecg_hr)
    TextView textViewEcgHr;
    @BindView(R.id.textView_ecg_hrv)
    TextView textViewEcgHrv;
    @BindView(R.id.button3)
    ImageView button3;
    @BindView(R.id.button_hrv_level)
    ImageView buttonHrvLevel;
    @BindView(R.id.iv_change_display)
    ImageView ivChangeDisplay;
    @BindView(R.id.lineChartView_ppg)
    LineChartView lineChartViewPpg;
    @BindView(R.id.tv_ppg)
    TextView tvPpg;
    @BindView(R.id.lineChartView_ecg)
    LineChartView lineChartViewEcg;
    @BindView(R.id.tv_ecg)
    TextView tvEcg;
    private Disposable subscription;

    /**
     * Also the chart width given to initDataChartView. Once queueEcg holds this many samples,
     * every further ECG sample bumps index.
     */
    int maxSize = 3072;
    /**
     * The oldest PPG entry is dropped before adding only while size is above 1200, so the window
     * tops out at 1201 entries. For example, at size 1200 the new sample is simply appended,
     * giving 1201; the next one removes one and adds one, staying at 1201.
     */
    int maxPpgSize = 1200;
    /**
     * Counts ECG samples received while queueEcg was at or past maxSize. The 3072nd sample makes
     * it 1 and the 3073rd makes it 2. setLineChartViewEcgValue passes it to ChartDataUtil.
     */
    private int index = 0;
    /**
     * Counts every PPG sample. The redraw test uses this rather than the list size because the
     * list stops growing at 1201.
     */
    private int indexPpg = 0;

    //心电数据
    List<Double> queueEcg = new ArrayList<>();

    //PPG数据
    List<Float> queuePpg = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ecg_landscape);
        ButterKnife.bind(this);
        init();
    }


    private void init() {
        initLineChartView();
        // subscribeOn moves the subscription work to the io scheduler. observeOn(mainThread) is
        // required because the handler writes to TextViews and charts.
        subscription = RxBus.getInstance().toObservable(BleData.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BleData>() {
                    @Override
                    public void accept(BleData bleData) throws Exception {
                        String action = bleData.getAction();
                        if (action.equals("ecgValueAction")) {
                            String data = bleData.getData();
                            // The text must parse as a double; anything else makes Double.valueOf
                            // throw inside the consumer.
                            queueEcg.add(Double.valueOf(data));
                            int size = queueEcg.size();
                            if (size >= maxSize) {
                                index++;
                            }

                            // Redraws on list sizes 79, 158, 237 and so on, so the chart refreshes
                            // once per 79 samples rather than on each one.
                            if (size % 79 == 0) {
                                setLineChartViewEcgValue();
                            }

                        } else if (action.equals("ppgValueAction")) {
                            String data = bleData.getData();
                            if (queuePpg.size() > maxPpgSize) {
                                queuePpg.remove(0);
                            }
                            queuePpg.add(Float.valueOf(data));
                            indexPpg++;

                            // Redraws once per 30 PPG samples, counted by indexPpg, for example at
                            // the 30th, 60th and 90th.
                            if (indexPpg % 30 == 0) {
                                setLineChartViewPpgValue();
                            }
                        } else if (action.equals("hrValueAction")) {
                            String data = bleData.getData();
                            textViewEcgHr.setText(data);
                        } else if (action.equals("hrvValueAction")) {
                            String data = bleData.getData();
                            textViewEcgHrv.setText(data);
                        }else if(action.equals("com.zallelin.jclifexd.ACTION_DATA_AVAILABLE")){
                            // This action carries raw packet bytes in getValue rather than text in
                            // getData.
                            byte[] data=bleData.getValue();
                            resolveData(data);
                        }
                    }
                });
    }

    /**
     * Needs data to hold at least two bytes, since data[0] and data[1] are read unconditionally.
     * Only packets whose first byte is -100 and whose second byte is not -1, 1 or 11 get past the
     * guard.
     */
    private void resolveData(byte[] data) {
        //只处理指令头为-100且非-1、1、11的回复
        if (data[0] != -100 || data[1] == -1 || data[1] == 1 || data[1] == 11) {
            return;
        }
        //停止测量时关闭页面
        if (data[1] == 3) {
            // finish() does not return from this method, so for a second byte of 3 the clearing
            // and reset below still run.
            finish();
        }
        // Clearing both lists and then redrawing blanks the charts, and the readouts show "--"
        // until new values arrive.
        queuePpg.clear();
        queueEcg.clear();
        setLineChartViewPpgValue();
        setLineChartViewEcgValue();
        textViewEcgHrv.setText("--");
        textViewEcgHr.setText("--");
    }

    /**
     * 绘制ECG
     */
    private void setLineChartViewEcgValue() {

        int index = this.index;
        LineChartData lineChartData = ChartDataUtil.getEcgLineChartData(this, queueEcg, Color.RED, 7, index);
        lineChartViewEcg.setLineChartData(lineChartData);
    }

    /**
     * 绘制PPG
     */
    private void setLineChartViewPpgValue() {

        List<Float> list = queuePpg;
        LineChartData lineChartData = ChartDataUtil.getPpgLineChartData(this, list, Color.RED);
        lineChartViewPpg.setLineChartData(lineChartData);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unSubscribe(subscription);
    }

    /**
     * Skips the dispose call when no subscription was stored or it is already disposed.
     */
    protected void unSubscribe(Disposable subscription) {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    /**
     * 初始化控件
     */
    private void initLineChartView() {
        // Configures only the ECG chart, with the values 0, 8000, maxSize and -8000. The PPG chart
        // gets no such setup and is drawn straight from its data.
        ChartDataUtil.initDataChartView(lineChartViewEcg, (float) 0.0, (float) 8000.0, maxSize, (float) -8000);
    }

    /**
     * 初始化Ppg控件
     */
    private void initPPgView() {
        setLineChartViewPpgValue();
    }


    @OnClick(R.id.iv_change_display)
    public void onViewClicked() {
        finish();
    }
}
