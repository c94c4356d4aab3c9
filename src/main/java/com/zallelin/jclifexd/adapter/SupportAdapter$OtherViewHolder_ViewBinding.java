/*
 * Attaches the single support text view of a SupportAdapter.OtherViewHolder from its inflated row,
 * and detaches it in unbind, which may run only once.
 */
package com.zallelin.jclifexd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;

public class SupportAdapter$OtherViewHolder_ViewBinding implements Unbinder {
  private SupportAdapter.OtherViewHolder target;

  @UiThread
  public SupportAdapter$OtherViewHolder_ViewBinding(SupportAdapter.OtherViewHolder target,
      View source) {
    this.target = target;

    target.tvSupport = Utils.findRequiredViewAsType(source, R.id.tv_support, "field 'tvSupport'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupportAdapter.OtherViewHolder target = this.target;
    // A second call finds target already null, because the first call cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSupport = null;
  }
}
