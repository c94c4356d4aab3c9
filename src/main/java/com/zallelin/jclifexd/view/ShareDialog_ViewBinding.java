/*
 * Connects ShareDialog's fields and click handler to views in the dialog's window through
 * ButterKnife. The constructor looks up three row layouts and ten buttons, gives each button a
 * listener that forwards to ShareDialog.onClick, and keeps each button in a field. unbind() then
 * clears the dialog's fields and detaches those listeners, and succeeds only once per instance.
 */
package com.zallelin.jclifexd.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;

public class ShareDialog_ViewBinding implements Unbinder {
  private ShareDialog target;

  /**
   * Each of the ten view fields holds one button found in the constructor, kept so unbind() can
   * remove its click listener.
   */
  private View view2131296572;

  private View view2131296577;

  private View view2131296576;

  private View view2131296570;

  private View view2131296569;

  private View view2131296574;

  private View view2131296567;

  private View view2131296575;

  private View view2131296578;

  private View view2131296568;

  @UiThread
  public ShareDialog_ViewBinding(ShareDialog target) {
    // Uses the window's decor view as the root. The dialog's content must already be set, which
    // ZallelinDialog does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareDialog_ViewBinding(final ShareDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not a
    // LinearLayout; the quoted text names the field in that error.
    target.llShareCh = Utils.findRequiredViewAsType(source, R.id.ll_share_ch, "field 'llShareCh'", LinearLayout.class);
    target.llShareEh1 = Utils.findRequiredViewAsType(source, R.id.ll_share_eh1, "field 'llShareEh1'", LinearLayout.class);
    target.llShareEh2 = Utils.findRequiredViewAsType(source, R.id.ll_share_eh2, "field 'llShareEh2'", LinearLayout.class);
    // The single local variable is reused for every button: looked up, stored in its field, then
    // given its listener.
    view = Utils.findRequiredView(source, R.id.bt_share_qq, "method 'onClick'");
    view2131296572 = view;
    // DebouncingOnClickListener drops clicks that arrive before an earlier handled click has
    // finished dispatching, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view, so onClick picks the action from its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_share_weibo, "method 'onClick'");
    view2131296577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_share_wechat_ch, "method 'onClick'");
    view2131296576 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_share_more, "method 'onClick'");
    view2131296570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_share_facebook_cicle, "method 'onClick'");
    view2131296569 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_share_twitter, "method 'onClick'");
    view2131296574 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_share_Instagram, "method 'onClick'");
    view2131296567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_share_wechat, "method 'onClick'");
    view2131296575 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_share_whatsapp, "method 'onClick'");
    view2131296578 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_share_close, "method 'onClick'");
    view2131296568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareDialog target = this.target;
    // A second call finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the dialog's fields and the stored buttons drops references in both directions, so
    // neither side keeps the other's views reachable.
    target.llShareCh = null;
    target.llShareEh1 = null;
    target.llShareEh2 = null;

    // The listener is removed before the field is cleared, since the field is the only handle this
    // object keeps on the button.
    view2131296572.setOnClickListener(null);
    view2131296572 = null;
    view2131296577.setOnClickListener(null);
    view2131296577 = null;
    view2131296576.setOnClickListener(null);
    view2131296576 = null;
    view2131296570.setOnClickListener(null);
    view2131296570 = null;
    view2131296569.setOnClickListener(null);
    view2131296569 = null;
    view2131296574.setOnClickListener(null);
    view2131296574 = null;
    view2131296567.setOnClickListener(null);
    view2131296567 = null;
    view2131296575.setOnClickListener(null);
    view2131296575 = null;
    view2131296578.setOnClickListener(null);
    view2131296578 = null;
    view2131296568.setOnClickListener(null);
    view2131296568 = null;
  }
}
