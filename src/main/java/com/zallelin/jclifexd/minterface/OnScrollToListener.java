/*
 * Single callback that receives a list position to scroll to.
 */
package com.zallelin.jclifexd.minterface;

public interface OnScrollToListener {
    public void scrollTo(int position);
}
