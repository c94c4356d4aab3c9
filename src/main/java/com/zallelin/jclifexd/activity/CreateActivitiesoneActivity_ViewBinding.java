/*
 * Binds CreateActivitiesoneActivity's views: the constructor finds each view in the source, checks
 * its type, stores it in the activity, and gives each clickable view a debouncing listener that
 * calls the same onViewClicked(View) with the clicked view. Eight views get listeners: six of them
 * are also stored as fields, while the back and next-step views are only listened to. The poster
 * text and team-name input are stored without listeners. unbind nulls every field, then detaches
 * each listener, and throws if called twice.
 */
package com.zallelin.jclifexd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;

/**
 * Keeps its own reference to each clicked view because iv_back and create_nextstep have no field
 * on the activity, and unbind needs all eight to remove their listeners.
 */
public class CreateActivitiesoneActivity_ViewBinding implements Unbinder {
  private CreateActivitiesoneActivity target;

  private View poster_img;

  private View starttime_value;

  private View endtime_value;

  private View over_value;

  private View area_value;

  private View typr_value;

  private View iv_back;

  private View create_nextstep;

  @UiThread
  public CreateActivitiesoneActivity_ViewBinding(CreateActivitiesoneActivity target) {
    // Searches from the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateActivitiesoneActivity_ViewBinding(final CreateActivitiesoneActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing from the source, so every
    // id below must exist in the layout.
    view = Utils.findRequiredView(source, R.id.poster_img, "field 'poster_img' and method 'onViewClicked'");
    // castView checks the found view is an ImageView, failing with the field name otherwise.
    target.poster_img = Utils.castView(view, R.id.poster_img, "field 'poster_img'", ImageView.class);
    poster_img = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view, so the single shared handler must tell the
        // sources apart from the view it receives.
        target.onViewClicked(p0);
      }
    });
    // Lookup and cast in one call; this view and team_name get no click handling.
    target.info_poster = Utils.findRequiredViewAsType(source, R.id.info_poster, "field 'info_poster'", TextView.class);
    target.team_name = Utils.findRequiredViewAsType(source, R.id.team_name, "field 'team_name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.starttime_value, "field 'starttime_value' and method 'onViewClicked'");
    // The start-time, end-time, over, area and typr selectors are all Buttons bound the same way,
    // each with its own listener.
    target.starttime_value = Utils.castView(view, R.id.starttime_value, "field 'starttime_value'", Button.class);
    starttime_value = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.endtime_value, "field 'endtime_value' and method 'onViewClicked'");
    target.endtime_value = Utils.castView(view, R.id.endtime_value, "field 'endtime_value'", Button.class);
    endtime_value = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.over_value, "field 'over_value' and method 'onViewClicked'");
    target.over_value = Utils.castView(view, R.id.over_value, "field 'over_value'", Button.class);
    over_value = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.area_value, "field 'area_value' and method 'onViewClicked'");
    target.area_value = Utils.castView(view, R.id.area_value, "field 'area_value'", Button.class);
    area_value = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.typr_value, "field 'typr_value' and method 'onViewClicked'");
    target.typr_value = Utils.castView(view, R.id.typr_value, "field 'typr_value'", Button.class);
    typr_value = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Back is only wired for clicks; the activity holds no field for it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    iv_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like back, the next-step view gets a listener and no activity field.
    view = Utils.findRequiredView(source, R.id.create_nextstep, "method 'onViewClicked'");
    create_nextstep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateActivitiesoneActivity target = this.target;
    // target is nulled next, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared first; the listeners below each hold target, so they are detached
    // separately.
    target.poster_img = null;
    target.info_poster = null;
    target.team_name = null;
    target.starttime_value = null;
    target.endtime_value = null;
    target.over_value = null;
    target.area_value = null;
    target.typr_value = null;

    // Each listener is removed and its stored view forgotten, in the order they were bound.
    poster_img.setOnClickListener(null);
    poster_img = null;
    starttime_value.setOnClickListener(null);
    starttime_value = null;
    endtime_value.setOnClickListener(null);
    endtime_value = null;
    over_value.setOnClickListener(null);
    over_value = null;
    area_value.setOnClickListener(null);
    area_value = null;
    typr_value.setOnClickListener(null);
    typr_value = null;
    iv_back.setOnClickListener(null);
    iv_back = null;
    create_nextstep.setOnClickListener(null);
    create_nextstep = null;
  }
}
