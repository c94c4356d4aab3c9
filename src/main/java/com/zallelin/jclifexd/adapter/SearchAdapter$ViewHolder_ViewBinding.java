/*
 * Connects the fields of SearchAdapter.ViewHolder to the views of one search row. The constructor
 * looks up each view by id and casts it to its field's type, and unbind sets those fields back to
 * null.
 */
package com.zallelin.jclifexd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;

public class SearchAdapter$ViewHolder_ViewBinding extends Object implements Unbinder {
	private SearchAdapter.ViewHolder target;

	@UiThread
	public SearchAdapter$ViewHolder_ViewBinding(SearchAdapter.ViewHolder target, View source) {
		this.target = target;

		// Throws if the id is missing from the row layout, with this text naming the field in the
		// message.
		target.locatin_name = Utils.findRequiredViewAsType(source, R.id.locatin_name, "field 'locatin_name'", TextView.class);
		target.locatin_info = Utils.findRequiredViewAsType(source, R.id.locatin_info, "field 'locatin_info'", TextView.class);
		target.imageview = Utils.findRequiredViewAsType(source, R.id.checkok, "field 'imageview'", ImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		SearchAdapter.ViewHolder target = this.target;
		// A second unbind throws, because target was already set to null by the first one.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.locatin_name = null;
		target.locatin_info = null;
		target.imageview = null;
	}
}
