/*
 * Connects DetailsActivity's annotated fields and its click method to views found under a root
 * view, and undoes this in unbind. The constructor looks up each view by id and casts it to the
 * field's type. For the four clickable ids it sets a DebouncingOnClickListener that forwards to
 * onViewClicked. The clickable views are also kept in fields so that unbind can clear their
 * listeners after nulling the target's fields.
 */
package com.zallelin.jclifexd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;

public class DetailsActivity_ViewBinding implements Unbinder {
  private DetailsActivity target;

  private View view2131296669;

  private View view2131296872;

  private View view2131296718;

  private View view2131296697;

  @UiThread
  public DetailsActivity_ViewBinding(DetailsActivity target) {
    // Uses the window's decor view as the root, so every id must be inside the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailsActivity_ViewBinding(final DetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or has another type; the quoted text
    // names the field in that error.
    target.details_img = Utils.findRequiredViewAsType(source, R.id.details_img, "field 'details_img'", ImageView.class);
    // canjia_count is both a field and a click source, so it is looked up once, cast for the field
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.canjia_count, "field 'canjia_count' and method 'onViewClicked'");
    target.canjia_count = Utils.castView(view, R.id.canjia_count, "field 'canjia_count'", TextView.class);
    view2131296669 = view;
    // The debouncing listener filters repeated clicks before doClick runs; onViewClicked then
    // applies its own isFastClick check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activity_name = Utils.findRequiredViewAsType(source, R.id.activity_name, "field 'activity_name'", TextView.class);
    target.details_timevalue = Utils.findRequiredViewAsType(source, R.id.details_timevalue, "field 'details_timevalue'", TextView.class);
    target.details_locationvalue = Utils.findRequiredViewAsType(source, R.id.details_locationvalue, "field 'details_locationvalue'", TextView.class);
    target.activity_createdname = Utils.findRequiredViewAsType(source, R.id.activity_createdname, "field 'activity_createdname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commoit_bouttom, "field 'commoit_bouttom' and method 'onViewClicked'");
    target.commoit_bouttom = Utils.castView(view, R.id.commoit_bouttom, "field 'commoit_bouttom'", Button.class);
    view2131296697 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.share_RT = Utils.findRequiredViewAsType(source, R.id.share_RT, "field 'share_RT'", RelativeLayout.class);
    target.activity_detailsvalue = Utils.findRequiredViewAsType(source, R.id.activity_detailsvalue, "field 'activity_detailsvalue'", TextView.class);
    // iv_back and ctivities_share have only click handlers, so they are found without a cast and
    // fill no field of the target.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctivities_share, "method 'onViewClicked'");
    view2131296718 = view;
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
    DetailsActivity target = this.target;
    // A second call throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.details_img = null;
    target.canjia_count = null;
    target.activity_name = null;
    target.details_timevalue = null;
    target.details_locationvalue = null;
    target.activity_createdname = null;
    target.commoit_bouttom = null;
    target.share_RT = null;
    target.activity_detailsvalue = null;

    // Removing the listeners releases the anonymous classes, which hold a reference to the target
    // activity.
    view2131296669.setOnClickListener(null);
    view2131296669 = null;
    view2131296697.setOnClickListener(null);
    view2131296697 = null;
    view2131296872.setOnClickListener(null);
    view2131296872 = null;
    view2131296718.setOnClickListener(null);
    view2131296718 = null;
  }
}
