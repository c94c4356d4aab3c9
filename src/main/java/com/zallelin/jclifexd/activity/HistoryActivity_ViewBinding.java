/*
 * Binds HistoryActivity's views, click handlers and text resources with ButterKnife, and clears
 * the views again. The two-argument constructor looks up each required view by id in the source
 * view and stores it, cast, in the matching target field. It attaches debouncing click listeners
 * to four of those views, each forwarding to one of the activity's onViewClicked overloads, and
 * then loads one string array and nine strings from the source's resources. unbind may run only
 * once: it nulls the target's view fields, detaches the four listeners and drops the stored views,
 * and a second call throws IllegalStateException.
 */
package com.zallelin.jclifexd.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;

import lecho.lib.hellocharts.view.ColumnChartView;

public class HistoryActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bindings are live; unbind sets it to null, which is what its guard checks on
     * a second call.
     */
    private HistoryActivity target;

    /**
     * Each of these four fields holds a view that gets a click listener below, kept so unbind can
     * detach that listener later.
     */
    private View view2131296872;
    private View view2131296945;
    private View view2131296475;
    private View view2131296474;

    @UiThread
    public HistoryActivity_ViewBinding(HistoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HistoryActivity_ViewBinding(final HistoryActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not in the layout, and the description string goes
        // into that error message.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131296872 = view;
        // The debouncing listener drops rapid repeat clicks before they reach the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The back icon calls the no-argument overload, while share, previous and next
                // pass the clicked view.
                target.onViewClicked();
            }
        });
        // findRequiredViewAsType finds and casts in one step; it is used for every field that has
        // no click handler.
        target.btGoalBack = Utils.findRequiredViewAsType(source, R.id.bt_goal_back, "field 'btGoalBack'", Button.class);
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
        target.ivShare =Utils.castView(view,R.id.iv_share,"field 'ivShare'",ImageView.class);
        view2131296945=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on, so one handler can serve the share, previous and
                // next icons.
                target.onViewClicked(p0);
            }
        });
        target.rbHistoryWeek = Utils.findRequiredViewAsType(source, R.id.rb_history_week, "field 'rbHistoryWeek'", RadioButton.class);
        target.rbHistoryMonth = Utils.findRequiredViewAsType(source, R.id.rb_history_month, "field 'rbHistoryMonth'", RadioButton.class);
        target.rbHistoryYear = Utils.findRequiredViewAsType(source, R.id.rb_history_year, "field 'rbHistoryYear'", RadioButton.class);
        target.rgHistory = Utils.findRequiredViewAsType(source, R.id.rg_history, "field 'rgHistory'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.bt_data_month_preMonth, "field 'btDataMonthPreMonth' and method 'onViewClicked'");
        target.btDataMonthPreMonth = Utils.castView(view, R.id.bt_data_month_preMonth, "field 'btDataMonthPreMonth'", ImageView.class);
        view2131296475 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.btDataMonthDate = Utils.findRequiredViewAsType(source, R.id.bt_data_month_date, "field 'btDataMonthDate'", Button.class);
        view = Utils.findRequiredView(source, R.id.bt_data_month_nextMonth, "field 'btDataMonthNextMonth' and method 'onViewClicked'");
        target.btDataMonthNextMonth = Utils.castView(view, R.id.bt_data_month_nextMonth, "field 'btDataMonthNextMonth'", ImageView.class);
        view2131296474 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ColumnChartViewHistory = Utils.findRequiredViewAsType(source, R.id.ColumnChartView_history, "field 'ColumnChartViewHistory'", ColumnChartView.class);
        target.RecyclerViewHistoryDetail = Utils.findRequiredViewAsType(source, R.id.RecyclerView_history_detail, "field 'RecyclerViewHistoryDetail'", RecyclerView.class);
        target.RecyclerViewHistory = Utils.findRequiredViewAsType(source, R.id.RecyclerView_history, "field 'RecyclerViewHistory'", RecyclerView.class);
        target.btHistoryDataType = Utils.findRequiredViewAsType(source, R.id.bt_history_dataType, "field 'btHistoryDataType'", Button.class);
        target.llScrollView=Utils.findRequiredViewAsType(source, R.id.ll_scrollView,"field 'llScrollView'",NestedScrollView.class);
        target.llChild=Utils.findRequiredViewAsType(source,R.id.ll_child,"field 'llChild'",LinearLayout.class);
        // Resources come from the source view's context, which for the one-argument constructor is
        // the activity window's.
        Context context = source.getContext();
        Resources res = context.getResources();
        // Unlike the view fields, these text fields are loaded once here and left set by unbind.
        target.weekString=res.getStringArray(R.array.week_chartstep);
        target.dayAvg = res.getString(R.string.day_avg);
        target.monthAvg = res.getString(R.string.month_avg);
        target.weekAvg = res.getString(R.string.week_avg);
        target.goalFinishDays = res.getString(R.string.goal_finish_days);
        target.totalSteps = res.getString(R.string.total_steps);
        target.totalDistance = res.getString(R.string.total_distance);
        target.totalSExerciseTime = res.getString(R.string.total_exercise_time);
        target.totalSportTime = res.getString(R.string.total_sport_time);
        target.totalCal = res.getString(R.string.total_sport_cal);

    }

    @CallSuper
    @Override
    public void unbind() {
        HistoryActivity target = this.target;
        // Rejects a second call, since the stored views below would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later call fail the guard above.
        this.target = null;

        target.ivBack = null;
            target.btGoalBack = null;
            target.ivShare = null;
        target.rbHistoryWeek = null;
        target.rbHistoryMonth = null;
        target.rbHistoryYear = null;
        target.rgHistory = null;
        target.btDataMonthPreMonth = null;
        target.btDataMonthDate = null;
        target.btDataMonthNextMonth = null;
        target.ColumnChartViewHistory = null;
        target.RecyclerViewHistoryDetail = null;
        target.RecyclerViewHistory = null;
        target.btHistoryDataType = null;
        target.llScrollView=null;
        target.llChild=null;

        // Detaching the listeners drops the anonymous listeners, each of which holds the activity
        // through target.
        view2131296872.setOnClickListener(null);
        view2131296872 = null;
        view2131296945.setOnClickListener(null);
        view2131296945=null;
        view2131296475.setOnClickListener(null);
        view2131296475 = null;
        view2131296474.setOnClickListener(null);
        view2131296474 = null;
    }
}
