/*
 * Links ExitViewHolder.exit to the bt_exit button in the row, and clears that link on unbind.
 */
package com.zallelin.jclifexd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;

public class SettingAdapter$ExitViewHolder_ViewBinding extends Object implements Unbinder {
	private SettingAdapter.ExitViewHolder target;

	@UiThread
	public SettingAdapter$ExitViewHolder_ViewBinding(SettingAdapter.ExitViewHolder target, View source) {
		this.target = target;

		// Throws if bt_exit is absent or is not a Button.
		target.exit = Utils.findRequiredViewAsType(source, R.id.bt_exit, "field 'exit'", Button.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		SettingAdapter.ExitViewHolder target = this.target;
		// Unbinding twice throws, because the first call nulls target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.exit = null;
	}
}
