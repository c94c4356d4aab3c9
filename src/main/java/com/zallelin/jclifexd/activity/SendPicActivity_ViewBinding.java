/*
 * Binds SendPicActivity's image and progress views by ID into its fields and clears them again on
 * unbind. findRequiredViewAsType requires each view to be present in the layout with the right
 * type.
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

public class SendPicActivity_ViewBinding implements Unbinder {
  private SendPicActivity target;

  @UiThread
  public SendPicActivity_ViewBinding(SendPicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendPicActivity_ViewBinding(SendPicActivity target, View source) {
    this.target = target;

    target.ivSendPic = Utils.findRequiredViewAsType(source, R.id.iv_send_pic, "field 'ivSendPic'", ImageView.class);
    target.tvSendPicProgress = Utils.findRequiredViewAsType(source, R.id.tv_sendPic_Progress, "field 'tvSendPicProgress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendPicActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSendPic = null;
    target.tvSendPicProgress = null;
  }
}
