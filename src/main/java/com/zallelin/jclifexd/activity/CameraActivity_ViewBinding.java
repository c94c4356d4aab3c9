/*
 * Connects CameraActivity's views and click handling to its layout through ButterKnife. The
 * constructor finds the camera preview, the switch button and the preview image by id and assigns
 * them to the activity's fields. Taps on the switch, cancel and shutter views all go to the single
 * onViewClicked method. The three clicked views are kept here so unbind can detach their listeners
 * and clear the activity's fields, and unbind may run only once per binding.
 */
package com.zallelin.jclifexd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;
import com.otaliastudios.cameraview.CameraView;

public class CameraActivity_ViewBinding implements Unbinder {
  private CameraActivity target;

  private View btChangeClickView;

  private View btCancelClickView;

  private View ivCameraStartClickView;

  /**
   * The window's decor view is the root, so ids are searched across the whole activity layout,
   * which must already be set by setContentView.
   */
  @UiThread
  public CameraActivity_ViewBinding(CameraActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraActivity_ViewBinding(final CameraActivity target, View source) {
    this.target = target;

    View view;
    target.camera = Utils.findRequiredViewAsType(source, R.id.camera, "field 'camera'", CameraView.class);
    // A missing view makes the lookup throw with this description. The one view found here is used
    // both for the btChange field and for the click route.
    view = Utils.findRequiredView(source, R.id.bt_change, "field 'btChange' and method 'onViewClicked'");
    target.btChange = Utils.castView(view, R.id.bt_change, "field 'btChange'", ImageView.class);
    btChangeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPreview = Utils.findRequiredViewAsType(source, R.id.iv_preview, "field 'ivPreview'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bt_cancel, "method 'onViewClicked'");
    btCancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_camera_start, "method 'onViewClicked'");
    ivCameraStartClickView = view;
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
    CameraActivity target = this.target;
    // A second unbind fails here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.camera = null;
    target.btChange = null;
    target.ivPreview = null;

    btChangeClickView.setOnClickListener(null);
    btChangeClickView = null;
    btCancelClickView.setOnClickListener(null);
    btCancelClickView = null;
    ivCameraStartClickView.setOnClickListener(null);
    ivCameraStartClickView = null;
  }
}
