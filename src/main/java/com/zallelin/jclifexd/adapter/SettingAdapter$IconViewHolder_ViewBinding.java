/*
 * Connects IconViewHolder's avatar image and name button to the row's views by id, and unbind sets
 * both fields back to null.
 */
package com.zallelin.jclifexd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;

public class SettingAdapter$IconViewHolder_ViewBinding extends Object implements Unbinder {
	private SettingAdapter.IconViewHolder target;

	@UiThread
	public SettingAdapter$IconViewHolder_ViewBinding(SettingAdapter.IconViewHolder target, View source) {
		this.target = target;

		target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_setting_icon, "field 'iv_icon'", ImageView.class);
		// The field is filled from bt_setting_name, not from bt_setting_right.
		target.btSettingRight = Utils.findRequiredViewAsType(source, R.id.bt_setting_name, "field 'btSettingRight'", Button.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		SettingAdapter.IconViewHolder target = this.target;
		// Guards against a second unbind after target has been cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.iv_icon = null;
		target.btSettingRight = null;
	}
}
