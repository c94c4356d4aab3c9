/*
 * Looks up the five views GpsUpdateActivity marks with @BindView and assigns them to its fields;
 * unbind clears those fields and the stored target.
 */
package com.zallelin.jclifexd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;

public class GpsUpdateActivity_ViewBinding implements Unbinder {
  private GpsUpdateActivity target;

  @UiThread
  public GpsUpdateActivity_ViewBinding(GpsUpdateActivity target) {
    // Binds against the window's decor view, so the content view must be set before this runs, as
    // GpsUpdateActivity does in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GpsUpdateActivity_ViewBinding(GpsUpdateActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception that uses the quoted field description if the id is missing
    // or the view has another type.
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.ivFileupdateBg = Utils.findRequiredViewAsType(source, R.id.iv_fileupdate_bg, "field 'ivFileupdateBg'", ImageView.class);
    target.ivGpsUpdateAn = Utils.findRequiredViewAsType(source, R.id.iv_gps_update_an, "field 'ivGpsUpdateAn'", ImageView.class);
    target.tvGpsUpdateTips1 = Utils.findRequiredViewAsType(source, R.id.tv_gps_update_tips1, "field 'tvGpsUpdateTips1'", TextView.class);
    target.ivUpdateCircle = Utils.findRequiredViewAsType(source, R.id.iv_update_circle, "field 'ivUpdateCircle'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GpsUpdateActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProgress = null;
    target.ivFileupdateBg = null;
    target.ivGpsUpdateAn = null;
    target.tvGpsUpdateTips1 = null;
    target.ivUpdateCircle = null;
  }
}
