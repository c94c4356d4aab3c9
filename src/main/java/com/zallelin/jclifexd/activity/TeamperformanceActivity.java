/*
 * Shows PK results as a horizontal, snapping row of team cards, with a vertical detail list below
 * that shows the centered card and its two neighbours. onCreate takes the activity id from the
 * "activitiesActivity" extra or, without it, first asks the server for the user's current
 * activity; QueryUserState then loads the results, orders them through DataRearrangement and feeds
 * both adapters. The shared field nowPosition marks the centered card: scroll-idle events and card
 * taps update it, and MyDATA slices the three-item window around it. An RxBus "finish" message
 * closes the screen.
 */
package com.zallelin.jclifexd.activity;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.jclifexd.NetWork.NetWorkUtil;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.adapter.TeamperdataAdapter;
import com.zallelin.jclifexd.adapter.TeamperformanceAdapter;
import com.zallelin.jclifexd.model.ActivitvtiesPK;
import com.zallelin.jclifexd.model.Createddata;
import com.zallelin.jclifexd.model.QueryUserStatemsg;
import com.zallelin.jclifexd.model.Teamperformance;
import com.zallelin.jclifexd.utils.RxBus;
import com.zallelin.jclifexd.utils.ScreenUtils;
import com.zallelin.jclifexd.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Describe：团队成绩
 */
public class TeamperformanceActivity extends BaseActivity {
    @BindView(R.id.teamdataRecyclerView)
    RecyclerView teamdataRecyclerView;
    @BindView(R.id.title)
    Button title;
    @BindView(R.id.rvRc)
    RecyclerView rvRc;
    /**
     * Current result list in display order; each QueryUserState response replaces it wholesale,
     * and the scroll and click handlers read it.
     */
    List<Teamperformance>myDatas=new ArrayList<>();
    Createddata activitiesActivity;
    TeamperdataAdapter teamperdataAdapter;
    TeamperformanceAdapter  teamperformanceAdapter;
    /**
     * Horizontal manager for the card row; its visible-position queries drive both the centering
     * and the nowPosition updates.
     */
    private LinearLayoutManager mLinearLayoutManager;
    private LinearLayoutManager mLinearLayoutManagertwo;
    private Handler handler = new Handler();
    private Disposable busDisposable;
    /**
     * Index of the centered card; starting at 1 makes MyDATA's first window cover indices 0, 1 and
     * 2.
     */
    private int  nowPosition=1;
    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teamperformance);
        ButterKnife.bind(this);
        // The request starts before the adapters below exist; its result arrives through the
        // main-thread scheduler after onCreate returns, and by then both adapters are set.
        if (getIntent() != null && getIntent().getSerializableExtra("activitiesActivity")!= null) {
            activitiesActivity = (Createddata) getIntent().getSerializableExtra("activitiesActivity");
            QueryUserState(""+activitiesActivity.getActId());
        }else {
            QueryUserStateer();
        }
        mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Flings settle with one card snapped into place, so the idle handler reads positions only
        // after a card has come to rest.
        LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
        linearSnapHelper.attachToRecyclerView(rvRc);
        rvRc.setLayoutManager(mLinearLayoutManager);
        teamperformanceAdapter=new TeamperformanceAdapter(this);
        rvRc.setAdapter(teamperformanceAdapter);
        myDatas.clear();

        mLinearLayoutManagertwo = new LinearLayoutManager(this);
        mLinearLayoutManagertwo.setOrientation(LinearLayoutManager.VERTICAL);
        teamdataRecyclerView.setLayoutManager(mLinearLayoutManagertwo);
        teamperdataAdapter=new TeamperdataAdapter(this);
        teamdataRecyclerView.setAdapter(teamperdataAdapter);
        rvRc.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //只有停止滑動才更新当前卡片及对应数据
                    if(myDatas.size()>=2){
                            // The first completely visible card plus one is taken as the centered
                            // card. For example, if card 2 is the first fully visible, nowPosition
                            // becomes 3 and the detail list shows cards 2, 3 and 4. When that
                            // index equals the last index, the update is skipped and nowPosition
                            // keeps its value.
                            if(mLinearLayoutManager.findFirstCompletelyVisibleItemPosition()+1==myDatas.size()-1){

                            }else{
                                nowPosition=mLinearLayoutManager.findFirstCompletelyVisibleItemPosition()+1;
                                teamperdataAdapter.SettingData(MyDATA(myDatas,nowPosition));
                            }

                    }
                }

            }
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // With a single child visible, that card gets the enlarged 110×150 dp size and its
                // title block is stretched to the row's full measured width.
                int count = mLinearLayoutManager.getChildCount();
                if (count == 1) {
                    RelativeLayout viewGroup = recyclerView.getChildAt(0).findViewById(R.id.teamRt);
                    ViewGroup.LayoutParams layoutParams = viewGroup.getLayoutParams();
                    layoutParams.height = ScreenUtils.dip2px(TeamperformanceActivity.this, 150);
                    layoutParams.width = ScreenUtils.dip2px(TeamperformanceActivity.this, 110);
                    viewGroup.setLayoutParams(layoutParams);
                        RelativeLayout relativeLayout = recyclerView.getChildAt(0).findViewById(R.id.teamtileRt);
                        ViewGroup.LayoutParams layoutParamstile = relativeLayout.getLayoutParams();
                        layoutParamstile.width = rvRc.getMeasuredWidth();
                        relativeLayout.setLayoutParams(layoutParamstile);


                } else {
                    // With several children, the child index of the centered card is its adapter
                    // position minus the first visible position. For example, a first visible
                    // position of 3 and a first fully visible position of 4 give child 2, which
                    // gets a 150 dp height while every other child gets 136 dp; all are
                    // bottom-centered, so the cards line up along the bottom.
                    for (int i=0;i<count;i++){
                        if(i!=mLinearLayoutManager.findFirstCompletelyVisibleItemPosition()+1-mLinearLayoutManager.findFirstVisibleItemPosition()){
                            RelativeLayout viewGroup = recyclerView.getChildAt(i).findViewById(R.id.teamRt);
                            ViewGroup.LayoutParams layoutParams = viewGroup.getLayoutParams();
                            layoutParams.height = ScreenUtils.dip2px(TeamperformanceActivity.this, 136);
                            viewGroup.setLayoutParams(layoutParams);
                            viewGroup.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                            viewGroup.setVerticalGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                        }else {
                            RelativeLayout viewGroup = recyclerView.getChildAt(i).findViewById(R.id.teamRt);
                            ViewGroup.LayoutParams layoutParams = viewGroup.getLayoutParams();
                            layoutParams.height = ScreenUtils.dip2px(TeamperformanceActivity.this, 150);
                            viewGroup.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                            viewGroup.setVerticalGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                            viewGroup.setLayoutParams(layoutParams);
                        }
                    }
                }

            }
        });
        teamperformanceAdapter.setOnItemClickListener(new TeamperformanceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
               // Taps on the card already centered, on position 0 and on a position equal to the
               // item count are ignored. The scroll is posted to the handler, so onDestroy's
               // removeCallbacksAndMessages can cancel it if the screen closes first.
               if(nowPosition!=position&&position!=teamperformanceAdapter.getItemCount()&&position!=0){
                   nowPosition=position;
                   Log.e("dffff",""+nowPosition);
                   handler.post(new Runnable() {
                       @Override
                       public void run() {
                           int itemWidth = v.getWidth();
                           Rect rect = new Rect();
                           rvRc.getGlobalVisibleRect(rect);
                           int RecyclerViewWidth = rect.right - rect.left;
                           // centerWidth is the space left beside the card, and scrollX moves the
                           // card's left edge to half of it, which centers the card. For example,
                           // a 1080 px row and a 300 px card give centerWidth 780; a card with
                           // left 900 scrolls by 900 − 390 = 510 and ends at 390..690, centered on
                           // 540.
                           int centerWidth = RecyclerViewWidth - itemWidth;
                           int firstItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
                           // Child views are indexed from the first visible card, so the adapter
                           // position is converted before getChildAt.
                           View view = rvRc.getChildAt(position-firstItemPosition);
                           int scrollX = view.getLeft() - centerWidth / 2; //scrollX为每次点击后要滚动的距离
                           rvRc.smoothScrollBy(scrollX, 0);
                       }
                   });

               }
            }
        });
        busDisposable = RxBus.getInstance().toObservable(String.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // Only the exact string "finish" on the bus closes this screen; other
                        // strings are ignored.
                        if(s!=null){
                            if(s.equals("finish")){
                                finish();
                            }
                        }

                    }
                });
    }
    /**
     * Used when no activity was passed in: it fetches the user's state and forwards that state's
     * activity id to QueryUserState.
     */
    private  void  QueryUserStateer(){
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
                        QueryUserState(""+welcome.getData().getActId());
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
     * Sends the user id, activity id and locale language; the title comes from the first entry's
     * atcName, or is empty when the list is null or empty.
     */
    private void QueryUserState(String  actid) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", NetWorkUtil.getUserId());
        map.put("actId",actid);
        map.put("language",Utils.isZh(this)? "zh-CN" :"en");
        NetWorkUtil.getInstance()
                .getZallelinApi().pkresult(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ActivitvtiesPK>() {
                    @Override
                    public void onNext(ActivitvtiesPK activitvtiesPK) {
                        title.setText((activitvtiesPK.getData()==null||activitvtiesPK.getData().isEmpty()?"":activitvtiesPK.getData().get(0).getAtcName()));
                        if(activitvtiesPK.getData()!=null){
                            // The rearranged list replaces myDatas and the data of both adapters;
                            // the detail list keeps the current nowPosition, so on the first load
                            // it shows entries 0 to 2.
                            myDatas= DataRearrangement(activitvtiesPK.getData());
                            teamperformanceAdapter.setdta(myDatas);
                            teamperdataAdapter.SettingData(MyDATA(myDatas,nowPosition));
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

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
     * Lists of zero or one entry are returned as they are; longer lists are sorted in place by
     * rank and then passed to Utils.swap2 with indices 0 and 1.
     */
    private  List DataRearrangement(List<Teamperformance>List){
        if(List.size()<=1){
            return List;
        }else{
            return Utils.swap2(Soretlist(List),0,1);
        }
    }
    /**
     * Bubble sort by ascending rank that modifies and returns the same list; for example, ranks 3,
     * 1, 2 end as 1, 2, 3.
     */
    private  List<Teamperformance> Soretlist(List<Teamperformance> list){
        for (int i = 0; i < list.size() - 1; i++)   //最多做n-1趟排序
        {
            for (int j = 0; j < list.size() - 1-i; j++)     //对当前无序区间[0......size-i-1]进行排序(j的范围在逐步缩小)
            {
                if (list.get(j).getRank() > list.get(j+1).getRank())    //把大的值交换到后面
                {
                    Teamperformance data =list.get(j);
                    list.set(j,list.get(j+1));
                    list.set(j+1,data);
                }
            }
        }
        return list;
    }
    /**
     * For lists of three or more, returns a new list holding the entries at position−1, position
     * and position+1, so position must lie between 1 and size−2; shorter lists are returned
     * unchanged as the same instance.
     */
    private  List<Teamperformance> MyDATA(List<Teamperformance>List,int position){
        if(List.size()>=3){
            List<Teamperformance>mydata=new ArrayList<>();
            mydata.add(List.get(position-1));
            mydata.add(List.get(position));
            mydata.add(List.get(position+1));
            return mydata;
        }else{
            return List;
        }

    }
    @OnClick({
            R.id.iv_back
    })
    public void onViewClicked(View view) {
        // Taps flagged by Utils.isFastClick are dropped before the back button finishes the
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
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any centering scroll still queued by a card tap and ends the RxBus subscription,
        // so later "finish" messages no longer reach this activity.
        if(handler!=null){
            handler.removeCallbacksAndMessages(null);
        }
        if(busDisposable!=null){
            busDisposable.dispose();
        }

    }
}
