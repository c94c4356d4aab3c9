/*
 * Binds the health screen's views, click handlers and string arrays onto a HealthFragment, and
 * later releases them. The constructor looks up each view in the inflated layout, casts it to its
 * declared type, and stores it in the matching fragment field. Clickable views get a debouncing
 * listener that forwards to the fragment's single onViewClicked method, and each of those views is
 * also kept in a field of this class. The three string arrays are read from the layout's
 * resources. unbind must be called once, after binding; it nulls the fragment's view fields and
 * then removes and drops every stored click listener.
 */
package com.zallelin.jclifexd.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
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

import lecho.lib.hellocharts.view.LineChartView;

/**
 * Unbinder that owns the link between one HealthFragment and one inflated layout; it is built by
 * the constructor and ended by unbind.
 */
public class HealthFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the bindings; unbind sets it to null and uses that null to detect a second
   * call.
   */
  private HealthFragment target;

  /**
   * Each field of this form holds one clickable view so that unbind can detach its listener; there
   * are ten, one for each view given an onViewClicked listener below.
   */
  private View view2131296487;

  private View view2131296481;

  private View view2131296420;

  private View view2131296492;

  private View view2131296388;

  private View view2131296490;

  private View view2131296421;

  private View view2131296334;

  private View view2131296688;

  private View view2131296488;

  /**
   * Must run on the UI thread after the layout is inflated, because it reads views from source and
   * sets listeners on them.
   */
  @UiThread
  public HealthFragment_ViewBinding(final HealthFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from source; the description string names the field and method so
    // that the failure message says which binding broke.
    view = Utils.findRequiredView(source, R.id.tv_health_heart, "field 'tvHealthHeart' and method 'onViewClicked'");
    // Casts the found view to TextView, failing with the same kind of named message if the layout
    // declares a different type.
    target.tvHealthHeart = Utils.castView(view, R.id.tv_health_heart, "field 'tvHealthHeart'", TextView.class);
    // Kept here only so unbind can reach this view again to clear its listener.
    view2131296487 = view;
    // Every clickable view in this class forwards to the same onViewClicked, so the fragment must
    // tell the sources apart by the clicked view passed in; the debouncing wrapper suppresses
    // rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Lookup and cast in one call; views bound this way get no listener and so need no entry among
    // the view fields.
    target.LineChartViewHealthHeart = Utils.findRequiredViewAsType(source, R.id.LineChartView_health_heart, "field 'LineChartViewHealthHeart'", LineChartView.class);
    view = Utils.findRequiredView(source, R.id.tv_health_blood, "field 'tvHealthBlood' and method 'onViewClicked'");
    target.tvHealthBlood = Utils.castView(view, R.id.tv_health_blood, "field 'tvHealthBlood'", TextView.class);
    view2131296481 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_blood_pressure, "field 'tvBloodPressure' and method 'onViewClicked'");
    target.tvBloodPressure = Utils.castView(view, R.id.tv_blood_pressure, "field 'tvBloodPressure'", TextView.class);
    view2131296420 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBloodData = Utils.findRequiredViewAsType(source, R.id.tv_blood_data, "field 'tvBloodData'", TextView.class);
    target.tvLastBlood = Utils.findRequiredViewAsType(source, R.id.tv_last_blood, "field 'tvLastBlood'", TextView.class);
    // Bound as a plain View, so no type check is made for this field.
    target.viewBloodPressure = Utils.findRequiredView(source, R.id.view_blood_pressure, "field 'viewBloodPressure'");
    target.tvBloodAvg = Utils.findRequiredViewAsType(source, R.id.tv_blood_avg, "field 'tvBloodAvg'", TextView.class);
    target.tvBloodMax = Utils.findRequiredViewAsType(source, R.id.tv_blood_max, "field 'tvBloodMax'", TextView.class);
    target.tvBloodMinValue = Utils.findRequiredViewAsType(source, R.id.tv_blood_avgValue, "field 'tvBloodMinValue'", TextView.class);
    target.tvBloodMaxValue = Utils.findRequiredViewAsType(source, R.id.tv_blood_maxValue, "field 'tvBloodMaxValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_health_hrv, "field 'tvHealthHrv' and method 'onViewClicked'");
    target.tvHealthHrv = Utils.castView(view, R.id.tv_health_hrv, "field 'tvHealthHrv'", TextView.class);
    view2131296492 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hrv, "field 'tvHrv' and method 'onViewClicked'");
    target.tvHrv = Utils.castView(view, R.id.tv_hrv, "field 'tvHrv'", TextView.class);
    view2131296388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvHrvMax = Utils.findRequiredViewAsType(source, R.id.tv_hrv_max, "field 'tvHrvMax'", TextView.class);
    target.tvHrvMaxValueLevel = Utils.findRequiredViewAsType(source, R.id.tv_hrv_maxValueLevel, "field 'tvHrvMaxValueLevel'", TextView.class);
    target.tvHrvMaxValue = Utils.findRequiredViewAsType(source, R.id.tv_hrv_maxValue, "field 'tvHrvMaxValue'", TextView.class);
    target.tvHrvMin = Utils.findRequiredViewAsType(source, R.id.tv_hrv_min, "field 'tvHrvMin'", TextView.class);
    target.tvHrvMinValueLevel = Utils.findRequiredViewAsType(source, R.id.tv_hrv_minValueLevel, "field 'tvHrvMinValueLevel'", TextView.class);
    target.tvHrvMinValue = Utils.findRequiredViewAsType(source, R.id.tv_hrv_minValue, "field 'tvHrvMinValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_health_pressure, "field 'tvHealthPressure' and method 'onViewClicked'");
    target.tvHealthPressure = Utils.castView(view, R.id.tv_health_pressure, "field 'tvHealthPressure'", TextView.class);
    view2131296490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_body_pressure, "field 'tvBodyPressure' and method 'onViewClicked'");
    target.tvBodyPressure = Utils.castView(view, R.id.tv_body_pressure, "field 'tvBodyPressure'", TextView.class);
    view2131296421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPressureMax = Utils.findRequiredViewAsType(source, R.id.tv_pressure_max, "field 'tvPressureMax'", TextView.class);
    target.tvPressureMaxValueLevel = Utils.findRequiredViewAsType(source, R.id.tv_pressure_maxValueLevel, "field 'tvPressureMaxValueLevel'", TextView.class);
    target.tvPressureMaxValue = Utils.findRequiredViewAsType(source, R.id.tv_pressure_maxValue, "field 'tvPressureMaxValue'", TextView.class);
    target.tvPressureMin = Utils.findRequiredViewAsType(source, R.id.tv_pressure_min, "field 'tvPressureMin'", TextView.class);
    target.tvPressureMinValueLevel = Utils.findRequiredViewAsType(source, R.id.tv_pressure_minValueLevel, "field 'tvPressureMinValueLevel'", TextView.class);
    target.tvPressureMinValue = Utils.findRequiredViewAsType(source, R.id.tv_pressure_minValue, "field 'tvPressureMinValue'", TextView.class);
    target.ivHrv = Utils.findRequiredViewAsType(source, R.id.iv_hrv, "field 'ivHrv'", ImageView.class);
    target.tvHrvLevel = Utils.findRequiredViewAsType(source, R.id.tv_hrv_level, "field 'tvHrvLevel'", TextView.class);
    target.tvHrvValue = Utils.findRequiredViewAsType(source, R.id.tv_hrv_value, "field 'tvHrvValue'", TextView.class);
    target.ivPressure = Utils.findRequiredViewAsType(source, R.id.iv_pressure, "field 'ivPressure'", ImageView.class);
    target.tvPressureLevel = Utils.findRequiredViewAsType(source, R.id.tv_pressure_level, "field 'tvPressureLevel'", TextView.class);
    target.tvPressureValue = Utils.findRequiredViewAsType(source, R.id.tv_pressure_value, "field 'tvPressureValue'", TextView.class);
    // The left title button is only bound as a field and has no click listener, unlike
    // btHealthTitle below.
    target.btHealthTitleLeft = Utils.findRequiredViewAsType(source, R.id.bt_health_titleLeft, "field 'btHealthTitleLeft'", Button.class);
    view = Utils.findRequiredView(source, R.id.bt_health_title, "field 'btHealthTitle' and method 'onViewClicked'");
    target.btHealthTitle = Utils.castView(view, R.id.bt_health_title, "field 'btHealthTitle'", Button.class);
    view2131296334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The calendar, scroll container and calendar layout are bound as fields only; clicks on them
    // are not routed to onViewClicked.
    target.CalendarViewSleepMonth = Utils.findRequiredViewAsType(source, R.id.CalendarView_sleep_Month, "field 'CalendarViewSleepMonth'", CalendarView.class);
    target.ScrollView = Utils.findRequiredViewAsType(source, R.id.ScrollView, "field 'ScrollView'", NestedScrollView.class);
    target.CalendarLayout = Utils.findRequiredViewAsType(source, R.id.CalendarLayout, "field 'CalendarLayout'", CalendarLayout.class);
    view = Utils.findRequiredView(source, R.id.ExpandIconView, "field 'ExpandIconView' and method 'onViewClicked'");
    target.ExpandIconView = Utils.castView(view, R.id.ExpandIconView, "field 'ExpandIconView'", ExpandIconView.class);
    view2131296688 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view gets a listener but no fragment field, so its only reference is the view field
    // below, which unbind needs to remove the listener.
    view = Utils.findRequiredView(source, R.id.tv_health_hr, "method 'onViewClicked'");
    view2131296488 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The string arrays come from the resources of the layout's context and are read once at bind
    // time; they are not views, so unbind leaves them on the fragment.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.hrvContent = res.getStringArray(R.array.string_hrv_array);
    target.stressContent = res.getStringArray(R.array.string_pressure_array);
    target.bpContent = res.getStringArray(R.array.string_bp_array);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthFragment target = this.target;
    // A second unbind, or one after the target was cleared, fails here instead of dereferencing
    // null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before any field work, so the guard above trips even if a later step
    // throws.
    this.target = null;

    // Nulling the fragment's view fields stops it from holding the destroyed view hierarchy.
    target.tvHealthHeart = null;
    target.LineChartViewHealthHeart = null;
    target.tvHealthBlood = null;
    target.tvBloodPressure = null;
    target.tvBloodData = null;
    target.tvLastBlood = null;
    target.viewBloodPressure = null;
    target.tvBloodAvg = null;
    target.tvBloodMax = null;
    target.tvBloodMinValue = null;
    target.tvBloodMaxValue = null;
    target.tvHealthHrv = null;
    target.tvHrv = null;
    target.tvHrvMax = null;
    target.tvHrvMaxValueLevel = null;
    target.tvHrvMaxValue = null;
    target.tvHrvMin = null;
    target.tvHrvMinValueLevel = null;
    target.tvHrvMinValue = null;
    target.tvHealthPressure = null;
    target.tvBodyPressure = null;
    target.tvPressureMax = null;
    target.tvPressureMaxValueLevel = null;
    target.tvPressureMaxValue = null;
    target.tvPressureMin = null;
    target.tvPressureMinValueLevel = null;
    target.tvPressureMinValue = null;
    target.ivHrv = null;
    target.tvHrvLevel = null;
    target.tvHrvValue = null;
    target.ivPressure = null;
    target.tvPressureLevel = null;
    target.tvPressureValue = null;
    target.btHealthTitleLeft = null;
    target.btHealthTitle = null;
    target.CalendarViewSleepMonth = null;
    target.ScrollView = null;
    target.CalendarLayout = null;
    target.ExpandIconView = null;

    // Each clickable view first loses its listener, which also drops the listener's reference to
    // the fragment, and is then released from this class.
    view2131296487.setOnClickListener(null);
    view2131296487 = null;
    view2131296481.setOnClickListener(null);
    view2131296481 = null;
    view2131296420.setOnClickListener(null);
    view2131296420 = null;
    view2131296492.setOnClickListener(null);
    view2131296492 = null;
    view2131296388.setOnClickListener(null);
    view2131296388 = null;
    view2131296490.setOnClickListener(null);
    view2131296490 = null;
    view2131296421.setOnClickListener(null);
    view2131296421 = null;
    view2131296334.setOnClickListener(null);
    view2131296334 = null;
    view2131296688.setOnClickListener(null);
    view2131296688 = null;
    view2131296488.setOnClickListener(null);
    view2131296488 = null;
  }
}
