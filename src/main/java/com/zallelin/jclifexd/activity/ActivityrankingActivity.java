/*
 * Shows the ranking of participants in one activity, which arrives in the intent as a Createddata
 * under "activitiesActivity". getRank fetches the ranking from the server, and the list is sorted
 * on the device. Four tab views choose a sort key: onViewClicked stores it in sortType, and
 * setSelected highlights the tab and re-sorts the cached listRankData. The network callback fills
 * that same list, so both paths end in updateData, which feeds the adapter. The bottom button
 * leaves the activity for a participant or deletes it for its creator; after confirmation and a
 * server response, either path posts "reload" on RxBus and closes the screen.
 */
package com.zallelin.jclifexd.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.jclifexd.NetWork.NetWorkUtil;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.adapter.RankactivityerAdapter;
import com.zallelin.jclifexd.model.Activitvtiesmsg;
import com.zallelin.jclifexd.model.Createddata;
import com.zallelin.jclifexd.model.RankData;
import com.zallelin.jclifexd.utils.RxBus;
import com.zallelin.jclifexd.utils.SchedulersTransformer;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityrankingActivity extends BaseActivity {


    @BindView(R.id.RecyclerView_rank)
    RecyclerView RecyclerView_rank;
    @BindView(R.id.tv_rank_distance)
    TextView tv_rank_distance;
    @BindView(R.id.tv_rank_step)
    TextView tv_rank_step;
    @BindView(R.id.tv_rank_pace)
    TextView tv_rank_pace;
    @BindView(R.id.tv_rank_duration)
    TextView tv_rank_duration;
    @BindView(R.id.bt_exithuodong)
    Button bt_exithuodong;
    @BindView(R.id.title)
    Button title;

    /**
     * Tab views in the same order as the sortType constants; setSelected walks this list to mark
     * exactly one of them.
     */
    List<TextView> list = new ArrayList<>();
    RankactivityerAdapter rankactivityAdapter;
    private final int sortType_Distance = 0;
    private final int sortType_Step = 1;
    private final int sortType_Pace = 2;
    private final int sortType_Duration = 3;

    /**
     * Read by the comparator inside sortData, so it must be set before sortData is called.
     */
    private int sortType = sortType_Distance;//排序的类型
    /**
     * Last ranking received. It is null until getRank's response arrives, and sortData sorts it in
     * place.
     */
    List<RankData.DataBean> listRankData;
    Createddata activitiesActivity;
    /**
     * Set only when the signed-in user id, trimmed, equals the creator uid as text; it decides
     * between deleting and leaving.
     */
    boolean isCreator = false;

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rankactivitie);
        ButterKnife.bind(this);
        if (getIntent() != null && getIntent().getSerializableExtra("activitiesActivity") != null) {
            activitiesActivity = (Createddata) getIntent().getSerializableExtra("activitiesActivity");
            // The request runs asynchronously; its result is handled in onNext rather than
            // returned here.
            getRank(activitiesActivity);
            // Falls back to the generic ranking title when the activity has none.
            title.setText(TextUtils.isEmpty(activitiesActivity.getTitle()) ? getResources().getString(R.string.activityranking) : activitiesActivity.getTitle());
            if (NetWorkUtil.getUserId().trim().equals(activitiesActivity.getCreaterUid() + "")) {
                bt_exithuodong.setText(getResources().getString(R.string.cancel_activities));
                isCreator = true;
            }
        }

        DividerItemDecoration dividerItem = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        ColorDrawable colorDrawable = new ColorDrawable();
        colorDrawable.setColor(Color.LTGRAY);
        dividerItem.setDrawable(colorDrawable);
        RecyclerView_rank.addItemDecoration(dividerItem);

        // The adapter receives the activity id as text.
        rankactivityAdapter = new RankactivityerAdapter(this, activitiesActivity.getActId() + "");
        RecyclerView_rank.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView_rank.setAdapter(rankactivityAdapter);

        list.clear();
        list.add(tv_rank_distance);
        list.add(tv_rank_step);
        list.add(tv_rank_pace);
        list.add(tv_rank_duration);
        // Starts on the distance tab. Before a response arrives listRankData is null, so sortData
        // returns without touching the adapter.
        setSelected(tv_rank_distance);
    }

    @OnClick({R.id.iv_back, R.id.tv_rank_distance, R.id.tv_rank_duration, R.id.tv_rank_pace, R.id.tv_rank_step, R.id.bt_exithuodong})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_rank_distance:
                sortType = sortType_Distance;
                setSelected(tv_rank_distance);
                break;
            case R.id.tv_rank_step:
                sortType = sortType_Step;
                setSelected(tv_rank_step);
                break;
            case R.id.tv_rank_pace:
                sortType = sortType_Pace;
                setSelected(tv_rank_pace);
                break;
            case R.id.tv_rank_duration:
                sortType = sortType_Duration;
                setSelected(tv_rank_duration);
                break;
            case R.id.bt_exithuodong:
                // The creator cancels the whole activity; anyone else only leaves it.
                if (isCreator) {
                    DeleteActivities();
                } else {
                    ExitActivities();
                }
                break;
        }
    }

    private void getRank(Createddata activitiesActivity) {
        Map<String, Object> params = new HashMap<>();
        params.put("actId", "" + activitiesActivity.getActId());
        params.put("uid", NetWorkUtil.getUserId());
        NetWorkUtil.getInstance().getZallelinApi().rank(params).compose(SchedulersTransformer.io2MainObservable()).subscribe(new Observer<RankData>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(RankData rankData) {
                List<RankData.DataBean> dataBeans = rankData.getData();
                listRankData = dataBeans;
                // Distance order is left as the server sent it, while any other selected key sorts
                // the list first. Both paths pass the list to the adapter.
                if (sortType != sortType_Distance) {
                    sortData(dataBeans);
                } else {
                    updateData(dataBeans);
                }
            }

            @Override
            public void onError(Throwable e) {
                String msg = e.getMessage();
                // A ConnectException shows the localized no-network text; any other error shows
                // its own message.
                msg = e instanceof ConnectException ? ActivityrankingActivity.this.getString(R.string.Network_not_availa) : msg;
                showToast(msg);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Asks for confirmation, then quits the activity on the server. On success it posts "reload"
     * and closes this screen. On error a message is shown and the screen stays open.
     */
    private void ExitActivities() {
        new AlertDialog.Builder(this, R.style.appalertdialog)
                .setTitle(getString(R.string.tips))
                .setMessage(getResources().getString(R.string.withdrawalactivities))
                .setCancelable(true)
                .setPositiveButton(getString(R.string.Confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The request carries actId and uid. The response body is not inspected,
                        // so any emitted item counts as success.
                        Map<String, Object> mapList = new HashMap<String, Object>();
                        mapList.put("actId", activitiesActivity.getActId() + "");
                        mapList.put("uid", NetWorkUtil.getUserId());
                        NetWorkUtil.getInstance().getZallelinApi().quit(mapList)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<Activitvtiesmsg>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(Activitvtiesmsg activitvtiesmsg) {
                                        String msg = getResources().getString(R.string.successdrawalteam);
                                        showToast(msg);
                                        RxBus.getInstance().post("reload");
                                        ActivityrankingActivity.this.finish();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        showToast(e instanceof ConnectException ? ActivityrankingActivity.this.getString(R.string.Network_not_availa) : e.getMessage());
                                    }

                                    @Override
                                    public void onComplete() {
                                    }
                                });
                    }
                }).setNegativeButton(getResources().getString(R.string.cancel), null).create().show();
    }


    private void DeleteActivities() {
        // Same flow as ExitActivities: confirm, send actId and uid to deleteactivity, then on any
        // emitted response show the success text, post "reload" and close. An error only shows a
        // message.
        new AlertDialog.Builder(this, R.style.appalertdialog)
                .setTitle(getString(R.string.tips))
                .setMessage(getResources().getString(R.string.cancel_activities))
                .setCancelable(true)
                .setPositiveButton(getString(R.string.Confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Map<String, String> mapList = new HashMap<String, String>();
                        mapList.put("actId", activitiesActivity.getActId() + "");
                        mapList.put("uid", NetWorkUtil.getUserId());
                        NetWorkUtil.getInstance().getZallelinApi().deleteactivity(mapList)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<Activitvtiesmsg>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(Activitvtiesmsg activitvtiesmsg) {
                                        String msg = getResources().getString(R.string.submit_successfully);
                                        showToast(msg);
                                        RxBus.getInstance().post("reload");
                                        ActivityrankingActivity.this.finish();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        showToast(e instanceof ConnectException ? ActivityrankingActivity.this.getString(R.string.Network_not_availa) : e.getMessage());
                                    }

                                    @Override
                                    public void onComplete() {
                                    }
                                });
                    }
                }).setNegativeButton(getResources().getString(R.string.cancel), null).create().show();
    }


    /**
     * Selection is by reference, so only the view passed in is marked. The current list is then
     * re-sorted using whatever sortType the caller set just before.
     */
    private void setSelected(TextView checkTv) {
        for (TextView tv : list) {
            boolean selected = checkTv == tv;
            tv.setSelected(selected);
        }

        sortData(listRankData);
    }

    private void sortData(List<RankData.DataBean> dataBeans) {
        // Returns without updating the adapter, so an empty or missing list leaves the rows it
        // showed before.
        if (dataBeans == null || dataBeans.size() == 0) {
            return;
        }
        // Collections.sort is stable, so entries that compare equal keep their previous relative
        // order.
        Collections.sort(dataBeans, new Comparator<RankData.DataBean>() {
            @Override
            public int compare(RankData.DataBean o1, RankData.DataBean o2) {
                int result = 0;
                switch (sortType) {
                    case sortType_Distance:
                        // Larger distance first, decided by comparisons rather than subtraction; 3
                        // and 5 end up in the order 5, 3.
                        result = o2.getDistance() < o1.getDistance() ? -1 : (o2.getDistance() > o1.getDistance() ? 1 : 0);
                        break;
                    case sortType_Step:
                        // More steps first.
                        result = o2.getStep() - o1.getStep();
                        break;
                    case sortType_Pace:
                        // An entry with pace 0 goes after the others. Otherwise the smaller
                        // pace comes first.
                        if (o1.getPace() == 0 || o2.getPace() == 0) {
                            // Worked case: paces 0, 5 and 3 sort to 3, 5, 0. Two zero paces give 1
                            // - 1 = 0 and keep their order.
                            result = (o1.getPace() == 0 ? 1 : 0) - (o2.getPace() == 0 ? 1 : 0);
                            break;
                        }
                        if (o1.getPace() > o2.getPace()) {
                            result = 1;
                        } else if (o1.getPace() < o2.getPace()) {
                            result = -1;
                        }

                        break;
                    case sortType_Duration:
                        // Longer active time first: 30 and 45 end up in the order 45, 30.
                        result = o2.getActiveTime() - o1.getActiveTime();
                        break;
                }
                return result;
            }
        });

        updateData(dataBeans);

    }

    private void updateData(List<RankData.DataBean> dataBeans) {
        // A null list becomes an empty one, so the adapter is given a list on every call and
        // clears its rows.
        if (dataBeans == null) {
            dataBeans = new ArrayList<>();
        }
        rankactivityAdapter.updateData(dataBeans);
    }
}
