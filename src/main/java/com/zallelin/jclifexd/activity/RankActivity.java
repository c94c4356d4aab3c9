/*
 * Shows a day ranking and a month ranking in one FrameLayout and switches between them with a
 * RadioGroup. startTransaction hides every fragment in fragmentList and then shows the one whose
 * tag matches the position. If no fragment has that tag yet, it creates one and adds it under that
 * tag. Each page is therefore created at most once and afterwards only hidden or shown. When the
 * activity is recreated, the list is taken from the fragment manager so the existing fragments are
 * reused.
 */
package com.zallelin.jclifexd.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.fragment.RankDayFragment;
import com.zallelin.jclifexd.fragment.RankMonthFragment;

import java.util.ArrayList;
import java.util.List;

public class RankActivity extends BaseActivity {
    private static final String TAG = "RankActivity";

    @BindView(R.id.bt_goal_back)
    Button btGoalBack;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rb_sleep_day)
    RadioButton rbSleepDay;
    @BindView(R.id.rb_sleep_week)
    RadioButton rbSleepWeek;
    @BindView(R.id.rg_history)
    RadioGroup rgHistory;
    @BindView(R.id.FrameLayout_rank)
    FrameLayout FrameLayoutRank;
    private FragmentManager fragmentManager;
    /**
     * Holds every fragment added so far; findFragment and hideFragment both read it, and
     * addFragmentTag appends to it.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * These positions also serve as fragment tags through String.valueOf, giving "0" for day and
     * "1" for month.
     */
    private final int FRAGMENT_Day = 0;
    private final int FRAGMENT_Month = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank);
        ButterKnife.bind(this);
        fragmentManager = getSupportFragmentManager();
        // After recreation the manager already holds the fragments it re-attached. Reusing its
        // list lets findFragment locate them by tag instead of adding second copies.
        if (savedInstanceState != null) {
            fragmentList = fragmentManager.getFragments();
        }
        init();
    }

    private void init() {

        rgHistory.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_sleep_day: {
                        startTransaction(FRAGMENT_Day);
                    }
                    break;
                    case R.id.rb_sleep_week: {
                        startTransaction(FRAGMENT_Month);
                    }
                    break;
                    default: {

                    }
                }
            }
        });
        // Shows the day page directly at start; this call does not depend on any radio button
        // being checked.
        startTransaction(FRAGMENT_Day);
    }

    protected void startTransaction(int position) {
        // A position of -1 leaves the current page untouched.
        if (position == -1) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Everything is hidden first, so after commit only the chosen fragment is visible.
        hideFragment(transaction);

        Fragment mCurrentFragment = findFragment(position);

        if (mCurrentFragment != null) {
            // For example, the first switch to month starts with a list holding only day ("0"), so
            // findFragment(1) is null and a new RankMonthFragment is added as "1". Switching back
            // finds "0" and only shows it.
            transaction.show(findFragment(position));
        } else {
            switch (position) {
                case FRAGMENT_Day: {
                    mCurrentFragment = new RankDayFragment();
                }
                break;
                case FRAGMENT_Month: {
                    mCurrentFragment = new RankMonthFragment();
                }
                break;
                default: {
                }
            }
            addFragmentTag(transaction, position, mCurrentFragment);
        }

        // This commits even after the activity state has been saved, at the cost of the change
        // possibly being lost on restore.
        transaction.commitAllowingStateLoss();
    }

    private void addFragmentTag(FragmentTransaction transaction, int position, Fragment mCurrentFragment) {
        fragmentList.add(mCurrentFragment);
        // The tag written here is the exact string findFragment compares against.
        transaction.add(R.id.FrameLayout_rank, mCurrentFragment, String.valueOf(position));
    }

    private void hideFragment(FragmentTransaction transaction) {
        for (Fragment mFragment : fragmentList) {
            transaction.hide(mFragment);
        }
    }

    private Fragment findFragment(int position) {
        for (Fragment frag : fragmentList) {
            if (frag.getTag().equals(String.valueOf(position))) {
                return frag;
            }
        }
        return null;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
