/*
 * Binds the single image view of an EcgShowAdapter row to the holder's iv_show field and clears it
 * on unbind; unbinding twice throws.
 */
package com.zallelin.jclifexd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;

public class EcgShowAdapter$EcgHolder_ViewBinding implements Unbinder {
  private EcgShowAdapter.EcgHolder target;

  @UiThread
  public EcgShowAdapter$EcgHolder_ViewBinding(EcgShowAdapter.EcgHolder target, View source) {
    this.target = target;

    // Throws with the quoted field name if iv_ecgadapter_show is missing or is not an ImageView.
    target.iv_show = Utils.findRequiredViewAsType(source, R.id.iv_ecgadapter_show, "field 'iv_show'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EcgShowAdapter.EcgHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_show = null;
  }
}
