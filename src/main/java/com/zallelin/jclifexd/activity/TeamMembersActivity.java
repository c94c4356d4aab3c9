/*
 * Shows a list of activities filtered to the device language and, when a "pk" item is tapped,
 * checks the user's state before opening the team PK screen. onCreate wires the RecyclerView and
 * its click listener, then Querydata fetches activities with a language parameter and keeps only
 * entries whose own language matches the locale. A tap on a "pk" item runs QueryUserState, which
 * sends the user id and starts TeamPKActivity with the tapped item only if the server reports the
 * state "no". Both requests run on the io scheduler and deliver their results on the main thread.
 */
package com.zallelin.jclifexd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.jclifexd.NetWork.NetWorkUtil;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.adapter.ActivitvtiesAdapter;
import com.zallelin.jclifexd.model.Activitities;
import com.zallelin.jclifexd.model.ActivitvtiesData;
import com.zallelin.jclifexd.model.QueryUserStatemsg;
import com.zallelin.jclifexd.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Describe：团队成员
 */
public class TeamMembersActivity extends BaseActivity {
     @BindView(R.id.activity_RecyclerView)
     RecyclerView activity_RecyclerView;
     /**
      * Created in onCreate before Querydata is called, so the Querydata callback has an adapter to
      * fill.
      */
     ActivitvtiesAdapter activitvtiesAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team);
        ButterKnife.bind(this);
        activity_RecyclerView.setLayoutManager(new LinearLayoutManager(this));
        activitvtiesAdapter=new ActivitvtiesAdapter(this);
        activity_RecyclerView.setAdapter(activitvtiesAdapter);
        activitvtiesAdapter.setOnItemClickListener(new ActivitvtiesAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Activitities activitities, int position) {
                // Network availability is checked on each tap; without it a toast is shown and no
                // request is sent. Only the type "pk" is handled, and other types do nothing.
                if (Utils.checkNetWork(TeamMembersActivity.this)){
                    switch (activitities.getType()){
                        case "pk":
                            QueryUserState(activitities);
                            break;
                    }

                }else{
                    showToast(getString(R.string.Network_not_availa));
                }
            }
        });
        Querydata();
    }

    /**
     * Sends only the current user id; the tapped item is captured by the observer and forwarded as
     * the extra "activitiesActivity", the same key TeamPKActivity reads.
     */
    private void QueryUserState(Activitities activitities){
        Map<String, Object> map = new HashMap<>();
        map.put("uid", NetWorkUtil.getUserId());
        NetWorkUtil.getInstance().getZallelinApi()
                .getqueryUserState(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QueryUserStatemsg>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                    @Override
                    public void onNext(QueryUserStatemsg welcome) {
                        // Any state other than "no" leaves the user on this screen with no
                        // message.
                        if(welcome.getData().getState().equals("no")){
                            Intent intent =new Intent(TeamMembersActivity.this,TeamPKActivity.class);
                            intent.putExtra("activitiesActivity",activitities);
                            startActivity(intent);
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

   private void Querydata(){
       Map<String,Object>map=new HashMap<>();
       // Requests "zh-CN" for a Chinese locale and "en" otherwise; the response is then filtered
       // again on the client.
       map.put("language", Utils.isZh(TeamMembersActivity.this) ? "zh-CN" : "en");
       NetWorkUtil.getInstance()
               .getZallelinApi().getActivity(map)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new Observer<ActivitvtiesData>() {
                   @Override
                   public void onNext(ActivitvtiesData activitvtiesData) {
                       List<Activitities>mydate=new ArrayList<>();
                       // Keeps an entry when its language string contains "zh" under a Chinese
                       // locale or "en" otherwise; for example, "zh-CN" is kept under Chinese and
                       // an "en"-only entry is dropped. The filtered list then replaces the
                       // adapter's data.
                       for (int i=0;i<activitvtiesData.getData().size();i++){
                           if(Utils.isZh(TeamMembersActivity.this)){
                               if(activitvtiesData.getData().get(i).getLanguage().contains("zh")){
                                   mydate.add(activitvtiesData.getData().get(i));
                               }
                           }else{
                               if(activitvtiesData.getData().get(i).getLanguage().contains("en")){
                                   mydate.add(activitvtiesData.getData().get(i));
                               }
                           }

                       }
                       activitvtiesAdapter.SetData(mydate);
                   }

                   @Override
                   public void onSubscribe(Disposable d) {

                   }

                   @Override
                   public void onError(Throwable e) {
                       // A failed request shows the same network-unavailable message as an offline
                       // tap.
                       showToast(getString(R.string.Network_not_availa));
                   }

                   @Override
                   public void onComplete() {

                   }
               });
   }
    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        // Taps flagged by Utils.isFastClick are ignored before the back button finishes the
        // activity.
        if (Utils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
