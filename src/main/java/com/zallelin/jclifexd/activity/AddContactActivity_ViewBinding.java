/*
 * Connects AddContactActivity's eleven view fields to its layout and routes clicks on four of
 * them, bt_feed_back, bt_login_getCountryCode, bt_delete and bt_edit, to onViewClicked, the same
 * ids that method switches on. The constructors look up each id under a root view and raise an
 * exception if a required view is missing or has the wrong type. Each clickable view is kept so
 * unbind can remove its listener. unbind clears fields and listeners and throws if called twice.
 */
package com.zallelin.jclifexd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.view.EditTextWithDelete;

public class AddContactActivity_ViewBinding implements Unbinder {
  private AddContactActivity target;

  private View view2131296522;

  private View view2131296476;

  private View view2131296542;

  private View view2131296503;

  @UiThread
  public AddContactActivity_ViewBinding(AddContactActivity target) {
    // Searches the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddContactActivity_ViewBinding(final AddContactActivity target, View source) {
    this.target = target;

    View view;
    // bt_feed_back is typed as ImageView here, and onViewClicked treats it as the back control.
    view = Utils.findRequiredView(source, R.id.bt_feed_back, "field 'btFeedBack' and method 'onViewClicked'");
    target.btFeedBack = Utils.castView(view, R.id.bt_feed_back, "field 'btFeedBack'", ImageView.class);
    view2131296522 = view;
    // This listener drops rapid repeat clicks, and onViewClicked adds its own fast-click check on
    // top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btTitle = Utils.findRequiredViewAsType(source, R.id.bt_title, "field 'btTitle'", Button.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    target.accountSpace = Utils.findRequiredViewAsType(source, R.id.account_space, "field 'accountSpace'", Space.class);
    view = Utils.findRequiredView(source, R.id.bt_login_getCountryCode, "field 'btLoginGetCountryCode' and method 'onViewClicked'");
    target.btLoginGetCountryCode = Utils.castView(view, R.id.bt_login_getCountryCode, "field 'btLoginGetCountryCode'", Button.class);
    view2131296542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPhonenumber = Utils.findRequiredViewAsType(source, R.id.et_phonenumber, "field 'etPhonenumber'", EditTextWithDelete.class);
    // VIEW is bound as a plain View, so only its presence is checked, not its type.
    target.VIEW = Utils.findRequiredView(source, R.id.VIEW, "field 'VIEW'");
    target.etRemake = Utils.findRequiredViewAsType(source, R.id.et_remake, "field 'etRemake'", EditTextWithDelete.class);
    target.rlInput = Utils.findRequiredViewAsType(source, R.id.rl_input, "field 'rlInput'", RelativeLayout.class);
    // btDelete is assigned here, before the activity's init may disable it in add mode.
    view = Utils.findRequiredView(source, R.id.bt_delete, "field 'btDelete' and method 'onViewClicked'");
    target.btDelete = Utils.castView(view, R.id.bt_delete, "field 'btDelete'", Button.class);
    view2131296476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_edit, "field 'btEdit' and method 'onViewClicked'");
    target.btEdit = Utils.castView(view, R.id.bt_edit, "field 'btEdit'", Button.class);
    view2131296503 = view;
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
    AddContactActivity target = this.target;
    // A null target means unbind already ran; a second call is refused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btFeedBack = null;
    target.btTitle = null;
    target.title = null;
    target.accountSpace = null;
    target.btLoginGetCountryCode = null;
    target.etPhonenumber = null;
    target.VIEW = null;
    target.etRemake = null;
    target.rlInput = null;
    target.btDelete = null;
    target.btEdit = null;

    // Each listener captures target, so it is detached before the view reference is dropped.
    view2131296522.setOnClickListener(null);
    view2131296522 = null;
    view2131296542.setOnClickListener(null);
    view2131296542 = null;
    view2131296476.setOnClickListener(null);
    view2131296476 = null;
    view2131296503.setOnClickListener(null);
    view2131296503 = null;
  }
}
