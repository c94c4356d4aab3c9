/*
 * Connects a RankDayFragment to its inflated layout and disconnects it again. The constructor
 * looks up each view by id in source, casts it, and stores it in the matching fragment field. For
 * the four sort tabs and the date button, it also installs a debounced click listener. The tabs
 * forward to onViewClicked(View), and the button forwards to the no-argument onViewClicked().
 * unbind nulls those fields and detaches the listeners. It can run only once per binding, because
 * a second call finds target already cleared and throws.
 */
package com.zallelin.jclifexd.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.zagum.expandicon.ExpandIconView;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.view.CalendarLinearLayout;

public class RankDayFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value marks the binding as already
     * released.
     */
    private RankDayFragment target;

    /**
     * The views that carry listeners are kept here, so unbind can remove those listeners after the
     * fragment's fields are nulled.
     */
    private View tvRankStepView;
    private View tvRankPaceView;
    private View tvRankDurationView;
    private View tvRankDistanceView;
    private View btRankdayDateView;

    @UiThread
    public RankDayFragment_ViewBinding(final RankDayFragment target, View source) {
        this.target = target;

        // Scratch holder reused for each clickable view; it is needed for both the field cast and
        // the listener.
        View view;
        // findRequiredViewAsType fails with the quoted field description if the id is missing from
        // source or the view has another type.
        target.CalendarViewSleepMonth = Utils.findRequiredViewAsType(source, R.id.CalendarView_sleep_Month, "field 'CalendarViewSleepMonth'", CalendarView.class);
        target.ivRankIcon = Utils.findRequiredViewAsType(source, R.id.iv_rank_icon, "field 'ivRankIcon'", ImageView.class);
        // Clickable views are fetched with findRequiredView and cast separately. The uncast View
        // goes to both the tab field and the listener, and its description names both the field
        // and the method.
        view = Utils.findRequiredView(source, R.id.tv_rank_step, "field 'tvRankStep' and method 'onViewClicked'");
        target.tvRankStep = Utils.castView(view, R.id.tv_rank_step, "field 'tvRankStep'", TextView.class);
        tvRankStepView = view;
        // DebouncingOnClickListener drops a click that follows another too closely; doClick then
        // runs the fragment's handler with the clicked view, whose id selects the sort tab.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_rank_pace, "field 'tvRankPace' and method 'onViewClicked'");
        target.tvRankPace = Utils.castView(view, R.id.tv_rank_pace, "field 'tvRankPace'", TextView.class);
        tvRankPaceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_rank_duration, "field 'tvRankDuration' and method 'onViewClicked'");
        target.tvRankDuration = Utils.castView(view, R.id.tv_rank_duration, "field 'tvRankDuration'", TextView.class);
        tvRankDurationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_rank_distance, "field 'tvRankDistance' and method 'onViewClicked'");
        target.tvRankDistance = Utils.castView(view, R.id.tv_rank_distance, "field 'tvRankDistance'", TextView.class);
        tvRankDistanceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ConstraintLayoutTop = Utils.findRequiredViewAsType(source, R.id.ConstraintLayout_top, "field 'ConstraintLayoutTop'", ConstraintLayout.class);
        target.RecyclerViewRank = Utils.findRequiredViewAsType(source, R.id.RecyclerView_rank, "field 'RecyclerViewRank'", RecyclerView.class);
        target.CalendarLinearLayout = Utils.findRequiredViewAsType(source, R.id.CalendarLinearLayout, "field 'CalendarLinearLayout'", CalendarLinearLayout.class);
        target.CalendarLayout = Utils.findRequiredViewAsType(source, R.id.CalendarLayout, "field 'CalendarLayout'", CalendarLayout.class);
        view = Utils.findRequiredView(source, R.id.bt_rankday_date, "field 'btRankdayDate' and method 'onViewClicked'");
        target.btRankdayDate = Utils.castView(view, R.id.bt_rankday_date, "field 'btRankdayDate'", Button.class);
        btRankdayDateView = view;
        // The date button has its own listener, calling the no-argument onViewClicked, which
        // expands or shrinks the calendar.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.rankdayExpandIconView = Utils.findRequiredViewAsType(source, R.id.rankday_ExpandIconView, "field 'rankdayExpandIconView'", ExpandIconView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RankDayFragment target = this.target;
        // Guards against a second unbind, which would otherwise reach the view fields below after
        // they were already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields are nulled, so the binding counts as released from
        // this point on.
        this.target = null;

        target.CalendarViewSleepMonth = null;
        target.ivRankIcon = null;
        target.tvRankStep = null;
        target.tvRankPace = null;
        target.tvRankDuration = null;
        target.tvRankDistance = null;
        target.ConstraintLayoutTop = null;
        target.RecyclerViewRank = null;
        target.CalendarLinearLayout = null;
        target.CalendarLayout = null;
        target.btRankdayDate = null;
        target.rankdayExpandIconView = null;

        // Each listener is removed before its view reference is dropped, so the views no longer
        // call back into the fragment.
        tvRankStepView.setOnClickListener(null);
        tvRankStepView = null;
        tvRankPaceView.setOnClickListener(null);
        tvRankPaceView = null;
        tvRankDurationView.setOnClickListener(null);
        tvRankDurationView = null;
        tvRankDistanceView.setOnClickListener(null);
        tvRankDistanceView = null;
        btRankdayDateView.setOnClickListener(null);
        btRankdayDateView = null;
    }
}
