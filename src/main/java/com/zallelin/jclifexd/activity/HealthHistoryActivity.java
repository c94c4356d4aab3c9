/*
 * Shows one data kind's history, picked by the DATA_TYPE intent extra, with a radio group that
 * switches between day, week, month and year fragments inside one FrameLayout. initData reads the
 * intent and sets up the period state (queryDate, thisWeek, monthDates, thisMonth, year), and init
 * must run after it because the first startTransaction reads that state. startTransaction creates
 * a period fragment on first use and otherwise shows it again after hiding the rest; showDate then
 * sets the period label, decides whether the next arrow is enabled and pushes the period string to
 * the fragment. The previous and next arrows move the current tab's state by one period and call
 * showDate again.
 */
package com.zallelin.jclifexd.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.fragment.BaseFragment;
import com.zallelin.jclifexd.fragment.HealthHistoryDayFragment;
import com.zallelin.jclifexd.fragment.HealthHistoryMonthFragment;
import com.zallelin.jclifexd.fragment.HealthHistoryWeekFragment;
import com.zallelin.jclifexd.fragment.HealthHistoryYearFragment;
import com.zallelin.jclifexd.utils.DateUtil;
import com.zallelin.jclifexd.utils.ScreenUtils;
import com.zallelin.jclifexd.utils.Utils;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class HealthHistoryActivity extends BaseActivity {
    private static final String TAG = "HealthHistoryActivity";
    /**
     * Values of the KEY_DATA_TYPE extra; getTextTitle maps each one to the title, and the same
     * value is passed to every fragment through newInstance and updateDate.
     */
    public static final int DATA_HRV = 0;
    public static final int DATA_BLOOD = 1;
    public static final int DATA_PRESSURE = 2;

    public static final String KEY_DATA_TYPE = "DATA_TYPE";
    public static final String KEY_DATA_DATE = "DATA_DATE";

    /**
     * Values of dateType, matched by showDate, showPreDate and showNextDate; startTransaction
     * assigns them as the literals 0 to 3, so both must stay in step.
     */
    public static final int dateDay = 0;
    public static final int dateWeek = 1;
    public static final int dateMonth = 2;
    public static final int dateYear = 3;

    @BindView(R.id.bt_goal_back)
    Button btGoalBack;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    /**
     * Keys for startTransaction, kept apart from the dateDay..dateYear values: FRAGMENT_Year is 4,
     * not 3, so the two sets cannot be swapped for each other.
     */
    private final static int FRAGMENT_DAY = 0;
    private final static int FRAGMENT_WEEK = 1;
    private final static int FRAGMENT_Month = 2;
    private final static int FRAGMENT_Year = 4;
    @BindView(R.id.rb_heart_day)
    RadioButton rbHeartDay;
    @BindView(R.id.rb_heart_week)
    RadioButton rbHeartWeek;
    @BindView(R.id.rb_heart_month)
    RadioButton rbHeartMonth;
    @BindView(R.id.rb_heart_year)
    RadioButton rbHeartYear;
    @BindView(R.id.rg_history)
    RadioGroup rgHistory;
    @BindView(R.id.bt_sleep_week_pre)
    ImageView btSleepWeekPre;
    @BindView(R.id.bt_sleep_week_date)
    Button btSleepWeekDate;
    @BindView(R.id.bt_sleep_week_next)
    ImageView btSleepWeekNext;
    @BindView(R.id.FrameLayout_health)
    FrameLayout FrameLayoutHealth;
    @BindView(R.id.ll_NestedScrollView)
    NestedScrollView llNestedScrollView;
    /**
     * Per-tab period state: thisWeek holds seven date strings indexed 0 to 6, monthDates holds the
     * shown month's dates with the first day at index 0, and year is the shown calendar year; each
     * survives tab switches because startTransaction reads the stored value.
     */
    private String thisMonth;
    private String[] monthDates;
    private String[] thisWeek;
    private int year;

    private FragmentManager fragmentManager;
    HealthHistoryDayFragment healthHistoryDayFragment;
    HealthHistoryWeekFragment healthHistoryWeekFragment;
    HealthHistoryMonthFragment healthHistoryMonthFragment;
    HealthHistoryYearFragment healthHistoryYearFragment;
    /**
     * Day shown in the day tab, in DateUtil's default format, compared by string equality with
     * today's default-formatted date to decide whether next is enabled.
     */
    String queryDate;
    private int DATA_TYPE = 0;
    /**
     * Set by startTransaction; the arrow handlers read it to pick which period state to move.
     */
    public int dateType = 0;//0：day  1：week 2：month 3:year
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_history);
        // Binding must come first because init writes to btGoalBack and rgHistory.
        ButterKnife.bind(this);
        initData();
        init();
    }

    private void initData() {
        // A missing extra falls back to HRV.
        DATA_TYPE=getIntent().getIntExtra(KEY_DATA_TYPE,DATA_HRV);

        String date=getIntent().getStringExtra(KEY_DATA_DATE);
        // A null or empty date extra means today, formatted the same way as the today checks in
        // showDate and showNextDate so string equality works.
        queryDate = TextUtils.isEmpty(date)?DateUtil.getDefaultFormatTime(new Date()):date;
        Calendar c = Calendar.getInstance();
        // Week, month and year always start from the current date; only the day tab uses the date
        // extra.
        thisMonth = DateUtil.getMonthString("",0);
        monthDates = DateUtil.getThisMonth();
        thisWeek = DateUtil.getTodayWeek(0);
        year=c.get(Calendar.YEAR);
    }
    /**
     * get Title Name
     * */
    private String getTextTitle() {
        // A DATA_TYPE outside the three constants keeps this HRV default.
        String s="HRV";
        switch (DATA_TYPE){
            case DATA_HRV:
                s="HRV";
                break;
            case DATA_BLOOD:
                s=getString(R.string.bp);
                break;
            case DATA_PRESSURE:
                s=getString(R.string.stress);
                break;
        }
        return s;
    }
    private void init() {


        fragmentManager = getSupportFragmentManager();
        // The day fragment is shown before the listener is attached, so the first tab appears
        // without a checked-change event.
        startTransaction(FRAGMENT_DAY);
        btGoalBack.setText(getTextTitle());
        ScreenUtils.setTitleTypeface(btGoalBack);
        rgHistory.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_heart_day:
                        startTransaction(FRAGMENT_DAY);
                        break;
                    case R.id.rb_heart_week:
                        startTransaction(FRAGMENT_WEEK);
                        break;
                    case R.id.rb_heart_month:
                        startTransaction(FRAGMENT_Month);
                        break;
                    case R.id.rb_heart_year:
                        startTransaction(FRAGMENT_Year);
                        break;
                }
            }
        });



    }

    /**
     * The argument is one of the FRAGMENT_ keys; an unknown value only hides the fragments, then
     * calls showDate with an empty date, a null fragment and the previous dateType.
     */
    protected void startTransaction(int fragmentDay) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        BaseFragment baseFragment=null;
        // Hiding every existing fragment first leaves only the chosen one visible after commit;
        // fragments are kept rather than replaced, so each keeps its own state between switches.
        hideFragment(fragmentTransaction);
        String date = "";
        switch (fragmentDay) {
            case FRAGMENT_DAY:
                if (healthHistoryDayFragment == null) {
                    // Only the day fragment gets a date at creation; the others receive theirs
                    // later through updateDate.
                    healthHistoryDayFragment=HealthHistoryDayFragment.newInstance(DATA_TYPE,queryDate);
                    fragmentTransaction.add(R.id.FrameLayout_health, healthHistoryDayFragment);

                } else {
                    fragmentTransaction.show(healthHistoryDayFragment);
                }
                dateType = 0;
                date = queryDate;
                baseFragment=healthHistoryDayFragment;
                break;
            case FRAGMENT_WEEK:
                if (healthHistoryWeekFragment == null) {
                    healthHistoryWeekFragment=HealthHistoryWeekFragment.newInstance(DATA_TYPE);
                    fragmentTransaction.add(R.id.FrameLayout_health, healthHistoryWeekFragment);

                } else {
                    fragmentTransaction.show(healthHistoryWeekFragment);
                }
                dateType = 1;
                // The fragment receives the first and last day joined by a hyphen, thisWeek[0] +
                // "-" + thisWeek[6].
                date = thisWeek[0] + "-" + thisWeek[6];
                String startDate = thisWeek[0];
                String endDate = thisWeek[6];
                baseFragment=healthHistoryWeekFragment;
                break;
            case FRAGMENT_Month:
                if (healthHistoryMonthFragment == null) {
                    healthHistoryMonthFragment=HealthHistoryMonthFragment.newInstance(DATA_TYPE);
                    fragmentTransaction.add(R.id.FrameLayout_health, healthHistoryMonthFragment);
                } else {
                    fragmentTransaction.show(healthHistoryMonthFragment);
                }
                dateType = 2;
                // The month fragment receives the month's first day reformatted by getShowDate as
                // yyyy-MM.
                date = getShowDate(monthDates[0]);
                startDate = monthDates[0];
                endDate = monthDates[monthDates.length - 1];
                baseFragment=healthHistoryMonthFragment;
                break;
            case FRAGMENT_Year:
                if (healthHistoryYearFragment == null) {
                    healthHistoryYearFragment=HealthHistoryYearFragment.newInstance(DATA_TYPE);
                    fragmentTransaction.add(R.id.FrameLayout_health, healthHistoryYearFragment);

                } else {
                    fragmentTransaction.show(healthHistoryYearFragment);
                }
                dateType = 3;
                // The year fragment receives the four-digit year as plain text.
                date = String.valueOf(year);
                startDate = date.substring(2, 4) + ".01.01";
                endDate = date.substring(2, 4) + ".12.31";
                baseFragment=healthHistoryYearFragment;
                break;
            default:
                break;
        }
        // This runs before commit, so a fragment created in this call is not yet added and skips
        // updateDate on this pass.
        showDate(date, baseFragment);
        fragmentTransaction.commit();
    }

    /**
     * Sets the label and next-arrow state for the current dateType, then sends date and DATA_TYPE
     * to the fragment only if it is already attached.
     */
    private void showDate(final String date, BaseFragment baseFragment) {
        Calendar c = Calendar.getInstance();
        switch (dateType) {
            case dateDay:
                String today=DateUtil.getDefaultFormatTime(new Date());
                btSleepWeekDate.setText(DateUtil.getShowDay(this, date));
                // Next is disabled only when the shown day is today; queryDate is checked rather
                // than date, which every caller sets to the same value.
                btSleepWeekNext.setEnabled(queryDate.equals(today)?false:true);

                break;
            case dateWeek:
                // The label is built from thisWeek, not from the date argument, using each end
                // day's display form.
                btSleepWeekDate.setText(DateUtil.getShowWeekDate(this, thisWeek[0]) + "-" + DateUtil.getShowWeekDate(this, thisWeek[6]));
                String todayWeek=DateUtil.getDefaultFormatTime(new Date());
                btSleepWeekNext.setEnabled(true);
                // Next is disabled if today equals any of thisWeek[0] through thisWeek[6].
                for (int i=0;i<thisWeek.length;i++){
                    if (thisWeek[i].equals(todayWeek)){
                        btSleepWeekNext.setEnabled(false);
                        break;
                    }
                }

                break;
            case dateMonth:

                String date2 = DateUtil.getShowMonthDate(this, monthDates[0]);
                // The substring мая is swapped for май in the label; the enable check below still
                // uses the unchanged date2.
                btSleepWeekDate.setText(date2.contains("мая") ? date2.replace("мая", "май") : date2);
                // monthEnable decides from the displayed month string, not from monthDates.
                btSleepWeekNext.setEnabled(DateUtil.monthEnable(this, date2));

                break;
            case dateYear:
                btSleepWeekDate.setText(date);
                int nowYear=c.get(Calendar.YEAR);
                // Next is disabled when the shown year equals the current calendar year.
                btSleepWeekNext.setEnabled(year==nowYear?false:true);

                break;
            default:
                break;
        }
        // isAdded skips a fragment whose add transaction has not yet been committed.
        if (baseFragment!=null&&baseFragment.isAdded()){
            baseFragment.updateDate(date,DATA_TYPE);
        }
    }

    /**
     * Parses the date into milliseconds with DateUtil and reformats it as yyyy-MM, so any day of a
     * month yields the same year-month string.
     */
    private String getShowDate(String date) {

        Locale locale = this.getResources().getConfiguration().locale;
        String language = locale.getLanguage();

        long date_long = DateUtil.getDateLong(date);
        String show_date = DateUtil.getFormatTimeString(date_long, "yyyy-MM");
        return show_date;
    }

    /**
     * Hides every period fragment created so far; the overload's null check skips those never
     * created.
     */
    private void hideFragment(FragmentTransaction fragmentTransaction) {
        hideFragment(healthHistoryWeekFragment,fragmentTransaction);
        hideFragment(healthHistoryDayFragment,fragmentTransaction);
        hideFragment(healthHistoryMonthFragment,fragmentTransaction);
        hideFragment(healthHistoryYearFragment,fragmentTransaction);
    }

    private void hideFragment(Fragment fragment,FragmentTransaction fragmentTransaction) {
        if (fragment != null) {
            fragmentTransaction.hide(fragment);

        }
    }



    @OnClick({R.id.bt_sleep_week_next, R.id.bt_sleep_week_pre, R.id.iv_back, R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_sleep_week_next:
                showNextDate();
                break;
            case R.id.bt_sleep_week_pre:
                showPreDate();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                // A tap that isFastClick reports as too quick is dropped, on top of the debouncing
                // listener the binding already attaches.
                if (Utils.isFastClick()) {
                    return;
                }
                share();
                break;
        }
    }

    /**
     * Moves the current tab one period back; next is re-enabled first because a later period now
     * exists, and showDate then recomputes it for the new period.
     */
    private void showPreDate() {
        BaseFragment baseFragment=null;
        String date="";
        btSleepWeekNext.setEnabled(true);
        switch (dateType) {
            case dateDay:
                queryDate=DateUtil.getYesterdayDateString(queryDate);
                baseFragment=healthHistoryDayFragment;
                date=queryDate;
                break;
            case dateWeek:
                // The new week is built from the current first day.
                thisWeek = DateUtil.getWeekString(thisWeek[0], 396);
                date = thisWeek[0] + "-" + thisWeek[6];
                baseFragment=healthHistoryWeekFragment;
                break;
            case dateMonth:
                thisMonth = DateUtil.getMonthString(thisMonth, -1);
                monthDates = DateUtil.getLastMonth(monthDates[0]);
                date = getShowDate(monthDates[0]);
                baseFragment=healthHistoryMonthFragment;
                break;
            case dateYear:
                // year has no lower bound; each tap moves back one.
                year--;
                date=String.valueOf(year);
                baseFragment=healthHistoryYearFragment;
                break;
        }
        showDate(date,baseFragment);
    }

    /**
     * Moves the current tab one period forward; the week and year cases return before showDate
     * when the shown period already holds today, so nothing is refreshed.
     */
    private void showNextDate() {
        BaseFragment baseFragment=null;
        String date="";
        Calendar c = Calendar.getInstance();


        switch (dateType) {
            case dateDay:
                String today=DateUtil.getDefaultFormatTime(new Date());
                // The state is set from queryDate before it advances, and showDate sets it again
                // from the new queryDate, so the later value is the one that stays.
                btSleepWeekNext.setEnabled(queryDate.equals(today)?false:true);
                queryDate=DateUtil.getTomorrowDateString(queryDate);
                date=queryDate;
                baseFragment=healthHistoryDayFragment;
                break;
            case dateWeek:
                String todayWeek=DateUtil.getDefaultFormatTime(new Date());
                btSleepWeekNext.setEnabled(true);
                for (int i=0;i<thisWeek.length;i++){
                    if (thisWeek[i].equals(todayWeek)){
                        btSleepWeekNext.setEnabled(false);
                        return;
                    }
                }
                // The next week is built from the current last day.
                thisWeek = DateUtil.getWeekString(thisWeek[6], 326);
                date = thisWeek[0] + "-" + thisWeek[6];
                baseFragment=healthHistoryWeekFragment;
                break;
            case dateMonth:
                thisMonth = DateUtil.getMonthString(thisMonth, 1);
                // Month has no early return; moving past the current month is blocked only by
                // showDate disabling the arrow.
                monthDates = DateUtil.getNextMonth(monthDates[0]);
                date = getShowDate(monthDates[0]);
                baseFragment=healthHistoryMonthFragment;
                break;
            case dateYear:
                int nowYear=c.get(Calendar.YEAR);
                btSleepWeekNext.setEnabled(year==nowYear?false:true);
                if (nowYear==year){
                    return;
                }
                year++;
                date=String.valueOf(year);
                baseFragment=healthHistoryYearFragment;

                break;
        }
        showDate(date,baseFragment);
    }
    /**
     * share history data
     * */
    private void share() {
        // The whole scroll view is handed to shareFile.
        ScreenUtils.shareFile(HealthHistoryActivity.this, llNestedScrollView);
    }

}
