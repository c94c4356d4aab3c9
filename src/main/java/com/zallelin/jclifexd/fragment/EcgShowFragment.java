/*
 * Displays one day's ECG summary card and opens either a full ECG report or a tips screen when the
 * card is tapped. newInstance stores a key string as an argument, and onCreate reads it back.
 * onCreateView binds the views and then calls showEcgData. That method looks up a HealthData
 * record by the key, shows its heart rate and time, and sets hasChart only when the matching .ecg
 * file exists. Taps on the card or on the detail button open EcgReportActivity only while hasChart
 * is true.
 */
package com.zallelin.jclifexd.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.activity.EcgReportActivity;
import com.zallelin.jclifexd.activity.HeartTipsActivity;
import com.zallelin.jclifexd.daoManager.HealthDataDaoManager;
import com.zallelin.jclifexd.model.HealthData;
import com.zallelin.jclifexd.utils.DateUtil;
import com.zallelin.jclifexd.utils.ImageUtils;

import java.io.File;

public class EcgShowFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Key passed to HealthDataDaoManager.queryDataByDate; when it is null or empty, the no-data
     * state is shown without a lookup.
     */
    private String mParam1;
    private String mParam2;
    @BindView(R.id.bt_ecg)
    Button btEcg;
    @BindView(R.id.bt_detail_title)
    Button btDetailTitle;
    @BindView(R.id.tv_time)
    Button tvTime;
    @BindView(R.id.iv_noecg_data)
    ImageView ivNoecgData;
    @BindView(R.id.tv_ecgvalue)
    TextView tvEcgvalue;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.tv_no_chart)
    TextView tvNoChart;
    @BindView(R.id.tv_nochart_tips)
    TextView tvNochartTips;
    private static final String TAG = "EcgShowFragment";
    private OnFragmentInteractionListener mListener;
    Unbinder unbinder;
    /**
     * Set by showEcgData; startReportActivity reads it only when hasChart is true, which can only
     * happen after a non-null record was found.
     */
    private HealthData healthData;
    /**
     * Built as ImageUtils.ecgPath, then the formatted file name, then ".ecg"; it is passed to the
     * report screen as ECGPATH.
     */
    private String filePath;
    /**
     * Defaults to false; it becomes true only when both the record and its file exist, and it
     * gates the report screen.
     */
    boolean hasChart;

    /**
     * Only ARG_PARAM1 is written, so in onCreate mParam2 reads back as null.
     */
    public static EcgShowFragment newInstance(String param1) {
        EcgShowFragment fragment = new EcgShowFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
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
        View rootView = inflater.inflate(R.layout.fragment_ecg_show, container, false);
        // Binding must happen before init, because showEcgData writes straight into the bound
        // views; the Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        init();
        return rootView;
    }

    private void init() {
        Log.i(TAG, "init: "+mParam1);
        showEcgData();
    }

    /**
     * Forwards only when a listener is set; with none set the call does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound field, so no view field may be used after this point.
        unbinder.unbind();
    }



    @OnClick({R.id.rl, R.id.bt_ecg, R.id.bt_detail_title})
    public void onViewClicked(View view) {
        // The ids listed in @OnClick decide which views reach this method; bt_detail_title and rl
        // share the same report action.
        switch (view.getId()) {
            case R.id.bt_detail_title:
                startReportActivity();
                break;
            case R.id.rl:
                startReportActivity();
                break;
            case R.id.bt_ecg:
                Intent intent = new Intent(getActivity(), HeartTipsActivity.class);
                // TipsType is read by HeartTipsActivity to choose which tips to show.
                intent.putExtra("TipsType", 7);
                startActivity(intent);
                break;
        }
    }

    private void startReportActivity(){
        // Without a chart file, taps on the card or on the detail button do nothing.
        if(!hasChart){
            return;
        }
        Intent intent = new Intent(getActivity(), EcgReportActivity.class);
        intent.putExtra("ECGPATH",filePath );
        // The record's full time string is sent as ECGDATE, unlike the card, which shows only part
        // of it.
        intent.putExtra("ECGDATE",healthData.getTime());
        startActivity(intent);
    }

    private void showEcgData() {
        if(TextUtils.isEmpty(mParam1)){
            showNoData();
            return;
        }
        healthData = HealthDataDaoManager.queryDataByDate(mParam1);
        if (healthData != null) {
            // The empty string forces the heart rate to text; for example, a rate of 72 shows "72
            // " followed by the hr_laber string.
            tvEcgvalue.setText(healthData.getHeartRate() + "" + " "+getString(R.string.hr_laber));
            // Shows the part after the first space, so "<date> <clock>" displays just the clock
            // part; a time with no space throws ArrayIndexOutOfBoundsException.
            tvTime.setText(healthData.getTime().split(" ")[1]);
            String fileName = DateUtil.getEcgFormatTimeString(healthData.getFileName());
            filePath = ImageUtils.ecgPath + fileName + ".ecg";
            // A record alone is not enough: the card becomes tappable only if the .ecg file is
            // actually on disk.
            if(new File(filePath).exists()){
                hasChart = true;
                ivNoecgData.setVisibility(View.INVISIBLE);
                btDetailTitle.setVisibility(View.VISIBLE);
                // This background is only ever set here; showNoData does not reset it.
                rl.setBackgroundResource(R.drawable.bg_ecg_avilable);
            }else {
                showNoData();
            }
        } else {
            showNoData();
        }
    }

    /**
     * Clears hasChart, so a card that falls back to this state stops opening the report, and the
     * placeholder image and texts are shown.
     */
    private void showNoData(){
        hasChart = false;
        ivNoecgData.setVisibility(View.VISIBLE);
        btDetailTitle.setVisibility(View.INVISIBLE);
        tvNoChart.setVisibility(View.VISIBLE);
        tvNochartTips.setVisibility(View.VISIBLE);
    }


    /**
     * Shows the two no-chart texts without changing hasChart or the placeholder image.
     */
    private void showNoChart() {
        tvNoChart.setVisibility(View.VISIBLE);
        tvNochartTips.setVisibility(View.VISIBLE);
    }

    /**
     * Hosts implementing this receive the Uri passed to onButtonPressed.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }


}
