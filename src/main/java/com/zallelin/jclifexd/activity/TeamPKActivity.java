/*
 * Lists the teams of a PK activity and lets the user join one. onCreate reads the serialized
 * "activitiesActivity" extra; only when it is present does it set the title, attach a TeamAdapter
 * and call QueryUserState, which loads all teams and installs a click listener that calls
 * UserJoin. UserJoin posts the team id, user id and locally stored nickname and maps the reply
 * text to a toast, closing the screen on success. Both subscriptions are collected in one
 * CompositeDisposable that onDestroy disposes.
 */
package com.zallelin.jclifexd.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.jclifexd.NetWork.NetWorkUtil;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.adapter.TeamAdapter;
import com.zallelin.jclifexd.daoManager.UserInfoDaoManager;
import com.zallelin.jclifexd.model.Activitvtiesmsg;
import com.zallelin.jclifexd.model.Activitvtiesteam;
import com.zallelin.jclifexd.model.Createddata;
import com.zallelin.jclifexd.model.teamData;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class TeamPKActivity extends BaseActivity {
    /**
     * Holds the item passed in by the caller; it stays null when no extra was given, and in that
     * case nothing is loaded.
     */
    Createddata activitiesActivity;
    @BindView(R.id.title)
    Button title;
    @BindView(R.id.teampk_RecyclerView)
    RecyclerView teampk_RecyclerView;
    TeamAdapter teamAdapter;
    /**
     * Shared by both requests so that onDestroy can cancel whichever are still running.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teampk);
        ButterKnife.bind(this);
        if (getIntent() != null && getIntent().getSerializableExtra("activitiesActivity")!= null) {
            activitiesActivity = (Createddata) getIntent().getSerializableExtra("activitiesActivity");
            // A null title is shown as an empty string.
            title.setText(activitiesActivity.getTitle() == null ? "" : activitiesActivity.getTitle());
            teampk_RecyclerView.setLayoutManager(new LinearLayoutManager(this));
            teamAdapter=new TeamAdapter();
            teampk_RecyclerView.setAdapter(teamAdapter);
            QueryUserState();
        }
    }
    private void UserJoin(teamData teamData){
       Map<String,Object>map=new HashMap<>();
        map.put("teamId",teamData.getId());
        map.put("uid",NetWorkUtil.getUserId());
        // The nickname comes from the local user table, looked up by the same user id, so a user
        // record for that id must exist.
        map.put("nickname", UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId()).getName());
        NetWorkUtil.getInstance()
                .getZallelinApi().join(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Activitvtiesmsg>() {
                    @Override
                    public void onNext(Activitvtiesmsg activitvtiesmsg) {
                        // The reply is matched on its exact text: "失败" shows the failure toast,
                        // "成功" shows the success toast and closes the screen, and any other text
                        // is reported as already joined.
                        if(activitvtiesmsg.getMsgInfo().equals("失败")){
                            showToast(getResources().getString(R.string.joinfailure));
                        }else if(activitvtiesmsg.getMsgInfo().equals("成功")){
                            showToast(getResources().getString(R.string.joinsuccess));
                            finish();
                        }else{
                            showToast(getResources().getString(R.string.joinedteam));
                        }

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors use the same failure toast as a "失败" reply.
                        showToast(getResources().getString(R.string.joinfailure));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    private void QueryUserState() {
       NetWorkUtil.getInstance()
                .getZallelinApi().getqueryAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Activitvtiesteam>() {
                    @Override
                    public void onNext(Activitvtiesteam activitvtiesteam) {
                       // Data and listener are replaced on each emission; a tap on any team goes
                       // straight to UserJoin with no confirmation step.
                       teamAdapter.setData(activitvtiesteam.getData());
                        teamAdapter.setOnItemClickListener(new TeamAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(teamData teamData, int position) {
                                UserJoin(teamData);
                            }
                        });
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast(getString(R.string.network_bad));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy stops pending replies from showing toasts or calling
        // finish on a destroyed activity.
        disposables.dispose();
        super.onDestroy();
    }
    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
