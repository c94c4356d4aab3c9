/*
 * Shows heart-rate history in one of four fragments (day, week, month, year) held in
 * R.id.frameLayout_content, and a radio group switches between them. init reads the DATA_DATE
 * extra, re-links fragments the FragmentManager already holds, then shows the day view. Each later
 * radio change calls startTransaction, which hides every known fragment and then adds the chosen
 * one on first use or shows it afterwards. The four fragment fields are the shared state: null
 * means not yet added, so restoreFragments must run before the first startTransaction. The back
 * icon finishes the screen and the share icon passes the scroll view to ScreenUtils.shareFile.
 */
package com.zallelin.jclifexd.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.fragment.HeartHistoryDayFragment;
import com.zallelin.jclifexd.fragment.HeartHistoryMonthFragment;
import com.zallelin.jclifexd.fragment.HeartHistoryWeekFragment;
import com.zallelin.jclifexd.fragment.HeartHistoryYearFragment;
import com.zallelin.jclifexd.utils.ScreenUtils;
import com.zallelin.jclifexd.utils.Utils;

public class HeartHistoryActivity extends BaseActivity {



    @BindView(R.id.bt_goal_back)
    Button btGoalBack;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.rg_history)
    RadioGroup rgHistory;
    /**
     * Type codes for startTransaction; the radio listener passes the same values as literals (0,
     * 1, 2, 4), so changing a constant means changing that literal too.
     */
    private static final int FRAGMENT_WEEK = 1;
    private static final int FRAGMENT_DAY = 0;
    private static final int FRAGMENT_Month=2;
    private static final int   FRAGMENT_Year=4;
    private FragmentManager fragmentManager;
    /**
     * Each fragment field stays null until that tab is first shown or restored; startTransaction
     * treats null as add and non-null as show.
     */
    HeartHistoryWeekFragment heartHistoryWeekFragment;
    HeartHistoryDayFragment heartHistoryDayFragment;
    HeartHistoryMonthFragment heartHistoryMonthFragment;
    HeartHistoryYearFragment heartHistoryYearFragment;
    /**
     * Date string from the DATA_DATE extra, null if the extra is absent; only the day fragment
     * receives it.
     */
    String queryDate;

    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.ll_scrollView)
    NestedScrollView llScrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_heart_history);
        ButterKnife.bind(this);
        init();

    }

    private void init() {
        queryDate=getIntent().getStringExtra("DATA_DATE");
        fragmentManager = getSupportFragmentManager();
        // Must come before startTransaction(0): after the activity is recreated the
        // FragmentManager still holds the old fragments, and with these fields left null a second
        // copy of each would be added on top of them.
        restoreFragments();
        // Always opens on the day view, whichever radio button the layout marks as checked.
        startTransaction(0);
        btGoalBack.setText(getString(R.string.hr));
        ScreenUtils.setTitleTypeface(btGoalBack);
        rgHistory.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.rb_heart_day:
                        startTransaction(0);
                        break;
                    case R.id.rb_heart_week:
                        startTransaction(1);
                        break;
                    case R.id.rb_heart_month:
                        startTransaction(2);
                        break;
                    case R.id.rb_heart_year:
                        startTransaction(4);
                        break;
                    default:
                        break;
                }
            }
        });

    }

    /**
     * Hides all, then adds or shows one, in a single committed transaction, so only the chosen
     * history fragment stays visible. Example: day is shown and the user picks week for the first
     * time, so day is hidden and a new week fragment is added. Going back to day hides week and
     * shows the existing day fragment. An unmatched type only hides everything.
     */
    protected void startTransaction(int type) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragment(transaction);
        switch (type) {
            case FRAGMENT_DAY:
                if (heartHistoryDayFragment == null) {
                    heartHistoryDayFragment=HeartHistoryDayFragment.newInstance(queryDate);
                    transaction.add(R.id.frameLayout_content, heartHistoryDayFragment);
                } else {
                    transaction.show(heartHistoryDayFragment);
                }
                break;

            case FRAGMENT_WEEK:
                if (heartHistoryWeekFragment == null) {
                    heartHistoryWeekFragment = new HeartHistoryWeekFragment();
                    transaction.add(R.id.frameLayout_content, heartHistoryWeekFragment);
                } else {
                    transaction.show(heartHistoryWeekFragment);
                }
                break;
            case FRAGMENT_Month:
                if (heartHistoryMonthFragment == null) {
                    heartHistoryMonthFragment = new HeartHistoryMonthFragment();
                    transaction.add(R.id.frameLayout_content, heartHistoryMonthFragment);
                } else {
                    transaction.show(heartHistoryMonthFragment);
                }
                break;
            case FRAGMENT_Year:
                if (heartHistoryYearFragment == null) {
                    heartHistoryYearFragment = new HeartHistoryYearFragment();
                    transaction.add(R.id.frameLayout_content, heartHistoryYearFragment);
                } else {
                    transaction.show(heartHistoryYearFragment);
                }
                break;
            default:
                break;
        }
        transaction.commit();


    }

    private void restoreFragments() {
        // The null check guards the list itself; fragments of any other class are left unlinked.
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments == null) return;
        for (Fragment fragment : fragments) {
            if (fragment instanceof HeartHistoryDayFragment) {
                heartHistoryDayFragment = (HeartHistoryDayFragment) fragment;
            } else if (fragment instanceof HeartHistoryWeekFragment) {
                heartHistoryWeekFragment = (HeartHistoryWeekFragment) fragment;
            } else if (fragment instanceof HeartHistoryMonthFragment) {
                heartHistoryMonthFragment = (HeartHistoryMonthFragment) fragment;
            } else if (fragment instanceof HeartHistoryYearFragment) {
                heartHistoryYearFragment = (HeartHistoryYearFragment) fragment;
            }
        }
    }

    /**
     * Hides each non-null fragment; one about to be added for the first time is skipped because
     * its field is still null at this point.
     */
    private void hideFragment(FragmentTransaction transaction){
        hideFragment(heartHistoryWeekFragment,transaction);
        hideFragment(heartHistoryDayFragment,transaction);
        hideFragment(heartHistoryMonthFragment,transaction);
        hideFragment(heartHistoryYearFragment,transaction);
    }

    private void hideFragment(Fragment fragment, FragmentTransaction transaction) {
        if (fragment != null) {
            transaction.hide(fragment);
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_share})
    public void onViewClicked(View view) {
        // Taps for which Utils.isFastClick reports true are dropped before either action runs.
        if (Utils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                // Shares using the scroll view rather than llRoot.
                ScreenUtils.shareFile(this,llScrollView);
                break;
        }
    }
}
