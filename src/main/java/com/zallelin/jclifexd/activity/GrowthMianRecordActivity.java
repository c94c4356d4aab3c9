/*
 * Shows one user's running summary and grade list. onCreate reads uid and uname from the Intent,
 * sets the title and tab label, and then fingyGrade asks the server for that uid's grades. The
 * reply fills the start date, day count, mileage, duration and half- and full-marathon counts, and
 * gives the grade list to RecordAdapter for the RecyclerView. An Intent extra "my" marks the
 * record of the user whose id NetWorkUtil.getUserId returns; it changes the title source and tab
 * text and is passed on with uid and uname when the record tab opens GrowthRecordActivity.
 */
package com.zallelin.jclifexd.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.jclifexd.NetWork.NetWorkUtil;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.adapter.RecordAdapter;
import com.zallelin.jclifexd.daoManager.UserInfoDaoManager;
import com.zallelin.jclifexd.model.RootRecord;
import com.zallelin.jclifexd.utils.DateUtil;
import com.zallelin.jclifexd.utils.ResolveData;
import com.zallelin.jclifexd.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Map;

public class GrowthMianRecordActivity extends BaseActivity {


                @BindView(R.id.title)
                Button title;
                @BindView(R.id.my_chengji)
                RadioButton my_chengji;
                @BindView(R.id.record)
                RadioButton record;
                @BindView(R.id.start_time)
                TextView start_time;
                @BindView(R.id.step_dayvalue)
                TextView step_dayvalue;
                @BindView(R.id.lichen_value)
                TextView lichen_value;
                @BindView(R.id.time_value)
                TextView time_value;
                @BindView(R.id.half_value)
                TextView half_value;
                @BindView(R.id.full_value)
                TextView full_value;
                @BindView(R.id.record_RecyclerView)
                RecyclerView record_RecyclerView;
                /**
                 * Created once in onCreate; the adapter's rows are replaced on each server reply.
                 */
                LinearLayoutManager linearLayoutManager;
                RecordAdapter recordAdapter;
                /**
                 * Both come from the Intent: uid is the query key, and both are forwarded to
                 * GrowthRecordActivity.
                 */
                String uid,uname;

                @Override
                protected void onCreate(@Nullable Bundle savedInstanceState) {
                                super.onCreate(savedInstanceState);
                                setContentView(R.layout.activity_growthrecord);
                                ButterKnife.bind(this);
                                linearLayoutManager=new LinearLayoutManager(this);
                                // Auto-measure lets the list be measured from its items.
                                linearLayoutManager.setAutoMeasureEnabled(true);
                                recordAdapter=new RecordAdapter(GrowthMianRecordActivity.this);
                                // The list size is not fixed because the number of items changes
                                // when data arrives.
                                record_RecyclerView.setHasFixedSize(false);
                                record_RecyclerView.setLayoutManager(linearLayoutManager);
                                record_RecyclerView.setAdapter(recordAdapter);
                                // Without an Intent, the title and labels keep their layout text
                                // and no query is made.
                                if (getIntent()==null)return;
                                uid=getIntent().getStringExtra("uid");
                                uname=getIntent().getStringExtra("uname");
                                // Only the presence of "my" matters, not its value. The local user
                                // lookup is dereferenced directly, so a user for
                                // NetWorkUtil.getUserId() must be stored locally.
                                if (getIntent().getStringExtra("my")!=null){
                                                ismyself=true;
                                                title.setText(UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId()).getName());
                                                my_chengji.setText(getResources().getString(R.string.grades));
                                }else{
                                                my_chengji.setText(getResources().getString(R.string.performance));
                                                // Another user's title comes from the uname extra.
                                                title.setText(uname);
                                }

                                if (!Utils.isZh(this)){
                                                // In a non-Chinese locale the tab text drops to 12
                                                // sp, the unit setTextSize(float) uses.
                                                my_chengji.setTextSize(12);
                                }
                                // Runs after uid is read, since uid is the only request parameter.
                                fingyGrade();
                }
                /**
                 * Defaults to false; only onCreate sets it, and the record tab reads it.
                 */
                boolean ismyself=false;
                /**
                 * 获取用户排行榜成绩
                 */
                private void fingyGrade() {
                                // If the "uid" extra is absent, null is sent as the value.
                                Map<String,Object> map=new HashMap<>();
                                map.put("uid",uid);
                                NetWorkUtil.getInstance().getZallelinApi().queryGrade(map)
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Observer<RootRecord>() {

                                                                @Override
                                                                public void onSubscribe(Disposable d) {

                                                                }

                                                                @SuppressLint("SetTextI18n")
                                                                @Override
                                                                public void onNext(RootRecord data) {
                                                                                // A reply without a data payload leaves every view
                                                                                // unchanged.
                                                                                if (data.getData()==null)return;
                                                                                // Chinese text puts the start date first and a fixed
                                                                                // phrase after it; other locales put the localized
                                                                                // label before the date.
                                                                                if (Utils.isZh(GrowthMianRecordActivity.this)){
                                                                                                start_time.setText(data.getData().getStart()+" 开始运动");
                                                                                }else{
                                                                                                start_time.setText(getResources().getString(R.string.startsrun)+data.getData().getStart());
                                                                                }
                                                                                // Counts are followed directly by their localized
                                                                                // unit with no space, while mileage gets a space
                                                                                // before its unit.
                                                                                step_dayvalue.setText(data.getData().getDays()+getResources().getString(R.string.day));
                                                                                NumberFormat myformat = ResolveData.getNumberFormat(2);
                                                                                lichen_value.setText(myformat.format(data.getData().getMileage())+" "+getResources().getString(R.string.distance));
                                                                                // The duration is truncated to int before
                                                                                // DateUtil.getRankTimeer formats it with this
                                                                                // activity's context.
                                                                                time_value.setText(DateUtil.getRankTimeer((int) data.getData().getDuration(), GrowthMianRecordActivity.this));
                                                                                half_value.setText(data.getData().getHalfMarathon()+getResources().getString(R.string.Times));
                                                                                full_value.setText(data.getData().getMarathon()+getResources().getString(R.string.Times));
                                                                                // The grade list replaces whatever the adapter
                                                                                // showed.
                                                                                recordAdapter.updateData(data.getData().getGrade());
                                                                }

                                                                // Errors are ignored, so a failed request leaves the
                                                                // screen with its layout text.
                                                                @Override
                                                                public void onError(Throwable e) {
                                                                }

                                                                @Override
                                                                public void onComplete() {

                                                                }
                                        });
                }


                /**
                 * One handler serves three views, chosen by view id.
                 */
                @OnClick({R.id.iv_back,R.id.my_chengji,R.id.record})
                public void onViewClicked(View v) {
                                switch (v.getId()) {
                                                case R.id.iv_back:
                                                                finish();
                                                                break;
                                                case R.id.my_chengji:
                                                                // Tapping the current tab does nothing.
                                                                break;
                                                case R.id.record:
                                                                // GrowthRecordActivity gets the same uid and uname,
                                                                // and "my" only for the user's own record, so it can
                                                                // make the same own-or-other choice.
                                                                Intent recordIntent =new Intent(this, GrowthRecordActivity.class);
                                                                if (ismyself){
                                                                                recordIntent.putExtra("my","my");
                                                                }
                                                                recordIntent.putExtra("uid",uid);
                                                                recordIntent.putExtra("uname",uname);
                                                                startActivity(recordIntent);
                                                                break;
                                }

                }
}
