/*
 * Callback for handing back a dialog's result, either as an int or as a String.
 */
package com.zallelin.jclifexd.minterface;

public interface DialogDataListener {
	public void dataListener(int text);
	public void dataListener(String text);
}
