/*
 * Looks up each view the ECG history fragment uses in an inflated root view and assigns it to that
 * fragment's fields. It also attaches click listeners to eleven of those views, all forwarding to
 * the fragment's single onViewClicked method, and loads seven string and color arrays from
 * resources into the fragment. The constructor must run on the UI thread after the layout exists,
 * because every lookup is required and fails when an id is missing. unbind() is the reverse step:
 * it clears the view fields, removes the eleven listeners and drops the fragment reference, and it
 * may run only once. The resource arrays are left assigned after unbind.
 */
package com.zallelin.jclifexd.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.zallelin.jclifexd.R;

import lecho.lib.hellocharts.view.LineChartView;

/**
 * Holds the fragment between construction and unbind; the Unbinder contract lets the fragment
 * release every binding with a single call.
 */
public class EcgHistoryFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind, which uses null as its marker that bindings were
   * already cleared.
   */
  private EcgHistoryFragment target;

  /**
   * Each view field keeps one clickable view so unbind can remove its listener; views that only
   * fill a fragment field are not kept here.
   */
  private View view2131297486;

  private View view2131297487;

  private View view2131297485;

  private View view2131297420;

  private View view2131297514;

  private View view2131297430;

  private View view2131297405;

  private View view2131297001;

  private View view2131296485;

  private View view2131296922;

  private View view2131296953;

  /**
   * source is the inflated root view; the description strings passed to each lookup only appear in
   * the exception message when an id is absent or the view has the wrong type.
   */
  @UiThread
  public EcgHistoryFragment_ViewBinding(final EcgHistoryFragment target, View source) {
    this.target = target;

    // Reused for every view that needs both a field and a listener, since the same instance must
    // be cast, stored and given a listener.
    View view;
    target.CalendarLayout = Utils.findRequiredViewAsType(source, R.id.CalendarLayout, "field 'CalendarLayout'", CalendarLayout.class);
    target.CalendarViewSleepMonth = Utils.findRequiredViewAsType(source, R.id.CalendarView_sleep_Month, "field 'CalendarViewSleepMonth'", CalendarView.class);
    // Found untyped first so the same view can be cast for the field and also kept for listener
    // removal; the description names both uses for error reporting.
    view = Utils.findRequiredView(source, R.id.tv_health_heart, "field 'tvHealthHeart' and method 'onViewClicked'");
    target.tvHealthHeart = Utils.castView(view, R.id.tv_health_heart, "field 'tvHealthHeart'", TextView.class);
    view2131297486 = view;
    // The debouncing listener ignores a click that arrives before the UI thread re-enables clicks
    // after the previous one, so rapid double taps do not fire onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor calls the same method, so the fragment must tell
        // views apart by the id of p0.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_health_hr, "field 'tvHealthHr' and method 'onViewClicked'");
    target.tvHealthHr = Utils.castView(view, R.id.tv_health_hr, "field 'tvHealthHr'", TextView.class);
    view2131297487 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The chart only fills a field and gets no listener, so no reference to it is kept for unbind.
    target.LineChartViewHealthHeart = Utils.findRequiredViewAsType(source, R.id.LineChartView_health_heart, "field 'LineChartViewHealthHeart'", LineChartView.class);
    view = Utils.findRequiredView(source, R.id.tv_health_blood, "field 'tvHealthBlood' and method 'onViewClicked'");
    target.tvHealthBlood = Utils.castView(view, R.id.tv_health_blood, "field 'tvHealthBlood'", TextView.class);
    view2131297485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_blood_pressure, "field 'tvBloodPressure' and method 'onViewClicked'");
    target.tvBloodPressure = Utils.castView(view, R.id.tv_blood_pressure, "field 'tvBloodPressure'", TextView.class);
    view2131297420 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These lookups use findRequiredViewAsType, which finds and casts in one call because these
    // views need no listener.
    target.tvBloodData = Utils.findRequiredViewAsType(source, R.id.tv_blood_data, "field 'tvBloodData'", TextView.class);
    target.tvLastBlood = Utils.findRequiredViewAsType(source, R.id.tv_last_blood, "field 'tvLastBlood'", TextView.class);
    target.tvBloodAvg = Utils.findRequiredViewAsType(source, R.id.tv_blood_avg, "field 'tvBloodAvg'", TextView.class);
    target.tvBloodMax = Utils.findRequiredViewAsType(source, R.id.tv_blood_max, "field 'tvBloodMax'", TextView.class);
    target.tvBloodAvgValue = Utils.findRequiredViewAsType(source, R.id.tv_blood_avgValue, "field 'tvBloodAvgValue'", TextView.class);
    target.tvBloodMaxValue = Utils.findRequiredViewAsType(source, R.id.tv_blood_maxValue, "field 'tvBloodMaxValue'", TextView.class);
    target.tvHrvValue = Utils.findRequiredViewAsType(source, R.id.tv_hrv_value, "field 'tvHrvValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_hrv, "field 'tvHrv' and method 'onViewClicked'");
    target.tvHrv = Utils.castView(view, R.id.tv_hrv, "field 'tvHrv'", TextView.class);
    view2131297514 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStressValue = Utils.findRequiredViewAsType(source, R.id.tv_stress_value, "field 'tvStressValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_body_pressure, "field 'tvBodyPressure' and method 'onViewClicked'");
    target.tvBodyPressure = Utils.castView(view, R.id.tv_body_pressure, "field 'tvBodyPressure'", TextView.class);
    view2131297430 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four stress radio buttons are bound separately from RadioGroupStress below, so the
    // fragment can reach each button and the group directly.
    target.RadioButtonStress1 = Utils.findRequiredViewAsType(source, R.id.RadioButton_stress1, "field 'RadioButtonStress1'", RadioButton.class);
    target.RadioButtonStress2 = Utils.findRequiredViewAsType(source, R.id.RadioButton_stress2, "field 'RadioButtonStress2'", RadioButton.class);
    target.RadioButtonStress3 = Utils.findRequiredViewAsType(source, R.id.RadioButton_stress3, "field 'RadioButtonStress3'", RadioButton.class);
    target.RadioButtonStress4 = Utils.findRequiredViewAsType(source, R.id.RadioButton_stress4, "field 'RadioButtonStress4'", RadioButton.class);
    target.tvAvblockValue = Utils.findRequiredViewAsType(source, R.id.tv_avblock_value, "field 'tvAvblockValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_AV_BLOCK, "field 'tvAVBLOCK' and method 'onViewClicked'");
    target.tvAVBLOCK = Utils.castView(view, R.id.tv_AV_BLOCK, "field 'tvAVBLOCK'", TextView.class);
    view2131297405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAvBlock = Utils.findRequiredViewAsType(source, R.id.iv_av_block, "field 'ivAvBlock'", ImageView.class);
    target.tvAf = Utils.findRequiredViewAsType(source, R.id.tv_af, "field 'tvAf'", TextView.class);
    target.btEcghistoryDate = Utils.findRequiredViewAsType(source, R.id.bt_ecghistory_date, "field 'btEcghistoryDate'", Button.class);
    target.viewpagerEcg = Utils.findRequiredViewAsType(source, R.id.viewpager_ecg, "field 'viewpagerEcg'", ViewPager.class);
    target.ScrollView = Utils.findRequiredViewAsType(source, R.id.ScrollView, "field 'ScrollView'", NestedScrollView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.RecyclerViewEcgDatas = Utils.findRequiredViewAsType(source, R.id.RecyclerView_ecgDatas, "field 'RecyclerViewEcgDatas'", RecyclerView.class);
    target.viewpagerRl = Utils.findRequiredViewAsType(source, R.id.viewpager_rl, "field 'viewpagerRl'", RelativeLayout.class);
    target.RadioGroupStress = Utils.findRequiredViewAsType(source, R.id.RadioGroup_stress, "field 'RadioGroupStress'", RadioGroup.class);
    target.ivDate = Utils.findRequiredViewAsType(source, R.id.iv_date, "field 'ivDate'", ImageView.class);
    target.ivHrvLevel0 = Utils.findRequiredViewAsType(source, R.id.iv_hrv_level0, "field 'ivHrvLevel0'", ImageView.class);
    target.ivHrvLevel1 = Utils.findRequiredViewAsType(source, R.id.iv_hrv_level1, "field 'ivHrvLevel1'", ImageView.class);
    target.ivHrvLevel2 = Utils.findRequiredViewAsType(source, R.id.iv_hrv_level2, "field 'ivHrvLevel2'", ImageView.class);
    target.ivHrvLevel3 = Utils.findRequiredViewAsType(source, R.id.iv_hrv_level3, "field 'ivHrvLevel3'", ImageView.class);
    target.tvHrvAdvice = Utils.findRequiredViewAsType(source, R.id.tv_hrv_advice, "field 'tvHrvAdvice'", TextView.class);
    target.tvStressAdvice = Utils.findRequiredViewAsType(source, R.id.tv_stress_advice, "field 'tvStressAdvice'", TextView.class);
    target.tvAvblockTips = Utils.findRequiredViewAsType(source, R.id.tv_avblockTips, "field 'tvAvblockTips'", TextView.class);
    // ll_date has no fragment field; it is looked up only to attach the click listener, so its
    // description mentions only the method.
    view = Utils.findRequiredView(source, R.id.ll_date, "method 'onViewClicked'");
    view2131297001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // bt_ecg is bound the same way: it has a listener but no field in this fragment.
    view = Utils.findRequiredView(source, R.id.bt_ecg, "method 'onViewClicked'");
    view2131296485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hrv_data, "method 'onViewClicked'");
    view2131296922 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_stress_data, "method 'onViewClicked'");
    view2131296953 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // The resources come from the root view's context, so the arrays follow that context's
    // configuration, such as its locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    // The array lengths come from the resource files, so fragment code that indexes these arrays
    // depends on those files rather than on anything checked here.
    target.blockLevels = res.getStringArray(R.array.avblock_level);
        target.hrvContent = res.getStringArray(R.array.string_hrv_array);
        target.stressContent = res.getStringArray(R.array.string_pressure_array);
        target.bpContent = res.getStringArray(R.array.string_bp_array);
        // Colors are read with getIntArray, so each entry is a packed color int rather than a
        // resource id.
        target.hrvColor = res.getIntArray(R.array.color_hrv_array);
        target.hrvAdvice = res.getStringArray(R.array.hrv_advice);
        target.stressAdvice = res.getStringArray(R.array.stress_advice);
  }

  /**
   * The fragment calls this when its view is torn down; after it returns, every bound view field
   * on the fragment is null.
   */
  @Override
  @CallSuper
  public void unbind() {
    EcgHistoryFragment target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so a later call hits the check above even if the clearing
    // below is interrupted.
    this.target = null;

    // Dropping these references lets the destroyed view hierarchy be garbage-collected while the
    // fragment instance itself survives.
    target.CalendarLayout = null;
    target.CalendarViewSleepMonth = null;
    target.tvHealthHeart = null;
    target.tvHealthHr = null;
    target.LineChartViewHealthHeart = null;
    target.tvHealthBlood = null;
    target.tvBloodPressure = null;
    target.tvBloodData = null;
    target.tvLastBlood = null;
    target.tvBloodAvg = null;
    target.tvBloodMax = null;
    target.tvBloodAvgValue = null;
    target.tvBloodMaxValue = null;
    target.tvHrvValue = null;
    target.tvHrv = null;
    target.tvStressValue = null;
    target.tvBodyPressure = null;
    target.RadioButtonStress1 = null;
    target.RadioButtonStress2 = null;
    target.RadioButtonStress3 = null;
    target.RadioButtonStress4 = null;
    target.tvAvblockValue = null;
    target.tvAVBLOCK = null;
    target.ivAvBlock = null;
    target.tvAf = null;
    target.btEcghistoryDate = null;
    target.viewpagerEcg = null;
    target.ScrollView = null;
    target.rl = null;
    target.RecyclerViewEcgDatas = null;
    target.viewpagerRl = null;
    target.RadioGroupStress = null;
    target.ivDate = null;
    target.ivHrvLevel0 = null;
    target.ivHrvLevel1 = null;
    target.ivHrvLevel2 = null;
    target.ivHrvLevel3 = null;
    target.tvHrvAdvice = null;
    target.tvStressAdvice = null;
    target.tvAvblockTips = null;

    // The anonymous listeners captured the fragment as target, so removing them stops each
    // surviving view from keeping the fragment reachable.
    view2131297486.setOnClickListener(null);
    view2131297486 = null;
    view2131297487.setOnClickListener(null);
    view2131297487 = null;
    view2131297485.setOnClickListener(null);
    view2131297485 = null;
    view2131297420.setOnClickListener(null);
    view2131297420 = null;
    view2131297514.setOnClickListener(null);
    view2131297514 = null;
    view2131297430.setOnClickListener(null);
    view2131297430 = null;
    view2131297405.setOnClickListener(null);
    view2131297405 = null;
    view2131297001.setOnClickListener(null);
    view2131297001 = null;
    view2131296485.setOnClickListener(null);
    view2131296485 = null;
    view2131296922.setOnClickListener(null);
    view2131296922 = null;
    view2131296953.setOnClickListener(null);
    view2131296953 = null;
  }
}
