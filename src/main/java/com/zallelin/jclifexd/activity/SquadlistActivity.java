/*
 * Lists the members of one team. The Teamperformance in the "teamperformance" extra supplies the
 * team name and the team and event ids for the getqueryMember request. The request is composed
 * with SchedulersTransformer's io2MainObservable, and its result fills a SquadlistAdapter. Without
 * the extra the screen shows an empty list and sends no request. A failed request shows a network
 * toast.
 */
package com.zallelin.jclifexd.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.NetWork.NetWorkUtil;
import com.zallelin.jclifexd.adapter.SquadlistAdapter;
import com.zallelin.jclifexd.model.Activitvtiesteam;
import com.zallelin.jclifexd.model.Teamperformance;
import com.zallelin.jclifexd.utils.SchedulersTransformer;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The members of a team of a PK event ("teamperformance").
 */
public class SquadlistActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_squadlist);
        Teamperformance team = (Teamperformance) getIntent().getSerializableExtra("teamperformance");
        ((Button) findViewById(R.id.bt_device_title)).setText(R.string.active_members);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView members = findViewById(R.id.RecyclerView_squad);
        members.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is attached before the null check, so the list exists even when there is no
        // team.
        final SquadlistAdapter adapter = new SquadlistAdapter(this);
        members.setAdapter(adapter);
        if (team == null) {
            return;
        }
        ((TextView) findViewById(R.id.tv_squad_team)).setText(team.getTeamName());
        Map<String, Object> params = new HashMap<>();
        params.put("teamId", team.getTeamId());
        params.put("actId", team.getActId());
        NetWorkUtil.getInstance().getZallelinApi().getqueryMember(params)
                .compose(SchedulersTransformer.<Activitvtiesteam>io2MainObservable())
                .subscribe(new Observer<Activitvtiesteam>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Activitvtiesteam result) {
                        // Hands the returned members to the adapter.
                        adapter.SetData(result.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The Throwable is dropped, so every failure, whether of the network or of
                        // the response, shows the same message.
                        showToast(getString(R.string.network_bad));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
