/*
 * Shows a list fetched from the server for the current user and reloads it on request. onCreate
 * styles the status bar, binds views and attaches the adapter before the first query. It also
 * cancels notification id 0 and subscribes to String events on RxBus, calling Querydata again
 * whenever "reload_NotificationlistActivity" arrives. Querydata sends the user id to queryAuditAll
 * on an io thread and hands the response data to the adapter on the main thread. onDestroy
 * disposes the bus subscription, and the back icon finishes the screen.
 */
package com.zallelin.jclifexd.activity;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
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
import com.zallelin.jclifexd.adapter.NotificationAdapter;
import com.zallelin.jclifexd.model.Created;
import com.zallelin.jclifexd.utils.RxBus;
import com.zallelin.jclifexd.utils.StatusBarUtil;
import com.zallelin.jclifexd.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class NotificationlistActivity extends BaseActivity {

    @BindView(R.id.activity_RecyclerView)
    RecyclerView activity_RecyclerView;
    /**
     * Created once in onCreate; each Querydata response passes its data into this same adapter.
     */
    NotificationAdapter activitvtiesAdapter;
    NotificationManager notificationManager;
    /**
     * Kept so onDestroy can end the bus subscription, whose Consumer otherwise keeps referring to
     * this activity.
     */
    private Disposable rxBusDisposable;

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_notificationlist);
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
        ButterKnife.bind(this);
        // The adapter must be attached before Querydata runs, because the response callback writes
        // into it.
        activity_RecyclerView.setLayoutManager(new LinearLayoutManager(this));
        activitvtiesAdapter = new NotificationAdapter(this);
        activity_RecyclerView.setAdapter(activitvtiesAdapter);
        Querydata();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes this app's notification with id 0 from the status bar, if it is showing.
        notificationManager.cancel(0);
        // Only String events reach this subscription, and they are handled on the main thread.
        rxBusDisposable = RxBus.getInstance().toObservable(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String string) {
                        // The null check comes first because equals is called on the received
                        // string.
                        if (null != string) {
                            if (string.equals("reload_NotificationlistActivity")) {
                                Querydata();
                            }
                        }
                    }

                });
    }

    @Override
    protected void onDestroy() {
        if (rxBusDisposable != null) {
            rxBusDisposable.dispose();
        }
        super.onDestroy();
    }

    private void Querydata() {
        // The request body holds a single entry: the user id under "uid".
        Map<String ,Object> map=new HashMap<>();
        map.put("uid", NetWorkUtil.getUserId());
        // The network call runs on an io thread and results come back on the main thread, where
        // the adapter can be touched.
        NetWorkUtil.getInstance().getZallelinApi().queryAuditAll(map)
                       .subscribeOn(Schedulers.io())
                       .observeOn(AndroidSchedulers.mainThread())
                       .subscribe(new Observer<Created>() {
                              @Override
                              public void onSubscribe(Disposable disposable) {

                              }

                              @Override
                              public void onNext(Created created) {
                                  // The adapter is updated only when a response arrives; a failed
                                  // call leaves the list as it was.
                                  activitvtiesAdapter.SetData(created.getData());
                              }

                              @Override
                              public void onError(Throwable throwable) {

                              }

                              @Override
                              public void onComplete() {

                              }
                          });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // A tap that isFastClick reports as too soon after the last one is ignored.
        if (Utils.isFastClick()) {
            return;
        }
        // The switch routes by view id; the back icon is the only case here.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }

    }
}
