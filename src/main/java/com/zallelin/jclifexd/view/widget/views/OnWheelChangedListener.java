/*
 * Callback given the wheel plus its old and new integer values.
 */
package com.zallelin.jclifexd.view.widget.views;

public interface OnWheelChangedListener {
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
