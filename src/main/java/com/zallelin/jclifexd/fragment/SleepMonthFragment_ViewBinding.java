/*
 * Wires SleepMonthFragment to its inflated layout. The constructor looks up each required view by
 * id, casts it into the matching fragment field and routes clicks on the previous and next buttons
 * to onViewClicked. It is created by ButterKnife.bind in onCreateView, and unbind, called from
 * onDestroyView, nulls those fields and drops the click listeners.
 */
package com.zallelin.jclifexd.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.zallelin.jclifexd.R;

import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.LineChartView;

public class SleepMonthFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound, set to null by unbind.
   */
  private SleepMonthFragment target;

  /**
   * Previous-month button view, kept so unbind can remove its click listener.
   */
  private View view2131296586;

  /**
   * Next-month button view, kept for the same reason.
   */
  private View view2131296585;

  @UiThread
  public SleepMonthFragment_ViewBinding(final SleepMonthFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the message names the field and method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.bt_sleep_month_pre, "field 'btSleepMonthPre' and method 'onViewClicked'");
    target.btSleepMonthPre = Utils.castView(view, R.id.bt_sleep_month_pre, "field 'btSleepMonthPre'", ImageView.class);
    view2131296586 = view;
    // The debouncing listener ignores clicks that arrive in quick succession after one has been
    // handled, so a double tap pages only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btSleepMonthDate = Utils.findRequiredViewAsType(source, R.id.bt_sleep_month_date, "field 'btSleepMonthDate'", Button.class);
    view = Utils.findRequiredView(source, R.id.bt_sleep_month_next, "field 'btSleepMonthNext' and method 'onViewClicked'");
    target.btSleepMonthNext = Utils.castView(view, R.id.bt_sleep_month_next, "field 'btSleepMonthNext'", ImageView.class);
    view2131296585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.CalendarViewSleepMonth = Utils.findRequiredViewAsType(source, R.id.CalendarView_sleep_Month, "field 'CalendarViewSleepMonth'", CalendarView.class);
    target.ColumnChartViewSleepMonth = Utils.findRequiredViewAsType(source, R.id.ColumnChartView_sleepMonth, "field 'ColumnChartViewSleepMonth'", ColumnChartView.class);
    target.LineChartViewSleepHeartMonth = Utils.findRequiredViewAsType(source, R.id.LineChartView_sleepHeart_month, "field 'LineChartViewSleepHeartMonth'", LineChartView.class);
    target.RecyclerViewSleepMonthDetail = Utils.findRequiredViewAsType(source, R.id.RecyclerView_sleepMonth_detail, "field 'RecyclerViewSleepMonthDetail'", RecyclerView.class);
    target.CalendarLayout = Utils.findRequiredViewAsType(source, R.id.CalendarLayout, "field 'CalendarLayout'", CalendarLayout.class);
    target.btMonthAvgHr = Utils.findRequiredViewAsType(source, R.id.bt_month_avgHr, "field 'btMonthAvgHr'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SleepMonthFragment target = this.target;
    // A second unbind call fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btSleepMonthPre = null;
    target.btSleepMonthDate = null;
    target.btSleepMonthNext = null;
    target.CalendarViewSleepMonth = null;
    target.ColumnChartViewSleepMonth = null;
    target.LineChartViewSleepHeartMonth = null;
    target.RecyclerViewSleepMonthDetail = null;
    target.CalendarLayout = null;
    target.btMonthAvgHr = null;

    // Removing the listeners drops the views' references to the anonymous classes, which still
    // hold the fragment.
    view2131296586.setOnClickListener(null);
    view2131296586 = null;
    view2131296585.setOnClickListener(null);
    view2131296585 = null;
  }
}
