/*
 * Binds the views of an ExerciseFragment's layout for the Butter Knife library. The constructor
 * looks up each required view by id in the source layout and stores it in the fragment's fields.
 * It adds debounced click listeners to four of those views, which pass each click to the
 * fragment's onViewClicked handlers, and it loads a string array into modeName. The binder keeps
 * its own references to those four views so that unbind can remove their listeners. unbind works
 * once per binder; a second call throws IllegalStateException.
 */
package com.zallelin.jclifexd.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.zallelin.jclifexd.R;

public class ExerciseFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * cleared, which unbind checks before doing anything.
   */
  private ExerciseFragment target;

  /**
   * The four clickable views are kept here apart from the fragment's fields, so unbind can still
   * remove their listeners after it has nulled the fragment's fields.
   */
  private View ivExerciseRecordView;
  private View btSleepMonthPreView;
  private View btSleepMonthNextView;
  private View rlExerciseModeView;

  @UiThread
  public ExerciseFragment_ViewBinding(final ExerciseFragment target, View source) {
    this.target = target;

    View view;
    target.btExerciseTitle = Utils.findRequiredViewAsType(source, R.id.bt_exercise_title, "field 'btExerciseTitle'", Button.class);
    // One lookup serves both the field cast and the listener; the description string names the
    // field and both handler methods so the error for a missing id points to them.
    view = Utils.findRequiredView(source, R.id.iv_exercise_record, "field 'ivExerciseRecord', method 'onViewClicked', and method 'onViewClicked'");
    target.ivExerciseRecord = Utils.castView(view, R.id.iv_exercise_record, "field 'ivExerciseRecord'", ImageView.class);
    ivExerciseRecordView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Both handlers run on every click, the no-argument one first, then the one that receives
        // the clicked view.
        target.onViewClicked();
        target.onViewClicked(clickedView);
      }
    });
    target.RecyclerViewExercise = Utils.findRequiredViewAsType(source, R.id.RecyclerView_exercise, "field 'RecyclerViewExercise'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_sleep_month_pre, "field 'btSleepMonthPre' and method 'onViewClicked'");
    target.btSleepMonthPre = Utils.castView(view, R.id.bt_sleep_month_pre, "field 'btSleepMonthPre'", ImageView.class);
    btSleepMonthPreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.btSleepMonthDate = Utils.findRequiredViewAsType(source, R.id.bt_sleep_month_date, "field 'btSleepMonthDate'", Button.class);
    view = Utils.findRequiredView(source, R.id.bt_sleep_month_next, "field 'btSleepMonthNext' and method 'onViewClicked'");
    target.btSleepMonthNext = Utils.castView(view, R.id.bt_sleep_month_next, "field 'btSleepMonthNext'", ImageView.class);
    btSleepMonthNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llExerciseDate = Utils.findRequiredViewAsType(source, R.id.ll_exercise_date, "field 'llExerciseDate'", LinearLayout.class);
    target.CalendarViewSleepMonth = Utils.findRequiredViewAsType(source, R.id.CalendarView_sleep_Month, "field 'CalendarViewSleepMonth'", CalendarView.class);
    target.btExerciseMode = Utils.findRequiredViewAsType(source, R.id.bt_exercise_mode, "field 'btExerciseMode'", Button.class);
    target.llBottomSheet = Utils.findRequiredViewAsType(source, R.id.ll_bottom_sheet, "field 'llBottomSheet'", LinearLayout.class);
    target.ivExercise = Utils.findRequiredViewAsType(source, R.id.iv_exercise, "field 'ivExercise'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.RL_EXERCISE_MODE, "field 'RLEXERCISEMODE' and method 'onViewClicked'");
    target.RLEXERCISEMODE = Utils.castView(view, R.id.RL_EXERCISE_MODE, "field 'RLEXERCISEMODE'", RelativeLayout.class);
    rlExerciseModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.CalendarLayoutExercise = Utils.findRequiredViewAsType(source, R.id.CalendarLayout_exercise, "field 'CalendarLayoutExercise'", CalendarLayout.class);

    // The array is read through the source view's context, so it follows that context's resource
    // configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.modeName = res.getStringArray(R.array.mode_name);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The fragment is copied to a local before the field is cleared, so the nulling below still
    // reaches it.
    ExerciseFragment target = this.target;
    // Rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the fragment outlive its views without holding on to them.
    target.btExerciseTitle = null;
    target.ivExerciseRecord = null;
    target.RecyclerViewExercise = null;
    target.btSleepMonthPre = null;
    target.btSleepMonthDate = null;
    target.btSleepMonthNext = null;
    target.llExerciseDate = null;
    target.CalendarViewSleepMonth = null;
    target.btExerciseMode = null;
    target.llBottomSheet = null;
    target.ivExercise = null;
    target.RLEXERCISEMODE = null;
    target.CalendarLayoutExercise = null;

    // The anonymous listeners capture the fragment, so they are detached before the references are
    // dropped; otherwise the views would keep the fragment reachable.
    ivExerciseRecordView.setOnClickListener(null);
    ivExerciseRecordView = null;
    btSleepMonthPreView.setOnClickListener(null);
    btSleepMonthPreView = null;
    btSleepMonthNextView.setOnClickListener(null);
    btSleepMonthNextView = null;
    rlExerciseModeView.setOnClickListener(null);
    rlExerciseModeView = null;
  }
}
