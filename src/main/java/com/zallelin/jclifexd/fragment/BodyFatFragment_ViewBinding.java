/*
 * Connects BodyFatFragment to its inflated layout. The constructor looks up each view by id in
 * source, casts it and stores it in the fragment's field. It also attaches click listeners to five
 * views, all forwarding to onViewClicked, and loads two string arrays from the source's resources.
 * unbind reverses this once, nulling the fields and detaching the listeners, and refuses a second
 * call.
 */
package com.zallelin.jclifexd.fragment;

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
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.zallelin.jclifexd.R;

public class BodyFatFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterwards marks the bindings as cleared.
   */
  private BodyFatFragment target;

  /**
   * The clickable views are kept here so unbind can still remove their listeners after the
   * fragment's fields are nulled.
   */
  private View llDateView;

  private View tvBmiView;

  private View tvBodyAgeView;

  private View tvBodyTypeView;

  private View tvBodyFatView;

  @UiThread
  public BodyFatFragment_ViewBinding(final BodyFatFragment target, View source) {
    this.target = target;

    View view;
    // The Required lookups throw an exception naming the field when the id is missing from the
    // layout or the view has another type, so layout changes surface here.
    target.btEcghistoryDate = Utils.findRequiredViewAsType(source, R.id.bt_ecghistory_date, "field 'btEcghistoryDate'", Button.class);
    target.ivDate = Utils.findRequiredViewAsType(source, R.id.iv_date, "field 'ivDate'", ImageView.class);
    // A view that has both a field and a click handler is found once, then cast for the field and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.ll_date, "field 'llDate' and method 'onViewClicked'");
    target.llDate = Utils.castView(view, R.id.ll_date, "field 'llDate'", LinearLayout.class);
    llDateView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.CalendarViewSleepMonth = Utils.findRequiredViewAsType(source, R.id.CalendarView_sleep_Month, "field 'CalendarViewSleepMonth'", CalendarView.class);
    target.btTitle = Utils.findRequiredViewAsType(source, R.id.bt_title, "field 'btTitle'", Button.class);
    target.bt_bc = Utils.findRequiredViewAsType(source, R.id.button5, "field 'bt_bc'", Button.class);
    target.tvBmiValue = Utils.findRequiredViewAsType(source, R.id.tv_bmiValue, "field 'tvBmiValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bmi, "field 'tvBmi' and method 'onViewClicked'");
    target.tvBmi = Utils.castView(view, R.id.tv_bmi, "field 'tvBmi'", TextView.class);
    tvBmiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.view1 = Utils.findRequiredView(source, R.id.view_1, "field 'view1'");
    target.tvBodyAgeValue = Utils.findRequiredViewAsType(source, R.id.tv_bodyAgeValue, "field 'tvBodyAgeValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bodyAge, "field 'tvBodyAge' and method 'onViewClicked'");
    target.tvBodyAge = Utils.castView(view, R.id.tv_bodyAge, "field 'tvBodyAge'", TextView.class);
    tvBodyAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.view2 = Utils.findRequiredView(source, R.id.view_2, "field 'view2'");
    target.tvBodyTypeValue = Utils.findRequiredViewAsType(source, R.id.tv_bodyTypeValue, "field 'tvBodyTypeValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bodyType, "field 'tvBodyType' and method 'onViewClicked'");
    target.tvBodyType = Utils.castView(view, R.id.tv_bodyType, "field 'tvBodyType'", TextView.class);
    tvBodyTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btBodyfatPercent = Utils.findRequiredViewAsType(source, R.id.bt_bodyfat_percent, "field 'btBodyfatPercent'", TextView.class);
    target.RecyclerViewBodyFat = Utils.findRequiredViewAsType(source, R.id.RecyclerView_bodyFat, "field 'RecyclerViewBodyFat'", RecyclerView.class);
    target.ScrollView = Utils.findRequiredViewAsType(source, R.id.ScrollView, "field 'ScrollView'", NestedScrollView.class);
    target.CalendarLayout = Utils.findRequiredViewAsType(source, R.id.CalendarLayout, "field 'CalendarLayout'", com.haibin.calendarview.CalendarLayout.class);
    target.tvBodyFatDate = Utils.findRequiredViewAsType(source, R.id.tv_bodyFat_date, "field 'tvBodyFatDate'", TextView.class);
    target.ivBcLevel = Utils.findRequiredViewAsType(source, R.id.iv_bc_level, "field 'ivBcLevel'", ImageView.class);
    // tv_bodyFat has only a click handler and no field in the fragment, so it is not cast or
    // assigned.
    view = Utils.findRequiredView(source, R.id.tv_bodyFat, "method 'onViewClicked'");
    tvBodyFatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // The arrays come from the resources of the inflated view's context and fill the fragment's
    // BindArray fields.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.bodyFatArray = res.getStringArray(R.array.bodyFat_array);
    target.bodyFatTips = res.getStringArray(R.array.bodyfat_tips);
  }

  @Override
  @CallSuper
  public void unbind() {
    BodyFatFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that the check above trips on any later call.
    this.target = null;

    // Nulling the fragment's view references lets the old view hierarchy be released while the
    // fragment itself lives on.
    target.btEcghistoryDate = null;
    target.ivDate = null;
    target.llDate = null;
    target.CalendarViewSleepMonth = null;
    target.btTitle = null;
    target.bt_bc = null;
    target.tvBmiValue = null;
    target.tvBmi = null;
    target.view1 = null;
    target.tvBodyAgeValue = null;
    target.tvBodyAge = null;
    target.view2 = null;
    target.tvBodyTypeValue = null;
    target.tvBodyType = null;
    target.btBodyfatPercent = null;
    target.RecyclerViewBodyFat = null;
    target.ScrollView = null;
    target.CalendarLayout = null;
    target.tvBodyFatDate = null;
    target.ivBcLevel = null;

    // Each listener captures the fragment, so removing them breaks the link from the views back to
    // it.
    llDateView.setOnClickListener(null);
    llDateView = null;
    tvBmiView.setOnClickListener(null);
    tvBmiView = null;
    tvBodyAgeView.setOnClickListener(null);
    tvBodyAgeView = null;
    tvBodyTypeView.setOnClickListener(null);
    tvBodyTypeView = null;
    tvBodyFatView.setOnClickListener(null);
    tvBodyFatView = null;
  }
}
