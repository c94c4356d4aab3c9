/*
 * Connects the view fields of ActivitvtAdapter.ViewHolder to the views in one row and later
 * disconnects them. The constructor finds each id under source and stores the cast view in the
 * holder. unbind nulls the same fields and can succeed only once.
 */
package com.zallelin.jclifexd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;

public class ActivitvtAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is kept so unbind can clear it, and it becomes null once unbind has
   * run.
   */
  private ActivitvtAdapter.ViewHolder target;

  @UiThread
  public ActivitvtAdapter$ViewHolder_ViewBinding(ActivitvtAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing under source or the view is not the
    // given class, and the quoted field name appears in the error. The img_cearted id feeds the
    // field imageview.
    target.imageview = Utils.findRequiredViewAsType(source, R.id.img_cearted, "field 'imageview'", ImageView.class);
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.title_time = Utils.findRequiredViewAsType(source, R.id.title_time, "field 'title_time'", TextView.class);
    target.title_area = Utils.findRequiredViewAsType(source, R.id.title_area, "field 'title_area'", TextView.class);
    target.title_user = Utils.findRequiredViewAsType(source, R.id.title_user, "field 'title_user'", TextView.class);
    target.setting_count = Utils.findRequiredViewAsType(source, R.id.setting_count, "field 'setting_count'", TextView.class);
    target.getting_count = Utils.findRequiredViewAsType(source, R.id.getting_count, "field 'getting_count'", TextView.class);
    target.title_stustusCom = Utils.findRequiredViewAsType(source, R.id.title_stustusCom, "field 'title_stustusCom'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitvtAdapter.ViewHolder target = this.target;
    // A second unbind call ends here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageview = null;
    target.title_name = null;
    target.title_time = null;
    target.title_area = null;
    target.title_user = null;
    target.setting_count = null;
    target.getting_count = null;
    target.title_stustusCom = null;
  }
}
