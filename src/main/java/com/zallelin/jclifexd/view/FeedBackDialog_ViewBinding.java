/*
 * Wires a FeedBackDialog to its layout: the constructor finds the cancel, title and OK buttons and
 * the topic wheel by id, stores them in the dialog, routes both action buttons to
 * onViewClicked(View) and loads the topic string array. The action buttons are also kept here so
 * unbind can detach their listeners.
 */
package com.zallelin.jclifexd.view;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.view.widget.views.WheelView;

public class FeedBackDialog_ViewBinding implements Unbinder {
  private FeedBackDialog target;

  private View view2131296482;

  private View view2131296483;

  @UiThread
  public FeedBackDialog_ViewBinding(FeedBackDialog target) {
    // Uses the dialog window's decor view as the search root, so the window must already hold the
    // dialog's content when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackDialog_ViewBinding(final FeedBackDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_dialog_adduser_cancel, "field 'btDialogAdduserCancel' and method 'onViewClicked'");
    target.btDialogAdduserCancel = Utils.castView(view, R.id.bt_dialog_adduser_cancel, "field 'btDialogAdduserCancel'", Button.class);
    view2131296482 = view;
    // Both action buttons share this handler, which passes the clicked view so the dialog can tell
    // cancel from OK by id; repeat taps in quick succession are debounced.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title is only looked up and stored; it gets no click handler.
    target.btDialogAdduserTitle = Utils.findRequiredViewAsType(source, R.id.bt_dialog_adduser_title, "field 'btDialogAdduserTitle'", Button.class);
    view = Utils.findRequiredView(source, R.id.bt_dialog_adduser_ok, "field 'btDialogAdduserOk' and method 'onViewClicked'");
    target.btDialogAdduserOk = Utils.castView(view, R.id.bt_dialog_adduser_ok, "field 'btDialogAdduserOk'", Button.class);
    view2131296483 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.wheelViewTopic = Utils.findRequiredViewAsType(source, R.id.wheelView_topic, "field 'wheelViewTopic'", WheelView.class);
    Context context = source.getContext();
    target.topicArray = context.getResources().getStringArray(R.array.array_topic);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackDialog target = this.target;
    // unbind works once: the target is cleared first, and a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btDialogAdduserCancel = null;
    target.btDialogAdduserTitle = null;
    target.btDialogAdduserOk = null;
    target.wheelViewTopic = null;

    view2131296482.setOnClickListener(null);
    view2131296482 = null;
    view2131296483.setOnClickListener(null);
    view2131296483 = null;
  }
}
