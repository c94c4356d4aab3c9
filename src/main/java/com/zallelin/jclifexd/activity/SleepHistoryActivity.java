/*
 * Switches one container between day, week and month sleep fragments, driven by a RadioGroup. Each
 * fragment is created the first time it is shown and is hidden and shown after that. pages holds
 * the fragments by index (0 day, 1 week, 2 month), and shown holds the visible index. After
 * recreation, the fragments the manager restored are found again by their "sleep_page_" tags and
 * hidden, so that show(0) starts from a known state.
 */
package com.zallelin.jclifexd.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.fragment.ExerciseFragment;
import com.zallelin.jclifexd.fragment.SleepDayFragment;
import com.zallelin.jclifexd.fragment.SleepMonthFragment;
import com.zallelin.jclifexd.fragment.SleepWeekFragment;

/**
 * The sleep history by day, week and month, from the day "KEY_QUERYDATE" ("yy.MM.dd", today when
 * absent).
 */
public class SleepHistoryActivity extends BaseActivity {

    private final Fragment[] pages = new Fragment[3];
    /**
     * -1 means nothing is shown yet, and show skips hiding a page while it holds that value.
     */
    private int shown = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sleep_history);
        ((Button) findViewById(R.id.bt_device_title)).setText(R.string.Sleep_Time);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final String date = getIntent().getStringExtra(ExerciseFragment.KEY_QUERYDATE);
        ((RadioGroup) findViewById(R.id.rg_sleep_history)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than week or month, including -1 when the group is cleared, selects
                // the day page.
                show(checkedId == R.id.rb_sleep_week ? 1 : checkedId == R.id.rb_sleep_month ? 2 : 0, date);
            }
        });
        // Without this step pages would stay empty after recreation, and show would add new
        // fragments while the restored ones stayed visible under the same tags.
        if (savedInstanceState != null) {
            android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < pages.length; i++) {
                pages[i] = getSupportFragmentManager().findFragmentByTag("sleep_page_" + i);
                if (pages[i] != null) {
                    transaction.hide(pages[i]);
                }
            }
            transaction.commit();
        }
        // The day page opens on every creation. date may be null when the extra is absent, and it
        // is passed on unchanged.
        show(0, date);
    }

    private void show(int index, String date) {
        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (shown >= 0) {
            transaction.hide(pages[shown]);
        }
        if (pages[index] == null) {
            pages[index] = index == 0 ? SleepDayFragment.newInstance(date, "")
                    : index == 1 ? SleepWeekFragment.newInstance(date, "") : SleepMonthFragment.newInstance(date, "");
            transaction.add(R.id.frameLayout_sleep_content, pages[index], "sleep_page_" + index);
        } else {
            transaction.show(pages[index]);
        }
        shown = index;
        transaction.commit();
    }
}
