/*
 * Binds FileUpdateActivity's views by resource id and routes clicks on the close image and both
 * buttons to onViewClicked. The constructor looks up each required view in the given root, assigns
 * it to the activity's field and, for the three clickable views, keeps the view and sets a
 * debouncing click listener. unbind undoes all of this by clearing the activity's fields and
 * removing those listeners, and it can run only once per binding.
 */
package com.zallelin.jclifexd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;

public class FileUpdateActivity_ViewBinding implements Unbinder {
  private FileUpdateActivity target;

  /**
   * These three fields keep the clickable views so unbind can remove their listeners after the
   * activity's fields are cleared.
   */
  private View view2131296908;

  private View view2131296610;

  private View view2131296611;

  @UiThread
  public FileUpdateActivity_ViewBinding(FileUpdateActivity target) {
    // With no root given, the activity window's decor view is used, so views anywhere in the
    // content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileUpdateActivity_ViewBinding(final FileUpdateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception that includes this description when the id is
    // missing, so a layout without the view fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.iv_fileupdate_off, "field 'ivFileupdateOff' and method 'onViewClicked'");
    target.ivFileupdateOff = Utils.castView(view, R.id.iv_fileupdate_off, "field 'ivFileupdateOff'", ImageView.class);
    view2131296908 = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive right after one it has
    // just handled, before passing the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivFileupdateBg = Utils.findRequiredViewAsType(source, R.id.iv_fileupdate_bg, "field 'ivFileupdateBg'", ImageView.class);
    target.tvFindNewVersion = Utils.findRequiredViewAsType(source, R.id.tv_find_new_version, "field 'tvFindNewVersion'", TextView.class);
    target.tvUpdateVersion = Utils.findRequiredViewAsType(source, R.id.tv_update_version, "field 'tvUpdateVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_update, "field 'btUpdate' and method 'onViewClicked'");
    target.btUpdate = Utils.castView(view, R.id.bt_update, "field 'btUpdate'", Button.class);
    view2131296610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_update_cancel, "field 'btUpdateCancel' and method 'onViewClicked'");
    target.btUpdateCancel = Utils.castView(view, R.id.bt_update_cancel, "field 'btUpdateCancel'", Button.class);
    view2131296611 = view;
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
    FileUpdateActivity target = this.target;
    // A second unbind on the same binding throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFileupdateOff = null;
    target.ivFileupdateBg = null;
    target.tvFindNewVersion = null;
    target.tvUpdateVersion = null;
    target.btUpdate = null;
    target.btUpdateCancel = null;

    view2131296908.setOnClickListener(null);
    view2131296908 = null;
    view2131296610.setOnClickListener(null);
    view2131296610 = null;
    view2131296611.setOnClickListener(null);
    view2131296611 = null;
  }
}
