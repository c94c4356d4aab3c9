/*
 * Lists the user's events from the server and routes a tapped row to one of three screens by the
 * event's type, its state and who created it. onCreate wires the title, back and create buttons
 * and the list, then subscribes to RxBus strings and calls load() once. load() fetches all events
 * for the current user id and replaces the adapter's rows on the main thread. Any screen that
 * posts the string "reload" on RxBus makes this one fetch again, until onDestroy disposes that
 * subscription.
 */
package com.zallelin.jclifexd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.zallelin.jclifexd.NetWork.NetWorkUtil;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.adapter.ActivitvtAdapter;
import com.zallelin.jclifexd.model.Created;
import com.zallelin.jclifexd.model.Createddata;
import com.zallelin.jclifexd.utils.RxBus;
import com.zallelin.jclifexd.utils.SchedulersTransformer;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * The events: a row opens its contest, ranking or details; the title button opens the user's team events, and the
 * create button starts a new event. The list reloads when an event changes ("reload").
 */
public class ActivitiesActivity extends BaseActivity {

    /**
     * Created once in onCreate; load() and its network callback refill it, so it must exist before
     * the first load().
     */
    private ActivitvtAdapter adapter;
    /**
     * The RxBus subscription for "reload"; kept so onDestroy can dispose it and a later post no
     * longer triggers load() on a finished screen.
     */
    private Disposable reload;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activities);
        Button title = findViewById(R.id.bt_device_title);
        title.setText(R.string.activityindex);
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(TeamMembersActivity.class);
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.bt_activities_create).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(CreateActivitiesoneActivity.class);
            }
        });
        RecyclerView list = findViewById(R.id.RecyclerView_activities);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ActivitvtAdapter(this);
        list.setAdapter(adapter);
        adapter.setOnItemClickListener(new ActivitvtAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Createddata data, int position) {
                // A team contest opens its teams; an event the user joined or created, its ranking.
                Intent intent;
                // The type check comes first, so a "pk" event opens its teams even when the user
                // created or joined it.
                if ("pk".equals(data.getType())) {
                    intent = new Intent(ActivitiesActivity.this, TeamPKActivity.class).putExtra("activitiesActivity", data);
                } else if (data.getState() == 1 || NetWorkUtil.getUserId().trim().equals("" + data.getCreaterUid())) {
                    intent = new Intent(ActivitiesActivity.this, ActivityrankingActivity.class).putExtra("activitiesActivity", data);
                } else {
                    // Details take the event under the key "Createddata", while the two other
                    // screens read it from "activitiesActivity".
                    intent = new Intent(ActivitiesActivity.this, DetailsActivity.class).putExtra("Createddata", data);
                }
                startActivity(intent);
            }
        });
        // Every String posted on RxBus reaches this consumer; only "reload" is acted on, and
        // observeOn keeps load() and its adapter update on the main thread.
        reload = RxBus.getInstance().toObservable(String.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String event) {
                        if ("reload".equals(event)) {
                            load();
                        }
                    }
                });
        // The first fetch; later ones come only from "reload" posts.
        load();
    }

    private void load() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", NetWorkUtil.getUserId());
        NetWorkUtil.getInstance().getZallelinApi().queryAll(params)
                .compose(SchedulersTransformer.<Created>io2MainObservable())
                .subscribe(new Observer<Created>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Created created) {
                        // Replaces the rows with the server's list rather than appending, so
                        // repeated reloads don't duplicate events.
                        adapter.SetData(created.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the rows from the last successful load stay in place.
                        showToast(getString(R.string.network_bad));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        unSubscribe(reload);
        super.onDestroy();
    }
}
