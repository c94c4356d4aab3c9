/*
 * Lists the users who joined the activity record passed under "Createddata", in a grid of five
 * columns. onCreate reads the record, starts Querydata, then sets up the grid and its adapter. A
 * non-empty reply sets the title to the member count, hands the list to the adapter and plays a
 * layout animation from the bottom.
 */
package com.zallelin.jclifexd.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.jclifexd.NetWork.NetWorkUtil;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.adapter.DetailsAdapter;
import com.zallelin.jclifexd.model.Createddata;
import com.zallelin.jclifexd.model.JoinUserResult;
import com.zallelin.jclifexd.utils.StatusBarUtil;
import com.zallelin.jclifexd.utils.Utils;
import com.zallelin.jclifexd.view.GridRecyclerView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class DetailscountActivity extends BaseActivity {
    @BindView(R.id.count_RecyclerView)
    GridRecyclerView count_RecyclerView;
    @BindView(R.id.title)
    Button title;
    DetailsAdapter detailsAdapter;
    Createddata createddata;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detailscount);
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);

        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            //如果不支持设置深色风格 为了兼容总不能让状态栏白白的看不清, 于是设置一个状态栏颜色为半透明,
            //这样半透明+白=灰, 状态栏的文字能看得清
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
        ButterKnife.bind(this);
        if(getIntent().getSerializableExtra("Createddata")!=null){
          createddata= (Createddata) getIntent().getSerializableExtra("Createddata");
          // Started before the adapter exists. This works because observeOn(mainThread) delivers
          // the reply in a later main-thread message, after onCreate has returned.
          Querydata();
        }
         // Five columns per row: for example, 12 members fill two full rows and put two in a third
         // row.
         count_RecyclerView.setLayoutManager(new GridLayoutManager(this,5));
               detailsAdapter= new DetailsAdapter(this);
         count_RecyclerView.setAdapter(detailsAdapter);


    }

    /**
     * Sends uid, and actId as text, to queryJoinUser; the reply is handled on the main thread.
     */
    private void Querydata() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid",NetWorkUtil.getUserId());
        map.put("actId",createddata.getActId()+"");
        NetWorkUtil.getInstance().getZallelinApi().queryJoinUser(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JoinUserResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JoinUserResult joinUserResult) {
                        // A null reply, a null list or an empty list leaves the title and the grid
                        // untouched.
                        if ( joinUserResult!=null&&joinUserResult.getData()!=null&&joinUserResult.getData().size()>0){
                            // For example, a list of 7 members gives the active_members text
                            // followed by "(7)".
                            title.setText(getResources().getString(R.string.active_members)+"("+joinUserResult.getData().size()+")");
                            detailsAdapter.SetData(joinUserResult.getData());
                            // The layout animation is set before notifyDataSetChanged and
                            // scheduled after it, so the new rows animate from the bottom on the
                            // next layout.
                            LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(
                                    count_RecyclerView.getContext(), R.anim.grid_layout_animation_from_bottom);
                            count_RecyclerView.setLayoutAnimation(controller);
                            // requireNonNull would throw if the grid had no adapter; onCreate has
                            // already set one.
                            Objects.requireNonNull(count_RecyclerView.getAdapter()).notifyDataSetChanged();
                            count_RecyclerView.scheduleLayoutAnimation();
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

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        if (Utils.isFastClick()){
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
