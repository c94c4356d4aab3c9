/*
 * Connects NormalViewHolder's title button, spacer, right-hand button and bottom divider to the
 * row's views, and unbind sets them back to null.
 */
package com.zallelin.jclifexd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;

public class SettingAdapter$NormalViewHolder_ViewBinding extends Object implements Unbinder {
	private SettingAdapter.NormalViewHolder target;

	@UiThread
	public SettingAdapter$NormalViewHolder_ViewBinding(SettingAdapter.NormalViewHolder target, View source) {
		this.target = target;

		target.btSettingPosition = Utils.findRequiredViewAsType(source, R.id.bt_setting_position, "field 'btSettingPosition'", Button.class);
		// viewSpace and viewBottom are plain View fields, so they are looked up without a type
		// cast. A missing id still throws.
		target.viewSpace = Utils.findRequiredView(source, R.id.view_space, "field 'viewSpace'");
		target.btSettingRight = Utils.findRequiredViewAsType(source, R.id.bt_setting_right, "field 'btSettingRight'", Button.class);
		target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
	}

	@Override
	@CallSuper
	public void unbind() {
		SettingAdapter.NormalViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing target first makes any later unbind throw instead of running twice.
		this.target = null;

		target.btSettingPosition = null;
		target.viewSpace = null;
		target.btSettingRight = null;
		target.viewBottom = null;
	}
}
