/*
 * Shows one user's growth records as a line chart for the current month or year, with four toggles
 * that choose which series are drawn. onCreate binds the views, picks the uid either from the
 * logged-in user (the "my" extra equals "my") or from the "uid" extra, and then starts a query.
 * QueryUserState sends a month or year request on an io thread; on the main thread the result
 * replaces data and updta redraws. Toggle clicks only flip a flag and call updta, which redraws
 * from the cached data. uid, data, monthtype and the four flags are shared state that every redraw
 * reads.
 */
package com.zallelin.jclifexd.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.jclifexd.NetWork.NetWorkUtil;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.daoManager.UserInfoDaoManager;
import com.zallelin.jclifexd.model.RecordData;
import com.zallelin.jclifexd.model.Recordmian;
import com.zallelin.jclifexd.utils.ChartDataUtil;
import com.zallelin.jclifexd.utils.DateUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lecho.lib.hellocharts.view.LineChartView;

public class GrowthRecordActivity extends BaseActivity {
	@BindView(R.id.title)
	Button title;

	@BindView(R.id.LineChartView_recordt)
	LineChartView ChartView_recordt;

	@BindView(R.id.distance)
	TextView distance;

	@BindView(R.id.pace)
	TextView pace;

	@BindView(R.id.heartRate)
	TextView heartRate;

	@BindView(R.id.stride)
	TextView stride;

	/**
	 * The last list received from the server; it stays null until the first response with data,
	 * and updta draws nothing while it is null.
	 */
	List<RecordData> data;
	@BindView(R.id.bottonstype)
	Button bottonstype;

	/**
	 * 0 queries by month and 1 by year; the value is also passed to the chart builder.
	 */
	int monthtype = 0;

	boolean ismyself = false;

	/**
	 * Each flag starts true and goes to the chart builder, which uses it to include or leave out
	 * that series.
	 */
	boolean distancecheck = true;
	boolean pacecheck = true;
	boolean heartRatecheck = true;
	boolean stridecheck = true;

	/**
	 * A scratch list that getMaxValue reuses and clears on each call.
	 */
	List<Integer> values = new ArrayList<>();
	
	
	
	Observable servable;
	String uid;

	/**
	 * Set in onSubscribe so that a new query or onDestroy can cancel the request in flight.
	 */
	private Disposable recordDisposable;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_records);
		ButterKnife.bind(this);
		
		// The title and uid come either from the local user record for the logged-in id or from
		// the caller's "uid" and "uname" extras.
		if (getIntent() != null) {
			if ("my".equals(getIntent().getStringExtra("my"))){
				ismyself = true;
				title.setText(UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId()).getName());
				uid=NetWorkUtil.getUserId();
			}else{
				uid=getIntent().getStringExtra("uid");
				title.setText(getIntent().getStringExtra("uname"));
			}
		}
		QueryUserState(monthtype);
	}

	@OnClick({R.id.iv_back,R.id.distance, R.id.pace, R.id.heartRate, R.id.stride, R.id.bottonstype})
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.iv_back:// 返回
			finish();
			break;
		case R.id.bottonstype:// 按月按年切换

			// Switches the mode, sets the matching label and queries again, because the cached
			// data belongs to the previous period.
			if (monthtype == 0) {
				monthtype = 1;
				bottonstype.setText(getResources().getString(R.string.birthday_year));

				QueryUserState(monthtype);

			} else {
				monthtype = 0;
				bottonstype.setText(getResources().getString(R.string.birthday_month));
				QueryUserState(monthtype);

			}
			break;

		// 距离 配速 心率 步幅 开关
		case R.id.distance:
			// Each toggle flips its flag, swaps the icon to match, and redraws from the cached
			// data without sending a new request.
			if (distancecheck) {
				distancecheck = false;
				settigDrawable(R.drawable.distance_unselect, distance);

			} else {
				distancecheck = true;
				settigDrawable(R.drawable.distance_select, distance);

			}
			updta();
			break;
		case R.id.pace:
			if (pacecheck) {
				pacecheck = false;
				settigDrawable(R.drawable.pace_unselect, pace);
			} else {
				pacecheck = true;
				settigDrawable(R.drawable.pace_select, pace);
			}
			updta();
			break;
		case R.id.heartRate:
			if (heartRatecheck) {
				heartRatecheck = false;
				settigDrawable(R.drawable.heartrate_unselect, heartRate);

			} else {
				heartRatecheck = true;
				settigDrawable(R.drawable.heartrate_select, heartRate);

			}
			updta();
			break;
		case R.id.stride:
			if (stridecheck) {
				stridecheck = false;
				settigDrawable(R.drawable.stride_unselect, stride);

			} else {
				stridecheck = true;
				settigDrawable(R.drawable.stride_select, stride);

			}
			updta();
			break;

		default:
			break;
		}
	}

	
	
	private void QueryUserState(int type) {
		Map<String, Object> map = new HashMap<>();
		// Both requests send uid; the month request sends the current date as "yyyy-MM" under
		// "month", and the year request sends it as "yyyy" under "year".
		if (type==0) {
			map.put("uid", uid);
			map.put("month", DateUtil.getFormatTimeString(new Date().getTime(), "yyyy-MM"));
			servable=NetWorkUtil.getInstance().getZallelinApi().queryMonthRecord(map);
		}else {
			map.put("uid", uid);
			map.put("year", DateUtil.getFormatTimeString(new Date().getTime(), "yyyy"));
			servable=NetWorkUtil.getInstance().getZallelinApi().queryYearRecord(map);
		}
		
					
		// Cancelling the earlier request keeps a late answer for the old mode from overwriting the
		// newer one.
		if (recordDisposable != null) {
			recordDisposable.dispose();
		}
		servable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Recordmian>() {

			@Override
			public void onSubscribe(Disposable d) {
				recordDisposable = d;
			}

			@Override
			public void onNext(Recordmian t) {
				// A response with null data is ignored, so the current chart stays; onError and
				// onComplete also leave it as it is.
				if (t.getData() != null) {
					if (data != null) {
						data.clear();
						data = null;
					}
					data = t.getData();
					updta();
				}

			}

			@Override
			public void onError(Throwable e) {
				
			}

			@Override
			public void onComplete() {
			}
		});

	}

	@Override
	protected void onDestroy() {
		// Cancels a pending request so that its callback does not touch views after the activity
		// is gone.
		if (recordDisposable != null) {
			recordDisposable.dispose();
		}
		super.onDestroy();
	}

	private void updta() {
		if (data==null) {
			return;
		}
		// Passes -0.5 and data.size() - 0.3 as the entry limits, and maxvvalue + 15 as the value
		// limit, or 100 when the maximum is 0; for example, a maximum of 80 gives 95.
		int maxvvalue=getMaxValue(data);
		ChartDataUtil.initDataChartView(ChartView_recordt, -0.5f,maxvvalue==0?maxvvalue+100: maxvvalue+15, data.size() - 0.3f, 0);
		ChartView_recordt.setLineChartData(ChartDataUtil.getTrackREcord(this, data, monthtype,maxvvalue, distancecheck, pacecheck, heartRatecheck, stridecheck));
	}

	/**
	 * Returns the largest of the four measures across all records, after truncating distance to
	 * int and taking pace modulo 256. For a record with distance 12.7, heart rate 80, pace 300 and
	 * stride 60, the values are 12, 80, 44 and 60, so the result is 80. An empty list returns 0
	 * rather than letting Collections.max throw.
	 */
	private int getMaxValue(List<RecordData> data) {
		values.clear();
		for (int i = 0; i < data.size(); i++) {
			values.add((int) data.get(i).getDistance());
			values.add(data.get(i).getHeartRate());
			values.add(data.get(i).getPace()%256);
			values.add(data.get(i).getStride());
		}
		if (values.isEmpty()) {
			return 0;
		}
		return 	Collections.max(values);
	}

	private void settigDrawable(int drawcheck, TextView txt) {
		// setCompoundDrawables shows nothing unless bounds are set, so the drawable is sized to
		// its minimum size; it is placed in the top slot, above the text.
		Drawable drawableLeft = getResources().getDrawable(drawcheck);
		drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
		txt.setCompoundDrawables(null, drawableLeft, null, null);
	}

}
