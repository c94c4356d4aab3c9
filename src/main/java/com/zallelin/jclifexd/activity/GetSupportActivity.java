/*
 * Shows a support menu built from the support_array string resource as a vertical, divided list.
 * Tapping row 1 opens a fixed support web page in the browser through a VIEW intent, and row 2
 * opens the feedback screen. Other rows do nothing. The title button closes the screen.
 */
package com.zallelin.jclifexd.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.adapter.RecyclerViewBaseAdapter;
import com.zallelin.jclifexd.adapter.SupportAdapter;
import com.zallelin.jclifexd.utils.ScreenUtils;
import com.zallelin.jclifexd.utils.Utils;

import java.util.Arrays;

public class GetSupportActivity extends BaseActivity implements RecyclerViewBaseAdapter.OnItemClickListener {


    @BindView(R.id.bt_goal_back)
    Button btGoalBack;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindArray(R.array.support_array)
    String[] supportArray;
    @BindView(R.id.RecyclerView_supprot)
    RecyclerView RecyclerViewSupprot;

    private String PrivcyUrl = "https://fitness-help.example/support";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_get_support);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        btGoalBack.setText(R.string.Get_Support);
        ScreenUtils.setTitleTypeface(btGoalBack);
        // The share icon from the shared title bar has no use here.
        ivShare.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        // Rows follow the order of the resource array, so the positions in onItemClick refer to
        // entries of support_array.
        SupportAdapter supportAdapter = new SupportAdapter(Arrays.asList(supportArray));
        supportAdapter.setOnItemClickListener(this);
        RecyclerViewSupprot.setAdapter(supportAdapter);
        RecyclerViewSupprot.addItemDecoration(dividerItemDecoration);
        RecyclerViewSupprot.setLayoutManager(layoutManager);
    }


    @OnClick(R.id.bt_goal_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onItemClick(int position) {
        // Rapid repeat taps are ignored.
        if (Utils.isFastClick()) return;
        switch (position) {
            // Position 0 and any position above 2 have no action.
            case 1:
                dailPhone();
                break;
            case 2:
                startActivity(FeedBackActivity.class);
                break;
        }

    }

    // Opens the support page in a browser
    private void dailPhone() {
        // A VIEW intent with a web URI lets the system pick a browser. startActivity throws
        // ActivityNotFoundException if no app handles it.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(PrivcyUrl);
        intent.setData(content_url);
        startActivity(intent);

    }


}
