/*
 * Looks up the views of a GrowthMianRecordActivity layout, stores them in the activity's fields,
 * and sends clicks on my_chengji, record and the back view to the activity's onViewClicked. Every
 * lookup is required, so a missing or wrongly typed view throws while binding. The three numbered
 * View fields keep the clickable views so that unbind can remove their listeners. unbind clears
 * everything and can run only once.
 */
package com.zallelin.jclifexd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;

public class GrowthMianRecordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value is how a second unbind call is detected.
   */
  private GrowthMianRecordActivity target;

  private View view2131296872;

  private View view2131297077;

  private View view2131297179;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   */
  @UiThread
  public GrowthMianRecordActivity_ViewBinding(GrowthMianRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GrowthMianRecordActivity_ViewBinding(final GrowthMianRecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another class; the
    // quoted text names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Button.class);
    target.start_time = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'start_time'", TextView.class);
    target.step_dayvalue = Utils.findRequiredViewAsType(source, R.id.step_dayvalue, "field 'step_dayvalue'", TextView.class);
    target.time_value = Utils.findRequiredViewAsType(source, R.id.time_value, "field 'time_value'", TextView.class);
    target.half_value = Utils.findRequiredViewAsType(source, R.id.half_value, "field 'half_value'", TextView.class);
    target.full_value = Utils.findRequiredViewAsType(source, R.id.full_value, "field 'full_value'", TextView.class);
    target.lichen_value = Utils.findRequiredViewAsType(source, R.id.lichen_value, "field 'lichen_value'", TextView.class);
    // The same view instance is cast into the field and also given the listener, so the stored
    // field and the clickable view are one object.
    view = Utils.findRequiredView(source, R.id.my_chengji, "field 'my_chengji' and method 'onViewClicked'");
    target.my_chengji = Utils.castView(view, R.id.my_chengji, "field 'my_chengji'", RadioButton.class);
    view2131297077 = view;
    // The debouncing listener drops further clicks until the main thread has handled the first
    // one, then passes the view to onViewClicked, which can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.record, "field 'record' and method 'onViewClicked'");
    target.record = Utils.castView(view, R.id.record, "field 'record'", RadioButton.class);
    view2131297179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.record_RecyclerView = Utils.findRequiredViewAsType(source, R.id.record_RecyclerView, "field 'record_RecyclerView'", RecyclerView.class);
    // The back view only gets a listener; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GrowthMianRecordActivity target = this.target;
    // Without this guard a second call would fail on view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.start_time = null;
    target.step_dayvalue = null;
    target.time_value = null;
    target.half_value = null;
    target.full_value = null;
    target.lichen_value = null;
    target.my_chengji = null;
    target.record = null;
    target.record_RecyclerView = null;

    // Removing the listeners stops the views from holding the anonymous listeners that reference
    // the activity.
    view2131297077.setOnClickListener(null);
    view2131297077 = null;
    view2131297179.setOnClickListener(null);
    view2131297179 = null;
    view2131296872.setOnClickListener(null);
    view2131296872 = null;
  }
}
