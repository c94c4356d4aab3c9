/*
 * Links the custom adapter's style-preview holder to its image and selection-mark views by id and
 * releases them on unbind; the holder's ButterKnife.bind call finds this class by its name.
 */
package com.zallelin.jclifexd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;

public class WatchFaceStyleCustomAdapter$WatchDaceStyleViewHolder_ViewBinding implements Unbinder {
  private WatchFaceStyleCustomAdapter.WatchDaceStyleViewHolder target;

  @UiThread
  public WatchFaceStyleCustomAdapter$WatchDaceStyleViewHolder_ViewBinding(
      WatchFaceStyleCustomAdapter.WatchDaceStyleViewHolder target, View source) {
    this.target = target;

    // Construction throws if either id is absent or holds a view of another type.
    target.ImageViewStyle = Utils.findRequiredViewAsType(source, R.id.ImageView_style, "field 'ImageViewStyle'", ImageView.class);
    target.ImageViewStyleSelected = Utils.findRequiredViewAsType(source, R.id.iv_style_selected, "field 'ImageViewStyleSelected'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WatchFaceStyleCustomAdapter.WatchDaceStyleViewHolder target = this.target;
    // Nulling target first makes a repeated unbind throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ImageViewStyle = null;
    target.ImageViewStyleSelected = null;
  }
}
